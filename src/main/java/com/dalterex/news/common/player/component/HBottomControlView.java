package com.dalterex.news.common.player.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.SeekBar;

import xyz.doikki.videoplayer.player.VideoView;

/** Progress bar at the bottom of the player; dragging it seeks. */
public class HBottomControlView extends BaseComponent {

    private final SeekBar seekBar;
    private boolean dragging;

    public HBottomControlView(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (controlWrapper != null) {
                    controlWrapper.seekTo(controlWrapper.getDuration() * bar.getProgress() / Math.max(1, bar.getMax()));
                }
            }
        });
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging || duration <= 0) return;
        seekBar.setMax(duration);
        seekBar.setProgress(position);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR ? GONE : VISIBLE);
    }
}
