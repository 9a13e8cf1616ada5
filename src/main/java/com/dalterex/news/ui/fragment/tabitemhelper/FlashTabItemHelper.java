/*
 * Builds a FlashFragmentNew for any tab item, passes the TabItem in its arguments under
 * "tab_item", and hands it to putFragment before returning it.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.os.Bundle;

import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.ui.fragment.FlashFragmentNew;

public class FlashTabItemHelper extends DefaultTabItemHolder {

    @Override
    public BaseLayoutFragment createFragment(TabItem tabItem) {
        FlashFragmentNew fragment = new FlashFragmentNew();

        Bundle bundle = new Bundle();
        bundle.putSerializable("tab_item", tabItem);
        fragment.setArguments(bundle);
        putFragment(tabItem, fragment);
        return fragment;
    }
}
