package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.VideoChannel;
import java.util.List;
import mvp.BaseView;

/** Video channel list results (VideoChannelPresenter). */
public interface ChannelListView extends BaseView {

    void onChannelsLoaded(boolean success, String error, List<VideoChannel> videoChannels);
}
