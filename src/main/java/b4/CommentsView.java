package b4;

import com.library.thrift.api.service.thrift.gen.FeComment;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;
import java.util.List;
import mvp.BaseView;

/** Comment list screens of news and live news (a4.CommentsPresenter, a4.CommentPresenter). */
public interface CommentsView extends BaseView {

    void onCommentsLoaded(List<FeComment> comments);

    void onLiveNewsListLoaded(FeLiveNewsListResultV2 liveNewsList);

    void onLoadMoreErr();

    void onPostCommentSuccess();
}
