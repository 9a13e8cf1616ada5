package views;

import com.dalterex.news.common.bean.AddScoreBean;
import mvp.BaseView;

/** Coin gifting and comment sending results (IntegrationSendPresenter, SendCommentPresenter). */
public interface SendView extends BaseView {

    void onSendResult(boolean result, String message);

    void onAddScoreResult(boolean b, AddScoreBean addScoreBean, String message);
}
