// Stands for an anonymous listener of the Thinkive invest SDK's ChannelAdapter (in the tree) that
// decompilation lost: when the mirror image has moved, it goes and the real item shows again.
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class ChannelAdapter$8 implements Animation.AnimationListener {
    final ChannelAdapter adapter;
    final ViewGroup parent;
    final ImageView mirrorView;
    final View view;

    ChannelAdapter$8(ChannelAdapter adapter, ViewGroup parent, ImageView mirrorView, View view) {
        this.adapter = adapter;
        this.parent = parent;
        this.mirrorView = mirrorView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.parent.removeView(this.mirrorView);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
