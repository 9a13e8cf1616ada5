package view;

import com.dalterex.news.common.bean.AddScoreBean;

/** Share outcome hints and score rewards shown by the base activity. */
public interface ErrorHandlingView {

    void showShareHint(int actionType, String hint);

    void showScoreReward(String actionType, AddScoreBean addScoreBean);
}
