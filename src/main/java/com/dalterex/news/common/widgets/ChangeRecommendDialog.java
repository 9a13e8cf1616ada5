/*
 * Shows a modal, centred dialog four fifths of the screen width wide that asks about turning off
 * personalised recommendations. The cancel button only dismisses the dialog. The close button
 * dismisses it and then calls AgreeListener.close().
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

public class ChangeRecommendDialog extends Dialog implements View.OnClickListener {
    public AgreeListener mAgreeListener;

    public ChangeRecommendDialog(Context context) {
        super(context, R.style.Theme_dialog2);
        setCustomView();
    }

    private void setCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_change_recommend, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        super.setContentView(view);
        // With cancelling disabled, the dialog can be closed only through its buttons.
        this.setCancelable(false);
        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses without calling the listener, so no listener is needed for this button.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.close:
                dismiss();
                // Throws NullPointerException if setAgreeListener was never called.
                mAgreeListener.close();
                break;
        }
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        mAgreeListener = agreeListener;
    }

    public void windowDeploy() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        // For example, a display 720 pixels wide gives 720 * 4 / 5 = 576 pixels.
        wl.width = width * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }


    public interface AgreeListener {
        //关闭个性化推荐
        void close();
    }
}
