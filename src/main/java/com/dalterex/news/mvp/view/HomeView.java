package com.dalterex.news.mvp.view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BaiduBean;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.SubscribeBean;
import com.dalterex.news.common.bean.WXBean;
import mvp.BaseView;

/** Main screen configuration, push settings and ad results (AppConfigPresenter). */
public interface HomeView extends BaseView {

    void onBaiduLocation(boolean flag, BaiduBean data, String errMessag);

    void onAdLoaded(String position, ADData adData);

    void onPushConfig(boolean success, String data, PushData sub);

    void onConfigLoaded(boolean success, AllConfig data, String message);

    void onWeixinLogin(boolean flag, WXBean wxBean, String errMsg);

    void onPushTagsSaved(boolean success, String newTags);

    void onSubscribeResult(boolean showNotification, boolean isSuccess, SubscribeBean sub, String msg);

    void onPushTagsChanged(String oldTags, String newTags);

    default void onPositionAdFailed(String position, String message) {}
}
