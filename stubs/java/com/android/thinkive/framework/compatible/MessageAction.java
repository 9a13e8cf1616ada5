// Stands for the Thinkive framework's MessageAction (SDK not served): hands a task's outcome to
// its ResponseAction on the main thread. Codes: 1 done, 2 server error, 3 network error, any
// other an internal error.
package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MessageAction {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public MessageAction(Context context) {
        this.context = context;
    }

    public void transferAction(final int what, final Bundle bundle, final ResponseAction action) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (what == 1) {
                    action.onOK(context, bundle);
                } else if (what == 2) {
                    action.onServerError(context, bundle);
                } else if (what == 3) {
                    action.onNetError(context, bundle);
                } else {
                    action.onInternalError(context, bundle);
                }
            }
        });
    }
}
