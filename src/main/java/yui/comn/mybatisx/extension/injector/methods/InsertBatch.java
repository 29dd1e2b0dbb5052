/*
 * Builds one multi-row INSERT for a list of entities: a column list, then a foreach that repeats
 * the value tuple once per item. A key generator is chosen from the table's id setup. The two
 * private helpers walk the same field list and skip the same fields, which keeps columns and
 * values aligned.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;

import java.util.List;

import org.apache.ibatis.executor.keygen.Jdbc3KeyGenerator;
import org.apache.ibatis.executor.keygen.KeyGenerator;
import org.apache.ibatis.executor.keygen.NoKeyGenerator;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

public class InsertBatch extends a {


    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass,
                                                 TableInfo tableInfo) {
        // Default when the table has no key property, or its id is neither auto-increment nor
        // sequence-backed; then no generated key is read back into the items.
        KeyGenerator keyGenerator = new NoKeyGenerator();
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.INSERT_BATCH;
        // The trim removes a trailing comma, if there is one, and wraps the column list in
        // parentheses.
        String columnScript = SqlScriptUtils.convertTrim(sqlInsertColumns(tableInfo), "(", ")", null, ",");

        String valueScript = SqlScriptUtils.convertTrim(sqlInsertValues(tableInfo, "item."), "(", ")", null, ",");
        // The foreach iterates the list bound as collection and names each element item, so the
        // item. placeholders resolve. Tuples are joined by commas, so two entities give (..),(..).
        String valuesScript = SqlScriptUtils.convertForeach(valueScript, "collection", "index", "item", ",");

        String keyProperty = null;
        String keyColumn = null;

        // 表包含主键处理逻辑,如果不包含主键当普通字段处理
        if (StringUtils.isNotEmpty(tableInfo.getKeyProperty())) {
            if (tableInfo.getIdType() == IdType.AUTO) {
                /** 自增主键 */
                keyGenerator = new Jdbc3KeyGenerator();
                keyProperty = tableInfo.getKeyProperty();
                keyColumn = tableInfo.getKeyColumn();
            } else {
                if (null != tableInfo.getKeySequence()) {
                    // A sequence-backed key gets a key generator built and registered through the
                    // builder assistant under this method's id.
                    keyGenerator = TableInfoHelper.genKeyGenerator(tableInfo, builderAssistant, sqlMethod.getMethod(), languageDriver);
                    keyProperty = tableInfo.getKeyProperty();
                    keyColumn = tableInfo.getKeyColumn();
                }
            }
        }
        
        String sql = String.format(sqlMethod.getSql(), tableInfo.getTableName(), columnScript, valuesScript);

        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        // The parameter type is List, which matches the collection the foreach iterates.
        return this.addInsertMappedStatement(mapperClass, List.class, sqlMethod.getMethod(), sqlSource,
                keyGenerator, keyProperty, keyColumn);
    }


    /**
     * Puts the key column fragment first, then one line per field. The logic-delete field is left
     * out, so the database supplies its value.
     */
    private  String sqlInsertColumns(TableInfo tableInfo) {
        StringBuffer sqlCol = new StringBuffer(tableInfo.getKeyInsertSqlColumn(false));
        for (TableFieldInfo tfInfo : tableInfo.getFieldList()) {
            if (tfInfo.isLogicDelete()) {
                continue;
            }
            sqlCol.append("\n").append(tfInfo.getInsertSqlColumn()); 
        }

        return sqlCol.toString();
    }

    private  String sqlInsertValues(TableInfo tableInfo, String prefix) {
        // A null prefix becomes empty, which gives bare property placeholders. Here the caller
        // passes "item." so each value reads from the current loop item.
        prefix = prefix == null ? "" : prefix;
        StringBuffer sqlProperty = new StringBuffer(tableInfo.getKeyInsertSqlProperty(prefix, false));
        for (TableFieldInfo tfInfo : tableInfo.getFieldList()) {
            // This must skip exactly the fields that sqlInsertColumns skips, or the values shift
            // against the columns.
            if (tfInfo.isLogicDelete()) {
                continue;
            }
            sqlProperty.append("\n").append(tfInfo.getInsertSqlProperty(prefix));
        }

        return sqlProperty.toString();
    }


}
