package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 时、分两列的选择器.
 */
public class TimePicker extends LinearLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final String[] hours = new String[24];
    private final String[] minutes = new String[60];
    private OnTimeChangedListener listener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format("%02d", i);
        }
        for (int i = 0; i < 60; i++) {
            minutes[i] = String.format("%02d", i);
        }
        hourPicker = createPicker(context, hours);
        minutePicker = createPicker(context, minutes);
    }

    private NumberPicker createPicker(Context context, String[] values) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                notifyChanged();
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void notifyChanged() {
        if (listener != null) {
            int hour = hourPicker.getValue();
            int minute = minutePicker.getValue();
            listener.onTimeChanged(hour, hours[hour], minute, minutes[minute]);
        }
    }

    public void initSelection(int hourIndex, int minuteIndex) {
        hourPicker.setValue(hourIndex);
        minutePicker.setValue(minuteIndex);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int hourSelectIndex, String hourSelectText, int minSelectIndex, String minSelectText);
    }
}
