// Stands for the Thinkive invest SDK's UpgradeDownloadDialog (not in the tree): the dialog that
// shows an upgrade downloading, forced or optional. Its cancel prompt is UpgradeDownloadDialog$2
// (in the tree); what the prompt's buttons do is in UpgradeDownloadDialog$2$1..$2$4.
package com.android.thinkive.invest_sd.widget;

import android.app.Dialog;
import android.content.Context;

public class UpgradeDownloadDialog extends Dialog {
    Context mContext;
    boolean mIsForceUpdate;

    public UpgradeDownloadDialog(Context context, boolean isForceUpdate) {
        super(context);
        this.mContext = context;
        this.mIsForceUpdate = isForceUpdate;
    }
}
