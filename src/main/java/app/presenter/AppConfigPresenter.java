/*
 * Sends the home screen's configuration, advertising, push, reporting and cleanup requests, and
 * forwards parsed results to a HomeView. Most methods build a form or JSON body and post it
 * through CommonModel under the presenter's request tag. They then pass the Observable through the
 * inherited onUi and hand the resulting subscription to view.add. A reply is treated as a JSON
 * object whose "success" boolean picks between mapping "data" into a bean with fastjson and
 * forwarding "message". Every onError handler here is empty, so a failed request produces no view
 * callback, and the methods share no mutable state beyond the fields set in the constructor.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import app.upload.UserManager;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BaiduBean;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.SubscribeBean;
import com.dalterex.news.common.bean.WXBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.common.tool.Token;
import util.ApiConfig;
import util.ChannelUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.NotificationsUtils;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.HomePageModel;
import com.dalterex.news.mvp.view.HomeView;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Presenter behind the home screen; each public method starts one independent request and reports
 * back through the HomeView callbacks.
 */
public class AppConfigPresenter extends BasePresenterImpl {

    /**
     * Receives every result callback and every subscription created here.
     */
    private HomeView view;
    /**
     * Passed to each CommonModel request, so all requests from this presenter share one tag.
     */
    private String requestTag;
    /**
     * Used only by loadHomeData; every other network method goes through commonModel.
     */
    private HomePageModel homePageModel;
    private CommonModel commonModel;

    public AppConfigPresenter(HomeView view, String requestTag) {
        // The view is cast to Context for the base class, so the HomeView passed in must also be a
        // Context, or construction throws ClassCastException.
        super((Context) view);
        this.view = view;
        this.requestTag = requestTag;
        homePageModel = new HomePageModel(mContext);
        commonModel = new CommonModel(mContext);
    }

