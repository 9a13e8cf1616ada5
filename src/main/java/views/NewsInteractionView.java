package views;

import com.dalterex.news.common.bean.DiscussCommentData;
import mvp.BaseView;

/** Search pages: results, follow, blacklist and debate comments (NewsInteractionPresenter). */
public interface NewsInteractionView extends BaseView {

    void onDataLoaded(Object data);

    void onDataEmpty(Object data);

    void onNetworkError(String message);

    void onCommentsLoaded(boolean success, DiscussCommentData data, String msg);

    default void onFollowResult(int position, boolean isOk, boolean isFollow, String errorMsg) {}

    default void onPageResult(int position, boolean isOk, int blacklistStatus, String errorMsg) {}
}
