package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;

import contract.SubscribeView;
import okhttp3.FormBody;
import rx.Subscriber;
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
