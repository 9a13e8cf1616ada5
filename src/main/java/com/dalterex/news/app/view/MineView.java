package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.bean.UserValue;
import mvp.BaseView;

/** Score, sign-in and user status results (UserInfoPresenter). */
public interface MineView extends BaseView {

    void onAdDataLoaded(String pos, ADData adData);

    void onSignDataLoaded(boolean isSuccess, SignData signData, String errMsg);

    void onUserInfoLoaded(boolean isSuccess, UserInfoStatus userInfoStatus, String errMsg);

    void onUserValueLoaded(UserValue value);

    void onStatusResult(int status, String errMsg);

    void onSignResult(boolean isSuccess, String score, String errMsg);
}
