/*
 * Each constant pairs a statement id, which must equal the mapper method name, with a template
 * whose %s slots the injector classes fill in order; PAGE_OBJS, for example, takes columns, FROM
 * part and WHERE part. Templates inside script tags are parsed as dynamic XML, so their if, where
 * and set elements work; GET_BY_ID and UPDATE_ALL_BATCH_BY_ID are plain SQL.
 */
package yui.comn.mybatisx.core.enums;

/**
 * 注入的 SQL 语句：语句 id（即 mapper 方法名）与其类填充的 String.format 模板
 */
public enum a {
    INSERT_BATCH("insertBatch", "<script>\nINSERT INTO %s %s VALUES %s\n</script>"),
    /** 单条记录的 UPDATE，由 EMPTY 包在 foreach 中，故自身不带 script */
    UPDATE_ALL_BATCH_BY_ID("updateBatchById", "UPDATE %s %s WHERE %s=#{%s} %s"),
    /**
     * Five slots: table, SET part, key column, key property, then a trailing condition such as the
     * logic-delete check.
     */
    UPDATE_ALL_BY_ID("updateAllById", "<script>\nUPDATE %s %s WHERE %s=#{%s} %s\n</script>"),
    UPDATE_ALL("updateAll", "<script>\nUPDATE %s %s %s\n</script>"),
    EMPTY("", "<script>%s</script>"),
    COUNT("count", "<script>\nSELECT COUNT(1) FROM %s %s\n</script>"),
    GET("get", "<script>\nSELECT %s FROM %s %s\n</script>"),
    GET_BY_ID("getById", "SELECT %s FROM %s WHERE %s=#{%s} %s"),
    GET_BY_MAP("getByMap", "<script>\nSELECT %s FROM %s %s\n</script>"),
    /**
     * The id is listAll rather than the constant's name, so the mapper method must be named
     * listAll.
     */
    LIST("listAll", "<script>\nSELECT %s FROM %s %s\n</script>"),
    LIST_BY_MAP("listByMap", "<script>\nSELECT %s FROM %s %s\n</script>"),
    LIST_BATCH_BY_IDS("listByIds", "<script>\nSELECT %s FROM %s WHERE %s IN (%s) %s\n</script>"),
    LIST_OBJS("listObjs", "<script>\nSELECT %s FROM %s %s\n</script>"),
    LIST_MAPS("listMaps", "<script>\nSELECT %s FROM %s %s\n</script>"),
    PAGE("page", "<script>\nSELECT %s FROM %s %s\n</script>"),
    PAGE_MAPS("pageMaps", "<script>\nSELECT %s FROM %s %s\n</script>"),
    PAGE_OBJS("pageObjs", "<script>\nSELECT %s FROM %s %s\n</script>");

    private final String method;
    private final String sql;

    a(String method, String sql) {
        this.method = method;
        this.sql = sql;
    }

    public String getMethod() {
        return method;
    }

    public String getSql() {
        return sql;
    }
}
