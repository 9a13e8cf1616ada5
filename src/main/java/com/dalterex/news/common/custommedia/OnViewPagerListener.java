package com.dalterex.news.common.custommedia;

/**
 * Callbacks for setup completing, a position being released in a direction, and a position being
 * selected.
 */
public interface OnViewPagerListener {
  void onInitComplete();
  void onPageRelease(boolean isNext, int position);
  void onPageSelected(int position, boolean isBottom);
}
