package app.view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import java.util.List;
import mvp.BaseView;

/** Stock news feed results (CachedNewsPresenter). */
public interface CachedNewsView extends BaseView {

    void removeItem(TabItem.ItemContent<News> item);

    void onBannerLoaded(List<BannerNews> banner);

    void onBannerReset();

    void onNewsLoaded(boolean isRefresh, long lastNewsId, List<News> list, String errorMsg);

    void onAdLoaded(String channelID, ADData adData);

    void onNetworkError();

    void onMoreNewsLoaded(List<News> networkNews);
}
