package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.TopicBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FeQuotesResult;

import java.util.ArrayList;

import mvpview.TopicView;
import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/** News of a stock topic page by page (page 0 refreshes), and quotes for the topic's stocks. */
public class TopicPresenter extends BasePresenterImpl {

    private TopicView view;
    private CommonModel commonModel;
    private String requestTag;

    public TopicPresenter(Context context, TopicView view, String requestTag) {
        super(context);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    public void loadTopicNews(long topicId, final int page, int lastSort) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("topic_id", "" + topicId);
        builder.add("page", "" + page);
        builder.add("last_sort", "" + lastSort);
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "topic/stockNews", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onTopicLoaded(JSON.parseObject(json.getString("data"), TopicBean.class), page);
                        } else {
                            view.onLoadFailed();
                        }
                    }
                }));
    }

    public void loadQuotes(ArrayList<String> codes) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("codes", TextUtils.join(",", codes));
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "stock/quotes", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onQuotesLoaded(JSON.parseObject(json.getString("data"), FeQuotesResult.class));
                        } else {
                            view.onLoadFailed();
                        }
                    }
                }));
    }
}
