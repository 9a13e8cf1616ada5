package com.dalterex.news.app.view;

import mvp.BaseView;

/** Feedback submit result (FeedbackPresenter). */
public interface FeedbackView extends BaseView {

    void onFeedbackResult(boolean isSuccess, String message);
}
