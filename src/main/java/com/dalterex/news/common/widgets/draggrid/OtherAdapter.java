package com.dalterex.news.common.widgets.draggrid;

import android.content.Context;

import com.dalterex.news.common.bean.HeadChannel;

import java.util.List;

/**
 * 未选频道格子的数据. isVisible 为新加项初始是否显示.
 */
public class OtherAdapter extends ChannelGridAdapter {

    public OtherAdapter(Context context, List<HeadChannel> channelList, boolean isVisible) {
        super(context, channelList);
        setVisible(isVisible);
    }
}
