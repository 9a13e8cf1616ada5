package com.library;

import com.library.widgets.R;

/**
 * The app resources the library's base screen uses.
 */
public final class ResourceIds {
    public static final class color {
        public static final int circular_white = R.color.circular_white;
        public static final int circular_blue = R.color.circular_blue;
    }

    public static final class string {
        public static final int check_network_notification = R.string.check_network_notification;
    }
}
