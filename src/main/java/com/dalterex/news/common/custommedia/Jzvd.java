package com.dalterex.news.common.custommedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.graphics.SurfaceTexture;
import android.widget.FrameLayout;

/**
 * Base video player view: one player plays at a time (CURRENT_JZVD); leaving a screen pauses it.
 * The picture goes to a TextureView, the sound and picture come from a MediaPlayer.
 */
public class Jzvd extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static Jzvd CURRENT_JZVD;

    public String url;
    public String title;
    public String speed;
    public String pageName;
    public int positionInList = -1;
    public int videoWidth;
    public int videoHeight;

    protected MediaPlayer mediaPlayer;
    protected TextureView textureView;
    protected OnVideoCompleteListener videoCompleteListener;
    protected OnChangeScreenListener changeScreenListener;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pauses the player that is playing now, if any.
     */
    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.mediaPlayer != null && CURRENT_JZVD.mediaPlayer.isPlaying()) {
            CURRENT_JZVD.mediaPlayer.pause();
        }
    }

    /**
     * There is no full-screen mode to leave, so back is never used up here.
     */
    public static boolean backPress() {
        return false;
    }

    public void setUp(String url, String title, String speed, String pageName) {
        this.url = url;
        this.title = title;
        this.speed = speed;
        this.pageName = pageName;
    }

    /**
     * Same, with the video's size for the picture's proportions.
     */
    public void setUp(int videoWidth, int videoHeight, String url, String title, String speed, String pageName) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        setUp(url, title, speed, pageName);
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.videoCompleteListener = listener;
    }

    public void setOnChangeScreenListener(OnChangeScreenListener listener) {
        this.changeScreenListener = listener;
    }

    /**
     * Starts this player and stops the one that played before.
     */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) CURRENT_JZVD.reset();
        CURRENT_JZVD = this;
        if (videoCompleteListener != null) videoCompleteListener.videoPlayClick();
        if (textureView == null) {
            textureView = new JZTextureView(getContext(), false);
            if (videoWidth > 0 && videoHeight > 0) ((JZTextureView) textureView).setVideoSize(videoWidth, videoHeight);
            textureView.setSurfaceTextureListener(this);
            addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (CURRENT_JZVD == this) CURRENT_JZVD = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (url == null || CURRENT_JZVD != this) return;
        try {
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(new Surface(surface));
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> {
                if (videoCompleteListener != null) videoCompleteListener.onVideoPlayComplete();
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        reset();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface OnVideoCompleteListener {
        void videoPlayClick();

        void onVideoPlayComplete();

        void showWillPlayNextTip();
    }

    public interface OnChangeScreenListener {
        void onChangeScreen(int screen);
    }
}
