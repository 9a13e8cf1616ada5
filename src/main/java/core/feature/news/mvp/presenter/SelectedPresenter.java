package core.feature.news.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.Importance;
import com.dalterex.news.common.bean.SelectData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.RecommentModel;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.feature.news.mvp.view.SelectedView;
import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;
import util.ApiConfig;

/**
 * 精选 list (ChoicenessFragment): the first selected page, the pages after it, the carousel, the
 * channel's flash news, the base config and the two ad positions.
 */
public class SelectedPresenter extends BasePresenterImpl {

    private SelectedView view;
    private String tag;
    private CommonModel commonModel;
    private RecommentModel recommendModel;
    /** Index of the page loadSelected last delivered; the view shows it at the top, so later loads leave it out. */
    private Long firstIndex;

    public SelectedPresenter(SelectedView view, String tag) {
        super(view);
        this.view = view;
        this.tag = tag;
        this.commonModel = new CommonModel(mContext);
        this.recommendModel = new RecommentModel(mContext);
    }

    public void loadChannelNews(int channelId) {
        view.add(onUi(recommendModel.fetchLiveNewsList(Collections.singletonList(channelId), FE_FETCH_TYPE.NEW, 0L,
                Importance.getImportanceValue())).subscribe(new Subscriber<FeLiveNewsListResultV2>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(FeLiveNewsListResultV2 result) {
                if (isSuccess(result.getStatus())) {
                    view.onFlashNewsLoaded(result.live_news_list);
                } else {
                    view.onStatusLoaded(result.getStatus());
                }
            }
        }));
    }

    /** The newest page; the view shows it at the top. */
    public void loadSelected() {
        loadPages(new ArrayList<Long>(), 1, true);
    }

    /** Up to three pages the view does not hold yet (the indexes it holds and the top page are sent along). */
    public void loadMoreSelected(ArrayList<Long> indexes) {
        List<Long> held = new ArrayList<>(indexes);
        if (firstIndex != null) {
            held.add(firstIndex);
        }
        loadPages(held, 3, false);
    }

    private void loadPages(List<Long> indexes, int limit, final boolean first) {
        FormBody.Builder params = new FormBody.Builder();
        StringBuilder held = new StringBuilder();
        for (Long index : indexes) {
            held.append(held.length() == 0 ? "" : ",").append(index);
        }
        params.add("indexes", held.toString());
        params.add("limit", "" + limit);
        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "fe-get-selected-list", params))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        deliver(first, false, null, null);
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success")) {
                                JSONObject data = json.getJSONObject("data");
                                List<SelectData> pages = JSON.parseArray(data.getJSONArray("list").toString(), SelectData.class);
                                if (first && !pages.isEmpty()) {
                                    firstIndex = pages.get(0).getIndex();
                                }
                                deliver(first, true, pages, data.optString("start_time"));
                            } else {
                                deliver(first, false, null, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void deliver(boolean first, boolean success, List<SelectData> pages, String startTime) {
        if (first) {
            view.onSelectedLoaded(success, pages, startTime);
        } else {
            view.onMoreSelectedLoaded(success, pages, startTime);
        }
    }

    public void loadBanners() {
        FormBody.Builder params = new FormBody.Builder();
        params.add("positionCategory", "selected");
        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "getCarouselList", params))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onBannersLoaded(false, null);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success")) {
                                view.onBannersLoaded(true, JSON.parseArray(json.getJSONArray("data").toString(), BannerNews.class));
                            } else {
                                view.onBannersLoaded(false, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void loadConfig() {
        FormBody.Builder params = new FormBody.Builder();
        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrl + "base-config", params))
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
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success")) {
                                view.onConfigLoaded(true, JSON.parseObject(json.getJSONObject("data").toString(), AllConfig.class), null);
                            } else {
                                view.onConfigLoaded(false, null, json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** position is "selected_carousel" (ads mixed into the carousel) or "selected_full" (full pages). */
    public void loadAds(final String position) {
        FormBody.Builder params = new FormBody.Builder();
        params.add("position", position);
        view.add(onUi(commonModel.postData(tag, ApiConfig.baseUrlAlt + "general-app-get-positionactivity", params))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAdsLoaded(position, false, null);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getBoolean("success")) {
                                ADData data = JSON.parseObject(json.getJSONObject("data").toString(), ADData.class);
                                view.onAdsLoaded(position, true, data.getShow());
                            } else {
                                view.onAdsLoaded(position, false, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
