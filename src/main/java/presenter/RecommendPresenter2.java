package presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.NewsData;
import com.dalterex.news.common.bean.NewsFour;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.TopNews;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;

import app.upload.UserManager;
import contract.NewsListView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import util.ApiConfig;
import util.ChannelUtil;

/**
 * Recommend channel (RecommendFragment4): the NewsFour feed paged by the cursor (sort_id, pub_time)
 * of its last item, whose first page also brings the flash items to merge; up to three top news
 * after the last one shown; the curated beans; the carousel and the ads of a position; reports.
 */
public class RecommendPresenter2 extends BasePresenterImpl {

    private NewsListView view;
    private CommonModel model;
    private String tag;
    private long lastTopTime;

    public RecommendPresenter2(NewsListView view, String tag) {
        super(view);
        this.view = view;
        this.tag = tag;
        model = new CommonModel(mContext);
    }

    public void setLastTopTime(long lastTopTime) {
        this.lastTopTime = lastTopTime;
    }

    public void loadTopNews(long lastId) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("last_id", lastId + "");
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-topnews-list", params)).subscribe(new Subscriber<String>() {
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
                    view.onTopNewsResult(true, JSON.parseArray(json.getString("data"), TopNews.class), null);
                } else {
                    view.onTopNewsResult(false, null, json.getString("message"));
                }
            }
        }));
    }

    /** The curated beans; a failure is reported too, because the feed is loaded after either answer. */
    public void loadSelectBeans() {
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-get-position-list", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSelectResult(false, null, "");
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onSelectResult(true, JSON.parseArray(json.getString("data"), SelectBean.class), null);
                        } else {
                            view.onSelectResult(false, null, json.getString("message"));
                        }
                    }
                }));
    }

    /** The first page; a failure gives null, which only ends the refresh. */
    public void loadNews(int channelId, int sortId, long pubTime, int limit) {
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-news-list", newsParams(channelId, sortId, pubTime, limit)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNewsResult(null);
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        view.onNewsResult(json.getBooleanValue("success")
                                ? JSON.parseObject(json.getString("data"), NewsData.class) : null);
                    }
                }));
    }

    public void loadMoreNews(int channelId, int sortId, long pubTime, int limit) {
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-news-list", newsParams(channelId, sortId, pubTime, limit)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onMoreNewsResult(false, null, "");
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onMoreNewsResult(true, JSON.parseArray(json.getJSONObject("data").getString("newsList"),
                                    NewsFour.class), null);
                        } else {
                            view.onMoreNewsResult(false, null, json.getString("message"));
                        }
                    }
                }));
    }

    private FormBody.Builder newsParams(int channelId, int sortId, long pubTime, int limit) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("channel_id", channelId + "");
        params.add("sort_id", sortId + "");
        params.add("pub_time", pubTime + "");
        params.add("limit", limit + "");
        return params;
    }

    public void loadBanner(int channelId) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("positionCategory", "news");
        params.add("channelId", channelId + "");
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "getCarouselList", params)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onBannerError("");
            }

            @Override
            public void onNext(String s) {
                JSONObject json = JSON.parseObject(s);
                if (json.getBooleanValue("success")) {
                    view.onBannerResult(JSON.parseArray(json.getString("data"), BannerNews.class));
                } else {
                    view.onBannerError(json.getString("message"));
                }
            }
        }));
    }

    /** The ad of one position ("recommend_carousel", "recommend_bottom"); no ad is reported as onAdError. */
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
        view.add(onUi(model.postData(tag, ApiConfig.baseUrlAlt + "general-app-get-positionactivity", body))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAdError(position);
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onAdResult(position, JSON.parseObject(json.getString("data"), ADData.class));
                        } else {
                            view.onAdError(position);
                        }
                    }
                }));
    }

    /** Fetches an ad's click or impression URL and ignores the answer. */
    public void reportAdUrl(String url) {
        view.add(onUi(model.getRequest(tag, url)).subscribe(new Subscriber<String>() {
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
    public void reportVideoError(int advId, String videoUrl, String content) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("adv_id", advId + "");
        params.add("video_url", videoUrl);
        params.add("content", content);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "videoAdvException", params)).subscribe(new Subscriber<String>() {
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
