/*
 * A fragment that inflates main_tab_find_child; isAtTop reports whether its list has a vertical
 * scroll offset of zero, and false when no RecyclerView is held.
 */
package com.dalterex.news.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;

public class PagerFragment extends NBaseFragment{
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_find_child;
    }
    public boolean isAtTop() {
        return recyclerView != null && (recyclerView.computeVerticalScrollOffset() == 0);
    }

}
