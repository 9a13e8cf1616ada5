package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.ChannelFlashData;
import mvp.BaseView;

/** Flash news list (FlashNewsPresenter). */
public interface FlashDataView extends BaseView {

    void onFlashDataLoaded(boolean success, ChannelFlashData data, String msg, boolean isRefresh, boolean isCache);
}
