/*
 * Turns comment, praise, follow, share and delete actions into POST requests through CommonModel
 * and hands each parsed server reply back to a view callback. Each method builds a form or JSON
 * body and calls model.postData with the stored token and a path appended to ApiConfig.baseUrl. It
 * wraps the stream with onUi, registers the subscription through the view's add, and reads the
 * reply as a JSON object whose boolean success picks the callback. The two constructors serve two
 * screens: one fills view (a CommentView2) and the other fills detailView (a CommentView). Each
 * request method reports to only one of them, so the presenter must be built with the constructor
 * that matches the methods it will call.
 */
package app.presenter;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentDetailBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.ApiConfig;
import app.view.CommentView2;
import view.CommentView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * No state is kept between requests beyond the four fields. Each call starts its own request, and
 * no method here waits for another.
 */
public class CommentPresenter extends BasePresenterImpl
{
    /**
     * Set only by the (String, CommentView2) constructor. The seven methods from the four-argument
     * deleteComment through praiseObject call its add and report their results to it.
     */
    private CommentView2 view;

    /**
     * Built from the inherited mContext after the superclass constructor has run. Every request in
     * this class goes through its postData.
     */
    private CommonModel model;

    /**
     * Passed to every postData call as given, with no null or empty check.
     */
    private String token;

    /** The post detail screen's view, for the constructor that takes a CommentView. */
    private CommentView detailView;

    /**
     * Detail-screen constructor. It fills detailView and leaves view unset, so only loadDetail,
     * loadCommentList, praise, follow, sendComment, the two-argument deleteComment and reportShare
     * suit an instance built this way.
     */
    public CommentPresenter(CommentView view, String token)
    {
        super(view);
        this.detailView = view;
        model = new CommonModel(mContext);

        this.token = token;
    }

    /**
     * List-screen constructor. It fills view and leaves detailView unset, so it suits the seven
     * methods that report to view.
     */
    public CommentPresenter(String token, CommentView2 view)
    {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);

