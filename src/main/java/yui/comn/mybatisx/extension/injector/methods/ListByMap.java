/*
 * Registers a multi-row select filtered by a column map. Column list, table name and the library's
 * map-based where script fill the LIST_BY_MAP template, and rows go through the table's result
 * map.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据 columnMap 条件，查询全部记录
 * </p>
 */
@SuppressWarnings("Duplicates")
public class ListByMap extends a {


    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.LIST_BY_MAP;
        String sql = String.format(sqlMethod.getSql(),
                a(tableInfo, false),
                tableInfo.getTableName(), sqlWhereByMap(tableInfo));
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
    }

}
