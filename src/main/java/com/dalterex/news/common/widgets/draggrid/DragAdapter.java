package com.dalterex.news.common.widgets.draggrid;

import android.content.Context;

import com.dalterex.news.common.bean.HeadChannel;

import java.util.List;

/**
 * 已选频道格子的数据: 可拖动调换顺序; firstItemChangeAble 为 false 时第一项固定不动.
 */
public class DragAdapter extends ChannelGridAdapter {
    private boolean firstItemChangeAble = true;

    public DragAdapter(Context context, List<HeadChannel> channelList) {
        super(context, channelList);
    }

    public void setFirstItemChangeAble(boolean firstItemChangeAble) {
        this.firstItemChangeAble = firstItemChangeAble;
    }

    public boolean isFirstItemChangeAble() {
        return firstItemChangeAble;
    }

    /** 把 from 位置的频道挪到 to 位置 */
    public void exchange(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        if (!firstItemChangeAble && (from == 0 || to == 0)) {
            return;
        }
        HeadChannel channel = channelList.remove(from);
        channelList.add(to, channel);
        notifyDataSetChanged();
    }
}
