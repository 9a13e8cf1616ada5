package contract;

import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoOther;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import java.util.List;
import mvp.BaseView;

/** Channel videos: lists, carousel, praise, follow and blacklist (VideoPresenter). */
public interface VideoListView extends BaseView {

    void onVideoPraised(int action, int pos, Video video, boolean originalData, PraiseObject praiseObject, String error);

    void onPraiseResult(int pos, int position, ItemContent<Video> item, boolean originalData, PraiseObject praiseObject, String msg);

    void onPraiseError(boolean isCancel, int pos, int position, String msg);

    void onBannersLoaded(boolean success, List<BannerNews> bannerNews);

    void onRefreshed(List<Video> videos);

    void onLoadError(String error);

    void onMoreVideos(List<Video> videos);

    void onOtherLoaded(boolean isCache, VideoOther mNewsOthers, String channelName);

    void onVideosReset(List<Video> videos);

    void onActionError(int pos, boolean isCancel, int index, String msg);
}
