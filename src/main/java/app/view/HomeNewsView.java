package app.view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CarNews;
import java.util.List;
import mvp.BaseView;

/** Car channel feed results (HomeNewsPresenter). */
public interface HomeNewsView extends BaseView {

    void onBannersLoaded(List<BannerNews> data);

    void onBannersCleared();

    void onRefreshSuccess(boolean result, List<CarNews> data, String error);

    void onAdLoaded(String channelId, ADData data);

    void onLoadMoreSuccess(boolean result, List<CarNews> data, String error);
}
