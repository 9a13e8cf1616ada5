package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半透明的黑色遮罩, 只在 [top, bottom] (屏幕坐标) 这一段留出透明窗口, 突出正在播放的视频.
 */
public class MaskView extends View {
    private final Paint paint = new Paint();
    private int maskTop;
    private int maskBottom;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#99000000"));
    }

    public void changeMaskLocation(int top, int bottom) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        maskTop = top - location[1];
        maskBottom = bottom - location[1];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), Math.max(0, maskTop), paint);
        canvas.drawRect(0, Math.min(getHeight(), maskBottom), getWidth(), getHeight(), paint);
    }
}
