package presenters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.NewsFour;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;

import app.upload.UserManager;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.functions.Action0;
import util.ApiConfig;
import util.ChannelUtil;
import views.NewsListView;

import java.util.List;

/**
 * A channel's NewsFour feed (HeadlineTabItemNewFragment): pages after the cursor (sort_id, pub_time)
 * of the last item shown, where a zero cursor asks for the newest page and replaces the list; the
 * channel's carousel, its ads, and fire-and-forget reports.
 */
public class NewsPresenter extends BasePresenterImpl {

    private NewsListView view;
    private CommonModel model;
    private String requestTag;

    public NewsPresenter(NewsListView view, String requestTag) {
        super(view);
        this.view = view;
        this.requestTag = requestTag;
        model = new CommonModel(mContext);
    }

    public void loadNews(int channelId, final int sortId, final long pubTime, int limit) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("channel_id", channelId + "");
        builder.add("sort_id", sortId + "");
        builder.add("pub_time", pubTime + "");
        builder.add("limit", limit + "");
        final boolean first = sortId == 0 && pubTime == 0;
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-news-list", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNews(first, false, null, "");
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            showNews(first, true, JSON.parseArray(json.getJSONObject("data").getString("newsList"),
                                    NewsFour.class), null);
                        } else {
                            showNews(first, false, null, json.getString("message"));
                        }
                    }
                }));
    }

    private void showNews(boolean first, boolean success, List<NewsFour> list, String msg) {
        if (first) {
            view.onNewsLoaded(success, list, msg);
        } else {
            view.onMoreNewsLoaded(success, list, msg);
        }
    }

    public void loadBanners(int channelId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("positionCategory", "news");
        builder.add("channelId", channelId + "");
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "getCarouselList", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onBannerLoadFailed();
            }

            @Override
            public void onNext(String s) {
                JSONObject json = JSON.parseObject(s);
                if (json.getBooleanValue("success")) {
                    view.onBannersLoaded(JSON.parseArray(json.getString("data"), BannerNews.class));
                } else {
                    view.onBannerLoadFailed();
                }
            }
        }));
    }

    /** The ad of one position (channel id + "_carousel" or "_bottom"), with the same body as the siblings send. */
    public void loadAd(final String position) {
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String token = Token.getToken();
        JSONObject jo = new JSONObject(true);
        jo.put("user_id", login.getUser_id());
        jo.put("user_token", login.getUserToken());
        jo.put("access_token", token == null ? "" : token);
        jo.put("app_channel", channel == null ? "" : channel);
        jo.put("app_plantform", "android");
        jo.put("app_versionname", "3.5.4");
        jo.put("app_versioncode", 30504);
        jo.put("app_source", "dalterex");
        jo.put("position", position);
        jo.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);
        JSONObject android = new JSONObject(true);
        android.put("OAID", "");
        android.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
        android.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
        android.put("MAC", PhoneInfoUtil.getMacAddress());
        jo.put("android", android);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jo.toJSONString());
        view.add(onUi(model.postData(requestTag, ApiConfig.altBaseUrl + "general-app-get-positionactivity", body))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onAdLoaded(position, JSON.parseObject(json.getString("data"), ADData.class));
                        }
                    }
                }));
    }

    /** Fetches an ad's click or impression URL and ignores the answer. */
    public void reportUrl(String url) {
        view.add(onUi(model.getRequest(requestTag, url)).subscribe(new Subscriber<String>() {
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

    /** Reports a bottom video ad that failed to play. */
    public void reportAdEvent(int advId, String videoUrl, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("adv_id", advId + "");
        builder.add("video_url", videoUrl);
        builder.add("content", content);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "videoAdvException", builder)).subscribe(new Subscriber<String>() {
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
