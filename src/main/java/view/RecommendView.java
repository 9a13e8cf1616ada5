package view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.TopNews;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import java.util.List;
import mvp.BaseView;

/** Recommend channel feed (RecommendPresenter). */
public interface RecommendView extends BaseView {

    void showLiveNews(List<FeLiveNewsV2> result);

    void onStatusError(FeStatus status);

    void onAdLoaded(String type, ADData adData);

    void onBottomRefresh(String type);

    void onTopNewsLoaded(boolean success, List<TopNews> topNewsList, String msg);

    void onBannerLoaded(List<BannerNews> list);

    void onCarouselRefresh(String type);

    void onNewsPageLoaded(int fetchTag, List<News> result, List<News> flashList);

    void onRefreshNews(List<News> newsList, List<News> flashList);

    void appendSelects(List<SelectBean> result, int total);

    void onSelectsLoaded(boolean success, boolean isRefresh, List<SelectBean> newList, String msg);

    void onNewsLoaded(List<News> newsBeans, int lastFetchTag, int lastId, int pendingSize);

    void onMoreNews(List<News> list, int remainCount);
}
