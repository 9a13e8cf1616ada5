/*
 * TextView that always reports itself as focused. TextView starts a marquee only for a focused or
 * selected view, so marquee scrolling runs here without taking real focus.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView {


    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }

    /**
     * Returns true whatever the real focus state, for every caller that asks.
     */
    @Override

    public boolean isFocused() {

        return true;

    }

}
