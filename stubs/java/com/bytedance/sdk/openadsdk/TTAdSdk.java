// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: only the members this app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