    /**
     * 获取百度语音合成开关
     */
    public void loadBaiduVoiceConfig() {

        // No fields are added, so the endpoint is called with an empty form body.
        FormBody.Builder paramBuilder = new FormBody.Builder();

        // The empty form is posted to baseUrl plus "fe-get-baiduyuyin-config".
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-get-baiduyuyin-config", paramBuilder);
        // The doOnSubscribe action is a no-op, so no loading indicator is shown for this request.
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
                        JSONObject feData = jsonObject.getJSONObject("data");
                        BaiduBean baiduBean = JSON.parseObject(feData.toString(), BaiduBean.class);
                        // On success the error slot is null; on failure the bean slot is null, for
                        // example {"success":false,"message":"m"} gives onBaiduLocation(false,
                        // null, "m").
                        view.onBaiduLocation(true, baiduBean, null);
                    } else {
                        view.onBaiduLocation(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

    }

    /**
     * 获取指定广告位的活动数据
     *
     * lastId仅在position为home_popub_carousel时上传
     * */
    public void loadPositionAd(int lastId, final String position) {
        // The JSON body is built by hand with the same identity fields that subscribeTags sends,
        // followed by the position-specific fields.
        JSONObject object = new JSONObject();
        // The login's user id and token are read directly, so a logged-in or guest Login must be
        // available before this is called.
        Login login = UserManager.getInstance().getLogin();
        String appChannel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            object.put("user_id", login.getUser_id());
            object.put("user_token", login.getUserToken());
            // A null access token or channel is sent as "", so the keys are always present in the
            // body.
            object.put("access_token", accessToken != null ? accessToken : "");
            object.put("app_channel", appChannel != null ? appChannel : "");
            object.put("app_plantform", "android");
            object.put("app_versionname", "3.5.4");
            object.put("app_versioncode", 30504);
            object.put("app_source", "dalterex");
            object.put("position", position);
            // Precondition: position must not be null. Only "home_popub_carousel" adds last_id;
            // any other position with lastId 7 sends no last_id at all.
            if (position.equals("home_popub_carousel")) {
                object.put("last_id", lastId);
            }

            int mo;
            // mo is 4 when PhoneInfoUtil reports HarmonyOS and 0 otherwise.
            if (PhoneInfoUtil.isHarmonyOs()) {
                mo = 4;
            } else {
                mo = 0;
            }
            object.put("mo", mo);

            JSONObject androidObj = new JSONObject();
            // OAID is always sent as an empty string, while the other three device identifiers
            // come from PhoneInfoUtil.
            androidObj.put("OAID", "");
            androidObj.put("IMEI",PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            androidObj.put("AndroidID",PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            androidObj.put("MAC",PhoneInfoUtil.getMacAddress());
            object.put("android", androidObj);

            String raw = object.toString();
            // The body is sent as UTF-8 JSON rather than a form, unlike the form-based methods in
            // this presenter.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);

            // This endpoint sits under tertiaryBaseUrl, not baseUrl.
            Observable<String> call = commonModel.postData(requestTag, ApiConfig.tertiaryBaseUrl + "general-app-get-positionactivity", requestBody);
            view.add(onUi(call).doOnSubscribe(new Action0() {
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
                            JSONObject feData = jsonObject.getJSONObject("data");
                            ADData adData = JSON.parseObject(feData.toString(), ADData.class);
                            // The position is passed back with the result, so one view can tell
                            // apart replies for several positions requested at once.
                            view.onAdLoaded(position, adData);
                        } else {
                            // A rejected request reports the same position with the server's
                            // message, letting the view clear only that slot.
                            view.onPositionAdFailed(position, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }));
        } catch (JSONException e) {
            // A JSONException while building the body skips the whole request, so nothing is sent
            // and the view gets no callback.
            e.printStackTrace();
        }
    }



    /**
     * 获取所有推送配置
     * */
    public void loadPushSettings() {

        FormBody.Builder paramBuilder = new FormBody.Builder();

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "get-user-push-settings", paramBuilder);
        // There is no doOnSubscribe step here, but the flow is otherwise the same as the other
        // config loaders.
        view.add(onUi(call).subscribe(new Subscriber<String>() {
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
                        JSONObject feData = jsonObject.getJSONObject("data");
                        PushData pushData = JSON.parseObject(feData.toString(), PushData.class);
                        // Success passes an empty message rather than null, while failure passes a
                        // null PushData.
                        view.onPushConfig(true, "", pushData);
                    } else {
                        view.onPushConfig(false, jsonObject.getString("message"), null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

    }

    /**
     * 全局参数
     * */
    public void loadBaseConfig() {

        FormBody.Builder paramBuilder = new FormBody.Builder();

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "base-config", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
                        JSONObject feData = jsonObject.getJSONObject("data");
                        AllConfig allConfig = JSON.parseObject(feData.toString(), AllConfig.class);
                        // The mapped AllConfig goes to the view on success; on failure the view
                        // gets null plus the server message.
                        view.onConfigLoaded(true, allConfig, null);
                    } else {
                        view.onConfigLoaded(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

    }

    /**
     * Fetches data from "fe-get-wxid", maps "data" into a WXBean and reports it through
     * onWeixinLogin with the same success/failure split as the other loaders.
     */
    public void loadWxId() {

        FormBody.Builder paramBuilder = new FormBody.Builder();

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-get-wxid", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
                        JSONObject feData = jsonObject.getJSONObject("data");
                        WXBean wxBean = JSON.parseObject(feData.toString(), WXBean.class);
                        view.onWeixinLogin(true, wxBean, null);
                    } else {
                        view.onWeixinLogin(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

    }

    /**
     * 上传用户的pushId
     */
    public void uploadPushId() {

        // When JPush has no registration ID yet, the method returns without sending anything, so
        // it can be called again later.
        String pushId = JPushInterface.getRegistrationID(mContext);
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        FormBody.Builder paramBuilder = new FormBody.Builder();
        paramBuilder.add("push_id", pushId);
        // When NotificationUtils.isThreeBrand() is true, push_switch reflects the system
        // notification permission; otherwise it is the stored "openPushFlag" value, defaulting to
        // true. Either way the boolean is sent as the text "true" or "false".
        paramBuilder.add("push_switch",
                NotificationUtils.isThreeBrand() ? NotificationsUtils.isNotificationEnabled(NewsApplication.getAppContext()) + ""
                        : HawkUtil.get("openPushFlag", true) + "");

        // The ID is posted under secondaryBaseUrl, and the reply is ignored.
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.secondaryBaseUrl + "fe-update-user-pushid", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
            }
        }));

    }

    /**
     * 获取首页数据
     */
    public void loadHomeData(FeArea feArea, double version) {

        // The request goes through HomePageModel.postLocation rather than CommonModel, and the
        // reply is handled by ObserverImpl.
        view.add(onUi(homePageModel.postLocation(feArea, version)).subscribe(new ObserverImpl(view) {
            @Override
            public void onNext(BaseHttpData data) {
                // baseData must be a FeStatus for the cast; only a successful status reaches
                // onLoadSuccess, and a non-success status produces no callback from this override.
                if (AppConfigPresenter.this.isSuccess((FeStatus) data.baseData)) {
                    view.onLoadSuccess(data);
                }
            }
        }));
    }

    /**
     * 更新推送设置，type拼接在接口路径中
     */
    public void updatePushSetting(String type, String openPush, int pushChannel) {

        FormBody.Builder paramBuilder = new FormBody.Builder();
        paramBuilder.add("query_value", openPush);
        // The int channel is sent as its decimal text, e.g. 3 becomes "3".
        paramBuilder.add("push_channel", "" + pushChannel);
        // "call" is always sent as "1".
        paramBuilder.add("call", "1");

        // type is appended to the path as given, e.g. type "news" posts to baseUrl +
        // "user-push-settings/news".
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "user-push-settings/" + type, paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
                        // Only the success flag and message reach the view; the reply's data is
                        // not read.
                        view.onPushTagsSaved(true, "");
                    } else {
                        view.onPushTagsSaved(false, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));
    }

    /**
     * 开始监测
     * */
    public void startMonitoring(String type, String objType, String objId) {
        JSONObject object = new JSONObject();

        // A JSONException stops the remaining puts but the request is still sent with whichever
        // keys were already added.
        try {
            object.put("type", type);
            object.put("obj_type", objType);
            object.put("obj_id", objId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String raw = object.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);

        // The JSON body is posted to baseUrl + "startMonitoring", and the reply is discarded.
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "startMonitoring", requestBody);
        view.add(onUi(call).subscribe(new Subscriber<String>() {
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
     * 删除一天前的分享视频
     * */
    public void clearOldShareVideos() {
        // The scan runs on the io scheduler because of subscribeOn. The OnSubscribe never emits or
        // completes, so the subscriber below receives nothing unless the block throws.
        view.add(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Files are looked up in a "shareData" folder under the app's external files
                // directory; nothing happens if that folder does not exist.
                File dirFile = new File(NewsApplication.getAppContext().getExternalFilesDir(null), "shareData");
                if (dirFile.exists()) {
                    File[] allFiles = dirFile.listFiles();
                    if (allFiles.length > 0) {
                        for (File file : allFiles) {
                            // Only regular files ending in ".mp4" directly inside the folder are
                            // checked; subdirectories are not visited.
                            if (file.isFile()) {
                                if (file.getName().endsWith(".mp4")) {
                                    long lastModify = file.lastModified();
                                    // 24*60*60*1000 is 86,400,000 ms, so a video last modified 25
                                    // hours ago is deleted and one modified 23 hours ago is kept.
                                    if (System.currentTimeMillis() - lastModify > 24 * 60 * 60 * 1000) {
                                        // The result of delete is not checked, so a file that
                                        // cannot be deleted is left in place silently.
                                        file.delete();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(File file) {
            }
        }));

    }

    /**
     * 请求指定地址，忽略返回结果
     * */
    public void loadCommonData(String path) {

        // The path is passed to a GET through getRequest as given, and every outcome is ignored.
        view.add(onUi(commonModel.getRequest(requestTag, path)).subscribe(new Subscriber<String>() {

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
     * 订阅推送标签
     * */
    public void subscribeTags(boolean open, long subscribeTime, String registrationId, List<String> tagNames) {
        JSONObject object = new JSONObject();
        // Like loadPositionAd, the user id and token come from the current Login, and a null token
        // or channel becomes "".
        Login login = UserManager.getInstance().getLogin();
        String appChannel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            object.put("user_id", login.getUser_id());
            object.put("user_token", login.getUserToken());
            object.put("access_token", accessToken != null ? accessToken : "");
            object.put("app_channel", appChannel != null ? appChannel : "");
            object.put("app_plantform", "android");
            object.put("app_versionname", "3.5.4");
            object.put("app_versioncode", 30504);
            object.put("app_source", "dalterex");

            object.put("subscribe_time", subscribeTime);
            object.put("registration_id", registrationId);

            // tag_name is omitted entirely when the list is null or empty, rather than sent as an
            // empty array.
            if (tagNames != null && tagNames.size() > 0) {
                JSONArray array = new JSONArray(tagNames);
                object.put("tag_name", array);
            }

            String raw = object.toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);

            Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "subscribeTag", requestBody);
            view.add(onUi(call).subscribe(new Subscriber<String>() {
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
                            JSONObject feData = jsonObject.getJSONObject("data");
                            SubscribeBean data = JSON.parseObject(feData.toString(), SubscribeBean.class);
                            // open is passed back unchanged, so the view knows whether this reply
                            // answers a subscribe or an unsubscribe request.
                            view.onSubscribeResult(open, true, data, "");
                        } else {
                            view.onSubscribeResult(open, false, null, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }));
        } catch (JSONException e) {
            // A JSONException while building the body means no request is sent and
            // onSubscribeResult is not called.
            e.printStackTrace();
        }
    }

    /**
     * 活跃用户上报
     * */
    public void reportActiveTime() {
        // The empty form is posted to "user-active-time", and the reply is ignored in every case.
        FormBody.Builder paramBuilder = new FormBody.Builder();

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "user-active-time", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
            }
        }));
    }

}
