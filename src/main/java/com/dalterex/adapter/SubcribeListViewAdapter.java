/*
 * Lists subscription sources, each row showing a name, a description and an image, and opens a
 * detail screen when a row is tapped. addItems replaces the whole list and notifies the view.
 * getView reuses rows through the ViewHolder tag and sets a new click listener on every bind. The
 * listener passes the bean's image URL, name and description in a Bundle stored under the extra
 * key "subscribe".
 */
package com.dalterex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.activity.SubscribeSourceDetailActivity;
import com.dalterex.model.SubscribeBean;
import com.dalterex.model.SubscribeStockBean;
import com.dalterex.news.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class SubcribeListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SubscribeBean> mItems = new ArrayList<SubscribeBean>();
    private DisplayImageOptions mOptions;

    public SubcribeListViewAdapter(Context context) {
        this.mContext = context;
        // The placeholder is shown while loading, on failure and for an empty URL. These options
        // go to the ImageLoader singleton in getView, and that singleton has to be initialized
        // before the first bind.
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.placeholder_image)
                .showImageOnFail(R.drawable.placeholder_image)
                .showImageForEmptyUri(R.drawable.placeholder_image)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }


    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public SubscribeBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }
    public class ViewHolder {
        public ImageView img;
        public TextView tv_content;
        public TextView tv_title;
        public Button bt_subs;
        public String imgUrl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.subscribe_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.id_subs_image);
            holder.tv_title = (TextView) convertView.findViewById(R.id.id_subs_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.id_subs_content);
            holder.bt_subs = (Button) convertView.findViewById(R.id.id_subs_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubscribeBean sb = mItems.get(position);
        holder.tv_title.setText(sb.name);
        holder.tv_content.setText(sb.describe);
        // Loaded on every bind, so a recycled row's image is replaced by the current bean's image.
        ImageLoader.getInstance().displayImage(sb.img_url, holder.img,mOptions);
        // The listener is replaced on each bind, so a recycled row opens the item at its current
        // position. The bean is fetched again inside onClick, so the list's contents at click time
        // decide what opens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SubscribeSourceDetailActivity.class);
                SubscribeBean sb = getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("img_url",sb.img_url);
                bundle.putString("title_name",sb.name);
                bundle.putString("news_des",sb.describe);
                intent.putExtra("subscribe",bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Clears before adding, so each call fully replaces the contents, and the view is notified
     * right away.
     */
    public void addItems(ArrayList<SubscribeBean> list,ArrayList<SubscribeStockBean> SubsList){
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike addItems, this does not notify the list.
     */
    public void clearItems() {
        mItems.clear();
    }
}
