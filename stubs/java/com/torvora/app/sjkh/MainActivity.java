// Stands for the account-opening SDK's entry screen (com.torvora.app.sjkh.MainActivity, not in the
// tree and not served). The broker's service cannot be reached, so the screen closes at once as
// cancelled. CRHParam names the intent extras callers fill in.
package com.torvora.app.sjkh;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    public enum CRHParam {
        TYPE, CHANNEL, IS_ONLY_SUPPORT_TAKE_PICTURE, IS_SHOW_CLOSE_TIP, MOBILE_NO, APPID;

        public String getName() {
            return name().toLowerCase();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
