package com.dalterex.news.common.player.component;

import android.content.Context;
import android.widget.TextView;

/**
 * Title above a landscape video on the vertical video screen. A portrait video fills the page
 * and needs no title there.
 */
public class TopTitleView extends BaseComponent {

    private final TextView titleText;
    private boolean needShow;
    private int sourceType;

    public TopTitleView(Context context) {
        super(context);
        titleText = new TextView(context);
        addView(titleText);
        setVisibility(GONE);
    }

    public void setTitle(String title, int width, int height, int sourceType) {
        titleText.setText(title);
        this.sourceType = sourceType;
        needShow = width > height;
        setVisibility(needShow ? VISIBLE : GONE);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isNeedShow() {
        return needShow;
    }
}
