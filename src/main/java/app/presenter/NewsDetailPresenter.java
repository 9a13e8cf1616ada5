/*
 * Drives the news detail screen by sending one request per user action or content block and
 * routing each reply to a matching NewsDetailView callback. Most methods post JSON or form bodies
 * through CommonModel with the stored tag, wrap the observable with onUi, and hand the
 * subscription to view.add. The two collection methods instead use NewsDetailModel with explicit
 * io and main-thread schedulers and an ObserverImpl. Replies are read with org.json for the
 * success flag, and the "data" value is re-parsed by fastjson into beans. Some methods pair
 * onPreLoad on subscribe with onLoadCompleted on completion or error, so the view can show and
 * hide a loading state.
 */
package app.presenter;

import android.content.Context;
import android.view.WindowManager;

import app.upload.UserManager;
import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.NewsDetail;
import com.dalterex.news.common.bean.NewsSelectComment;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.RelativeNews;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.NewsDetailModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import view.NewsDetailView;
import util.ApiConfig;
import util.ChannelUtil;

/**
 * 加载新闻详情的处理器
 */
public class NewsDetailPresenter extends BasePresenterImpl {

    /**
     * Cast to Context in the constructor, so the implementation passed in must also be a Context.
     */
    private NewsDetailView view;
    private NewsDetailModel newsDetailModel;
    private CommonModel commonModel;
    private String requestTag;

    /**
     * The view is cast to Context before anything else runs; a NewsDetailView that is not a
     * Context throws ClassCastException here.
     */
    public NewsDetailPresenter(NewsDetailView view, WindowManager mWindowManager, String requestTag) {
        super((Context) view);
        this.view = view;
        newsDetailModel = new NewsDetailModel(mContext);
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }


