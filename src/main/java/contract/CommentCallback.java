package contract;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.DynamicBean;
import java.util.List;
import mvp.BaseView;

/** Community post detail: comments, praise, follow and blacklist (NewsCommentPresenter). */
public interface CommentCallback extends BaseView {

    void onBlockResult(boolean block, boolean success, int userId, String message);

    void onPraiseResult(boolean success, int targetId, int position, int isPraise, AddScoreBean addScoreBean, String msg);

    void onDeleteComplete(boolean success, int category);

    void onFollowResult(boolean success, int sourceId, int attention, String msg);

    void onCommentsLoaded(List<CaiYouCommentListBean> comments);

    void onDynamicLoaded(boolean success, int type, DynamicBean dynamicBean);

    void onCommentAdded(boolean success, int category, Object result);

    void onMessage(String msg);

    void onBooleanResult(Boolean ret);
}
