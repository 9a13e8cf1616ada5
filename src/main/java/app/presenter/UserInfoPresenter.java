/*
 * Supplies a MineView with ad slots, the sign-in list and detail, account status and score
 * balance, and fires event URLs. Every request goes through CommonModel with the stored token,
 * delivers on the UI thread through onUi and is registered with view.add. No method shows a
 * loading state, and network errors are ignored throughout. Responses are parsed with org.json and
 * checked for a success flag. The data is then mapped to beans with fastjson before the matching
 * view callback; a JSONException is only printed. loadAdData and loadUserStatus send JSON bodies,
 * reportEvent sends a GET, and the rest send form bodies.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.app.NewsApplication;
import app.upload.UserManager;
import com.dalterex.news.app.view.MineView;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.bean.UserValue;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import util.ChannelUtil;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class UserInfoPresenter extends BasePresenterImpl {

    private MineView view;
    private CommonModel model;

    private String token;

    public UserInfoPresenter(Context mContext, MineView view, String token) {
        super(mContext);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * Requests the activity configured for position from the general API and passes it to
     * onAdDataLoaded tagged with that position, so several slots loading at once stay apart. Only
     * a successful response reaches the view; a failure flag, a network error or bad JSON is
     * silent.
     */
    public void loadAdData(final String position) {
        //拼装Body
        JSONObject json = new JSONObject();
        // If getLogin returns null, the next line throws NullPointerException. That is not a
        // JSONException, so the catch below does not stop it.
        Login login = UserManager.getInstance().getLogin();
        String channelName = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            json.put("user_id", login.getUser_id());
            json.put("user_token", login.getUserToken());
            // A missing access token or channel is sent as an empty string. Putting null into a
            // JSONObject would remove the key rather than send it.
            json.put("access_token", accessToken == null ? "" : accessToken);
            json.put("app_channel", channelName == null ? "" : channelName);
            json.put("app_plantform", "android");
            // The version name and code are written into the body as constants rather than read
            // from the app package.
            json.put("app_versionname", "3.5.4");
            json.put("app_versioncode", 30504);
            json.put("app_source", "dalterex");

            json.put("position", position);
            // mo is 4 when PhoneInfoUtil.isHarmonyOs() returns true, and 0 otherwise.
            json.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);
            // Device identifiers travel in a nested object under the key android, with OAID always
            // sent as an empty string.
            JSONObject json2 = new JSONObject();
            json2.put("OAID", "");
            json2.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            json2.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            json2.put("MAC", PhoneInfoUtil.getMacAddress());
            json.put("android", json2);

            String json_string = json.toString();
            MediaType type = MediaType.parse("application/json;charset=UTF-8");
            // This overload of RequestBody.create takes the media type first; loadUserStatus uses
            // the overload that takes the content first.
            RequestBody body = RequestBody.create(type, json_string);

            // This is the only call here that goes to ApiConfig.generalBaseUrl instead of baseUrl.
            view.add(onUi(model.postData(token, ApiConfig.generalBaseUrl + "general-app-get-positionactivity", body))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success")) {
                                view.onAdDataLoaded(position, JSON.parseObject(json.getJSONObject("data").toString(), ADData.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述 签到活动
     */
    public void loadSignList() {
        // Fetches the sign-in activity data with an empty form. On success the parsed SignData
        // goes to onSignDataLoaded; otherwise the server message does, with a null data argument.
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "signInList", builder))
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            })
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            SignData data = JSON.parseObject(json.getJSONObject("data").toString(), SignData.class);
                            view.onSignDataLoaded(true, data, null);
                        } else {
                            view.onSignDataLoaded(false, null, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * 功能描述 获取用户状态
     */
    public void loadUserStatus() {
        //拼装Body
        JSONObject json = new JSONObject();
        // The body is an empty JSON object sent as application/json, so only the token identifies
        // the user to this endpoint.
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json"));
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "get/userStatus", body))
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            })
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            // The data object is mapped to UserInfoStatus. Failure passes null
                            // data with the server message, matching the flag-data-message shape
                            // of onSignDataLoaded.
                            view.onUserInfoLoaded(true, JSON.parseObject(json.getJSONObject("data").toString(), UserInfoStatus.class), null);
                        } else {
                            view.onUserInfoLoaded(false, null, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * 功能描述 用户财富信息
     */
    public void loadScoreInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        // Fetches the user's score balance with an empty form. Success maps data to UserValue for
        // onUserValueLoaded, while failure is reported through onStatusResult.
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-user-scoreinfo", builder))
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            })
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            UserValue value = JSON.parseObject(json.getJSONObject("data").toString(), UserValue.class);
                            view.onUserValueLoaded(value);
                        } else {
                            // The first argument to onStatusResult is always 1 on this path.
                            view.onStatusResult(1, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * 功能描述 上传Url
     */
    public void reportEvent(String url) {
        // Sends a GET to the given URL with the token and discards both the response and any
        // error, so callers get no confirmation that the event arrived.
        view.add(onUi(model.getRequest(token, url))
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {

                }
            }));
    }

    /**
     * 功能描述 获取签到详情
     */
    public void loadSignDetail() {
        String url = ApiConfig.baseUrl + "fe-sign-detail";
        FormBody.Builder builder = new FormBody.Builder();
        // date is the current time in milliseconds since the epoch, sent as decimal text.
        String timeStamp = System.currentTimeMillis() + "";
        builder.add("date", timeStamp);
        view.add(onUi(model.postData(token, url, builder))
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            })
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            // Unlike the other methods, these two fields are read from the top
                            // level of the response, not from a data object. If either is missing,
                            // getString throws and the result is dropped after printing.
                            String per_integration = json.getString("per_integration");
                            String message = json.getString("task_title");
                            view.onSignResult(true, per_integration, message);
                        } else {
                            view.onSignResult(false, null, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
