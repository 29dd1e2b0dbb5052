/*
 * Turns a parsed QueryClause into calls on a wrapper, in a fixed order: joins, where conditions,
 * rule groups, ordering and then paging. Every client key passes through resolveColumn, so only
 * keys mapped to a non-empty column in queryMapper reach the wrapper. A missing mapping throws
 * partway through, after earlier conditions have already been added. Rule groups feed their where
 * lists through a function handed to or/and. Each join is built in its own wrapper, which shares
 * the paramNameSeq value and parameter map with the outer wrapper so parameter names stay
 * distinct.
 */
package yui.comn.mybatisx.extension.conditions;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import yui.comn.mybatisx.core.conditions.query.b;
import yui.comn.mybatisx.extension.conditions.clauses.JoinClause;
import yui.comn.mybatisx.extension.conditions.clauses.OrderClause;
import yui.comn.mybatisx.extension.conditions.clauses.PageClause;
import yui.comn.mybatisx.extension.conditions.clauses.QueryClause;
import yui.comn.mybatisx.extension.conditions.clauses.RuleClause;
import yui.comn.mybatisx.extension.conditions.clauses.WhereClause;

/**
 * 该类负责将 QueryClause 中的各级条件应用到 MyBatis-Plus 的条件构造器中
 */
public class ClauseApplier {

	/**
	 * 将 QueryClause 中的所有条件应用到 b 中
	 *
	 * @param wrapper 条件构造器
	 * @param queryClause 查询条件对象
	 * @param queryMapper 字段映射表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void apply(b wrapper, QueryClause queryClause, Map<String, String> queryMapper) {
		// Joins run first, so their parameters are named from the wrapper's current paramNameSeq
		// before any where or rule parameters are added.
		applyJoins(wrapper, queryMapper, queryClause.getJ());
		applyWheres(wrapper, queryMapper, queryClause.getW());
		applyRules(wrapper, queryMapper, queryClause.getR());
		applyOrder(wrapper, queryMapper, queryClause.getO());
		applyPage(wrapper, queryMapper, queryClause.getP());
	}

	/**
	 * 应用分页条件
	 *
	 * @param wrapper 条件构造器
	 * @param queryMapper 字段映射（本方法未使用）
	 * @param pageClause 分页条件
	 */
	public static void applyPage(b<Object> wrapper, Map<String, String> queryMapper, PageClause pageClause) {
		if (null != pageClause) {
			// n and s are passed through unchecked. A default PageClause gives page 1, size 10 and
			// a count query.
			boolean isSearchCount = 0 == pageClause.getC(); // 标志为 0 时查询数据总量
			wrapper.setPageNo(pageClause.getN());
			wrapper.setPageSize(pageClause.getS());
			wrapper.setSearchCount(isSearchCount);
		}
	}

	/**
	 * 应用排序条件
	 *
	 * @param wrapper 条件构造器
	 * @param queryMapper 字段映射
	 * @param orderList 排序条件列表
	 */

	public static void applyOrder(b<Object> wrapper, Map<String, String> queryMapper, List<OrderClause> orderList) {
		if (CollectionUtils.isNotEmpty(orderList)) {
			for (OrderClause orderClause : orderList) {
				// An unmapped key throws here, after any earlier entries in the list have already
				// been added as orderings.
				String column = resolveColumn(queryMapper, orderClause.getK());
				yui.comn.mybatisx.extension.conditions.b mode = yui.comn.mybatisx.extension.conditions.b.a(orderClause.getT(), yui.comn.mybatisx.extension.conditions.b.ASC);
				// Only the ASC mode sorts ascending. Every other mode sorts descending.
				if (mode == yui.comn.mybatisx.extension.conditions.b.ASC) {
					wrapper.orderByAsc(column);
				} else {
					wrapper.orderByDesc(column);
				}
			}
		}
	}

