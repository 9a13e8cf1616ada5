/*
 * Text view drawn as a round badge: a filled inner circle in a state-dependent color, an outline
 * ring, centered text and a round-capped arc showing progress out of 100. start() resets progress
 * for the current ProgressType and posts tickRunnable. The runnable moves progress one step per
 * tick, reports each in-range value with listenerId, and reposts itself until progress leaves
 * 0..100.
 */
package com.dalterex.videoplay.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import res.values.attrs.Styleable;

public class NewCircleTextProgressbar extends AppCompatTextView {

  private static final int IN_CIRCLE_COLOR_DEFAULT = Color.TRANSPARENT;
  private static final int OUT_LINE_COLOR_DEFAULT = Color.BLACK;
  private static final int OUT_LINE_WIDTH_DEFAULT = 2;
  private static final int PROGRESS_COLOR_DEFAULT = Color.BLUE;
  private static final int PROGRESS_RADIUS_DEFAULT = 8;
  private static final int PROGRESS_MAX_DEFAULT = 100;

  private ColorStateList inCircleColorStates = ColorStateList.valueOf(IN_CIRCLE_COLOR_DEFAULT);
  private int inCircleColor;
  private int outLineColor = OUT_LINE_COLOR_DEFAULT;
  private int outLineWidth = OUT_LINE_WIDTH_DEFAULT;
  private int progressColor = PROGRESS_COLOR_DEFAULT;
  private int progressLineWidth = PROGRESS_RADIUS_DEFAULT;

  private Paint circlePaint = new Paint();
  private RectF arcRect = new RectF();

  private int progress = PROGRESS_MAX_DEFAULT;
  private ProgressType progressType = ProgressType.COUNT_BACK;
  /**
   * Each tick waits timeMillis / 100, so the default 3000 ms gives 30 ms per step.
   */
  private long timeMillis = DateUtils.SECOND_IN_MILLIS * 3;

  public NewCircleTextProgressbar(Context context) {
    this(context, null);
  }

