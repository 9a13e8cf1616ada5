/*
 * Fetches what the recommend screen shows (live items, news, top news, banners, ads and position
 * lists) over HTTP through CommonModel and RecommentModel, and keeps a local cache of recommended
 * news in Hawk. Most requests are wrapped by the inherited onUi, their subscriptions are handed to
 * view.add, and each JSON reply's boolean success picks between a data callback and a failure
 * callback on RecommendView. loadFeed and loadRecommendFeed each start two requests and join them
 * through paired flags and list fields. Calling either method again while its pair is in flight
 * resets the state that the earlier callbacks still read. appendRecommendNews, markNewsRead and
 * loadRecommendNews read and rewrite the same cached list, which loadCachedNews pages through.
 */
package app.presenter;

import app.upload.UserManager;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.Importance;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.TopNews;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.LiveChannelFilterHelper;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.RecommentModel;
import com.dalterex.news.ui.activity.MainActivity;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import util.ApiConfig;
import util.ChannelUtil;
import util.ListUtil;
import view.RecommendView;

public class RecommendPresenter extends BasePresenterImpl {

    private RecommendView    view;
    /**
     * Passed as the first argument of every CommonModel request this class makes.
     */
    private String           tag;
    private RecommentModel   recommendModel;
    private CommonModel      commonModel;
    /**
     * Live items from the current loadFeed live request, held until the news request has also
     * finished; reset to null after delivery.
     */
    private List<News>       liveList;
    /**
     * News from the current loadFeed news request; stays null when that reply reports failure, and
     * is reset to null once both halves are delivered.
     */
    private List<News>       newsList;
    /**
     * Counterparts of liveList and newsList used only by loadRecommendFeed, so the two feed
     * methods do not overwrite each other's partial results.
     */
    private List<News>       pendingLives;
    private List<News>       pendingNews;
    /**
     * Set by loadRecommendNews when its backward scan passes at least one unread, recent entry;
     * its onNext reads it to choose the ad index.
     */
    private boolean          allUnread;
    /**
     * Wall-clock milliseconds of the last successful news reply in loadFeed or loadRecommendFeed,
     * or the value given to setLastFetchTime; 0 until either happens.
     */
    private long             lastFetchTime = 0;
    /**
     * Index of the newest cached entry that is read or older than 30 minutes, as found by
     * loadRecommendNews; -1 when no entry qualifies.
     */
    private int              readIndex     = -1;
    /**
     * Size of the cached news list seen by the latest loadRecommendNews after trimming to 200; 0
     * when the cache is empty.
     */
    private int              newsCount     = 0;
    /**
     * Join flags for loadFeed. Whichever request finishes first sets its own flag; the second
     * finds that flag set and delivers both lists.
     */
    boolean                  newsLoaded    = false;
    boolean                  liveLoaded    = false;

    /**
     * The same join flags for loadRecommendFeed, kept separate from newsLoaded and liveLoaded.
     */
    boolean                  newsDone      = false;
    boolean                  liveDone      = false;

    /**
     * Both models are built from the inherited mContext, so they are created only after
     * super(view) has run.
     */
    public RecommendPresenter(RecommendView view, String tag) {
        super(view);
        this.view = view;
        this.recommendModel = new RecommentModel(mContext);
        this.commonModel = new CommonModel(mContext);
        this.tag = tag;
    }

