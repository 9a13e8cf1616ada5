/*
 * Logout confirmation dialog. Building it inflates the layout, wires both buttons to onClick,
 * sizes the window to four fifths of the screen width, and starts a SmsCountDownTimer bound to the
 * quit label. Dismissing by any path cancels the timer. Confirming dismisses first and then calls
 * the AgreeListener.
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
import android.widget.TextView;

import com.bytedance.sdk.open.douyin.R;

import util.SmsCountDownTimer;

/**
 * 提示注销
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {
    private TextView tvQuit;
    private Window window;
    public AgreeListener mAgreeListener;
    private SmsCountDownTimer countDownTimeUtil;

    public LogoutDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    private void setCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.dialog_logout, null);
        tvQuit = (TextView) contentView.findViewById(R.id.tvQuit);
        tvQuit.setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        super.setContentView(contentView);
        windowDeploy();
        // The countdown is started here, during construction, rather than when the dialog is
        // shown.
        startCountTime();
        // Cancelling in the dismiss listener covers both buttons and any other dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDownTimeUtil.cancel();
            }
        });
    }

    private void startCountTime() {
        if (countDownTimeUtil == null) {
            // Created only on the first call, with 6000 and 1000, the quit label and its text.
            // Later calls reuse it, cancelling it before starting it again.
            countDownTimeUtil = new SmsCountDownTimer(6000, 1000, tvQuit, "注销");
        }
        countDownTimeUtil.cancel();
        countDownTimeUtil.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tvQuit:
                dismiss();
                // mAgreeListener is called without a null check, so setAgreeListener must be
                // called before the quit label can be tapped.
                mAgreeListener.clickQuit();
                break;
        }
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.mAgreeListener = agreeListener;
    }

    public interface AgreeListener {

        void clickQuit();
    }


    public void windowDeploy() {
        window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        // On a 1080 px wide display the dialog is 864 px wide and centred.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5; // 设置宽度
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }
}
