// Stands for the Thinkive framework's ResponseAction (SDK not served): told on the main thread
// how a task ended. Each outcome does nothing unless overridden.
package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.os.Bundle;

public class ResponseAction {
    protected void onOK(Context context, Bundle bundle) {
    }

    protected void onServerError(Context context, Bundle bundle) {
    }

    protected void onInternalError(Context context, Bundle bundle) {
    }

    protected void onNetError(Context context, Bundle bundle) {
    }
}
