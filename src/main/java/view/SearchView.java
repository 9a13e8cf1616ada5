package view;

import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HotSearch;
import com.library.base.BaseHttpData;
import java.util.List;
import mvp.BaseView;

/** Hot searches, hot words and city check (SearchPresenter). */
public interface SearchView extends BaseView {

    void onHotSearchResult(boolean success, List<HotSearch> hotSearches, String message);

    void onHttpResult(boolean success, BaseHttpData baseHttpData);

    void onCityResult(boolean success, City city, String message);
}
