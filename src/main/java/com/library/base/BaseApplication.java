package com.library.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication baseInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        baseInstance = this;
    }

    public static BaseApplication getInstance() {
        return baseInstance;
    }

    public static Context getContext() {
        return baseInstance;
    }

    public static Context getAppContext() {
        return baseInstance;
    }
}
