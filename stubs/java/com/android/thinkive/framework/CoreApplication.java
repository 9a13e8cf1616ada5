// Stands for the Thinkive framework's CoreApplication (SDK not served): exit closes the SDK's
// open screens.
package com.android.thinkive.framework;

public class CoreApplication {
    private static final CoreApplication INSTANCE = new CoreApplication();

    public static CoreApplication getInstance() {
        return INSTANCE;
    }

    public void exit() {
        ThinkiveInitializer.getInstance().exit();
    }
}
