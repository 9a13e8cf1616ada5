/*
 * Builds the picker's columns inside one centered LinearLayout that the constructor adds to the
 * WheelPicker. setAdapter discards any earlier columns and creates one WheelView per adapter
 * component, with a blank spacer on each side and an optional label after each wheel. Each wheel
 * is backed by a ComponentAdapter that forwards row counts and view creation or binding to the
 * PickerAdapter for its column. A wheel's selection event writes into selectedIndices, passes the
 * whole array to the external listener, and then calls the subclass hook. setSelection,
 * getSelectedIndices and updateCameraOffsets act on what the latest setAdapter built, so it must
 * run first.
 */
package io.garvevel.widget.picker;

import adapters.PickerAdapter;
import adapters.WheelAdapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import io.garvevel.widget.view.AbsWheelView;
import io.garvevel.widget.view.BorderLabelTextView;
import io.garvevel.widget.view.WheelView;

import java.util.LinkedList;
import java.util.List;

abstract class AbstractWheelPickerDelegate implements WheelPickerDelegate {
  /**
   * Wheels are kept in component order, so list index i is component i.
   */
  protected List<WheelView> wheelViews = new LinkedList<>();
  protected PickerAdapter adapter;
  protected WheelPickerStyle style;
  protected WheelPicker picker;
  protected Context context;

  private ViewGroup container;
  /**
   * Has one entry per component and is reallocated as all zeros by each setAdapter call.
   * getSelectedIndices and the listener receive this same array, not a copy.
   */
  protected int[] selectedIndices;
  /**
   * Read when a selection event fires, so it can be set before or after setAdapter.
   */
  protected WheelPicker.OnItemSelectedListener listener;

  public AbstractWheelPickerDelegate(WheelPicker picker, Context context, WheelPickerStyle style) {
    this.picker = picker;
    this.context = context;
    this.style = style;
    this.container = new LinearLayout(context);
    ((LinearLayout) container).setGravity(Gravity.CENTER);
    // The container is left out of the parent's saved and restored view state.
    container.setSaveFromParentEnabled(false);
    this.picker.addView(container);
  }

  private void addSpacer(ViewGroup root) {
    LayoutParams labelParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // With equal widths, only the wheels carry weight. Otherwise the spacers take weight 1 and
    // absorb the leftover width on both sides.
    if (!style.isEqualWidth()) {
      labelParams.weight = 1f;
    }
    BorderLabelTextView labelView = new BorderLabelTextView(context,
        style.getDividerColor(), style.getBackgroundColor());
    labelView.setPadding(24, 4, 0, 24);
    labelView.setTextSize(20);
    labelView.setTextColor(0xff333333);
    labelView.setGravity(Gravity.CENTER_VERTICAL);
    labelView.setLayoutParams(labelParams);
    labelView.setText(" ");
    root.addView(labelView);
  }

  @Override
  public void setListener(WheelPicker.OnItemSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void setAdapter(PickerAdapter adapter) {
    this.adapter = adapter;
    // Removes the old wheels, labels and spacers before the new set is built.
    container.removeAllViews();

    wheelViews = new LinkedList<>();
    int totalComponents = this.adapter.numberOfComponentsInWheelPicker(picker);
    selectedIndices = new int[totalComponents];

    // Blank spacer before the first wheel
    addSpacer(container);

    int componentIndex;
    for(componentIndex = 0; componentIndex < totalComponents; ++componentIndex) {
      ComponentAdapter signature = new ComponentAdapter(this.adapter, componentIndex);
      WheelView mainComponent = new WheelView(context);
      LayoutParams lp = new LayoutParams(
          style.isEqualWidth() ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      if (style.isEqualWidth()) {
        lp.weight = 1f;
      }
      mainComponent.setDividerColor(style.getDividerColor());
      mainComponent.setBackgroundColor(style.getBackgroundColor());
      mainComponent.setLayoutParams(lp);
      mainComponent.setAdapter(signature);
      // Starts at row 0, matching the zeroed entry in selectedIndices.
      mainComponent.setSelection(0);

      this.wheelViews.add(mainComponent);
      container.addView(mainComponent);

      // Optional label placed after the wheel
      String label = this.adapter.labelOfComponent(componentIndex);
      // A null or empty label adds no view, so the wheel is followed directly by the next wheel or
      // the closing spacer.
      if (!TextUtils.isEmpty(label)) {
        LayoutParams labelParams =
            new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        BorderLabelTextView labelView =
            new BorderLabelTextView(context,
                style.getDividerColor(), style.getBackgroundColor());
        labelView.setPadding(20, 4, 20, 4);
        labelView.setTextSize(20);
        labelView.setTextColor(0xff333333);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setLayoutParams(labelParams);
        labelView.setText(label);
        container.addView(labelView);
      }

      // A copy of the loop index that the anonymous listener can capture. The loop variable
      // changes, so it cannot be captured directly.
      final int cached = componentIndex;
      mainComponent.setOnItemSelectedListener(new AbsWheelView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AbsWheelView wheelView, int newIndex) {
          // The index is stored before notifying, so the listener sees the new value.
          selectedIndices[cached] = newIndex;
          if (listener != null) {
            listener.onItemSelected(picker, selectedIndices);
          }

          // The subclass hook runs after the external listener.
          onWheelItemSelected(wheelView, newIndex, cached);
        }
      });
    }

    // Blank spacer after the last wheel
    addSpacer(container);

    container.setBackgroundColor(style.getBackgroundColor());
  }

