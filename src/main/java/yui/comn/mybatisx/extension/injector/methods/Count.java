/*
 * Registers a count statement: the COUNT template is filled with the outputs of c and a, parsed by
 * the language driver so any script tags in it are evaluated per call, and bound to an Integer
 * result.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 统计总数
 * </p>
 */
@SuppressWarnings("Duplicates")
public class Count extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.COUNT;

        String sql = String.format(sqlMethod.getSql(), c(tableInfo), a(true, tableInfo, modelClass));

        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);

        // No result map is given, so the returned column is mapped straight to Integer.
        return this.addSelectMappedStatement(mapperClass, sqlMethod.getMethod(), sqlSource, Integer.class, null);
    }



}
