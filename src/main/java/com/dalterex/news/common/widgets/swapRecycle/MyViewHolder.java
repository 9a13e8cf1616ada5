package com.dalterex.news.common.widgets.swapRecycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;

/**
 * 消息列表的一行: 头像、昵称、内容、时间、未读数; 第一行 (好友动态提醒) 另有开关.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    public ImageView img_icon;
    public TextView tv_nickName;
    public TextView tv_content;
    public TextView tv_time;
    public TextView tv_dot;
    public View switchView;

    public MyViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        img_icon = itemView.findViewById(R.id.img_icon);
        tv_nickName = itemView.findViewById(R.id.tv_nickname);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_dot = itemView.findViewById(R.id.tv_dot);
        switchView = itemView.findViewById(R.id.switchView);
    }
}
