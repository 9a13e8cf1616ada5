/*
 * Runs a WeChat OAuth login in three steps that share state through the static Constants and
 * GlobalData. getToken posts the authorization code, and onSuccess for request 1000 stores the
 * access token, openid and expiry in Constants. getUserInfo sends those values, and onSuccess for
 * 1001 fills the global UserBean and caches it. weiXinLogin sends that user to the app server, and
 * onSuccess for 1002 merges the returned account and posts a login event. Callers must run the
 * steps in this order and pass request types 1000, 1001 and 1002 to match.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Cache;
import com.dalterex.utils.Constants;
import com.dalterex.utils.HttpUtils;
import com.dalterex.utils.LoginEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.thrift.TException;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinLoginPresenter extends Presenter  {
    String get_token_url = "https://api.weixin.qq.com/sns/oauth2/access_token";
    String get_userinfo_url = "https://api.weixin.qq.com/sns/userinfo";
    /**
     * Created when the presenter is constructed, so it runs on the constructing thread's Looper.
     * It puts the raw reply string into mParam.data, then calls onSuccess for code 0 or onFailure
     * for code 1.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mParam.data = msg.obj;
            switch (msg.what) {
                case 0:
                    onSuccess(mParam);
                    break;
                case 1:
                    onFailure(mParam);
                    break;
            }
        }
    };
    /**
     * Holds the latest raw reply. It is written by worker threads and by onSuccess.
     */
    String result = null;

    public WeiXinLoginPresenter(BaseView view, Context context) {
        super(view, context);
    }

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }
    /**
     * Does not check mLoading. The form fields are posted, not sent as a query string.
     */
    public void getToken(int requestID,String code){

        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", "YOUR_WEIXIN_APP_ID");
        map.put("secret", "YOUR_WEIXIN_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        mParam.requestType = requestID;
        onStart(mParam);

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // On success the raw JSON string travels in msg.obj. Network errors send code
                    // 1 with a null obj.
                    result = HttpUtils.sendPostMethod(get_token_url, map, "utf-8");
                    msg.what = 0;
                    msg.obj = result;
                } catch (ClientProtocolException e) {
                    msg.what = 1;
                    System.out.println(e);
                } catch (IOException e) {
                    msg.what = 1;
                    System.out.println(e);
                }
                handler.sendMessage(msg);
            }
        }.start();


    }
    /**
     * The token and openid are read when the thread runs, so getToken's success must already have
     * stored them.
     */
    public void getUserInfo(int requestID){

        mParam.requestType = requestID;
        onStart(mParam);

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("access_token", Constants.ACCESS_TOKEN);
                map.put("openid", Constants.OPENID);
                map.put("lang",Constants.LANG);
                try {
                    result = HttpUtils.sendPostMethod(get_userinfo_url, map, "utf-8");
                    msg.what = 0;
                    msg.obj = result;
                } catch (ClientProtocolException e) {
                    msg.what = 1;
                    System.out.println(e);
                } catch (IOException e) {
                    msg.what = 1;
                    System.out.println(e);
                }
                handler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * Uses the inherited mHandler instead of the local one. Code 5 is the third-party login type
     * passed to loginThirdV2.
     */
    public void weiXinLogin(int requstType) {
        if (mLoading) {
            return;
        }else{
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        String appToken = AsyncHttpHelper.checkToken(mContext);
                        if(appToken.equals("")){
                            msg.what = 1;
                        }else {
                            UserBean user = GlobalData.getInstance().getUser();
                            // Sends the WeChat token and openid from Constants and the profile
                            // fields that getUserInfo stored in the global user.
                            Result rest = AsyncHttpHelper.getInstance().loginThirdV2(GlobalData.getInstance().getAppToken(), 5, Constants.ACCESS_TOKEN, Constants.OPENID, GlobalData.getInstance().getUser().username, GlobalData.getInstance().getUser().avatar, user.openId, user.sex, user.city, user.country, user.province, user.privilege, user.unionid);
                            msg.what = 0;
                            msg.obj = rest;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        System.out.println(e);
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        // Parses the token reply. A missing key or invalid JSON goes to onFailure and skips
        // super.onSuccess.
        if (param.requestType == 1000) {
            result = ((String) param.data);
            try {
                JSONObject json = new JSONObject(result.toString());
                Constants.ACCESS_TOKEN = json.getString("access_token");
                Constants.OPENID = json.getString("openid");
                Constants.EXPIRES_IN = json.getLong("expires_in");

            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(param);
                return;
            }
        }else if(param.requestType ==1001){
            result = ((String) param.data);
            try {
                JSONObject json = new JSONObject(result.toString());
                // Updates the shared global user in place. Any missing field, such as "unionid",
                // makes the whole step fail.
                UserBean user = GlobalData.getInstance().getUser();
                user.username = json.getString("nickname");
                user.avatar = json.getString("headimgurl");
                user.openId = json.getString("openid");
                user.sex = json.getInt("sex");
                user.city = json.getString("city");
                user.country = json.getString("country");
                user.province = json.getString("province");
                user.unionid = json.getString("unionid");
                user.privilege = json.getString("privilege");

                // The user is cached under the key "user" before the global copy is set, so the
                // stored and in-memory users match.
                Cache.saveObject(mContext, user, "user");
                GlobalData.getInstance().setUser(user);
            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(param);
                return;
            }
        }else if(param.requestType ==1002){
            IMessage message = new IMessage();
            // Status 0 means the server accepted the login. Any other code is passed on as the
            // message status, with no user update.
            if (param.result.status.getStatusCode() == 0) {
                message.status = 0;
                message.msg = param.result.status.getStatusMessage();

                Result rest = param.result;
                UserBean user = GlobalData.getInstance().getUser();
                user.user_id = rest.user.id;
                user.username = rest.user.name;
                user.avatar = rest.user.headImgUrl;
                user.phone = rest.user.phone;
                user.signature = rest.user.signature;
                // Each bound account (Weibo, QQ, WeChat) is copied only when the server returns
                // it. Otherwise the user's existing values remain.
                if(rest.user.sinaWeibo !=null){
                    user.sina_weibo_uid = rest.user.sinaWeibo.userId;
                    user.sina_weibo_access_token = rest.user.sinaWeibo.token;
                }
                if(rest.user.qq!=null){
                    user.qq_open_id = rest.user.qq.userId;
                    user.qq_access_token = rest.user.qq.token;
                }
                if(rest.user.weixin !=null){
                    user.weinxin_open_id = rest.user.weixin.userId;
                    user.weixin_access_token = rest.user.weixin.token;
                }

                // Caches and publishes the user, then broadcasts LoginEvent.SUCCESS on the default
                // EventBus for other screens.
                Cache.saveObject(mContext, user, "user");
                GlobalData.getInstance().setUser(user);
                //发送登录成功的事件
                EventBus.getDefault().post(new LoginEvent(LoginEvent.SUCCESS));

                param.data = user;
            } else {
                message.status = param.result.status.getStatusCode();
                message.msg = param.result.status.getStatusMessage();
            }
            // The IMessage is attached on both branches, so the view reads the status code and
            // text from param.message.
            param.message = message;
        }
        // Reached only after a successful parse or any 1002 reply. A 1002 reply with a nonzero
        // status still arrives here as a success.
        super.onSuccess(param);
    }
}
