package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;

import contract.SubscribeView;
import okhttp3.FormBody;
import rx.Subscriber;
import rx.functions.Action0;
import util.ApiConfig;

/** Subscribes to or unsubscribes from one source or stock, through the same requests as the A-share list. */
public class SubscribePresenter extends BasePresenterImpl {

    private SubscribeView view;
    private CommonModel commonModel;

    public SubscribePresenter(Context context, SubscribeView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    /** Loads the sources or stocks of a type and status whose name holds the keyword; the view shows loading first. */
    public void loadList(FE_SUBSCRIBE_TYPE type, FE_SUBSCRIBE_STATUS status, String keyword) {
        fetchList(type, status, keyword, true);
    }

    /** The same list again, without the loading state (after a subscription changed). */
    public void refreshList(FE_SUBSCRIBE_TYPE type, FE_SUBSCRIBE_STATUS status, String keyword) {
        fetchList(type, status, keyword, false);
    }

    private void fetchList(FE_SUBSCRIBE_TYPE type, FE_SUBSCRIBE_STATUS status, String keyword, final boolean showLoading) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("subscribe_type", "" + type.getValue());
        builder.add("subscribe_status", "" + status.getValue());
        builder.add("keyword", keyword);
        view.add(onUi(commonModel.postData("pg_news_subscribe_add", ApiConfig.baseUrl + "stock/subscribeList", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) {
                            view.onPreLoad();
                        }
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
                        view.onSubscribeListFailed(new FeSubscribeListResult());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onSubscribeListLoaded(JSON.parseObject(json.getString("data"), FeSubscribeListResult.class));
                        } else {
                            view.onSubscribeListFailed(new FeSubscribeListResult());
                        }
                    }
                }));
    }

    public void subscribe(long id, FE_SUBSCRIBE_TYPE type) {
        changeSubscription("stock/subscribe", id, type, true);
    }

    public void unsubscribe(long id, FE_SUBSCRIBE_TYPE type) {
        changeSubscription("stock/unsubscribe", id, type, false);
    }

    private void changeSubscription(String path, long id, FE_SUBSCRIBE_TYPE type, final boolean subscribe) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("stock_id", "" + id);
        builder.add("subscribe_type", "" + type.getValue());
        view.add(onUi(commonModel.postData("pg_news_subscribe_detail", ApiConfig.baseUrl + path, builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (!JSON.parseObject(s).getBooleanValue("success")) {
                            return;
                        }
                        if (subscribe) {
                            view.onSubscribed();
                        } else {
                            view.onUnsubscribed();
                        }
                    }
                }));
    }
}
