/*
 * Delegate whose selection hook and reset do nothing. A selection only updates the indices and
 * notifies the external listener.
 */
package io.garvevel.widget.picker;

import android.content.Context;

import io.garvevel.widget.view.AbsWheelView;

class PlainWheelPickerDelegate extends AbstractWheelPickerDelegate {

  public PlainWheelPickerDelegate(WheelPicker picker, Context context, WheelPickerStyle config) {
    super(picker, context, config);
  }

  @Override
  void onWheelItemSelected(AbsWheelView wheelView, int newIndex, int component) {
      /* no-op */
  }

  @Override
  public void reset() {
    /* no-op */
  }
}
