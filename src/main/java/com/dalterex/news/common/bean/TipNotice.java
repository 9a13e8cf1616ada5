/*
 * Carries a count, a creation time and an expression string with plain accessors; no getter
 * supplies a default, so getExpression can return null.
 */
package com.dalterex.news.common.bean;

public class TipNotice {
    private int count;
    /**
     * A long that defaults to 0 when never set.
     */
    private long create_time;
    private String expression;

    public int getCount() {
        return count;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getExpression() {
        return expression;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
