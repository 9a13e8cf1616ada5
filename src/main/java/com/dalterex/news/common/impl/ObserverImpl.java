/*
 * Rx observer for HTTP data that only ends the view's loading state and turns known network
 * failures into toasts; emitted items are ignored.
 */
package com.dalterex.news.common.impl;

import toast.ToastUtil;

import com.library.base.BaseHttpData;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.thrift.transport.TTransportException;

import rx.Observer;

import mvp.BaseView;

public class ObserverImpl implements Observer<BaseHttpData> {
    private BaseView mView;

    public ObserverImpl(BaseView mView) {
        this.mView = mView;
    }

    @Override
    public void onCompleted() {
        // Completion and error both end loading, so the view leaves its loading state either way.
        mView.onLoadCompleted();
    }

    @Override
    public void onError(Throwable e) {
        mView.onLoadCompleted();

        // Errors are checked in order and only the first matching type shows a toast; any other
        // Throwable is silent after loading ends.
        if (e instanceof TTransportException) {
            ToastUtil.show("网络请求失败");
        } else if (e instanceof ConnectException) {
            ToastUtil.show("连接服务器失败");
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException || e instanceof TimeoutException) {
            ToastUtil.show("请求网络超时");
        } else if (e instanceof OutOfMemoryError) {
            ToastUtil.show("获取数据失败");
        }
    }

    @Override
    public void onNext(BaseHttpData baseHttpData) {
    }
}
