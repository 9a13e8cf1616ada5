// Stands for the Thinkive framework's IMessageHandler (SDK not served): answers one numbered
// message from an H5 page.
package com.android.thinkive.framework.message;

import android.content.Context;

public interface IMessageHandler {
    String handlerMessage(Context context, AppMessage message);
}
