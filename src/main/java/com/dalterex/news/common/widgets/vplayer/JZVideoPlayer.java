package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 视频播放器视图: 画面 (TextureView) 加一个开始/暂停按钮, 播放经全局唯一的 {@link JZMediaManager}.
 * 同一时刻只有一个在播 (开始一个就先停掉另一个).
 */
public class JZVideoPlayer extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /** 移动网络下的流量提示是否已显示过 */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public interface OnVideoCompleteListener {
        void onVideoPlayComplete();
    }

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public int positionInList = -1;
    public String url;
    public Object[] objects;
    public TextView startButton;
    protected final FrameLayout textureViewContainer;
    protected TextureView textureView;
    protected OnVideoCompleteListener completeListener;
    protected PlayerContainer playerContainer;
    protected boolean videoList;
    protected boolean videoActivity;
    protected String speed = "1.0x";
    protected String speedPage;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(28);
        startButton.setGravity(Gravity.CENTER);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateStartButton();
    }

    public void setUp(String url, int screen, Object... objects) {
        if (this.url != null && this.url.equals(url) && currentState != CURRENT_STATE_NORMAL) {
            return;
        }
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setState(CURRENT_STATE_NORMAL);
    }

    public void setVideoList(boolean videoList) {
        this.videoList = videoList;
    }

    public void setVideoActivity(boolean videoActivity) {
        this.videoActivity = videoActivity;
    }

    public void setPlayerContainer(PlayerContainer playerContainer) {
        this.playerContainer = playerContainer;
    }

    public void setVideoTimeStr(String timeStr) {
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setState(int state) {
        currentState = state;
        if (state == CURRENT_STATE_NORMAL) {
            changeUiToNormal();
        }
        updateStartButton();
    }

    public void changeUiToNormal() {
        updateStartButton();
    }

    protected void updateStartButton() {
        boolean playing = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING
                || currentState == CURRENT_STATE_PREPARING_CHANGING_URL;
        startButton.setText(playing ? "❚❚" : "▶");
    }

    @Override
    public void onClick(View v) {
        if (v != startButton) {
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                onStatePause();
                break;
            case CURRENT_STATE_PAUSE:
                JZMediaManager.instance().jzMediaInterface.start();
                onStatePlaying();
                break;
            case CURRENT_STATE_PREPARING:
            case CURRENT_STATE_PREPARING_CHANGING_URL:
                break;
            default:
                startVideo();
                break;
        }
    }

    /** 停掉别的, 从头播放本视频 */
    public void startVideo() {
        if (url == null) {
            return;
        }
        JZVideoPlayerManager.completeAll();
        JZMediaManager.instance().positionInList = positionInList;
        JZVideoPlayerManager.setFirstFloor(this);
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setState(CURRENT_STATE_PREPARING);
        if (textureView.isAvailable()) {
            JZMediaManager.instance().jzMediaInterface.prepare(url, textureView.getSurfaceTexture(), this);
        }
    }

    /** 当前视频换成另一个地址, 接着播放 */
    public void changeUrl(String url) {
        this.url = url;
        setState(CURRENT_STATE_PREPARING_CHANGING_URL);
        JZMediaManager.instance().jzMediaInterface.prepare(url,
                textureView == null ? null : textureView.getSurfaceTexture(), this);
    }

    /** speed 形如 "1.5x"; page 为记录行为用的页面名 */
    public void setSpeed(String speed, String page) {
        this.speed = speed;
        this.speedPage = page;
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            try {
                JZMediaManager.instance().jzMediaInterface.setSpeed(Float.parseFloat(speed.replace("x", "")));
            } catch (NumberFormatException e) {
                // 不认识的倍速保持原样
            }
        }
    }

    public void pause() {
        if (JZVideoPlayerManager.getCurrentJzvd() == this && currentState == CURRENT_STATE_PLAYING) {
            onStatePause();
        }
    }

    public void onStatePause() {
        JZMediaManager.instance().jzMediaInterface.pause();
        setState(CURRENT_STATE_PAUSE);
    }

    void onStatePlaying() {
        setState(CURRENT_STATE_PLAYING);
        setSpeed(speed, speedPage);
    }

    void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (completeListener != null) {
            completeListener.onVideoPlayComplete();
        }
    }

    void onStateError() {
        setState(CURRENT_STATE_ERROR);
    }

    /** 停止并回到初始状态 (画面移除) */
    public void onCompletion() {
        JZMediaManager.instance().jzMediaInterface.release();
        textureViewContainer.removeAllViews();
        textureView = null;
        setState(CURRENT_STATE_NORMAL);
    }

    /** 全屏时退出全屏并返回 true */
    public static boolean backPress() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.currentScreen = SCREEN_WINDOW_NORMAL;
            return true;
        }
        return false;
    }

    public static void goOnPlayOnPause() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null && (current.currentState == CURRENT_STATE_PLAYING || current.currentState == CURRENT_STATE_PREPARING)) {
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.instance().jzMediaInterface.start();
            current.onStatePlaying();
        }
    }

    public static void releaseAllVideos() {
        JZVideoPlayerManager.completeAll();
        JZMediaManager.instance().jzMediaInterface.release();
        JZMediaManager.instance().positionInList = -1;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (currentState == CURRENT_STATE_PREPARING && JZVideoPlayerManager.getCurrentJzvd() == this) {
            JZMediaManager.instance().jzMediaInterface.prepare(url, surface, this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
