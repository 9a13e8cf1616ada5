// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served: only the members this app calls.
// The Douyin app is not installed here: nothing can be shared, and an intent carries no response.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {

    public boolean isShareSupportFileProvider() {
        return false;
    }

    public boolean share(Share.Request request) {
        return false;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler != null) {
            handler.onErrorIntent(intent);
        }
        return false;
    }
}
