/*
 * Shows the signed-in user's avatar, nickname, signature and phone, links QQ, Sina Weibo and
 * WeChat accounts to that user, and offers logout. Profile edits and logout go to
 * AccountMgPresenter tagged with an integer request type (1000 avatar, 1001 logout, 1002 nickname,
 * 1003 signature). The presenter answers through onLoadStart, onLoadFinish, onLoadSuccess and
 * onLoadFailure, which swap each row between its progress bar and its text. QQ and Weibo each run
 * their SDK's authorization, fetch the user's profile, then call bindThrid, and the bind results
 * arrive as IResult messages on mHandler. The WeChat outcome is seen only as a WeiXinBind event
 * through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.dalterex.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalterex.GlobalData;
import com.dalterex.model.UserBean;
import com.dalterex.model.XnUser;
import com.dalterex.mvp.presenter.AccountMgPresenter;
import com.dalterex.mvp.presenter.IMessage;
import com.dalterex.mvp.presenter.IResult;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.AccountMgView;
import com.dalterex.news.AccessTokenKeeper;
import com.dalterex.news.R;
import com.dalterex.ui.CustomAlertDialog;
import com.dalterex.ui.EditAlertDialog;
import com.dalterex.ui.RoundImageView;
import com.dalterex.utils.Constants;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.UsersAPI;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.dalterex.utils.WeiXinBind;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the binding rows, as the presenter's view, as the ShareSDK
 * platform listener and as the delegate of the logout confirmation dialog.
 */
public class AccountMgActivity extends BaseActivity implements View.OnClickListener, AccountMgView, PlatformActionListener, CustomAlertDialog.ConfirmDialogDelegate {

    private RoundImageView mRoundImageView;
    private ProgressBar mProgressBar;
    private TextView mUserNameTextView;
    private ProgressBar mUserNameProgressBar;
    private TextView mSignatureTextView;
    private ProgressBar mSignatureProgressBar;
    /**
     * Trimmed nickname as typed, before filtering; it is used only for the length checks.
     */
    private String mNewUserName;
    /**
     * Written by the signature dialog and read again in onLoadSuccess (type 1003), so the text
     * view shows the value that was actually sent.
     */
    private String mNewSignature;

    private AccountMgPresenter mAccountMgPresenter;
    private RelativeLayout mAccountManagementLayout;

    /**
     * Snapshot taken from GlobalData in onCreate. onCreate dereferences it at once, so a signed-in
     * user must exist before this screen opens.
     */
    private UserBean mUserBean;

    /**
     * Base64 form of the cropped avatar, sent with request type 1000.
     */
    private String mBase64ImageView;
    /**
     * Set in AuthListener.onComplete before the profile request starts, and read by mListener when
     * the profile arrives, so that order must hold.
     */
    private String mWbToken; //Token

    private IWXAPI api;
    private WeiboAuth mWeiboAuth;
    /**
     * Non-null only between bindSinaWeiBo and the next onActivityResult, and it decides whether
     * that result is forwarded to the Weibo SDK.
     */
    private SsoHandler mSsoHandler;
    private UsersAPI mUsersAPI;
    private Oauth2AccessToken mAccessToken;

    /**
     * Request codes given to the crop activity by doCrop. They differ from CASE_CAMERA (10) and
     * RESULT_LOAD_IMAGE (11), so onActivityResult can tell a crop result from a capture or a pick.
     */
    private int mPhotographic = 100;
    private int mGallery = 101;
    /**
     * Either the camera output file or the gallery content Uri. It is kept across activity results
     * so that the crop and the later file deletion can use it.
     */
    private Uri mImageCaptureUri;
    private WindowManager wm;

    private Bitmap bitmap;

    /**
     * Cropped avatar, taken from the crop result. It is shown only after the server reports status
     * 0 for the upload.
     */
    private Bitmap mUserImageBitmap;

    private Bitmap blankBitmap;

    String mUserNameUnicode, mNewSignatureUnicode;

    /**
     * Nickname after Util.stringFilter. This is the value sent to the server and shown on success.
     */
    private String mUserNames;

