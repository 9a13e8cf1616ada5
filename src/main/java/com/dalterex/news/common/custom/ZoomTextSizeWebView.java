/*
 * Turns a two-finger pinch on a WebView into a single zoomIn or zoomOut callback, and passes other
 * touches on to WebView.
 */
package com.dalterex.news.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 增大缩小字号主要靠在onTouchEvent接口内进行逻辑计算。
 */

public class ZoomTextSizeWebView extends WebView {
  private static final int NONE = 0;
  private static final int DRAG = 1;
  private static final int ZOOM = 2;
  private ZoomListener mZoomListener;
  private int mode = NONE;
  float oldDist;
  float zoomThreshold = 20f;
  float zoomInThreshold = 60f;
  float zoomOutThreshold = 100f;

  public interface ZoomListener {
    void zoomIn();

    void zoomOut();
  }

  public ZoomTextSizeWebView(Context context) {
    super(context);
  }

  public ZoomTextSizeWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZoomTextSizeWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private float spacing(MotionEvent event) {
    float xSpacing = event.getX(0) - event.getX(1);
    float ySpacing = event.getY(0) - event.getY(1);
    return (float) Math.sqrt(xSpacing * xSpacing + ySpacing * ySpacing);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        mode = DRAG;
        break;
      case MotionEvent.ACTION_MOVE:
        if (mode == ZOOM) {
          float distSpaceNew = spacing(event);
          // Spreading the fingers at least 100 px past the starting gap calls zoomOut, and closing
          // them by 60 px calls zoomIn. Either one resets the mode, so a pinch fires once until
          // another pointer goes down. A listener must be set before such a pinch.
          if (distSpaceNew - oldDist >= zoomOutThreshold) {
            mZoomListener.zoomOut();
            mode = NONE;
          }
          if (oldDist - distSpaceNew >= zoomInThreshold) {
            mZoomListener.zoomIn();
            mode = NONE;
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
        // Measured between the first two pointers when a second one goes down; a gap of 20 px or
        // less does not start zoom mode.
        oldDist = spacing(event);
        if (oldDist > zoomThreshold) {
          mode = ZOOM;
        }
        break;
    }
    // Every event returns true, and WebView gets it unless the mode is ZOOM; DRAG behaves like
    // NONE here.
    switch (mode) {
      case ZOOM:
        break;
      case NONE:
      default:
        super.onTouchEvent(event);
        break;
    }
    return true;
  }

  public void setZoomListener(ZoomListener zoomListener) {
    mZoomListener = zoomListener;
  }
}
