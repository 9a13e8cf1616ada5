package com.dalterex.news.mvp.model;

/**
 * 评论列表里的提示行 (在相关视频与评论之间).
 */
public class CommentNotice {
    private boolean showNotice = true;

    public boolean isShowNotice() {
        return showNotice;
    }
}
