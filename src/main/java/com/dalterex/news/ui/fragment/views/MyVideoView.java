package com.dalterex.news.ui.fragment.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.dalterex.news.common.widgets.MyMediaController;

/**
 * VideoView for the inline flash and related-news videos. It reports start, pause, preparation
 * and completion to a VideoViewCallback and keeps its MyMediaController's button in step.
 */
public class MyVideoView extends VideoView {

    private MyMediaController controller;
    private VideoViewCallback callback;
    private MediaPlayer mediaPlayer;
    private String pageName;
    private MediaPlayer.OnCompletionListener completionListener;

    public interface VideoViewCallback {
        void onScreenChanged(boolean isFullScreen);

        void onPlayPause(MediaPlayer mediaPlayer);

        void onPlayStart(MediaPlayer mediaPlayer);

        void onPlayComplete(MediaPlayer mediaPlayer);

        void onPrepared(MediaPlayer mediaPlayer);
    }

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (callback != null) callback.onPrepared(mp);
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) controller.updatePlayState(false);
                if (callback != null) callback.onPlayComplete(mp);
                if (completionListener != null) completionListener.onCompletion(mp);
            }
        });
    }

    public void setMediaController(MyMediaController controller) {
        this.controller = controller;
        controller.setVideoView(this);
    }

    /** pageName names the screen the video plays on. */
    public void setVideoPath(String path, String pageName) {
        this.pageName = pageName;
        setVideoPath(path);
    }

    public String getPageName() {
        return pageName;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (controller != null) controller.updatePlayState(true);
        if (callback != null) callback.onPlayStart(mediaPlayer);
    }

    @Override
    public void pause() {
        super.pause();
        if (controller != null) controller.updatePlayState(false);
        if (callback != null) callback.onPlayPause(mediaPlayer);
    }

    public void closePlayer() {
        stopPlayback();
        if (controller != null) controller.updatePlayState(false);
    }
}
