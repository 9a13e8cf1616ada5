package com.dalterex.news.common.custommedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

/**
 * Player with a poster image and a start button over the picture; the button starts playback and
 * hides both.
 */
public class JzvdStd extends Jzvd {

    public ImageView posterImageView;
    public ImageView startButton;

    public JzvdStd(Context context) {
        super(context);
        init(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            posterImageView.setVisibility(GONE);
            startButton.setVisibility(GONE);
            startVideo();
        });
    }

    @Override
    public void reset() {
        super.reset();
        if (posterImageView != null) posterImageView.setVisibility(VISIBLE);
        if (startButton != null) startButton.setVisibility(VISIBLE);
    }
}
