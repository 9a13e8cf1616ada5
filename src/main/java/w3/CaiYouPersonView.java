package w3;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouBean;
import com.dalterex.news.common.bean.CaiYouUserInfor;
import mvp.BaseView;

/** One user's profile page and posts (CaiYouPresenter). */
public interface CaiYouPersonView extends BaseView {

    void onUserInfoLoaded(CaiYouUserInfor userInfor);

    void onMoreDataLoaded(CaiYouUserInfor userInfor);

    void onItemUpdated(CaiYouBean bean, int position);

    void onPraiseResult(boolean result, int type, AddScoreBean scoreBean);

    void onCommentResult(boolean result, int type, Object data);

    void onDeleteResult(boolean result, int index);

    void onRefreshDone(boolean result);

    void onFollowResult(Boolean result);

    void onUnfollowResult(Boolean result);
}
