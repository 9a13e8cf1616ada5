package contract;

import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.SelectBean;
import java.util.List;
import mvp.BaseView;

/** The older morning-briefing detail (MorningDetailPresenter). */
public interface MorningDetailView extends BaseView {

    void onMorningDetailLoaded(boolean success, Morning morning, boolean refresh);

    void onRelatedNewsLoaded(boolean refresh, List<SelectBean> list);

    void onCollectSuccess();

    void onCancelCollectSuccess();

    void onPostCommentSuccess();
}
