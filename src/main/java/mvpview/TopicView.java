package mvpview;

import com.dalterex.news.common.bean.TopicBean;
import com.library.thrift.api.service.thrift.gen.FeQuotesResult;
import mvp.BaseView;

/** Stock topic news and quotes (presenter.TopicPresenter). */
public interface TopicView extends BaseView {

    void onTopicLoaded(TopicBean topic, int page);

    void onTopicResult(TopicBean topic, int page);

    void onTopicData(TopicBean topic, int page);

    void onQuotesLoaded(FeQuotesResult quotes);

    void onLoadFailed();
}
