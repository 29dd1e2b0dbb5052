/*
 * Registers updateAll: every non-key field of et, nulls included, plus any SET from the builder,
 * applied to the rows the builder's WHERE part selects, logic delete included. A null builder
 * leaves only the logic-delete check, so every non-deleted row is updated.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据条件修改全部字段（含 null 值）
 * </p>
 */
public class q extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.UPDATE_ALL;
        String sql = String.format(sqlMethod.getSql(), tableInfo.getTableName(),
                a(tableInfo.isLogicDelete(), true, tableInfo, "et", "et."), a(true, tableInfo, modelClass));
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.addUpdateMappedStatement(mapperClass, modelClass, sqlMethod.getMethod(), sqlSource);
    }
}
