/*
 * Registers a select of many rows by primary key: column list, table name, key column, an IN-list
 * foreach and the not-deleted condition fill the template.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据ID 批量查询
 * </p>
 */
@SuppressWarnings("Duplicates")
public class ListByIds extends a {


    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.LIST_BATCH_BY_IDS;

        String sql = String.format(sqlMethod.getSql(), a(tableInfo, false), tableInfo.getTableName(),
                tableInfo.getKeyColumn(),
                SqlScriptUtils.convertForeach("#{item}", "coll", null, "item", ","),
                tableInfo.getLogicDeleteSql(true, false));

        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);

        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
    }

}
