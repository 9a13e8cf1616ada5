/*
 * Starts an Activity with extras that describe a scale-style entry animation anchored at a source
 * view and an exit anchored at the right screen edge, unless AnimationSwitch turns animation off.
 * putAnimationExtras computes the pivots; startAnimatedActivity launches and suppresses the
 * platform's default window transition.
 */
package com.dalterex.news.common.pageanim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class PageAnimHelper {

    /**
     * Cubic Bezier easing curves, each built from the two control points (x1, y1, x2, y2).
     */
    private static Interpolator enterInterpolator = PathInterpolatorCompat.create(0.52f,0.14f, 0.36f, 0.72f);
    private static Interpolator exitInterpolator = PathInterpolatorCompat.create(0.44f, 0.2f, 0.56f, 0.62f);

    private static Intent putAnimationExtras(Activity activity, Intent intent, View sourceView) {
        int pivotX = 0;
        int pivotY = 0;
        int pivotEndX = 0;
        int pivotEndY = 0;

        // These hold half the screen size, the screen centre used when no source view is given.
        int screenWidth = DensityUtil.getScreenWidth(activity) / 2;
        int screenHeight = DensityUtil.getScreenHeight(activity) / 2;

        if (sourceView != null) {
            int[] location = new int[2];
            sourceView.getLocationOnScreen(location);
            // The pivot is the source view's centre in screen coordinates; a 200x80 view at (100,
            // 400) gives (200, 440).
            pivotX = location[0] + sourceView.getWidth() / 2;
            pivotY = location[1] + sourceView.getHeight() / 2;
        } else {
            pivotX = screenWidth;
            pivotY = screenHeight;
        }

        // The exit pivot sits at the full screen width on the entry pivot's row, so the example
        // above ends at (screenWidth, 440).
        pivotEndX = DensityUtil.getScreenWidth(activity);
        pivotEndY = pivotY;

        intent.putExtra("activity_animation_enable", true);
        intent.putExtra("activity_animation_pivotx", pivotX);
        intent.putExtra("activity_animation_pivoty", pivotY);
        intent.putExtra("activity_endanimation_pivotx", pivotEndX);
        intent.putExtra("activity_endanimation_pivoty", pivotEndY);

        return intent;
    }

    public static void startAnimatedActivity(Activity activity, Intent intent, View sourceView) {
        // When disabled, the Intent is launched unchanged, with no extras and the default
        // transition.
        if (!AnimationSwitch.enabled) {
            activity.startActivity(intent);
            return;
        }
        activity.startActivity(putAnimationExtras(activity, intent, sourceView));
        // Passing 0 for both resources turns off the system enter and exit animations for this
        // launch.
        activity.overridePendingTransition(0, 0);
    }

}
