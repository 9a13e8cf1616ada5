/*
 * Modal loading dialog. Each constructor applies the loading_dialog style and installs the
 * dialog_loading layout, and touches outside the dialog do not close it.
 */
package com.dalterex.news.common.widgets;

import com.dalterex.news.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 进度条
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setCustomView();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, R.style.loading_dialog);
        setCustomView();
    }

    public LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.loading_dialog);
        this.setOnCancelListener(cancelListener);
        setCustomView();
    }

    @SuppressLint("InflateParams")
    private void setCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.dialog_loading, null);
        this.setCanceledOnTouchOutside(false);
        // super is called directly because this class overrides setContentView(View) with an empty
        // body. A View passed in by callers is therefore ignored, and this layout stays.
        super.setContentView(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setContentView(View view) {

    }
}
