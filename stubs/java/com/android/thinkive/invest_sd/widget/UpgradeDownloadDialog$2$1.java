// Stands for a button of the Thinkive invest SDK's cancel-upgrade prompt (UpgradeDownloadDialog$2,
// in the tree): forced upgrade, OK: the download stops and the SDK screens close.
package com.android.thinkive.invest_sd.widget;

import android.content.DialogInterface;

import com.android.thinkive.framework.ThinkiveInitializer;

class UpgradeDownloadDialog$2$1 implements DialogInterface.OnClickListener {
    final UpgradeDownloadDialog$2 prompt;

    UpgradeDownloadDialog$2$1(UpgradeDownloadDialog$2 prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.prompt.dialog.dismiss();
        ThinkiveInitializer.getInstance().exit();
    }
}
