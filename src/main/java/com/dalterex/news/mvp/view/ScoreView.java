package com.dalterex.news.mvp.view;

import com.dalterex.news.common.bean.Score;
import java.util.List;
import mvp.BaseView;

/** Score detail pages (ScorePresenter). */
public interface ScoreView extends BaseView {

    void onScoresRefreshed(List<Score> list);

    void onScoresAppended(List<Score> list);

    void onLoadError(String error);
}
