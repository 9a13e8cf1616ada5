// Stands for the Thinkive framework's IModule (SDK not served): a part of the app that H5
// messages can be sent to.
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.message.AppMessage;

public interface IModule {
    String onMessageReceive(AppMessage message);
}
