package view;

import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.SubmitComment;
import java.util.List;
import mvp.BaseView;

/** List of discussions (ThinkPresenter). */
public interface ThinkView extends BaseView {

    void onDataLoaded(boolean hasNetWork, List<DiscussBean> data, String result);

    void onCommentSubmitted(SubmitComment submitComment);

    void onLikeResult(boolean hasNetwork, String msg);

    void onMessage(String msg);
}
