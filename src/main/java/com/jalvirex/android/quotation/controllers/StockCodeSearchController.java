package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockCodeSearchActivity;
import com.jalvirex.android.quotation.activities.StockDetailsFragmentActivity;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The code search screen's events: cancel closes it, the clear-history button empties the
 * history, the clean icon empties the search text, a picked row is added to the history and opens
 * the stock, touching the search box shows the keyboard and touching the list hides it, scrolling
 * to the end loads the next page and swiping back closes the screen.
 */
public class StockCodeSearchController implements ListenerController, View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener, PullToRefreshListView.OnLoadListener,
        SwipeBackLinearLayout.OnSwipeBackListener {
    public static final int ON_CLICK = 7974913;
    public static final int ON_ITEM_CLICK = 7974916;
    public static final int ON_TOUCH = 7974917;
    public static final int ON_LOAD = 999;
    public static final int ON_SWIPE_BACK = 1000;

    private final StockCodeSearchActivity mActivity;
    private final StockCodeSearchServiceImpl mService;
    private PullToRefreshListView mListView;

    public StockCodeSearchController(StockCodeSearchActivity activity, StockCodeSearchServiceImpl service) {
        mActivity = activity;
        mService = service;
    }

    @Override
    public void register(int eventType, View view) {
        switch (eventType) {
            case ON_CLICK:
                view.setOnClickListener(this);
                break;
            case ON_ITEM_CLICK:
                ((ListView) view).setOnItemClickListener(this);
                break;
            case ON_TOUCH:
                view.setOnTouchListener(this);
                break;
            case ON_LOAD:
                mListView = (PullToRefreshListView) view;
                mListView.setOnLoadListener(this);
                break;
            case ON_SWIPE_BACK:
                ((SwipeBackLinearLayout) view).setOnSwipeBackListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            mActivity.finish();
        } else if (id == R.id.tv_clear_history) {
            mService.clearHistoryAll();
            mActivity.showHistoryListView(mService.getHistoryList());
        } else if (id == R.id.search_imageview_clean) {
            mActivity.getmSearchEdittext().setText("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CodeTableBean bean = (CodeTableBean) parent.getItemAtPosition(position);
        mService.insertHistory(position);
        Intent intent = new Intent(mActivity, StockDetailsFragmentActivity.class);
        intent.putExtra("stockName", bean.getName());
        intent.putExtra("stockCode", bean.getCode());
        intent.putExtra("stockMarket", bean.getMarket());
        intent.putExtra("stockType", "HK".equals(bean.getMarket()) ? "-2" : bean.getType() + "");
        mActivity.startActivity(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v instanceof EditText) {
                mActivity.getKeyboard().show();
            } else {
                mActivity.getKeyboard().dismiss();
            }
        }
        return false;
    }

    @Override
    public void onLoad() {
        mService.addCurrentPage();
        mService.getSearchList(mActivity.getEditContent(), mService.getmCurrentPage(), mService.getPageSize(),
                false, null, mActivity.getMarketType(), new ICallBack() {
                    @Override
                    public void successCallBack(Object result) {
                        mActivity.showSearchListView((ArrayList<CodeTableBean>) result);
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {
                        mListView.onLoadComplete();
                        ToastUtils.Toast(mActivity, "错误代码:" + errorCode + "\r\n错误信息:" + errorInfo);
                    }
                });
    }

    @Override
    public void onSwipeBack() {
        mActivity.finish();
    }
}
