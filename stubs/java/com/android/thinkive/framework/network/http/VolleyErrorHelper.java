// Stands for the Thinkive framework's VolleyErrorHelper (SDK not served): the text shown for a
// failed request.
package com.android.thinkive.framework.network.http;

import android.content.Context;

public class VolleyErrorHelper {
    public static String getMessage(Exception error, Context context) {
        return error == null ? "" : String.valueOf(error.getMessage());
    }
}
