/*
 * Relays one JSON reply from HttpUtil into an Rx subscriber as a single onNext followed by
 * onCompleted; PostSubscribe uses it when the login user already has a token.
 */
package com.dalterex.news.mvp.model;

import com.dalterex.news.common.bean.HttpUtil;

import rx.Subscriber;

class ForwardCallback implements HttpUtil.ServerJSonCallBack {
    final PostSubscribe postSubscribe;
    final Subscriber subscriber;

    ForwardCallback(PostSubscribe postSubscribe, Subscriber subscriber) {
        this.postSubscribe = postSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void serverCallBackWithJson(String json) {
        subscriber.onNext(json);
        subscriber.onCompleted();
    }
}
