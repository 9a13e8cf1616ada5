package com.dalterex.news.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Load-more footer of the feed lists, set as the custom footer of an XRefreshView.
 */
public class CustomRefreshFoot extends LinearLayout {

    public CustomRefreshFoot(Context context) {
        this(context, null);
    }

    public CustomRefreshFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        TextView text = new TextView(context);
        text.setText("加载更多");
        addView(text);
    }
}
