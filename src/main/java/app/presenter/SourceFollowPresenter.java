/*
 * Follows or unfollows an information source, removes a source from the blacklist, and runs
 * keyword searches, all posted through CommonModel. The follow and blacklist calls send JSON
 * bodies, echo the list position back to the view, and show a loading state for the request. The
 * search posts a form under secondaryBaseUrl and reports its parsed result without a loading
 * state.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.Search;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.view.NewsFollowView;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class SourceFollowPresenter extends BasePresenterImpl {


    private NewsFollowView view;
    private CommonModel commonModel;
    private String requestTag;

    /**
     * Unlike the other presenters, the CommonModel is built from the inherited mContext rather
     * than the context argument.
     */
    public SourceFollowPresenter(Context context, NewsFollowView view, String requestTag) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    /**
     *关注/取消关注 资讯源
     * */
    public void followSource(final int position, final boolean follow, int  sourceId, int type) {

        // A JSONException here is ignored silently, and the request is still sent with whatever
        // keys were set.
        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
            object.put("source_type", type);

        } catch (JSONException e) {
        }
        String raw = object.toString();
        // This uses the create(String, MediaType) argument order, and the media type carries no
        // charset.
        RequestBody requestBody = RequestBody.create(raw, MediaType.parse("application/json"));

        // follow true posts to "openNews/followAdd" and false to "openNews/followCancel".
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/" + (follow ? "followAdd" : "followCancel"), requestBody);
        view.add(onUi(call).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // onPreLoad is called here, and the subscriber calls onLoadCompleted on completion
                // or error, as cancelBlacklist does.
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
                        // position and follow are echoed so the view can update the right row for
                        // the right action; the message is null on success.
                        view.onSubscribeResult(position, true, follow, null);
                    } else {
                        view.onSubscribeResult(position, false, follow, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    public void cancelBlacklist(final int position, int sourceId, int type) {

        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
            object.put("source_type", type);
            // operate_type is always "cancel", so this method only ever removes a source from the
            // blacklist.
            object.put("operate_type", "cancel");
        } catch (JSONException e) {
        }
        String raw = object.toString();
        RequestBody requestBody = RequestBody.create(raw, MediaType.parse("application/json"));

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "blacklistOperate", requestBody);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
                        JSONObject feData = jsonObject.getJSONObject("data");
                        // The new status comes from data.blacklist_status; a missing field throws
                        // and no callback fires.
                        view.onUnsubscribeResult(position, true, feData.getInt("blacklist_status"), null);
                    } else {
                        // A rejected request reports -1 in place of a status.
                        view.onUnsubscribeResult(position, false, -1, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    /**
     * 搜索
     * */
    public void searchNews(String query) {

        FormBody.Builder paramBuilder = new FormBody.Builder();
        // The query is sent as given, without trimming or an empty check.
        paramBuilder.add("keyword", query);

        // The search goes to secondaryBaseUrl without onPreLoad, so the loading state is not
        // touched.
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.secondaryBaseUrl + "feGetSearchNew", paramBuilder);
        view.add(onUi(call).subscribe(new Subscriber<String>() {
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
                        JSONObject feData = jsonObject.getJSONObject("data");
                        Search data = JSON.parseObject(feData.toString(), Search.class);
                        // Success passes an empty message; failure passes a null Search.
                        view.onSearchResult(true, data, "");
                    } else {
                        view.onSearchResult(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