  /**
   * Scales by densityDpi / 160 and truncates: 8 dp at 480 dpi gives 24 px.
   */
  public static int dpToPx(Context context, float dp) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return (int) (dp * (metrics.densityDpi / 160f));
  }

  public interface CountdownProgressListener {
    void onProgress(int what, int progress);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    circlePaint.setAntiAlias(true);
    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.NewCircleTextProgressbar);
    // Attributes are read by index: 1 is the inner color list, 2 the outline color, 4 the progress
    // color, 3 the outline width and 0 the arc width. A missing color or outline width yields 0,
    // replacing the field defaults.
    if (a.hasValue(1)) {
      inCircleColorStates = a.getColorStateList(1);
    } else {
      inCircleColorStates = ColorStateList.valueOf(IN_CIRCLE_COLOR_DEFAULT);
    }
    inCircleColor = inCircleColorStates.getColorForState(getDrawableState(),
      IN_CIRCLE_COLOR_DEFAULT);
    outLineColor = a.getColor(2,
      0);
    progressColor = a.getColor(4,
      0);
    // The size read from the attribute is already in pixels; only the default is scaled.
    outLineWidth = a.getDimensionPixelSize(3,
      0);
    progressLineWidth =
      a.getDimensionPixelSize(0,
        dpToPx(getContext(), PROGRESS_RADIUS_DEFAULT));
    a.recycle();
  }

  private void resetProgress() {
    switch (progressType) {
      case COUNT:
        progress = 0;
        break;
      case COUNT_BACK:
        progress = PROGRESS_MAX_DEFAULT;
        break;
    }
  }

  /**
   * Redraws only when the new drawable state resolves to a different color.
   */
  private void updateInCircleColor() {
    int colorForState = inCircleColorStates.getColorForState(getDrawableState(),
      IN_CIRCLE_COLOR_DEFAULT);
    if (inCircleColor != colorForState) {
      inCircleColor = colorForState;
      invalidate();
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    updateInCircleColor();
  }

  public int getProgress() {
    return progress;
  }

  public ProgressType getProgressType() {
    return progressType;
  }

  public long getTimeMillis() {
    return timeMillis;
  }

  public enum ProgressType {
    COUNT,
    COUNT_BACK
  }

  /**
   * Id given to setCountdownProgressListener and passed back as the first argument of every
   * onProgress call.
   */
  private int listenerId = 0;
  private CountdownProgressListener countdownListener;

  final Rect drawingRect = new Rect();

  public NewCircleTextProgressbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    // The three-argument constructor has already read the attributes, and this call reads the same
    // attrs again.
    initAttributes(context, attrs);
  }

  public NewCircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  /**
   * Keeps progress within 0..100, so 150 becomes 100 and -5 becomes 0.
   */
  private int clampProgress(int progress) {
    if (progress > PROGRESS_MAX_DEFAULT) {
      progress = PROGRESS_MAX_DEFAULT;
    } else if (progress < 0) {
      progress = 0;
    }
    return progress;
  }

  @Override protected void onDraw(Canvas canvas) {
    getDrawingRect(drawingRect);
    int realHeight = drawingRect.height();
    int realWidth = drawingRect.width();
    // Half of the smaller side, divided as integers: a 101 x 80 view gives 40.
    float radius = (realHeight > realWidth ? realWidth : realHeight) / 2;
    int colorForState = inCircleColorStates.getColorForState(getDrawableState(),
      IN_CIRCLE_COLOR_DEFAULT);

    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(colorForState);
    // The outline stroke below is centered at radius - outLineWidth / 2. With radius 40 and width
    // 2, the fill reaches 38 and the ring covers 38 to 40.
    canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth,
      circlePaint);

    circlePaint.setStyle(Paint.Style.STROKE);
    circlePaint.setStrokeWidth(outLineWidth);
    circlePaint.setColor(outLineColor);
    canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth / 2,
      circlePaint);

    TextPaint textPaint = getPaint();
    textPaint.setColor(getCurrentTextColor());
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Paint.Align.CENTER);
    // ascent is negative, so subtracting half of descent + ascent centers the glyph box
    // vertically.
    float baselineY =
      drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;

    canvas.drawText(getText().toString(), drawingRect.centerX(), baselineY, textPaint);

    circlePaint.setColor(progressColor);
    circlePaint.setStyle(Paint.Style.STROKE);
    circlePaint.setStrokeWidth(progressLineWidth);
    circlePaint.setStrokeCap(Paint.Cap.ROUND);
    // Insetting by half of both stroke widths keeps the round-capped arc inside the view.
    int deviation = outLineWidth + progressLineWidth;
    arcRect.set(drawingRect.left + deviation / 2,
      drawingRect.top + deviation / 2,
      drawingRect.right - deviation / 2,
      drawingRect.bottom - deviation / 2);
    // The arc starts at the right side and sweeps clockwise using integer math, so progress 25
    // gives 90 degrees.
    canvas.drawArc(arcRect, 0, (360 * progress / PROGRESS_MAX_DEFAULT), false,
      circlePaint);
  }

  public void setCountdownProgressListener(int what, CountdownProgressListener countdownListener) {
    this.listenerId = what;
    this.countdownListener = countdownListener;
  }

  public void setInCircleColor(int color) {
    this.inCircleColorStates = ColorStateList.valueOf(color);
    invalidate();
  }

  public void setOutLineColor(int outLineColor) {
    this.outLineColor = outLineColor;
    invalidate();
  }

  public void setOutLineWidth(int outLineWidth) {
    this.outLineWidth = outLineWidth;
    invalidate();
  }

  public void setProgress(int progress) {
    this.progress = clampProgress(progress);
    invalidate();
  }

  public void setProgressColor(int progressColor) {
    this.progressColor = progressColor;
    invalidate();
  }

  public void setProgressLineWidth(int progressLineWidth) {
    this.progressLineWidth = progressLineWidth;
    invalidate();
  }

  public void setProgressType(ProgressType progressType) {
    this.progressType = progressType;
    resetProgress();
    invalidate();
  }

  public void setTimeMillis(long timeMillis) {
    this.timeMillis = timeMillis;
    invalidate();
  }

  /**
   * Starts the ticks from the type's starting value.
   */
  public void start() {
    resetProgress();
    post(tickRunnable);
  }

  private Runnable tickRunnable = new Runnable() {
    @Override public void run() {
      // Removes any other pending post of this runnable, so calling start again leaves only one
      // chain of ticks.
      removeCallbacks(this);
      switch (progressType) {
        case COUNT:
          progress++;
          break;
        case COUNT_BACK:
          progress--;
          break;
      }
      // Leaving the range ends the run: progress is clamped back, and nothing is notified, redrawn
      // or reposted. Starting from 100, COUNT_BACK therefore reports 99 down to 0.
      if (progress < 0 || progress > PROGRESS_MAX_DEFAULT) {
        progress = clampProgress(progress);
      } else {
        if (countdownListener != null) {
          countdownListener.onProgress(listenerId, progress);
        }
        invalidate();
        postDelayed(this, timeMillis / 100);
      }
    }
  };
}
