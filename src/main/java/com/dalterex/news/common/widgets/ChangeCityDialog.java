/*
 * Shows a modal, centred dialog that asks whether to switch city. It has a change button and a
 * cancel button; each one dismisses the dialog and then reports the choice through ChangeListener.
 * The constructor's type argument can replace the title text.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalterex.news.R;

public class ChangeCityDialog extends Dialog implements View.OnClickListener {
    private Window window = null;
    public ChangeListener mAgreeListener;
    /**
     * Read only while the view is built; a value of 1 swaps in a fixed two-line title, and any
     * other value keeps the layout's own title.
     */
    private int type;

    public ChangeCityDialog(Context context, int type) {
        super(context, R.style.Theme_dialog2);
        this.type = type;
        setCustomView();
    }

    private void setCustomView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View mView = mInflater.inflate(R.layout.dialog_change_location, null);
        if (type == 1) {
            TextView tvTitle = mView.findViewById(R.id.tv_title);
            tvTitle.setText("当前选择城市和定位不一致\n是否切换城市");
        }
        mView.findViewById(R.id.cancel).setOnClickListener(this);
        mView.findViewById(R.id.change).setOnClickListener(this);
        super.setContentView(mView);
        // The dialog cannot be cancelled, so the two buttons are the only way to close it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change:
                this.dismiss();
                // setChangeListener must be called before the user taps, because both buttons call
                // the listener directly.
                mAgreeListener.clickChange();
                break;
            case R.id.cancel:
                this.dismiss();
                mAgreeListener.clickCancel();
                break;
        }
    }

    public void setChangeListener(ChangeListener agreeListener) {
        mAgreeListener = agreeListener;
    }

    public void windowDeploy() {
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Only the gravity is changed, so the width comes from the layout and the dialog theme.
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }


    public interface ChangeListener {
        //切换地址
        void clickChange();

        //取消
        void clickCancel();
    }
}
