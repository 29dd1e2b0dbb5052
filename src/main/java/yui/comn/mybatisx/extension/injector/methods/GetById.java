/*
 * Registers a select by primary key whose SQL is fixed at load time: column list, table name, key
 * column, key property and the not-deleted condition fill the GET_BY_ID template.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.scripting.defaults.RawSqlSource;

/**
 * <p>
 * 根据ID查询单条记录
 * </p>
 */
@SuppressWarnings("Duplicates")
public class GetById extends a {


    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.GET_BY_ID;

        String sql = String.format(sqlMethod.getSql(), a(tableInfo, false), tableInfo.getTableName(),
                tableInfo.getKeyColumn(), tableInfo.getKeyProperty(), tableInfo.getLogicDeleteSql(true, false));

        // RawSqlSource parses the text once and turns each #{} into a placeholder, so the
        // formatted SQL must hold no script tags such as <if>.
        SqlSource sqlSource = new RawSqlSource(configuration, sql, Object.class);

        return a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
    }

}
