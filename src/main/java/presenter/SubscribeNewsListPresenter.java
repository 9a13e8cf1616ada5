package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;

import java.util.List;

import contract.SubscribeNewsListView;
import okhttp3.FormBody;
import rx.Subscriber;
import rx.functions.Action0;
import util.ApiConfig;

/**
 * Loads the news of one subscription (a source or a stock), 20 at a time: NEW from the newest,
 * OLD before the publish time of the last item shown.
 */
public class SubscribeNewsListPresenter extends BasePresenterImpl {

    private SubscribeNewsListView view;
    private CommonModel commonModel;

    public SubscribeNewsListPresenter(Context context, SubscribeNewsListView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    public void requestNewNews(int subId, FE_SUBSCRIBE_TYPE type, long lastTime, FE_FETCH_TYPE fetchType) {
        request(subId, type, lastTime, fetchType, true);
    }

    public void requestOldNews(int subId, FE_SUBSCRIBE_TYPE type, long lastTime, FE_FETCH_TYPE fetchType) {
        request(subId, type, lastTime, fetchType, false);
    }

    private void request(int subId, FE_SUBSCRIBE_TYPE type, long lastTime, FE_FETCH_TYPE fetchType, final boolean isNew) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("subscribe_id", subId + "");
        builder.add("subscribe_type", type.getValue() + "");
        builder.add("last_time", lastTime + "");
        builder.add("fetch_type", fetchType.getValue() + "");
        builder.add("count", "20");
        view.add(onUi(commonModel.postData("pg_news_subscribe_detail", ApiConfig.baseUrl + "fe-subscribe-source-news", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadCompleted();
                        if (!isNew) view.onLoadMoreErr();
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (!json.getBooleanValue("success")) {
                            if (!isNew) view.onLoadMoreErr();
                            return;
                        }
                        List<FeNews> list = JSON.parseArray(json.getString("data"), FeNews.class);
                        if (isNew) {
                            view.onNewNewsLoaded(list);
                        } else {
                            view.onOldNewsLoaded(list);
                        }
                    }
                }));
    }
}
