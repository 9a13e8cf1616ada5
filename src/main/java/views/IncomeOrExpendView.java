package views;

import com.dalterex.news.common.bean.Score;
import mvp.BaseView;

import java.util.List;

/** One page of coin income or expenditure rows (presenters.IncomeOrExpendPresenter). */
public interface IncomeOrExpendView extends BaseView {

    void showScores(List<Score> scores);

    void appendScores(List<Score> scores);

    void onLoadFailed(String errorTip);
}
