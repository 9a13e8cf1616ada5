package com.dalterex.news.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.View;

import com.dalterex.news.common.widgets.LoadingDialog;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.fragment.PageTrackFragment;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.lang.ref.WeakReference;

import app.presenter.PresenterBase;
import app.tracking.BehaviorTracker;
import mvp.BaseView;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import toast.ToastUtil;

/**
 * 所有页面 Fragment 的基类: 作为 MVP 的界面, 随生命周期取消订阅, 提供加载框和页面跳转.
 */
public abstract class BaseAppFragment extends PageTrackFragment implements BaseView, View.OnClickListener {
    private final CompositeSubscription mComSubscription = new CompositeSubscription();
    private LoadingDialog loadingDialog;
    /** 宿主页面, 弱引用, 异步回调里用它判断页面是否还在 */
    protected WeakReference<BaseActivity> activityRef = new WeakReference<>(null);
    /** 页面统计, 子类在建视图时设页面名 */
    protected PresenterBase eventTracker;
    /** 所载页面地址, 由子类设 */
    protected String pageUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activityRef = new WeakReference<>((BaseActivity) context);
        }
        eventTracker = new PresenterBase(context, null);
    }

    @Override
    public void add(Subscription s) {
        mComSubscription.add(s);
    }

    /** 取消所有未完成的请求 */
    protected void unsubscribeAll() {
        mComSubscription.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mComSubscription.clear();
        dismissLoading();
    }

    @Override
    public void onLoading(int requestCode) {
    }

    @Override
    public void onPreLoad() {
    }

    @Override
    public void onLoadSuccess(BaseHttpData result) {
    }

    @Override
    public void onLoadFailure(FeStatus status) {
        dismissLoading();
        if (status != null) {
            ToastUtil.showMessage(status.getMessage());
        }
    }

    @Override
    public void onLoadCompleted() {
        dismissLoading();
    }

    protected void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** 记录一次用户行为 (页面, 事件, 对象 id, 附加 json) */
    public void trackEvent(String page, String eventType, String objId, String data) {
        EventBean bean = new EventBean();
        bean.setPage(page);
        bean.setEventType(eventType);
        bean.setObj_id(objId);
        if (!TextUtils.isEmpty(data)) {
            bean.setData(data);
        }
        BehaviorTracker.getInstance().track(getContext(), bean);
    }

    public void GOTO(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void GOTO(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void GOTO_FOR_RESULT(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    public void GOTO_FOR_RESULT(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
