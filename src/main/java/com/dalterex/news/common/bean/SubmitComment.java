/*
 * Result data for a submitted comment: its id, text, author avatar and nickname, IP text, two
 * reward fields and a nested SourceInfo. Two string getters replace null with ""; every other
 * getter returns its field as stored.
 */
package com.dalterex.news.common.bean;

public class SubmitComment {

    /**
     * avatar :
     * id : 14207
     * content : ddddd
     * ip_address :
     * per_integration : 10
     * task_title : 评论
     */


    private String avatar;
    private int id;
    private String nickname;
    private String content;
    private String ip_address;
    /**
     * Kept as a String even though the sample value is numeric, so callers must parse it before
     * doing arithmetic.
     */
    private String per_integration;
    private String task_title;

    public String getAvatar() {
        return avatar;
    }
    /**
     * Declared between methods but still an ordinary field; it is null until setBase_info is
     * called.
     */
    private SourceInfo base_info;

    public SourceInfo getBase_info() {
        return base_info;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returning "" instead of null lets the value go straight into text.
     */
    public String getPer_integration() {
        return per_integration == null ? "" : per_integration;
    }

    public String getTask_title() {
        return task_title == null ? "" : task_title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
