package contract;

import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.UserInfoStatus;
import mvp.BaseView;

/** Source, personal and user status results (UserInfoPresenter2). */
public interface InfoView extends BaseView {

    void onSourceInfoLoaded(boolean success, int follow, String errorMsg);

    void onPersonalInfoLoaded(boolean success, PersonalInfo info, String errorMsg);

    void onUserInfoLoaded(boolean success, UserInfoStatus info, String errorMsg);
}
