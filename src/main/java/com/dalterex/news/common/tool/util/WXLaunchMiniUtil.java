package com.dalterex.news.common.tool.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序: userName 为小程序原始 id, path 为页面路径, miniprogramType 0 正式版.
 */
public class WXLaunchMiniUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private final Context context;
    public String userName;
    public String path;
    public String miniprogramType;

    public WXLaunchMiniUtil(Context context) {
        this.context = context;
    }

    public void sendReq() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = Integer.parseInt(miniprogramType);
        api.sendReq(req);
    }
}
