/*
 * Provides numbered rows for a WheelPicker. Each row shows minValue + step * row, and each column
 * gets the same sequence. New row views are inflated from a layout, and their TextView is cached
 * in a ViewHolder stored as the view tag. Recycled views are rebound through that holder instead
 * of being inflated again.
 */
package io.garvevel.widget.adapter;

import adapters.PickerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.garvevel.widget.picker.WheelPicker;

import com.dalterex.news.R;

public class NumericWheelAdapter extends PickerAdapter {
  private int minValue;
  private int maxValue;
  private int step;

  private LayoutInflater inflater;

  public NumericWheelAdapter(Context context) {
    // Defaults to 0 through 9 in steps of 1.
    this(context, 0, 9);
  }

  public NumericWheelAdapter(Context context, int minValue, int maxValue) {
    this(context, minValue, maxValue, 1);
  }

  public NumericWheelAdapter(Context context, int minValue, int maxValue, int step) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.step = step;
    // The inflater is fetched once here and reused for every row view.
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int numberOfComponentsInWheelPicker(WheelPicker wheelPicker) {
    // Reports two columns. Neither method uses the component index, so both columns show the same
    // numbers.
    return 2;
  }

  @Override
  public int numberOfRowsInComponent(int component) {
    // Floor of (max-min)/step plus 1, never below 1. For example, 0 to 9 step 1 gives 10 rows, labelled 0
    // to 9. A step of 0 throws ArithmeticException.
    return Math.max((maxValue - minValue) / step + 1, 1);
  }

  @Override
  public void onBindView(ViewGroup parent, View view, int row, int component) {
    Object tag = view.getTag();
    // A view whose tag is not a ViewHolder is left unchanged.
    if (tag instanceof ViewHolder) {
      ViewHolder holder = (ViewHolder) tag;
      // For example, min 5, step 5 and row 3 give the label "20".
      holder.label.setText(String.valueOf(minValue + step * row));
    }
  }

  @Override
  public View onCreateView(ViewGroup parent, int row, int component) {
    ViewHolder holder = new ViewHolder();
    // With a null parent, layout parameters from the layout's root element are not applied.
    View inflate = inflater.inflate(R.layout.default_text_item_layout, null);
    holder.label = inflate.findViewById(R.id.default_text_item);
    holder.label.setText(String.valueOf(minValue + step * row));
    // The holder stored here is what onBindView looks for when the view is recycled.
    inflate.setTag(holder);
    return inflate;
  }

  private static class ViewHolder {
    TextView label;
  }
}
