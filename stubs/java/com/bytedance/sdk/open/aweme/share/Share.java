// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served: only the members this app calls.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Share {
    public static final int TYPE_SHARE = 4;

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public boolean shareToPublish;
    }

    public static class Response extends BaseResp {
        public int subErrorCode;

        @Override
        public int getType() {
            return TYPE_SHARE;
        }

        public void toBundle(Bundle bundle) {
            bundle.putInt("_aweme_open_sdk_params_error_code", errorCode);
            bundle.putString("_aweme_open_sdk_params_error_msg", errorMsg);
            bundle.putInt("_aweme_open_sdk_params_sub_error_code", subErrorCode);
        }
    }
}