        this.token = token;
    }

    /**
     * Only commentId is sent. position, parentIndex and childIndex are handed back unchanged to
     * onDeleteComment together with the success flag.
     */
    public void deleteComment(final int commentId, final int position, final int parentIndex, final int childIndex)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        // Posts to delete-fe-comment, the same path the two-argument deleteComment uses for the
        // detail screen.
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"delete-fe-comment", builder)).doOnSubscribe
                 (new Action0()
                 {
                     @Override
                     public void call()
                     {
                     }
                 })
                        .subscribe(new Subscriber<String>()
                        {
                            @Override
                            public void onCompleted()
                            {

                            }

                            // onError is empty, so a network failure leads to no onDeleteComment
                            // call at all.
                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onNext(String result)
                            {
                                try
                                {
                                    JSONObject response = new JSONObject(result);
                                    // getBoolean throws JSONException when success is absent or
                                    // cannot be read as a boolean. That lands in the catch below,
                                    // which only prints the trace, and no callback runs.
                                    if(response.getBoolean("success"))
                                    {
                                        view.onDeleteComment(true, position, parentIndex, childIndex);
                                    }
                                    else
                                    {
                                        view.onDeleteComment(false, position, parentIndex, childIndex);
                                    }
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        }));
    }



    /**
     * Deletes a comment attached to the object named by objType and objId; objId is already a
     * String here, while the other object methods take an int. The caller's position is only
     * passed back to onCommentUpdated.
     */
    public void deleteObjectComment(final int position, int objType, String objId, int commentId)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", objType+"");
        builder.add("obj_id", objId);
        builder.add("comment_id", commentId+"");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-delete-object-comment", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         // onPreLoad runs when the request is subscribed. onLoadCompleted then
                         // comes from whichever of onCompleted or onError ends the stream, so each
                         // start is paired with one finish.
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }

                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }

                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   JSONObject data = response.getJSONObject("data");
                                                   int count = data.getInt("comment_count");
                                                   // comment_list is read here as a single JSON object
                                                   // and parsed into one FlashComment.
                                                   // loadObjectComments reads the same key as an array.
                                                   FlashComment comment = JSON.parseObject(data.getJSONObject
                                                                                                         ("comment_list").toString(),
                                                                                                 FlashComment.class);
                                                   view.onCommentUpdated(position, comment, count);
                                               }
                                               else
                                               {
                                                   // A refused delete shows the server message through
                                                   // onMessage, and onCommentUpdated is not called.
                                                   view.onMessage(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }

    /**
     * Pages through an object's comments ten at a time. lastId 0 asks for the first page; any
     * other value is sent as last_id to continue from it.
     */
    public void loadObjectComments(int objType, int objId, final int lastId)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", objType+"");
        builder.add("obj_id", objId+"");
        builder.add("limit", "10");
        builder.add("last_id", lastId+"");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-object-comment-list-new", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }

                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }

                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   JSONObject data = response.getJSONObject("data");
                                                   int count = data.getInt("comment_count");
                                                   // comment_list is parsed as an array of
                                                   // FlashComment. Every page also carries the total
                                                   // comment_count.
                                                   List<FlashComment> comments = JSON.parseArray(data.getJSONArray
                                                                                                               ("comment_list").toString(),
                                                                                                       FlashComment.class);
                                                   // Example: lastId 0 calls onCommentsRefreshed(count,
                                                   // comments), while lastId 57 calls
                                                   // onCommentsLoaded(count, comments). The page
                                                   // contents are the same kind in both cases.
                                                   if(lastId == 0) view.onCommentsRefreshed(count, comments);
                                                   else view.onCommentsLoaded(count, comments);
                                               }
                                               else
                                               {
                                                   // A server refusal reaches onCommentLoadError with
                                                   // its message. onLoadCompleted still follows from
                                                   // the stream.
                                                   view.onCommentLoadError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }

    /**
     * Sends a new comment on an object. content is sent as given, with no length or empty check
     * here.
     */
    public void sendObjectComment(int objType, int objId, String content)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", objType+"");
        builder.add("obj_id", objId+"");
        builder.add("content", content);

        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-send-object-comment", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }

                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }

                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   // The whole data object becomes a SubmitComment for
                                                   // onCommentSent. A refusal goes to onCommentFailed
                                                   // with the server message instead.
                                                   SubmitComment comment = JSON.parseObject(response.getJSONObject
                                                                                                          ("data").toString(),
                                                                                                  SubmitComment.class);
                                                   view.onCommentSent(comment);
                                               }
                                               else
                                               {
                                                   view.onCommentFailed(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }


    /**
     * isPraise is sent as is_praise. It is echoed with position to onCommentPraised whatever the
     * outcome.
     */
    public void praiseComment(final int position, int isPraise, int commentId)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(isPraise));
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-praise", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                     }
                 })
                        .subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // A successful reply may omit data. In that case the view gets a null
                        // AddScoreBean, and no parse is attempted on the missing key.
                        if (response.has("data"))
                        {
                            view.onCommentPraised(true, isPraise, position, JSON.parseObject(response.getJSONObject("data").toString(), AddScoreBean.class));
                        } else {
                            view.onCommentPraised(true, isPraise, position, null);
                        }
                    }
                    else
                    {
                        // A refusal passes false with a null AddScoreBean; the server message is
                        // not read.
                        view.onCommentPraised(false, isPraise, position, null);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Replies through fe-comment-reply. It adds comment_level and a fixed is_object of 1, which
     * sendComment does not send to the same path.
     */
    public void replyComment(int commentId, String content, String commentLevel, int replyType)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("comment_level", commentLevel);
        builder.add("content", content);
        builder.add("is_object", "1");
        // Build.VERSION.SDK is the device's API level as a string.
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-comment-reply", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                     }
                 })
                        .subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // Only replyType 1 and 2 turn a success into a ThirdComment for
                        // onCommentReplied. A success with any other replyType makes no view call.
                        if(replyType==1 || replyType==2)
                        {
                            ThirdComment thirdComment = JSON.parseObject(response.getJSONObject("data")
                                                                                       .toString(), ThirdComment.class);
                            view.onCommentReplied(true, replyType, thirdComment);
                        }
                    }
                    else
                    {
                        // A failure uses onCommentFailed, the same callback sendObjectComment uses
                        // for a refused comment.
                        view.onCommentFailed(response.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Praises or unpraises an object using a JSON body rather than a form. video and position are
     * not sent; they are only passed back to onSheetVideoPraised.
     */
    public void praiseObject(int objType, int objId, final Video video, final int position, final int isPraise)
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("object_type", objType);
            object.put("object_id", objId);
            object.put("is_praise", isPraise);
        }catch(JSONException e)
        {
            e.printStackTrace();
        }
        // The body is the JSON text built above, declared as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), object.toString());
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-object-praise", body)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        PraiseObject praiseObject =
                                JSON.parseObject(response.getJSONObject("data").toString(), PraiseObject.class);
                        // Success passes the parsed PraiseObject and an empty message. The failure
                        // branch passes null and the server's message.
                        view.onSheetVideoPraised(position, isPraise, video, true, praiseObject, "");
                    }
                    else {
                        view.onSheetVideoPraised(position, isPraise, video, false, null, response.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Loads one post for the detail screen; a failure shows the server's message.
     */
    public void loadDetail(int commentId, int userId)
    {
        // A failed put is only printed, and the body is still sent with whatever keys were added.
        JSONObject parameter = new JSONObject();
        try
        {
            parameter.put("comment_id", commentId);
            parameter.put("user_id", userId);
        }catch(JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter.toString());
        // Reports to detailView, so this presenter must come from the CommentView constructor.
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"getCaiYouCommentDetail", body)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // The whole data object is parsed into a CaiYouCommentDetailBean.
                        detailView.onDetailLoaded(JSON.parseObject(response.getJSONObject("data").toString(), CaiYouCommentDetailBean.class));
                    }
                    else
                    {
                        detailView.showMessage(response.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Loads the comments under a post, each with its replies.
     */
    public void loadCommentList(int commentId, int userId)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("user_id", String.valueOf(userId));
        // Sent as a form body, unlike loadDetail's JSON body, though both carry comment_id and
        // user_id.
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-get-secondary-comments", builder)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // Here data is an array, and each element becomes one
                        // CaiYouCommentListBean.
                        detailView.onCommentListLoaded(JSON.parseArray(response.getJSONArray("data").toString(), CaiYouCommentListBean.class));
                    }
                    else
                    {
                        detailView.showMessage(response.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Praises (action 1) or unpraises (action 0) a comment (type 0) or the post itself (type 1);
     * both come back unchanged with the result.
     */
    public void praise(final int action, int commentId, final int type)
    {
        FormBody.Builder builder = new FormBody.Builder();
        // Posts to fe-praise like praiseComment does, but also sends sys_versioncode.
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(action));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-praise", builder)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                // Unlike most methods in this class, a network failure still reports false, with
                // action and type echoed and a null bean.
                detailView.onPraiseResult(false, action, type, null);
            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // A success without data yields a null AddScoreBean rather than a parse
                        // error.
                        AddScoreBean scoreBean = response.has("data")
                                ? JSON.parseObject(response.getJSONObject("data").toString(), AddScoreBean.class) : null;
                        detailView.onPraiseResult(true, action, type, scoreBean);
                    }
                    else
                    {
                        detailView.onPraiseResult(false, action, type, null);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Follows (action 1) or unfollows (action 0) the author of the post.
     */
    public void follow(int userId, final int action)
    {
        JSONObject parameter = new JSONObject();
        try
        {
            parameter.put("source_id", userId);
            // source_type is fixed at 3 for this call, whereas ProfilePresenter.toggleFollow takes
            // it from the caller.
            parameter.put("source_type", 3);
        }catch(JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter.toString());
        // action 1 picks followAdd; any other value picks followCancel. Example: action 0 and
        // action 2 both cancel.
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"openNews/"+(action == 1 ? "followAdd" : "followCancel"), body)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    // The success flag goes straight to onFollowResult, and the reply's message is
                    // not read.
                    detailView.onFollowResult(new JSONObject(result).getBoolean("success"), action);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Comments on the post (type 0, the result is a CaiYouCommentListBean) or replies to a comment
     * (type 1) or to a reply (type 2), whose result is a ThirdComment.
     */
    public void sendComment(int commentId, String content, final int type)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        builder.add("content", content);
        // Uses the same fe-comment-reply path as replyComment, but without comment_level or
        // is_object.
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-comment-reply", builder)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                // A network failure reports false with a null result. Unlike a server refusal, it
                // shows no message.
                detailView.onCommentResult(false, type, null);
            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        String data = response.getJSONObject("data").toString();
                        // Example: type 0 parses data into a CaiYouCommentListBean. Type 1, 2 or
                        // any other nonzero value parses it into a ThirdComment.
                        detailView.onCommentResult(true, type, type == 0
                                ? JSON.parseObject(data, CaiYouCommentListBean.class) : JSON.parseObject(data, ThirdComment.class));
                    }
                    else
                    {
                        // The message is shown before the failed result is reported.
                        detailView.showMessage(response.getString("message"));
                        detailView.onCommentResult(false, type, null);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Deletes a comment (deleteType 0) or a reply (deleteType 1); deleteType comes back unchanged.
     */
    public void deleteComment(int commentId, final int deleteType)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        // Same endpoint as the four-argument overload, but it reports to detailView and carries no
        // row indices.
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"delete-fe-comment", builder)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                // A network failure is reported as a failed delete, with deleteType echoed.
                detailView.onDeleteResult(false, deleteType);
            }

            @Override
            public void onNext(String result)
            {
                try
                {
                    detailView.onDeleteResult(new JSONObject(result).getBoolean("success"), deleteType);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Records a share of the post; the response and any error are ignored.
     */
    public void reportShare(int commentId)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        // Registered through detailView.add like the other detail calls, so it also needs the
        // CommentView constructor.
        detailView.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-share-count", builder)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(String result)
            {

            }
        }));
    }

}
