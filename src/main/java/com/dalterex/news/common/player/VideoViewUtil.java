package com.dalterex.news.common.player;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Takes the shared list player out of the row it was playing in before it moves to another. */
public class VideoViewUtil {

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
