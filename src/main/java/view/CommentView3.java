package view;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicData;
import com.dalterex.news.common.bean.HotSearch;
import java.util.List;
import mvp.BaseView;

/** Community feed: lists, praise, follow, replies (CommentPresenter3). */
public interface CommentView3 extends BaseView {

    void onPraiseResult(boolean success, int flag, int position, int status, AddScoreBean scoreBean, String message);

    void onItemRemoved(boolean success, int position);

    void onFollowResult(boolean success, int status);

    void onBannerLoaded(boolean success, List<CommonAD> data, String message);

    void onMoreDataLoaded(boolean success, DynamicData data, String message);

    void onNewDataLoaded(boolean success, DynamicData data, String message);

    void onHotSearchLoaded(boolean success, List<HotSearch> data, String message);

    void onCommentUpdated(DynamicBean bean, int position);

    void onCommentResponse(boolean success, int flag, int position, CaiYouCommentListBean data, String message);

    default void onReplyComment(boolean success, int position, CaiYouCommentListBean data, String message) { onCommentResponse(success, 0, position, data, message); }
}
