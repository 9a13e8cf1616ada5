/*
 * Sends feed actions to the server and reports each outcome to views.CommentActionView: praising
 * news, comments and objects, posting, replying to and deleting comments, counting shares, and
 * loading the home feed and a single comment's detail. Each method builds either a form body or a
 * JSON body and posts it through the shared CommonModel with this presenter's tag. It passes the
 * stream through onUi and registers the subscription with view.add. Replies are read as a JSON
 * envelope with success, message and data keys. Methods do not depend on one another, and no state
 * changes between calls.
 */
package app.presenter;

import android.os.Build;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.alibaba.fastjson.JSON;

import util.ApiConfig;
import share.ShareConstants;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class CommentActionPresenter extends BasePresenterImpl {
    private views.CommentActionView view;

    private CommonModel model;
    /**
     * Passed as the first argument of every postData call in this class, so all of this
     * presenter's requests share one tag.
     */
    private String tag;

    /**
     * The model is built from the inherited mContext, not from the view itself.
     */
    public CommentActionPresenter(views.CommentActionView view, String tag) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.tag = tag;
    }

    /**
     * Form-posts a praise or unpraise for a news item. The operator is sent as is_praise and is
     * echoed back with position so the view can update the matching row. The 2 passed to
     * onPraiseResult marks the news case, against 0 for comments and 1 for objects.
     */
    public void praiseNews(final int operator, final int objectId, final int position) {
        FormBody.Builder builder = new FormBody.Builder();
        // Ids and operator are sent as decimal strings, and obj_type is fixed to news.
        builder.add("obj_id", objectId + "");
        builder.add("obj_type", "news");
        builder.add("is_praise", operator + "");
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "praise", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            // Transport errors are not forwarded, so a failed request produces no onPraiseResult
            // at all.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject result = new JSONObject(s);
                    if (result.getBoolean("success")) {
                        // On success the data object is required: if it is absent, getJSONObject
                        // throws, the catch below only logs, and no callback fires.
                        AddScoreBean addScoreBean = JSON.parseObject(result.getJSONObject("data").toString(), AddScoreBean.class);
                        view.onPraiseResult(true, 2, position, operator, addScoreBean, result.getString("message"));
                    } else {
                        view.onPraiseResult(false, 2, position, operator, null, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }


    /**
     * Like praiseNews, but it also sends the device SDK level, and the data object in the reply is
     * optional.
     */
    public void praiseComment(final int operator, int commentId, final int position) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(operator));
        // Build.VERSION.SDK is the API level as a string, such as "30".
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-praise", builder)).doOnSubscribe(new Action0() {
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
                        // Without data the success is still reported, with a null score bean, so a
                        // reply holding only success and message counts as praised.
                        if (json.has("data")) {
                            AddScoreBean addScoreBean = JSON.parseObject(json.getJSONObject("data").toString(), AddScoreBean.class);
                            view.onPraiseResult(true, 0, position, operator, addScoreBean, json.getString("message"));
                        } else {
                            view.onPraiseResult(true, 0, position, operator, null, json.getString("message"));
                        }
                    } else {
                        view.onPraiseResult(false, 0, position, operator, null, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Same praise flow for a generic object, sent as a JSON body. The object type comes from
     * ShareConstants.objectType instead of a parameter.
     */
    public void praiseObject(final int operate, int objectId, final int position) {

        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("object_type", ShareConstants.objectType);
            paramObject.put("object_id", objectId);
            paramObject.put("is_praise", operate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is posted with an explicit UTF-8 content type; the form-based methods rely on
        // OkHttp's form encoding instead.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramObject.toString());

        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-object-praise", body)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String objectPraiseSingleResult) {
                try {
                    JSONObject result = new JSONObject(objectPraiseSingleResult);
                    if (result.getBoolean("success")) {
                        AddScoreBean addScoreBean = JSON.parseObject(result.getJSONObject("data").toString(), AddScoreBean.class);
                        // The 1 identifies the object case in onPraiseResult.
                        view.onPraiseResult(true, 1, position, operate, addScoreBean, result.getString("message"));
                    } else {
                        view.onPraiseResult(false, 1, position, operate, null, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Posts a comment with obj_type fixed at 2. onPreLoad runs when the request is subscribed, and
     * onLoadCompleted runs on both completion and error, so every started load is closed on the
     * view.
     */
    public void sendObjectComment(int objectId, String content) {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("obj_type", 2);
            paramObject.put("obj_id", objectId);
            paramObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramObject.toString());
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-send-object-comment", body)).doOnSubscribe(new Action0() {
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
            public void onNext(String addCommentObjectResult) {
                try {
                    JSONObject result = new JSONObject(addCommentObjectResult);
                    if (result.getBoolean("success")) {
                        // Success passes the parsed SubmitComment with a null message; failure
                        // passes a null bean with the server message.
                        view.onCommentSubmitted(true, JSON.parseObject(result.getJSONObject("data").toString(), SubmitComment.class), null);
                    } else {
                        view.onCommentSubmitted(false, null, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }));
    }

    /**
     * Position is only echoed back to onDeleteResult; the server receives just the comment id.
     */
    public void deleteComment(final int position, int commentid) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentid));
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "delete-fe-comment", builder)).doOnSubscribe(new Action0() {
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
                    // A reply with success false reports a failed delete. A reply without the
                    // success key throws, is only logged, and reports nothing.
                    if (json.getBoolean("success")) {
                        view.onDeleteResult(true, position);
                    } else {
                        view.onDeleteResult(false, position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Loads one page of feed items, with sortId as the paging cursor: 0 asks for a fresh first
     * page and any other value continues after an earlier page. For example, sortId 0 ends in
     * onRefreshed, while sortId 8812 ends in onMoreLoaded.
     */
    public void loadHomeNews(final long sortId, int source_id, int source_type, String search_type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", source_id);
            jsonObject.put("source_type", source_type);
            jsonObject.put("search_type", search_type);
            jsonObject.put("sort_id", sortId);
            // The page size is fixed at 10; callers cannot choose another size.
            jsonObject.put("page_size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "openNews/home", body)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The flag sortId == 0 tells the view whether the refresh or the load-more attempt
                // failed. e.getMessage() may be null.
                view.onHomeNewsFailed(sortId == 0, e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        // Here data must be an array; fastjson maps each element to a DynamicBean.
                        List<DynamicBean> homeBeanList = JSON.parseArray(json.getJSONArray("data").toString(), DynamicBean.class);
                        if (sortId == 0) {
                            view.onRefreshed(homeBeanList);
                        } else {
                            view.onMoreLoaded(homeBeanList);
                        }
                    } else {
                        view.onHomeNewsFailed(sortId == 0, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Re-fetches one comment as a DynamicBean so the view can replace the item at position. On a
     * failed reply the bean is null, which lets the view tell the two cases apart.
     */
    public void loadCommentDetail(int comment_id, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        // The request carries only comment_id; position stays in the closure for the callback.
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "getCommentDetail", body)).doOnSubscribe(new Action0() {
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
                // A malformed reply is dropped here without even a stack trace, and the view is
                // not called.
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        DynamicBean dynamicBean = JSON.parseObject(json.getJSONObject("data").toString(), DynamicBean.class);

                        view.onDynamicUpdated(dynamicBean, position);
                    } else {
                        view.onDynamicUpdated(null, position);
                    }
                } catch (JSONException e) {

                }

            }
        }));
    }

    /**
     * Form-posts reply text against a comment id. The returned data is parsed as a
     * CaiYouCommentListBean and passed with position; on failure the bean is null and the server
     * message is passed instead.
     */
    public void replyComment(int commentId, String msg, final int position) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", android.os.Build.VERSION.SDK);
        builder.add("content", msg);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-comment-reply", builder)).doOnSubscribe(new Action0() {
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
                        CaiYouCommentListBean caiYouCommentListBeens = JSON.parseObject(json.getJSONObject("data").toString(), CaiYouCommentListBean.class);
                        view.onCommentResult(true, position, caiYouCommentListBeens, null);
                    } else {
                        view.onCommentResult(false, position, null, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Reports a share of a comment. The response is ignored: all three subscriber callbacks are
     * empty and the view hears nothing back.
     */
    public void countShare(int comment_id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(comment_id));
        builder.add("sys_versioncode", android.os.Build.VERSION.SDK);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-share-count", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
            }
        }));
    }
}
