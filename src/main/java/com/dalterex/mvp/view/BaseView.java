/*
 * Callbacks a presenter uses to report a request's start, failure, success and finish, each with
 * its Parameter.
 */
package com.dalterex.mvp.view;

import com.dalterex.mvp.presenter.Parameter;

public interface BaseView {
    void onLoadStart(Parameter parameter);
    void onLoadFailure(Parameter parameter);
    //成功的回调
    void onLoadSuccess(Parameter parameter);
    //完成的回调
    void onLoadFinish(Parameter parameter);

}
