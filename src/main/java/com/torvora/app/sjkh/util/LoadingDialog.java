package com.torvora.app.sjkh.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress message shown while an upload runs.
 */
@SuppressWarnings("deprecation")
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
