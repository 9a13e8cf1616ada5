package com.dalterex.news.common.player.component;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.StandardVideoController;

/** Controller of the vertical video screen; the screen adds its own components to it. */
public class MyStandardVideoController extends StandardVideoController {

    public MyStandardVideoController(Context context) {
        this(context, null);
    }

    public MyStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
