package com.dalterex.news.app.view;

import mvp.BaseView;

/** Unread-notice red dot (NoticeRemindPresenter). */
public interface FloatingViewCallback extends BaseView {

    void setFloatingViewVisible(boolean success, boolean visible);
}
