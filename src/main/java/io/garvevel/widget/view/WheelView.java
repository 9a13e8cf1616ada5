package io.garvevel.widget.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * The picker's wheel: rows lie on a cylinder, turning away above and below the middle, and two
 * divider lines frame the selected row.
 */
public class WheelView extends AbsWheelView {
  private final Paint dividerPaint = new Paint();
  private final Camera camera = new Camera();
  private final Matrix matrix = new Matrix();
  private int cameraOffsetX;

  public WheelView(Context context) {
    super(context);
    dividerPaint.setStrokeWidth(2);
  }

  public void setDividerColor(int color) {
    dividerPaint.setColor(color);
    invalidate();
  }

  /** Moves the axis of the turn sideways, so the wheels of one picker turn as one cylinder. */
  public void setCameraOffsetX(int offsetX) {
    cameraOffsetX = offsetX;
    invalidate();
  }

  @Override
  protected void drawRow(Canvas canvas, View row, float left, float top) {
    float radius = getHeight() / 2f;
    // The distance from the middle is an arc on the cylinder; a quarter turn away is out of sight.
    double theta = (top + itemHeight / 2f - radius) / radius;
    if (Math.abs(theta) >= Math.PI / 2) {
      return;
    }
    float centerY = radius + (float) (radius * Math.sin(theta));
    float pivotX = getWidth() / 2f - cameraOffsetX;
    camera.save();
    camera.rotateX((float) -Math.toDegrees(theta));
    camera.getMatrix(matrix);
    camera.restore();
    matrix.preTranslate(-pivotX, -centerY);
    matrix.postTranslate(pivotX, centerY);
    canvas.save();
    canvas.concat(matrix);
    super.drawRow(canvas, row, left, centerY - itemHeight / 2f);
    canvas.restore();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float top = (getHeight() - itemHeight) / 2f;
    canvas.drawLine(0, top, getWidth(), top, dividerPaint);
    canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
  }
}
