/*
 * Registers a single-row select under the GET id. It fills the template with a(tableInfo, true),
 * c(tableInfo) and a(true, tableInfo, modelClass), then parses the text with the language driver
 * so script tags are evaluated per call.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据条件查询单条记录
 * </p>
 */
@SuppressWarnings("Duplicates")
public class Get extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.GET;

        String sql = String.format(sqlMethod.getSql(),
                a(tableInfo, true), 
                c(tableInfo), 
                a(true, tableInfo, modelClass));

        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);

        // Rows are mapped through the table's result map, as in the list and page statements.
        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
    }
}
