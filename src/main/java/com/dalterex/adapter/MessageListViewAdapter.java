/*
 * Shows the message inbox as one row per conversation: the friend's avatar, name, message count,
 * latest content and a publish time relative to now. Row views are recycled through a ViewHolder
 * kept in the tag. Rows whose bean has is_read equal to 0 show bold name and content. Tapping an
 * avatar opens PersonalCommentsActivity for that friend. addItems swaps in the caller's list
 * instead of copying it.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.model.MessageBean;
import com.dalterex.news.R;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;

/**
 * 消息列表适配器
 */
public class MessageListViewAdapter extends BaseAdapter {
    public class ViewHolder {
        public TextView user_name;
        public TextView pub_time;
        public TextView message_count;
        public TextView content;
        public ImageView user_head;
    }

    private ArrayList<MessageBean> mItems = new ArrayList<MessageBean>();
    private Context mContext;

    private DisplayImageOptions mOptions;

    public MessageListViewAdapter(Context context) {
        mContext = context;
        // The fallback drawable covers failed and empty avatar URLs. Corners are rounded with a
        // 180-pixel radius, and getView passes these options to each load.
        mOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showImageOnFail(R.drawable.user_comment_image)//加载失败显示的图片
            .showImageForEmptyUri(R.drawable.user_comment_image)
            .displayer(new RoundedBitmapDisplayer(180))
            .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Lookups run once per inflated view. Recycled views reuse the holder kept in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_message, null);

            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.pub_time = (TextView) convertView.findViewById(R.id.pub_time);
            viewHolder.message_count = (TextView) convertView.findViewById(R.id.message_count);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.user_head = (ImageView) convertView.findViewById(R.id.user_head);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MessageBean messageBean = mItems.get(position);

        // The listener is set again on every bind so a recycled row opens the friend of its
        // current bean.
        ImageLoader.getInstance().displayImage(messageBean.friend_img_url, viewHolder.user_head, mOptions);
        viewHolder.user_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity because the transition helper casts it. The friend
                // id goes in under "friendId".
                Intent view_intent = new Intent(mContext, PersonalCommentsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("friendId", Long.valueOf(messageBean.friend_id));
                view_intent.putExtras(bundle);
                mContext.startActivity(view_intent);
                Utils.overridePendingTransition((Activity) mContext);
            }
        });

        viewHolder.user_name.setText(messageBean.friend_name);
        viewHolder.message_count.setText(messageBean.message_count + "");
        viewHolder.content.setText(messageBean.content);
        // pub_timestamp is read as epoch milliseconds and turned into text relative to the current
        // time.
        Date date1 = new Date(messageBean.pub_timestamp);
        viewHolder.pub_time.setText(Utils.compareDate(new Date(), date1));

        // Both branches set the typeface, so a recycled row from an unread conversation does not
        // stay bold when it shows a read one.
        if (messageBean.is_read == 0) {
            viewHolder.user_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.user_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //取消设置的粗体
            viewHolder.content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return convertView;
    }

    /**
     * Keeps a reference to the caller's list, so clearItems and updateItem change the caller's
     * data as well.
     */
    public void addItems(ArrayList<MessageBean> items) {
        mItems = items;
    }

    @Override
    public MessageBean getItem(int position) {
        return mItems.get(position);
    }

    public ArrayList<MessageBean> getItems() {
        return mItems;
    }

    public void clearItems() {
        mItems.clear();
    }

    /**
     * Replaces the entry at an existing index, for example after a conversation's read state
     * changes. An out-of-range index throws.
     */
    public void updateItem(int position, MessageBean newsViewTag) {
        mItems.set(position, newsViewTag);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
