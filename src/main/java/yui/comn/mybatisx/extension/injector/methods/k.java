/*
 * Registers pageObjs, the same select as the other page statements with the builder's columns,
 * joins and conditions, but with Object as the result type, so each row yields its first column,
 * which is the key under the default column list. The pagination plugin takes the limits from the
 * IPage argument.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 分页查询，每行结果为第一列的值
 * </p>
 */
public class k extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.PAGE_OBJS;
        String sql = String.format(sqlMethod.getSql(), a(tableInfo, true), c(tableInfo),
                a(true, tableInfo, modelClass));
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, Object.class);
    }
}
