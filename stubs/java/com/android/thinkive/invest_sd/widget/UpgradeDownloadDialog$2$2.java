// Stands for a button of the Thinkive invest SDK's cancel-upgrade prompt (UpgradeDownloadDialog$2,
// in the tree): forced upgrade, not: the download goes on.
package com.android.thinkive.invest_sd.widget;

import android.content.DialogInterface;

class UpgradeDownloadDialog$2$2 implements DialogInterface.OnClickListener {
    final UpgradeDownloadDialog$2 prompt;

    UpgradeDownloadDialog$2$2(UpgradeDownloadDialog$2 prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
