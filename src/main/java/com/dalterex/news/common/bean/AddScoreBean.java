/*
 * Holds a point amount and the text that goes with it. Both getters return "" for null.
 */
package com.dalterex.news.common.bean;

public class AddScoreBean {
    /**
     * The amount is kept as a String, so a caller doing arithmetic with it must parse it first and
     * deal with "" when the field is absent.
     */
    private String per_integration; //积分数量
    private String task_title; //文案

    public String getPer_integration() {
        return per_integration != null ? per_integration : "";
    }

    public String getTask_title() {
        return task_title != null ? task_title : "";
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
