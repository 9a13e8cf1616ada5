package com.dalterex.news.app.view;

import mvp.BaseView;

/** Comment praise result (CommentPraisePresenter). */
public interface CommentPraiseView extends BaseView {

    void onCommentPraiseResult(boolean isSuccess, int praiseStatus, int position);

    void onPraiseCountResult(int praiseType, boolean isSuccess, int praiseCount, String msg);

    void onBestResult(int praiseType, boolean isSuccess, boolean isBest, String msg);
}
