package io.garvevel.widget.view;

import adapters.WheelAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical wheel of adapter rows. The row in the middle is the selected one; dragging scrolls
 * the rows, and on release the wheel settles on the row nearest the middle and reports it.
 */
public abstract class AbsWheelView extends ViewGroup {
  /** Rows in sight at once: the selected one and two on each side. */
  private static final int VISIBLE_ROWS = 5;

  private WheelAdapter adapter;
  private int selection;
  /** How far the rows are dragged up past the selected row, in pixels. */
  private float scrollOffset;
  private float lastY;
  protected int itemHeight;
  private int maxItemWidth;
  /** Row views drawn last time, handed back to the adapter to rebind. */
  private View[] rowViews = new View[VISIBLE_ROWS + 2];
  private OnItemSelectedListener listener;

  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      requestLayout();
      invalidate();
    }

    @Override
    public void onInvalidated() {
      onChanged();
    }
  };

  public AbsWheelView(Context context) {
    super(context);
    setWillNotDraw(false);
  }

  public void setAdapter(WheelAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    adapter.registerDataSetObserver(observer);
    rowViews = new View[VISIBLE_ROWS + 2];
    selection = 0;
    scrollOffset = 0;
    requestLayout();
    invalidate();
  }

  public WheelAdapter getAdapter() {
    return adapter;
  }

  public int getCount() {
    return adapter == null ? 0 : adapter.getCount();
  }

  /** Centres row index; the listener hears of it when the selection changes. */
  public void setSelection(int index) {
    boolean changed = index != selection;
    selection = index;
    scrollOffset = 0;
    invalidate();
    if (changed && listener != null) {
      listener.onItemSelected(this, index);
    }
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  /** The widest row as last measured. */
  public int getMaxItemWidth() {
    return maxItemWidth;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    View view = null;
    maxItemWidth = 0;
    itemHeight = 0;
    for (int row = 0; row < getCount(); row++) {
      view = obtainRow(row, view);
      view.measure(unspecified, unspecified);
      maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
      itemHeight = Math.max(itemHeight, view.getMeasuredHeight());
    }
    setMeasuredDimension(
        resolveSize(maxItemWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize(itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Rows are drawn, not laid out as children.
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (itemHeight == 0) {
      return;
    }
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    int first = selection + Math.round(scrollOffset / itemHeight) - rowViews.length / 2;
    for (int i = 0; i < rowViews.length; i++) {
      int row = first + i;
      if (row < 0 || row >= getCount()) {
        continue;
      }
      View view = rowViews[i] = obtainRow(row, rowViews[i]);
      view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
      view.layout(0, 0, width, itemHeight);
      float top = (getHeight() - itemHeight) / 2f + (row - selection) * itemHeight - scrollOffset;
      drawRow(canvas, view, getPaddingLeft(), top);
    }
  }

  /** Like a list, gives a row view without layout params (inflated without a root) the defaults. */
  private View obtainRow(int row, View convertView) {
    View view = adapter.getView(row, convertView, this);
    if (view.getLayoutParams() == null) {
      view.setLayoutParams(generateDefaultLayoutParams());
    }
    return view;
  }

  protected void drawRow(Canvas canvas, View row, float left, float top) {
    canvas.save();
    canvas.translate(left, top);
    row.draw(canvas);
    canvas.restore();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (itemHeight == 0 || getCount() == 0) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        // The first and last rows can come no further than the middle.
        scrollOffset = Math.max(-selection * itemHeight,
            Math.min((getCount() - 1 - selection) * itemHeight, scrollOffset + lastY - event.getY()));
        invalidate();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        setSelection(selection + Math.round(scrollOffset / itemHeight));
        break;
      default:
        break;
    }
    lastY = event.getY();
    return true;
  }

  public interface OnItemSelectedListener {
    void onItemSelected(AbsWheelView wheelView, int newIndex);
  }
}
