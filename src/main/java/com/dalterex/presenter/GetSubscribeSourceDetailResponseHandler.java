package com.dalterex.presenter;

import com.dalterex.model.SubscribeSourceDetailBean;

/**
 * No-op callback hooks for one source detail bean.
 */
public class GetSubscribeSourceDetailResponseHandler {
    public void onStart() {}

    public void onSuccess(SubscribeSourceDetailBean bean) {}

    public void onFailure() {}

    public void onFinish() {}
}
