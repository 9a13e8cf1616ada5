package com.dalterex.news.common.tool.util;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

/**
 * 列表底部加载状态 (LoadingFooter) 的设置与读取; 列表的 adapter 须是 HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /**
     * 设置底部状态. 内层条目不足一页时不加 footer.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        setFooterViewState(instance, recyclerView, pageSize, state, errorListener, null);
    }

    /**
     * 同上, endText 不为空时作为"到底了"的提示文字.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener, String endText) {
        if (instance == null || instance.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footerView;
        if (adapter.getFooterViewsCount() > 0) {
            footerView = (LoadingFooter) adapter.getFooterView();
        } else {
            footerView = new LoadingFooter(instance);
            adapter.addFooterView(footerView);
        }
        footerView.setState(state);
        if (state == LoadingFooter.State.NetWorkError) {
            footerView.setOnClickListener(errorListener);
        }
        if (endText != null) {
            footerView.setmEndText(endText);
        }
        if (state == LoadingFooter.State.Loading) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (adapter.getFooterViewsCount() > 0) {
                return ((LoadingFooter) adapter.getFooterView()).getState();
            }
        }
        return LoadingFooter.State.Normal;
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (adapter.getFooterViewsCount() > 0) {
                ((LoadingFooter) adapter.getFooterView()).setState(state);
            }
        }
    }
}
