// Stands for the account-opening SDK's video-recording screen (not in the tree), whose session
// settings the video preview screen uploads with. The SDK's entry screen is a stand-in that closes
// at once, so nothing sets them and they stay empty.
package com.torvora.app.sjkh.ui;

import android.app.Activity;

public class SingleVideo2Activity extends Activity {
    public static String uploadUrl = "";
    public static String sessionCookie = "";
    public static String cookieDomain = "";
}
