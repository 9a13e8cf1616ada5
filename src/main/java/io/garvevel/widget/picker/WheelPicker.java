package io.garvevel.widget.picker;

import adapters.PickerAdapter;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A row of wheels, one per component of its adapter. With cascading, choosing a row makes the
 * next wheel ask the adapter for its rows again.
 */
public class WheelPicker extends FrameLayout {
  private final WheelPickerDelegate delegate;

  public WheelPicker(Context context, WheelPickerStyle style, boolean cascading) {
    super(context);
    delegate = cascading
        ? new CascadingWheelPickerDelegate(this, context, style)
        : new PlainWheelPickerDelegate(this, context, style);
  }

  public void setAdapter(PickerAdapter adapter) {
    delegate.setAdapter(adapter);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    delegate.setListener(listener);
  }

  public int[] getSelectedIndices() {
    return delegate.getSelectedIndices();
  }

  public void setSelection(int component, int row) {
    delegate.setSelection(component, row);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    delegate.updateCameraOffsets();
  }

  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, int[] selectedIndices);
  }
}
