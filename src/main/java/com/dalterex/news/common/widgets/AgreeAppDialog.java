/*
 * Shows a modal agreement dialog that covers four fifths of the screen width, with an agree button
 * and a decline button. Each button dismisses the dialog and then reports the choice through
 * AgreeListener, which must be set before the user can tap.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalterex.news.R;

public class AgreeAppDialog extends Dialog implements View.OnClickListener {
    private Window window = null;
    public AgreeListener mAgreeListener;

    public AgreeAppDialog(Context context) {
        super(context, R.style.Theme_dialog2);
        setCustomView();
    }

    private void setCustomView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View mView = mInflater.inflate(R.layout.dialog_agree, null);
        mView.findViewById(R.id.aggre).setOnClickListener(this);
        mView.findViewById(R.id.un_aggre).setOnClickListener(this);
        super.setContentView(mView);
        // Neither an outside touch nor cancelling can close the dialog, so the buttons are the
        // only way out.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aggre:
                // Dismissing before the callback lets the listener open another screen or dialog
                // without this one still showing.
                this.dismiss();
                // Throws NullPointerException if setAgreeListener was never called.
                mAgreeListener.clickAgree();
                break;
            case R.id.un_aggre:
                this.dismiss();
                mAgreeListener.checkProtocol();
                break;
        }
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        mAgreeListener = agreeListener;
    }

    /**
     * Sizes the window from the display width; on a 1080-pixel-wide display the dialog is 1080 * 4
     * / 5 = 864 pixels wide, centred.
     */
    public void windowDeploy() {
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        wl.width = width * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }


    public interface AgreeListener {
        //同意协议
        void clickAgree();

        //检查协议文件
        void checkProtocol();
    }
}
