// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), not served: only the members this app calls.
// There is no QQ service here: the user info request reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "no QQ service", null));
    }
}
