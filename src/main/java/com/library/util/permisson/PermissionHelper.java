package com.library.util.permisson;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the answers ShadowActivity gets to its permission requests, until released.
 */
public class PermissionHelper {
    private static PermissionHelper instance;
    private final Map<String, Boolean> results = new HashMap<>();

    public static synchronized PermissionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public void release() {
        synchronized (PermissionHelper.class) {
            instance = null;
        }
    }
}
