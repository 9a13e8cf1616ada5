// Stands for the Thinkive invest SDK's LoginManger (not in the tree): the logout state that its
// listener LoginManger$1 (in the tree) counts on: the screen, the logout requests issued and
// those that succeeded.
package com.android.thinkive.invest_sd.util;

import android.app.Activity;

public class LoginManger {
    Activity activity;
    int exitcount;
    int requestexitcount;

    public interface LoginCallback {
        void onSucceed();
    }
}
