/*
 * After a wheel's selection changes, tells the following wheel's adapter that its data changed.
 * That wheel then asks the PickerAdapter again for its rows and views. Reset does nothing here.
 */
package io.garvevel.widget.picker;

import android.content.Context;

import io.garvevel.widget.view.AbsWheelView;
import io.garvevel.widget.view.WheelView;

public class CascadingWheelPickerDelegate extends AbstractWheelPickerDelegate {
  public CascadingWheelPickerDelegate(WheelPicker picker, Context context, WheelPickerStyle config) {
    super(picker, context, config);
  }

  @Override
  void onWheelItemSelected(AbsWheelView wheelView, int newIndex, int component) {
    // The last wheel has no successor, so nothing is refreshed for it.
    if (component < wheelViews.size() - 1) {
      WheelView nextWheelView = wheelViews.get(component + 1);
      nextWheelView.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public void reset() {

  }
}
