/*
 * Registers a paged select of entities under the PAGE id, built from the same three template
 * arguments as the get and list statements. Rows are mapped through the table's result map; the
 * SQL itself holds no limit or offset.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 分页查询
 * </p>
 */
@SuppressWarnings("Duplicates")
public class Page extends a {



	@Override
	public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass,
	        TableInfo tableInfo) {
		yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.PAGE;

		String sql = String.format(sqlMethod.getSql(),
		        a(tableInfo, true), 
		        c(tableInfo),
		        a(true, tableInfo, modelClass));
		
		SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
	}



}
