package view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.NewsDetail;
import com.dalterex.news.common.bean.NewsSelectComment;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.RelativeNews;
import com.dalterex.news.common.bean.SubmitComment;
import java.util.List;
import mvp.BaseView;

/** News detail: content, related news, comments, collect, follow, blacklist and ads (NewsDetailPresenter, HistoryPresenter). */
public interface NewsDetailView extends BaseView {

    void onBlockResult(boolean block, boolean success, int shareClickFrom, String errorMsg);

    void onFollowResult(boolean success, int followStatus, String errorMsg);

    void onNewsDetailLoaded(boolean followAction, boolean success, NewsDetail newsDetail, String errorMsg);

    void onAdLoaded(String position, ADData data);

    void onEmptyCallback(String onClickUrl, String typeId);

    void onRelatedLoaded(boolean success, List<RelativeNews> relatives, String errorMsg);

    void onSelectCommentsLoaded(boolean success, List<NewsSelectComment> comments, String errorMsg);

    void onCollected();

    void onUncollected();

    void onPraiseResult(boolean success, PraiseBean praiseBean, String errorMsg);

    void onCommentSubmitted(SubmitComment comment);

    void showMessage(String msg);

    void hidePopView();
}
