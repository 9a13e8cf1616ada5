/*
 * Drives a news detail screen: it saves the browsing history through Hawk, asks the server for an
 * item's detail and collection status, and changes the collection through TopicModel. The HTTP
 * calls post form parameters with the stored token through CommonModel.postData and onUi. A true
 * "success" flag maps the "data" object to a bean with fastjson; otherwise "message" is passed on.
 * Collection changes run on the io scheduler, deliver on the Android main thread and check the
 * reply's FeStatus with the base class's isSuccess. All subscriptions go to view.add.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import util.ApiConfig;
import com.dalterex.news.app.view.CollectListener;
import com.dalterex.news.common.bean.Collect;
import com.dalterex.news.common.bean.NewsDetail;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.TopicModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class NewsDetailPresenter2 extends BasePresenterImpl
{

    private CollectListener view;
    private TopicModel topicModel;
    private CommonModel commonModel;
    private String token;

    public NewsDetailPresenter2(CollectListener view, String token)
    {
        // The listener is cast to Context, so it must be a Context such as an activity; anything
        // else throws ClassCastException here.
        super((Context) view);
        this.view = view;
        this.topicModel = new TopicModel(mContext);
        commonModel = new CommonModel(mContext);
        this.token = token;
    }


    /**
     * The stored list is read first, but its contents are discarded: the saved value is just
     * histories, in its own order, cut to its first 200 entries.
     */
    public void saveBrowsingHistory(List<TopicNewsDetailBean> histories)
    {
        view.add(onUi(Hawk.getObservable("news_browsing_history_new")).subscribe(new Subscriber<List<TopicNewsDetailBean>>()
        {
            @Override
            public void onCompleted()
            {

            }

            // If reading the stored value fails, nothing is written, so the histories passed in
            // are not saved.
            @Override
            public void onError(Throwable e)
            {

            }

            @Override public void onNext(List<TopicNewsDetailBean> objects)
            {
                // A null emission is replaced by a new list so that clear and addAll below have a
                // target.
                if (objects == null)
                {
                    objects = new ArrayList<>();
                }
                objects.clear();
                // Example: with 250 entries in histories, the list holds 250 after this line, and
                // the put below keeps only indices 0 to 199.
                objects.addAll(0, histories);
                // stores at most 200 entries
                Hawk.put("news_browsing_history_new", objects.size() > 200 ? objects.subList(0, 200) : objects);
            }
        }));
    }

    public void loadCollectStatus(long newsId)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("news_id", String.valueOf(newsId));
        // The doOnSubscribe action is empty, so unlike loadNewsDetail this request does not call
        // onPreLoad, yet onLoadCompleted is still called when it ends or fails.
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "user/news", params)).doOnSubscribe(new Action0()
        {
            @Override public void call()
            {
            }
        }).subscribe(new Subscriber<String>()
        {

            @Override public void onCompleted()
            {
                view.onLoadCompleted();
            }

            @Override public void onError(Throwable e)
            {
                view.onLoadCompleted();
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                    {
                        // On success the "data" object must be present; if it is missing,
                        // getJSONObject throws and onCollectLoaded is not called.
                        Collect collect = JSON.parseObject(jsonObject.getJSONObject("data").toString(), Collect.class);
                        view.onCollectLoaded(true, collect, null);
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        // Failure passes a null Collect and the server's message; success passes a
                        // null message.
                        view.onCollectLoaded(false, null, message);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }));
    }

    public void loadNewsDetail(long id, String type)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("id", String.valueOf(id));
        params.add("type", type);
        // id and type are sent as given. onPreLoad runs at subscription, and onLoadCompleted runs
        // after either completion or error, so the loading state is closed once the request ends.
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "feGetArticleOrNewDetail", params)).doOnSubscribe(new Action0()
        {
            @Override public void call()
            {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>()
        {

            @Override public void onCompleted()
            {
                view.onLoadCompleted();
            }

            @Override public void onError(Throwable e)
            {
                // A network failure only ends loading; onDetailLoaded is not called, so the screen
                // gets neither a detail nor a message.
                view.onLoadCompleted();
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                    {
                        NewsDetail detail = JSON.parseObject(jsonObject.getJSONObject("data").toString(), NewsDetail.class);
                        view.onDetailLoaded(true, detail, null);
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        view.onDetailLoaded(false, null, message);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }));
    }


    /**
     * Subscribes to topicModel.collectNews. It reports onCancelCollectSuccess when the returned
     * FeStatus passes isSuccess, and otherwise hands that status to onLoadFailure.
     */
    public void cancelCollect(long newsId)
    {
        view.add(
                topicModel.collectNews(newsId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0()
                        {
                            @Override
                            public void call()
                            {
                                // Runs on the thread that subscribes, since doOnSubscribe sits
                                // after subscribeOn and observeOn in the chain.
                                view.onPreLoad();
                            }
                        })
                        .subscribe(new ObserverImpl(view)
                        {
                            @Override
                            public void onNext(BaseHttpData data)
                            {
                                // ObserverImpl's own onNext runs first; the cast below requires
                                // data.baseData to be a FeStatus, otherwise it throws
                                // ClassCastException.
                                super.onNext(data);
                                if (NewsDetailPresenter2.this.isSuccess((FeStatus) data.baseData))
                                {
                                    view.onCancelCollectSuccess();
                                }
                                else
                                {
                                    view.onLoadFailure((FeStatus) data.baseData);
                                }
                            }
                        })
        );
    }


    /**
     * Mirrors cancelCollect: subscribes to topicModel.deleteCollection with the news id and type,
     * and reports onCollectSuccess or onLoadFailure by the same FeStatus check.
     */
    public void collect(long newsId,FE_NEWSID_TYPE type)
    {
        view.add(topicModel.deleteCollection(newsId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0()
                {
                    @Override
                    public void call()
                    {
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view)
                {
                    @Override
                    public void onNext(BaseHttpData data)
                    {
                        super.onNext(data);
                        if (NewsDetailPresenter2.this.isSuccess((FeStatus) data.baseData))
                        {
                            view.onCollectSuccess();
                        }
                        else
                        {
                            view.onLoadFailure((FeStatus) data.baseData);
                        }
                    }
                })
        );
    }
}
