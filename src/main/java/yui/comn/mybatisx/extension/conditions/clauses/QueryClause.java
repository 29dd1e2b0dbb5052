package yui.comn.mybatisx.extension.conditions.clauses;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 查询条件参数
 * <p>
 * <b>请求数据格式如下：<b><br>
 * 
 * <pre>
 * {
 *     // 分页
 *     "p": {
 *         // 页码
 *         "n": 1,
 *         // 页大小
 *         "s": 10
 *     },
 *     // where 查询条件，逗号分隔的值会去除首尾空格
 *     "w": [{
 *         "k": "name",
 *         "m": "EQ|NE|LT|LE|GT|GE|LK|LLK|RLK|NLK|IS|NIS",
 *         "v": "java"
 *     },
 *     // in 查询
 *     {"m": "IN", "k": "age","v": [18,38,28] },
 *     // not in 查询
 *     {"m": "NIN", "k": "age","v": [18,38,28]},
 *     // between 查询
 *     {"m": "BT", "k": "create_time","v": ["2023-01-06", "2023-01-10"]},
 *     // 逗号分隔
 *     {"m": "BT",  "k": "create_time","v":  "2023-01-06 16:42:56,2023-01-10 00:00:00"}
 *     ],
 *     // 排序
 *     "o": [{
 *         "k": "age",
 *         // ASC 正序， DESC 逆序
 *         "t": "ASC|DESC"
 *     }]
 * }
 * </pre>
 */
@Data
public class QueryClause implements Serializable {
	/**
	 * Applied in the order j, w, r, o, p; every field may be null and is then skipped.
	 */
	private static final long serialVersionUID = -6014076206210293128L;

	/**
     * where 条件集合
     */
    private List<WhereClause> w;

    /**
     * order 条件
     */
    private List<OrderClause> o;

    /**
     * page 条件
     */
    private PageClause p;

    /**
     * 条件组
     * <p>and、or 条件组
     */
    private List<RuleClause> r;

    /**
     * joins 条件
     */
    private List<JoinClause> j;


}
