package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 头像加右下角身份小图标.
 */
public class IdentityImageView extends FrameLayout {
    private final ImageView bigCircleImageView;
    private final ImageView smallCircleImageView;

    public IdentityImageView(Context context) {
        this(context, null);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bigCircleImageView = new ImageView(context);
        bigCircleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bigCircleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        smallCircleImageView = new ImageView(context);
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        addView(smallCircleImageView, new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
    }

    public ImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public ImageView getSmallCircleImageView() {
        return smallCircleImageView;
    }
}
