package com.torvora.app.sjkh.resource;

import android.content.Context;

import com.library.base.BaseApplication;

/**
 * Looks the SDK's layouts, ids and strings up by name in the app's resources.
 */
public class ResourceUtil {
    public static int getIdentifier(String type, String name) {
        Context context = BaseApplication.getInstance();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(String type, String name) {
        return getIdentifier(type, name);
    }
}
