/*
 * Serves the search screen: a hot-search list and a city check go through the JSON CommonModel,
 * and hot-search words come through a SearchModel. Both models are built from the inherited
 * context, and results are reported to the SearchView. The JSON requests use the "success", "data"
 * and "message" convention, with data mapped by fastjson. The hot-word request is handled by
 * ObserverImpl, and its result is judged by the status of the returned thrift result object.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.SearchModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWordListResult;

import java.util.List;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import view.SearchView;
import util.ApiConfig;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * 功能：搜索
 */
public class SearchPresenter extends BasePresenterImpl {
    /**
     * Used only by loadHotSearchWords; every other request goes through commonModel.
     */
    private SearchModel searchModel;
    private CommonModel commonModel;
    private SearchView view;
    private String requestTag;

    public SearchPresenter(Context context, SearchView view, String requestTag) {
        super(context);
        this.view = view;
        searchModel = new SearchModel(mContext);
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    public void loadHotSearch() {
        FormBody.Builder request = new FormBody.Builder();
        // Posts an empty form. Success passes the mapped HotSearch list with an empty message, and
        // a refusal passes null and the server message.
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-get-hotsearch-list", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        List<HotSearch> list = JSON.parseArray(jsonObject.getJSONArray("data").toString(), HotSearch.class);
                        view.onHotSearchResult(true, list, "");
                    } else {
                        view.onHotSearchResult(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Opens the view's loading state on subscribe and leaves the rest of the subscription handling
     * to ObserverImpl.
     */
    public void loadHotSearchWords() {
        view.add(onUi(searchModel.fetchHotSearchWords()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new ObserverImpl(view) {
            @Override
            public void onNext(BaseHttpData data) {
                // The base onNext runs first. The payload is then cast to
                // FeHotSearchWordListResult, so any other baseData type throws ClassCastException
                // here.
                super.onNext(data);
                if (isSuccess(((FeHotSearchWordListResult) data.baseData).getStatus())) {
                    // On success the whole BaseHttpData wrapper is passed on, not just the
                    // unwrapped result.
                    view.onHttpResult(true, data);
                } else {
                    view.onHttpResult(false, null);
                }
            }
        }));
    }

    public void checkCity(String code) {
        FormBody.Builder request = new FormBody.Builder();
        // TextUtils.isEmpty is true for null and for "", so in both cases the request goes out
        // with no "code" field.
        if(!TextUtils.isEmpty(code)){
            request.add("code", code + "");
        }
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "city/feCheck", request)).subscribe(new Subscriber<String>() {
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
                        City city = JSON.parseObject(jsonObject.getJSONObject("data").toString(), City.class);
                        // Success passes the mapped City with an empty message; network errors
                        // produce no callback.
                        view.onCityResult(true, city, "");
                    } else {
                        view.onCityResult(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
