// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
// Weibo is not installed here: the API reports no support, and a sent request is answered with ERR_FAIL
// through the next handleWeiboResponse call.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private boolean pending;

            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return -1;
            }

            @Override
            public boolean sendRequest(BaseRequest request) {
                pending = true;
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (!pending || handler == null) {
                    return false;
                }
                pending = false;
                BaseResponse response = new BaseResponse();
                response.errCode = WBConstants.ErrorCode.ERR_FAIL;
                response.errMsg = "Weibo is not installed";
                handler.onResponse(response);
                return true;
            }
        };
    }
}
