/*
 * Fragment with a fixed layout whose isAtTop check finds the first RecyclerView in its view tree
 * and reports whether its vertical scroll offset is zero.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;

public class RecyclerListFragment extends BaseLayoutFragment {

    private RecyclerView recyclerView;

    public RecyclerListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    /**
     * True only when the fragment's view holds a list scrolled to offset 0. It is false before the
     * view exists.
     */
    public boolean isAtTop() {
        View view = getView();
        // The field is refreshed on every call, so a replaced view is picked up.
        recyclerView = view != null ? findRecyclerView(view) : null;
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0;
    }

    /**
     * Depth-first in child order: returns the view itself if it is a RecyclerView, otherwise the
     * first match among its descendants, or null.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
