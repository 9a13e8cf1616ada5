// Stand-in for MobikeView (com.mobike.library), not served: only the members this app calls.
// A FrameLayout whose children fall and bounce inside it under the gravity set by getmMobike().onSensorChanged(x, y).
package com.mobike.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobikeView extends FrameLayout {
    private final Mobike mobike = new Mobike(this);

    public MobikeView(Context context) {
        super(context);
    }

    public MobikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mobike getmMobike() {
        return mobike;
    }
}
