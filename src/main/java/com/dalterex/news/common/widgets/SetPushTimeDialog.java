/*
 * Presents a full-width time picker dialog at the bottom of the screen that starts at the given
 * hour and minute indices. It keeps the latest selection as the picker reports changes, and on
 * submit passes that selection to a SureClickListener before dismissing. Cancel dismisses the
 * dialog without any callback.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.open.douyin.R;
import com.dalterex.news.common.widgets.zhcustom.TimePicker;

public class SetPushTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private SureClickListener clickListener;


    private int hourSelectIndex;
    private int minSelectIndex;

    public SetPushTimeDialog(Context context, int hourSelectIndex, int minSelectIndex) {
        super(context, com.dalterex.news.R.style.Dialog);
        this.context = context;
        this.hourSelectIndex = hourSelectIndex;
        this.minSelectIndex = minSelectIndex;
        setCustomView();
    }


    private void setCustomView() {
        // init UI
        View view = LayoutInflater.from(getContext()).inflate(com.dalterex.news.R.layout.dialog_time_picker, null);
        // The cancel id is taken from the SDK's R class imported above and the other ids from the
        // app's R; onClick compares ids against the same classes.
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(com.dalterex.news.R.id.submit).setOnClickListener(this);
        TimePicker timePicker = view.findViewById(com.dalterex.news.R.id.datePicker);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int hourSelectIndex, String hourSelectText, int minSelectIndex, String minSelectText) {
                // Overwrites the indices passed to the constructor, so submit reports the picker's
                // current state rather than the starting one.
                SetPushTimeDialog.this.hourSelectIndex = hourSelectIndex;
                SetPushTimeDialog.this.minSelectIndex = minSelectIndex;
            }
        });
        // init data
        timePicker.initSelection(this.hourSelectIndex, this.minSelectIndex);
        setContentView(view);
        // get window params and set
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full screen width at content height and is pinned to the bottom.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == com.dalterex.news.R.id.submit) {
            // The hour text is just the index as a string, and minute index 0 maps to "00" while
            // any other index maps to "30"; for example, indices 8 and 1 give "8" and "30". The
            // listener is called without a null check, so setSureClickListener must be called
            // before the user can submit.
            clickListener.click(hourSelectIndex, hourSelectIndex + "", minSelectIndex, minSelectIndex == 0 ? "00" : "30");
            dismiss();
        }
    }

    public void setSureClickListener(SureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface SureClickListener {
        void click(int hourSelectIndex, String hourSelectText, int minSelectIndex, String minSelectText);
    }


}
