package com.dalterex.news.app.view;

import mvp.BaseView;

/** Comment praise result (CommentPraisePresenter). */
public interface CommentPraiseView extends BaseView {

    void onCommentPraiseResult(boolean isSuccess, int praiseStatus, int position);
}
