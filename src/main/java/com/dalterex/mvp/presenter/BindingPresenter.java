/*
 * Handles phone binding: sending an SMS verification code, then binding a phone number with that
 * code and a password. Both methods follow the shared presenter flow. They guard on mLoading, set
 * requestType and call onStart, then from a background thread post what 0 with the Result, or what
 * 1, to mHandler. onSuccess turns the reply's status into an IMessage.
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

public class BindingPresenter extends Presenter {

    public BindingPresenter(BaseView baseView, Context context) {
        super(baseView, context);
    }

    /**
     * reqType is forwarded to the SMS service, while type becomes the presenter's request code;
     * the two are separate values.
     */
    public void sendSmsCode(final String phone, final int reqType, int type) {
        if (mLoading) return;

        Parameter mParam = this.mParam;
        mParam.requestType = type;
        onStart(mParam);
        new Thread() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    // With an empty token, the request is reported as a failure without contacting
                    // the server.
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        AsyncHttpHelper xxt = AsyncHttpHelper.getInstance();
                     Result result = xxt.sendSms(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id, phone, reqType);
                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e) {
                    msg.what = 1;
                    System.out.println(e.getStackTrace());
                    Log.e("=========debug==========>",e.getStackTrace().toString());
                }
                mHandler.sendMessage(msg);
            }
        }.start();
    }


    /**
     * Submits phone, SMS code and password for the current user; the caller picks the request code
     * through type.
     */
    public void bindPhone(final String phone, final String code, final String pwd, int type) {
        if (mLoading) return;
        Parameter mParam = this.mParam;
        mParam.requestType = type;
        onStart(mParam);
        new Thread() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {

                        AsyncHttpHelper xxt = AsyncHttpHelper.getInstance();
                       Result result = xxt.bindPhone(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id, phone, code, pwd);
                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e) {
                    msg.what = 1;
                    System.out.println(e.getStackTrace());
                    Log.e("=========debug==========>",e.getStackTrace().toString());
                }
                mHandler.sendMessage(msg);
            }
        }.start();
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

        IMessage message = new IMessage();
        // A failure keeps the server's own status code, unlike the account presenter's fixed 1, so
        // callers can tell errors apart; status 0 carries no message.
        if (param.result.status.getStatusCode() == 0) {
            message.status = 0;
        } else {
            message.status = param.result.status.getStatusCode();
            message.msg = param.result.status.getStatusMessage();
        }
        param.message = message;
        // Request code 1001 also exposes the returned user record through param.data.
        if (param.requestType == 1001) {
            param.data = param.result.getUser();
        }
        super.onSuccess(param);
    }
}
