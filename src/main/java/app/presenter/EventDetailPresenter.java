package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;
import z3.EventDetailView;

/**
 * Presenter for one flash event's detail (FlashNewsCommentActivity).
 */
public class EventDetailPresenter extends BasePresenterImpl {

    private EventDetailView view;
    private CommonModel model;
    private String token;

    public EventDetailPresenter(EventDetailView view, String token) {
        super((Context) view);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token = token;
    }

    public void loadEventDetail(String id) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("id", "" + id);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-event-detail", formBody))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                view.onFlashDataLoaded(JSON.parseObject(jsonObject.getJSONObject("data").toString(), FlashData.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
