package view;

import com.dalterex.news.common.bean.TopicNewsDetailBean;
import java.util.List;
import mvp.BaseView;

/** Reading history pages (HistoryPresenter). */
public interface HistoryListView extends BaseView {

    void onHistoryLoaded(List<TopicNewsDetailBean> list, int pageIndex);
}
