package com.jalvirex.aqf.openudid;

import android.content.Context;

/**
 * Makes sure this install's open device id exists before the quotation module sends requests.
 */
public class OpenUDIDManager {

    public static void sync(Context context) {
        OpenUDID.getUdid();
    }
}
