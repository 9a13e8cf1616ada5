/*
 * Sends the reader's comment and news actions to the server and reports each outcome through the
 * CommentCallback given at construction. Each public method builds a body, either an OkHttp form
 * or a JSON object sent as application/json, and posts it through CommonModel with the stored
 * token to ApiConfig.baseUrl plus an endpoint name. The call is wrapped in onUi and the
 * subscription is passed to view.add. Replies are read as a JSON envelope: the boolean "success"
 * picks the callback, "message" carries text, and fastjson maps "data" to a bean where one is
 * needed. The methods share only the model, view and token and need no call order.
 */
package app.presenter;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import util.ApiConfig;
import share.ShareConstants;
import contract.CommentCallback;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Takes the mContext field read in the constructor and the onUi wrapper applied to every request
 * from BasePresenterImpl.
 */
public class NewsCommentPresenter extends BasePresenterImpl {

    /**
     * Performs every request; it is created once in the constructor from the inherited mContext.
     */
    CommonModel model;
    /**
     * Held as the concrete CommentCallback so that onBlockResult, onPraiseResult and the other
     * result methods can be called; the same object is also given to the base class.
     */
    private CommentCallback view;
    /**
     * Passed unchanged as the first argument of every postData call and never reassigned, so every
     * request from one presenter uses the token it was built with.
     */
    private String token;

    public NewsCommentPresenter(CommentCallback view, String token) {
        super(view);
        this.view = view;
        // Reads mContext after super(view) has run, which is why this line comes after the super
        // call.
        model = new CommonModel(mContext);
        this.token = token;
    }


