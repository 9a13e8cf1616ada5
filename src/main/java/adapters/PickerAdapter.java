package adapters;

import android.view.View;
import android.view.ViewGroup;

import io.garvevel.widget.picker.WheelPicker;

/**
 * Feeds a WheelPicker: how many wheels (components) it has, how many rows each holds, the view of
 * each row, and an optional label shown after each wheel.
 */
public abstract class PickerAdapter {
  public abstract int numberOfComponentsInWheelPicker(WheelPicker wheelPicker);

  public abstract int numberOfRowsInComponent(int component);

  public abstract View onCreateView(ViewGroup parent, int row, int component);

  /** Puts row's content into a view that onCreateView made for another row. */
  public abstract void onBindView(ViewGroup parent, View view, int row, int component);

  /** No label unless an adapter names one. */
  public String labelOfComponent(int component) {
    return null;
  }
}
