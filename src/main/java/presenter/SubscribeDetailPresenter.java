package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.SubscribeDetailData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

import contract.SubscribeDetailView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import util.ApiConfig;

/** Loads a subscription source with its latest news, and subscribes or unsubscribes it. */
public class SubscribeDetailPresenter extends BasePresenterImpl {

    private SubscribeDetailView view;
    private CommonModel commonModel;
    private String requestTag;

    public SubscribeDetailPresenter(SubscribeDetailView view, String requestTag) {
        super((Context) view);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    private RequestBody sourceBody(int sourceId, int sourceType) {
        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
            object.put("source_type", sourceType);
        } catch (JSONException e) {
        }
        return RequestBody.create(object.toString(), MediaType.parse("application/json"));
    }

    public void loadSubscribeDetail(int sourceId, int sourceType) {
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-subscribe-detail", sourceBody(sourceId, sourceType)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSubscribeDetailResult(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onSubscribeDetailResult(true, JSON.parseObject(json.getString("data"), SubscribeDetailData.class), null);
                        } else {
                            view.onSubscribeDetailResult(false, null, json.getString("message"));
                        }
                    }
                }));
    }

    /** subscribe true follows the source through openNews/followAdd, false through followCancel. */
    public void changeSubscribe(final int code, final boolean subscribe, int sourceId, int sourceType) {
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/" + (subscribe ? "followAdd" : "followCancel"), sourceBody(sourceId, sourceType)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSubscribeResult(code, false, subscribe, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        view.onSubscribeResult(code, json.getBooleanValue("success"), subscribe, json.getString("message"));
                    }
                }));
    }
}
