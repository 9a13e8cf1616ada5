package com.dalterex.news.common.widgets.zhcustom.banner;

/** Clicks, automatic turns and swipes of a Banner. */
public interface OnBannerListener {

    void OnBannerClick(int position, Object itemData);

    void OnAutoScroll(int position);

    void OnSwipeLeft(int position);

    void OnSwipeRight(int position);
}
