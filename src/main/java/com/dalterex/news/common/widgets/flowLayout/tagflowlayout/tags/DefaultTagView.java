package com.dalterex.news.common.widgets.flowLayout.tagflowlayout.tags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 默认的标签样式: 灰底圆角, 单行.
 */
public class DefaultTagView extends AppCompatTextView {

    public DefaultTagView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F4F4F4"));
        bg.setCornerRadius(14 * density);
        setBackground(bg);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int h = (int) (12 * density);
        int v = (int) (5 * density);
        setPadding(h, v, h, v);
    }
}