    public void loadLiveNews() {

        // Asks RecommentModel for the newest live items (FE_FETCH_TYPE.NEW, starting from 0L) in
        // the channels LiveChannelFilterHelper returns, at the current importance value. Transport
        // errors are dropped without telling the view.
        view.add(onUi(recommendModel.fetchLiveNewsList(LiveChannelFilterHelper.getChannelIds(), FE_FETCH_TYPE.NEW, 0L,
                Importance.getImportanceValue())).subscribe(new Subscriber<FeLiveNewsListResultV2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(FeLiveNewsListResultV2 result) {

                        // The reply carries a status instead of a success flag. A status that the
                        // inherited isSuccess accepts shows the list; any other status goes to
                        // onStatusError.
                        if (RecommendPresenter.this.isSuccess(result.getStatus()))
                        {
                            view.showLiveNews(result.live_news_list);
                        } else
                        {
                            view.onStatusError(result.getStatus());
                        }

                    }
                }));
    }

    /**
     * Requests the ad for one position with a JSON body rather than a form, sent to baseUrlAlt
     * instead of baseUrl. The body carries the user id and token from UserManager at call time,
     * fields identifying the app and a nested object of device identifiers.
     */
    public void loadAdvert(String position) {

        JSONObject params = new JSONObject();
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String token = Token.getToken();
        try
        {
            params.put("user_id", login.getUser_id());
            params.put("user_token", login.getUserToken());
            // A missing token or channel is sent as an empty string, because org.json's put with a
            // null value removes the key instead of storing it.
            params.put("access_token", token == null ? "" : token);
            params.put("app_channel", channel == null ? "" : channel);
            params.put("app_plantform", "android");
            params.put("app_versionname", "3.5.4");
            params.put("app_versioncode", 30504);
            params.put("app_source", "dalterex");
            params.put("position", position);
            params.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);

            JSONObject device = new JSONObject();
            device.put("OAID", "");
            device.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            device.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            device.put("MAC", PhoneInfoUtil.getMacAddress());

            // The device identifiers go in their own object under the key android, not at the top
            // level.
            params.put("android", device);

            String paramStr = params.toString();

            // The serialized JSON is posted with a UTF-8 JSON content type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramStr);

            view.add(
                    onUi(commonModel.postData(tag, ApiConfig.baseUrlAlt + "general-app-get-positionactivity", body)).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String response) {

                            try
                            {
                                JSONObject json = new JSONObject(response);
                                // If success is false, the view gets onBottomRefresh for the same
                                // position. A response that cannot be parsed shows neither the ad
                                // nor the error.
                                boolean success = json.getBoolean("success");
                                if (success)
                                {

                                    // The data object is turned back into text so that fastjson
                                    // binds it to ADData. The position is passed back, so one
                                    // presenter can serve several ad slots.
                                    ADData data = com.alibaba.fastjson.JSON.parseObject(
                                            json.getJSONObject("data").toString(), ADData.class);

                                    view.onAdLoaded(position, data);

                                } else
                                {
                                    view.onBottomRefresh(position);
                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }));

        } catch (JSONException e)
        {
            // Reached only if building the body fails; in that case no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Sends a GET to whatever URL the caller supplies. The reply and any error are ignored, so the
     * caller gets no confirmation.
     */
    public void reportEvent(String url) {

        view.add(onUi(commonModel.getRequest(tag, url)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String result) {
            }
        }));
    }

    /**
     * Posts a report about a failed video ad, identified by advId and the video URL, with
     * free-text content. The outcome is ignored.
     */
    public void reportVideoAdException(int advId, String videoUrl, String content) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("adv_id", "" + advId);
        params.add("video_url", videoUrl);
        params.add("content", content);

        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "videoAdvException", params))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String result) {
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Loads the top news after lastNewsId, which is sent as last_id. On success onTopNewsLoaded
     * gets (true, list, null); on failure it gets (false, null, message). Network errors and
     * replies that cannot be parsed never reach the view.
     */
    public void loadTopNews(long lastNewsId) {

        FormBody.Builder params = new FormBody.Builder();
        params.add("last_id", lastNewsId + "");

        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "fe-topnews-list", params))
                .doOnSubscribe(new Action0() {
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
                    public void onNext(String response) {
                        try
                        {
                            JSONObject json = new JSONObject(response);
                            boolean success = json.getBoolean("success");
                            if (success)
                            {
                                // The data array is turned back into text so that fastjson builds
                                // the TopNews list.
                                List<TopNews> list = com.alibaba.fastjson.JSON.parseArray(json
                                        .getJSONArray("data").toString(), TopNews.class);
                                view.onTopNewsLoaded(true, list, null);
                            } else
                            {
                                view.onTopNewsLoaded(false, null, json.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Loads the news carousel for one channel. Both onCompleted and onError call onLoadCompleted,
     * so the view's loading state ends either way.
     */
    public void loadBanners(int channelId) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("positionCategory", "news");
        params.add("channelId", "" + channelId);
        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "getCarouselList", params)).subscribe(new
                                                                                                                    Subscriber<String>() {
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
                                                                                                                            try
                                                                                                                            {
                                                                                                                                JSONObject json = new JSONObject(s);
                                                                                                                                // A success replaces the banners; a failure passes
                                                                                                                                // the server message to onCarouselRefresh instead.
                                                                                                                                if (json.getBoolean("success"))
                                                                                                                                {
                                                                                                                                    List<BannerNews> newsList = com.alibaba.fastjson.JSON
                                                                                                                                            .parseArray(json.getJSONArray("data").toString
                                                                                                                                                    (),
                                                                                                                                                    BannerNews.class);
                                                                                                                                    view.onBannerLoaded(newsList);
                                                                                                                                } else
                                                                                                                                {
                                                                                                                                    view.onCarouselRefresh(json.getString
                                                                                                                                            ("message"));
                                                                                                                                }
                                                                                                                            } catch (JSONException e)
                                                                                                                            {
                                                                                                                                e.printStackTrace();
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }));
    }

    // The live and news requests run in parallel; whichever finishes last hands both results to the view.
    public void loadFeed(final boolean isRefresh, final int position, final int last_channelId, long time, int limit) {
        // Flags and lists are cleared first, so results left from an earlier call cannot be
        // delivered with this one.
        newsLoaded = false;
        liveLoaded = false;
        newsList = null;
        liveList = null;
        // If flashCheckTime already equals flashCreateTime, no live request is made: liveLoaded is
        // set now, so the news reply alone triggers delivery with a null live list. For example,
        // flashCreateTime 1000 and flashCheckTime 0 send the request and set flashCheckTime to
        // 1000; a second call with flashCreateTime still 1000 then skips lives.
        if (MainActivity.flashCheckTime == MainActivity.flashCreateTime)
        {
            liveList = null;
            liveLoaded = true;
        } else
        {
            MainActivity.flashCheckTime = MainActivity.flashCreateTime;
            FormBody.Builder liveParams = new FormBody.Builder();
            // lastTime and lastId come from the newest flash that MainActivity holds.
            liveParams.add("lastTime", MainActivity.flashCreateTime + "");
            liveParams.add("lastId", MainActivity.flashId + "");

            view.add(onUi(
                    commonModel.postData(tag, ApiConfig.baseUrl + "feGetRcmdLives", liveParams))
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed live request sets flashCheckTime to -1, so the next call's
                            // comparison fails (unless flashCreateTime is also -1) and lives are
                            // requested again.
                            MainActivity.flashCheckTime = -1;
                            // If news has already arrived, this error still completes the join:
                            // the view gets the news with liveList, which is null here. Otherwise
                            // liveLoaded tells the news callback to deliver.
                            if (newsLoaded)
                            {

                                // isRefresh picks the callback: a page load at position, or a
                                // refresh of the whole feed.
                                if (!isRefresh)
                                {
                                    view.onNewsPageLoaded(position, newsList, liveList);
                                } else
                                {
                                    view.onRefreshNews(newsList, liveList);
                                }
                                // Clearing after delivery means this presenter keeps no reference
                                // to lists the view has received.
                                newsList = null;
                                liveList = null;
                            } else
                            {
                                liveLoaded = true;
                            }
                        }

                        @Override
                        public void onNext(String response) {
                            try
                            {
                                JSONObject json = new JSONObject(response);
                                boolean success = json.getBoolean("success");
                                // A false success leaves liveList null but still counts as
                                // finished, so the news is not held back.
                                if (success)
                                {
                                    liveList = com.alibaba.fastjson.JSON.parseArray(json.getJSONArray("data").toString(),
                                            News.class);
                                }
                                if (newsLoaded)
                                {

                                    if (!isRefresh)
                                    {
                                        view.onNewsPageLoaded(position, newsList, liveList);
                                    } else
                                    {
                                        view.onRefreshNews(newsList, liveList);
                                    }
                                    newsList = null;
                                    liveList = null;
                                } else
                                {
                                    liveLoaded = true;
                                }
                            } catch (JSONException e)
                            {
                                // A live reply that cannot be parsed sets no flag and delivers
                                // nothing, so if news is already waiting, or arrives later,
                                // neither callback hands this call's feed to the view.
                                e.printStackTrace();
                            }

                        }
                    }));
        }

        // The news request is sent whether or not lives were requested; limit, time and
        // last_channelId go as decimal strings.
        FormBody.Builder params = new FormBody.Builder();
        params.add("limit", "" + limit);
        params.add("time", "" + time);
        params.add("channel_id", "" + last_channelId);

        view.add(
                onUi(commonModel.postData(tag, ApiConfig.baseUrl + "fe-get-rcmdnews", params))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A news failure still completes the join when lives are already
                                // in, delivering a null news list. On this path flashCheckTime is
                                // also reset to -1, so the next call requests lives again.
                                if (liveLoaded)
                                {
                                    if (!isRefresh)
                                    {
                                        view.onNewsPageLoaded(position, newsList, liveList);
                                    } else
                                    {
                                        view.onRefreshNews(newsList, liveList);
                                    }
                                    MainActivity.flashCheckTime = -1;
                                    newsList = null;
                                    liveList = null;
                                } else
                                {
                                    // If lives are not in yet, the failed news request is marked
                                    // finished, and the live callback later delivers with newsList
                                    // null.
                                    newsLoaded = true;
                                }
                            }

                            @Override
                            public void onNext(String s) {
                                try
                                {
                                    JSONObject json = new JSONObject(s);
                                    boolean success = json.getBoolean("success");
                                    if (success)
                                    {
                                        // lastFetchTime is stamped only for a successful news
                                        // reply, before the list is parsed.
                                        lastFetchTime = System.currentTimeMillis();
                                        newsList = com.alibaba.fastjson.JSON.parseArray(json.getJSONArray("data")
                                                .toString(), News.class);
                                    }

                                    if (liveLoaded)
                                    {
                                        if (!isRefresh)
                                        {
                                            view.onNewsPageLoaded(position, newsList, liveList);
                                        } else
                                        {
                                            view.onRefreshNews(newsList, liveList);
                                        }
                                        newsList = null;
                                        liveList = null;
                                    } else
                                    {
                                        // The first callback to finish only records that it is
                                        // done; the live callback then sees newsLoaded and
                                        // delivers.
                                        newsLoaded = true;
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                            }
                        }));
    }

    /**
     * Uses the same two-request join as loadFeed, but it always requests lives, always delivers
     * through onRefreshNews and never changes MainActivity.flashCheckTime. Its own fields
     * pendingNews, pendingLives, newsDone and liveDone keep it from disturbing loadFeed's state.
     */
    public void loadRecommendFeed(final int last_channelId, long time, int limit) {
        newsDone = false;
        liveDone = false;
        pendingNews = null;
        pendingLives = null;
        FormBody.Builder liveRequestParams = new FormBody.Builder();
        // Lives are asked for after the newest flash MainActivity holds, as in loadFeed.
        liveRequestParams.add("lastTime", MainActivity.flashCreateTime + "");
        liveRequestParams.add("lastId", MainActivity.flashId + "");

        view.add(onUi(
                commonModel.postData(tag, ApiConfig.baseUrl + "feGetRcmdLives", liveRequestParams)).subscribe(new
                                                                                                                      Subscriber<String>() {
                                                                                                                          @Override
                                                                                                                          public void onCompleted() {

                                                                                                                          }

                                                                                                                          @Override
                                                                                                                          public void onError(Throwable e) {
                                                                                                                              // A live failure still sends the refresh once news
                                                                                                                              // is in, with pendingLives null.
                                                                                                                              if (newsDone)
                                                                                                                              {
                                                                                                                                  view.onRefreshNews(pendingNews, pendingLives);
                                                                                                                                  pendingNews = null;
                                                                                                                                  pendingLives = null;
                                                                                                                              } else
                                                                                                                              {
                                                                                                                                  liveDone = true;
                                                                                                                              }
                                                                                                                          }

                                                                                                                          @Override
                                                                                                                          public void onNext(String s) {
                                                                                                                              try
                                                                                                                              {
                                                                                                                                  JSONObject json = new JSONObject(s);
                                                                                                                                  boolean success = json.getBoolean("success");
                                                                                                                                  if (success)
                                                                                                                                  {
                                                                                                                                      // A false success leaves pendingLives null, yet the
                                                                                                                                      // callback still counts as done below.
                                                                                                                                      pendingLives = com.alibaba.fastjson.JSON
                                                                                                                                              .parseArray(json.getJSONArray("data")
                                                                                                                                                      .toString(), News.class);

                                                                                                                                  }
                                                                                                                                  // newsDone being true means the news callback
                                                                                                                                  // already ran and is waiting, so this one delivers.
                                                                                                                                  // For example, news returns first and sets newsDone;
                                                                                                                                  // lives return second and call onRefreshNews with
                                                                                                                                  // both lists.
                                                                                                                                  if (newsDone)
                                                                                                                                  {
                                                                                                                                      view.onRefreshNews(pendingNews, pendingLives);
                                                                                                                                      pendingNews = null;
                                                                                                                                      pendingLives = null;
                                                                                                                                  } else
                                                                                                                                  {
                                                                                                                                      liveDone = true;
                                                                                                                                  }
                                                                                                                              } catch (JSONException e)
                                                                                                                              {
                                                                                                                                  // An unparsable live reply sets no flag, so the join
                                                                                                                                  // never completes and this call delivers nothing.
                                                                                                                                  e.printStackTrace();
                                                                                                                              }

                                                                                                                          }
                                                                                                                      }));

        FormBody.Builder params = new FormBody.Builder();
        params.add("limit", "" + limit);
        params.add("time", "" + time);
        params.add("channel_id", "" + last_channelId);

        view.add(
                onUi(commonModel.postData(tag, ApiConfig.baseUrl + "fe-get-rcmdnews", params))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A news failure delivers null news if lives are done; otherwise
                                // it marks news done so the live callback delivers.
                                if (liveDone)
                                {
                                    view.onRefreshNews(pendingNews, pendingLives);
                                    pendingNews = null;
                                    pendingLives = null;
                                } else
                                {
                                    newsDone = true;
                                }
                            }

                            @Override
                            public void onNext(String s) {
                                try
                                {
                                    JSONObject json = new JSONObject(s);
                                    boolean success = json.getBoolean("success");
                                    if (success)
                                    {
                                        // Stamped here as in loadFeed, so getLastFetchTime
                                        // reflects the latest successful news from either feed
                                        // method.
                                        lastFetchTime = System.currentTimeMillis();
                                        pendingNews = com.alibaba.fastjson.JSON.parseArray(json.getJSONArray("data")
                                                .toString(), News.class);
                                    }

                                    if (liveDone)
                                    {
                                        view.onRefreshNews(pendingNews, pendingLives);
                                        pendingNews = null;
                                        pendingLives = null;
                                    } else
                                    {
                                        // If lives are still out, the live callback sees newsDone
                                        // and delivers both lists.
                                        newsDone = true;
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                            }
                        }));
    }

    /**
     * Reads the saved position selection from Hawk and always answers through appendSelects: the
     * list with its size, or null with 0 when nothing is stored, the read fails or setting it up
     * throws.
     */
    public void loadRecommendPosition() {
        try
        {
            view.add(onUi(Hawk.getObservable("recommend_position")).subscribe(new Subscriber<List<SelectBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    view.appendSelects(null, 0);
                }

                @Override
                public void onNext(List<SelectBean> list) {
                    // A missing stored list gives null and size 0 rather than an exception.
                    if (list == null)
                    {
                        view.appendSelects(list, 0);
                    } else
                    {
                        view.appendSelects(list, list.size());
                    }

                }
            }));
        } catch (Exception e)
        {
            // Catches a failure thrown while the read is being set up, which onError would not
            // see.
            view.appendSelects(null, 0);
        }

    }

    /**
     * Fetches the selectable positions with an empty form body; refresh is only passed back to
     * onSelectsLoaded.
     */
    public void loadPositionList(final boolean refresh) {
        FormBody.Builder params = new FormBody.Builder();
        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "fe-get-position-list", params))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try
                        {
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success"))
                            {
                                view.onSelectsLoaded(true, refresh, com.alibaba.fastjson.JSON.parseArray(json
                                        .getJSONArray("data").toString(), SelectBean.class), null);
                            } else
                            {
                                // A false success passes the server message; a network error below
                                // reports failure with an empty message instead.
                                view.onSelectsLoaded(false, refresh, null, json.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSelectsLoaded(false, refresh, null, "");
                    }
                }));
    }

    /**
     * Overrides what getLastFetchTime returns, until the next successful news reply in loadFeed or
     * loadRecommendFeed overwrites it.
     */
    public void setLastFetchTime(long lastTime) {

        this.lastFetchTime = lastTime;
    }

    public long getLastFetchTime() {

        return lastFetchTime;
    }

    /**
     * Stores the chosen positions under the same key loadRecommendPosition reads. The write runs
     * on the io scheduler without onUi, and its result and errors are ignored.
     */
    public void saveRecommendPosition(final List<SelectBean> list) {

        view.add(Hawk.putObservable("recommend_position", list).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                }));
    }

    /**
     * Adds shown news to the cached recommend list: items are stamped with the current time,
     * appended after the cached ones, and only the last 200 are kept. Runs on the io scheduler and
     * never calls the view.
     */
    public void appendRecommendNews(int last_channelId, final List<News> newsList) {

        view.add(Hawk.getObservable("recommend_news").subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<News>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<News> news) {
                        // An empty cache starts a new list, so the first batch is stored alone.
                        if (news == null)
                        {
                            news = new ArrayList<>();
                        }
                        // One timestamp covers the whole batch, so loadRecommendNews's 30-minute
                        // rule ages the batch together.
                        long time = System.currentTimeMillis();
                        for (News n : newsList)
                        {
                            n.setTimeStamp(time);
                        }
                        news.addAll(newsList);
                        // keep only the newest 200 entries
                        if (news.size() > 200)
                        {
                            // For example, 190 cached plus 20 new makes 210, and subList(10, 210)
                            // drops the 10 oldest at the front.
                            news = news.subList(news.size() - 200, news.size());
                        }
                        // The trimmed list is written back under the same key, replacing the whole
                        // cache.
                        Hawk.put("recommend_news", news);
                    }
                }));
    }

    /**
     * Updates the cached flash list while holding NewsApplication.lockOne, so the read, prepend
     * and write are not interleaved with other code holding that lock.
     */
    public void cacheRecommendFlash(boolean isPush, List<News> flashes) {
        synchronized (NewsApplication.lockOne)
        {
            // A list that ListUtil.isEmpty reports as empty clears the cache instead of storing
            // nothing.
            if (ListUtil.isEmpty(flashes))
            {
                Hawk.remove("recommend_list_flash");
                return;
            }
            // A push puts the new flashes in front of the cached ones; any other update replaces
            // the cache outright.
            if (isPush)
            {
                List<News> cache = Hawk.get("recommend_list_flash", null);
                if (cache == null)
                {
                    Hawk.put("recommend_list_flash", flashes);

                } else
                {
                    // For example, cache [c1, c2] and pushed [f1] become [f1, c1, c2].
                    cache.addAll(0, flashes);
                    Hawk.put("recommend_list_flash", cache);
                }
            } else
            {
                Hawk.put("recommend_list_flash", flashes);
            }
        }

    }

    /**
     * Marks cached news as read when it appears in currentData, matching with List.contains and so
     * with News.equals. The result is written back on the io scheduler, and nothing is reported to
     * the view.
     */
    public void markNewsRead(final List<News> currentData) {
        if (ListUtil.isEmpty(currentData))
        {
            return;
        }
        view.add(Hawk.getObservable("recommend_news").subscribeOn(Schedulers.io()).map(new Func1<List<News>, Boolean>
                () {
            @Override
            public Boolean call(List<News> news) {
                if (!ListUtil.isEmpty(news))
                {
                    // The scan stops once as many matches as currentData has items are found. For
                    // example, with 3 items it stops at the third match, even if later cached
                    // entries would also match.
                    int need = currentData.size();
                    int hasRead = 0;
                    for (News n : news)
                    {
                        if (currentData.contains(n))
                        {
                            n.setRead(1);
                            hasRead++;
                        }
                        if (hasRead >= need)
                        {
                            break;
                        }
                    }
                    Hawk.put("recommend_news", news);
                    return true;
                }
                // false means the cache was empty and nothing was written.
                return false;
            }
        }).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        }));
    }

    /**
     * Decides which part of the cached news to show and where the first ad goes. The map step
     * trims the cache and scans it from the newest end. It stores its findings in allUnread,
     * readIndex and newsCount, which onNext reads on the main thread.
     */
    public void loadRecommendNews(final int last_channelId) {
        synchronized (NewsApplication.lockTwo)
        {
            // Reset before each read, because the map step sets readIndex and allUnread only when
            // it finds something.
            allUnread = false;
            readIndex = -1;
            newsCount = 0;
            view.add(Hawk.getObservable("recommend_news").subscribeOn(Schedulers.io()).map(new Func1<List<News>,
                    List<News>>() {
                @Override
                public List<News> call(List<News> list) {
                    if (ListUtil.isEmpty(list))
                    {
                        // An empty cache gives null, and with newsCount 0 onNext reports ad index
                        // -1.
                        return null;
                    }
                    if (list.size() > 200)
                    {
                        // This trim keeps the first 200 entries and writes them back.
                        list = list.subList(0, 200);
                        Hawk.put("recommend_news", list);
                    }
                    newsCount = list != null ? list.size() : 0;

                    // find the last entry that was read or is older than 30 minutes
                    for (int i = list.size() - 1; i >= 0; i--)
                    {
                        News n = list.get(i);
                        // Thirty minutes is 1000 * 60 * 30 = 1,800,000 ms, compared against the
                        // stamp set in appendRecommendNews.
                        if (n.getRead() == 1 || (System.currentTimeMillis() - n.getTimeStamp()) > 1000 * 60 * 30)
                        {
                            readIndex = i;
                            break;
                        } else
                        {
                            // Each newer entry that is unread and recent marks that at least some
                            // of the list is new.
                            allUnread = true;
                        }
                    }

                    // No entry was read or old, so the whole list is unread and returned. For
                    // example, five fresh unread items give readIndex -1, allUnread true, and all
                    // five are returned.
                    if (allUnread && readIndex == -1)
                    {
                        return list;
                    }

                    // When the newest entry itself is read or old, there is nothing newer to show
                    // and null is returned.
                    if (readIndex == -1 || readIndex == list.size() - 1)
                    {
                        return null;
                    }

                    // Otherwise the marker entry and everything after it are returned. For
                    // example, 5 entries with index 2 read and 3 and 4 unread give readIndex 2 and
                    // subList(2, 5), three items.
                    return list.subList(readIndex, list.size());

                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<News>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On error the view gets no list, size 0, ad index -1 and count 0.
                    view.onNewsLoaded(null, 0, -1, 0);
                }

                @Override
                public void onNext(List<News> list) {
                    int size = ListUtil.isEmpty(list) ? 0 : list.size();
                    // firstAdIndex is -1 when the whole list is unread or the cache is empty;
                    // otherwise it is readIndex, or newsCount - 1 if readIndex is -1. Examples:
                    // five all unread gives -1; index 2 read gives 2; newest of 5 read gives 4
                    // with a null list.
                    int firstAdIndex = (allUnread && readIndex == -1) || newsCount == 0 ? -1 : (readIndex == -1 ? newsCount -
                            1 : readIndex);
                    view.onNewsLoaded(list, size, firstAdIndex, newsCount);
                }
            }));
        }

    }

    /**
     * Pages through the cached news: it returns the entries from endIndex - count + 1 (clamped to
     * 0) through endIndex, cut at the end of the list, together with the cache size.
     */
    public void loadCachedNews(int channelId, final int endIndex, final int count) {
        view.add(onUi(Hawk.getObservable("recommend_news")).subscribe(new Subscriber<List<News>>() {
            @Override
            public void onNext(List<News> list) {
                int start = 0;
                if (list == null)
                {
                    // A missing cache answers with null and size 0.
                    view.onMoreNews(list, 0);
                    return;
                }
                // For example, endIndex 9 and count 5 start at 5; endIndex 3 and count 10 would
                // start at -6 and are clamped to 0.
                if (endIndex - count + 1 > 0)
                {
                    start = endIndex - count + 1;
                }
                // With 20 cached entries, endIndex 22 and count 5 give subList(18, 20), two items.
                if (endIndex >= list.size())
                {
                    view.onMoreNews(list.subList(start, list.size()), list.size());
                    return;
                }
                // With 20 cached entries, endIndex 9 and count 5 give subList(5, 10), five items.
                view.onMoreNews(list.subList(start, endIndex + 1), list.size());
            }

            @Override
            public void onCompleted() {
                // onLoadCompleted follows onMoreNews when the read completes; an error produces
                // neither.
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
