/*
 * Rx subscribe hook that calls the view's onPreLoad(), the counterpart of OnErrAction's
 * onLoadCompleted().
 */
package com.dalterex.news.common.tool.util;

import rx.functions.Action0;

import mvp.BaseView;

public class OnSubscribeProcess implements Action0 {
    BaseView baseView;
    public OnSubscribeProcess(BaseView baseView){
        this.baseView=baseView;
    }

    @Override
    public void call() {
        baseView.onPreLoad();
    }
}
