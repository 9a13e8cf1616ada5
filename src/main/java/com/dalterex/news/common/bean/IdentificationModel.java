/*
 * Carries a comment count, a view-comment count and a show-notice flag as plain properties;
 * setters store values without checks and getters return them unchanged.
 */
package com.dalterex.news.common.bean;

public class IdentificationModel {

    private int commentNumber;
    private boolean showNotice;
    private int viewCommentNumber;

    public int getCommentNumber() {
        return commentNumber;
    }

    public boolean getShowNotice() {
        return showNotice;
    }

    public int getViewCommentNumber() {
        return viewCommentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public void setViewCommentNumber(int viewCommentNumber) {
        this.viewCommentNumber = viewCommentNumber;
    }
}
