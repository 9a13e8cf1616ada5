/*
 * Presenter that uploads client logs to three endpoints, each post labelled "LogApi". Ad logs are
 * wrapped in a JSON envelope with user, token, channel, device and location fields, and the reply
 * is ignored. Event-log uploads delete the sent EventBean rows from UserBehaviorDao only after a
 * successful reply. They also clear the shared UploadState uploading flag when the request ends.
 * Operate logs are posted as a form field and their reply is ignored.
 */
package app.presenter;

import android.content.Context;
import android.os.Build;

import mvp.BaseView;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FeArea;

import java.util.List;

import location.LocationManager;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

import app.tracking.UploadState;
import app.tracking.UserBehaviorDao;

import app.upload.UserManager;

import util.ApiConfig;
import util.ChannelUtil;

public class LogPresenter extends BasePresenterImpl {

    private BaseView view;
    private CommonModel commonModel;
    private String tag;


    /**
     * The context goes to the superclass, and mContext is read after super returns. The tag is
     * fixed rather than supplied by the caller.
     */
    public LogPresenter(Context context, BaseView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
        tag = "LogApi";
    }

    public void reportAdLog(String str_json) { //上传广告日志
        JSONObject jsonObject = new JSONObject();
        // The Login must be non-null. A null one throws NullPointerException at
        // login.getUser_id(), which the JSONException catch does not handle.
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();

        try {
            jsonObject.put("user_id", "" + login.getUser_id());
            jsonObject.put("user_token", login.getUserToken());
            // A null token or channel is replaced by "" so the key is always present. user_token
            // is put as is, and org.json drops a key whose value is null.
            jsonObject.put("access_token", accessToken == null ? "" : accessToken);
            jsonObject.put("app_channel", channel == null ? "" : channel);
            jsonObject.put("app_plantform", "android");
            jsonObject.put("app_versionname", "3.5.4");
            jsonObject.put("app_versioncode", "30504");
            // Milliseconds since the epoch, taken when the log is built, not when it is sent.
            jsonObject.put("log_time", System.currentTimeMillis());//毫秒
            // Here sys_versioncode is the release name from Build.VERSION.RELEASE.
            // CommentPresenter3 sends Build.VERSION.SDK under the same key.
            jsonObject.put("sys_versioncode", Build.VERSION.RELEASE);
            jsonObject.put("phone_brand", Build.BRAND);
            jsonObject.put("phone_model_name", Build.MODEL);


            JSONObject geoObject = new JSONObject();
            FeArea area = LocationManager.getInstance().getArea();
            // Without a known area, geo_location is still sent, as an empty object. Latitude and
            // longitude are sent as strings through concatenation.
            if (area != null) {
                geoObject.put("latitude", "" + area.getLatitude());
                geoObject.put("longitude", "" + area.getLongitude());
                geoObject.put("country", area.getFormattedAddress());
                geoObject.put("province", area.getProvince());
                geoObject.put("city", area.getCity());
                geoObject.put("district", area.getDistrict());
            }

            jsonObject.put("geo_location", geoObject);
            // str_json is stored as a string value, so it is embedded as escaped text, not as a
            // nested JSON object.
            jsonObject.put("json", str_json);


            String jsondata = jsonObject.toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsondata);

            view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-advertisement-log", requestBody))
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


                        }
                    }));
        } catch (JSONException e) {
            // If any put throws, the request is never posted, because building the body and
            // subscribing both sit inside this try.
            e.printStackTrace();
        }
    }

    /**
     * 上传UBE日志
     */
    public void uploadEventLog(String json, final List<EventBean> list) {
        FormBody.Builder builder = new FormBody.Builder();
        // The caller's JSON text goes out as the single form field "json". list is kept only to
        // know which rows to delete after success.
        builder.add("json", json);
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-log-callback", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError both clear the uploading flag, so it resets
                        // whether or not the server accepted the batch. It stays set if the
                        // subscription is cancelled before either runs.
                        UploadState.getInstance().setUploading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UploadState.getInstance().setUploading(false);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // Rows are deleted only when "success" is true. On a false reply,
                                // a parse failure or an error, the events remain in
                                // UserBehaviorDao.
                                UserBehaviorDao.getInstance(NewsApplication.getAppContext()).deleteEvents(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    public void reportOperateLog(String json) {

        // Posts the JSON text as the single form field "json" to "fe-operate-callback". The reply
        // and any error are ignored.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("json", json);
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-operate-callback", builder))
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
                    }
                }));
    }

}
