/*
 * Shows a bottom dialog where the user picks one of five text sizes, and reports each pick to a
 * listener. Each constructor inflates the layout, wires the radio group and the complete button,
 * and pins the window to the bottom at full width. initCheck maps the stored size to a button.
 * Checking that button fires the group's listener, which highlights it and calls the matching
 * onSet method with a size word. The listener is called without a null check, so
 * setTextSizeChangeListener must be called before initCheck or any user selection.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.HawkUtil;

public class TextSizeSetDialog extends Dialog {

    private RadioGroup radioGroup;
    private RadioButton rb_huge;
    private RadioButton rb_big;
    private RadioButton rb_small;
    private RadioButton rb_normal;
    private RadioButton rb_large;
    private View tv_complete;
    /**
     * The button currently shown in the highlight colour; it is null until the first check, so the
     * colour reset is skipped that one time.
     */
    private RadioButton lastTextView;
    private Window window;
    private onTextSizeChangeListener textSizeChangeListener;

    public TextSizeSetDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        this.setCustomView();
    }
    public TextSizeSetDialog(Context context, int themeResId) {
        super(context, R.style.shell_dialog_permission);
        this.setCustomView();
    }
    public TextSizeSetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.shell_dialog_permission);
        this.setOnCancelListener(cancelListener);
        this.setCustomView();
    }
    /**
     * The content view is set before windowDeploy so the window attributes apply to the dialog
     * that already holds the layout; the layout is inflated without a parent, so its root layout_
     * attributes are not used.
     */
    private void setCustomView() {
        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text_size, null);
        tv_complete = dialog.findViewById(R.id.complete);
        radioGroup = dialog.findViewById(R.id.rg_text_size);
        rb_huge = dialog.findViewById(R.id.rb_huge);
        rb_small = dialog.findViewById(R.id.rb_small);
        rb_normal = dialog.findViewById(R.id.rb_normal);
        rb_big = dialog.findViewById(R.id.rb_big);
        rb_large = dialog.findViewById(R.id.rb_large);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        tv_complete.setOnClickListener(completelListener);
        super.setContentView(dialog);
        windowDeploy(R.style.dialog_bottom_anim);
    }
    public void initCheck(){
        // Reads the saved size under key textSize, defaulting to 18 when none is stored. For
        // example, 20 checks rb_big, which triggers onSetBig("big"). A value other than 16, 18,
        // 20, 22 or 24 leaves every button unchecked and calls no listener.
        int index = HawkUtil.get("textSize",18);
        switch (index){
            case 16:
                rb_small.setChecked(true);
                break;
            case 18:
                rb_normal.setChecked(true);
                break;
            case 20:
                rb_big.setChecked(true);
                break;
            case 22:
                rb_large.setChecked(true);
                break;
            case 24:
                rb_huge.setChecked(true);
                break;
        }
    }
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The previous choice goes back to the normal colour before the new one is
            // highlighted, so at most one button is highlighted.
            if(lastTextView != null){
                lastTextView.setTextColor(getContext().getResources().getColor(R.color.flash_content_text));
            }
           // An id outside the five buttons, such as the -1 a cleared group reports, only resets
           // the old colour and leaves lastTextView unchanged.
           switch (checkedId){
                case R.id.rb_big:
                    lastTextView = rb_big;
                    rb_big.setTextColor(getContext().getResources().getColor(R.color.user_c_followed_text));
                    textSizeChangeListener.onSetBig("big");
                    break;
                case R.id.rb_huge:
                    lastTextView = rb_huge;
                    rb_huge.setTextColor(getContext().getResources().getColor(R.color.user_c_followed_text));
                    textSizeChangeListener.onSetHuge("huge");
                    break;
                case R.id.rb_large:
                    lastTextView = rb_large;
                    rb_large.setTextColor(getContext().getResources().getColor(R.color.user_c_followed_text));
                    textSizeChangeListener.onSetLarge("large");
                    break;
                case R.id.rb_normal:
                    lastTextView = rb_normal;
                    rb_normal.setTextColor(getContext().getResources().getColor(R.color.user_c_followed_text));
                    textSizeChangeListener.onSetNormal("normal");
                    break;
                case R.id.rb_small:
                    lastTextView = rb_small;
                    rb_small.setTextColor(getContext().getResources().getColor(R.color.user_c_followed_text));
                    textSizeChangeListener.onSetSmall("small");
                    break;

            }
        }
    };
    public void setTextSizeChangeListener(onTextSizeChangeListener textSizeChangeListener) {
        this.textSizeChangeListener = textSizeChangeListener;
    }

    public interface onTextSizeChangeListener{
        void onSetBig(String size);
        void onSetHuge(String size);
        void onSetLarge(String size);
        void onSetNormal(String size);
        void onSetSmall(String size);
        void dismiss();
    }
    private View.OnClickListener completelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses this dialog first and then notifies the listener, whose dismiss is a
            // separate callback rather than this dialog's.
            dismiss();
            textSizeChangeListener.dismiss();
        }
    };
    public void windowDeploy(int animId) {
        window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the window to the bottom and stretches it to the display's full pixel width; the
        // given animation style is used when the window shows and hides.
        wl.gravity = Gravity.BOTTOM;
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        window.setWindowAnimations(animId);
    }
}
