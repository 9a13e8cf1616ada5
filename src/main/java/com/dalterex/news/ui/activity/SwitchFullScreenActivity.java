/*
 * Plays a video full screen from the URL, start offset and title passed in the launching intent's
 * extras, and reports time spent on this screen to the analytics agent. onCreate wires the media
 * controller to the video view before setting the path, seeks only when the offset is positive,
 * then starts playback. The controller's own full-screen button is hidden because this screen is
 * already the full-screen view. onResume and onPause bracket the page-visit timing.
 */
package com.dalterex.news.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.common.widgets.MyMediaController;
import com.dalterex.news.ui.fragment.views.MyVideoView;
import com.umeng.analytics.MobclickAgent;

public class SwitchFullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_full_screen);
        Bundle bundle = getIntent().getExtras();
        String playUrl = bundle.getString("playUrl");
        int position = bundle.getInt("seekPosition");
        String title = bundle.getString("videoTitle");
        MyVideoView videoView = findViewById(R.id.video_view);
        MyMediaController mediaController = findViewById(R.id.media_controller);
        mediaController.findViewById(R.id.my_media_controller_full_screen).setVisibility(View.GONE);
        mediaController.setTitle(title);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(playUrl, "SwitchFullScreenActivity");
        if (position > 0) {
            videoView.seekTo(position);
        }
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频全屏");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频全屏");
        MobclickAgent.onResume(this);
    }
}
