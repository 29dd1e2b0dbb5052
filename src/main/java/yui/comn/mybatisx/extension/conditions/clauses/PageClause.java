/*
 * Holds paging settings that ClauseApplier copies onto the wrapper. The no-arg constructor gives
 * page 1 and size 10, and both constructors leave c at 0, which requests a total count.
 */
package yui.comn.mybatisx.extension.conditions.clauses;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页条件对象，对应 p 字段
 */
@Data
public class PageClause implements Serializable {
	private static final long serialVersionUID = -3083543848592552639L;

	/**
     * 页码
     */
    private int n;

    /**
     * 每页尺寸
     */
    private int s;

    /**
     * 数量查询标志（0 需要查询数据总量，其他值不需要查询数据总量）
     */
    private int c = 0;
    
	public PageClause() {
		super();
		this.n = 1;
		this.s = 10;
	}
	
	public PageClause(int pageNum, int pageSize) {
		super();
		this.n = pageNum;
		this.s = pageSize;
	}

	@Override
	public String toString() {
		return "PageClause(" + "n=" + n + ", s=" + s + ", c=" + c + ")";
	}
}
