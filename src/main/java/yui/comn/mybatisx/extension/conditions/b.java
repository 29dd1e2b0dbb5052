/*
 * Keyword constants that carry the SQL text used in conditions and are looked up by constant name,
 * not by that text.
 */
package yui.comn.mybatisx.extension.conditions;

/**
 * 查询条件中的关键字：排序类型、条件组类型与 where 模式
 */
public enum b {
    ASC("ASC"),
    DESC("DESC"),
    AND("and"),
    OR("or"),
    EQ("="),
    NE("<>"),
    LT("<"),
    LE("<="),
    GT(">"),
    GE(">="),
    /**
     * LK, LLK and RLK share LIKE, so only the name tells them apart.
     */
    LK("LIKE"),
    LLK("LIKE"),
    RLK("LIKE"),
    NLK("NOT LIKE"),
    IN("IN"),
    NIN("NOT IN"),
    IS("IS NULL"),
    NIS("IS NOT NULL"),
    BT("BETWEEN");

    private final String symbol;

    b(String symbol) {
        this.symbol = symbol;
    }

    public String symbol() {
        return symbol;
    }

    /**
     * 按名称（忽略大小写）取关键字
     *
     * @param text     关键字名称
     * @param fallback 为 null 或无匹配时的返回值
     */
    public static b a(String text, b fallback) {
        // a("desc", ASC) gives DESC but a("between", EQ) gives EQ; null matches nothing.
        for (b value : values()) {
            if (value.name().equalsIgnoreCase(text)) {
                return value;
            }
        }
        return fallback;
    }
}
