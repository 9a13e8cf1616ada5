/*
 * Factory contract for building a page fragment per tab item and dropping cached ones.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import com.dalterex.news.app.BaseLayoutFragment;

public interface TabItemHolder {

    BaseLayoutFragment createFragment(TabItem tabItem);

    void clear();

}
