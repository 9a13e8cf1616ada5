package com.dalterex.news.common.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalterex.news.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The cover of a video row (its R.id.thumb picture and whatever the row lays over it). It stays
 * until the row's video starts and comes back when it stops.
 */
public class ListPrepareView extends FrameLayout implements IControlComponent {

    public ListPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public ListPrepareView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (findViewById(R.id.thumb) == null) {
            ImageView thumb = new ImageView(getContext());
            thumb.setId(R.id.thumb);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(thumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            default:
                setVisibility(VISIBLE);
                bringToFront();
                break;
        }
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
