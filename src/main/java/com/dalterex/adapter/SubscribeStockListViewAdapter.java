/*
 * Shows a list of NewsBean items as single-stock rows. For a new row, getView inflates the
 * single_stock_item layout and caches its name text, code text and subscribe button in a
 * ViewHolder. That holder is stored as the view's tag, so recycled rows skip the lookups. addItems
 * appends a batch and redraws.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalterex.model.NewsBean;
import com.dalterex.news.R;

import java.util.ArrayList;

public class SubscribeStockListViewAdapter extends BaseAdapter {
    private Context mContext;

    public SubscribeStockListViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Starts empty; only addItems adds to it.
     */
    private ArrayList<NewsBean> mItems = new ArrayList<>();

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public NewsBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=View.inflate(mContext, R.layout.single_stock_item,null);
            holder.stock_name= (TextView) convertView.findViewById(R.id.single_stock_name);
            holder.stock_code= (TextView) convertView.findViewById(R.id.single_stock_name);
            holder.stock_subs_bt= (Button) convertView.findViewById(R.id.single_stock_bt);
            // The tag carries the holder so that a recycled row reuses the earlier lookups.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        NewsBean news_item = mItems.get(position);
        return convertView;
    }

    /**
     * Appends in order and redraws the list, so callers need no separate notifyDataSetChanged.
     */
    public void addItems(ArrayList<NewsBean> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView stock_name;
        public TextView stock_code;
        public Button stock_subs_bt;
    }
}
