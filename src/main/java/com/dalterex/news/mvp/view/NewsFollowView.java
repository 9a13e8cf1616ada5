package com.dalterex.news.mvp.view;

import com.dalterex.news.common.bean.Search;
import mvp.BaseView;

/** Search results with follow and blacklist actions (SourceFollowPresenter). */
public interface NewsFollowView extends BaseView {

    void onSubscribeResult(int position, boolean success, boolean isSubscribe, String msg);

    void onUnsubscribeResult(int position, boolean success, int blacklist_status, String msg);

    void onSearchResult(boolean success, Search search, String msg);
}
