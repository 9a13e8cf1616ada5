package com.dalterex.news.common.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterex.news.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/** Sound on/off button over a list player, shown while the video plays. */
public class MuteView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private final TextView muteButton;

    public MuteView(@NonNull Context context) {
        this(context, null);
    }

    public MuteView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        muteButton = new TextView(context);
        muteButton.setText(R.string.player_mute);
        addView(muteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper == null) return;
                controlWrapper.setMute(!controlWrapper.isMute());
                showMute();
            }
        });
        setVisibility(GONE);
    }

    private void showMute() {
        boolean mute = controlWrapper != null && controlWrapper.isMute();
        muteButton.setSelected(mute);
        muteButton.setText(mute ? R.string.player_mute : R.string.player_sound);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean playing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED;
        setVisibility(playing ? VISIBLE : GONE);
        if (playing) showMute();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
