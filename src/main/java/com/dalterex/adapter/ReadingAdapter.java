/*
 * Backs a list of related-reading titles. addItems either prepends or appends beans to the shared
 * array. getView inflates a row once and reuses it through its ViewHolder tag. It then sets the
 * title and picks the text color from the night-mode preference, which it reads on every bind.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalterex.model.RelatedReadBean;
import com.dalterex.news.R;
import com.dalterex.ui.FontTextView;
import com.dalterex.utils.SharedPrefsUtil;

import java.util.ArrayList;

public class ReadingAdapter extends BaseAdapter {

    private ArrayList<RelatedReadBean> array = new ArrayList<RelatedReadBean>();
    private Context mContext;
    private Boolean mIsNightMode ;

    public ReadingAdapter(Context context){
         mContext = context;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public RelatedReadBean getItem(int position) {
        return array.get(position);
    }

    /**
     * dataType 0 inserts the batch at index 0 and keeps the batch's own order, so adding [C,D] to
     * [A,B] gives [C,D,A,B]; any other value appends. The view is not notified here, so the caller
     * has to trigger the refresh.
     */
    public void addItems(ArrayList<RelatedReadBean> lists ,int dataType){
        if(dataType == 0){
            array.addAll(0, lists);
        }else {
            array.addAll(lists);
        }

    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The preference is read on each bind rather than once in the constructor, so a theme
        // switch shows as soon as rows are redrawn.
        mIsNightMode = SharedPrefsUtil.getBoolean(mContext, "isNightMode",false);
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.related_reading,null);
            holder.relatedRead = (FontTextView)convertView.findViewById(R.id.related_read_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is set on both branches because a recycled row still holds the previous item's
        // title.
        holder.relatedRead.setText(array.get(position).getTitle());
        if (mIsNightMode){
            holder.relatedRead.setTextColor(Color.parseColor("#98a6b2"));
        }else {
            holder.relatedRead.setTextColor(Color.parseColor("#565656"));
        }

        return convertView;
    }

    public class  ViewHolder{
        public FontTextView relatedRead;
    }
}
