// Stands for a button of the Thinkive invest SDK's cancel-upgrade prompt (UpgradeDownloadDialog$2,
// in the tree): optional upgrade, OK: the download stops and its dialog closes.
package com.android.thinkive.invest_sd.widget;

import android.content.DialogInterface;

class UpgradeDownloadDialog$2$3 implements DialogInterface.OnClickListener {
    final UpgradeDownloadDialog$2 prompt;

    UpgradeDownloadDialog$2$3(UpgradeDownloadDialog$2 prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.prompt.dialog.dismiss();
    }
}
