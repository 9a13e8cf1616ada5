package com.dalterex.news.common.tool.util;

import android.view.View;

public class ViewUtil {
    /**
     * 未显示前先量出视图的大小; which 为 "height" 时返回高度, 否则返回宽度.
     */
    public static int measure(View view, String which) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return "height".equals(which) ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }
}
