/*
 * A centered dialog that lets the user pick one string from a list on a NumberPicker, with a title
 * chosen by a type code. It reports the choice or a cancel, together with that code, to an
 * OnPickeListener. Every constructor builds the view and window through setCustomView.
 * setPickerStrings must then be called to fill the wheel, set the starting choice and title, and
 * keep pickerStr matched to the wheel. The complete and cancel buttons each notify the listener,
 * if one is set, and then dismiss.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.R;
import android.widget.NumberPicker;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class PickerDialog extends Dialog {
    private View tv_complete;
    private View tv_cancel;
    private TextView tv_title;

    public PickerDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    private OnPickeListener listener;
    private NumberPicker picker;
    private String pickerStr;
    /**
     * Type code passed back unchanged to the listener, normally one of the TYPE_ constants.
     */
    private int type;

    /**
     * The codes run from 1 to 4, and the switch in setPickerStrings picks the title from them.
     */
    public static final int TYPE_SEX = 1;
    public static final int TYPE_AGE = TYPE_SEX + 1;
    public static final int TYPE_ROLE = TYPE_SEX + 2;
    public static final int TYPE_SPEED = TYPE_SEX + 3;

    private void setCustomView() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_picker, null);
        tv_complete = view.findViewById(R.id.tv_complete);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        picker = (NumberPicker) view.findViewById(R.id.picker);
        tv_complete.setOnClickListener(completerListener);
        tv_cancel.setOnClickListener(cancelListener);
        // The root asks for 600 dp, converted to pixels with DensityUtil; the window width set in
        // windowDeploy still limits what is visible.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dipToPx(getContext(), 600), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        super.setContentView(view);
        //设置window属性
        windowDeploy(d.widthPixels / 2, d.heightPixels / 2, R.style.dialog_center_anim);
    }

    private View.OnClickListener completerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // pickerStr holds the value last set by setPickerStrings or by the wheel's change
                // listener.
                listener.onComplete(type, pickerStr);
            }
            dismiss();
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.cancle(type);
            }
            dismiss();
        }
    };

    public String[] getPickerStrings() {
        return pickerStrings;
    }

    public void setPickListener(OnPickeListener listener) {
        this.listener = listener;
    }

    private String[] pickerStrings;

    public void setPickerStrings(String[] pickerStrings, String curVluse, int type) {
        this.pickerStrings = pickerStrings;
        this.type = type;
        // Cleared before the range changes, so the old array is never shown against the new range;
        // the new array is applied only after min and max match its length.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The range is 0 to length-1, so wheel index i shows pickerStrings[i]; a three-item array
        // gives 0 to 2.
        picker.setMaxValue(pickerStrings.length - 1);
        picker.setDisplayedValues(pickerStrings);
        picker.setValue(0);
        // An empty curVluse selects the first item. Otherwise the matching index is selected. With
        // no match, the wheel stays at 0 and pickerStr keeps its earlier value. With duplicates,
        // the last match wins because the loop does not stop.
        if (TextUtils.isEmpty(curVluse)) {
            picker.setValue(0);
            pickerStr = pickerStrings[0];
        } else {
            for (int i = 0; i < pickerStrings.length; i++) {
                if (pickerStrings[i].equals(curVluse)) {
                    picker.setValue(i);
                    pickerStr = curVluse;
                }
            }
        }
        // A code outside the four constants leaves the title as it was.
        switch (type) {
            case TYPE_SEX:
                tv_title.setText(R.string.picker_title_sex);
                break;
            case TYPE_AGE:
                tv_title.setText(R.string.picker_title_age);
                break;
            case TYPE_ROLE:
                tv_title.setText(R.string.s_object_00e7);
                break;
            case TYPE_SPEED:
                tv_title.setText(R.string.s_show_status_0211);
                break;
        }

        // Reads the wheel's current value as an index into the array captured in this call, so
        // scrolling keeps pickerStr equal to the visible item.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                pickerStr = pickerStrings[numberPicker.getValue()];
            }
        });
    }

    public interface OnPickeListener {
        void onComplete(int type, String resultStr);

        void cancle(int type);
    }

    /**
     * Centers the window at four fifths of the display width and applies anim as the window
     * animation style.
     */
    public void windowDeploy(int x, int y, int anim) {
        Animation rotateAnimation = new RotateAnimation(30, 0);
        rotateAnimation.setDuration(400);
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(400);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);

        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(anim);
    }

    /**
     * Registers the cancel listener before the view is built.
     */
    public PickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.shell_dialog_permission);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    private Window window;

    public PickerDialog(Context context, int theme) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }
}
