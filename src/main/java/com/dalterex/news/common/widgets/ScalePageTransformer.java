/*
 * Scales each ViewPager page by its distance from the centre, from full size at position 0 down to
 * 0.85 at one page away or more.
 */
package com.dalterex.news.common.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    // 最大缩放比例
    public static final float MAX_SCALE = 1.0f;
    // 最小缩放比例
    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            position = -1;
        }

        // Position 0.5 gives scaleValue 0.5 and a scale of 0.925, while -2 is clamped to -1 and
        // gives 0.85.
        if (position > 1) {
            position = 1;
        }

        // 页面越靠近中间，scaleValue 越接近 1
        float scaleValue = position < 0 ? position + 1f : 1f - position;

        // scaleXY 的取值 0.85~1.0
        float scaleXY = MIN_SCALE + scaleValue * (MAX_SCALE - MIN_SCALE);

        view.setScaleX(scaleXY);
        view.setScaleY(scaleXY);
    }
}
