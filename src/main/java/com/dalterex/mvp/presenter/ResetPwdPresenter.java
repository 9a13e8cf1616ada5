/*
 * Sends SMS-code and password-reset requests on worker threads. Each posts SUCCESS with the server
 * Result, or FAILURE, to the inherited mHandler, whose callbacks run on the constructing thread.
 * The shared mParam carries the caller's requestType. onSuccess reduces the status to two outcomes
 * in an IMessage before the base class notifies the view.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;

import org.apache.thrift.TException;

public class ResetPwdPresenter extends Presenter {

    public ResetPwdPresenter(BaseView mView, Context mContext) {
        super(mView, mContext);
    }

    /**
     * 发送验证码请求接口
     */
    public void sendSmsCode(final String phone, final int type, int requstType) {
        // The mLoading check drops a call made while a previous request is still running.
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        // An empty token posts FAILURE without contacting the server.
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            Result r = AsyncHttpHelper.getInstance().sendSms(
                                    GlobalData.getInstance().getAppToken(),
                                    GlobalData.getInstance().getUser().user_id,
                                    phone, type);
                            msg.what = SUCCESS;
                            msg.obj = r;

                        }
                    } catch (TException e) {

                        msg.what = FAILURE;
                        System.out.println(e.getStackTrace());
                        Log.e("=========alice==========>", e
                                .getStackTrace().toString());
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * 发送重置密码请求接口
     */
    public void resetPassword(final String phone, final String verifiCode,final String passwd, int requstType) {
        // Uses the same start/post pattern as sendSmsCode; the phone, code and new password are
        // sent with the app token only, not the user id.
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = FAILURE;
                    } else {
                        try {
                            Result r = AsyncHttpHelper.getInstance().resetPasswd(
                                    GlobalData.getInstance().getAppToken(),
                                    phone, verifiCode,passwd);
                            msg.what = SUCCESS;
                            msg.obj = r;

                        } catch (TException e) {
                            msg.what = FAILURE;
                            System.out.println(e);
                        }

                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onFailure(Parameter param) {

        super.onFailure(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        // Every non-zero code is collapsed to 4. For example, server code 2 gives status 4 with
        // the server's message, while 0 passes through with its message. param.result is
        // dereferenced without a null check.
        IMessage message = new IMessage();
        //如果成功返回状态为0
        if (param.result.status.getStatusCode() == 0) {
            message.status = 0;
            message.msg = param.result.status.getStatusMessage();
        }else{
            message.status = 4;
            message.msg = param.result.status.getStatusMessage();
        }
        param.message = message;
        super.onSuccess(param);
    }
}
