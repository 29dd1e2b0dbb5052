package yui.comn.mybatisx.extension.conditions.clauses;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询条件参数
 * <p>
 * 通用 where 查询条件
 * <p>
 * <b>请求数据格式如下：<b><br>
 * 
 * <pre>
 * {
 *     // 分页
 *     "p": {
 *         // 要查询的页码
 *         "n": 1,
 *         // 每页的数据条数
 *         "s": 10
 *     },
 *     // where 查询条件
 *     "w": [{
 *         // 字段名
 *         "k": "name",
 *         // 模式（EQ 等于、NE 不等于、GE 大于等于、GT 大于、LT 小于、LE 小于等于、LK 模糊查询、LLK 左模糊、RLK 右模糊、NLK 不包含） 默认： LK
 *         "m": "EQ|NE|GT|GE|LT|LE|LK|LLK|RLK|NLK",
 *         // 字段值
 *         "v": "Jobs"
 *     }]
 * }
 * </pre>
 */
@Data
public class WhereClause implements Serializable {
	/**
	 * Same serialization identifier value as RuleClause.
	 */
	private static final long serialVersionUID = 5312268117297358992L;

	/**
	 * 字段名
	 */
	private String k;

	/**
	 * 字段值
	 */
	private Object v;

	/**
	 * 模式（EQ 等于、NE 不等于、GE 大于等于、GT 大于、LT 小于、LE 小于等于、LK 模糊查询、LLK 左模糊、RLK 右模糊、NLK 不包含、IN in、NIN not in、BT between、IS 为 null、NIS 不为 null） 默认： LK
	 */
	private String m;

	/**
	 * Shows key, value and mode.
	 */
	@Override
	public String toString() {
		return "WhereClause(" + "k=" + k + ", v=" + v + ", m=" + m + ")";
	}
}
