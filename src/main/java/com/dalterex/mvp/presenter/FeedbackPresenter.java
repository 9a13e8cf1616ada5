/*
 * Sends user feedback to the service on a worker thread. The outcome comes back through a Handler
 * created for each call: what 0 calls onSuccess and 1 calls onFailure, each with a fresh Parameter
 * that carries requstType. The lifecycle overrides only pass through to Presenter.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;

import org.apache.thrift.TException;

public class FeedbackPresenter extends Presenter {


    public FeedbackPresenter(BaseView mView, Context mContext) {
        super(mView, mContext);
    }


    public void sendComments(final String token,final long userId,final String content,final String contact,int requstType) {
        if (!mLoading) {
            // A new Parameter for each call instead of the shared mParam, so each request reports
            // on its own object.
            final Parameter param = new Parameter();
            // The no-argument Handler binds to the calling thread's Looper, so sendComments must
            // be called from a thread that has one. The callbacks then run on that thread.
            final Handler handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // requestType is set only when the reply arrives, so onStart receives the
                    // Parameter without it.
                    param.requestType=requstType;
                    switch (msg.what) {
                        case 0:
                            onSuccess(param);
                            break;
                        case 1:
                            onFailure(param);
                            break;
                    }
                }
            };
            onStart(param);
            new Thread() {
                @Override
                public void run() {
                    Message msg=handler.obtainMessage();
                    try {
                        Result r=null;
                        String strTolen = AsyncHttpHelper.checkToken(mContext);
                        if (strTolen.equals("")) {
                            // With an empty token, r stays null, and the status check below then
                            // sets what = 1 again.
                            msg.what=1;
                        }else{
                            r =AsyncHttpHelper.getInstance().postFeedback(token, userId, content, contact);
                        }
                        // Status 0 means success. Any other status, or no result, is treated
                        // as failure.
                        if(r!=null&&r.status.getStatusCode()==0){
                            msg.what=0;
                        }else{
                            msg.what=1;
                        }
                        // obj holds the Result even on failure, or null when no request was made.
                        msg.obj=r;
                    } catch (TException e) {
                        msg.what = 1;
                    }
                    handler.sendMessage(msg);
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
        super.onSuccess(param);
    }

}
