/*
 * Lets the logged-in user link a QQ, Sina Weibo or WeChat account to their profile. A row click
 * calls startLogin, which runs the platform login through LoginApi; a successful callback reaches
 * handleLoginResult, which picks the bind method for that platform. Each bind method copies the
 * token and user id into thirdUser and sends a bind request. QQ and Weibo go through
 * BindUserPresenter and report back in onLoadSuccess, which uses userType to pick the login field
 * to fill. WeChat goes through BindAccountPresenter and reports back in onBindSuccess. Both save
 * the updated login and call refreshBindState, which locks every row whose id is already set.
 */
package com.dalterex.news.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.thirdLogin.LoginApi;
import com.dalterex.news.common.tool.thirdLogin.OnLoginListener;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.widgets.ItemWidget;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_USER_TYPE;
import com.library.thrift.api.service.thrift.gen.FeThirdUser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.upload.UserManager;
import app.presenter.BindAccountPresenter;
import app.presenter.BindUserPresenter;
import toast.ToastUtil;
import app.view.AccBindView;

public class AccBindActivity extends NBaseActivity implements AccBindView {
    /**
     * Sends the QQ and Sina Weibo bind requests; their success comes back through onLoadSuccess.
     */
    private BindUserPresenter accountBindPresenter;
    private LoginApi loginApi;
    private Login login;
    private ItemWidget qqItem, wechatItem, weiboItem;
    /**
     * Sends the WeChat bind request; its success comes back through onBindSuccess, not
     * onLoadSuccess.
     */
    private BindAccountPresenter thirdPartyRequester;
    /**
     * Platform of the pending bindUser request, set just before the call so that onLoadSuccess
     * knows which login field to fill.
     */
    private FE_USER_TYPE userType;
    /**
     * Token and user id copied from the last platform database; one object is reused across
     * bindings and read by both success callbacks.
     */
    private FeThirdUser thirdUser;

    /**
     * Reads the authorized session from ShareSDK's local database, and sends nothing if the
     * platform is not found. Only the token and user id are sent; the login map is not used.
     */
    private void bindQq(String string, HashMap<String, Object> hashMap) {
        Platform platform = ShareSDK.getPlatform(string);
        if (platform != null) {
            PlatformDb platformDb = platform.getDb();
            saveThirdUser(platformDb);
            userType = FE_USER_TYPE.QQ;
            accountBindPresenter.bindUser(userType, platformDb.getToken(), platformDb.getUserId(), null);
        }
    }

    /**
     * Same flow as bindQq, but tagged SINAWEIBO so that onLoadSuccess fills the Weibo id.
     */
    private void bindSinaWeibo(String string, HashMap<String, Object> hashMap) {
        Platform platform = ShareSDK.getPlatform(string);
        if (platform != null) {
            PlatformDb platformDb = platform.getDb();
            saveThirdUser(platformDb);
            userType = FE_USER_TYPE.SINAWEIBO;
            accountBindPresenter.bindUser(userType, platformDb.getToken(), platformDb.getUserId(), null);
        }
    }

    /**
     * Logs the click, then reuses one LoginApi: each call points it at the chosen platform and
     * replaces its listener. onPreLoad starts the loading state, and the failure and success
     * callbacks end it with onLoadCompleted.
     */
    private void startLogin(final String string) {
        recordBehaviorWithPageName("pg_personal_binding_third",
                "click", "click_binding", JsonUtil
                        .getJsonStr("platform", string));

        if (this.loginApi == null) {
            this.loginApi = new LoginApi();
        }
        this.loginApi.setPlatform(string);
        this.loginApi.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platformName, PlatformDb platformDb) {
                return false;
            }

            @Override
            public boolean onLoginFailed() {
                onLoadCompleted();
                recordBehaviorWithPageName("pg_personal_binding_third",
                        "thirdCallback", "callback_binding", JsonUtil
                                .getJsonStr("platform", string, "result", "failure"));

                return false;
            }

