package com.torvora.app.sjkh.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message to the user.
 */
public class MessageUtil {
    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
