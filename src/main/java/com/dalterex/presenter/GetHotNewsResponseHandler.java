package com.dalterex.presenter;

import com.dalterex.model.NewsBean;

/**
 * No-op hooks; HotNewsPresenter calls only onSuccess of these.
 */
public class GetHotNewsResponseHandler {
    public void onStart() {}
    public void onSuccess(NewsBean newsBean) {}
    public void onFailure() {}
    public void onFinish() {}
}
