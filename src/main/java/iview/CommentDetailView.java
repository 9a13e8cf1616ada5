package iview;

import com.library.thrift.api.service.thrift.gen.FeCommentDetailResult;
import mvp.BaseView;

/** One comment with its replies (CommentDetailPresenter). */
public interface CommentDetailView extends BaseView {

    void onGetCommentDetailSuccess(FeCommentDetailResult detail);

    void onGetCommentDetailFailure();

    void onPostCommentSuccess();
}
