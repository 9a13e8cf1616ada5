// Stands for a button of the Thinkive invest SDK's cancel-upgrade prompt (UpgradeDownloadDialog$2,
// in the tree): optional upgrade, not: the download goes on.
package com.android.thinkive.invest_sd.widget;

import android.content.DialogInterface;

class UpgradeDownloadDialog$2$4 implements DialogInterface.OnClickListener {
    final UpgradeDownloadDialog$2 prompt;

    UpgradeDownloadDialog$2$4(UpgradeDownloadDialog$2 prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
