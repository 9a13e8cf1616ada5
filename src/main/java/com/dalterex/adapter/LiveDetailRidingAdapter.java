/*
 * Shows the title of each RelatedReadBean in its own freshly inflated row. addItems replaces the
 * whole list, so each call shows exactly the batch passed in.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterex.model.RelatedReadBean;
import com.dalterex.news.R;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailRidingAdapter extends BaseAdapter {


    private Context mContext;
    List<RelatedReadBean> mArrayList = new ArrayList<RelatedReadBean>();
    public LiveDetailRidingAdapter(Context context){
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public RelatedReadBean getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = LayoutInflater.from(mContext).inflate(R.layout.reading_list_item,null);
        RelatedReadBean relatedReadBean  = mArrayList.get(position);
        TextView readingTv = (TextView) view.findViewById(R.id.reading_text);
        readingTv.setText(relatedReadBean.getTitle());
        return view;
    }


    /**
     * The list is cleared before the copy, so passing an empty list empties the adapter.
     */
    public  void addItems(List< RelatedReadBean> relatedReadBeans){
        mArrayList.clear();
        mArrayList.addAll(relatedReadBeans);
    }

}
