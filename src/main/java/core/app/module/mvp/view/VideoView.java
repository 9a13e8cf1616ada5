package core.app.module.mvp.view;

import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import java.util.List;
import mvp.BaseView;

/** Continuous video player list (VideoDataPresenter). */
public interface VideoView extends BaseView {

    void onOldVideosLoaded(List<Video> videos);

    void onNewVideosLoaded(List<Video> videoList);

    void onRefreshVideosLoaded(List<Video> videos);

    void onLoadVideosFailed(String status);

    void onPraiseResult(int is_praise, int position, TabItem.ItemContent<Video> item, boolean isSuccess, PraiseObject thumbUpObject, String pageName);
}
