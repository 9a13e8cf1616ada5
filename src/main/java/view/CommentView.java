package view;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentDetailBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import mvp.BaseView;

import java.util.List;

/** One post with its comments (CommentPresenter's detail requests). */
public interface CommentView extends BaseView {

    void showMessage(String message);

    void onStateChanged(Boolean isSuccess);

    void onDetailLoaded(CaiYouCommentDetailBean data);

    void onCommentListLoaded(List<CaiYouCommentListBean> list);

    void onCommentResult(boolean result, int type, Object data);

    void onPraiseResult(boolean result, int action, int type, AddScoreBean bean);

    void onFollowResult(Boolean result, int action);

    void onDeleteResult(boolean result, int deleteType);
}
