package contract;

import com.dalterex.news.common.bean.MediaBean;
import mvp.BaseView;

/** A media account's page: its profile and following it (MediaAccessPresenter). */
public interface MediaAccessView extends BaseView {

    void showMediaInfo(boolean isSuccess, MediaBean bean, String errorMsg);

    void showFollowResult(boolean isSuccess, int isFollow, String errorMsg);
}
