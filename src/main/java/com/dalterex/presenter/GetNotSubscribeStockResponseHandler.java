package com.dalterex.presenter;

import com.dalterex.model.SubscribeStockBean;

import java.util.ArrayList;

/**
 * No-op callback hooks; subclasses override just the ones they use.
 */
public class GetNotSubscribeStockResponseHandler {
    public void onStart() {}
    public void onSuccess(ArrayList<SubscribeStockBean> list) {}
    public void onFailure() {}
    public void onFinish() {}
}
