package contract;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.NewsData;
import com.dalterex.news.common.bean.NewsFour;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.TopNews;
import java.util.List;
import mvp.BaseView;

/** Recommend channel's NewsFour feed with top news, curated beans, carousel and ads (presenter.RecommendPresenter2). */
public interface NewsListView extends BaseView {

    void onCountResult(int count);

    void onTopNewsResult(boolean tag, List<TopNews> list, String from);

    void onSelectResult(boolean tag, List<SelectBean> selectBeans, String from);

    void onNewsResult(NewsData data);

    void onMoreNewsResult(boolean tag, List<NewsFour> newsFours, String from);

    void onBannerResult(List<BannerNews> list);

    void onBannerError(String msg);

    void onAdResult(String tag, ADData adData);

    void onAdError(String posId);
}
