package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 带封面、标题和时长的播放器. 点开始时回调 OnVideoPlayClickListener; 播到只剩 {@link #NEXT_TIP_MS} 毫秒时
 * 回调一次 OnVideoTimeChangeListener (提示即将播放下一条).
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    private static final long NEXT_TIP_MS = 5000;

    public interface OnVideoPlayClickListener {
        void videoPlayClick();
    }

    public interface OnVideoTimeChangeListener {
        void showWillPlayNextTip();
    }

    public final ImageView coverImageView;
    public final TextView titleTextView;
    private final TextView timeTextView;
    private OnVideoPlayClickListener playClickListener;
    private OnVideoTimeChangeListener timeChangeListener;
    private boolean nextTipShown;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING || JZVideoPlayerManager.getCurrentJzvd() != JZVideoPlayerStandard.this) {
                return;
            }
            JZMediaManager.MediaInterface media = JZMediaManager.instance().jzMediaInterface;
            long remaining = media.getDuration() - media.getCurrentPosition();
            if (!nextTipShown && media.getDuration() > 0 && remaining <= NEXT_TIP_MS) {
                nextTipShown = true;
                if (timeChangeListener != null) {
                    timeChangeListener.showWillPlayNextTip();
                }
            }
            postDelayed(this, 500);
        }
    };

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImageView = new ImageView(context);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(20, 12, 20, 12);
        titleTextView.setSingleLine(true);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        timeTextView = new TextView(context);
        timeTextView.setTextColor(Color.WHITE);
        timeTextView.setPadding(20, 12, 20, 12);
        addView(timeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (objects != null && objects.length > 0 && objects[0] != null) {
            setVideoTitle(objects[0].toString());
        }
    }

    public void setVideoTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setVideoTimeStr(String timeStr) {
        timeTextView.setText(timeStr);
    }

    public JZVideoPlayerStandard setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        completeListener = listener;
        return this;
    }

    public JZVideoPlayerStandard setOnVideoPlayClickListener(OnVideoPlayClickListener listener) {
        playClickListener = listener;
        return this;
    }

    public JZVideoPlayerStandard setOnVideoTimeChangeListener(OnVideoTimeChangeListener listener) {
        timeChangeListener = listener;
        return this;
    }

    @Override
    public void startVideo() {
        super.startVideo();
        nextTipShown = false;
        if (playClickListener != null) {
            playClickListener.videoPlayClick();
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        if (coverImageView == null) {
            return;
        }
        // 封面只在还没出画面时盖着
        boolean showCover = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPARING || state == CURRENT_STATE_ERROR;
        coverImageView.setVisibility(showCover ? View.VISIBLE : View.GONE);
        if (state == CURRENT_STATE_PLAYING) {
            removeCallbacks(progressTask);
            post(progressTask);
        }
    }
}
