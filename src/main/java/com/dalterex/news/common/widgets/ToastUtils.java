package com.dalterex.news.common.widgets;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        reset();
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        return toast;
    }

    public static void reset() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
