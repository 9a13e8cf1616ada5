package presenter;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FeCommentDetailResult;

import iview.CommentDetailView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * Presenter for one comment with its replies (CommentDetailActivity): loads it and posts a reply.
 */
public class CommentDetailPresenter extends BasePresenterImpl {

    private CommentDetailView view;
    private CommonModel model;

    public CommentDetailPresenter(Context context, CommentDetailView view) {
        super(context);
        this.view = view;
        this.model = new CommonModel(mContext);
    }

    public void loadCommentDetail(long commentId) {
        JSONObject body = new JSONObject();
        try {
            body.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString());
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "getCommentDetail", requestBody))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetCommentDetailFailure();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onGetCommentDetailSuccess(JSON.parseObject(object.getJSONObject("data").toString(), FeCommentDetailResult.class));
                            } else {
                                view.onGetCommentDetailFailure();
                            }
                        } catch (JSONException e) {
                            view.onGetCommentDetailFailure();
                        }
                    }
                }));
    }

    public void postComment(long commentId, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("comment_level", "1");
        builder.add("content", content);
        builder.add("is_object", "1");
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "fe-comment-reply", builder))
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
