package com.dalterex.news.app.view;

import mvp.BaseView;

/** Account logoff application result (LogoffPresenter). */
public interface ApplyResultCallback extends BaseView {

    void onApplyFinished(boolean ok, String msg);
}
