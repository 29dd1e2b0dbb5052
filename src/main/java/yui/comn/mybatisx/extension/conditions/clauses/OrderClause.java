/*
 * Describes one sort entry: ClauseApplier maps k to a column and sorts ascending only for the ASC
 * mode, descending for anything else.
 */
package yui.comn.mybatisx.extension.conditions.clauses;

import java.io.Serializable;

import lombok.Data;

/**
 * 排序条件对象，对应 o 字段
 */
@Data
public class OrderClause implements Serializable {
	private static final long serialVersionUID = -7864088519623641693L;

	/**
	 * 字段键，通过字段映射解析为表字段
	 */
	private String k;

	/**
	 * 排序类型（正序或逆序）
	 */
	private String t;

	@Override
	public String toString() {
		return "OrderClause(" + "k=" + k + ", t=" + t + ")";
	}
}
