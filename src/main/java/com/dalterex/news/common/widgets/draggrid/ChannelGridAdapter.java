package com.dalterex.news.common.widgets.draggrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.HeadChannel;

import java.util.List;

/**
 * 频道格子的共同部分: 持有调用方给的列表 (不复制), 新加到末尾的一项可先隐藏 (等飞入动画结束再显示),
 * 移除先标记位置, 动画结束后再真正移除.
 */
abstract class ChannelGridAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<HeadChannel> channelList;
    /** 为 false 时末尾一项不显示 */
    private boolean isVisible = true;
    private int removePosition = -1;
    /** 为 true 时末尾一项 (刚加入的频道) 带 "新" 角标 */
    private boolean showNewMark;

    ChannelGridAdapter(Context context, List<HeadChannel> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public HeadChannel getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drag_channel, parent, false);
        }
        TextView textItem = convertView.findViewById(R.id.text_item);
        textItem.setText(getItem(position).getName());
        convertView.findViewById(R.id.tv_new_mark).setVisibility(
                showNewMark && position == getCount() - 1 ? View.VISIBLE : View.GONE);
        boolean hidden = (!isVisible && position == getCount() - 1) || position == removePosition;
        convertView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    public List<HeadChannel> getChannelList() {
        return channelList;
    }

    public void addItem(HeadChannel channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void showAddNewChannel(boolean show) {
        showNewMark = show;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /** 标记要移除的位置 (该项随即隐藏), 由 {@link #remove()} 真正移除 */
    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    public void remove() {
        if (removePosition >= 0 && removePosition < channelList.size()) {
            channelList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }
}
