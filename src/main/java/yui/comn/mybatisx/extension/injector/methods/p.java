/*
 * Registers updateAllById, which writes every non-key field of et, nulls included, to the row
 * whose key equals et's key property. With logic delete, the flag is left out of SET and the
 * not-deleted condition, beginning with AND, is appended, so a deleted row is not touched.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据ID修改全部字段（含 null 值）
 * </p>
 */
public class p extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        boolean logicDelete = tableInfo.isLogicDelete();
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.UPDATE_ALL_BY_ID;
        String sql = String.format(sqlMethod.getSql(), tableInfo.getTableName(),
                a(logicDelete, false, tableInfo, "et", "et."), tableInfo.getKeyColumn(),
                "et." + tableInfo.getKeyProperty(), logicDelete ? tableInfo.getLogicDeleteSql(true, false) : "");
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.addUpdateMappedStatement(mapperClass, modelClass, sqlMethod.getMethod(), sqlSource);
    }
}
