// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    MediationBaseManager getMediationManager();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
