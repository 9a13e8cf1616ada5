/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so subclasses can
 * override just the ones they need.
 */
package com.dalterex.news.common.impl;

import androidx.viewpager.widget.ViewPager;

public class OnPageChangeImpl implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滑动时
    }

    @Override
    public void onPageSelected(int position) {
        // 切换页面时
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // ViewPager滚动
    }
}
