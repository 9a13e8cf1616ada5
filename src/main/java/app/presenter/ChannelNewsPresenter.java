/*
 * Connects a channel news screen to two data sources. One is a per-channel news list kept in Hawk
 * under "newsChannelIdNew" plus the channel id; the other is HTTP calls made through CommonModel.
 * Each public method builds a request or reads that cache, wraps the resulting Observable with
 * onUi, subscribes, and hands the Subscription to the view through add. Results reach the screen
 * only through ChannelNewsView callbacks. cacheNewsList, removeCachedNews and loadCachedNews all
 * read and rewrite the same key, so offset paging sees whatever earlier writes put at the head of
 * the list.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import app.upload.UserManager;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.News;
import recycler.PageConfig;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import util.ApiConfig;
import util.ChannelUtil;
import util.ListUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.view.ChannelNewsView;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class ChannelNewsPresenter extends BasePresenterImpl {
    private ChannelNewsView view;
    private CommonModel model;
    /**
     * Passed as the first argument of every CommonModel call. loadAdvert also reads
     * Token.getToken() into a local of the same name, and that value goes into the request body
     * instead.
     */
    private String token;

    public ChannelNewsPresenter(ChannelNewsView view, String token) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * 将新闻加入频道缓存头部，最多保留150条
     */
    public void cacheNewsList(final int channelId, final List<News> newsList) {
        // The prepend and trim run inside the success callback, after the cached list has been
        // read. A missing key arrives as null and starts an empty list.
        view.add(onUi(Hawk.<List<News>>getObservable("newsChannelIdNew" + channelId)).subscribe(
                new Action1<List<News>>() {
                    @Override
                    public void call(List<News> news) {
                        if (news == null) {
                            news = new ArrayList<>();
                        }
                        // The new items go in at index 0 in their given order, so the latest batch
                        // is at the head, where loadCachedNews starts paging from offset 0.
                        news.addAll(0, newsList);
                        // Example: 140 cached plus 20 new gives 160. The list is cut to the 20 new
                        // items followed by the first 130 old ones, and the last 10 old items are
                        // dropped.
                        List<News> cachedList = news.size() > 150 ? news.subList(0, 150) : news;
                        Hawk.put("newsChannelIdNew" + channelId, cachedList);
                    }
                },
                new Action1<Throwable>() {
                    // A failed cache read is ignored, and nothing is written.
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));

    }

    /**
     * 从频道缓存中移除一条新闻
     */
    public void removeCachedNews(final int channelId, final TabItem.ItemContent<News> itemContent) {
        view.add(onUi(Hawk.<List<News>>getObservable("newsChannelIdNew" + channelId)).subscribe(
                new Action1<List<News>>() {
                    @Override
                    public void call(List<News> news) {
                        // A null or empty cache returns early, so the view's removeNews is not
                        // called in that case either.
                        if (ListUtil.isEmpty(news)) {
                            return;
                        }
                        // List.remove(Object) drops only the first element equal to mContent. If
                        // no element matches, the unchanged list is written back and the view is
                        // still told to remove the item.
                        news.remove(itemContent.mContent);
                        Hawk.put("newsChannelIdNew" + channelId, news);
                        view.removeNews(itemContent);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * 加载焦点图新闻
     */
    public void loadBanners(int channelId) {
        FormBody.Builder builder = new FormBody.Builder();
        // The category is fixed to "news"; only the channel id varies between calls.
        builder.add("positionCategory", "news");
        builder.add("channelId", channelId + "");

        Subscription subscribe = onUi(model.postData(token, ApiConfig.baseUrl + "getCarouselList", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String o) {
                try {
                    JSONObject results = new JSONObject(o);
                    // When success is true, the "data" array is re-parsed with fastjson into
                    // BannerNews objects. When it is false, the view is asked to refresh its
                    // banners instead of receiving a list.
                    if (results.getBoolean("success")) {
                        List<BannerNews> banners = JSON.parseArray(results.getJSONArray("data").toString(), BannerNews.class);
                        view.onBannersLoaded(banners);
                    } else {
                        view.refreshBanners();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one that lacks "success" or "data", ends here
                    // with only a stack trace, and no view callback runs.
                    e.printStackTrace();
                }
            }
        });
        view.add(subscribe);
    }

    /**
     * 加载推荐新闻
     */
    public void loadRecommendNews(int channelId, final long startRefreshTime) {
        // The first load, where startRefreshTime is 0, asks for 20 items. Later loads pass the
        // time of the current list and ask for 10.
        int limit = startRefreshTime == 0 ? 20 : 10;
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("limit", limit + "");
        builder.add("time", startRefreshTime + "");
        builder.add("channel_id", channelId + "");

        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-rcmdnews", builder))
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

                    // onCompleted and onError both call onLoadCompleted, so the view's loading
                    // state ends whether or not the request succeeds.
                    @Override
                    public void onError(Throwable e) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String o) {
                        try {
                            JSONObject results = new JSONObject(o);
                            if (results.getBoolean("success")) {
                                List<News> list = JSON.parseArray(results.getJSONArray("data").toString(), News.class);
                                view.onNewsLoaded(true, list, null);
                            } else {
                                // On a server-side failure, the server's "message" text is passed
                                // on with a null list.
                                view.onNewsLoaded(false, null, results.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A parse failure produces no onNewsLoaded call; the view still gets
                            // onLoadCompleted if the stream completes.
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 获取文章优选广告
     */
    public void loadAdvert(final String position) {
        JSONObject jsonObject = new JSONObject();
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        // This local shadows the field. It is sent in the body as access_token, while this.token
        // is what goes to postData below.
        String token = Token.getToken();
        try {
            jsonObject.put("user_id", login.getUser_id());
            jsonObject.put("user_token", login.getUserToken());
            // Null token and channel values are sent as empty strings so that the keys are always
            // present.
            jsonObject.put("access_token", token == null ? "" : token);
            jsonObject.put("app_channel", channel == null ? "" : channel);
            jsonObject.put("app_plantform", "android");
            jsonObject.put("app_versionname", "3.5.4");
            jsonObject.put("app_versioncode", 30504);
            jsonObject.put("app_source", "dalterex");
            jsonObject.put("position", position);
            // The value is 4 when PhoneInfoUtil reports HarmonyOS and 0 otherwise.
            jsonObject.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);

            JSONObject android = new JSONObject();
            android.put("OAID", "");
            android.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            android.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            android.put("MAC", PhoneInfoUtil.getMacAddress());
            jsonObject.put("android", android);

            String jsonParam = jsonObject.toString();
            // Unlike the other requests, which send form bodies, this one sends the payload as a
            // JSON body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParam);

            view.add(onUi(model.postData(this.token, ApiConfig.baseUrl2 + "general-app-get-positionactivity", requestBody))
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String o) {
                            try {
                                JSONObject jsonObject = new JSONObject(o);
                                // The view is called only when success is true. A false result, a
                                // network error or a parse error all leave it without a callback
                                // for this position.
                                if (jsonObject.getBoolean("success")) {
                                    ADData adData = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ADData.class);
                                    view.onAdDataLoaded(position, adData);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (JSONException e) {
            // If building the payload throws, no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 加载缓存新闻
     */
    public void loadCachedNews(final int channelId, final int offset) {
        view.add(onUi(Hawk.<List<News>>getObservable("newsChannelIdNew" + channelId)).subscribe(new Subscriber<List<News>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any cache read error shows the network error, whatever the channel or offset.
                if (channelId == 100001 && offset == 0) {
                    view.showNetworkError();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onNext(List<News> news) {
                // Channel 100001 at offset 0 is treated as a refresh; every other combination is
                // treated as loading more. Both pass the full cached size so the view can tell how
                // many items remain.
                if (channelId == 100001 && offset == 0) {
                    if (news == null) {
                        view.onNewsRefreshed(news, 0);
                    } else {
                        // The end index is capped at the list size. Example: with offset 20 and 25
                        // cached items, toIndex is the smaller of 20 + pageSize and 25. The offset
                        // must not exceed the cached size, because subList needs fromIndex <=
                        // toIndex.
                        int toIndex = offset + new PageConfig().pageSize > news.size() ? news.size() : offset + new PageConfig().pageSize;
                        List list = news.subList(offset, toIndex);
                        view.onNewsRefreshed(list, news.size());
                    }
                    return;
                }

                if (news == null) {
                    // A missing cache is reported as a null list with a total of 0.
                    view.onLoadMoreNews(news, 0);
                } else {
                    int toIndex = offset + new PageConfig().pageSize > news.size() ? news.size() : offset + new PageConfig().pageSize;
                    List list = news.subList(offset, toIndex);
                    view.onLoadMoreNews(list, news.size());
                }
            }
        }));
    }

    /**
     * 发送事件请求，忽略结果
     */
    public void sendEvent(String eventName) {
        // The event name is passed unchanged to getRequest. Every callback is empty, so neither
        // the outcome nor an error reaches the view.
        Subscription subscribe = onUi(model.getRequest(token, eventName)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String o) {
            }
        });
        view.add(subscribe);
    }

    /**
     * 上报视频广告异常
     */
    public void reportVideoAdError(int adId, String url, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        // The ad id is sent as a decimal string. The url and content go in as given, in form
        // fields.
        builder.add("adv_id", adId + "");
        builder.add("video_url", url);
        builder.add("content", content);

        Subscription subscribe = onUi(model.postData(token, ApiConfig.baseUrl + "videoAdvException", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String o) {
            }
        });
        view.add(subscribe);
    }
}
