package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.Collect;
import com.dalterex.news.common.bean.NewsDetail;
import mvp.BaseView;

/** News detail and collect state (NewsDetailPresenter2). */
public interface CollectListener extends BaseView {

    void onCollectLoaded(boolean success, Collect collect, String msg);

    void onDetailLoaded(boolean success, NewsDetail newsDetail, String msg);

    void onCancelCollectSuccess();

    void onCollectSuccess();
}
