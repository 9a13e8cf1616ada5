/*
 * Sends SMS-code and registration requests on worker threads and posts the Result to the inherited
 * mHandler, so onSuccess or onFailure runs on the constructing thread. onSuccess turns the server
 * status into an IMessage for the view, and for request type 1001 also builds a UserBean.
 * countdown and stopTimer run a one-second Timer that writes the remaining seconds into a
 * TextView. The ticks go through a Handler because the TimerTask runs on the Timer's own thread.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.thrift.TException;

public class RegPesenter extends Presenter {

    private TextView mTextView;

    /**
     * Seconds left; it is reset to sixty each time countdown is called.
     */
    public int i = 60;
    /**
     * Each message with what 1 decrements i and shows the new value. Nothing here stops at zero,
     * so the caller ends the countdown with stopTimer.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:
                    mTextView.setText(Integer.toString(--i));
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created eagerly. countdown recreates the timer and task only after stopTimer has set them to
     * null, because a cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    public RegPesenter(BaseView mView, Context mContext) {
        super(mView, mContext);
    }

    public void countdown(TextView mTextView) {
        this.mTextView = mTextView;
        // Example: after the reset to 60, the first tick one second later shows 59, then 58 a
        // second after that. Calling countdown again without stopTimer schedules the same task
        // twice, which java.util.Timer rejects with IllegalStateException.
        i = 60;
        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        timer.schedule(task, 1000, 1000);
    }

    /**
     * 结束倒计时，并把按钮文字恢复为重新发送
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // mTextView is set only by countdown, so stopTimer must follow a countdown call.
        mTextView.setText("重新发送");
    }

    /**
     * 发送验证码请求接口
     */
    public void sendSmsCode(final String phone, final int type, int requstType) {
        if (!mLoading) {
            // mParam is the single shared Parameter, so the requestType set here is what onSuccess
            // later reads.
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    // Any exception is reported as FAILURE so that a message is always sent.
                    try {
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
                    } catch (Exception e) {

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
     * 发送注册请求接口
     */
    public void userReg(final String phone, final String name, final String verifiCode, final String pwd, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        // An empty token posts FAILURE without calling regist.
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            Result r = AsyncHttpHelper.getInstance().regist(
                                    GlobalData.getInstance().getAppToken(),
                                    phone, name, verifiCode, pwd);
                            msg.what = SUCCESS;
                            msg.obj = r;

                        }
                    } catch (TException e) {

                        msg.what = FAILURE;
                        System.out.println(e);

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
        IMessage message = new IMessage();
        // A 1001 result carries a status and optionally a user. The view gets the status as
        // IMessage.status, 0 on success and the server's code otherwise. It gets a UserBean in
        // param.data only when the server returned a user.
        if (param.requestType == 1001) {
            //如果成功返回状态为0
            if (param.result.status.getStatusCode() == 0) {
                message.status = 0;
                message.msg = param.result.status.getStatusMessage();
            }
            //如果接口返回状态码不为0，则返回给fargment的状态码则为服务器返回的状态码
            else {
                message.status = param.result.status.getStatusCode();
                message.msg = param.result.status.getStatusMessage();
            }
            UserBean user = new UserBean();
            if (param.result.user != null) {
                user.user_id = param.result.user.getId();
                user.username = param.result.user.getName();
                param.data = user;
            }
        } else if (param.requestType == 1000) {
            //如果成功返回状态为0
            if (param.result.status.getStatusCode() == 0) {
                message.status = 0;
            }
            //如果接口返回状态码不为0，则返回给fargment的状态码则为服务器返回的状态码
            else {
                message.status = param.result.status.getStatusCode();
                message.msg = param.result.status.getStatusMessage();
            }
        }
        // Request types other than 1000 and 1001 still get a fresh IMessage, left as constructed;
        // for 1000 the text is set only on a non-zero code.
        param.message = message;

        super.onSuccess(param);
    }
}
