package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.LiveChannel;
import java.util.List;
import mvp.BaseView;

/** News and live channel results (ChannelPresenter). */
public interface ChannelView extends BaseView {

    void onLoadLiveChannelResult(boolean isSuccess, List<LiveChannel> list, String message);

    void onLoadNewsChannelResult(boolean isSuccess, List<HeadChannel> channels);

    default void checkApproverSwitch(boolean checkState) {}

    void onPostChanneLSuccess();

    void onPostChannelFailed();

    void onChange(boolean check, String name);
}
