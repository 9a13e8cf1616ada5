package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.AddScoreBean;
import mvp.BaseView;

/** Report submit results (ReportPresenter). */
public interface PublishView extends BaseView {

    void onSuccess(AddScoreBean scoreBean);

    void onFailure(String message);
}
