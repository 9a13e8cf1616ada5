package view;

import com.dalterex.news.common.bean.PraiseBean;
import mvp.BaseView;

/** Collect, uncollect and praise results (ArticleDetailPresenter2). */
public interface ArticleDetailView extends BaseView {

    void onCollectSuccess();

    void onCancelCollectSuccess();

    void onPraiseResult(boolean success, PraiseBean praiseBean, String message);
}
