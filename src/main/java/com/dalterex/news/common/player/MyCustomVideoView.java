package com.dalterex.news.common.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import xyz.doikki.videoplayer.player.VideoView;

/** Full-page player of the vertical video screen; getView() is the view the picture is drawn in. */
public class MyCustomVideoView extends VideoView {

    public MyCustomVideoView(Context context) {
        this(context, null);
    }

    public MyCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getView() {
        return mRenderView != null ? mRenderView.getView() : this;
    }
}
