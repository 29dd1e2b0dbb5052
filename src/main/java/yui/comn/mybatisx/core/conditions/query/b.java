/*
 * Query condition builder that keeps, besides the MyBatis-Plus conditions, a list of join clauses
 * and paging values. Injected SQL reads getJoinSegment right after the table name, while callers
 * copy the page fields into the Page they pass beside the builder. Nested instances share the
 * parameter counter and values with their parent, so placeholders never clash, but they start with
 * their own empty join list and default paging.
 */
package yui.comn.mybatisx.core.conditions.query;

import com.baomidou.mybatisplus.core.conditions.AbstractWrapper;
import com.baomidou.mybatisplus.core.conditions.segments.MergeSegments;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 查询条件构造器：在 MyBatis-Plus 条件之外记录表连接与分页参数
 */
public class b<T> extends AbstractWrapper<T, String, b<T>> {

    /**
     * 表连接，按加入顺序排列
     */
    private final List<String> joins = new ArrayList<>();

    /**
     * Defaults when a query sets no paging are page 1 of 10 rows with a total count; the setters
     * take any int unchecked.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean searchCount = true;

    /**
     * initNeed creates the counter, values and segments that the nested constructor takes from its
     * parent instead.
     */
    public b() {
        this.initNeed();
    }

    /**
     * 嵌套条件用：与父构造器共用参数序号与参数值
     */
    private b(T entity, Class<T> entityClass, AtomicInteger paramNameSeq, Map<String, Object> paramNameValuePairs,
              MergeSegments mergeSegments) {
        this.entity = entity;
        this.entityClass = entityClass;
        this.paramNameSeq = paramNameSeq;
        this.paramNameValuePairs = paramNameValuePairs;
        this.expression = mergeSegments;
    }

    @Override
    protected b<T> instance() {
        return new b<>(entity, entityClass, paramNameSeq, paramNameValuePairs, new MergeSegments());
    }

    public AtomicInteger getParamNameSeq() {
        return paramNameSeq;
    }

    /**
     * 记录一个表连接
     *
     * @param name       连接语句，如 JOIN dept d ON d.id = sys_user.dept_id
     * @param sqlSegment 连接的附加条件，不为空时以 AND 接在连接语句后
     */
    public void b(String name, String sqlSegment) {
        // Joins keep call order; a null or empty extra condition leaves the join text unchanged.
        joins.add(StringUtils.isEmpty(sqlSegment) ? name : name + " AND " + sqlSegment);
    }

    /**
     * 注入语句在表名后写出的全部表连接
     */
    public String getJoinSegment() {
        // An empty list gives an empty string, so the FROM part is then just the table name.
        return String.join(" ", joins);
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }
}
