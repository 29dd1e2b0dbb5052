/*
 * Registers one statement that updates a list of entities by id, repeating an UPDATE for each item
 * and joining them with semicolons. Each UPDATE's extra where text holds an optimistic-lock check
 * and, for logic-delete tables, the not-deleted condition. The set clause comes from the inherited
 * a helper using item-prefixed names.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;
import com.baomidou.mybatisplus.extension.plugins.OptimisticLockerInterceptor;

import java.util.List;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据ID批量修改
 * </p>
 */
public class UpdateBatchById extends a {


    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        final boolean logicDelete = tableInfo.isLogicDelete();
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.UPDATE_ALL_BATCH_BY_ID;

        StringBuilder sqlBuilder = new StringBuilder();
        
        // 乐观锁处理
        sqlBuilder.append("<if test=\"item instanceof java.util.Map\">")
            .append("<if test=\"item.").append(OptimisticLockerInterceptor.MP_OPTLOCK_VERSION_ORIGINAL).append("!=null\">")
            .append(" AND ${item.").append(OptimisticLockerInterceptor.MP_OPTLOCK_VERSION_COLUMN).append("}=#{item.").append(OptimisticLockerInterceptor.MP_OPTLOCK_VERSION_ORIGINAL).append("}")
            .append("</if>").append("</if>");

        // 追加逻辑删除条件
        if (logicDelete) {
            sqlBuilder.append(tableInfo.getLogicDeleteSql(true, false));
        }
        
        String sqlSet = a(logicDelete, false, tableInfo, "item", "item.");
        // The key placeholder reads item.<keyProperty>, so each UPDATE matches the id of its own
        // loop item.
        String updateAllByIdSql = String.format(sqlMethod.getSql(), tableInfo.getTableName(), sqlSet, tableInfo.getKeyColumn(),
            "item." + tableInfo.getKeyProperty(),
            sqlBuilder.toString());
        // The UPDATE is wrapped in the EMPTY template around a foreach joined by ';'. Three items
        // become three UPDATE statements sent in one call, which the JDBC connection must accept
        // as multiple statements.
        String sql = String.format(yui.comn.mybatisx.core.enums.a.EMPTY.getSql(),
            SqlScriptUtils.convertForeach(updateAllByIdSql,
                "collection", "index", "item", ";"));
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return this.addUpdateMappedStatement(mapperClass, List.class, sqlMethod.getMethod(), sqlSource);
    }
 
}