    /**
     * add picks the operation text: true sends "add", false sends "cancel". The same flag is
     * echoed back to onBlockResult, so the view knows which action the reply belongs to.
     */
    public void setBlacklist(final boolean add, int sourceId, int source_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", source_type);
            jsonObject.put("operate_type", add ? "add" : "cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        // onPreLoad on subscribe is balanced by onLoadCompleted in both onCompleted and onError,
        // so the loading state ends whether or not the request succeeds.
        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "blacklistOperate", body))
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
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        // Reads data.blacklist_status; a reply without that object
                                        // or field throws into the catch, and onBlockResult is not
                                        // called.
                                        int blacklist_status = jsonObject.getJSONObject("data")
                                                .getInt("blacklist_status");
                                        view.onBlockResult(add, true, blacklist_status, null);
                                    } else {
                                        // On failure the status argument is fixed at 0 and the
                                        // server's message is passed instead.
                                        view.onBlockResult(add, false, 0, jsonObject
                                                .getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * follow chooses the endpoint: exactly 1 posts to openNews/followAdd, and any other value,
     * such as 0 or 2, posts to openNews/followCancel. The same value is passed back to
     * onFollowResult.
     */
    public void setFollow(int sourceId, int source_type, final int follow) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", source_type);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        // Unlike setBlacklist, no loading callbacks run here; the doOnSubscribe action is empty.
        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/" + (follow == 1 ? "followAdd" : "followCancel"), body))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean success = jsonObject.getBoolean("success");
                                    // The message is read on success too, so a reply with no
                                    // "message" key throws before onFollowResult runs, whatever
                                    // the success flag was.
                                    view.onFollowResult(success, follow, jsonObject.getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * 加载新闻详情
     */
    public void loadNewsDetail(final boolean refresh, long newsId) {
        // newsId goes out as a decimal string form field; for example 1024 becomes news_id=1024.
        FormBody.Builder param = new FormBody.Builder().add("news_id", String.valueOf(newsId));

        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-get-newsdetail", param))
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
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // refresh is passed through unchanged, so the view can tell a
                                // first load from a reload of the same article.
                                view.onNewsDetailLoaded(refresh, true,
                                        JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                                NewsDetail.class),
                                        null);
                            } else {
                                // The failure branch does not read the server's message, so a
                                // reply lacking one still reaches the view.
                                view.onNewsDetailLoaded(refresh, false, null, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }


    /**
     * Posts a JSON description of the user, app and device to altBaseUrl, not baseUrl, asking for
     * content for the given position. The whole build and send sit inside one try, so a
     * JSONException while building skips the request entirely.
     */
    public void loadPositionActivity(final String position) {
        JSONObject jsonObject = new JSONObject();
        // getLogin's result is dereferenced without a check; a null login throws
        // NullPointerException, which the JSONException catch below does not handle.
        Login user = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            jsonObject.put("user_id", user.getUser_id());
            jsonObject.put("user_token", user.getUserToken());
            // Null token and channel are replaced by empty strings, so the keys are always present
            // in the body.
            jsonObject.put("access_token", accessToken != null ? accessToken : "");
            jsonObject.put("app_channel", channel != null ? channel : "");
            jsonObject.put("app_plantform", "android");
            jsonObject.put("app_versionname", "3.5.4");
            jsonObject.put("app_versioncode", 30504);
            jsonObject.put("app_source", "dalterex");
            jsonObject.put("position", position);
            // The value depends only on PhoneInfoUtil.isHarmonyOs(): 4 when it returns true, else
            // 0.
            jsonObject.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);

            // Device identifiers go in a nested object stored under the "android" key of the main
            // body.
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("OAID", "");
            deviceInfo.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            deviceInfo.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            deviceInfo.put("MAC", PhoneInfoUtil.getMacAddress());

            jsonObject.put("android", deviceInfo);

            String json = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

            view.add(
                    onUi(commonModel.postData(requestTag, ApiConfig.altBaseUrl + "general-app-get-positionactivity", body))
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
                                        // This local shadows the request-building jsonObject of
                                        // the outer method; only the reply is read here.
                                        JSONObject jsonObject = new JSONObject(s);
                                        boolean success = jsonObject.getBoolean("success");
                                        if (success) {
                                            // position is echoed to both callbacks, so one view
                                            // can keep several positions' requests apart.
                                            view.onAdLoaded(position,
                                                    JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                                            ADData.class));
                                        } else {
                                            view.onEmptyCallback(position, jsonObject.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取关联新闻
     */
    public void loadRelatedNews(long newsId) {
        // The same field as loadNewsDetail, built by string concatenation rather than
        // String.valueOf; both produce the same text.
        FormBody.Builder param = new FormBody.Builder().add("news_id", "" + newsId);

        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-get-news-related", param))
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
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // Here "data" must be a JSON array; getJSONArray throws into the
                                // catch if it is an object or missing, and no callback runs.
                                view.onRelatedLoaded(true,
                                        JSON.parseArray(jsonObject.getJSONArray("data").toString(),
                                                RelativeNews.class),
                                        null);
                            } else {
                                view.onRelatedLoaded(false, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    public void loadSelectedComments(long newsId) {

        // news_id is the only field sent to the selected-comment list.
        FormBody.Builder param = new FormBody.Builder().add("news_id", String.valueOf(newsId));

        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "article/selected-comment-list", param))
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
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // Parsed as a list of NewsSelectComment, one element per array
                                // entry; an empty array gives an empty list.
                                view.onSelectCommentsLoaded(true,
                                        JSON.parseArray(jsonObject.getJSONArray("data").toString(),
                                                NewsSelectComment.class),
                                        null);
                            } else {
                                view.onSelectCommentsLoaded(false, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }


    /**
     * Calls postCollectNews and reports onCollected on success. It uses NewsDetailModel with
     * explicit schedulers: work on the io scheduler and callbacks on the Android main thread.
     */
    public void removeNews(long collectId) {
        view.add(newsDetailModel.postCollectNews(collectId)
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
                    public void onNext(BaseHttpData t) {
                        // super.onNext runs first so ObserverImpl's shared handling happens before
                        // this presenter's branching.
                        super.onNext(t);
                        // baseData is cast to FeStatus, so the model must return a BaseHttpData
                        // whose baseData is a FeStatus, or this throws ClassCastException.
                        if (NewsDetailPresenter.this.isSuccess((FeStatus) t.baseData)) {
                            view.onCollected();
                        } else {
                            // On failure the raw FeStatus is handed to the view, not a message
                            // string.
                            view.onLoadFailure((FeStatus) t.baseData);
                        }
                    }
                })
        );
    }

    /**
     * Calls deleteCollection with the id and FE_NEWSID_TYPE and reports onUncollected on success;
     * otherwise it follows the same scheduler and status checks as removeNews.
     */
    public void addNews(long targetId, FE_NEWSID_TYPE pathList) {
        view.add(newsDetailModel.deleteCollection(targetId, pathList)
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
                    public void onNext(BaseHttpData t) {
                        super.onNext(t);
                        if (NewsDetailPresenter.this.isSuccess((FeStatus) t.baseData)) {
                            view.onUncollected();
                        } else {
                            view.onLoadFailure((FeStatus) t.baseData);
                        }
                    }
                }));
    }


    /**
     * All three fields are sent as text through string concatenation; for example targetId 7,
     * contentType "news" and isPraise 1 give obj_id=7, obj_type=news, is_praise=1. A null
     * contentType becomes the text "null".
     */
    public void praise(long targetId, String contentType, int isPraise) {
        FormBody.Builder param = new FormBody.Builder()
                .add("obj_id", "" + targetId)
                .add("obj_type", "" + contentType)
                .add("is_praise", "" + isPraise);

        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "praise", param))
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
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // On success the "data" object becomes a PraiseBean; no loading
                                // callbacks run for this request.
                                view.onPraiseResult(true,
                                        JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                                PraiseBean.class),
                                        null);
                            } else {
                                view.onPraiseResult(false, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }


    /**
     * Sends a GET to the full URL given, without baseUrl. The reply is ignored and errors are
     * dropped, so the caller gets no result either way.
     */
    public void recordView(String recordViewURL) {
        view.add(onUi(commonModel.getRequest(requestTag, recordViewURL))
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
                })
        );
    }


    /**
     * obj_type is always "2" for comments sent from here; only the target id and text vary.
     */
    public void sendComment(final long targetId, String comment) {
        FormBody.Builder param = new FormBody.Builder()
                .add("obj_type", "2")
                .add("obj_id", "" + targetId)
                .add("content", comment);
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-send-object-comment", param))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Starts the loading state; onCompleted and onError both end it, as in
                        // setBlacklist.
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
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                view.onCommentSubmitted(JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                        SubmitComment.class));
                            } else {
                                // On failure the server's message goes straight to showMessage
                                // instead of a result callback.
                                view.showMessage(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }
}
