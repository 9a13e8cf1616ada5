package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog listing the playback speeds; tapping one reports it and closes the dialog. The
 * speed in use is shown selected.
 */
public class SpeedBottomDialog extends Dialog {

    private static final String[] SPEEDS = {"0.75x", "1.0x", "1.25x", "1.5x", "2.0x"};

    public interface ClickListener {
        void clickSpeed(String speed);
    }

    private final boolean isAudio;
    private final LinearLayout list;
    private ClickListener clickListener;

    public SpeedBottomDialog(Context context, boolean isAudio) {
        super(context);
        this.isAudio = isAudio;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String speed : SPEEDS) {
            TextView item = new TextView(context);
            item.setText(speed);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.clickSpeed(speed);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(list);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Marks the speed now in use, e.g. "1.25x". */
    public void setPickerStrings(String current) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i);
            item.setSelected(item.getText().toString().equals(current));
        }
    }

    public boolean isAudio() {
        return isAudio;
    }
}
