package views;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.NewsSelectComment;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.RelativeNews;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import java.util.List;
import mvp.BaseView;

/** Article detail: content, related news, comments, collect, follow and ads (ArticleDetailPresenter, HistoryPresenter). */
public interface HistoryBaseView extends BaseView {

    void onBlacklistResult(boolean isSubscribe, boolean isSuccess, String reason);

    void onFollowResult(boolean isFollow, int isFollow2, String reason);

    void onAdLoaded(String position, ADData list);

    void onEmptyCallback(String position, String reason);

    void onRelatedNewsLoaded(boolean isSuccess, List<RelativeNews> data, String reason);

    void onCommentsLoaded(boolean isSuccess, List<NewsSelectComment> data, String reason);

    void onNewsDetailLoaded(boolean isSource, TopicNewsDetailBean entity);

    void onLoadFailed();

    void onCollectSuccess();

    void onCancelCollectSuccess();

    void onPraiseResult(boolean isSuccess, PraiseBean result, String reason);

    void onCommentSubmitted(SubmitComment submitComment);

    void showMessage(String message);

    void hidePopView();

    void onEmptyCallbackUnusedPlaceholder();
}
