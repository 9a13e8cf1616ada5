/*
 * Loads one open-news discussion by id and reports it to a DiscussDetailView through
 * onDiscussLoaded. The id is posted as JSON through CommonModel with the constructor's tag, and
 * the reply's data.data_info object is parsed into a DiscussInfo. Network errors, a false
 * "success" and org.json parse errors each reach the view as a failed result with a message.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.DiscussInfo;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

import util.ApiConfig;
import views.DiscussDetailView;

public class OpenNewsPresenter extends BasePresenterImpl {
    private DiscussDetailView view;
    private final CommonModel commonModel;
    private String requestTag;

    /**
     * The base class receives an explicit Context here rather than the view, and CommonModel is
     * built from the inherited mContext after that call.
     */
    public OpenNewsPresenter(Context context, DiscussDetailView view, String requestTag) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    public void loadOpenNewsDetail(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "openNews/getOpenNewsDetail", jsonBody))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDiscussLoaded(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success")) {
                                // The bean sits two levels deep, under data then data_info; if
                                // either is missing, the JSONException path reports failure with
                                // that exception's message.
                                view.onDiscussLoaded(true, JSON.parseObject(res.getJSONObject("data").getJSONObject("data_info").toString(), DiscussInfo.class), null);
                            } else
                                view.onDiscussLoaded(false, null, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.onDiscussLoaded(false, null, e.getMessage());
                        }
                    }
                }));
    }
}
