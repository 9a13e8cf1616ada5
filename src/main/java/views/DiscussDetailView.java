package views;

import com.dalterex.news.common.bean.DiscussInfo;
import mvp.BaseView;

/** Own debate detail (OpenNewsPresenter). */
public interface DiscussDetailView extends BaseView {

    void onDiscussLoaded(boolean isSuccess, DiscussInfo discussInfo, String string);
}
