/*
 * Loads a topic and the news list of one of its groups, reporting to a TopicDetailView. Both
 * methods post a form through CommonModel with the constructor's tag and parse "data" with
 * fastjson. The topic becomes a Topic object for onTopicLoaded, and the group list becomes an
 * array of TopicListData for onTopicGroupNews.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.Topic;
import com.dalterex.news.common.bean.TopicListData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import rx.Subscriber;
import rx.functions.Action0;

import util.ApiConfig;
import views.TopicDetailView;

public class TopicDetailPresenter extends BasePresenterImpl {
    private TopicDetailView view;
    private CommonModel commonModel;
    private String requestTag;

    public TopicDetailPresenter(TopicDetailView view,String tag) {
        super(view);
        this.view = view;
        commonModel = new CommonModel(mContext);
        this.requestTag = tag;
    }

    /**
     * Network errors and unparsable replies produce no callback; only a reply with a "success"
     * flag reaches onTopicLoaded, with the server message on failure.
     */
    public void loadTopicDetail(long topicId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("topic_id", String.valueOf(topicId));
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "topic/detail", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success"))
                                view.onTopicLoaded(true, JSON.parseObject(res.getJSONObject("data").toString(), Topic.class), null);
                            else
                                view.onTopicLoaded(false, null, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Requests one page of a topic group: topic_id, group_id and pageNum are sent. pageSize is not
     * sent; like refresh, it is only echoed back to the view with pageNum. Network errors are
     * reported as failures with the throwable's message, while an org.json parse error gets no
     * callback.
     */
    public void loadTopicGroupNews(final boolean refresh, long topicId, int groupId, final int pageNum, final int pageSize) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("topic_id", String.valueOf(topicId));
        builder.add("group_id", String.valueOf(groupId));
        builder.add("pageNum", String.valueOf(pageNum));
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "topic/groupNewsList", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onTopicGroupNews(refresh, false, null, e.getMessage(), pageNum, pageSize);
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success"))
                                view.onTopicGroupNews(refresh, true, JSON.parseArray(res.getJSONArray("data").toString(), TopicListData.class), null, pageNum, pageSize);
                            else
                                view.onTopicGroupNews(refresh, false, null, res.getString("message"), pageNum, pageSize);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
