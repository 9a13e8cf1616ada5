package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.ui.fragment.views.MyVideoView;

/**
 * Control bar laid over a MyVideoView: the video's title, a play/pause button and a full-screen
 * button (R.id.my_media_controller_full_screen) that asks the video view to change its scale.
 */
public class MyMediaController extends FrameLayout {

    private TextView titleText;
    private TextView playButton;
    private MyVideoView videoView;

    public MyMediaController(Context context) {
        this(context, null);
    }

    public MyMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.my_media_controller, this, true);
        titleText = (TextView) findViewById(R.id.my_media_controller_title);
        playButton = (TextView) findViewById(R.id.my_media_controller_play);
        findViewById(R.id.my_media_controller_full_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) videoView.toggleScale();
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) return;
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setVideoView(MyVideoView videoView) {
        this.videoView = videoView;
    }

    /** Shows whether the video plays (true: the button offers pause). */
    public void updatePlayState(boolean playing) {
        playButton.setSelected(playing);
    }
}