    //操作黑名单
    public void operateBlacklist(final boolean isAdd, int sourceId, int sourceType){
        // Adds or cancels a blacklist entry for the source given by sourceId and sourceType: isAdd
        // true sends operate_type "add", false sends "cancel". It is the only method in this class
        // that drives the loading indicator, calling onPreLoad at subscription and onLoadCompleted
        // on both completion and error.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", sourceType);
            jsonObject.put("operate_type",isAdd?"add":"cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent as a JSON body rather than a form, unlike praiseNews or deleteComment, so source_id
        // and source_type reach the endpoint as JSON numbers.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString()
        );

        // doOnSubscribe fires when subscribe is called below, so onPreLoad precedes any onNext,
        // onError or onCompleted for this request.
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"blacklistOperate",body))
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
                                // An error ends the loading state exactly as completion does, but
                                // no onBlockResult follows, so the view learns of a failed request
                                // only through onLoadCompleted.
                                view.onLoadCompleted();
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A reply that is not JSON or lacks a boolean "success" throws
                                    // JSONException and lands in the catch below, so no result
                                    // callback is made; the same holds for every reply parsed this
                                    // way in this class.
                                    if (jsonObject.getBoolean("success")) {
                                        view.onBlockResult(isAdd,true,jsonObject.getJSONObject("data").getInt("blacklist_status"),null);
                                    } else {
                                        // On refusal the status argument is -1 and the server's
                                        // message is passed instead of null; on success the status
                                        // is data.blacklist_status and the message is null.
                                        view.onBlockResult(isAdd,false,-1,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        })
        );
    }

    //赞新闻
    public void praiseNews(final int isPraise, int objId, final int tag){
        // Sends praise for a news item as a form with obj_type fixed to "news". objId and isPraise
        // are written as decimal text, so isPraise 1 is sent as "1". tag is not sent; it is handed
        // back unchanged in onPraiseResult so the caller can match the answer to the item it
        // changed.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_id",""+objId);
        builder.add("obj_type", "news");
        builder.add("is_praise",""+isPraise);
        // onCompleted and onError below are empty, so a failed request produces no call on the
        // view at all.
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"praise",builder))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Success here requires a "data" object. Without one,
                                    // getJSONObject throws, the catch prints the error, and no
                                    // onPraiseResult arrives, unlike praiseComment.
                                    if (jsonObject.getBoolean("success")) {
                                        // The second argument tells the callers apart: 2 comes
                                        // from news praise, 0 from comment praise and 1 from
                                        // object praise, and onPraiseResult shares one signature for
                                        // all three.
                                        view.onPraiseResult(true,2,tag,isPraise, JSON.parseObject(jsonObject.getJSONObject("data").toString(), AddScoreBean.class),jsonObject.getString("message"));
                                    } else {
                                        // The bean argument is null on refusal, so the view gets
                                        // score data only on the success path.
                                        view.onPraiseResult(false,2,tag,isPraise,null,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    //赞评论
    public void praiseComment(final int isPraise, int commentId, final int tag){
        // Praises or unpraises a comment by comment_id through a form post. sys_versioncode
        // carries Build.VERSION.SDK, the device's API level as a string, for example "28".
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(isPraise));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(
                onUi(model.postData(token, ApiConfig.baseUrl + "fe-praise", builder))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        // The has check makes "data" optional: a success without
                                        // it still reaches onPraiseResult with a null AddScoreBean
                                        // instead of failing inside getJSONObject.
                                        if (jsonObject.has("data")) {
                                            view.onPraiseResult(true,0, tag,isPraise, JSON.parseObject(jsonObject.getJSONObject("data").toString(), AddScoreBean.class),jsonObject.getString("message"));
                                        } else {
                                            view.onPraiseResult(true,0,tag,isPraise,null,jsonObject.getString("message"));
                                        }
                                    } else {
                                        view.onPraiseResult(false,0,tag,isPraise,null,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })

        );
    }

    //赞对象
    public void praiseObject(final int isPraise, int objId, final int tag){
        // Posts a JSON body to fe-object-praise. object_type always comes from
        // ShareConstants.praiseObjectType, so callers choose only the id and the praise flag,
        // unlike VideoPresenter, which passes the type in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_type", ShareConstants.praiseObjectType);
            jsonObject.put("object_id", objId);
            jsonObject.put("is_praise", isPraise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString()
        );
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"fe-object-praise",body))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onPraiseResult(true,1,tag,isPraise,JSON.parseObject(jsonObject.getJSONObject("data").toString(), AddScoreBean.class),jsonObject.getString("message"));
                                    } else {
                                        view.onPraiseResult(false,1,tag,isPraise,null,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    //删除评论
    public void deleteComment(int commentId, final int tag){
        // Deletes a comment by id and reports only a boolean with the caller's tag through
        // onDeleteComplete. The server's message is never read, and a network error leads to no
        // call.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));

        view.add(
                onUi(model.postData(token, ApiConfig.baseUrl + "delete-fe-comment", builder))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onDeleteComplete(true,tag);
                                    } else {
                                        view.onDeleteComplete(false,tag);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })

        );
    }

    //关注/取消关注
    public void toggleFollowNews(final int sourceId, final int follow){
        // Follows or unfollows a news source. follow equal to 1 posts to openNews/followAdd and
        // any other value posts to openNews/followCancel, so 0 and 2 both cancel. source_type is
        // always 3.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id",sourceId);
            jsonObject.put("source_type",3);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(
                jsonObject.toString(),
                MediaType.parse("application/json")
        );
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"openNews/"+(follow==1?"followAdd":"followCancel"),body))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        // sourceId and follow are echoed back so the view can
                                        // update the matching item, because several toggles may be
                                        // in flight at once.
                                        view.onFollowResult(true,sourceId,follow,jsonObject.getString("message"));
                                    } else {
                                        view.onFollowResult(false,sourceId,follow,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    //加载评论中的第二级评论
    public void loadSecondaryComments(int commentId, final int tag) {
        // Fetches the replies under one comment. comment_count is always 10 and limit always 20,
        // and no offset or time is sent, so repeated calls for the same comment send identical
        // requests.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("comment_count", String.valueOf(10));
        builder.add("limit", String.valueOf(20));
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"fe-get-secondary-comments",builder))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onCommentsLoaded(JSON.parseArray(jsonObject.getJSONArray("data").toString(), CaiYouCommentListBean.class));
                                    } else {
                                        // A server refusal arrives as a null list, while an empty
                                        // "data" array yields an empty list, so the view can tell
                                        // the two apart.
                                        view.onCommentsLoaded(null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })

        );
    }

    //获取评论详情
    public void loadCommentDetail(final int position, int comment_id) {
        // Loads one comment's detail as a DynamicBean. position is not sent; it is returned
        // through onDynamicLoaded so the view can place the result in the row that asked for it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString()
        );
        view.add(
                onUi(model.postData(token, ApiConfig.baseUrl + "getCommentDetail", body))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onDynamicLoaded(true, position, JSON.parseObject(jsonObject.getJSONObject("data").toString(), DynamicBean.class));
                                    } else {
                                        view.onDynamicLoaded(false, position, null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );

    }

    //回复评论
    public void replyComment(int commentId, String content, final int tag) {
        // Posts a reply as a form with comment_id, the reply text and the device API level.
        // FormBody encodes the text, so spaces and non-ASCII characters are sent intact.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("content", content);
        builder.add("sys_versioncode", Build.VERSION.SDK);


        view.add(
                onUi(model.postData(token, ApiConfig.baseUrl + "fe-comment-reply", builder))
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
                                // This is the only error handler in the class that reports text,
                                // passing the throwable's message through onMessage.
                                view.onMessage(e.getMessage());
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        // tag picks the bean type for the new reply. 0 parses
                                        // "data" as a CaiYouCommentListBean, while 1 and 2 parse
                                        // it as ThirdComment. Any other tag, for example 3, sends
                                        // nothing to the view even though the server reported
                                        // success.
                                        if (tag == 0) {
                                            view.onCommentAdded(true, tag, JSON.parseObject(jsonObject.getJSONObject("data").toString(), CaiYouCommentListBean.class));
                                        } else if (tag == 1 || tag == 2) {
                                            view.onCommentAdded(true, tag, JSON.parseObject(jsonObject.getJSONObject("data").toString(), ThirdComment.class));
                                        }
                                    } else {
                                        view.onMessage(jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })


        );
    }


    //上报评论分享数
    public void loadShareCount(int commentId) {
        // Reports one share of a comment to fe-share-count. The outcome reaches the view only as
        // Boolean.TRUE or Boolean.FALSE through onBooleanResult; a failed request gives neither.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(
                onUi(model.postData(token, ApiConfig.baseUrl + "fe-share-count", builder))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onBooleanResult(Boolean.TRUE);
                                    } else {
                                        view.onBooleanResult(Boolean.FALSE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }
}