    //QQ
    Tencent mTencent;

    /**
     * After QQ login, the openid and token are stored into mTencent first. updateUserInfo checks
     * isSessionValid, so calling it before initOpenidAndToken would do nothing.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };


    /**
     * 获取微博用户信息的回调
     */
    private RequestListener mListener = new RequestListener() {

        @Override
        public void onComplete(String response) {
            // An empty response is ignored, and the loading HUD from bindSinaWeiBo stays up.
            if (!TextUtils.isEmpty(response)) {
                LogUtil.i("xinna", response);
                // 调用 XnUser#parse 将JSON串解析成User对象
                XnUser user = XnUser.parse(response);

                // XnUser.parse returned null, so the raw response text is shown in a toast instead
                // of binding.
                if (user != null) {
                    String token = mWbToken;

                    String userId = user.id;

                    String headurl = user.profile_image_url;

                    String name = user.screen_name;

                    Date date = new Date();

                    // The value passed as the expiration is the current time in milliseconds when
                    // the profile arrives, not a value read from the token.
                    long expirationDate = date.getTime();

                    // The final argument 3 is also used by the ShareSDK onComplete path, while the
                    // QQ path passes 2.
                    mAccountMgPresenter.bindThrid(userId, token, expirationDate, name, headurl, 3);

                } else {
                    Toast.makeText(AccountMgActivity.this, response, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Only logged, so the HUD shown by bindSinaWeiBo is not hidden here.
            LogUtil.e("login", e.getMessage());
        }
    };


    /**
     * Request codes for the raw camera capture and the gallery pick. Their results go on to
     * doCrop.
     */
    private int CASE_CAMERA = 10; //自定义常量
    private int RESULT_LOAD_IMAGE = 11; //自定义常量


    /**
     * Every message sent here must carry an IResult in obj: any other object throws
     * ClassCastException, and a null one throws NullPointerException at requestType. Only the two
     * bind request types are acted on.
     */
    public final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            IResult result = (IResult) msg.obj;

            if (result.requestType.equals("bindThridSinaWeiBo") || result.requestType.equals("bindThridQQ")) {
                thridLoginSinaWeiBoCallback(result);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_account);

        // Paired with unregister in onDestroy. WeChat bind results reach onEventMainThread only
        // while this activity is registered.
        EventBus.getDefault().register(this);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        setTitleBar(this, "", null, null);
        mTitleView.setBackgroundResource(R.drawable.user_zx);

        wm = this.getWindowManager();

        // The binding labels below read tokens from GlobalData again, while the name, signature,
        // phone and avatar use this snapshot.
        mUserBean = GlobalData.getInstance().getUser();

        // 初始化微博对象
        mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        mRoundImageView = (RoundImageView) findViewById(R.id.account_head_image);
        mProgressBar = (ProgressBar) findViewById(R.id.account_head_progress);
        mUserNameTextView = (TextView) findViewById(R.id.account_name_text);
        mUserNameProgressBar = (ProgressBar) findViewById(R.id.account_name_progress);
        mSignatureTextView = (TextView) findViewById(R.id.account_desc_text);
        mSignatureProgressBar = (ProgressBar) findViewById(R.id.account_desc_progress);
        mAccountManagementLayout = (RelativeLayout) findViewById(R.id.account_management);

        mUserNameTextView.setText(mUserBean.username);

        String signature = mUserBean.signature;
        // A null or empty signature is normalized to "" before display.
        if (!StringTool.isNotEmpty(signature)) {
            signature = "";
        }
        mSignatureTextView.setText(signature);

        // Each row switches to the bound label and colour when its token is non-null. Only null is
        // tested, so an empty token string also counts as bound.
        if (StringTool.isNotEmpty(mUserBean.phone)) {
            ((TextView) findViewById(R.id.phoneNoBinding)).setText("已绑定");
            ((TextView) findViewById(R.id.phoneNo)).setText("手机账号（" + GlobalData.getInstance().getUser().phone + "）");
            ((TextView) findViewById(R.id.phoneNoBinding)).setTextColor(Color.parseColor("#EC4348"));
        }
        if (GlobalData.getInstance().getUser().qq_access_token != null) {
            ((TextView) findViewById(R.id.qqBinding)).setText("已绑定");
            ((TextView) findViewById(R.id.qqBinding)).setTextColor(Color.parseColor("#EC4348"));
        }
        if (GlobalData.getInstance().getUser().weixin_access_token != null) {
            ((TextView) findViewById(R.id.weixinBinding)).setText("已绑定");
            ((TextView) findViewById(R.id.weixinBinding)).setTextColor(Color.parseColor("#EC4348"));
        }
        if (GlobalData.getInstance().getUser().sina_weibo_access_token != null) {
            ((TextView) findViewById(R.id.sinaWeiboBinding)).setText("已绑定");
            ((TextView) findViewById(R.id.sinaWeiboBinding)).setTextColor(Color.parseColor("#EC4348"));
        }
        //点击事件
        ((RelativeLayout) findViewById(R.id.qqLayout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.tencentWeiBoLayout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.sinaWeiboLayout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.weixinLayout)).setOnClickListener(this);
        ((TextView) findViewById(R.id.logout)).setOnClickListener(this);

        // Created after the views are looked up, because its callbacks change those views.
        mAccountMgPresenter = new AccountMgPresenter(this, this, this);


        // Universal Image Loader fetches the avatar URL asynchronously into the round image view.
        if (StringTool.isNotEmpty(mUserBean.avatar)) {
            ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, mRoundImageView);
        }

    }

    @Override
    public void onLoadStart(Parameter param) {
        // Hides the affected row's content and shows its spinner. Type 1001 (logout) has no row,
        // so nothing changes for it.
        if (param.requestType == 1000) { // 上传头像
            mRoundImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (param.requestType == 1002) { // 昵称
            mUserNameTextView.setVisibility(View.GONE);
            mUserNameProgressBar.setVisibility(View.VISIBLE);
        } else if (param.requestType == 1003) { // 签名
            mSignatureTextView.setVisibility(View.GONE);
            mSignatureProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinish(Parameter param) {
        // Reverses onLoadStart for the same request type, and it runs whether the request
        // succeeded or failed.
        if (param.requestType == 1000) { // 上传头像
            mRoundImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else if (param.requestType == 1002) { // 昵称
            mUserNameTextView.setVisibility(View.VISIBLE);
            mUserNameProgressBar.setVisibility(View.GONE);
        } else if (param.requestType == 1003) { // 签名
            mSignatureTextView.setVisibility(View.VISIBLE);
            mSignatureProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailure(Parameter param) {
        // Any HUD is hidden, then the same generic failure text is shown for every request type.
        ProgressHUD.hidden();

        if (param.requestType == 1001) { // 退出
        }

        ProgressHUD.show(this, getResources().getString(R.string.failure_message));
    }

    @Override
    public void onLoadSuccess(Parameter param) {
        IMessage message = param.message;


        // Logout success closes the screen. The other types treat message.status 0 as success and
        // any other value as a retry-later message.
        if (param.requestType == 1001) { // 退出
            ProgressHUD.hidden();
            finish();
        } else if (param.requestType == 1000) { // 上传头像

            if (message.status == 0) { // 成功
                // The bitmap was stored in onActivityResult before the upload, and it is displayed
                // only now that the server has accepted it.
                mRoundImageView.setImageBitmap(mUserImageBitmap);
            } else {
                ProgressHUD.show(this, "修改失败，请稍后重试...");
            }
        } else if (param.requestType == 1002) { // 更新昵称
            if (message.status == 0) { // 成功
                mUserNameTextView.setText(mUserNames);
            } else {
                ProgressHUD.show(this, "修改失败，请稍后重试...");
            }
        } else if (param.requestType == 1003) { // 更新签名

            if (message.status == 0) { // 成功
                // The signature may be cleared, so null is normalized to "" before display.
                if (!StringTool.isNotEmpty(mNewSignature)) {
                    mNewSignature = "";
                }
                mSignatureTextView.setText(mNewSignature);
            } else {
                ProgressHUD.show(this, "修改失败，请稍后重试...");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.qqLayout:
                // A binding starts only when the platform's token is null, so taps on rows that
                // are already bound do nothing.
                if (GlobalData.getInstance().getUser().qq_access_token == null)
                    //qq
                    bindQQ();
                break;
            case R.id.sinaWeiboLayout:
                //新浪微博
                if (GlobalData.getInstance().getUser().sina_weibo_access_token == null)
                    bindSinaWeiBo();
                break;
            case R.id.weixinLayout:
                //微信
                if (GlobalData.getInstance().getUser().weixin_access_token == null)
                    bindwx();
                break;
            case R.id.logout:
                // The user's answer comes back through onClick_PositiveConfirmDialog or
                // onClick_NegativeConfirmDialog.
                CustomAlertDialog.createAlertDialog(AccountMgActivity.this, "确认", "确定要退出登录吗？", "确定", "取消", Constants.AppConfig.forceUpgrade).show();
                break;
        }
    }

    /**
     * qq授权
     */
    public void bindQQ() {
        // Any existing QQ session is logged out first, and then a fresh instance is created with
        // the activity as context for the login UI.
        if (mTencent != null) {
            mTencent.logout(this);
        }
        // This HUD is hidden by BaseUiListener's error or cancel handlers, by the profile
        // listener's error or cancel handlers, or by thridLoginSinaWeiBoCallback after binding.
        ProgressHUD.showLoding(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mTencent.login(this, "all", loginListener);
    }

    /**
     * 微信授权
     */
    public void bindwx() {
        // Requests WeChat authorization with the user-info scope and the state "bind". This class
        // learns the outcome only through the WeiXinBind event handled in onEventMainThread.
        Constants.isWxLogin = true;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        api.sendReq(req);
    }

    /**
     * qq获取个人信息
     */
    private void updateUserInfo() {
        // Runs only when initOpenidAndToken has produced a valid session. Otherwise nothing
        // happens and the HUD stays up.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    ProgressHUD.hidden();
                    ProgressHUD.show(AccountMgActivity.this, "操作失败，请重试或检查网络");
                }

                @Override
                public void onComplete(final Object response) {
                    // Reads nickname and figureurl_qq_2. If either key is missing, getString
                    // throws, the exception is swallowed and bind is never called. The final
                    // argument 2 marks QQ.
                    JSONObject jsonObject = (JSONObject) response;
                    try {
                        String nickName = jsonObject.getString("nickname");
                        String url = jsonObject.getString("figureurl_qq_2");
                        mAccountMgPresenter.bindThrid(mTencent.getOpenId(), mTencent.getAccessToken(), mTencent.getExpiresIn(), nickName, url, 2);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancel() {
                    ProgressHUD.hidden();
                }
            };
            // The profile request uses the token set on mTencent, and its result goes to the
            // listener above.
            UserInfo mQQInfo = new UserInfo(this, mTencent.getQQToken());
            mQQInfo.getUserInfo(listener);
        }
    }

    private void initOpenidAndToken(JSONObject jsonObject) {
        // All three values must be non-empty to be applied. A missing key throws and is swallowed,
        // which leaves the session invalid.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 新浪微博授权
     */
    public void bindSinaWeiBo() {
        ProgressHUD.showLoding(this);
        // The handler is kept in a field so that onActivityResult can hand the SSO result back to
        // it.
        mSsoHandler = new SsoHandler(this, mWeiboAuth);
        mSsoHandler.authorize(new AuthListener());
    }


    /**
     * 授权
     *
     * @param plat 平台对象
     */
    private void authorize(Platform plat) {
        // Any existing account is removed first so the user must authorize again. showUser(null)
        // then fetches the user's own profile, and the result lands in onComplete(Platform, ...)
        // through the listener set below.
        if (plat == null) {
            return;
        }

        if (plat.isValid()) {
            plat.removeAccount();
        }

        // 设置监听器，这一句千万别忘记
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);

        plat.showUser(null);
    }

    /**
     * 第三方登陆获取个人信息
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> res) {

        // Token, id, icon, name and expiry come from the platform's stored database and are bound
        // with type 3. If the platform is not valid, a failure message is shown instead.
        if (platform.isValid()) {
            String token = platform.getDb().getToken();
            String userId = platform.getDb().getUserId();
            String headurl = platform.getDb().getUserIcon();
            String name = platform.getDb().getUserName();
            long expirationDate = platform.getDb().getExpiresTime();
            mAccountMgPresenter.bindThrid(userId, token, expirationDate, name, headurl, 3);
        } else {
            ProgressHUD.show(this, "操作失败，请重试或检查网络");
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Error and cancel only hide the HUD, and no message is shown.
        ProgressHUD.hidden();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ProgressHUD.hidden();
    }


    public void AccountMgOnclick(View v) {

        int id = v.getId();

        switch (id) {
            // Both ids close the avatar source chooser overlay.
            case R.id.window_blank: // 返回
                mAccountManagementLayout.setVisibility(View.GONE);
                break;

            case R.id.close_account_management: // 返回
                mAccountManagementLayout.setVisibility(View.GONE);
                break;

            case R.id.taking_pictures: // 拍照
                // The photo is written to a file in the external storage root, named with a
                // timestamp so each capture is new. After cropping, that file is deleted in
                // onActivityResult.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                //调用系统的拍照功能
                mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tmp_avatar_"
                        + String.valueOf(System.currentTimeMillis()) + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, CASE_CAMERA);
                break;

            case R.id.gallery: //相册
                /**
                 * 调用相册
                 */
                Intent pickIntent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, RESULT_LOAD_IMAGE);
                break;

            case R.id.account_user_head:
                mAccountManagementLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.account_user_name: // 修改用户名


                // The edit action sits on the negative button and cancel on the positive button,
                // so the button roles and labels differ here.
                final EditAlertDialog.Builder builder = new EditAlertDialog.Builder(this);
                String userName = GlobalData.getInstance().getUser().username;

                builder.setMessage(userName);
                builder.setTitle("修改用户名");
                builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("修改", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Length checks use the trimmed input, while the request uses the filtered
                        // value. For example, " a " trims to "a", which has length 1 and gets the
                        // minimum-length message, and 33 characters gets the maximum message.
                        mNewUserName = builder.getMessage().trim();
                        mUserNames = Util.stringFilter(mNewUserName);

                        if (!StringTool.isNotEmpty(mNewUserName) || mNewUserName.length() < 2) {
                            ProgressHUD.show(AccountMgActivity.this, "昵称至少为2个字符");
                        } else if (mNewUserName.length() > 32) {
                            ProgressHUD.show(AccountMgActivity.this, "昵称最大为32个字符");
                        } else if (!StringTool.isNotEmpty(mNewUserName) || StringTool.isNotEmpty(mUserNames)) {
                            mAccountMgPresenter.updateUserInfo(mUserNames, GlobalData.getInstance().getUser().signature, "", 0x3EA);
                            dialog.dismiss();
                        } else {
                            ProgressHUD.show(AccountMgActivity.this, "输入有误");
                        }

                    }
                });

                builder.create().show();

                break;
            case R.id.account_user_desc: // 修改个人简介


                // The signature may be empty, and only lengths over 50 are refused.
                final EditAlertDialog.Builder signatureBuilder = new EditAlertDialog.Builder(this);
                String signature = GlobalData.getInstance().getUser().signature;
                if (!StringTool.isNotEmpty(signature)) {
                    signature = "";
                }
                signatureBuilder.setMessage(signature);
                signatureBuilder.setTitle("修改签名");

                signatureBuilder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                signatureBuilder.setNegativeButton("修改", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        mNewSignature = signatureBuilder.getMessage().trim();

                        if (mNewSignature.length() > 50) {
                            ProgressHUD.show(AccountMgActivity.this, "签名最长为50个字符");
                        } else {
                            // Sends an empty name and no avatar. 0x3EB is 1003, which matches the
                            // signature branches of the load callbacks.
                            mAccountMgPresenter.updateUserInfo("", mNewSignature, "", 0x3EB);
                            dialog.dismiss();
                        }
                    }
                });

                signatureBuilder.create().show();

                break;
            case R.id.phoneNoLayout:
                //手机号码绑定
                if (!StringTool.isNotEmpty(mUserBean.phone)) {
                    Intent sendCodeIntent = new Intent(this, BindingSendCodeActivity.class);
                    startActivity(sendCodeIntent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // While a Weibo authorization is pending, the next result of any kind goes to the SSO
        // handler, and the handler is then cleared.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            mSsoHandler = null;
        } else if (resultCode == -1) {
            if (requestCode == CASE_CAMERA) {

                // 判断存储卡是否可以用
                String state = Environment.getExternalStorageState();
                // The captured file lives on external storage, so nothing is cropped unless that
                // storage is mounted.
                if (!state.equals(Environment.MEDIA_MOUNTED)) {
                    Log.v("TestFile", "SD card is not avaiable/writeable right now.");
                    return;
                }

                doCrop(mImageCaptureUri, mPhotographic);
            } else if (requestCode == RESULT_LOAD_IMAGE) {
                // Gallery picks return a content Uri in the result intent, and it is cropped under
                // request code 101.
                mImageCaptureUri = data.getData();
                doCrop(mImageCaptureUri, mGallery);
            } else {
                // Crop results arrive here. For example, a capture returns code 10, doCrop then
                // starts the crop with code 100, and the crop result comes back with code 100 to
                // this branch.
                if (requestCode == mPhotographic) { // 拍照

                    if (resultCode == Activity.RESULT_OK) {
                        // The crop was asked for return-data, so the bitmap comes back in the
                        // "data" extra, and then the temporary camera file is removed.
                        mUserImageBitmap = (Bitmap) data.getParcelableExtra("data");
                        File headPortraitFile = new File(mImageCaptureUri.getPath());
                        if (headPortraitFile.exists()) {
                            headPortraitFile.delete();
                        }
                    }
                } else if (requestCode == mGallery) { // 相册
                    if (resultCode == Activity.RESULT_OK) {
                        mUserImageBitmap = (Bitmap) data.getParcelableExtra("data");
                    }
                }

                mBase64ImageView = Utils.bitmaptoString(mUserImageBitmap);

                // Uploads the avatar with the current signature and an empty name. 0x3E8 is 1000,
                // which drives the avatar spinner and the success handling.
                mAccountMgPresenter.updateUserInfo("", mUserBean.signature, mBase64ImageView, 0x3E8);

                // 关闭popuwindow
                mAccountManagementLayout.setVisibility(View.GONE);
            }
        }
    }

    private void doCrop(Uri uri, int requestId) {

        try {

            // Queries which installed activities handle the crop action. With none, the user gets
            // a toast and no result will follow.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setType("image/*");
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(
                    intent, 0);

            int size = list.size();

            if (size == 0) {
                Toast.makeText(this, "Can not find image crop app",
                        Toast.LENGTH_SHORT).show();
            } else {

                intent.setData(uri);
                // Asks for an 80 by 80 square crop, returned inline as the "data" extra that
                // onActivityResult reads.
                intent.putExtra("outputX", 80);
                intent.putExtra("outputY", 80);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", true);

                // The crop is started, pinned to that component, when exactly one crop
                // activity resolves. With two or more, the system lets the user choose.
                if (size == 1) {
                    Intent i = new Intent(intent);
                    ResolveInfo res = list.get(0);
                    i.setComponent(new ComponentName(
                            res.activityInfo.packageName, res.activityInfo.name));
                    startActivityForResult(i, requestId);
                } else {
                    startActivityForResult(intent, requestId);
                }
            }
        } catch (Exception e) {
            // Any failure while resolving or starting the crop is only printed, so no upload
            // happens.
            e.printStackTrace();
        }
    }

    /**
     * 新浪微博授权回调
     */
    class AuthListener implements WeiboAuthListener {

        /**
         * Parses the token from the bundle and records it in mWbToken before the validity check. A
         * valid session is saved through AccessTokenKeeper, and then the profile is fetched by
         * uid, with the result going to mListener.
         */
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);

            mWbToken = mAccessToken.getToken();
            if (mAccessToken.isSessionValid()) {

                // 保存 Token
                AccessTokenKeeper.writeAccessToken(AccountMgActivity.this, mAccessToken);

                mUsersAPI = new UsersAPI(mAccessToken);
                // parseLong throws NumberFormatException if the uid is not numeric, and nothing
                // here catches it.
                long uid = Long.parseLong(mAccessToken.getUid());

                mUsersAPI.show(uid, mListener);

            } else {
                // An invalid session shows a failure message, with the returned code appended when
                // one is present.
                String code = values.getString("code");
                String message = "失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }

                ProgressHUD.show(AccountMgActivity.this, message);
            }
        }

        @Override
        public void onCancel() {
            // Cancelling replaces the loading HUD with a cancelled-binding message.
            ProgressHUD.show(AccountMgActivity.this, "取消绑定");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ProgressHUD.show(AccountMgActivity.this, "Auth exception : " + e.getMessage());

        }
    }

    /**
     * 新浪微博 QQ 第三方登陆绑定回调
     */
    public void thridLoginSinaWeiBoCallback(IResult result) {
        // Handles both the QQ and Weibo bind results. The HUD is always hidden first. A transport
        // failure shows the network message, a non-zero server status shows the server's text, and
        // only success marks the matching row as bound.
        ProgressHUD.hidden();
        if (!result.isSuccess) {
            ProgressHUD.show(this, "操作失败，请重试或检查网络");
        } else {

            if (result.message.status != 0) {

                ProgressHUD.show(this, result.message.msg);
                return;
            }

            if (result.requestType.equals("bindThridSinaWeiBo")) {
                ((TextView) findViewById(R.id.sinaWeiboBinding)).setText("已绑定");
                ((TextView) findViewById(R.id.sinaWeiboBinding)).setTextColor(Color.parseColor("#EC4348"));
            }
            if (result.requestType.equals("bindThridQQ")) {
                ((TextView) findViewById(R.id.qqBinding)).setText("已绑定");
                ((TextView) findViewById(R.id.qqBinding)).setTextColor(Color.parseColor("#EC4348"));
            }

        }
    }

    /**
     * 确认退出登录
     */
    @Override
    public void onClick_PositiveConfirmDialog(DialogInterface dialog, int which) {
        // The HUD stays up until onLoadSuccess for 1001 hides it and finishes the activity, or
        // until onLoadFailure replaces it.
        dialog.dismiss();
        mAccountMgPresenter.logout(1001);
        ProgressHUD.showLoding(this);
    }

    @Override
    public void onClick_NegativeConfirmDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    public void onEventMainThread(WeiXinBind event) {
        // EventBus delivers this on the main thread because of the method name. On failure, the
        // text shown is the static WeiXinBind.message rather than a field of this event.
        if (event.status == WeiXinBind.SUCCESS) {
            ((TextView) findViewById(R.id.weixinBinding)).setText("已绑定");
            ((TextView) findViewById(R.id.weixinBinding)).setTextColor(Color.parseColor("#EC4348"));
        } else {
            ProgressHUD.show(this, WeiXinBind.message);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering WeiXinBind events to a destroyed
        // activity.
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Casts every QQ response to JSONObject and passes it to doComplete, which loginListener
     * overrides. Error and cancel hide the HUD that bindQQ showed.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);

        }

        /**
         * The default does nothing, so a listener that does not override it ignores successful
         * responses.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            ProgressHUD.hidden();
            ProgressHUD.show(AccountMgActivity.this, "操作失败，请重试或检查网络");
        }

        @Override
        public void onCancel() {
            ProgressHUD.hidden();
        }
    }
}
