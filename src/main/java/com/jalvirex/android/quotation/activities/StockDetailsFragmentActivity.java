package com.jalvirex.android.quotation.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

/**
 * The stock a search result or the keyboard's input-complete opens: its name, code and market as
 * the search passes them.
 */
public class StockDetailsFragmentActivity extends BasicQuotationActivity {
    private TextView mStockTitle;

    @Override
    protected int initStatusBarColor() {
        return R.color.theme_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initData();
        initViews();
        setListeners();
    }

    @Override
    protected void findViews() {
        mStockTitle = new TextView(this);
        setContentView(mStockTitle);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        mStockTitle.setText(bundle.getString("stockName") + " " + bundle.getString("stockCode") + "."
                + bundle.getString("stockMarket"));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mList.remove(this);
    }
}
