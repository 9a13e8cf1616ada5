package com.dalterex.presenter;

import com.dalterex.model.NewsBean;

import java.util.ArrayList;

/**
 * No-op callback hooks for a source's news list.
 */
public class GetSubscribeSourceListResponseHandler {
    public void onStart() {}

    public void onSuccess(ArrayList<NewsBean> list) {}

    public void onFailure() {}

    public void onFinish() {}
}
