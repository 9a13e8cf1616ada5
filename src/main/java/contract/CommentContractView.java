package contract;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThirdComment;
import java.util.List;
import mvp.BaseView;

/** Comment list, reply, praise and delete results (CommentPresenter2). */
public interface CommentContractView extends BaseView {

    void onPraiseResult(boolean success, int action, int adapterPosition, AddScoreBean bean);

    void onCommentDeleted(boolean success, int type);

    void onItemUpdated(int bindingPosition, FlashComment newComment, int commentNumber);

    void showToast(String msg);

    void onCommentsRefreshed(int totalNumber, List<FlashComment> comments);

    void onCommentsAppended(int position, List<FlashComment> data);

    void onNetworkError(String errorMsg);

    void onCommentSubmitted(SubmitComment data);

    void showMessage(String message);

    void onReplySubmitted(boolean success, int replyType, ThirdComment payload);

    void onToast(String toast);
}
