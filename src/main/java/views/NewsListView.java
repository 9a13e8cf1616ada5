package views;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.NewsFour;
import mvp.BaseView;

import java.util.List;

/** A channel's NewsFour feed with its carousel and ads (presenters.NewsPresenter). */
public interface NewsListView extends BaseView {

    void onCarouselHeightChanged(int carouselContainerHeight);

    void onBannersLoaded(List<BannerNews> datas);

    void onBannerLoadFailed();

    void onNewsLoaded(boolean success, List<NewsFour> newsList, String msg);

    void onMoreNewsLoaded(boolean success, List<NewsFour> newsList, String msg);

    void onAdLoaded(String position, ADData adData);
}
