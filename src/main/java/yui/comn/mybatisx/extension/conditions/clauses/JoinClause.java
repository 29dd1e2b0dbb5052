/*
 * Describes one join: n is handed to the outer wrapper together with the SQL segment rendered from
 * the rule groups in r.
 */
package yui.comn.mybatisx.extension.conditions.clauses;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 表连接查询条件对象，对应 j 字段
 */
@Data
public class JoinClause implements Serializable {
	private static final long serialVersionUID = 2777825099891383775L;

	/**
     * 连接名称
     */
    private String n;

    /**
     * 连接条件
     */
    private List<RuleClause> r;
    
    @Override
    public String toString() {
        return "JoinClause(" +
                "n=" + n +
                ", r=" + r +
                ")";
    }
}
