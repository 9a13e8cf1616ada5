package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNewsData;
import java.util.List;
import mvp.BaseView;

/** Subscription, follow and source info results (SubscribePresenter). */
public interface SubscribeView extends BaseView {

    void onFollowStateChanged(int position, boolean success, boolean follow, String message);

    void onSubscribeList(boolean refresh, boolean success, List<SubscribeInfo> result, String message);

    void onMySubscribeInfo(boolean success, MySubscribeData data, String message);

    void onSourceInfo(boolean success, boolean refresh, PersonalInfo info, String message);

    void onSubscribeNews(boolean refresh, boolean success, List<SubscribeNewsData> result, String message);

    void onBlacklistChanged(int position, boolean success, int subscribeStatus, String message);
}
