package com.dalterex.news.common.widgets.swapRecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * 把一行的布局和它的侧滑菜单包成一个 {@link SwipeMenuLayout}.
 */
public class SwapWrapperUtils {

    public static SwipeMenuLayout wrap(ViewGroup parent, int layoutId, SwipeMenuView menuView,
                                       Interpolator closeInterpolator, Interpolator openInterpolator) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SwipeMenuLayout(contentView, menuView, closeInterpolator, openInterpolator);
    }
}
