/*
 * Registers a multi-row select under the LIST id, with the same three template arguments as the
 * single-row get. It is parsed by the language driver and mapped through the table's result map.
 */
package yui.comn.mybatisx.extension.injector.methods;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * <p>
 * 根据条件查询记录列表
 * </p>
 */
public class ListAll extends a {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
		yui.comn.mybatisx.core.enums.a sqlMethod = yui.comn.mybatisx.core.enums.a.LIST;
		String sql = String.format(sqlMethod.getSql(),  
		        a(tableInfo, true), 
		        c(tableInfo), a(true, tableInfo, modelClass));
        SqlSource sqlSource = languageDriver.createSqlSource(this.configuration, sql, modelClass);
        return this.a(mapperClass, sqlMethod.getMethod(), sqlSource, tableInfo.getResultMap());
    }


}
