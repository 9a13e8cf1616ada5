/*
 * Operations a WheelPicker hands off to a delegate, which builds the wheels and tracks each
 * column's selection.
 */
package io.garvevel.widget.picker;

import adapters.PickerAdapter;

interface WheelPickerDelegate {
  void setListener(WheelPicker.OnItemSelectedListener listener);

  void setAdapter(PickerAdapter adapter);

  void reset();

  void updateCameraOffsets();

  int[] getSelectedIndices();

  void setSelection(int component, int index);
}
