/*
 * Base presenter that keeps a Context taken from its view, fragment or a direct Context, and
 * offers helpers that subclasses share: a null-safe status check and moving Rx work to an IO
 * thread with results delivered on the Android main thread.
 */
package com.dalterex.news.common.impl;

import android.content.Context;

import com.dalterex.news.app.BaseAppFragment;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import mvp.BasePresenter;
import mvp.BaseView;

public class BasePresenterImpl implements BasePresenter {

    protected Context mContext;

    public BasePresenterImpl(BaseView mView) {
        // A fragment view gives its own context; any other view is cast to Context, so a view that
        // is neither a BaseAppFragment nor a Context throws ClassCastException here.
        if (mView instanceof BaseAppFragment)
            mContext = ((BaseAppFragment) mView).getContext();
        else
            mContext = (Context) mView;
    }

    public BasePresenterImpl(BaseAppFragment fragment) {
        mContext = fragment.getContext();
    }

    public BasePresenterImpl(Context context) {
        mContext = context;
    }


    /**
     * 判断是否请求成功
     *
     * @param ret FeStatus
     * @return boolean
     */
    public boolean isSuccess(FeStatus ret) {
        // A null status counts as failure, so callers need no separate null check.
        return ret != null && ret.isSuccess();
    }

    /**
     * 异步执行
     * <p>
     * <p>
     * 子线程订阅
     * <p>
     * 主线程观察
     */
    protected <T> Observable<T> onUi(Observable<T> observable) {
        // Subscription work runs on the IO scheduler while emissions are observed on the main
        // thread, so subscribers can touch views directly.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
