package views;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.SubmitComment;
import mvp.BaseView;

/** Personal home lists: praise, comments, delete (CommentActionPresenter). */
public interface CommentActionView extends BaseView {

    void onPraiseResult(boolean result, int id, int position, int praiseType, AddScoreBean scoreBean, String errMsg);

    void onCommentSubmitted(boolean result, SubmitComment submitComment, String errMsg);

    void onDeleteResult(boolean result, int position);

    void onRefreshed(Object o);

    void onMoreLoaded(Object o);

    void onDynamicUpdated(DynamicBean data, int position);

    void onCommentResult(boolean result, int position, CaiYouCommentListBean commentInfo, String errMsg);

    default void onHomeNewsFailed(boolean firstPage, String message) {}
}
