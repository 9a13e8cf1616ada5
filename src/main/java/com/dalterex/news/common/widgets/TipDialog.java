/*
 * Shows a centred dialog with a title, a message, and cancel and confirm buttons. setCustomView
 * inflates the layout, looks up the four text views and sizes the window to four fifths of the
 * display width. Callers fill in the texts through the setters, which take either a string
 * resource id or a literal string, and they attach click listeners. The dialog sets no listener of
 * its own on either button, so a listener must call dismiss if the dialog should close.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.bytedance.sdk.open.aweme.R;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class TipDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private Window window;
    private View rl_update;

    public TipDialog(Context context) {
        super(context, R.style.shell_dialog_permission);

        this.setCustomView();
    }
    public TipDialog(Context context, int themeResId) {
        super(context, R.style.shell_dialog_permission);
        this.setCustomView();
    }
    public TipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.shell_dialog_permission);
        this.setOnCancelListener(cancelListener);
        this.setCustomView();
    }
    private void setCustomView() {
        WindowManager Manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Manager.getDefaultDisplay().getMetrics(metrics);
        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
        tv_title = (TextView)dialog.findViewById(R.id.tv_title);
        tv_content = (TextView)dialog.findViewById(R.id.tv_content);
        tv_confirm = (TextView)dialog.findViewById(com.bytedance.sdk.open.douyin.R.id.tv_confirm);
        tv_cancel = (TextView)dialog.findViewById(com.dalterex.news.R.id.tv_cancel);
        rl_update = dialog.findViewById(com.dalterex.news.R.id.main);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 600.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setLayoutParams(lp);
        super.setContentView(dialog);

        windowDeploy(metrics.widthPixels / 2, metrics.heightPixels / 2, R.style.dialog_center_anim);
    }
    /**
     * The resource-id overloads let the TextView resolve the string; the String overloads below
     * set the text directly.
     */
    public void setTv_title(@StringRes int res) {
        tv_title.setText(res);
    }
    public void setTv_content(@StringRes int res) {
        tv_content.setText(res);
    }
    /**
     * Left refers to the cancel button, so this sets tv_cancel.
     */
    public void setTv_left(@StringRes int res) {
        tv_cancel.setText(res);
    }
    /**
     * Replaces any earlier click listener on the cancel button; the dialog stays open unless the
     * listener dismisses it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        tv_cancel.setOnClickListener(listener);
    }
    public void setConfirmListener(View.OnClickListener listener) {
        tv_confirm.setOnClickListener(listener);
    }
    public void setTv_confirm(@StringRes int res) {
        tv_confirm.setText(res);
    }
    public void setTv_title(String text) {
        tv_title.setText(text);
    }
    public void setTv_content(String text) {
        tv_content.setText(text);
    }
    public void setTv_left(String text) {
        tv_cancel.setText(text);
    }
    public void setTv_confirm(String text) {
        tv_confirm.setText(text);
    }
    /**
     * The gravity applies to the message text only, for example Gravity.LEFT to left-align a long
     * message.
     */
    public void setContentGravity(int gravity) {
        tv_content.setGravity(gravity);
    }

    public void windowDeploy(int x, int y, int animId) {
        window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Integer width is the display width times four, then divided by five, so a 1080 px
        // display gives 4320 / 5 = 864 px; multiplying first keeps the remainder from being
        // dropped early.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth()*4/5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(animId);
    }
}
