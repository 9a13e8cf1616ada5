/*
 * Handles follow and unfollow, paged search, discussion comment lists and blacklist removal for
 * views.NewsInteractionView. Each method builds a form or JSON body and posts it with the
 * presenter's tag through CommonModel. It passes the stream through onUi and registers the
 * subscription with view.add, then turns the success, message and data envelope into a view
 * callback. setFollow and cancelBlacklist bracket their request with onPreLoad and
 * onLoadCompleted; searchMore and loadDiscussComments report no load state.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.bean.DiscussCommentData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.alibaba.fastjson.JSON;

import util.ApiConfig;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class NewsInteractionPresenter extends BasePresenterImpl {
    private views.NewsInteractionView view;
    private CommonModel model;
    private String tag;

    /**
     * The base class gets an explicit Context here, so unlike the view-only presenters, the view
     * need not be a Context.
     */
    public NewsInteractionPresenter(Context context, views.NewsInteractionView view, String tag) {
        super(context);
        this.view = view;
        model = new CommonModel(mContext);
        this.tag = tag;
    }



    /**
     * flag picks the endpoint, followAdd when true and followCancel when false. It is echoed back
     * with position so the view knows which action and row the result belongs to.
     */
    public void setFollow(final int position, final boolean flag, int source_id, int source_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", source_id);
            jsonObject.put("source_type", source_type);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        // The endpoint name is appended to openNews/, so both paths share one prefix under
        // baseUrl.
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "openNews/" + (flag ? "followAdd" : "followCancel"), body)).doOnSubscribe(new Action0() {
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
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        // Success carries a null message; only failure passes the server text.
                        view.onFollowResult(position, true,flag, null);
                    } else {
                        view.onFollowResult(position, false, flag,json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Generic over the item class: the data array is parsed into a List of clazz, so one method
     * serves several result types. This call uses apiUrl, not baseUrl.
     */
    public <T> void searchMore(String content, String type, final int pageNum, final Class<T> clazz) {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("keyword", content);
            paramObject.put("type", type);
            paramObject.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramObject.toString());
        view.add(onUi(model.postData(tag, ApiConfig.apiUrl + "feGetSearchMoreNew", body)).subscribe(new Subscriber<String>() {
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
                        List<T> homeBeanList = JSON.parseArray(json.getJSONArray("data").toString(), clazz);
                        // Pages 0 and 1 both count as the first page and go to onDataLoaded. Any
                        // later page, such as pageNum 3, is handed to onDataEmpty, still with the
                        // parsed list, which may be non-empty.
                        if (pageNum==1||pageNum==0) {
                            view.onDataLoaded(homeBeanList);
                        } else {
                            view.onDataEmpty(homeBeanList);
                        }
                    } else {
                        // A server failure goes to onNetworkError, while transport errors above
                        // are not reported at all.
                        view.onNetworkError(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Loads discussion comments by time: lastTime is the cursor and direction is sent alongside it
     * as direction_id. All three values go as form strings.
     */
    public void loadDiscussComments(int id, long lastTime, int direction) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("discuss_id", id + "");
        builder.add("direction_id", direction + "");
        builder.add("last_time", lastTime + "");
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "discuss-comment-list", builder)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<String>() {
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
                        DiscussCommentData discussCommentData = JSON.parseObject(json.getJSONObject("data").toString(), DiscussCommentData.class);
                        view.onCommentsLoaded(true, discussCommentData, null);
                    } else {
                        view.onCommentsLoaded(false, null, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }));
    }

    /**
     * Sends operate_type cancel for the given source. On success the view gets blacklist_status
     * from data; on failure it gets -1 in its place, with the server message.
     */
    public void cancelBlacklist(final int position, int source_id, int source_type) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("source_id", source_id);
                jsonObject.put("source_type", source_type);
                jsonObject.put("operate_type", "cancel");
            } catch (JSONException e) {
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "blacklistOperate", body)).doOnSubscribe(new Action0() {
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
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            JSONObject followDataObj = json.getJSONObject("data");
                            // getInt throws if data lacks blacklist_status, and then no
                            // onPageResult fires.
                            int blacklistState = followDataObj.getInt("blacklist_status");
                            view.onPageResult(position, true, blacklistState, null);
                        } else {
                            view.onPageResult(position, false, -1, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
