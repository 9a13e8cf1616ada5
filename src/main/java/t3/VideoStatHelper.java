package t3;

import android.content.Context;
import android.util.Log;

/**
 * Follows the vertical video pages: which page is watched and which way the reader swipes, and
 * gives the url the player opens for a video.
 */
public class VideoStatHelper {

    private static final String TAG = "VideoStatHelper";
    private int lastIdlePosition = -1;

    public static VideoStatHelper create(Context context) {
        return new VideoStatHelper();
    }

    public void onPageIdle(int position, boolean scrollingDown) {
        if (position != lastIdlePosition) {
            Log.d(TAG, "page " + position + (scrollingDown ? " (down)" : " (up)"));
            lastIdlePosition = position;
        }
    }

    public void onPageDragging(int position, boolean scrollingDown) {
    }

    public String buildUrl(String url) {
        return url;
    }

    public void release() {
        lastIdlePosition = -1;
    }
}
