/*
 * Sends the comment actions for a content object (praising, deleting, listing, posting and
 * replying) as form POSTs carrying the stored token, and turns each JSON reply into a callback on
 * the view. Each method fills a FormBody and passes it, with an endpoint under ApiConfig.baseUrl,
 * to model.postData. It wraps the result with onUi, subscribes, and hands the subscription to
 * view.add. Every reply is read the same way: its "success" boolean chooses between parsing "data"
 * with fastjson into a bean and reporting failure. The delete-object, list and send methods
 * bracket the request with onPreLoad and onLoadCompleted. The praise, delete and reply methods
 * fire no loading callbacks.
 */
package app.presenter;

import android.content.Context;
import android.os.Build;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import rx.Subscriber;
import rx.functions.Action0;
import contract.CommentContractView;
import util.ApiConfig;

public class CommentPresenter2 extends BasePresenterImpl {

    /**
     * Source of every request observable. It is built from the inherited mContext in the
     * constructor and shared by all methods.
     */
    private CommonModel model;
    /**
     * Receives every result callback and also collects each subscription through add.
     */
    private CommentContractView view;
    /**
     * Sent as the first argument of every postData call. It is set only in the constructor, so all
     * requests from one presenter use the same token.
     */
    private String token;


    /**
     * The view is cast to Context for the base class, so it must also be a Context such as an
     * Activity. Any other implementation throws ClassCastException here, at construction.
     */
    public CommentPresenter2(CommentContractView view, String token) {
        super((Context) view);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token = token;
    }


    /**评论点赞
     */
    public void praiseComment(final int position,final int praise, int commentId) {
        // Sends comment_id and is_praise. The reply does not identify the row, so position and
        // praise are echoed back unchanged to show the view which row and which state to update. A
        // failed reply reports false with the same two values.
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(praise));

        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-praise", builder))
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
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                // On success "data" is optional: a reply of {"success":true} alone
                                // yields onPraiseResult(true, praise, position, null), and the
                                // score bean is passed only when "data" is present.
                                if (object.has("data")) {
                                    JSONObject addScore = object.getJSONObject("data");
                                    AddScoreBean scoreBean = com.alibaba.fastjson.JSON.parseObject(addScore.toString(), AddScoreBean.class);
                                    view.onPraiseResult(true,praise,position
                                    , scoreBean);
                                } else {
                                    view.onPraiseResult(true, praise,position
                                    , null);
                                }
                            } else {
                                view.onPraiseResult(false, praise,position
                                , null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    /**
     * 删除评论
     */
    public void deleteComment(int commentId,final int position) {
        // Sends only comment_id and reports a boolean together with the caller's position. Nothing
        // in the reply beyond "success" is read.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));

        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "delete-fe-comment", builder))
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
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onCommentDeleted(true,position);
                            } else {
                                view.onCommentDeleted(false,position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 删除评论
     */
    public void deleteObjectComment(final int position, int objType, String objId, int commentId) {
        // Unlike deleteComment, this names the owning object through obj_type and obj_id and
        // expects the updated comment state back instead of a bare flag.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "" + objType);
        builder.add("obj_id", objId);
        builder.add("comment_id", "" + commentId);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-delete-object-comment", builder))
                .doOnSubscribe(new Action0() {
                    // onPreLoad runs at subscription, and both onCompleted and onError call
                    // onLoadCompleted, so a loading indicator is closed whether or not the request
                    // fails.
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
                    public void onError(Throwable throwable) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                // On success, "data" holds the new total comment_count and, under
                                // comment_list, a single object rather than an array. That object
                                // is parsed into one FlashComment and handed back with the
                                // caller's position.
                                JSONObject data = object.getJSONObject("data");
                                int count = data.getInt("comment_count");
                                JSONObject commentList = data.getJSONObject("comment_list");
                                FlashComment listBean = com.alibaba.fastjson.JSON.parseObject(commentList.toString(), FlashComment.class);
                                view.onItemUpdated(position, listBean, count);
                            } else {
                                // A server-side refusal is shown through showToast using the
                                // reply's "message".
                                String message = object.getString("message");
                                view.showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 加载评论列表
     *
     * @param lastId 为0时加载第一页
     */
    public void loadObjectComments(final int objType, String objId, final int lastId) {
        // Requests one page of at most ten comments for the object, keyed by lastId. The caller
        // passes 0 for the first page and a nonzero id to continue.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "" + objType);
        builder.add("obj_id", objId);
        builder.add("limit", "10");
        builder.add("last_id", lastId + "");

        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-object-comment-list-new", builder))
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
                    public void onError(Throwable throwable) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject data = object.getJSONObject("data");
                                int count = data.getInt("comment_count");
                                JSONArray list = data.getJSONArray("comment_list");
                                List<FlashComment> listBeans = com.alibaba.fastjson.JSON.parseArray(list.toString(), FlashComment.class);
                                // lastId decides how the page is applied. With 0, the list is
                                // replaced through onCommentsRefreshed; with any other value, e.g.
                                // a later page, it is added through onCommentsAppended. Both
                                // receive the server's total count, which can exceed the ten items
                                // in one page.
                                if (lastId == 0) {
                                    view.onCommentsRefreshed(count, listBeans);
                                } else {
                                    view.onCommentsAppended(count, listBeans);
                                }

                            } else {
                                // A reply with success false is passed to onNetworkError with the
                                // server's message, even though the HTTP request itself went
                                // through.
                                String message = object.getString("message");
                               view.onNetworkError(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 评论各个页面
     *
     * @param objId   信息ID
     * @param content 评论的内容
     */
    public void sendObjectComment(int objType, String objId, String content) {
        // Posts a new comment with obj_type, obj_id and content. On success, "data" is parsed into
        // a SubmitComment for the view.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "" + objType);
        builder.add("obj_id", objId);
        builder.add("content", content);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-send-object-comment", builder))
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
                    public void onError(Throwable throwable) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject data = object.getJSONObject("data");
                                SubmitComment submitComment = com.alibaba.fastjson.JSON.parseObject(data.toString(), SubmitComment.class);
                                view.onCommentSubmitted(submitComment);
                            } else {
                                // Refusals go to showMessage here, whereas deleteObjectComment
                                // uses showToast.
                                String message = object.getString("message");
                                view.showMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 回复某条评论
     *
     * @param commentId    评论Id
     * @param content      评论内容
     * @param commentLevel 评论回复级别
     */
    public void replyComment(int commentId, String content, String commentLevel, final int praise, final int objectFlag) {
        // Sends the reply with comment_level passed through as given, a fixed is_object of "1",
        // and the platform SDK level string from Build.VERSION.SDK under sys_versioncode. No
        // loading callbacks are fired.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("comment_level", commentLevel);
        builder.add("content", content);
        builder.add("is_object", "1");
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-comment-reply", builder))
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
                                // Only praise values 1 and 2 parse "data" into a ThirdComment and
                                // call onReplySubmitted. For any other value, e.g. 0, a successful
                                // reply produces no callback at all. The praise value is echoed so
                                // the view can tell the two cases apart.
                                if (praise == 1 || praise == 2) {
                                    JSONObject data = object.getJSONObject("data");
                                    ThirdComment thirdComment = com.alibaba.fastjson.JSON.parseObject(data.toString(), ThirdComment
                                            .class);
                                    view.onReplySubmitted(true, praise,thirdComment);
                                }

                            } else {
                                // Refusals are reported through onToast with the server's message.
                                String message = object.getString("message");
                                view.onToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
