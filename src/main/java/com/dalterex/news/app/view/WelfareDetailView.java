package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.Welfare;
import com.dalterex.news.common.bean.WelfareDetail;
import mvp.BaseView;

/** Welfare and product detail (WelfarePresenter). */
public interface WelfareDetailView extends BaseView {

    void onWelfareDetailLoaded(boolean success, WelfareDetail detail, String errorMsg);

    void onWelfareLoaded(boolean success, Welfare welfare, String errorMsg);
}
