package a4;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;
import views.LiveNewsDetailView;

/**
 * Loads one live news item for the comment screens that were opened with its id only.
 */
public class LiveNewsDetailPresenter extends BasePresenterImpl {

    private LiveNewsDetailView view;
    private CommonModel model;

    public LiveNewsDetailPresenter(Context context, LiveNewsDetailView view) {
        super(context);
        this.view = view;
        this.model = new CommonModel(mContext);
    }

    public void getLiveNewsDetail(long newsId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", newsId + "");
        view.onPreLoad();
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "fe-event-detail", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onLoadDetail(JSON.parseObject(object.getJSONObject("data").toString(), FeLiveNewsV2.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
