package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeQuotesResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;

import java.util.ArrayList;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;
import views.SelfSelectStockView;

/** The user's self-selected stocks: the subscribed list, their quotes, and adding or removing one. */
public class SelfSelectStockPresenter extends BasePresenterImpl {

    private SelfSelectStockView view;
    private CommonModel commonModel;

    public SelfSelectStockPresenter(Context context, SelfSelectStockView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    public void fetchSubscribeList(FE_SUBSCRIBE_TYPE type, FE_SUBSCRIBE_STATUS status, String keyword) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("subscribe_type", "" + type.getValue());
        builder.add("subscribe_status", "" + status.getValue());
        builder.add("keyword", keyword);
        view.add(onUi(commonModel.postData("pg_self_stock", ApiConfig.baseUrl + "stock/subscribeList", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onSubscribeListLoaded(JSON.parseObject(json.getString("data"), FeSubscribeListResult.class));
                        } else {
                            view.onRequestFailed();
                        }
                    }
                }));
    }

    public void fetchQuotes(ArrayList<String> codes) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("codes", TextUtils.join(",", codes));
        view.add(onUi(commonModel.postData("pg_self_stock", ApiConfig.baseUrl + "stock/quotes", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onQuotesLoaded(JSON.parseObject(json.getString("data"), FeQuotesResult.class));
                        } else {
                            view.onRequestFailed();
                        }
                    }
                }));
    }

    public void subscribeStock(int stockId) {
        changeSubscription("stock/subscribe", stockId);
    }

    public void unsubscribeStock(int stockId) {
        changeSubscription("stock/unsubscribe", stockId);
    }

    private void changeSubscription(String path, int stockId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("stock_id", "" + stockId);
        builder.add("subscribe_type", "" + FE_SUBSCRIBE_TYPE.STORK.getValue());
        view.add(onUi(commonModel.postData("pg_self_stock", ApiConfig.baseUrl + path, builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        if (!JSON.parseObject(s).getBooleanValue("success")) {
                            view.onRequestFailed();
                        }
                    }
                }));
    }
}
