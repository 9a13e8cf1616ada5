package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.PersonalCommentResult;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;
import views.PersonalCommentView;

/**
 * Loads a user's comments before or after pubTime (fetch type NEW or OLD), and deletes one of the
 * user's own comments.
 */
public class PersonalCommentPresenter extends BasePresenterImpl {

    private PersonalCommentView view;
    private CommonModel commonModel;

    public PersonalCommentPresenter(Context context, PersonalCommentView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    public void fetchPersonalComments(long friendId, long pubTime, FE_FETCH_TYPE fetchType, int count) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("friend_id", friendId + "");
        builder.add("pub_time", pubTime + "");
        builder.add("fetch_type", fetchType.getValue() + "");
        builder.add("count", count + "");
        view.add(onUi(commonModel.postData("pg_personal_comment", ApiConfig.baseUrl + "fe-personal-comment-list", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFetchFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onPersonalCommentsLoaded(JSON.parseObject(json.getString("data"), PersonalCommentResult.class));
                        } else {
                            view.onFetchFailed();
                        }
                    }
                }));
    }

    public void deleteComment(final int position, long commentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        view.add(onUi(commonModel.postData("pg_personal_comment", ApiConfig.baseUrl + "delete-fe-comment", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (JSON.parseObject(s).getBooleanValue("success")) {
                            view.onCommentDeleted(position);
                        }
                    }
                }));
    }
}
