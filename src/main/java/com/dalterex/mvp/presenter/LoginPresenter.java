/*
 * Logs a user in, either by phone and password or through a third-party account, calling
 * AsyncHttpHelper on a background thread and handing the reply to a Handler. Password login posts
 * its reply to the base class's mHandler. onSuccess reads a Parameter's result and turns the
 * server status into an IMessage. On status 0 it builds a UserBean, saves it with Cache, sets it
 * on GlobalData, clears the dynamic cache and posts a LoginEvent. Third-party login does similar
 * user handling inside its worker thread and reports to the LoginActivity's own handler as an
 * IResult.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.LoginActivity;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.DynamicCacheDao;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.mvp.view.LoginView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Cache;
import com.dalterex.utils.LoginEvent;

import de.greenrobot.event.EventBus;

import org.apache.thrift.TException;

public class LoginPresenter extends Presenter {

    private LoginView mLoginlView;
    /**
     * Dynamic-item cache; its rows with a positive pub_time are deleted on each successful
     * password login and by deleteCache.
     */
    private DynamicCacheDao mDao = DynamicCacheDao.getInstance(mContext);
    private LoginActivity mActivity;
    public LoginPresenter(BaseView iBaseView, Context context ,LoginActivity loginActivity) {
        super(iBaseView, context);
        mLoginlView = (LoginView) iBaseView;
        mActivity = loginActivity;
    }
    public void login(final String mobile , final String password) {
        // onStart runs on the calling thread before the request starts.
        onStart(mParam);
        new Thread() {
            public void run() {
            Message msg = mHandler.obtainMessage();
            try{
                // An empty token sends failure code 1 without contacting the server; only
                // TException is caught here.
                if(AsyncHttpHelper.checkToken(mContext).equals("")){
                    msg.what = 1;
                } else {
                    Result r ;
                    r = AsyncHttpHelper
                        .getInstance()
                        .login(GlobalData.getInstance().getAppToken(),mobile, password);
                    // Code 0 carries the raw Result in msg.obj.
                    msg.what = 0;
                    msg.obj = r;
                }
            } catch (TException e) {
                msg.what = 1;
            }
            mHandler.sendMessage(msg);
            }
        }.start();
    }

    public void onSuccess(Parameter param){
        UserBean user = new UserBean();
        IMessage message = new IMessage();
        message.status = param.result.status.getStatusCode();
        message.msg = param.result.status.getStatusMessage();
        // Status 0 means the login succeeded; any other status still reaches the view through
        // message, with an empty UserBean as data.
        if(message.status == 0){
            user.username = param.result.user.getName();
            user.user_id = param.result.user.getId();
            user.avatar = param.result.user.getHeadImgUrl();
            user.signature = param.result.user.getSignature();
            user.phone = param.result.user.getPhone();
            // Each account binding is copied only when present, so a missing one leaves those user
            // fields unset.
            if (param.result.user.sinaWeibo != null){
                user.sina_weibo_uid = param.result.user.sinaWeibo.userId;
                user.sina_weibo_access_token = param.result.user.sinaWeibo.token;
            }
            if (param.result.user.qq != null){
                user.qq_open_id = param.result.user.qq.userId;
                user.qq_access_token = param.result.user.qq.token;
            }
            if (param.result.user.weixin != null){
                user.weinxin_open_id = param.result.user.weixin.userId;
                user.weixin_access_token = param.result.user.weixin.token;
            }
            Cache.saveObject(mContext,user,"user");
            GlobalData.getInstance().setUser(user);

            // Removes every cached dynamic row with a positive pub_time after the new user is
            // stored.
            mDao.delete("pub_time > ?",new String[]{"0"});

            EventBus.getDefault().post(new LoginEvent(LoginEvent.SUCCESS));
        }
        param.data = user;
        param.message = message;
        // data and message are set on every call, so the base class receives them for both success
        // and error statuses.
        super.onSuccess(param);
    }
    //第三方登录
    public void thridLogin(final String openId , final String accessToken, final long expirationDate ,final String nickname ,final String headUrl, final int type){
        new Thread() {
            public void run() {
                UserBean user = null;
                Message msg = mActivity.mHandler.obtainMessage();
                // Unlike login, this reports an IResult to the activity's handler; requestType
                // lets that handler tell this reply apart.
                IResult r = new IResult();
                r.requestType = "thridLogin";
                try {
                    if(AsyncHttpHelper.checkToken(mContext).equals("")){
                        r.isSuccess = false;
                    } else {
                        Result result;
                        result = AsyncHttpHelper
                            .getInstance()
                            .loginThird(GlobalData.getInstance().getAppToken(),type, accessToken, openId, nickname, headUrl);
                        // isSuccess only says the call returned; whether the login worked is in
                        // message.status.
                        r.isSuccess = true;
                        IMessage message = new IMessage();
                        message.status = result.status.getStatusCode();
                        message.msg = result.status.getStatusMessage();
                        r.message = message;
                        // Copies the sina weibo and qq bindings but not weixin, and leaves the
                        // dynamic cache untouched.
                        if(message.status == 0){
                            user = new UserBean();
                            user.user_id = result.user.id;
                            user.username = result.user.name;
                            user.avatar = result.user.headImgUrl;
                            user.phone = result.user.phone;
                            user.signature = result.user.signature;
                            if (result.user.sinaWeibo != null){
                                user.sina_weibo_uid = result.user.sinaWeibo.userId;
                                user.sina_weibo_access_token = result.user.sinaWeibo.token;
                            }
                            if (result.user.qq != null){
                                user.qq_open_id = result.user.qq.userId;
                                user.qq_access_token = result.user.qq.token;
                            }
                            Cache.saveObject(mContext,user,"user");
                            GlobalData.getInstance().setUser(user);
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.SUCCESS));
                        }
                    }
                } catch (TException e) {
                    // A transport failure leaves message null.
                    r.isSuccess = false;
                }
                msg.obj = r;
                mActivity.mHandler.sendMessage(msg);
            }
        }.start();
    }


    public void deleteCache(){
        // Deletes on a separate thread so the caller does not wait on the database.
        new Thread(){
            @Override
            public void run() {
                mDao.delete("pub_time > ?", new String[]{"0"});
            }
        }.start();
    }
}
