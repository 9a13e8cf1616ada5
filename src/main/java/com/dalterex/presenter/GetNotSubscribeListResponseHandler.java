package com.dalterex.presenter;

import com.dalterex.model.SubscribeBean;

import java.util.ArrayList;

/**
 * No-op hooks for subscribe source lists; override as needed.
 */
public class GetNotSubscribeListResponseHandler {
    public void onStart() {}

    public void onSuccess(ArrayList<SubscribeBean> sourceList) {}

    public void onFailure() {}
    public void onFinish() {}
}
