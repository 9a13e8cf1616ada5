/*
 * Gives empty bodies for all three TabLayout tab callbacks, so a subclass overrides only the ones
 * it needs.
 */
package com.dalterex.news.common.impl;

import com.google.android.material.tabs.TabLayout;

/**
 * 默认实现
 */

public class OnTabSelectedImpl implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