  /** Shifts each wheel's camera relative to the center of the whole picker. */
  @Override
  public void updateCameraOffsets() {
    if (wheelViews == null) {
      return;
    }

    int i, W = 0, w = 0, offset;

    // The first pass sums the widest item of each wheel into W. The second pass gives each wheel
    // half the distance from its own center to the center of the whole row. For widths 100, 60 and
    // 40, W is 200 and the offsets are (0+50-100)*0.5 = -25, (100+30-100)*0.5 = 15 and
    // (160+20-100)*0.5 = 40.
    for (i = 0; i < wheelViews.size(); i++) {
      w = wheelViews.get(i).getMaxItemWidth();
      W += w;
    }

    for (offset = 0, i = 0; i < wheelViews.size(); i++) {
      w = wheelViews.get(i).getMaxItemWidth();
      wheelViews.get(i).setCameraOffsetX((int) ((offset + w / 2 - W / 2) * 0.5));
      offset += w;
    }
  }

  abstract void onWheelItemSelected(AbsWheelView wheelView, int newIndex, int component);

  @Override
  public int[] getSelectedIndices() {
    return selectedIndices;
  }

  @Override
  public void setSelection(int componentIndex, int rowIndex) {
    // A component index out of range is ignored without an error.
    if (componentIndex < 0 || componentIndex >= wheelViews.size()) {
      return;
    }

    WheelView view = wheelViews.get(componentIndex);
    // A row outside 0 to count-1 is likewise ignored.
    if (rowIndex < 0 || rowIndex >= view.getCount()) {
      return;
    }

    view.setSelection(rowIndex);
  }

  /**
   * Presents a single column of the PickerAdapter as a WheelAdapter by fixing the component index.
   */
  private class ComponentAdapter extends WheelAdapter {
    private PickerAdapter adapter;
    private int component;

    ComponentAdapter(PickerAdapter adapter, int component) {
      this.adapter = adapter;
      this.component = component;
    }

    @Override
    public int getCount() {
      return this.adapter.numberOfRowsInComponent(component);
    }

    @Override
    public Object getItem(int i) {
      // Items are exposed only through getView, so there is no item object.
      return null;
    }

    @Override
    public long getItemId(int i) {
      // The row position doubles as the item id.
      return i;
    }

    @Override
    public View getView(int row, View view, ViewGroup parent) {
      // A recycled view is rebound in place. Otherwise the PickerAdapter inflates a new one.
      if (view != null) {
        this.adapter.onBindView(parent, view, row, component);
      } else {
        view = this.adapter.onCreateView(parent, row, component);
      }

      return view;
    }
  }

  /**
   * Writes four fields after the base view state and reads them back in the same order. If
   * writeToParcel and the Parcel constructor ever differ in order, restored values get mixed up.
   */
  static class SavedState extends View.BaseSavedState {
    private final String key;
    private final int position;
    private final int offset;
    private final int extra;

    private SavedState(Parcel in) {
      super(in);
      this.key = in.readString();
      this.position = in.readInt();
      this.offset = in.readInt();
      this.extra = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeString(this.key);
      out.writeInt(this.position);
      out.writeInt(this.offset);
      out.writeInt(this.extra);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

  }

}
