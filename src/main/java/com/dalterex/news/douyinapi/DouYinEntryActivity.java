/*
 * Receives the callback intent from the Douyin open SDK, lets the SDK parse it, and reports the
 * outcome of a share request to the user with a toast. The SDK result arrives through onResp or
 * onErrorIntent on this activity, and both of those finish it.
 */
package com.dalterex.news.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import toast.ToastUtil;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {


    DouYinOpenApi openApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = DouYinOpenApiFactory.create(this);
        // Passing this activity as the handler makes the SDK deliver the parsed request or
        // response to the callbacks below.
        openApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 4: share response
        if (resp.getType()== 4){
            Share.Response response = (Share.Response) resp;
            int errorCode = response.errorCode;
            // Cancel (-2), file parse error (-5) and success (0) get fixed messages; any other
            // code shows the raw error code, sub code and message.
            switch (errorCode){
                case -2:
                    ToastUtil.show("取消分享");
                    break;
                case -5:
                    ToastUtil.show("文件解析错误");
                    break;
                case 0:
                    ToastUtil.show("分享成功");
                    break;
                default:
                    Bundle bundle = new Bundle();
                    response.toBundle(bundle);
                    Toast.makeText(this, "分享失败,errorCode: "+response.errorCode+" subcode "+response.subErrorCode+" Error Msg : "+response.errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every response type, so a response that is not a share closes the activity
        // without any message.
        finish();

    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
        finish();

    }
}
