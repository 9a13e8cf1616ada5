package com.dalterex.news.ui.fragment;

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
     * True only after views are bound and the list is scrolled to offset 0. It is false before the
     * field is set.
     */
    public boolean isAtTop() {
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0;
    }
}
