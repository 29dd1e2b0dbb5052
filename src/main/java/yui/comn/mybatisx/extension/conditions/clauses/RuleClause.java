/*
 * Describes one condition group: its where list w goes through a function passed to or when t
 * matches the OR symbol ignoring case, and to and otherwise.
 */
package yui.comn.mybatisx.extension.conditions.clauses;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 条件组查询条件
 * <p>
 * 条件组 
 */
@Data
public class RuleClause implements Serializable {
	private static final long serialVersionUID = 5312268117297358992L;

	/**
	 * 类型（and、or）
	 */
	private String t;

	/**
	 * where 条件
	 */
	private List<WhereClause> w;

	@Override
	public String toString() {
		return "RuleClause(" + "t=" + t + ", w=" + w + ")";
	}
}
