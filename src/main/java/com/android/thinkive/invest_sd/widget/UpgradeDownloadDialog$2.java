/*
 * Handles a click on the upgrade dialog by asking for confirmation in a new AlertDialog instead of
 * acting at once. The message and both button handlers depend on mIsForceUpdate, so forced and
 * optional upgrades get their own texts and listener objects. Each listener is given this handler
 * so it can reach the owning dialog.
 */
package com.android.thinkive.invest_sd.widget;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.jalvirex.test.zhangshangfuzun.R;

class UpgradeDownloadDialog$2
        implements View.OnClickListener {
    final UpgradeDownloadDialog dialog;

    UpgradeDownloadDialog$2(UpgradeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A fresh confirmation dialog is built on each click, using the owning dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.mContext);
        builder.setTitle(R.string.dialog_title_general_tip);
        if (this.dialog.mIsForceUpdate) {
            builder.setMessage(R.string.dialog_msg_cancel_upgrade_and_close_force);
            builder.setPositiveButton(R.string.dialog_ok, new UpgradeDownloadDialog$2$1(this));
            builder.setNegativeButton(R.string.dialog_not, new UpgradeDownloadDialog$2$2(this));
        } else {
            builder.setMessage(R.string.dialog_msg_cancel_upgrade_and_close_no_force);
            builder.setPositiveButton(R.string.dialog_ok, new UpgradeDownloadDialog$2$3(this));
            builder.setNegativeButton(R.string.dialog_not, new UpgradeDownloadDialog$2$4(this));
        }
        builder.show();
    }
}
