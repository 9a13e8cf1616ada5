package com.dalterex.news.common.widgets.vplayer;

/**
 * 当前的播放器视图: 列表里的一个 (FIRST_FLOOR), 全屏时另有一个 (SECOND_FLOOR), 全屏的优先.
 */
public class JZVideoPlayerManager {
    private static JZVideoPlayer firstFloor;
    private static JZVideoPlayer secondFloor;

    public static JZVideoPlayer getCurrentJzvd() {
        return secondFloor != null ? secondFloor : firstFloor;
    }

    public static void setFirstFloor(JZVideoPlayer player) {
        firstFloor = player;
    }

    public static void setSecondFloor(JZVideoPlayer player) {
        secondFloor = player;
    }

    public static JZVideoPlayer getFirstFloor() {
        return firstFloor;
    }

    public static void completeAll() {
        if (secondFloor != null) {
            secondFloor.onCompletion();
            secondFloor = null;
        }
        if (firstFloor != null) {
            firstFloor.onCompletion();
            firstFloor = null;
        }
    }
}
