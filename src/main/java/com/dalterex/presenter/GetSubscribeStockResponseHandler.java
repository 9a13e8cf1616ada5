package com.dalterex.presenter;

import com.dalterex.model.SubscribeStockDetailBean;

/**
 * No-op callback hooks for one stock detail bean.
 */
public class GetSubscribeStockResponseHandler {
    public void onStart() {}
    public void onSuccess(SubscribeStockDetailBean bean) {}
    public void onFailure() {}
    public void onFinish() {}
}
