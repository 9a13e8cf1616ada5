/*
 * FrameLayout subclass whose one- and two-argument constructors chain to the three-argument one,
 * which calls an initView hook that is currently empty.
 */
package com.dalterex.videoplay.adsorption;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatView extends FrameLayout {
    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }
}
