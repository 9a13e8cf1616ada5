/*
 * Wraps the player returned by AccountManager.getInstance() in one shared object and, on the first
 * play call, builds a floating player view whose play and pause icons, spinning animation and
 * circular progress bar follow that player's state and progress events. While progressBar is null,
 * play registers one state listener and one progress listener and wires the view's click handler.
 * Closing the view releases the player and nulls progressBar, so the next play call repeats that
 * setup. savePlayingState records the current song, id and position, and a later tap on the view's
 * mask restores them. Listeners added through addListener get each state event before the view
 * updates.
 */
package app.upload;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.dk.floatingview.DkFloatingView;
import com.dk.floatingview.FloatingViewHelper;
import com.dalterex.news.R;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.widgets.CustomCircleProgressBar;
import com.dalterex.news.ui.activity.MainActivity;
import com.lzx.starrysky.SongInfo;

import app.res.strings.AccountManager;
import app.res.strings.AudioProgressListener;
import app.res.strings.StateListener;

import java.util.ArrayList;

import event.PlayStateEvent;

public class PlayerManager {

    private AnimationDrawable spinAnimation;
    private CustomCircleProgressBar progressBar;
    private ImageView playIcon;
    private ImageView pauseIcon;
    /**
     * Null while empty: addListener creates the list and removeListener sets it back to null once
     * the last entry is gone, so the state listener checks for null before iterating.
     */
    private ArrayList<AudioStateListener> listeners;
    /**
     * Holds the foreground flag of the last play call. While it is true, progress events leave the
     * bar alone and an IDLE event doesn't fill it.
     */
    private boolean userDragging;
    /**
     * Set only by play calls with foreground false; a mask tap replays this song when the player
     * is idle.
     */
    private SongInfo pausedSong;
    /**
     * playingSong, playingSongId and playingSongPosition are written together by savePlayingState
     * and cleared together once a mask tap has restored them.
     */
    private SongInfo playingSong;
    private String playingSongId;
    private long playingSongPosition;

