/*
 * Shows hot search words in a grid, one text cell per word, appended through addItems; getItem
 * returns the word itself.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterex.cms.general.search.service.thrift.gen.HotWord;
import com.dalterex.news.R;

import java.util.ArrayList;

public class GridViewAapter extends BaseAdapter {

    private ArrayList<HotWord> mlist = new ArrayList<HotWord>();
    private Context mContext;

    public GridViewAapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public String getItem(int item) {
        return mlist.get(item).word;
    }

    @Override
    public long getItemId(int id) {
        // Uses the position as the item id.
        return id;
    }

    public void addItems(ArrayList<HotWord> item) {
        // Appends without notifying observers, so callers must refresh the grid.
        mlist.addAll(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call instead of reusing convertView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_view_adapter_item, null);
        TextView textView = (TextView) view.findViewById(R.id.search_hot_words);
        textView.setText(mlist.get(position).word);
        return view;
    }
}
