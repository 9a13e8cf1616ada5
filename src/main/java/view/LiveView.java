package view;

import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.LiveBean;
import com.dalterex.news.common.bean.LiveData;
import java.util.List;
import mvp.BaseView;

/** Live list, history, carousel and reservation (LivePresenter). */
public interface LiveView extends BaseView {

    void onBannerLoaded(boolean isOK, List<BannerNews> bannerList);

    void onLiveLoaded(boolean isOK, LiveData data, String message);

    void onLiveListLoaded(int page, boolean isOK, List<LiveBean> liveBeans, String message);

    void onReserveResult(boolean isOK, int reserve, String message, int groupPosition, LiveBean bean);
}
