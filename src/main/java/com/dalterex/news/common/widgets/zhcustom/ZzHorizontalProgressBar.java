package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of a vote's share: a background, a filled part for the progress (out of
 * 1000, i.e. a percentage with one decimal times ten) and an optional border.
 */
public class ZzHorizontalProgressBar extends View {

    private static final int MAX = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.RED;
    private int borderColor = Color.GRAY;
    private boolean drawBorder;
    private boolean openGradient;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(24);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    public void setOpenGradient(boolean openGradient) {
        this.openGradient = openGradient;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * progress / (float) MAX;
        if (openGradient) {
            paint.setShader(new LinearGradient(0, 0, rect.right, 0, bgColor, progressColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(progressColor);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (drawBorder) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
