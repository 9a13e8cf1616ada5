package app.presenter;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.FemorningModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeNewsListResult;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;
import view.NewsListView;

/**
 * Morning-briefing news list: pages of FeNews from the Thrift news list (FemorningModel), and a
 * local Hawk cache of the last refreshed items.
 */
public class NewsListPresenter extends BasePresenterImpl {

    private static final String CACHE_KEY = "femorning_news";
    private static final int PAGE_SIZE = 10;
    private static final int CACHE_LIMIT = 100;

    private final NewsListView view;
    private final FemorningModel model;

    public NewsListPresenter(NewsListView view) {
        super(view);
        this.view = view;
        this.model = new FemorningModel(mContext);
    }

    /** NEW fetches items newer than lastTime (a refresh); OLD fetches the page older than lastTime. */
    public void loadNews(long lastTime, final FE_FETCH_TYPE fetchType) {
        view.add(onUi(model.getNewsList(PAGE_SIZE, lastTime, fetchType)).subscribe(new Subscriber<BaseHttpData>() {
            @Override
            public void onCompleted() {
                view.onRequestFinished();
            }

            @Override
            public void onError(Throwable e) {
                view.onNetworkError();
            }

            @Override
            public void onNext(BaseHttpData data) {
                FeNewsListResult result = (FeNewsListResult) data.baseData;
                if (result == null || !isSuccess(result.status)) {
                    view.onNewsLoadFailed(result == null ? null : result.status);
                    return;
                }
                List<FeNews> news = result.news_list == null ? new ArrayList<FeNews>() : result.news_list;
                if (fetchType == FE_FETCH_TYPE.NEW) {
                    view.onNewsRefreshed(news, news.size());
                } else {
                    view.onNewsLoaded(news, false);
                }
            }
        }));
    }

    /** Puts the refreshed items in front of the cached ones, keeping at most CACHE_LIMIT. */
    public void cacheNews(final List<FeNews> news) {
        view.add(onUi(Hawk.<List<FeNews>>getObservable(CACHE_KEY)).subscribe(new Action1<List<FeNews>>() {
            @Override
            public void call(List<FeNews> cached) {
                List<FeNews> list = new ArrayList<>(news);
                if (cached != null) {
                    list.addAll(cached);
                }
                if (list.size() > CACHE_LIMIT) {
                    list = new ArrayList<>(list.subList(0, CACHE_LIMIT));
                }
                Hawk.put(CACHE_KEY, list);
            }
        }));
    }

    /** Shows the cached items; an empty cache shows nothing. */
    public void loadCachedNews() {
        view.add(onUi(Hawk.<List<FeNews>>getObservable(CACHE_KEY)).subscribe(new Action1<List<FeNews>>() {
            @Override
            public void call(List<FeNews> cached) {
                if (cached != null && !cached.isEmpty()) {
                    view.onNewsLoaded(cached, false);
                }
            }
        }));
    }
}
