package com.library.widget.tagflow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one tag's view inside a flow layout.
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }
}
