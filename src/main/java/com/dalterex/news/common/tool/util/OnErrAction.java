/*
 * Rx error handler shared by network calls. It first tells the view that loading finished, so the
 * view leaves its loading state for any error, then toasts a message. Transport and connect
 * failures, socket timeouts and OutOfMemoryError each get a message; any other throwable shows
 * nothing.
 */
package com.dalterex.news.common.tool.util;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.thrift.transport.TTransportException;

import rx.functions.Action1;

import mvp.BaseView;

import toast.ToastUtil;

public class OnErrAction implements Action1<Throwable> {

    Context context;
    BaseView baseView;

    public OnErrAction(Context context, BaseView baseView) {
        this.context = context;
        this.baseView = baseView;
    }

    @Override
    public void call(Throwable throwable) {
        baseView.onLoadCompleted();
        if (throwable instanceof TTransportException) {
            ToastUtil.show("连接服务器失败");
        } else if (throwable instanceof ConnectException) {
            ToastUtil.show("连接服务器失败");
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.show("请求网络超时");
        } else if (throwable instanceof OutOfMemoryError) {
            ToastUtil.show("获取数据失败");
        }

    }
}
