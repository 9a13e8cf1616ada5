/*
 * Links a comment's content and id to two CaiYouCommentBean entries, one for the author and one
 * for the user being replied to. Accessors return fields as stored, so either user may be null,
 * for example when toReplyUser was never set.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class CommentItem implements Serializable {
    private String content;
    private String id;
    private CaiYouCommentBean toReplyUser;
    private CaiYouCommentBean user;

    public CommentItem() {
    }

    public String getContent()
    {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public CaiYouCommentBean getToReplyUser() {
        return this.toReplyUser;
    }

    public CaiYouCommentBean getUser() {
        return this.user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToReplyUser(CaiYouCommentBean commentBean) {
        this.toReplyUser = commentBean;
    }

    public void setUser(CaiYouCommentBean commentBean) {
        this.user = commentBean;
    }
}
