/*
 * Passes the reply of the post that is repeated after a token fetch to the subscriber held by
 * TokenCallback, as one onNext then onCompleted.
 */
package com.dalterex.news.mvp.model;

import com.dalterex.news.common.bean.HttpUtil;

class TokenResultForwarder implements HttpUtil.ServerJSonCallBack {
    final TokenCallback tokenCallback;

    TokenResultForwarder(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void serverCallBackWithJson(String json) {
        tokenCallback.subscriber.onNext(json);
        tokenCallback.subscriber.onCompleted();
    }
}
