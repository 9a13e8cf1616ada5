package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.DeviceReportPresenter;
import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;
import views.LocationView;

/**
 * Locates the device (last known position, as DeviceReportPresenter finds it) and asks the server
 * which city a city code belongs to (city/feCheck).
 */
public class LocationPresenter extends BasePresenterImpl {

    private final LocationView view;
    private final CommonModel commonModel;
    private final String requestTag;

    public LocationPresenter(Context context, LocationView view, String requestTag) {
        super(context);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(context);
    }

    /** The view hears only of a found position; without permission or a fix nothing is reported. */
    public void requestLocation() {
        new DeviceReportPresenter(mContext, new LocationReportView(view), requestTag).loadCityLocation(mContext);
    }

    public void requestCity(String code) {
        FormBody.Builder request = new FormBody.Builder();
        if (!TextUtils.isEmpty(code)) {
            request.add("code", code);
        }
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "city/feCheck", request)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onCityLocated(false, null, e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        City city = JSON.parseObject(jsonObject.getJSONObject("data").toString(), City.class);
                        view.onCityLocated(true, city, "");
                    } else {
                        view.onCityLocated(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
