package presenter;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CityPlate;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PlateNewsModule;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import app.upload.UserManager;
import contract.PlateNewsView;
import util.ApiConfig;
import util.ChannelUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Presenter for a channel listed by plate (the car channel): its plates, the news of a plate and
 * sub plate page by page, the carousel banners, position ads and fire-and-forget reports. Every
 * request is tagged with requestTag and registered through view.add.
 */
public class PlateNewsPresenter extends BasePresenterImpl {

    private PlateNewsView view;
    private final CommonModel model;
    private String requestTag;

    public PlateNewsPresenter(PlateNewsView view, String requestTag) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    //加载板块
    public void loadPlates() {
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "car/getPlateList", new FormBody.Builder()))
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
                        view.onLoadCompleted();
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

    //加载板块新闻, "全部" is sent as an empty string and a null subPlate is left out
    public void loadPlateNews(int page, String plate, String subPlate, final boolean refresh) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("plate", plate.equals("全部") ? "" : plate);
        if (subPlate != null) {
            builder.add("subPlate", subPlate.equals("全部") ? "" : subPlate);
        }
        builder.add("pageNum", page + "");
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "car/getPlateNewsList", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onPlateNewsLoaded(refresh, false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onPlateNewsLoaded(refresh, true, JSON.parseArray(object.getJSONArray("data").toString(), PlateNewsModule.class), null);
                            } else {
                                view.onPlateNewsLoaded(refresh, false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //加载Banner位
    public void loadBanners(int channelId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("positionCategory", "news");
        builder.add("channelId", channelId + "");
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "getCarouselList", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onBannersFailed();
            }

            @Override
            public void onNext(String o) {
                try {
                    JSONObject res = new JSONObject(o);
                    if (res.getBoolean("success")) {
                        view.onBannersLoaded(JSON.parseArray(res.getJSONArray("data").toString(), BannerNews.class));
                    } else {
                        view.onBannersFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    //获取广告位, the slot comes back with the result
    public void loadAd(final String position) {
        JSONObject jo = new JSONObject();
        Login loginBean = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            jo.put("user_id", loginBean.getUser_id());
            jo.put("user_token", loginBean.getUserToken());
            jo.put("access_token", accessToken == null ? "" : accessToken);
            jo.put("app_channel", channel == null ? "" : channel);
            jo.put("app_plantform", "android");
            jo.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jo.toString());
        view.add(onUi(model.postData(requestTag, ApiConfig.altBaseUrl + "general-app-get-positionactivity", body))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String o) {
                        try {
                            JSONObject res = new JSONObject(o);
                            if (res.getBoolean("success")) {
                                view.onAdLoaded(position, JSON.parseObject(res.getJSONObject("data").toString(), ADData.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //上报广告曝光/点击地址
    public void reportUrl(String url) {
        view.add(onUi(model.getRequest(requestTag, url)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String o) {
            }
        }));
    }

    //上报视频广告异常
    public void reportVideoError(int advId, String videoUrl, String errMsg) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("adv_id", advId + "");
        builder.add("video_url", videoUrl);
        builder.add("content", errMsg);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "videoAdvException", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String o) {
                    }
                }));
    }
}
