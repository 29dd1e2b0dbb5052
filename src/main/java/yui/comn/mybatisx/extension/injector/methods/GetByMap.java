/*
 * Registers a single-row select filtered by a column map. The GET_BY_MAP template gets the column
 * list from a(tableInfo, false), the table name and the library's map-based where script. That
 * script is dynamic, so it goes through the language driver.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据 columnMap 查询 pojo
 * </p>
 */
@SuppressWarnings("Duplicates")
public class GetByMap extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.GET_BY_MAP;

        String sql = String.format(sqlMethod.getSql(),
                this.a(tableInfo, false),
                tableInfo.getTableName(), sqlWhereByMap(tableInfo));
        
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);

        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
    }

}
