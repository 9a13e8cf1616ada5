/*
 * Sends a like or unlike for a single comment and reports the outcome to a CommentPraiseView.
 * praise posts comment_id and is_praise as form fields with the stored token, delivers on the UI
 * thread through onUi and registers the subscription with view.add. Only onNext acts. It passes
 * back the parsed success flag together with the caller's isPraise and position, so the view can
 * update the right row. The subscribe, completion and error callbacks do nothing.
 */
package app.presenter;

import com.dalterex.news.app.view.CommentPraiseView;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class CommentPraisePresenter extends BasePresenterImpl {

    private CommonModel model;
    private CommentPraiseView view;
    private String token;

    public CommentPraisePresenter(CommentPraiseView mView, String token) {
        super(mView);
        this.view = mView;
        model = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * 功能描述 点赞操作
     */
    public void praise(final int position, final int isPraise, int commentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(isPraise));
        final String url = ApiConfig.baseUrl + "fe-praise";
        view.add(onUi(model.postData(token, url, builder))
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
                        // A body that is not JSON, or has no boolean success field, throws
                        // JSONException. That exception is only printed, so the view hears nothing
                        // about this praise.
                        view.onCommentPraiseResult(json.getBoolean("success"), isPraise, position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
