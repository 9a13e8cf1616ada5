package com.dalterex.news.common.calendar_develop;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Load-more footer of the financial calendar list.
 */
public class MyFootView extends LinearLayout {

    public MyFootView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        TextView text = new TextView(context);
        text.setText("加载更多");
        addView(text);
    }
}
