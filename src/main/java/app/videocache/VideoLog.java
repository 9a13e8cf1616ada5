/*
 * Wraps Android logging under the fixed tag "VideoCache" at debug, error, info and warn levels.
 * Every method first checks enabled. That flag starts false and nothing here changes it, so calls
 * emit nothing unless it is set true.
 */
package app.videocache;

import android.util.Log;

/**
 * 视频缓存日志
 */
public final class VideoLog {
    private static boolean enabled = false;

    public static void debug(String meg) {
        if (enabled) {
            Log.d("VideoCache", meg);
        }
    }

    public static void error(String meg) {
        if (enabled) {
            Log.e("VideoCache", meg);
        }
    }

    public static void info(String meg) {
        if (enabled) {
            Log.i("VideoCache", meg);
        }
    }

    public static void warn(String meg) {
        if (enabled) {
            Log.w("VideoCache", meg);
        }
    }
}
