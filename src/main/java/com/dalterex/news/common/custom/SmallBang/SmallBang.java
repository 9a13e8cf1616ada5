package com.dalterex.news.common.custom.SmallBang;

import android.app.Activity;
import android.view.View;

/**
 * Small "bang" effect over a button: the view pops up in size and settles back.
 */
public class SmallBang {

    public static SmallBang attach2Window(Activity activity) {
        return new SmallBang();
    }

    /**
     * radius is the size of the burst; the listener, when given, is told when it ends.
     */
    public void bang(final View view, float radius, final SmallBangListener listener) {
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAnimationEnd();
            }
        }).start();
    }

    public interface SmallBangListener {
        void onAnimationEnd();
    }
}
