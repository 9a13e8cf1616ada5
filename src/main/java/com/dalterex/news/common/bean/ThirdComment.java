/*
 * Comment record that pairs an author (commentator id and name) with a target commentator, plus
 * content, an address string and two more text fields. Only getPer_integration and getTask_title
 * turn null into an empty string; every other String getter can return null.
 */
package com.dalterex.news.common.bean;

public class ThirdComment {

    /**
     * Ids are int and default to 0 when absent, so an unset id reads the same as an id of 0.
     */
    private int comment_id;
    private int commentator_id;
    private String commentator_name;
    private String content;
    private String ip_address;
    private String per_integration;
    /**
     * Goes with target_commentator_name; when no target is set, the two stay at their defaults of
     * 0 and null.
     */
    private int target_commentator_id;
    private String target_commentator_name;
    private String task_title;

    public int getComment_id() {
        return comment_id;
    }

    public int getCommentator_id() {
        return commentator_id;
    }

    public String getCommentator_name() {
        return commentator_name;
    }

    public String getContent() {
        return content;
    }

    public String getIp_address() {
        return ip_address;
    }

    /**
     * Null becomes "", so callers can display the value directly; a stored null and a stored ""
     * read back alike.
     */
    public String getPer_integration() {
        return per_integration == null ? "" : per_integration;
    }

    public int getTarget_commentator_id() {
        return target_commentator_id;
    }

    public String getTarget_commentator_name() {
        return target_commentator_name;
    }

    public String getTask_title() {
        return task_title == null ? "" : task_title;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setCommentator_id(int commentator_id) {
        this.commentator_id = commentator_id;
    }

    public void setCommentator_name(String commentator_name) {
        this.commentator_name = commentator_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public void setTarget_commentator_id(int target_commentator_id) {
        this.target_commentator_id = target_commentator_id;
    }

    public void setTarget_commentator_name(String target_commentator_name) {
        this.target_commentator_name = target_commentator_name;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
