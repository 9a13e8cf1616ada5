package contract;

import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.SelectBean;
import java.util.List;
import mvp.BaseView;

/** Morning briefing detail, notes, comments and praise (FmDetailPresenter). */
public interface FmDetailView extends BaseView {

    void onNewsLoaded(boolean refresh, Morning news, boolean small);

    void onRelatedNewsLoaded(boolean refresh, List<SelectBean> selectBeans);

    void onCancelCollectSuccess();

    void onCommentSuccess();

    void showMessage(String message);

    void onCollectSuccess();

    void onPraiseResult(boolean refresh, PraiseBean praise, String msg);
}
