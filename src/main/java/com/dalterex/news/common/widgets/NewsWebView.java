/*
 * A WebView that passes the vertical scroll offset of each over-scroll to one optional callback,
 * after the platform has handled the over-scroll.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NewsWebView extends WebView {
    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onOveredScroll {
        void onOvered(int scrollY);
    }

    /**
     * Single callback slot: setting a new one replaces the old, and null turns reporting off.
     */
    onOveredScroll onOveredScroll = null;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onOveredScroll != null) {
            onOveredScroll.onOvered(scrollY);
        }
    }

    public void setOnOveredScroll(NewsWebView.onOveredScroll onOveredScroll) {
        this.onOveredScroll = onOveredScroll;
    }
}