            @Override
            public boolean onLogin(String platformName, HashMap<String, Object> hashMap) {
                onLoadCompleted();
                handleLoginResult(platformName, hashMap);
                recordBehaviorWithPageName("pg_personal_binding_third",
                        "thirdCallback", "callback_binding", JsonUtil
                                .getJsonStr("platform", string, "result", "success"));

                return true;
            }
        });
        onPreLoad();
        this.loginApi.login(this);
    }

    /**
     * 绑定微信
     *
     * @param string      platform
     * @param hashMap     登录返回的数据
     */
    private void bindWechat(String string, HashMap<String, Object> hashMap) {
        Platform platform = ShareSDK.getPlatform(string);
        if (platform != null) {
            PlatformDb platformDb = platform.getDb();
            saveThirdUser(platformDb);
            // WeChat uses a separate request path and leaves userType untouched, so onLoadSuccess
            // does not record it; the local record is updated in onBindSuccess instead. The cast
            // of sex to Integer throws if the map holds another number type.
            thirdPartyRequester.bindThirdAccount("", UserManager.getInstance().getCurrentUser().getUser_id(), "wechat", ""
                    , "", "", platformDb.getUserName(),
                    platformDb.getUserId(), "THIRD_WEIXIN", (String) hashMap.get("unionid"), (Integer)
                            hashMap.get("sex"), platformDb.getUserIcon());
        }
    }


    /**
     * Dispatches on the platform name and ignores any other name. The account is removed from
     * ShareSDK only after the bind method has read its token and user id, which clears ShareSDK's
     * stored authorization for that platform.
     */
    private void handleLoginResult(String string, HashMap<String, Object> hashMap) {
        if (string.equals(QQ.NAME)) {
            bindQq(string, hashMap);
        } else if (string.equals(SinaWeibo.NAME)) {
            bindSinaWeibo(string, hashMap);
        } else if (string.equals(Wechat.NAME)) {
            bindWechat(string, hashMap);
        }
        Platform platform = ShareSDK.getPlatform(string);
        if (platform != null) {
            platform.removeAccount(true);
        }
    }

    /**
     * 保存第三方登录返回的用户信息
     */
    private void saveThirdUser(PlatformDb platformDb) {
        // A null database leaves any earlier thirdUser as it was.
        if (platformDb == null) {
            return;
        }
        if (thirdUser == null) {
            thirdUser = new FeThirdUser();
        }
        thirdUser.setToken(platformDb.getToken());
        thirdUser.setUserId(platformDb.getUserId());
    }

    /**
     * 更新用户绑定状态
     */
    private void refreshBindState() {
        // A row counts as bound when its id in login is non-empty. Nothing here makes a row
        // clickable again, so a bound row stays locked while the screen is open.
        if (!TextUtils.isEmpty(login.getQq_id())) {
            qqItem.setClickable(false);
            qqItem.setRightContent(R.string.has_binding);
            qqItem.setRightContentColor(R.color.color_C8C8C8);
            qqItem.getRightImageView().setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(login.getWeixin_id())) {
            wechatItem.setClickable(false);
            wechatItem.setRightContent(R.string.has_binding);
            wechatItem.setRightContentColor(R.color.color_C8C8C8);
            wechatItem.getRightImageView().setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(login.getSina_weibo_id())) {
            weiboItem.setClickable(false);
            weiboItem.setRightContent(R.string.has_binding);
            weiboItem.setRightContentColor(R.color.color_C8C8C8);
            weiboItem.getRightImageView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The stored WeChat id is the platform user id kept by saveThirdUser, while the open id and
     * union id come from the reply. The login is saved before the rows are refreshed.
     */
    @Override
    public void onBindSuccess(String platform, String openId, String unionId) {
        // 处理微信绑定结果
        login.setWeixin_id(thirdUser.getUserId());
        login.setWx_open_id(openId);
        login.setWx_union_id(unionId);
        SharepreferenceUtil.builder(this).saveLoginUser(login);
        refreshBindState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_binding;
    }

    @Override
    protected void init() {
        super.init();

        // Bind state starts from the user who is already logged in; refreshBindState below needs
        // the row widgets that initViews sets.
        login = UserManager.getInstance().getLoginUser();
        accountBindPresenter = new BindUserPresenter(this);
        thirdPartyRequester = new BindAccountPresenter(this, this, "pg_personal_binding_third");

        refreshBindState();
    }

    @Override
    protected void initViews() {
        qqItem = (ItemWidget) getView(R.id.qq_item);
        wechatItem = (ItemWidget) getView(R.id.wechat_item);
        weiboItem = (ItemWidget) getView(R.id.weibo_item);
    }

    public void onBindQQClick(View view) {
        startLogin(QQ.NAME);
    }

    public void onBindSinaClick(View view) {
        startLogin(SinaWeibo.NAME);
    }

    public void onBindWechatClick(View view) {
        startLogin(Wechat.NAME);
    }

    @Override
    public void onLoadSuccess(BaseHttpData data) {
        // The id written is the one saved when the request started. Types other than QQ and
        // SINAWEIBO change nothing, but the rows are still refreshed.
        super.onLoadSuccess(data);
        // 第三方绑定成功，更新本地保存的用户信息
        switch (userType) {
            case QQ:
                login.setQq_id(thirdUser.getUserId());
                SharepreferenceUtil.builder(this).saveLoginUser(login);
                break;
            case SINAWEIBO:
                login.setSina_weibo_id(thirdUser.getUserId());
                SharepreferenceUtil.builder(this).saveLoginUser(login);
                break;
            default:
                break;
        }
        refreshBindState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账号绑定页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading state left by startLogin, including when the user comes back to this
        // screen without a login callback.
        onLoadCompleted();
        // Uses the same page label as onPause so that analytics can pair page start and page end.
        MobclickAgent.onPageStart("账号绑定页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showBindError(int errorCode, String errorMsg) {
        // Only shows the message; the bind state and the saved login are left as they were.
        ToastUtil.show(errorMsg);
    }
}
