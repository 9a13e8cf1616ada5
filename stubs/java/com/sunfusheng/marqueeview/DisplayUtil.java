// Stand-in for MarqueeView (com.sunfusheng:marqueeview 1.x), not served: only the members this app calls.
// DisplayUtil is the library's unit helper: px2dip = px to dp, px2sp = px to sp.
package com.sunfusheng.marqueeview;

import android.content.Context;

public class DisplayUtil {

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
