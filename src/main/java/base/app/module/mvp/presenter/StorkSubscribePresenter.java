package base.app.module.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;

import base.app.module.mvp.view.StorkSubscribeView;
import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/** Searches A-share stocks to subscribe to, and subscribes or unsubscribes one. */
public class StorkSubscribePresenter extends BasePresenterImpl {

    private StorkSubscribeView view;
    private CommonModel commonModel;

    public StorkSubscribePresenter(Context context, StorkSubscribeView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    public void searchSubscribe(FE_SUBSCRIBE_TYPE type, FE_SUBSCRIBE_STATUS status, String keyword) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("subscribe_type", "" + type.getValue());
        builder.add("subscribe_status", "" + status.getValue());
        builder.add("keyword", keyword);
        view.add(onUi(commonModel.postData("pg_astork_subscribe", ApiConfig.baseUrl + "stock/subscribeList", builder))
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
                            view.onSearchResult(JSON.parseObject(json.getString("data"), FeSubscribeListResult.class));
                        } else {
                            view.onLoadFailed();
                        }
                    }
                }));
    }

    public void subscribe(int id, FE_SUBSCRIBE_TYPE type) {
        changeSubscription("stock/subscribe", id, type, true);
    }

    public void unsubscribe(int id, FE_SUBSCRIBE_TYPE type) {
        changeSubscription("stock/unsubscribe", id, type, false);
    }

    private void changeSubscription(String path, int id, FE_SUBSCRIBE_TYPE type, final boolean subscribe) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("stock_id", "" + id);
        builder.add("subscribe_type", "" + type.getValue());
        view.add(onUi(commonModel.postData("pg_astork_subscribe", ApiConfig.baseUrl + path, builder))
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
                        if (!JSON.parseObject(s).getBooleanValue("success")) {
                            view.onLoadFailed();
                        } else if (subscribe) {
                            view.onSubscribed();
                        } else {
                            view.onUnsubscribed();
                        }
                    }
                }));
    }
}
