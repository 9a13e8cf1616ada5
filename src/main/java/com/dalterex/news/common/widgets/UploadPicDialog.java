/*
 * Shows a full-width sheet anchored to the bottom of the screen with three actions: choose
 * picture, take picture and cancel. Construction inflates dialog_uploadpic, keeps the three action
 * views, sets the content and positions the window. The dialog attaches no click handlers itself,
 * so the caller supplies each one through its setter.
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

import com.dalterex.news.R;

/**
 * 上传图片弹出框
 */
public class UploadPicDialog extends Dialog {

    private Window window;

    private View tv_choosePic, tv_takePic, tv_cancel;

    public UploadPicDialog(Context context, int themeResId) {
        super(context, R.style.MyDialogStyle);
        // All constructors build the same view through setCustomView.
        setCustomView();
    }

    public UploadPicDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.MyDialogStyle);
        // Registered before the view is built; it fires whenever the dialog is cancelled.
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    public UploadPicDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setCustomView();
    }


    private void setCustomView() {
        View msgView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_uploadpic, null);

        tv_cancel = msgView.findViewById(R.id.tv_cancel);
        tv_choosePic = msgView.findViewById(R.id.tv_choosePic);
        tv_takePic = msgView.findViewById(R.id.tv_takePic);

        super.setContentView(msgView);
        // Runs after setContentView so the window attributes apply to the shown layout.
        windowDeploy(R.style.from_top_translate);
    }


    /**
     * 关闭
     */
    public void setCancelListenerListener(View.OnClickListener listener) {
        // Replaces any earlier listener. The click does not close the dialog unless the listener
        // calls dismiss.
        tv_cancel.setOnClickListener(listener);
    }

    public void setChooseListener(View.OnClickListener listener) {
        tv_choosePic.setOnClickListener(listener);
    }

    public void setTakePicListener(View.OnClickListener listener) {
        this.tv_takePic.setOnClickListener(listener);
    }

    //定义dialog弹出和隐藏时的动画
    public void windowDeploy(int animationStyle) {
        window = this.getWindow(); //得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();

        // Bottom gravity combined with the full display width below makes the sheet span the
        // screen's bottom edge.
        wl.gravity = Gravity.BOTTOM;

        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        window.setWindowAnimations(animationStyle); //设置窗口弹出动画
    }

}
