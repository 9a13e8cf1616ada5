/*
 * Presenter for the channel screen. Each load method builds a form body, posts it through
 * CommonModel with the page tag pg_news_channel_edit to an ApiConfig.baseUrl endpoint, parses the
 * JSON string reply with org.json and passes the outcome to ChannelView. Every subscription is
 * handed to view.add after onUi wraps the model's observable. postChannels takes a different path:
 * it goes through ChannelModel, gets a typed FeStatus back, and uses shared progress and error
 * actions. None of the load methods reads state left by another, so they can be called in any
 * order.
 */
package app.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.upload.UserManager;
import com.dalterex.news.app.view.ChannelView;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.LiveChannel;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import util.ChannelUtil;
import com.dalterex.news.common.tool.util.OnErrAction;
import com.dalterex.news.common.tool.util.OnSubscribeProcess;
import com.dalterex.news.mvp.model.ChannelModel;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.AppInfo;
import com.library.thrift.api.service.thrift.gen.FE_AD_APPID;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class ChannelPresenter extends BasePresenterImpl {

    private ChannelView view;
    private AppInfo appInfo;
    private ChannelModel channelModel;
    private CommonModel commonModel;

    /**
     * The models are built from mContext, not from the context argument, so they rely on
     * super(context) having run first.
     */
    public ChannelPresenter(Context context, ChannelView view) {
        super(context);
        this.view = view;
        channelModel = new ChannelModel(mContext);
        commonModel = new CommonModel(mContext);

        // AppInfo is filled once per presenter with the channel from ChannelUtil, the version code
        // and name from the helpers below, and the android platform constant. Either version field
        // is an empty string if the package lookup failed.
        appInfo = new AppInfo();
        appInfo.channel = ChannelUtil.getChannel(mContext);
        appInfo.versionCode = getVersionCode(mContext);
        appInfo.versionName = getVersionName(mContext);
        appInfo.plantform = FE_AD_APPID.android;
    }

    //加载Live频道
    public void loadLiveChannels() {
        // The request carries a single form field, key, with a fixed value that selects the entry
        // asked of feLiveConfig.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", "dalterex.live.channel");
        view.add(onUi(
                commonModel.postData("pg_news_channel_edit", ApiConfig.baseUrl + "feLiveConfig", builder))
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
                            JSONObject object = new JSONObject(s);
                            // On success the list sits two levels down, at data.channel, and is
                            // re-serialised so fastjson can map it to LiveChannel. On failure the
                            // server message is passed with a null list. A reply missing success,
                            // data, channel or message throws JSONException, and then the view
                            // gets no callback.
                            if (object.getBoolean("success")) {
                                view.onLoadLiveChannelResult(true,
                                        JSON.parseArray(object.getJSONObject("data").getJSONArray("channel").toString(), LiveChannel.class),
                                        "");
                            } else {
                                view.onLoadLiveChannelResult(false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //加载新闻频道
    public void loadNewsChannels() {
        // The form is sent with no fields.
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(
                commonModel.postData("pg_news_channel_edit", ApiConfig.baseUrl + "getUserChannel", builder))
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
                            JSONObject object = new JSONObject(s);
                            boolean success = object.getBoolean("success");
                            // Unlike the live call, data here is the array itself. The failure
                            // branch passes only false and null, with no server message.
                            if (success) {
                                view.onLoadNewsChannelResult(success,
                                        JSON.parseArray(object.getJSONArray("data").toString(), HeadChannel.class));
                            } else {
                                view.onLoadNewsChannelResult(success, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //审核开关
    public void loadApproverSwitch(String ip, String location) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null ip or location is sent as an empty string, so the form always carries both
        // fields.
        builder.add("ip", ip == null ? "" : ip);
        builder.add("location", location == null ? "" : location);
        view.add(onUi(
                commonModel.postData("pg_news_channel_edit", ApiConfig.baseUrl + "fe-switch-control", builder))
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
                            JSONObject object = new JSONObject(s);
                            boolean success = object.getBoolean("success");
                            if (success) {
                                // Any approver_switch value other than off turns the check on: off
                                // gives false, while on or any other text gives true. deep_link
                                // follows the same rule and is stored on the UserManager
                                // singleton.
                                view.checkApproverSwitch(!object.getJSONObject("data").getString("approver_switch").equals("off"));
                                UserManager.getInstance().setDeepLink(!object.getJSONObject("data").getString("deep_link").equals("off"));
                            } else {
                                // When the server reports failure, the approver check defaults on
                                // and deep links default off.
                                view.checkApproverSwitch(true);
                                UserManager.getInstance().setDeepLink(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Returns the integer versionCode as a decimal string, e.g. 30504 becomes "30504". Returns an
     * empty string when getPackageInfo throws NameNotFoundException.
     */
    public String getVersionCode(Context ctx) {
        String versionCode = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns PackageInfo.versionName as it is, or an empty string if the package lookup throws
     * NameNotFoundException.
     */
    public String getVersionName(Context ctx) {
        String versionName = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //提交频道
    public void postChannels(List<FeNewsChannel> channels) {
        // ChannelModel yields a FeStatus rather than a raw string. OnSubscribeProcess runs when
        // the subscription starts, and OnErrAction receives stream errors instead of an inline
        // onError.
        view.add(onUi(
                channelModel.postChannels(channels))
                .doOnSubscribe(new OnSubscribeProcess(view))
                .subscribe(new Action1<FeStatus>() {
                    @Override
                    public void call(FeStatus feStatus) {
                        // onLoadCompleted runs before the branch, so the view gets it whichever
                        // way isSuccess decides.
                        view.onLoadCompleted();
                        if (isSuccess(feStatus)) {
                            view.onPostChanneLSuccess();
                        } else {
                            view.onPostChannelFailed();
                        }
                    }
                }, new OnErrAction(mContext, view)));
    }

    //绑定PushId
    public void bindPushId() {
        // Sends an empty form to the pushid binding endpoint. Success reports onChange(true, "")
        // and failure forwards the server message; a parse error gives no callback.
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(
                commonModel.postData("pg_news_channel_edit", ApiConfig.baseUrl + "user-bind-channel/pushid", builder))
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
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onChange(true, "");
                            } else {
                                view.onChange(false, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


}
