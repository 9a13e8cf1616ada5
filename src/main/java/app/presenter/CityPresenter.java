/*
 * Fetches the list of news cities and hands it to a CityView. loadCities posts to the city
 * endpoint with the stored token and moves delivery to the UI thread through onUi. It registers
 * the subscription with the view through view.add. The view gets onPreLoad when the request
 * subscribes, and onLoadCompleted on both completion and error. When the response's success flag
 * is true, its data array is parsed into City objects; when it is false, the server message is
 * forwarded instead.
 */
package app.presenter;

import com.dalterex.news.app.view.CityView;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class CityPresenter extends BasePresenterImpl {

    private CityView view;
    private final CommonModel model;
    private String token;

    public CityPresenter(CityView mView, String token) {
        super(mView);
        this.view = mView;
        model = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * 功能描述 资讯城市
     */
    public void loadCities() {
        // No form fields are added, so the endpoint receives an empty form plus the token given to
        // postData.
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "city/feCity", builder))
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
                    // A network error only ends the loading state; onLoadCitiesResult is not
                    // called, so the view sees neither a list nor a message.
                    view.onLoadCompleted();
                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        // getBoolean throws JSONException when success is missing or is not a
                        // boolean. That exception, like an unparsable body, is only printed, so
                        // the view gets no result callback for such a response.
                        if (json.getBoolean("success")) {
                            List<City> lists = JSON.parseArray(json.getJSONArray("data").toString(), City.class);
                            // onLoadCitiesResult takes a success flag plus either the list or a message.
                            // The unused argument is passed as null.
                            view.onLoadCitiesResult(true, lists, null);
                        } else {
                            view.onLoadCitiesResult(false, null, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
