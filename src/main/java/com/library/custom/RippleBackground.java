package com.library.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout that draws rings spreading out from its centre behind its children while the ripple
 * animation runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF4A90E2);
    }

    public void startRippleAnimation() {
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
            paint.setAlpha((int) (255 * (1f - fraction) * 0.4f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
