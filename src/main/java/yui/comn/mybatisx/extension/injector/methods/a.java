/*
 * Shared SQL builders for the injected statements: a select column list, a FROM part with the
 * builder's joins, a WHERE part with logic delete, a SET part, and helpers that register SELECT
 * statements. Subclasses fill one enum template with these pieces and pass the result to the
 * language driver. The pieces read the builder as ew and the entity under a given alias, so mapper
 * parameters must carry those names.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;

import org.apache.ibatis.builder.MapperBuilderAssistant;
import org.apache.ibatis.executor.keygen.NoKeyGenerator;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.mapping.SqlSource;

/**
 * 注入语句的公共部分：查询列、FROM（含表连接）、WHERE、SET 与查询语句的注册
 */
public abstract class a extends AbstractMethod {

    /**
     * 当前 mapper 的实体类，查询结果无 resultMap 时映射到它
     */
    private Class<?> modelClass;

    @Override
    public void inject(MapperBuilderAssistant builderAssistant, Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // Set before super.inject, because that call runs injectMappedStatement, whose select
        // helper reads modelClass as the result type.
        this.modelClass = modelClass;
        super.inject(builderAssistant, mapperClass, modelClass, tableInfo);
    }

    /**
     * 查询列：主键与全部字段，带表名前缀，列名与属性名不同时以属性名为别名
     *
     * @param queryWrapper 为 true 时条件构造器给出的查询列优先
     */
    protected String a(TableInfo table, boolean queryWrapper) {
        // The key column comes first; the comma is added only once text exists, so a table without
        // a key column still gets no leading comma.
        StringBuilder columns = new StringBuilder();
        if (table.getKeyColumn() != null) {
            columns.append(column(table, table.getKeyColumn(), table.getKeyProperty()));
        }
        for (TableFieldInfo field : table.getFieldList()) {
            columns.append(columns.length() > 0 ? "," : "").append(column(table, field.getColumn(), field.getProperty()));
        }
        if (!queryWrapper) {
            return columns.toString();
        }
        // A non-null ew.sqlSelect replaces the whole default list; otherwise the default list is
        // used, including when ew is null.
        return SqlScriptUtils.convertChoose("ew != null and ew.sqlSelect != null",
                SqlScriptUtils.unSafeParam("ew.sqlSelect"), columns.toString());
    }

    private String column(TableInfo table, String column, String property) {
        String qualified = table.getTableName() + "." + column;
        // Column dept_id with property deptId gives "sys_user.dept_id AS deptId", while name gives
        // "sys_user.name"; the alias maps results by property, and the prefix ties each column to
        // this table once joins add others.
        return column.equals(property) ? qualified : qualified + " AS " + property;
    }

    /**
     * FROM 部分：表名，有条件构造器时接上它的表连接
     */
    protected String c(TableInfo table) {
        // With a null builder this is just the table name and a space; otherwise the join text
        // follows as written.
        return table.getTableName() + " " + SqlScriptUtils.convertIf(SqlScriptUtils.unSafeParam("ew.joinSegment"), "ew != null", false);
    }

    /**
     * WHERE 部分：逻辑删除条件（带表名）与括起的条件构造器条件，其后是分组、having 与排序
     */
    protected String a(boolean newLine, TableInfo table, Class<?> modelClass) {
        // The table prefix keeps the logic-delete column tied to this table when joins bring in
        // others.
        String logic = table.isLogicDelete() ? table.getTableName() + "." + table.getLogicDeleteSql(false, false) : "";
        // The builder's conditions are parenthesised, so an OR inside them cannot get past the
        // logic-delete condition; the where element drops the leading AND when there is no logic
        // delete and emits nothing when both parts are empty.
        String where = SqlScriptUtils.convertIf(" AND (" + SqlScriptUtils.unSafeParam("ew.expression.normal.sqlSegment") + ")",
                "ew != null and ew.nonEmptyOfNormal", newLine);
        String other = SqlScriptUtils.convertIf(SqlScriptUtils.unSafeParam("ew.expression.groupBy.sqlSegment")
                + SqlScriptUtils.unSafeParam("ew.expression.having.sqlSegment")
                + SqlScriptUtils.unSafeParam("ew.expression.orderBy.sqlSegment"), "ew != null", newLine);
        // Grouping, having and ordering come after the where element, so it never takes them in.
        return SqlScriptUtils.convertWhere(logic + where) + (newLine ? "\n" : " ") + other;
    }

    /**
     * SET 部分：prefix 处实体的全部字段（含 null 值）
     *
     * @param logic 为 true 时不设置逻辑删除字段
     * @param ew    为 true 时加上条件构造器给出的 SET
     * @param alias 实体参数名，实体为 null 时不设置其字段
     */
    protected String a(boolean logic, boolean ew, TableInfo table, String alias, String prefix) {
        StringBuilder set = new StringBuilder();
        for (TableFieldInfo field : table.getFieldList()) {
            // Leaving out the logic-delete field stops an update from changing a row's delete
            // flag.
            if (!(logic && field.isLogicDelete())) {
                // Every field is written, null or not, as "age=#{et.age}," for prefix "et."; the
                // set element removes the final comma, and the key is not in the field list, so it
                // is never set.
                set.append(field.getColumn()).append("=#{").append(prefix).append(field.getEl()).append("},");
            }
        }
        String sqlSet = SqlScriptUtils.convertIf(set.toString(), alias + " != null", true);
        if (ew) {
            sqlSet += SqlScriptUtils.convertIf(SqlScriptUtils.unSafeParam("ew.sqlSet"), "ew != null and ew.sqlSet != null", true);
        }
        return SqlScriptUtils.convertSet(sqlSet);
    }

    /**
     * 查询语句：resultMap 为 null 时映射到实体类
     */
    protected MappedStatement a(Class<?> mapperClass, String id, SqlSource sqlSource, String resultMap) {
        // Only one of resultMap and resultType is passed: a result map when given, otherwise the
        // entity class.
        return addMappedStatement(mapperClass, id, sqlSource, SqlCommandType.SELECT, null, resultMap,
                resultMap == null ? modelClass : null, new NoKeyGenerator(), null, null);
    }

    /**
     * 查询语句：结果为 resultType（如 Map、Object）
     */
    protected MappedStatement a(Class<?> mapperClass, String id, SqlSource sqlSource, Class<?> resultType) {
        return addMappedStatement(mapperClass, id, sqlSource, SqlCommandType.SELECT, null, null, resultType,
                new NoKeyGenerator(), null, null);
    }
}