	/**
	 * 应用连接查询条件（JOIN）
	 *
	 * @param wrapper 条件构造器
	 * @param queryMapper 字段映射
	 * @param joinList 连接条件列表
	 */
	public static void applyJoins(b<Object> wrapper, Map<String, String> queryMapper, List<JoinClause> joinList) {
		if (CollectionUtils.isNotEmpty(joinList)) {
			for (JoinClause joinClause : joinList) {
				// A separate wrapper per join lets the join's rules render into their own segment,
				// apart from the outer conditions.
				b<Object> joinWrapper = new b<>();
				// Starting from the outer paramNameSeq keeps the join's parameter names from
				// colliding with ones the outer wrapper already holds.
				joinWrapper.getParamNameSeq().set(wrapper.getParamNameSeq().get());
				applyRules(joinWrapper, queryMapper, joinClause.getR());
				// The join's rules are rendered to a finished SQL segment first: only rendering
				// names and binds their parameters.
				String joinSqlSegment = joinWrapper.getSqlSegment();
				// Writing back the advanced value and merging the bound values lets the outer
				// wrapper supply the join's parameters. It also makes later conditions continue
				// numbering after them.
				wrapper.getParamNameSeq().set(joinWrapper.getParamNameSeq().get());
				wrapper.getParamNameValuePairs().putAll(joinWrapper.getParamNameValuePairs());
				wrapper.b(joinClause.getN(), joinSqlSegment);
			}
		}
	}

	/**
	 * 应用规则条件
	 *
	 * @param wrapper 条件构造器
	 * @param queryMapper 字段映射
	 * @param ruleList 规则条件列表
	 */
	public static void applyRules(b<Object> wrapper, Map<String, String> queryMapper, List<RuleClause> ruleList) {
		if (CollectionUtils.isNotEmpty(ruleList)) {
			for (RuleClause ruleClause : ruleList) {
				// The function adds the rule's where list to whichever wrapper it is given.
				// applyRule is reached only through apply.
				Function<b<Object>, b<Object>> ruleFunc = new Function<b<Object>, b<Object>>() {

					public b<Object> applyRule(b<Object> t) {
						applyWheres(t, queryMapper, ruleClause.getW());
						return t;
					}

					@Override
					public b<Object> apply(b<Object> t) {
						return applyRule(t);
					}
				};
				// Only a t that equals the OR symbol, ignoring case, makes an or group. A null or
				// any other t is joined with and.
				if (yui.comn.mybatisx.extension.conditions.b.OR.symbol().equalsIgnoreCase(ruleClause.getT())) {
					wrapper.or(ruleFunc);
				} else {
					wrapper.and(ruleFunc);
				}
			}
		}
	}

