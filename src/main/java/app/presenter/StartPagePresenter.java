/*
 * Backs the start page: it fetches the cover advertisement and sends two reports whose replies are
 * not used. loadAdvertisement builds a JSON body from the logged-in user, the channel, the access
 * token, fixed app fields and device identifiers. It posts that body to ApiConfig.generalUrl
 * rather than baseUrl and maps the data object to a single ADData. reportStartEvent issues a GET
 * to a URL supplied by the caller, and reportVideoAdException posts a form; both discard the reply
 * and any error. Every call uses the page tag pg_start.
 */
package app.presenter;

import com.dalterex.news.app.NewsApplication;
import views.AppVersionView;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import util.ApiConfig;
import util.ChannelUtil;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import app.upload.UserManager;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class StartPagePresenter extends BasePresenterImpl {

    private AppVersionView view;
    private CommonModel model;

    public StartPagePresenter(AppVersionView view) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
    }

    /**
     * id is sent as last_id. Any exception while building the body or subscribing is caught and
     * dropped, including one caused by a null login from UserManager. In that case no request is
     * sent and the view hears nothing.
     */
    public void loadAdvertisement(int id) {
        JSONObject request = new JSONObject();
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String access_token = Token.getToken();
        try {
            request.put("user_id", login.getUser_id());
            request.put("user_token", login.getUserToken());
            // A null access token or channel becomes an empty string, so both keys are always
            // present.
            request.put("access_token", access_token == null ? "" : access_token);
            request.put("app_channel", channel == null ? "" : channel);
            request.put("app_plantform", "android");
            // The version name and code are literal values here, not read from the package as
            // ChannelPresenter does.
            request.put("app_versionname", "3.5.4");
            request.put("app_versioncode", 30504);
            request.put("app_source", "newsapp");
            request.put("position", "cover");
            request.put("last_id", id);
            request.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);

            // Device identifiers go in a nested object under the android key. OAID is put with an
            // empty value.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OAID", "");
            jsonObject.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            jsonObject.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            jsonObject.put("MAC", PhoneInfoUtil.getMacAddress());
            request.put("android", jsonObject);

            String json = request.toString();
            // The body is raw JSON with a UTF-8 content type, where the other calls in these
            // presenters send form bodies.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

            view.add(onUi(model.postData("pg_start", ApiConfig.generalUrl + "general-app-get-positionactivity", body))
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
                                // Success maps data to one ADData with parseObject and passes an
                                // empty message. Failure passes null and the server message.
                                if (object.getBoolean("success")) {
                                    view.onAdDataResult(true, JSON.parseObject(object.getJSONObject("data").toString(), ADData.class), "");
                                } else {
                                    view.onAdDataResult(false, null, object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (Exception e) {
        }
    }

    /**
     * The given url is requested with GET as it is. The response and any error are ignored.
     */
    public void reportStartEvent(String url) {
        view.add(onUi(
                model.getRequest("pg_start", url))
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

    //视频广告异常上传
    public void reportVideoAdException(int type, String url, String exception) {
        // The type argument is sent as adv_id, together with the video URL and the exception text.
        // The reply is ignored.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("adv_id", type + "");
        builder.add("video_url", url);
        builder.add("content", exception);
        view.add(onUi(
                model.postData("pg_start", ApiConfig.baseUrl + "videoAdvException", builder))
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
