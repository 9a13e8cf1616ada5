/*
 * Base for tab fragment factories that caches each created fragment in a sparse array. The key is
 * the tab item's news channel id when it has a news channel, otherwise its position, and clear()
 * drops every cached entry.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.util.SparseArray;

import com.dalterex.news.app.BaseLayoutFragment;

public abstract class DefaultTabItemHolder implements TabItemHolder {

    protected SparseArray<BaseLayoutFragment> fragments = new SparseArray<>();

    /**
     * A later put with the same key replaces the earlier fragment, so two tabs that share a
     * channel id keep only the last one.
     */
    public void putFragment(TabItem item, BaseLayoutFragment fragment) {
        if (item.getmNewsChannel() != null) {
            fragments.put(item.getmNewsChannel().getId(), fragment);
        } else {
            fragments.put(item.getmPositon(), fragment);
        }
    }

    @Override
    public void clear() {
        fragments.clear();
    }

}
