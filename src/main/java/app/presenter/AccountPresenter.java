/*
 * Sends account requests to the server and reports each parsed reply to the AccountView. The five
 * requests are push settings, captcha check, third-party binding, phone login and third-party
 * login. Each method builds an OkHttp form body, posts it through the CommonModel to
 * ApiConfig.baseUrl plus an endpoint path, tags it with the requestTag given at construction, and
 * subscribes to the reply string. Replies are read as JSON with a boolean "success" flag. On true
 * the "data" object is mapped to a bean with fastjson; on false the "message" string goes to the
 * view. Only bindThirdAccount and phoneLogin call onPreLoad when the request is subscribed.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.VCode;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.orhanobut.hawk.Hawk;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import view.AccountView;
import util.ApiConfig;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * 功能：登录
 */
public class AccountPresenter extends BasePresenterImpl {
    private CommonModel model;
    /**
     * Passed unchanged to every postData call made by this presenter.
     */
    private String requestTag;
    private AccountView view;

    public AccountPresenter(AccountView view, String requestTag) {
        super(view);
        this.view = view;
        // mContext is inherited from the base class, so the model can only be built after
        // super(view) has run.
        model = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    /**
     * Posts an empty form. On success it maps "data" to PushData and calls onPushTimeResult(true,
     * "", data); otherwise it passes the server message with a null bean. All three Subscriber
     * callbacks except onNext are empty, so a network error reaches the view as no callback at
     * all.
     */
    public void loadPushSettings() {
        FormBody.Builder request = new FormBody.Builder();
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "get-user-push-settings", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                // A missing "success", "data" or "message" key makes org.json throw JSONException,
                // which is only printed, and the view is not called. A fastjson mapping failure is
                // a different exception type and is not caught by this block.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.onPushTimeResult(true, "", JSON.parseObject(jsonObject.getJSONObject("data").toString(), PushData.class));
                    } else {
                        view.onPushTimeResult(false, jsonObject.getString("message"), null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 提交验证码到服务器，判断验证码是否正确
     */
    public void judgeCaptcha(String phoneType, String phoneNumber, String captcha) {
        // phoneType, phoneNumber and captcha are sent as the form fields "type", "phone" and
        // "code".
        FormBody.Builder request = new FormBody.Builder();
        request.add("type", phoneType);
        request.add("phone", phoneNumber);
        request.add("code", captcha);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-judgment-captcha", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        VCode vCode = JSON.parseObject(jsonObject.getJSONObject("data").toString(), VCode.class);
                        // The success call carries an empty message string, and the failure call a
                        // null bean, so the view can branch on the boolean alone.
                        view.onVerifyCodeResult(true, vCode, "");
                    } else {
                        view.onVerifyCodeResult(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Each argument becomes one form field under a snake_case name, and "password" is always sent
     * empty.
     */
    public void bindThirdAccount(long userId, String verifiCode, final String type, final String phone, String name, String openId, String openIdType, String unionsId, int sex, String avatar) {
        FormBody.Builder request = new FormBody.Builder();
        // Prefixing "" turns the long into its decimal text, so userId 42 is sent as "42"; sex is
        // converted the same way below.
        request.add("user_id", "" + userId);
        request.add("verifi_code", verifiCode);
        request.add("type", type);
        request.add("phone", phone);
        request.add("name", name);
        request.add("open_id", openId);
        request.add("open_id_type", openIdType);
        request.add("union_id", unionsId);
        request.add("sex", "" + sex);
        request.add("avatar", avatar);
        request.add("password", "");
        // onPreLoad is matched by onLoadCompleted on both normal completion and onError.
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "bind-third-account", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // phone is final so the callback can echo the number that was submitted
                        // back to the view together with the outcome.
                        view.onVerifyResult(phone, true, "");
                    } else {
                        view.onVerifyResult(phone, false, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Logs in with a phone number and verification code. The view's loading state is opened on
     * subscribe and closed on completion or error.
     */
    public void phoneLogin(final String phone, String verificationCode) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("phone", phone);
        request.add("verification_code", verificationCode);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-phone-login", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        Login login = JSON.parseObject(jsonObject.getJSONObject("data").toString(), Login.class);
                        // The fixed "share_type" value is written to Hawk before onPhoneBound
                        // runs, so it is already stored when the view reacts to the login.
                        Hawk.put("share_type", "type_headline");
                        view.onPhoneBound(phone, login);
                    } else {
                        view.onLoginFailed2(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * All eight identity fields are sent as strings; here sex arrives as a String, unlike the int
     * in bindThirdAccount.
     */
    public void thirdLogin(String thirdType, String thirdId, String openid, String unionid, String name, String avatar, String sex, String location) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("third_type", thirdType);
        request.add("third_id", thirdId);
        request.add("openid", openid);
        request.add("unionid", unionid);
        request.add("name", name);
        request.add("avatar", avatar);
        request.add("sex", sex);
        request.add("location", location);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-third-login", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // onError is the only callback in this method that touches the view's loading
                // state.
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        Login login = JSON.parseObject(jsonObject.getJSONObject("data").toString(), Login.class);
                        // Success hands the parsed Login to onLoginResult, while a rejected login
                        // goes through the same onLoginFailed2 path that phoneLogin uses.
                        view.onLoginResult(login);
                    } else {
                        view.onLoginFailed2(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

}
