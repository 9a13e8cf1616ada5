// Stand-in for MarqueeView (com.sunfusheng:marqueeview 1.x), not served: only the members this app calls.
// a_2 is the name callers use for the library's unit helper: a = px to dp, b = px to sp.
package com.sunfusheng.marqueeview;

import android.content.Context;

public class a_2 {

    public static int a(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int b(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
