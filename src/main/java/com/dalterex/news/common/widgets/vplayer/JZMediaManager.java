package com.dalterex.news.common.widgets.vplayer;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

/**
 * 全局唯一的播放内核 (系统 MediaPlayer): 同一时刻只播一个视频. positionInList 为正在播放的视频在列表中的位置;
 * isWiFi 为当前是否连着 WiFi (切到移动网络时由页面置 false).
 */
public class JZMediaManager {
    private static final JZMediaManager INSTANCE = new JZMediaManager();
    public static boolean isWiFi = true;

    public final MediaInterface jzMediaInterface = new MediaInterface();
    public int positionInList = -1;

    private JZMediaManager() {
    }

    public static JZMediaManager instance() {
        return INSTANCE;
    }

    /** 对 MediaPlayer 的一层包装; 播放事件交给当前的播放器视图 */
    public static class MediaInterface {
        private MediaPlayer mediaPlayer;
        private Surface surface;
        private float speed = 1f;

        void prepare(String url, SurfaceTexture texture, final JZVideoPlayer player) {
            release();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                if (texture != null) {
                    surface = new Surface(texture);
                    mediaPlayer.setSurface(surface);
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        applySpeed();
                        mp.start();
                        player.onStatePlaying();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.onAutoCompletion();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        player.onStateError();
                        return true;
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                player.onStateError();
            }
        }

        public void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        public void pause() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        public boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        public long getCurrentPosition() {
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        }

        public long getDuration() {
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        }

        void setSpeed(float speed) {
            this.speed = speed;
            applySpeed();
        }

        private void applySpeed() {
            if (mediaPlayer == null) {
                return;
            }
            try {
                boolean playing = mediaPlayer.isPlaying();
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                if (!playing) {
                    mediaPlayer.pause();
                }
            } catch (Exception e) {
                // 未准备好时设置失败, 准备好后会再设一次
            }
        }

        public void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }
}