    /**
     * The lock is taken only while instance is still null. The second check inside it keeps two
     * threads that both saw null from each creating an object.
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public boolean isPaused() {
        return AccountManager.getInstance().isPaused();
    }

    public boolean isPlaying() {
        return AccountManager.getInstance().isPlaying();
    }

    private PlayerManager() {
    }

    public void pause() {
        AccountManager.getInstance().pause();
    }

    public void play(SongInfo song, boolean foreground) {

        // The flag is stored before playback starts so the listeners registered below read the
        // value of this call.
        userDragging = foreground;
        if (!userDragging) {
            pausedSong = song;
        }
        AccountManager.getInstance().play(song);
        // Progress callbacks are requested at an interval of 200, and they drive the bar through
        // the progress listener below.
        AccountManager.getInstance().setProgressInterval(200, false);

        // progressBar is null before the first call and after the view is closed. The state and
        // progress listeners and the floating view are set up then, and other calls only start playback.
        if (progressBar == null) {
            AccountManager.getInstance().addStateListener(new StateListener() {
                @Override
                public void onStateChanged(PlayStateEvent event) {
                    if (null != listeners) {
                        for (PlayerManager.AudioStateListener audioStateListener : listeners) {
                            audioStateListener.onStateChanged(event);
                        }
                    }
                    // The view reacts to the states PLAYING, PAUSE, IDLE and ERROR. BUFFERING
                    // leaves the icons and animation as they are.
                    if (event.getState() == "PLAYING") {
                        playIcon.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                        spinAnimation.start();
                    } else if (event.getState() == "PAUSE") {
                        pauseIcon.setVisibility(View.GONE);
                        playIcon.setVisibility(View.VISIBLE);
                        spinAnimation.stop();
                    } else if (event.getState() == "IDLE") {
                        pauseIcon.setVisibility(View.GONE);
                        playIcon.setVisibility(View.VISIBLE);
                        spinAnimation.stop();
                        // When playback goes idle after a background play, the bar is set to its
                        // maximum.
                        if (!userDragging) {
                            progressBar.setProgress(progressBar.getMaxProgress());
                        }
                    } else if (event.getState() == "BUFFERING") {
                    } else if (event.getState() == "ERROR") {
                        pauseIcon.setVisibility(View.GONE);
                        playIcon.setVisibility(View.VISIBLE);
                        spinAnimation.stop();
                    } else {
                        event.getState();
                    }

                }
            }, "");

            AccountManager.getInstance().addProgressListener(new AudioProgressListener() {
                @Override
                public void onProgress(long position, long duration) {
                    if (!userDragging) {
                        // The maximum follows the duration each event reports, so a song of
                        // another length rescales the bar. For example, position 30000 of duration
                        // 120000 draws a quarter of the circle.
                        if (progressBar.getMaxProgress() != duration) {
                            progressBar.setMaxProgress((int) duration);
                        }
                        progressBar.setProgress((int) position);
                    }
                }
            }, "");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the view 72 dp above the bottom and shifts it 16 dp past the start edge, with
            // both values converted to pixels for this device.
            params.bottomMargin = DeviceInfoUtil.dp2px(NewsApplication.instance, 72);
            params.leftMargin = -DeviceInfoUtil.dp2px(NewsApplication.instance, 16);
            params.gravity = GravityCompat.START | Gravity.BOTTOM;
            // layout floating view
            FloatingViewHelper.with2(NewsApplication.instance)
                    .setLayoutId(R.layout.view_audio_floating)
                    .setFilter(false, MainActivity.class)
                    .setLayoutParams(params)
                    .build();
            // The three views are looked up only after build, because they come from the layout
            // that the floating view holds.
            progressBar = FloatingViewHelper.getFloatingView().getView().findViewById(R.id.progressbar);
            playIcon = FloatingViewHelper.getFloatingView().getView().findViewById(R.id.iv_start);
            pauseIcon = FloatingViewHelper.getFloatingView().getView().findViewById(R.id.iv_audio_icon);
            // The pause icon gets an AnimationDrawable resource, and the state listener starts and
            // stops its frames. Because spinAnimation is nulled on close, a rebuilt view sets this
            // again.
            if (spinAnimation == null) {
                pauseIcon.setImageResource(R.drawable.audio_float_pause);
                spinAnimation = (AnimationDrawable) pauseIcon.getDrawable();
            }
            // A mask tap picks the first case that matches, in this order: restore the saved song
            // if the player has moved to another id, resume if paused, replay pausedSong if idle,
            // and otherwise stop.
            FloatingViewHelper.getFloatingView().setClickListener(new DkFloatingView.OnFloatingClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.iv_mask) {
                        if (playingSongId != null && !AccountManager.getInstance().getCurrentSongId().equals(playingSongId)) {
                            AccountManager.getInstance().play(playingSong);
                            // After the saved song is replayed and sought back to its position,
                            // the snapshot is cleared, so later taps fall through to the other
                            // cases.
                            AccountManager.getInstance().seekTo(playingSongPosition, true);
                            playingSong = null;
                            playingSongId = null;
                            playingSongPosition = 0;
                            resetPlaybackSpeed();
                        } else if (isPaused()) {
                            AccountManager.getInstance().resume();
                        } else if (AccountManager.getInstance().isIdle() && pausedSong != null) {
                            AccountManager.getInstance().play(pausedSong);
                        } else {
                            AccountManager.getInstance().stop();
                            resetPlaybackSpeed();
                        }
                    } else if (id == R.id.iv_close) {
                        // Close hides the view, then releases and drops the player. It nulls
                        // progressBar and spinAnimation so the next play call rebuilds the
                        // listeners and the view.
                        FloatingViewHelper.getFloatingView().hide();
                        AccountManager.getInstance().release();
                        AccountManager.clearInstance();
                        progressBar = null;
                        spinAnimation = null;
                    }
                }
            });
        }

    }

    /**
     * Only the mask click handler reads this snapshot, and it acts on it only when the current
     * song id later differs from the saved one.
     */
    public void savePlayingState() {
        playingSongId = AccountManager.getInstance().getCurrentSongId();
        playingSongPosition = AccountManager.getInstance().getPlayingPosition();
        playingSong = AccountManager.getInstance().getCurrentSong();
    }

    public void setPlayTag(String string) {
        AccountManager.getInstance().setTag(string);
    }

    public interface AudioStateListener {
        void onStateChanged(PlayStateEvent event);
    }

    /**
     * Listeners are kept in the order they were added and get each state event in that order.
     * Adding the same one twice makes it fire twice.
     */
    public void addListener(AudioStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(AudioStateListener listener) {
        if (listeners == null)
            return;
        // Only the first matching entry is removed. The list is dropped when it becomes empty, so
        // the null check in the state listener covers both cases.
        listeners.remove(listener);
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    public void resetPlaybackSpeed() {
        // setSpeed is called only when the rate isn't already 1.0.
        if (AccountManager.getInstance().getSpeed() != 1.0) {
            AccountManager.getInstance().setSpeed(false, 1.0f);
        }
    }

    public void stop() {
        AccountManager.getInstance().stop();
    }

    private static PlayerManager instance;

    /**
     * Callbacks are stored under a key so removeProgressListener can drop them by the same key.
     * The view's own listeners are registered with an empty key.
     */
    public void addProgressCallback(AudioProgressListener callback, String key) {
        AccountManager.getInstance().addProgressListener(callback, key);
    }

    public void resume() {
        AccountManager.getInstance().resume();
    }

    public void removeProgressListener(String key) {
        AccountManager.getInstance().removeProgressListener(key);
    }
}
