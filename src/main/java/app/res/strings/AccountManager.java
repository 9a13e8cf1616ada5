package app.res.strings;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.service.MediaService;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import event.PlayStateEvent;

/**
 * 音频播放 (早报、文章朗读): 一首一首地播放, 报告播放状态和进度.
 */
public class AccountManager {
    private static AccountManager instance;

    private MediaPlayer player;
    private SongInfo currentSong;
    private String state = "IDLE";
    private float speed = 1.0f;
    private float volume = 1.0f;
    private String tag;
    private long pendingSeek = -1;
    private int progressInterval = 1000;
    private final Map<String, StateListener> stateListeners = new LinkedHashMap<>();
    private final Map<String, AudioProgressListener> progressListeners = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && "PLAYING".equals(state)) {
                long position = player.getCurrentPosition();
                long duration = player.getDuration();
                for (AudioProgressListener listener : new ArrayList<>(progressListeners.values())) {
                    listener.onProgress(position, duration);
                }
                handler.postDelayed(this, progressInterval);
            }
        }
    };

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /** 释放播放器 */
    public static synchronized void release() {
        if (instance != null && instance.player != null) {
            instance.handler.removeCallbacks(instance.progressTask);
            instance.player.release();
            instance.player = null;
            instance.setState("IDLE");
        }
    }

    private void setState(String newState) {
        state = newState;
        for (StateListener listener : new ArrayList<>(stateListeners.values())) {
            listener.onStateChanged(new PlayStateEvent(newState));
        }
        handler.removeCallbacks(progressTask);
        if ("PLAYING".equals(newState)) {
            handler.post(progressTask);
        }
    }

    /** 同一首暂停中则继续, 否则从头播放这一首 */
    public void play(SongInfo song) {
        if (currentSong != null && song != null && song.getSongId() != null
                && song.getSongId().equals(currentSong.getSongId()) && player != null && "PAUSE".equals(state)) {
            resume();
            return;
        }
        currentSong = song;
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                applySpeed();
                mp.setVolume(volume, volume);
                if (pendingSeek >= 0) {
                    mp.seekTo((int) pendingSeek);
                    pendingSeek = -1;
                }
                mp.start();
                setState("PLAYING");
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState("IDLE");
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState("ERROR");
                return true;
            }
        });
        try {
            player.setDataSource(song.getSongUrl());
            setState("BUFFERING");
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setState("ERROR");
        }
    }

    public void resume() {
        if (player != null && "PAUSE".equals(state)) {
            player.start();
            setState("PLAYING");
            applySpeed();
        }
    }

    public void pause() {
        if (player != null && "PLAYING".equals(state)) {
            player.pause();
            setState("PAUSE");
        }
    }

    public void stop() {
        if (player != null && !"IDLE".equals(state)) {
            player.stop();
            setState("IDLE");
        }
    }

    /** 退出应用时停止播放 */
    public void reportExit() {
        stop();
    }

    /** 跳到 position 毫秒; 还在缓冲时准备好后再跳 */
    public void seekTo(long position, boolean keepState) {
        if (player != null && ("PLAYING".equals(state) || "PAUSE".equals(state))) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public void setSpeed(boolean refer, float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (player != null && ("PLAYING".equals(state) || "BUFFERING".equals(state))) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                player.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public float getSpeed() {
        return speed;
    }

    /** volume 为 0 到 100 */
    public void setVolume(int volume, boolean refer) {
        this.volume = volume / 100f;
        if (player != null) {
            player.setVolume(this.volume, this.volume);
        }
    }

    public boolean isPlaying() {
        return "PLAYING".equals(state);
    }

    public boolean isPaused() {
        return "PAUSE".equals(state);
    }

    public boolean isIdle() {
        return "IDLE".equals(state);
    }

    public SongInfo getCurrentSong() {
        return currentSong;
    }

    public String getCurrentSongId() {
        return currentSong == null ? "" : currentSong.getSongId();
    }

    public boolean isCurrentSong(String songId) {
        return songId != null && songId.equals(getCurrentSongId());
    }

    public String getPlayingUrl() {
        return currentSong == null ? "" : currentSong.getSongUrl();
    }

    public String getCurrentSongUrl() {
        return getPlayingUrl();
    }

    public long getPlayingPosition() {
        return player == null || isIdle() ? 0 : player.getCurrentPosition();
    }

    public void setProgressInterval(int interval, boolean refer) {
        this.progressInterval = interval;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void addStateListener(StateListener listener) {
        addStateListener(listener, String.valueOf(listener.hashCode()));
    }

    /** 同一个 key 只保留最后加入的监听 */
    public void addStateListener(StateListener listener, String key) {
        stateListeners.put(key, listener);
    }

    public void addProgressListener(AudioProgressListener listener) {
        addProgressListener(listener, String.valueOf(listener.hashCode()));
    }

    /** 同一个 key 只保留最后加入的监听 */
    public void addProgressListener(AudioProgressListener listener, String key) {
        progressListeners.put(key, listener);
    }

    public void removeProgressListener(String key) {
        progressListeners.remove(key);
    }

    public void removeStateListener(String key) {
        stateListeners.remove(key);
    }

    /** 打开播放通知栏 */
    public static void startService() {
        NewsApplication.getAppContext().startService(new Intent(NewsApplication.getAppContext(), MediaService.class));
    }

    public static void stopService() {
        NewsApplication.getAppContext().stopService(new Intent(NewsApplication.getAppContext(), MediaService.class));
    }
}
