/*
 * Registers a conditional list select returning Object per row. It uses the same columns and
 * conditions as the map variant. MyBatis has a type handler for Object, so each row yields the
 * value of its first column.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据条件查询记录列表，结果为 Object
 * </p>
 */
@SuppressWarnings("Duplicates")
public class ListObjs extends a {


	@Override
	public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
		yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.LIST_OBJS;
		String sql = String.format(sqlMethod.getSql(), sqlSelectColumns(tableInfo, true), c(tableInfo),
				a(true, tableInfo, modelClass));
		SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
		return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, Object.class);
	}

}
