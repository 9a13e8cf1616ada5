/*
 * Watches every touch event before the children get it, turning a two-finger pinch into one zoomIn
 * or zoomOut callback and two quick first-finger presses into a double-click callback.
 * dispatchTouchEvent keeps this state in mode, oldDist, clickCount and preClickTime. While mode is
 * ZOOM the events stop here, and otherwise they go on to the normal LinearLayout dispatch.
 * Callbacks go to the listeners set through the setters, and nothing is called while a listener is
 * null.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dalterex.news.common.custom.ZoomTouchRecyclerVIew;

/**
 * 实现双指放大缩小以及双击事件的LinearLayout
 */
public class ZoomTouchLinearlayout extends LinearLayout {
    //定义选项状态的常量
    private static final int NONE = 0;
    /**
     * DRAG only matters in that it is not ZOOM, so events still reach the children.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    //选项状态的初始化设置
    private int mode = NONE;
    //两点的距离
    float oldDist;
    //zoom（放大缩小的接口）
    private ZoomTouchRecyclerVIew.ZoomListener mZoomListener;
    //最基本的触发距离
    float zoomThreshold = 20;
    //zoomIn和zoomOut的最小触发距离（防抖）
    float zoomInThreshold = 20;
    /**
     * Change in finger spacing, in pixels from oldDist, needed before a zoom callback fires.
     */
    float zoomOutThreshold = 20;

    private ZoomTouchRecyclerVIew.DoubleClickListener mDoubleClickListener;

    //双击事件
    int clickCount;
    long preClickTime;
    /**
     * Milliseconds allowed between two ACTION_DOWN events for a double click.
     */
    public final static int DOUBLE_TIME = 400;

    public ZoomTouchLinearlayout(Context context) {
        super(context);
    }

    public ZoomTouchLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomTouchLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on each first-finger down. Example: downs at 1000 and 1300 ms are 300 apart, which is
     * under 400, so onDoubleClick fires and the count resets. A down at 1500 after one at 1000 is
     * too late and instead starts a new window from 1500.
     */
    private void performDoubleClick() {
        if (clickCount == 0) {//未点击状态
            preClickTime = System.currentTimeMillis();
            clickCount = 1;
        } else if (clickCount == 1) {//已有一次点击
            long currentTime = System.currentTimeMillis();
            if (currentTime - preClickTime < DOUBLE_TIME) {//小于双击时间
                //触发双击事件
                onDoubleClick();
                clickCount = 0;
                preClickTime = 0;
            } else {//大于双击时间
                //重置双击时间
                preClickTime = currentTime;
            }
        } else {//其他状态时重置
            clickCount = 0;
            preClickTime = 0;
        }
    }

    //计算两点距离
    private float spacing(MotionEvent event) {
        // Reads pointer indexes 0 and 1, so at least two fingers must be down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //放大
    private void zoomIn() {
        if (mZoomListener != null) {
            mZoomListener.zoomIn();
        }
    }

    //缩小
    private void zoomOut() {
        if (mZoomListener != null) {
            mZoomListener.zoomOut();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                performDoubleClick();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // This spacing is the baseline for later moves. If the fingers are no more than
                // zoomThreshold apart, mode stays unchanged.
                oldDist = spacing(event);
                if (oldDist > zoomThreshold) {
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    float newDist = spacing(event);
                    // Example: oldDist 100 and newDist 125 give distOut 25, which reaches 20, so
                    // spreading calls zoomOut. Closing to 75 gives distIn 25 and calls zoomIn.
                    // Resetting mode to NONE limits each pinch to one callback.
                    float distOut = newDist - oldDist;
                    if (distOut >= zoomOutThreshold) {
                        mode = NONE;
                        zoomOut();
                    }
                    float distIn = oldDist - newDist;
                    if (distIn >= zoomInThreshold) {
                        mode = NONE;
                        zoomIn();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
        }
        // Returning true consumes the event, so the children get nothing during an active pinch.
        if (mode == ZOOM) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void onDoubleClick() {
        if (mDoubleClickListener != null) {
            mDoubleClickListener.onDoubleClick();
        }
    }

    public void setDoubleClickListener(ZoomTouchRecyclerVIew.DoubleClickListener doubleClickListener) {
        mDoubleClickListener = doubleClickListener;
    }

    public void setZoomListener(ZoomTouchRecyclerVIew.ZoomListener ZoomListener) {
        mZoomListener = ZoomListener;
    }


    public interface DoubleClickListener {
        void onDoubleClick();
    }

    public interface ZoomListener {
        void zoomIn();

        void zoomOut();
    }

}