	/**
	 * 应用 where 条件
	 * 
	 * @param wrapper     条件构造器
	 * @param queryMapper 字段映射
	 * @param whereList   where 条件列表
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void applyWheres(b<Object> wrapper, Map<String, String> queryMapper, List<WhereClause> whereList) {
		if (CollectionUtils.isNotEmpty(whereList)) {

			for (WhereClause whereClause : whereList) {
				String column = resolveColumn(queryMapper, whereClause.getK());
				yui.comn.mybatisx.extension.conditions.b mode = yui.comn.mybatisx.extension.conditions.b.a(whereClause.getM(), yui.comn.mybatisx.extension.conditions.b.LK);
				Object val = whereClause.getV();

				// When the mode is LK and the value is a Double, an equality test is used instead,
				// e.g. v 18.0 with mode LK gives eq.
				if (val instanceof Double && mode == yui.comn.mybatisx.extension.conditions.b.LK) {
					mode = yui.comn.mybatisx.extension.conditions.b.EQ;
				}

				switch (mode) {
				case EQ:
					wrapper.eq(column, val);
					break;
				case NE:
					wrapper.ne(column, val);
					break;
				case LT:
					wrapper.lt(column, val);
					break;
				case LE:
					wrapper.le(column, val);
					break;
				case GT:
					wrapper.gt(column, val);
					break;
				case GE:
					wrapper.ge(column, val);
					break;
				case LK:
					wrapper.like(column, val);
					break;
				case LLK:
					wrapper.likeLeft(column, val);
					break;
				case RLK:
					wrapper.likeRight(column, val);
					break;
				case NLK:
					wrapper.notLike(column, val);
					break;
				case IN:
					// A Collection is passed as is. Any other value is stringified, split on
					// commas and trimmed, e.g. "18, 38 ,28" becomes the strings "18", "38", "28".
					if (val instanceof Collection) {
						wrapper.in(column, (Collection<?>) val);
					}else {
						wrapper.in(column, (Object[]) trimArrayElements(StringUtils.split(String.valueOf(val), ",")));
					}
					
					break;
				case NIN:
					if (val instanceof Collection) {
						wrapper.notIn(column, (Collection<?>) val);
					}else {
						wrapper.notIn(column, (Object[]) trimArrayElements(StringUtils.split(String.valueOf(val), ",")));
					}
					break;
				// IS and NIS use only the column and ignore v.
				case IS:
					wrapper.isNull(column);
					break;
				case NIS:
					wrapper.isNotNull(column);
					break;
				case BT:
					// The Collection is cast to a List. Item 0 is the start and item 1 is the end,
					// and any further items are ignored.
					if (val instanceof Collection) {
						List<String> valList = (List<String>)val;
						wrapper.between(column, startOfDay(valList.get(0)), endOfDay(valList.get(1)) );
					}else {
						String[] vals = trimArrayElements(StringUtils.split(String.valueOf(val), ","));
						// The string form must split into exactly two parts, e.g. "a,b". Both "a"
						// and "a,b,c" are rejected.
						if (vals.length != 2) {
							throw new IllegalArgumentException("between mode param value length not equal 2");
						}
						// Values without a colon are widened to whole days, e.g. "D1,D2" becomes
						// "D1 00:00:00" to "D2 23:59:59".
						wrapper.between(column, startOfDay(vals[0]), endOfDay(vals[1]) );
					}
					break;
				// Any mode not matched above falls back to like.
				default:
					wrapper.like(column, val);
				}
			}
		}
	}

	/**
	 * 字段映射解析
	 * 
	 * @param queryMapper 字段映射
	 * @param key         字段名
	 * @return 实际表字段
	 */
	private static String resolveColumn(Map<String, String> queryMapper, String key) {
		String column = null;
		// A null map is treated like a key with no mapping.
		if (null != queryMapper) {
			column = queryMapper.get(key);
		}
		// An empty mapped column is rejected just like an absent one.
		if (StringUtils.isEmpty(column)) {
			throw new RuntimeException("key:" + key + ", not find column");
		}
		return column;
	}

	/**
	 * 去除字符串数组中所有元素的首尾空格
	 *
	 * @param array 目标字符串数组
	 * @return 去除首尾空格后的新数组
	 */
	private static String[] trimArrayElements(String[] array) {
		// A null or empty split result yields an empty array. Null elements stay null in the copy.
		if (array == null || array.length == 0) {
			return new String[0];
		}

		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			String element = array[i];
			result[i] = (element != null) ? element.trim() : null;
		}
		return result;
	}

	/**
	 * A value with no colon is taken as a bare date and padded to the start of the day. A value
	 * with a colon is returned unchanged.
	 */
	private static String startOfDay(String dateTime) {
		if (!dateTime.contains(":")) {
			return dateTime + " 00:00:00";
		}else {
			return dateTime;
		}
	}

	/**
	 * Padding to 23:59:59 lets a between filter include the whole last day.
	 */
	private static String endOfDay(String dateTime) {
		if (!dateTime.contains(":")) {
			return dateTime + " 23:59:59";
		}else {
			return dateTime;
		}
	}

}
