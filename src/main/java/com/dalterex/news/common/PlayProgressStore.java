package com.dalterex.news.common;

import com.orhanobut.hawk.Hawk;

/**
 * The position, in seconds, where the audio at each url was left, so that playback resumes there.
 */
public class PlayProgressStore {

    private static final String KEY_PREFIX = "play_progress_";

    public static long getProgress(String url) {
        Long progress = Hawk.get(KEY_PREFIX + url, 0L);
        return progress == null ? 0 : progress;
    }

    public static void saveProgress(String url, long progress) {
        Hawk.put(KEY_PREFIX + url, progress);
    }
}
