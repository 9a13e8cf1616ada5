// Stand-in for MarqueeView (com.sunfusheng:marqueeview 1.x), not served: only the members this app calls.
// R.styleable.MarqueeViewStyle is the library's styleable (read by index: 0 duration,
// 1 gravity, 2 interval, 3 single line, 4 text colour, 5 text size). The library's own attributes are not
// in this build, so the entries are framework attributes no view sets, in ascending order: every value
// takes its default.
package com.sunfusheng.marqueeview;

public final class R {
    public static final class styleable {
        public static final int[] MarqueeViewStyle = {
                android.R.attr.permission, android.R.attr.readPermission, android.R.attr.writePermission,
                android.R.attr.protectionLevel, android.R.attr.permissionGroup, android.R.attr.sharedUserId
        };
    }
}
