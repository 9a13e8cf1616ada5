/*
 * Watches touches in dispatchTouchEvent, before the RecyclerView or its children see them. It
 * reports two ACTION_DOWN events within 400 ms as a double click, and a two-finger pinch as one
 * zoomIn or zoomOut call. While a pinch is in ZOOM mode, events are consumed and not dispatched;
 * all other events pass through normally. Both listeners may be left unset.
 */
package com.dalterex.news.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ZoomTouchRecyclerVIew extends RecyclerView {

  private static final int NONE = 0;
  private static final int DRAG = 1;
  private static final int ZOOM = 2;
  private DoubleClickListener mDoubleClickListener;
  private ZoomListener mZoomListener;
  private int mode = NONE;

  float oldDist;

  long preClickTime;
  int clickCount;
  public final static int DOUBLE_TIME = 400;

  float zoomThreshold = 20f;
  float zoomInThreshold = 20f;
  float zoomOutThreshold = 20f;

  public ZoomTouchRecyclerVIew(Context context) {
    super(context);
  }

  public ZoomTouchRecyclerVIew(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZoomTouchRecyclerVIew(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Counts ACTION_DOWN events, not completed taps. Example: downs at 0 and 300 ms fire
   * onDoubleClick and reset the count, while downs at 0 and 500 ms restart the window at 500. The
   * default branch resets any out-of-range count.
   */
  private void performDoubleClick() {
    switch (clickCount) {
      case 0:
        preClickTime = System.currentTimeMillis();
        clickCount = 1;
        break;
      case 1:
        long currentTime = System.currentTimeMillis();
        if (currentTime - preClickTime < DOUBLE_TIME) {
          onDoubleClick();
          clickCount = 0;
          preClickTime = 0;
        } else {
          preClickTime = currentTime;
        }
        break;
      default:
        clickCount = 0;
        preClickTime = 0;
        break;
    }
  }

  private float spacing(MotionEvent event) {
    float xSpacing = event.getX(0) - event.getX(1);
    float ySpacing = event.getY(0) - event.getY(1);
    return (float) Math.sqrt(xSpacing * xSpacing + ySpacing * ySpacing);
  }

  public interface ZoomListener {
    void zoomIn();

    void zoomOut();
  }

  public interface DoubleClickListener {

    void onDoubleClick();
  }

  private void zoomIn() {
    if (mZoomListener != null) {
      mZoomListener.zoomIn();
    }
  }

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
      case MotionEvent.ACTION_MOVE:
        if (mode == ZOOM) {
          float distSpaceNew = spacing(event);
          // Both thresholds are 20 px: spreading the fingers by 20 calls zoomOut, and closing them
          // by 20 calls zoomIn. The mode is reset before the callback, so one pinch gives one call
          // until another pointer goes down.
          if (distSpaceNew - oldDist >= zoomOutThreshold) {
            mode = NONE;
            zoomOut();
          }
          if (oldDist - distSpaceNew >= zoomInThreshold) {
            mode = NONE;
            zoomIn();
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        mode = NONE;
        break;
      case MotionEvent.ACTION_POINTER_UP:
        mode = NONE;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // A second pointer more than 20 px from the first starts zoom mode.
        oldDist = spacing(event);
        if (oldDist > zoomThreshold) {
          mode = ZOOM;
        }
        break;
    }
    switch (mode) {
      case ZOOM:
        // Returning true without dispatching keeps the pinch away from scrolling and from the
        // children.
        return true;
      case NONE:
      default:
        return super.dispatchTouchEvent(event);
    }
  }

  public void onDoubleClick() {
    if (mDoubleClickListener != null) {
      mDoubleClickListener.onDoubleClick();
    }
  }

  public void setDoubleClickListener(DoubleClickListener doubleClickListener) {
    mDoubleClickListener = doubleClickListener;
  }

  public void setZoomListener(ZoomListener zoomListener) {
    mZoomListener = zoomListener;
  }
}
