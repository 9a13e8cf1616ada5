package com.dalterex.news.common.player.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalterex.news.R;

import xyz.doikki.videoplayer.player.VideoView;

/** Play button in the middle of a paused video; a tap on the page plays or pauses. */
public class PlayView extends BaseComponent {

    private final TextView playButton;

    public PlayView(Context context) {
        super(context);
        playButton = new TextView(context);
        playButton.setText(R.string.player_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        playButton.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }
}
