package com.dalterex.news.mvp.view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import java.util.List;
import mvp.BaseView;

/** Channel news feed results (ChannelNewsPresenter). */
public interface ChannelNewsView extends BaseView {

    void removeNews(ItemContent<News> news);

    void onBannersLoaded(List<BannerNews> bannerNewsList);

    void refreshBanners();

    void onNewsLoaded(boolean success, List<News> newsList, String message);

    void onAdDataLoaded(String adKey, ADData adData);

    void showNetworkError();

    void onNewsRefreshed(List<News> newsList, int requestFlag);

    void onLoadMoreNews(List<News> newsList, int currentPageNo);

    void onNewsLoadStarted();
}
