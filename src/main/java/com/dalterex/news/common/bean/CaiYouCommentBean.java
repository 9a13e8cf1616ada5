/*
 * Holds one reply entry: comment id, content, author name and id, address text and a flag for
 * direct replies. toReplyUser links to another instance of this same class, so replies can form a
 * chain that ends at a null link.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CaiYouCommentBean implements Serializable{

    /**
     * A plain flag that reads false until set.
     */
    private boolean immediatereply; // 是否是 直接回复 微头条评论者

    private int comment_id;
    private String content;
    private String ip_address;
    private String name;
    private int user_id;

    /**
     * A reference to another CaiYouCommentBean, not a copy. A caller that follows the chain stops
     * at null, and a chain that points back to an earlier entry would never reach that null.
     */
    private CaiYouCommentBean toReplyUser;     // the user who is to reply for this comment

    public int getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content != null ? content : "";
    }

    /**
     * Same rule as the other comment beans: "" for null or empty, otherwise the value with a fixed
     * suffix and a trailing space appended.
     */
    public String getIp_address() {
        return TextUtils.isEmpty(ip_address) ? "" : (ip_address + "网友 ");
    }

    /**
     * Name and content turn null into "", so a reply always renders, even with missing fields.
     */
    public String getName() {
        return name != null ? name : "";
    }

    public CaiYouCommentBean getToReplyUser() {
        return toReplyUser;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isImmediatereply() {
        return immediatereply;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImmediatereply(boolean immediatereply) {
        this.immediatereply = immediatereply;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given object itself, so later changes to it are seen through this bean.
     */
    public void setToReplyUser(CaiYouCommentBean toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
