package com.library.widget.slidehelper;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the user close a screen by dragging it off to the right from its left side: the screen's
 * content is moved into a panel that follows the finger and finishes the activity when let go far
 * or fast enough.
 */
public class SlideHelper {

    public static void attach(Activity activity, SlideConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SlidePanel) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        SlidePanel panel = new SlidePanel(activity, content, config);
        decor.addView(panel, 0);
    }

    static class SlidePanel extends FrameLayout {
        private final Activity activity;
        private final View content;
        private final SlideConfig config;
        private final ViewDragHelper dragHelper;
        private final ArgbEvaluator evaluator = new ArgbEvaluator();
        private float percent;

        SlidePanel(final Activity activity, View content, SlideConfig config) {
            super(activity);
            this.activity = activity;
            this.content = content;
            this.config = config;
            addView(content);
            setWillNotDraw(false);
            dragHelper = ViewDragHelper.create(this, config.sensitivity, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == SlidePanel.this.content;
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    percent = getWidth() == 0 ? 0 : (float) left / getWidth();
                    SlideConfig c = SlidePanel.this.config;
                    if (c.listener != null) c.listener.onSlideChange(percent);
                    if (c.primaryColor != -1 && c.secondaryColor != -1) {
                        activity.getWindow().setStatusBarColor((Integer) evaluator.evaluate(percent, c.primaryColor, c.secondaryColor));
                    }
                    invalidate();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    SlideConfig c = SlidePanel.this.config;
                    boolean close = xvel > c.velocityThreshold * getResources().getDisplayMetrics().density * 100
                            || (xvel >= 0 && percent > c.distanceThreshold);
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    SlideConfig c = SlidePanel.this.config;
                    if (c.listener != null) c.listener.onSlideStateChanged(state);
                    if (state != ViewDragHelper.STATE_IDLE) return;
                    if (SlidePanel.this.content.getLeft() == 0) {
                        if (c.listener != null) c.listener.onSlideOpened();
                    } else {
                        if (c.listener != null) c.listener.onSlideClosed();
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        private boolean inDragZone(MotionEvent ev) {
            return !config.edgeOnly || ev.getX() <= getWidth() * config.edgeSize;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !inDragZone(ev)) {
                return false;
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !inDragZone(ev)) {
                return false;
            }
            dragHelper.processTouchEvent(ev);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            float alpha = config.scrimStartAlpha + (config.scrimEndAlpha - config.scrimStartAlpha) * percent;
            if (content.getLeft() > 0) {
                canvas.save();
                canvas.clipRect(0, 0, content.getLeft(), getHeight());
                canvas.drawColor(Color.argb((int) (alpha * 255), Color.red(config.scrimColor),
                        Color.green(config.scrimColor), Color.blue(config.scrimColor)));
                canvas.restore();
            }
            super.dispatchDraw(canvas);
        }
    }
}
