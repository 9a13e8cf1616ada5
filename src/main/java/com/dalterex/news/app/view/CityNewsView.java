package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.CityPlate;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.PlateNewsModule;
import java.util.List;
import mvp.BaseView;

/** City channel results (CityNewsPresenter). */
public interface CityNewsView extends BaseView {

    void onBannerNewsLoaded(boolean hasMoreData, List<News> bannerNews, String reason);

    void onNewsLoaded(boolean refresh, boolean hasMoreData, List<News> newsList, String reason, long ts);

    void onPlatesLoaded(boolean hasMoreData, List<CityPlate> cityPlateList, String reason);

    void onPlateNewsLoaded(boolean refresh, boolean hasMoreData, List<PlateNewsModule> plateNewsModules, String reason);

    void onWeatherLoaded(boolean hasWeather, String weather, String temperature);
}
