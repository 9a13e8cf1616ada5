package views;

import com.dalterex.news.common.bean.HotSearch;
import com.library.base.BaseHttpData;

import java.util.List;

import mvp.BaseView;

/** Headline tab host: hot searches and the search-bar hot words (presenter.NewsTabPresenter). */
public interface HeadlineView extends BaseView {

    void onHotSearchLoaded(boolean isSuccess, List<HotSearch> hotSearchWords, String rightText);

    void onHotSearchWordsResult(boolean isSuccess, BaseHttpData baseData);
}
