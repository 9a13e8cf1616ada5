package com.dalterex.news.ui.fragment.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.dalterex.news.common.widgets.MyMediaController;

/**
 * VideoView for the inline flash and related-news videos. It reports start, pause and buffering
 * to a VideoViewCallback and keeps its MyMediaController's button in step.
 */
public class MyVideoView extends VideoView {

    private MyMediaController controller;
    private VideoViewCallback callback;
    private MediaPlayer mediaPlayer;
    private String pageName;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean fullScreen;

    public interface VideoViewCallback {
        void onScaleChange(boolean fullScreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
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
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback == null) return false;
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
                return false;
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) controller.updatePlayState(false);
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
        if (callback != null) callback.onStart(mediaPlayer);
    }

    @Override
    public void pause() {
        super.pause();
        if (controller != null) controller.updatePlayState(false);
        if (callback != null) callback.onPause(mediaPlayer);
    }

    /** The controller's full-screen button: tells the host to enlarge or restore the player. */
    public void toggleScale() {
        fullScreen = !fullScreen;
        if (callback != null) callback.onScaleChange(fullScreen);
    }

    public void closePlayer() {
        stopPlayback();
        if (controller != null) controller.updatePlayState(false);
    }
}
