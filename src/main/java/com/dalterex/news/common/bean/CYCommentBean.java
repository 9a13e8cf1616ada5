/*
 * Holds one comment entry: author, content, location text and the target user it addresses. String
 * getters return "" for null, and getIp_address also decorates the value before returning it.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CYCommentBean implements Serializable{

    private String name; // 发布评论的用户的姓名
    /**
     * A flag that only setAll and isAll touch. It is false until setAll(true) is called.
     */
    private boolean isAll;

    private int comment_id;
    private String content;    // 评论的内容
    private String ip_address; // 评论的ip地址
    /**
     * The target user's id reads as 0 when unset, and its name reads as "".
     */
    private int target_user_id;
    private String target_user_name;
    private int user_id;

    public int getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content != null ? content : "";
    }

    /**
     * An empty or null address gives "". Any other value gets a fixed suffix and a trailing space
     * appended; for an address "X", the result is "X" plus the suffix plus " ", so callers can put
     * the name straight after it.
     */
    public String getIp_address() {
        return  TextUtils.isEmpty(ip_address) ? "" : (ip_address +"网友 ");
    }

    public String getName() {
        return name != null ? name : "";
    }

    public int getTarget_user_id() {
        return target_user_id;
    }

    public String getTarget_user_name() {
        return target_user_name != null ? target_user_name : "";
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget_user_id(int target_user_id) {
        this.target_user_id = target_user_id;
    }

    public void setTarget_user_name(String target_user_name) {
        this.target_user_name = target_user_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
