/*
 * Runs account operations for the signed-in user (logout, profile update and third-party account
 * binding), each on a new background thread that calls the Thrift service through AsyncHttpHelper.
 * logout and updateUserInfo use the inherited mParam and the mLoading guard: they set requestType
 * and call onStart. They then post a Message to mHandler, with what 0 and the Result, or what 1
 * when the token check returns empty or the call throws TException, and onSuccess later branches
 * on requestType. The bind methods skip that path and report through EventBus or the activity's
 * handler instead. Every change to the user is written both to GlobalData and to the "user" cache,
 * so later reads see the same user.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.AccountMgActivity;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.DynamicCacheDao;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Cache;
import com.dalterex.utils.LogoutEvent;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.UpdateUserInfoEvent;
import com.dalterex.utils.WeiXinBind;

import de.greenrobot.event.EventBus;

import org.apache.thrift.TException;

public class AccountMgPresenter extends Presenter {
    /**
     * Receives bindThrid's results; only the three-argument constructor sets it, so bindThrid
     * needs an instance built that way.
     */
    private AccountMgActivity mActivity;
    /**
     * DAO for the dynamic content cache; deleteCache clears it after logout.
     */
    private DynamicCacheDao mDao = DynamicCacheDao.getInstance(mContext);

    /**
     * Sets only the context; mActivity stays null, so an instance built this way must not call
     * bindThrid.
     */
    public AccountMgPresenter(Context context) {
        mContext = context;
    }

    public AccountMgPresenter(BaseView baseView, Context context, AccountMgActivity baseFragmentActivity) {
        super(baseView, context);
        this.mActivity = baseFragmentActivity;
    }

    /**
     * Does nothing while a request is in flight (mLoading). reqType becomes the code onSuccess
     * branches on, and onSuccess treats 1001 as logout and clears the local session.
     */
    public void logout(int reqType) {
        if (mLoading) return;
        // Local alias of the shared parameter object, so the request type written here travels
        // with the object handed to onStart.
        Parameter mParam = this.mParam;
        mParam.requestType = reqType;
        onStart(mParam);
        new Thread() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    // An empty string from checkToken means there is no usable token; the server
                    // is not called and the request is reported as a failure with what 1.
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {

                        AsyncHttpHelper xxt = AsyncHttpHelper.getInstance();
                        // Sends the stored app token and the current user id; the Result goes to
                        // the handler as msg.obj with what 0.
                        Result result = xxt.logout(GlobalData.getInstance().getAppToken(),GlobalData.getInstance().getUser().user_id);
                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e) {
                    msg.what = 1;
                    System.out.println(e);
                }
                // Reached after both the success branch and the failure branch.
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Same flow as logout, but posts the new name, signature and avatar code for the current user;
     * when the reply's status is 0, onSuccess copies the server's personInfo into the cached user.
     */
    public void updateUserInfo(final String name, String signature, String headImgCode, int reqType) {
        if (mLoading) return;

        Parameter mParam = this.mParam;
        mParam.requestType = reqType;
        onStart(mParam);
        new Thread() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {

                        AsyncHttpHelper xxt = AsyncHttpHelper.getInstance();
                        Result result = xxt.postPersonInfo(GlobalData.getInstance().getUser().user_id, name, signature,headImgCode);

                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e) {
                    msg.what = 1;
                    System.out.println(e);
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
    public void onSuccess(final Parameter param) {
        // Codes 1000, 1002 and 1003 all refresh the profile from the reply; 1001 is the logout
        // cleanup.
        if (param.requestType == 1000) {

            upadateUserInfo();
        } else if (param.requestType == 1001) {

            // The local logout runs whatever status the reply carries. The user is replaced by a
            // blank one with id 0 and cached under "user", and the token is cleared from both
            // SharedPreferences and GlobalData.
            UserBean user = new UserBean();
            user.user_id = 0;
            GlobalData.getInstance().setUser(user);
            Cache.saveObject(mContext, user, "user");
            GlobalData.getInstance().setUser(user);
            EventBus.getDefault().post(new LogoutEvent(LogoutEvent.SUCCESS));
            SharedPrefsUtil.save(mContext, "app_token", "");
            GlobalData.getInstance().setAppToken("");
            // Clears cached dynamic rows on a separate thread, so the clearing may still be
            // running when onSuccess returns.
            deleteCache();
        } else if (param.requestType == 1002) {
            upadateUserInfo();
        } else if (param.requestType == 1003) {
            upadateUserInfo();
        }
        // Called after the branch, so param.message set by upadateUserInfo is already in place
        // when the base class runs.
        super.onSuccess(param);
    }

    @Override
    public void onFailure(final Parameter param) {
        super.onFailure(param);
    }

    /**
     * 更新userinfo
     */
    private void upadateUserInfo() {
        // Status 0 copies avatar, name and signature from the reply onto the existing GlobalData
        // user object in place, saves it and posts UpdateUserInfoEvent.SUCCESS. Any other code
        // gives message status 1 with the server's text. This method reads mParam, not the
        // argument passed to onSuccess.
        IMessage message = new IMessage();
        if (mParam.result.status.getStatusCode() == 0) {
            UserBean user = GlobalData.getInstance().getUser();
            user.avatar = mParam.result.personInfo.getHeadImgUrl();
            user.username = mParam.result.personInfo.getName();
            user.signature = mParam.result.personInfo.getSignature();
            message.status = 0;
            Cache.saveObject(mContext, user, "user");
            GlobalData.getInstance().setUser(user);
            EventBus.getDefault().post(new UpdateUserInfoEvent(UpdateUserInfoEvent
                    .SUCCESS));
        } else {

            message.status = 1;
            message.msg = mParam.result.status.getStatusMessage();
        }
        mParam.message = message;
    }

    /**
     * Binds a WeChat account (type 5) for the current user and reports only through EventBus:
     * WeiXinBind.SUCCESS with an empty message, or FAILURE with the server message. It uses no
     * mLoading guard and no onStart, and when the token is empty or the call throws TException
     * nothing is posted.
     */
    public void bindThridWX(String openId, String acessToken, long expirDate, String nick,
                            String head, int reqType) {

        // 5:weixin
        new Thread() {
            public void run() {
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                    } else {

                        // Shadows the reqType parameter, so the service always receives 5 here.
                        int reqType = 5;
                        AsyncHttpHelper helper = AsyncHttpHelper.getInstance();
                      Result result = helper.bindUser(GlobalData.getInstance().getAppToken(),
                              GlobalData.getInstance().getUser().user_id, reqType, acessToken, openId);

                        IMessage message = new IMessage();
                        message.status = result.status.getStatusCode();
                        message.msg = result.status.getStatusMessage();
                        if (message.status == 0) {
                            // Builds a fresh UserBean from the server's user record instead of
                            // patching the old one, so any field the reply does not fill stays
                            // unset.
                            UserBean user = new UserBean();
                            user.user_id = result.user.id;
                            user.username = result.user.name;
                            user.avatar = result.user.headImgUrl;
                            user.phone = result.user.phone;
                            user.signature = result.user.signature;
                            // Each linked account is optional; a null entry leaves its matching
                            // fields unset.
                            if (result.user.sinaWeibo != null) {
                                user.sina_weibo_uid = result.user.sinaWeibo.userId;
                                user.sina_weibo_access_token = result.user.sinaWeibo.token;
                            }
                            if (result.user.qq != null) {
                                user.qq_open_id = result.user.qq.userId;
                                user.qq_access_token = result.user.qq.token;
                            }
                            if (result.user.weixin != null) {
                                user.weinxin_open_id = result.user.weixin.userId;
                                user.weixin_access_token = result.user.weixin.token;
                            }
                            Cache.saveObject(mContext, user, "user");
                            GlobalData.getInstance().setUser(user);
                            EventBus.getDefault().post(new WeiXinBind(WeiXinBind.SUCCESS, ""));
                        } else {
                            EventBus.getDefault().post(new WeiXinBind(WeiXinBind.FAILURE, message.msg));
                        }
                    }
                } catch (TException e) {
                }
            }
        }.start();
    }

    /**
     * Generic bind for type 3, 2 or 5. The result goes to mActivity.mHandler as an IResult whose
     * requestType string names the platform; for example, type 2 gives "bindThridQQ". Any other
     * type value leaves requestType unassigned.
     */
    public void bindThrid(String openId, String acessToken, long expirDate, String nick, String head,
                          final int type) {

        // 3-weibo, 2-qq,5:weixin
        new Thread() {
            public void run() {
                Message msg = mActivity.mHandler.obtainMessage();
                IResult r = new IResult();
                if (type == 3) {
                    r.requestType = "bindThridSinaWeiBo";
                } else if (type == 2) {
                    r.requestType = "bindThridQQ";
                } else if (type == 5) {
                    r.requestType = "bindThridwx";
                }
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        // On a failed token check, isSuccess is false and r.message is never set.
                        r.isSuccess = false;
                    } else {
                        int reqType = type;
                        AsyncHttpHelper helper = AsyncHttpHelper.getInstance();
                         Result result = helper.bindUser(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id, reqType, acessToken, openId);
                        // isSuccess only means the call returned; whether the bind worked is in
                        // r.message.status, where 0 means success.
                        r.isSuccess = true;
                        IMessage message = new IMessage();
                        message.status = result.status.getStatusCode();
                        message.msg = result.status.getStatusMessage();
                        r.message = message;
                        if (message.status == 0) {
                            UserBean user = new UserBean();
                            user.user_id = result.user.id;
                            user.username = result.user.name;
                            user.avatar = result.user.headImgUrl;
                            user.phone=result.user.phone;
                            user.signature = result.user.signature;
                            if (result.user.sinaWeibo != null) {
                                user.sina_weibo_uid = result.user.sinaWeibo.userId;
                                user.sina_weibo_access_token = result.user.sinaWeibo.token;
                            }
                            if (result.user.qq != null) {
                                user.qq_open_id = result.user.qq.userId;
                                user.qq_access_token = result.user.qq.token;
                            }
                            if (result.user.weixin != null) {
                                user.weinxin_open_id = result.user.weixin.userId;
                                user.weixin_access_token = result.user.weixin.token;
                            }
                            // Only status 0 replaces the cached and global user; a non-zero status
                            // still reaches the activity with isSuccess true.
                            Cache.saveObject(mContext, user, "user");
                            GlobalData.getInstance().setUser(user);
                        }
                    }
                } catch (TException e) {
                    r.isSuccess = false;
                }
                // Sent on every path, including after a TException.
                msg.obj = r;
                mActivity.mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Removes each cached row whose pub_time is greater than 0, on a background thread; rows with
     * pub_time 0 or less remain.
     */
    public void deleteCache() {
        new Thread() {
            public void run() {
                mDao.delete("pub_time > ?", new String[]{"" + "0"});
            }
        }
                .start();
    }
}
