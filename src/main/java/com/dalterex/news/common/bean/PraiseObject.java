/*
 * Holds a comment count, a praise count and two strings; both String getters return "" in place of
 * null, so only the counts can read back as their default 0.
 */
package com.dalterex.news.common.bean;

public class PraiseObject {

    private int comment_count;
    private String per_integration;
    private int praise_count;
    private String task_title;

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Here per_integration is null-guarded, while PraiseBean returns the same-named field raw.
     */
    public String getPer_integration() {
        return per_integration == null ? "" : per_integration;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public String getTask_title() {
        return task_title == null ? "" : task_title;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
