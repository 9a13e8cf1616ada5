package a4;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FeComment;

import b4.CommentsView;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * Comment list and posting for a news item (object type 2) or a live news item (object type 1),
 * paged by the publish time of the last comment shown.
 */
public class CommentsPresenter extends BasePresenterImpl {

    protected CommentsView view;
    protected CommonModel model;

    public CommentsPresenter(CommentsView view) {
        super((Context) view);
        this.view = view;
        this.model = new CommonModel(mContext);
    }

    public void loadNewsComments(long newsId, long lastPublishTime) {
        loadComments(2, newsId, lastPublishTime);
    }

    public void loadLiveNewsComments(long liveId, long lastPublishTime) {
        loadComments(1, liveId, lastPublishTime);
    }

    public void postNewsComment(long newsId, String content) {
        postComment(2, newsId, content);
    }

    public void postLiveNewsComment(long liveId, String content) {
        postComment(1, liveId, content);
    }

    protected void loadComments(int objType, long objId, long lastPublishTime) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", objType + "");
        builder.add("obj_id", objId + "");
        builder.add("limit", "10");
        builder.add("last_time", lastPublishTime + "");
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "fe-object-comment-list-new", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadMoreErr();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onCommentsLoaded(JSON.parseArray(object.getJSONObject("data")
                                        .getJSONArray("comment_list").toString(), FeComment.class));
                            } else {
                                view.onLoadMoreErr();
                            }
                        } catch (JSONException e) {
                            view.onLoadMoreErr();
                        }
                    }
                }));
    }

    protected void postComment(int objType, long objId, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", objType + "");
        builder.add("obj_id", objId + "");
        builder.add("content", content);
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "fe-send-object-comment", builder))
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
                            if (new JSONObject(s).getBoolean("success")) {
                                view.onPostCommentSuccess();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
