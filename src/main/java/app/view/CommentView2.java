package app.view;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.bean.Video;
import java.util.List;
import mvp.BaseView;

/** Video comment sheet: comments, replies, praise and delete (CommentPresenter). */
public interface CommentView2 extends BaseView {

    void onDeleteComment(boolean isSuccess, int commentLevel, int totalCount, int position);

    void onCommentUpdated(int index, FlashComment comment, int newTotal);

    void onMessage(String msg);

    void onCommentsRefreshed(int newTotal, List<FlashComment> comments);

    void onCommentsLoaded(int page, List<FlashComment> dataList);

    void onCommentLoadError(String message);

    void onCommentSent(SubmitComment result);

    void onCommentFailed(String msg);

    void onCommentPraised(boolean isSuccess, int praised, int position, AddScoreBean result);

    void onCommentReplied(boolean isSuccess, int level, ThirdComment result);

    void onSheetVideoPraised(int position, int praised, Video video, boolean isSuccess, PraiseObject praiseBack, String msg);
}
