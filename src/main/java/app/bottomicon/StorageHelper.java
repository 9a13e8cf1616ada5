package app.bottomicon;

import android.os.Environment;

/**
 * Whether the shared storage the icon files go to is mounted and writable.
 */
public class StorageHelper {

    public static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
