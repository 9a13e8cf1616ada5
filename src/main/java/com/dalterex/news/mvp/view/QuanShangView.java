package com.dalterex.news.mvp.view;

import com.library.thrift.api.service.thrift.gen.FeQSListResult;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import mvp.BaseView;

/** Brokerage list results (QuanShangPresenter). */
public interface QuanShangView extends BaseView {

    void showQsList(FeQSListResult result);

    void showStatus(FeStatus status);
}
