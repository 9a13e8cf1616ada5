/*
 * Loads the city news screen: top banners, a paged article feed, the city's plates, per-plate news
 * lists and the weather. Each method posts a form through CommonModel to an ApiConfig.baseUrl
 * endpoint, parses the reply with org.json, maps the data array with fastjson and reports to
 * CityNewsView, handing the subscription to view.add. The string given to the constructor is kept
 * in cityCode and passed as the first argument of every postData call. Only the banner and article
 * loads call onPreLoad and turn request errors into onLoadFailure; the other loads report nothing
 * when the request errors.
 */
package app.presenter;

import com.dalterex.news.app.view.CityNewsView;
import com.dalterex.news.common.bean.CityPlate;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.PlateNewsModule;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class CityNewsPresenter extends BasePresenterImpl {

    private CityNewsView view;
    private final CommonModel model;
    /**
     * Set from the constructor's userToken. It is used only as postData's first argument, never as
     * a form field.
     */
    private String cityCode;

    public CityNewsPresenter(CityNewsView view, String userToken) {
        // The view itself goes to the superclass, and mContext is read after this call to build
        // the model.
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        cityCode = userToken;
    }

    //加载顶部广告
    public void loadCityAdvertisement(int type) {
        FormBody.Builder builder = new FormBody.Builder();
        // The int type argument is sent as the city field. The limit is fixed at five items.
        builder.add("city", type + "");
        builder.add("limit", "5");
        view.add(onUi(
                model.postData(cityCode, ApiConfig.baseUrl + "city/feAdv", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error reaches the view as onLoadFailure(null). A parse error
                        // only prints its stack trace.
                        view.onLoadFailure(null);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onBannerNewsLoaded(true, JSON.parseArray(object.getJSONArray("data").toString(), News.class), null);
                            } else {
                                view.onBannerNewsLoaded(false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //加载城市文章
    public void loadCityArticles(final boolean isLoad, int city, int page, final long time) {
        // Asks for ten items per page. The caller's time is sent as a field, and the reply's own
        // time field is handed back to the view along with isLoad, which this method only echoes.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city", city + "");
        builder.add("page", page + "");
        builder.add("limit", "10");
        builder.add("time", time + "");
        view.add(onUi(
                model.postData(cityCode, ApiConfig.baseUrl + "city/feArticles", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailure(null);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onNewsLoaded(isLoad, true, JSON.parseArray(object.getJSONArray("data").toString(), News.class), null, object.getLong("time"));
                            } else {
                                // The failure branch still reads time. A failed reply without it
                                // throws JSONException, and the view gets no callback.
                                view.onNewsLoaded(isLoad, false, null, object.getString("message"), object.getLong("time"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //加载城市新闻板块
    public void loadCityPlate(String code) {
        FormBody.Builder builder = new FormBody.Builder();
        // The code argument becomes the form's cityCode field, which is separate from the cityCode
        // field passed as postData's first argument.
        builder.add("cityCode", code);
        view.add(onUi(
                model.postData(cityCode, ApiConfig.baseUrl + "city/feGetCityPlate", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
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
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onPlatesLoaded(true, JSON.parseArray(object.getJSONArray("data").toString(), CityPlate.class), null);
                            } else {
                                view.onPlatesLoaded(false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    //加载城市新闻对应的板块新闻列表
    public void loadCityNewsList(String cityCode, int page, final String plate, final String subPlate, final boolean loadMore) {
        // The cityCode parameter shadows the field, which is why this.cityCode is used for
        // postData below.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("cityCode", cityCode);
        // A plate of 全部 is sent as an empty string. plate must be non-null because equals is
        // called on it.
        builder.add("plate", plate.equals("全部") ? "" : plate);
        // subPlate is optional: null leaves the field out, 全部 sends it empty, and any other value
        // goes as it is.
        if (subPlate != null) {
            builder.add("subPlate", subPlate.equals("全部") ? "" : subPlate);
        }
        builder.add("pageNum", page + "");
        // There is no doOnSubscribe here, so no progress call is made. loadMore is echoed to
        // onPlateNewsLoaded with the parsed PlateNewsModule list.
        view.add(onUi(
                model.postData(this.cityCode, ApiConfig.baseUrl + "city/feGetCityNewsList", builder))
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
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onPlateNewsLoaded(loadMore, true, JSON.parseArray(object.getJSONArray("data").toString(), PlateNewsModule.class), null);
                            } else {
                                view.onPlateNewsLoaded(loadMore, false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void loadWeather(String city) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city", city);
        view.add(onUi(
                model.postData(cityCode, ApiConfig.baseUrl + "fe-get-weather", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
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
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // On success the view gets code_text and temperature. On failure
                                // the server message goes in the second slot and the third is
                                // null, so the second argument's meaning depends on the first.
                                view.onWeatherLoaded(true,jsonObject.getString("code_text"),jsonObject.getString("temperature"));
                            } else {
                                view.onWeatherLoaded(false,object.getString("message"),null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

}
