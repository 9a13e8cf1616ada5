/*
 * Builds a chat screen with three kinds of rows chosen by each MessageBean's data_type: date
 * separators, messages on the left from the friend, and messages on the right from the signed-in
 * user. getViewTypeCount reports three types, so the list only hands getView a recycled view of
 * the same type. The holder lookups depend on this, because each type fills different holder
 * fields. Tapping an avatar opens PersonalCommentsActivity for the friend's id on left rows or the
 * user's own id on right rows. addItems replaces the whole list instead of adding to it.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.model.MessageBean;
import com.dalterex.news.R;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * 聊天列表适配器
 */
public class MessageDetailViewAdapter extends BaseAdapter {
    /**
     * Only the fields for a row's type are set: date rows fill pub_date, message rows fill the
     * other three.
     */
    public class ViewHolder {
        public TextView content;
        public ImageView user_head;
        public TextView pub_date;
        public TextView pub_time;
    }

    /**
     * These must match the data_type values in the beans, since getItemViewType returns data_type
     * as is and the list accepts only 0 up to TYPE_COUNT minus 1.
     */
    private static final int TYPE_DATE = 0;
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;
    private static final int TYPE_COUNT = 3;

    private int mChannelId;
    private ArrayList<MessageBean> mItems = new ArrayList<MessageBean>();
    private Context mContext;

    private DisplayImageOptions mOptions;

    public MessageDetailViewAdapter(Context context) {
        mContext = context;
        // Used by both avatar loads in getView. It shows the default avatar when a URL is empty or
        // fails, and rounds corners with a 180-pixel radius.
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
        int type = getItemViewType(position);

        // A new view is inflated from the layout that matches its type. A recycled view is already
        // of that type, so its tagged holder has the fields the bind step uses.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (type) {
                case TYPE_DATE:
                    convertView = LayoutInflater.from(mContext)
                                                .inflate(R.layout.list_item_message_date, null);

                    viewHolder.pub_date = (TextView) convertView.findViewById(R.id.pub_date);
                    break;
                case TYPE_LEFT:
                    convertView = LayoutInflater.from(mContext)
                                                .inflate(R.layout.list_item_message_left, null);

                    viewHolder.content = (TextView) convertView.findViewById(R.id.content);
                    viewHolder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
                    viewHolder.pub_time = (TextView) convertView.findViewById(R.id.pub_time);
                    break;
                case TYPE_RIGHT:
                    convertView = LayoutInflater.from(mContext)
                                                .inflate(R.layout.list_item_message_right, null);

                    viewHolder.content = (TextView) convertView.findViewById(R.id.content);
                    viewHolder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
                    viewHolder.pub_time = (TextView) convertView.findViewById(R.id.pub_time);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MessageBean messageBean = mItems.get(position);

        // Binding switches on the same type as creation, so it only touches holder fields that
        // creation filled in.
        switch (type) {
            case TYPE_DATE:
                viewHolder.pub_date.setText(messageBean.pub_date);
                break;
            case TYPE_LEFT:

                viewHolder.user_head.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext must be an Activity, because the transition helper casts it.
                        // The friend id goes into the extras under "friendId".
                        Intent view_intent = new Intent(mContext, PersonalCommentsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("friendId", Long.valueOf(messageBean.friend_id));
                        view_intent.putExtras(bundle);
                        mContext.startActivity(view_intent);
                        Utils.overridePendingTransition((Activity) mContext);
                    }
                });

                viewHolder.content.setText(messageBean.content);
                viewHolder.pub_time.setText(messageBean.pub_time);
                ImageLoader.getInstance().displayImage(messageBean.friend_img_url, viewHolder.user_head, mOptions);
                break;
            case TYPE_RIGHT:

                // Right-side rows are the signed-in user's own messages, so the avatar opens the
                // user's own page using the id from GlobalData.
                viewHolder.user_head.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent view_intent = new Intent(mContext, PersonalCommentsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("friendId", GlobalData.getInstance().getUser().user_id);
                        view_intent.putExtras(bundle);
                        mContext.startActivity(view_intent);
                        Utils.overridePendingTransition((Activity) mContext);
                    }
                });

                viewHolder.content.setText(messageBean.content);
                viewHolder.pub_time.setText(messageBean.pub_time);
                // The avatar comes from the signed-in user's profile, not from the message bean.
                ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, viewHolder.user_head, mOptions);
                break;
        }
        return convertView;
    }

    /**
     * Keeps the caller's list object itself, so clearItems and updateItem later change that same
     * list. No refresh is triggered here.
     */
    public void addItems(ArrayList<MessageBean> items) {
        mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the bean's data_type, which picks both the layout and the binding branch in
        // getView.
        return getItem(position).data_type;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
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
     * Replaces the bean at an existing index. An index outside the list throws.
     */
    public void updateItem(int position, MessageBean newsViewTag) {
        mItems.set(position, newsViewTag);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids move when items are inserted earlier in the list.
        return position;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
