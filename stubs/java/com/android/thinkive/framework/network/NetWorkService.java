// Stands for the Thinkive framework's NetWorkService (SDK not served). The broker's servers are
// not reachable from here and no address is configured, so every request fails: the listener's
// onErrorResponse is called on the main thread.
package com.android.thinkive.framework.network;

import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.config.ConfigManager;

public class NetWorkService {
    private static final NetWorkService INSTANCE = new NetWorkService();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetWorkService getInstance() {
        return INSTANCE;
    }

    public <T> void request(final RequestBean bean, final ResponseListener<T> listener) {
        final String address = ConfigManager.getInstance().getAddressConfigValue(bean.getUrlName());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(new Exception("no server for " + bean.getUrlName() + ": " + address));
            }
        });
    }
}
