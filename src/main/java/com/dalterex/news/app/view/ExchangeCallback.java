package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.WelfareDetail;
import mvp.BaseView;

/** Exchange results (ExchangePresenter). */
public interface ExchangeCallback extends BaseView {

    void onExchangeResult(boolean result, String msg, ExchangeRecord data, int allCount);

    void onWelfareDetail(boolean success, String msg, WelfareDetail data, int nowCount);
}
