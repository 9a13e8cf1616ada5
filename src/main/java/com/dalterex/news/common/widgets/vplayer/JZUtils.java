package com.dalterex.news.common.widgets.vplayer;

import android.graphics.Rect;
import android.view.View;

/**
 * 列表播放的辅助: 可见比例, 滑出屏幕时释放, 当前视频频道.
 */
public class JZUtils {
    private static int videoChannelId;

    /** 视图在屏幕上露出的高度占其高度的比例 (0-1) */
    public static float getViewVisiblePercent(View view) {
        if (view == null || view.getHeight() == 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() / (float) view.getHeight();
    }

    /**
     * 列表滚动时: 正在播的视频已不在可见行 [first, last] 中, 或露出的比例低于 percent, 就释放它.
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current == null || current.currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        int position = JZMediaManager.instance().positionInList;
        if (position < 0) {
            return;
        }
        if (position < firstVisiblePosition || position > lastVisiblePosition
                || getViewVisiblePercent(current) < percent) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    public static void setVideoChannelId(int channelId) {
        videoChannelId = channelId;
    }

    public static int getVideoChannelId() {
        return videoChannelId;
    }
}
