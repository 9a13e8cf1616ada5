package com.dalterex.news.common.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;

import app.upload.UserManager;

/**
 * Thrift 模型的基类: 结果放进 mData; 调用前用 getToken 保证已有接口令牌.
 */
public class BaseModelImpl {
    protected Context mContext;
    protected BaseHttpData mData = new BaseHttpData();

    public BaseModelImpl(Context context) {
        this.mContext = context;
    }

    /**
     * 已登录用户或设备还没有令牌时, 先向服务端取一个并保存.
     */
    protected String getToken(Context context) {
        String token = UserManager.getInstance().getLoginUser().getUserToken();
        if (TextUtils.isEmpty(token)) {
            token = ThriftHelperMini.checkTokenNew(context);
        }
        return token;
    }
}
