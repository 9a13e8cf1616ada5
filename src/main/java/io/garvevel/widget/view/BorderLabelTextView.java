package io.garvevel.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A label between the wheels, on their background, that carries their two divider lines across
 * so the selected rows read as one band.
 */
public class BorderLabelTextView extends TextView {
  private final Paint dividerPaint = new Paint();

  public BorderLabelTextView(Context context, int dividerColor, int backgroundColor) {
    super(context);
    dividerPaint.setColor(dividerColor);
    dividerPaint.setStrokeWidth(2);
    setBackgroundColor(backgroundColor);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // A row of the wheels is one line of text and its padding, centred like this label.
    float half = getLineHeight() / 2f + getPaddingTop();
    canvas.drawLine(0, getHeight() / 2f - half, getWidth(), getHeight() / 2f - half, dividerPaint);
    canvas.drawLine(0, getHeight() / 2f + half, getWidth(), getHeight() / 2f + half, dividerPaint);
  }
}
