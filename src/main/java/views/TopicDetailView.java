package views;

import com.dalterex.news.common.bean.Topic;
import com.dalterex.news.common.bean.TopicListData;
import java.util.List;
import mvp.BaseView;

/** Topic detail and grouped news (TopicDetailPresenter). */
public interface TopicDetailView extends BaseView {

    void onTopicLoaded(boolean b, Topic topic, String msg);

    void onTopicGroupNews(boolean loadMore, boolean b, List<TopicListData> topicNewsList, String msg, int groupId, int position);
}
