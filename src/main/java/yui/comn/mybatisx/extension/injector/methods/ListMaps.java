/*
 * Registers a conditional list select whose rows come back as Map instead of entities. Its columns
 * come from the library's select-column script, which with true lets a wrapper's own select list
 * replace the default columns.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import java.util.Map;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据条件查询记录列表，结果为 Map
 * </p>
 */
public class ListMaps extends a  {


	@Override
	public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
		yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.LIST_MAPS;
		String sql = String.format(sqlMethod.getSql(), sqlSelectColumns(tableInfo, true), c(tableInfo),
				a(true, tableInfo, modelClass));
		SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
		return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, Map.class);
	}


}
