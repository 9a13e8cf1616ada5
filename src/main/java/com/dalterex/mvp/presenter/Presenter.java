/*
 * Holds the view, context and a loading flag. onStart sets mLoading and notifies the view.
 * onSuccess and onFailure clear it, then call the view's result method followed by onLoadFinish.
 * Subclasses post SUCCESS or FAILURE messages from worker threads to mHandler, which fills the
 * shared mParam and dispatches back.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Handler;

import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.mvp.view.BaseView;

public class Presenter implements IPresenter {
    protected BaseView mView;
    public Boolean mLoading = false;
    protected Presenter mPresenter;
    protected Context mContext;

    public Presenter() {

    }

    public Presenter(BaseView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    final Parameter mParam = new Parameter();
    /**
     * Created without a Looper, so it delivers on the thread that constructs the presenter. mParam
     * is reused, so fields from an earlier request remain until overwritten. A Boolean obj fills
     * data, and anything else, including null, goes into result.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.obj instanceof Boolean) {
                mParam.data = msg.obj;
            } else {
                mParam.result = (Result) msg.obj;
            }
            switch (msg.what) {
                case SUCCESS:
                    onSuccess(mParam);
                    break;

                case FAILURE:
                    onFailure(mParam);
                    break;
            }
        }
    };

    @Override
    public void onStart(Parameter param) {
        mLoading = true;
        mView.onLoadStart(param);
    }

    @Override
    public void onFailure(Parameter param) {
        mLoading = false;
        mView.onLoadFailure(param);
        mView.onLoadFinish(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        mLoading = false;
        mView.onLoadSuccess(param);
        mView.onLoadFinish(param);
    }
}
