package com.jalvirex.aqf.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the quotation screens.
 */
public class ToastUtils {

    public static void Toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
