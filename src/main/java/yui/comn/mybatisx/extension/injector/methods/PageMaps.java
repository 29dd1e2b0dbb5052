/*
 * Registers a paged select under the PAGE_MAPS id with the same arguments as the entity page. Rows
 * are returned as Map, with no result map, so keys follow the selected column labels rather than
 * entity property names.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import java.util.Map;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 分页Map查询
 * </p>
 */
@SuppressWarnings("Duplicates")
public class PageMaps extends a {



    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass,
                                                 TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.PAGE_MAPS;

        String sql = String.format(sqlMethod.getSql(),
                a(tableInfo, true), 
                c(tableInfo), 
                a(true, tableInfo, modelClass));
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, Map.class);
    }



}
