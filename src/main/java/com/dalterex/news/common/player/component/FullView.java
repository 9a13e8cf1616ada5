package com.dalterex.news.common.player.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalterex.news.R;

import xyz.doikki.videoplayer.player.VideoView;

/** "Full screen" button under a landscape video; portrait videos do not show it. */
public class FullView extends BaseComponent {

    private boolean landscape;

    public FullView(final Context context) {
        super(context);
        TextView button = new TextView(context);
        button.setText(R.string.player_full_screen);
        addView(button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null && context instanceof Activity) {
                    controlWrapper.toggleFullScreen((Activity) context);
                }
            }
        });
        setVisibility(GONE);
    }

    public void setWidthAndHeight(int width, int height) {
        landscape = width > height;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean playing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
        setVisibility(landscape && playing ? VISIBLE : GONE);
    }
}
