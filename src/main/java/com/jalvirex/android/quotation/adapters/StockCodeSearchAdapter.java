package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.aqf.bean.CodeTableBean;

import java.util.ArrayList;

/**
 * The rows of the code search: each stock's name, code and market.
 */
public class StockCodeSearchAdapter extends BaseAdapter {
    private final Context mContext;
    private ArrayList<CodeTableBean> mDataList = new ArrayList<>();

    public StockCodeSearchAdapter(Context context) {
        mContext = context;
    }

    public void setmDataList(ArrayList<CodeTableBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public CodeTableBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        CodeTableBean bean = mDataList.get(position);
        row.setText(bean.getName() + "  " + bean.getCode() + "." + bean.getMarket());
        return row;
    }
}
