/*
 * Loads the live section's banner, current live data and paged live history, and sends
 * reservations for a live session. Each request goes through the CommonModel to ApiConfig.baseUrl
 * plus an endpoint, tagged with requestTag. Results go to the LiveView as a success flag plus a
 * parsed bean or list, or an error message. Unlike the other requests, the three loads report
 * network errors to the view. Only reserveLive brackets its request with onPreLoad and
 * onLoadCompleted.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.LiveBean;
import com.dalterex.news.common.bean.LiveData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import view.LiveView;
import util.ApiConfig;

import rx.Subscriber;
import rx.functions.Action0;

public class LivePresenter extends BasePresenterImpl {

    private LiveView view;
    private CommonModel model;
    private String requestTag;

    public LivePresenter(String requestTag, LiveView view) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    /**
     * The banner request always sends positionCategory "live" together with the given channelId.
     */
    public void loadCarousel(int channelId) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("positionCategory", "live");
        request.add("channelId", "" + channelId);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "getCarouselList", request)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A network error is reported the same way as a server refusal: false with a null
                // list.
                view.onBannerLoaded(false, null);
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.onBannerLoaded(true, JSON.parseArray(jsonObject.getJSONArray("data").toString(), BannerNews.class));
                    } else {
                        view.onBannerLoaded(false, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public void loadLiveList() {
        FormBody.Builder request = new FormBody.Builder();
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "getLiveList", request)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error text comes from the Throwable and may be null if it carries no
                // message.
                view.onLiveLoaded(false, null, e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.onLiveLoaded(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), LiveData.class), null);
                    } else {
                        view.onLiveLoaded(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public void loadLiveHistory(final int pageNum) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("pageNum", "" + pageNum);
        // The page size is fixed at 10 items.
        request.add("pageSize", "10");
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "getLiveHistoryList", request)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // pageNum is echoed on every outcome so the view knows which page failed or
                // arrived.
                view.onLiveListLoaded(pageNum, false, null, e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.onLiveListLoaded(pageNum, true, JSON.parseArray(jsonObject.getJSONArray("data").toString(), LiveBean.class), null);
                    } else {
                        view.onLiveListLoaded(pageNum, false, null, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * bean and position are not sent; they are passed back with the result so the view can update
     * the reserved item.
     */
    public void reserveLive(final LiveBean bean, int liveId, final int position) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("live_id", "" + liveId);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "liveReserve", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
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
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // On success the int "code" inside "data" is forwarded; a refusal forwards
                        // 0 with the server message.
                        view.onReserveResult(true, jsonObject.getJSONObject("data").getInt("code"), null, position, bean);
                    } else {
                        view.onReserveResult(false, 0, jsonObject.getString("message"), position, bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
