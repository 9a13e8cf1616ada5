package com.dalterex.presenter;

import com.dalterex.model.SubscribeBean;

import java.util.ArrayList;

/**
 * No-op callback hooks for subscribe lists; override only what's needed.
 */
public class GetSubscribeResponseHandler {
    public void onStart() {}
    public void onSuccess(ArrayList<SubscribeBean> list) {}
    public void onFailure() {}
    public void onFinish() {}
}
