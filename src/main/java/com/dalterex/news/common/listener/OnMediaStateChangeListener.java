package com.dalterex.news.common.listener;

/**
 * 音频播放的状态、时长、进度与结束.
 */
public interface OnMediaStateChangeListener {
    void onPlayStateChanged(boolean playing);

    void onDuration(int duration);

    void onProgress(int position, int duration);

    void onPlayComplete();
}
