package app.view;

import com.dalterex.news.common.bean.RecommendSet;
import mvp.BaseView;

/** Recommendation settings results (RecommendSettingsPresenter). */
public interface RecommendSetView extends BaseView {

    void onRecommendSettingsResult(boolean success, RecommendSet recommendSet, String msg);

    void onRecommendSetResult(int type, boolean success, RecommendSet recommendSet, String msg);
}
