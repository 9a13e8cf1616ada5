package presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_NEWS_SKIP;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeOrigin;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import util.ApiConfig;
import view.SelfDefineNewsView;

/**
 * News of a self-defined headline channel: the news whose text holds the channel's name, a page at a
 * time from the news search (feGetSearchMoreNew, type "news"), and a local Hawk cache per channel.
 */
public class SelfDefineNewsPresenter extends BasePresenterImpl {

    private static final String CACHE_KEY = "self_define_news_";
    private static final int CACHE_LIMIT = 100;

    private final SelfDefineNewsView view;
    private final CommonModel model;
    private Subscription loading;

    public SelfDefineNewsPresenter(SelfDefineNewsView view) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
    }

    /** Drops a page still on its way, so it cannot land after the refreshed first page. */
    public void prepareRefresh(String channelName) {
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    /** A first page or a refresh: the view ends its loading state whether it arrives or not. */
    public void loadNews(String channelName, int pageNum) {
        load(channelName, pageNum, false);
    }

    /** A later page: a failure is reported as a network error, so the view can ask for it again. */
    public void loadMoreNews(String channelName, int pageNum) {
        load(channelName, pageNum, true);
    }

    private void load(String channelName, int pageNum, final boolean more) {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("keyword", channelName);
            paramObject.put("type", "news");
            paramObject.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramObject.toString());
        loading = onUi(model.postData("pg_self_define", ApiConfig.apiUrl + "feGetSearchMoreNew", body))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        if (!more) {
                            view.onLoadCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (more) {
                            view.onNetworkError();
                        } else {
                            view.onLoadCompleted();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success")) {
                                List<News> found = JSON.parseArray(json.getJSONArray("data").toString(), News.class);
                                List<FeNews> news = new ArrayList<>();
                                for (News item : found) {
                                    news.add(toFeNews(item));
                                }
                                view.onDataLoaded(news);
                            } else if (more) {
                                view.onNetworkError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (more) {
                                view.onNetworkError();
                            }
                        }
                    }
                });
        view.add(loading);
    }

    /** A search result as the list's news item: its one image, its source by name, a topic when skip is 1. */
    private static FeNews toFeNews(News item) {
        FeOrigin origin = new FeOrigin();
        origin.setName(item.getOrigin());
        origin.setLogo(item.getOrigin_avatar());
        FeNews news = new FeNews();
        news.setId(item.getId());
        news.setTitle(item.getTitle());
        news.setImages(TextUtils.isEmpty(item.getImages()) ? new ArrayList<String>() : Collections.singletonList(item.getImages()));
        news.setPublish_time(item.getPub_time());
        news.setOrigin(origin);
        news.setNews_url(item.getNews_url());
        news.setSkip(item.getSkip() == 1 ? FE_NEWS_SKIP.TOPIC : FE_NEWS_SKIP.NORMAL);
        news.setNewsid_type(FE_NEWSID_TYPE.NEWS);
        return news;
    }

    /** Puts the loaded news in front of the channel's cached ones, once each (by id), keeping at most CACHE_LIMIT. */
    public void cacheNews(final String channelName, final List<FeNews> news) {
        view.add(onUi(Hawk.<List<FeNews>>getObservable(CACHE_KEY + channelName)).subscribe(new Action1<List<FeNews>>() {
            @Override
            public void call(List<FeNews> cached) {
                List<FeNews> list = new ArrayList<>(news);
                if (cached != null) {
                    for (FeNews old : cached) {
                        boolean loaded = false;
                        for (FeNews item : news) {
                            loaded = loaded || item.id == old.id;
                        }
                        if (!loaded) {
                            list.add(old);
                        }
                    }
                }
                if (list.size() > CACHE_LIMIT) {
                    list = new ArrayList<>(list.subList(0, CACHE_LIMIT));
                }
                Hawk.put(CACHE_KEY + channelName, list);
            }
        }));
    }

    /** Shows the channel's newest cached news, at most count of them; an empty cache shows nothing. */
    public void loadCachedNews(String channelName, final int count) {
        view.add(onUi(Hawk.<List<FeNews>>getObservable(CACHE_KEY + channelName)).subscribe(new Action1<List<FeNews>>() {
            @Override
            public void call(List<FeNews> cached) {
                if (cached != null && !cached.isEmpty()) {
                    view.onDataLoaded(new ArrayList<>(cached.subList(0, Math.min(count, cached.size()))));
                }
            }
        }));
    }
}
