/*
 * Sends the network requests behind an article detail screen and reports each outcome to a
 * HistoryBaseView. Each public method builds a JSON or form body and posts it through CommonModel,
 * or for the two collection calls through TopicModel. It then subscribes with an anonymous
 * subscriber that parses the reply and calls one view method. String replies are JSON objects
 * whose boolean "success" picks between a fastjson-parsed bean and the server's "message" text.
 * Every subscription is passed to view.add, and every CommonModel request carries the
 * constructor's tag; no other state is shared, so the methods can be called in any order.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.NewsSelectComment;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.RelativeNews;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.TopicModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import app.upload.UserManager;
import util.ApiConfig;
import util.ChannelUtil;
import views.HistoryBaseView;

public class ArticleDetailPresenter extends BasePresenterImpl {
    private HistoryBaseView view;
    private CommonModel commonModel;
    private TopicModel topicModel;
    /**
     * Built once from ApiConfig.BASE_URL when the presenter is created and used only by
     * loadArticleDetail.
     */
    private String articleDetailUrl = ApiConfig.BASE_URL + "fe-get-articledetail";
    /**
     * Passed as the first argument of every CommonModel request; the TopicModel calls do not
     * receive it.
     */
    private String requestTag;

    /**
     * Both models are built from the inherited mContext, so they can only be created after
     * super(view) has run.
     */
    public ArticleDetailPresenter(HistoryBaseView view, String tag) {
        super(view);
        this.view = view;
        commonModel = new CommonModel(mContext);
        topicModel = new TopicModel(mContext);
        this.requestTag = tag;
    }

    /**
     * Adds (add true) or cancels a blacklist entry, posting source_id, source_type and
     * operate_type "add" or "cancel" as JSON. The view gets onPreLoad when subscribed and
     * onLoadCompleted on completion or error. A success reply gives onBlacklistResult(add, true,
     * null); a failure reply passes the server message instead of null.
     */
    public void operateBlacklist(final boolean add, int newsId, int channelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", newsId);
            jsonObject.put("source_type", channelId);
            jsonObject.put("operate_type", add ? "add" : "cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "blacklistOperate", jsonBody))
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
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            // A reply without a boolean "success", or a failure reply without
                            // "message", throws JSONException, which is only printed; the view
                            // then gets no blacklist result, only the onLoadCompleted that
                            // follows.
                            if (res.getBoolean("success"))
                                view.onBlacklistResult(add, true, null);
                            else
                                view.onBlacklistResult(add, false, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Follows (followState 1) or unfollows (any other value) an open-news item; the state picks
     * the endpoint path, e.g. 1 posts to openNews/followAdd and 0 to openNews/followCancel. No
     * loading callbacks are sent and network errors are ignored, so the view hears only about
     * replies that parse.
     */
    public void followOpenNews(int articleId, int channelId, final int followState) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", articleId);
            jsonObject.put("source_type", channelId);
        } catch (JSONException e) {

        }
        RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "openNews/" + (followState == 1 ? "followAdd" : "followCancel"), jsonBody))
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
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            // The message is read even on success, so a reply lacking "message"
                            // throws here and no onFollowResult arrives; followState is echoed
                            // back so the view knows which action the result belongs to.
                            view.onFollowResult(res.getBoolean("success"), followState, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Asks the ad service for the ad at a named position. The JSON body holds login, token,
     * channel, app build fields, a value chosen by PhoneInfoUtil.isHarmonyOs and a nested
     * "android" object of device identifiers. Success delivers the "data" object as ADData via
     * onAdLoaded; a failure reply calls onEmptyCallback with the same position, so the view can
     * tell which slot stayed empty.
     */
    public void loadAdPosition(final String position) {
        JSONObject jsonObject = new JSONObject();
        // The Login is dereferenced without a null check, so UserManager must hold one before this
        // is called; a null token or channel is sent as an empty string instead.
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            jsonObject.put("user_id", login.getUser_id());
            jsonObject.put("user_token", login.getUserToken());
            jsonObject.put("access_token", accessToken == null ? "" : accessToken);
            jsonObject.put("app_channel", channel == null ? "" : channel);
            jsonObject.put("app_plantform", "android");
            jsonObject.put("app_versionname", "3.5.4");
            jsonObject.put("app_versioncode", 30504);
            jsonObject.put("app_source", "dailyreader");
            jsonObject.put("position", position);
            jsonObject.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);

            JSONObject deviceInfo = new JSONObject();
            // OAID is always sent empty; the other identifiers are read from PhoneInfoUtil at call
            // time.
            deviceInfo.put("OAID", "");
            deviceInfo.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            deviceInfo.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            deviceInfo.put("MAC", PhoneInfoUtil.getMacAddress());
            jsonObject.put("android", deviceInfo);

            String advertCode = jsonObject.toString();
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), advertCode);

            // This request goes to ApiConfig.AD_BASE_URL rather than BASE_URL. It is built and
            // sent inside the try, so a JSONException while building the body means nothing is
            // sent at all.
            view.add(onUi(commonModel.postData(requestTag, ApiConfig.AD_BASE_URL + "general-app-get-positionactivity", jsonBody))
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
                        public void onNext(String result) {
                            try {
                                JSONObject res = new JSONObject(result);
                                if (res.getBoolean("success"))
                                    view.onAdLoaded(position, JSON.parseObject(res.getJSONObject("data").toString(), ADData.class));
                                else
                                    view.onEmptyCallback(position, res.getString("message"));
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
     * Fetches the articles related to articleId with a form post. Success passes the "data" array
     * parsed as RelativeNews objects to onRelatedNewsLoaded; failure passes null and the server
     * message, and network errors produce no callback.
     */
    public void loadRelatedNews(long articleId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("article_id", articleId + "");
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "fe-get-news-related", builder))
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
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success")) {
                                view.onRelatedNewsLoaded(true, JSON.parseArray(res.getJSONArray("data").toString(), RelativeNews.class), null);
                            } else
                                view.onRelatedNewsLoaded(false, null, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Same flow as loadRelatedNews, but against article/selected-comment-list, with each array
     * element parsed as NewsSelectComment for onCommentsLoaded.
     */
    public void loadSelectedComments(long articleId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("article_id", String.valueOf(articleId));
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "article/selected-comment-list", builder))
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
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success")) {
                                view.onCommentsLoaded(true, JSON.parseArray(res.getJSONArray("data").toString(), NewsSelectComment.class), null);
                            } else
                                view.onCommentsLoaded(false, null, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Loads the full article and parses "data" into a TopicNewsDetailBean. The refresh flag is not
     * sent to the server; it is only carried through to onNewsDetailLoaded so the view can tell
     * which kind of load finished.
     */
    public void loadArticleDetail(final boolean refresh, final long articleId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("article_id", String.valueOf(articleId));
        view.add(onUi(commonModel.postData(requestTag, articleDetailUrl, builder))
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
                        // Network errors here, a false "success" and an org.json parse error below
                        // all end in onLoadFailed, so the view leaves its loading state on each of
                        // them.
                        view.onLoadFailed();
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success")) {
                                view.onNewsDetailLoaded(refresh, JSON.parseObject(res.getJSONObject("data").toString(), TopicNewsDetailBean.class));
                            } else
                                view.onLoadFailed();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.onLoadFailed();
                        }
                    }
                }));
    }

    /**
     * Calls TopicModel.collectNews, subscribing on the io scheduler and observing on the Android
     * main thread, and shows onPreLoad when subscribed. ObserverImpl's own onNext runs first via
     * super. The FeStatus cast from baseData then decides between onCollectSuccess and
     * onLoadFailure with that status.
     */
    public void removeTopicNews(long articleId) {
        view.add(topicModel.collectNews(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view) {
                    @Override
                    public void onNext(BaseHttpData o) {
                        super.onNext(o);
                        if (ArticleDetailPresenter.this.isSuccess((FeStatus) o.baseData))
                            view.onCollectSuccess();
                        else
                            view.onLoadFailure((FeStatus) o.baseData);
                    }
                }));
    }

    /**
     * Deletes a collected item of the given FE_NEWSID_TYPE through TopicModel.deleteCollection,
     * with the same threading and status handling as removeTopicNews; success ends in
     * onCancelCollectSuccess.
     */
    public void removeNewsByType(long id, FE_NEWSID_TYPE newsIdType) {
        view.add(topicModel.deleteCollection(id, newsIdType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view) {
                    @Override
                    public void onNext(BaseHttpData o) {
                        super.onNext(o);
                        if (ArticleDetailPresenter.this.isSuccess((FeStatus) o.baseData))
                            view.onCancelCollectSuccess();
                        else
                            view.onLoadFailure((FeStatus) o.baseData);
                    }
                }));
    }

    /**
     * Posts a praise request for any object: obj_id and obj_type identify it, and finalUnLike is
     * sent unchanged as is_praise, so the caller picks the value. Success passes "data" as a
     * PraiseBean to onPraiseResult; a failure reply passes the message.
     */
    public void praiseObject(long objId, String objType, int finalUnLike) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_id", objId + "");
        builder.add("obj_type", objType + "");
        builder.add("is_praise", finalUnLike + "");
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "praise", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success")) {
                                view.onPraiseResult(true, JSON.parseObject(res.getJSONObject("data").toString(), PraiseBean.class), null);
                            } else
                                view.onPraiseResult(false, null, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Sends a GET to a URL the caller has fully built; the reply and any error are ignored, and
     * the view gets no callback.
     */
    public void deleteObjectComment(String url) {
        view.add(onUi(commonModel.getRequest(requestTag, url))
                .subscribe(new Subscriber<String>() {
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
     * Posts the comment text on object detailId with obj_type fixed at "2", wrapped in onPreLoad
     * and onLoadCompleted. Success parses "data" as SubmitComment for onCommentSubmitted, a
     * failure reply shows its message via showMessage, and network or parse errors only end the
     * loading state.
     */
    public void sendObjectComment(long detailId, String comment) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "2");
        builder.add("obj_id", detailId + "");
        builder.add("content", comment);
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "fe-send-object-comment", builder))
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
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success")) {
                                view.onCommentSubmitted(JSON.parseObject(res.getJSONObject("data").toString(), SubmitComment.class));
                            } else
                                view.showMessage(res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
