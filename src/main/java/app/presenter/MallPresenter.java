/*
 * Feeds a CaibiMallView with two lists: mall banners and exchange records. Both methods post a
 * form with the stored token, deliver on the UI thread through onUi and register the subscription
 * with view.add. loadBanners is silent on subscribe, completion and network error, and reacts only
 * to a parsed response. loadList shows a loading state for non-refresh loads and calls
 * onLoadCompleted at the end. It reports both network errors and server rejections through
 * showListError.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.app.view.CaibiMallView;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.MallBanner;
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

public class MallPresenter extends BasePresenterImpl {

    private CaibiMallView view;
    private CommonModel model;
    private String token;

    /**
     * The Context is passed separately from the view, so the view does not itself need to be a
     * Context.
     */
    public MallPresenter(Context mContext, CaibiMallView view, String token) {
        super(mContext);
        this.view = view;
        model = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * 功能描述 兑换商城轮播
     */
    public void loadBanners() {
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-mall-banner", builder))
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
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            List<MallBanner> lists = JSON.parseArray(json.getJSONArray("data").toString(), MallBanner.class);
                            view.showBanners(lists);
                        } else {
                            view.showBannerError(json.getString("message"));
                        }
                    } catch (JSONException e) {

                    }
                }
            }));
    }

    /**
     * 功能描述 兑换记录
     */
    public void loadList(final int pageNum, final boolean refresh) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page_num", pageNum + "");
        // goods_type is sent empty, and records are ordered by create_time descending, at most
        // eight per page, newest first.
        builder.add("goods_type", "");
        builder.add("order_type", "create_time");
        builder.add("order_direction", "desc");
        builder.add("limit", "" + 8);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-mall-list", builder))
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    if (!refresh) {
                        view.onPreLoad();
                    }
                }
            })
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    // The view is told the load finished on normal completion and also on error.
                    view.onLoadCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    view.onLoadCompleted();
                    // Throwable.getMessage() can be null, so showListError may receive null on
                    // this path.
                    view.showListError(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            List<ExchangeRecord> lists = JSON.parseArray(json.getJSONArray("data").toString(), ExchangeRecord.class);
                            view.showList(lists);
                        } else {
                            // A server rejection uses the same callback as a network failure; only
                            // the message tells them apart.
                            view.showListError(json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
