package com.library.widget.loadmorerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 给包着 {@link HeaderAndFooterRecyclerViewAdapter} 的 RecyclerView 加减 header / footer.
 */
public class RecyclerViewUtils {

    private static HeaderAndFooterRecyclerViewAdapter wrapper(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            return (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        }
        return null;
    }

    /** 只保留一个 header: 已有 header 时不再添加 */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter != null && adapter.getHeaderViewsCount() == 0) {
            adapter.addHeaderView(view);
        }
    }

    public static void addHeader(RecyclerView recyclerView, View view) {
        setHeaderView(recyclerView, view);
    }

    public static void addHeaderView(RecyclerView recyclerView, View view) {
        setHeaderView(recyclerView, view);
    }

    public static void setHeader(RecyclerView recyclerView, View view) {
        setHeaderView(recyclerView, view);
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter != null && adapter.getFooterViewsCount() == 0) {
            adapter.addFooterView(view);
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter != null && adapter.getFooterViewsCount() > 0) {
            adapter.removeFooterView(adapter.getFooterView());
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter != null && adapter.getHeaderViewsCount() > 0) {
            adapter.removeAllHeaderViews();
        }
    }

    public static void removeHeader(RecyclerView recyclerView) {
        removeHeaderView(recyclerView);
    }

    public static void removeHeaders(RecyclerView recyclerView) {
        removeHeaderView(recyclerView);
    }

    public static void removeAllHeaders(RecyclerView recyclerView) {
        removeHeaderView(recyclerView);
    }

    public static void removeAllHeaderViews(RecyclerView recyclerView) {
        removeHeaderView(recyclerView);
    }

    public static void clearHeaders(RecyclerView recyclerView) {
        removeHeaderView(recyclerView);
    }

    /** 去掉 header 后的条目位置 */
    public static int getItemPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        HeaderAndFooterRecyclerViewAdapter adapter = wrapper(recyclerView);
        int headers = adapter != null ? adapter.getHeaderViewsCount() : 0;
        return holder.getLayoutPosition() - headers;
    }
}
