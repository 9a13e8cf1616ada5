/*
 * Sends a third-party account binding through BindUserModel and reports the outcome to a BaseView.
 * Unlike the CommonModel presenters, it sets its own schedulers: the request runs on io and
 * results arrive on the Android main thread. The view's onPreLoad fires at subscription, and
 * onNext chooses between onLoadSuccess and onLoadFailure.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import mvp.BaseView;
import com.dalterex.news.mvp.model.BindUserModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_USER_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 绑定登录用户
 */

public class BindUserPresenter extends BasePresenterImpl {

    private BaseView view;
    private BindUserModel bindUserModel;

    public BindUserPresenter(BaseView view) {
        // The view must also be a Context, because it is cast for the base class.
        super((Context) view);
        this.view = view;
        bindUserModel = new BindUserModel(mContext);
    }

    public void bindUser(FE_USER_TYPE type, String openId, String unionId, String headUrl) {

        view.add(bindUserModel.bindUser(type, openId, unionId, headUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view) {
                    @Override
                    public void onNext(BaseHttpData data) {
                        // ObserverImpl's own onNext runs before the status check here.
                        super.onNext(data);
                        // baseData is cast to FeStatus; a non-success status is passed to
                        // onLoadFailure instead of being dropped.
                        if (BindUserPresenter.this.isSuccess((FeStatus) data.baseData)) {
                            view.onLoadSuccess(data);
                        } else {
                            view.onLoadFailure((FeStatus) data.baseData);
                        }
                    }
                }));

    }

}
