/*
 * Wraps one MediaPlayer in a process-wide singleton that builder creates lazily, and tracks its
 * own playerStatus (Play or Stop) beside the player's state. The start methods and play(String)
 * create a player with MediaPlayer.create when none exists, start it and begin a 200 ms Timer that
 * reports the position to the registered OnMediaStateChangeListener. The play methods pause
 * instead when the status is Play. pause, stop and closeMediaPlayer cancel that timer.
 * closeMediaPlayer and stop release the player and null it, so the next start builds a new one,
 * while releaseMediaPlayer releases it but keeps the reference.
 */
package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import util.NetworkUtil;
import bus.RxBus;
import toast.ToastUtil;

import com.dalterex.news.common.bean.SpeechItem;
import com.dalterex.news.common.listener.OnMediaStateChangeListener;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerHelper implements MediaPlayer.OnCompletionListener {

    private Timer mTimer;
    private TimerTask mTimerTask;
    public static final int Play = 1; // 播放中
    public static final int Stop = 0; // 未播放

    /**
     * The helper's own status, not queried from MediaPlayer. The play methods choose between start
     * and pause by it, and setPlayStatus overwrites it directly.
     */
    private int playerStatus = Stop;
    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private boolean flag;
    private WeakReference<Timer> mTimerReference;
    private OnMediaStateChangeListener mOnMediaStateChageListener;
    /**
     * True once the player is known to be prepared: after create, or after a successful prepare in
     * play(String).
     */
    private boolean prepared;

    private SpeechItem mSppechItem;
    /**
     * Prepares synchronously; a failure in setDataSource or prepare propagates to builder, which
     * then leaves the singleton null.
     */
    private MediaPlayerHelper(Context context, String uri) throws Exception {
        this.mContext = context.getApplicationContext();
        this.mMediaPlayer = new MediaPlayer();
        this.mMediaPlayer.setDataSource(this.mContext, Uri.parse(uri));
        this.mMediaPlayer.setOnCompletionListener(this);
        this.mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
               prepared = true;
            }
        });
        this.mMediaPlayer.prepare();
    }
    /**
     * Sets only the data source and the completion listener; the player is not prepared, and
     * prepared stays false.
     */
    private MediaPlayerHelper(Context context, Uri uri) throws Exception {
        this.mContext = context.getApplicationContext();
        this.mMediaPlayer = new MediaPlayer();
        this.mMediaPlayer.setDataSource(this.mContext,  uri);
        this.mMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Volatile so the unsynchronised first check in builder sees a fully assigned instance.
     */
    private static volatile MediaPlayerHelper mediaPlayerHelper;

    /**
     * Marks Stop, stops, releases and nulls the player, then stops the timer; the null reference
     * makes the next start call create a new player.
     */
    public void closeMediaPlayer() {
        this.playerStatus = Stop;
        if (mMediaPlayer != null ) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopProgressTask();
    }

    public int getCurrentPosition() {
        // Locks on the class because the Timer thread calls this every 200 ms; a paused or absent
        // player reports 0, not its paused position.
        synchronized (MediaPlayerHelper.class) {
            if (mMediaPlayer != null && this.isPlaying()) {
                int position = this.mMediaPlayer.getCurrentPosition();
                return position;
            } else {
                return 0;
            }
        }
    }

    // 获取播放时间
    public int getPlayerTime() {
        if (this.mMediaPlayer != null) {
            return this.mMediaPlayer.getDuration();
        }
        return 0;
    }

    // 是否在播放
    public boolean isPlaying() {
        if (mMediaPlayer == null)
            return false;
        // MediaPlayer.isPlaying throws IllegalStateException in invalid states, such as after
        // releaseMediaPlayer, which keeps the released reference; that case reads as not playing.
        try {
            return mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only forwards completion; playerStatus and the progress timer stay as they are.
        if (mOnMediaStateChageListener != null) {
            mOnMediaStateChageListener.onPlayComplete();
        }
    }

    // 暂停
    public void pause() {
        // Does nothing without a player; otherwise marks Stop, pauses and cancels the timer.
        if (this.mMediaPlayer != null) {
            playerStatus = Stop;
            this.mMediaPlayer.pause();
            stopProgressTask();
        }
    }

    /**
     * 指定url开始播放
     *
     */
    public void play(Uri filePath) {
        // Toggles by playerStatus: Stop starts the player, creating it if absent, and Play pauses
        // it. Unlike play(String), it posts no bus event and starts no timer.
        if (playerStatus == Stop) {
            if (this.mMediaPlayer == null && filePath != null) {
                this.mMediaPlayer = MediaPlayer.create(this.mContext, filePath);
                // MediaPlayer.create returns null on failure, and the call then returns with
                // playerStatus still Stop.
                if (this.mMediaPlayer == null) {
                    return;
                }
                prepared = true;
                if (mOnMediaStateChageListener != null){
                    mOnMediaStateChageListener.onDuration(getPlayerTime());
                }
                // 当播放器播完后的操作
                this.mMediaPlayer.setOnCompletionListener(this);
            }
            this.mMediaPlayer.start();
            playerStatus = Play;
        } else {
            this.mMediaPlayer.pause();
            playerStatus = Stop;
        }
    }

    /**
     * Called from MediaService.onDestroy; it resets and releases the player without clearing the
     * reference.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
        }
    }

    public void setMediaStateChangeListener(OnMediaStateChangeListener onMediaStateChageListener) {
        mOnMediaStateChageListener = onMediaStateChageListener;
    }

    public void setPlayBtnBackResource( boolean state){
        if (mOnMediaStateChageListener != null){
            this.mOnMediaStateChageListener.onPlayStateChanged(state);
        }
    }

    public void setPlayStatus(int status) {
        this.playerStatus = status;
    }

    // 播放失败的显示问题
    public void play(String filePath) {
        // Example: with status Stop and an unprepared player from the Uri constructor, prepare
        // runs below. On failure it shows a toast whose text depends on
        // NetworkUtil.isNetworkAvailable, and returns with status still Stop and no bus post.
        if (playerStatus == Stop) {
            if (this.mMediaPlayer == null && !TextUtils.isEmpty(filePath)) {
                this.mMediaPlayer = MediaPlayer.create(this.mContext,
                        Uri.parse(filePath));
                if (this.mMediaPlayer == null) {
                    return;
                }
                prepared = true;
                if (mOnMediaStateChageListener != null){
                    mOnMediaStateChageListener.onDuration(getPlayerTime()); // 获取播放时间
                }
                // 当播放器播完后的操作
                this.mMediaPlayer.setOnCompletionListener(this);
            }
            // prepared is set through the String constructor's listener, after MediaPlayer.create,
            // and after a successful prepare below.
            if (prepared) {
                this.mMediaPlayer.start();
                playerStatus = Play;
            } else {
                try {
                    mMediaPlayer.prepare();
                    prepared = true;
                    this.mMediaPlayer.start();
                    playerStatus = Play;
                }catch (Exception e){
                    e.printStackTrace();
                    if (NetworkUtil.isNetworkAvailable(mContext)){
                        ToastUtil.show("播放失败，请关闭早餐重试");
                    }else {
                        ToastUtil.show("播放失败，无网络连接");
                    }
                    return;
                }
            }
            // MediaService listens on this tag to switch its notification icon to pause.
            RxBus.getInstance().post("media_service_media_status", true);
            if (mOnMediaStateChageListener != null) {
                mOnMediaStateChageListener.onPlayStateChanged(true);
            }
            startProgressTask();
        } else {
            // Pause path: posts false so the notification shows the play icon again.
            mMediaPlayer.pause();
            RxBus.getInstance().post("media_service_media_status", false);
            stopProgressTask();
            playerStatus = Stop;
        }
    }

    public void setSppechItem(SpeechItem mSppechItem) {
        this.mSppechItem = mSppechItem;
    }

    public void start(String uri) {
        // Set to Play up front; a failed create resets it to Stop before returning.
        playerStatus = Play;
        if (this.mMediaPlayer == null && !TextUtils.isEmpty(uri)) {
            this.mMediaPlayer = MediaPlayer.create(this.mContext, Uri.parse(uri));
            if (this.mMediaPlayer == null) {
                playerStatus = Stop;
                return;
            }
            prepared = true;
        }
        playerStatus = Play;
        mMediaPlayer.start();
        startProgressTask();
    }

    /**
     * Same as start(String), but playerStatus changes only once a player is available.
     */
    public void start(Uri uri) {
        if (this.mMediaPlayer == null && uri != null) {
            this.mMediaPlayer = MediaPlayer.create(this.mContext, uri);
            if (this.mMediaPlayer == null) {
                return;
            }
            prepared = true;
        }
        playerStatus = Play;
        mMediaPlayer.start();
        startProgressTask();
    }

    /**
     * 获取单例，首次调用时按指定url创建播放器
     */
    public static MediaPlayerHelper builder(Context context, String filePath) {
        // Double-checked locking: the first successful call fixes the instance, and later paths
        // are ignored. An empty path or a constructor exception returns null, and the next call
        // tries again.
        if (mediaPlayerHelper == null) {
            synchronized (MediaPlayerHelper.class) {
                if (mediaPlayerHelper == null && !TextUtils.isEmpty(filePath)) {
                    try {
                        mediaPlayerHelper = new MediaPlayerHelper(context.getApplicationContext(), filePath);
                    } catch (Exception e) {
                        mediaPlayerHelper = null;
                    }
                }
            }
        }
        return mediaPlayerHelper;
    }

    public static MediaPlayerHelper builder(Context context, Uri filePath) {
        if (mediaPlayerHelper == null) {
            synchronized (MediaPlayerHelper.class) {
                if (mediaPlayerHelper == null && filePath != null) {
                    try {
                        mediaPlayerHelper = new MediaPlayerHelper(context.getApplicationContext(), filePath);
                    } catch (Exception e) {
                        mediaPlayerHelper = null;
                    }
                }
            }
        }
        return mediaPlayerHelper;
    }

    private static final int PROGRESSING = 1111;

    /**
     * java.util.Timer runs the task on its own background thread, starting now and every 200 ms,
     * so onProgress gets the current position and 0 off the main thread.
     */
    public void startProgressTask() {
        flag = true;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (flag) {
                    if (mOnMediaStateChageListener != null) {
                            mOnMediaStateChageListener.onProgress(getCurrentPosition(), 0);
                    }
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 200);
    }

    public void stop() {
        if (mMediaPlayer != null) {
            playerStatus = Stop;
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            stopProgressTask();
        }
    }

    public void stopProgressTask() {
        // Returns early when no timer exists, so onPlayStateChanged(false) fires only if progress
        // was being reported.
        if (mTimer == null) {
            return;
        }
        if (mOnMediaStateChageListener != null) {
            mOnMediaStateChageListener.onPlayStateChanged(false);
        }
        mTimer.cancel();
        mTimerTask.cancel();
        flag = false;
        mTimer = null;
        mTimerTask = null;
    }
}
