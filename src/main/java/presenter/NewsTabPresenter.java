package presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.SearchModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWordListResult;

import app.upload.UserManager;
import rx.Subscriber;
import views.HeadlineView;
import views.TabVisibilityListener;

/**
 * Presenter for a content tab's header: the hot search words of the search box and whether the
 * tab bar shows its login-only button.
 */
public class NewsTabPresenter extends BasePresenterImpl {

    private TabVisibilityListener view;
    private SearchModel searchModel;
    private String requestTag;

    public NewsTabPresenter(Context context, TabVisibilityListener view, String requestTag) {
        super(context);
        this.view = view;
        this.requestTag = requestTag;
        this.searchModel = new SearchModel(mContext);
    }

    /** Results go to a HeadlineView host; the data is passed even on failure (null if it threw). */
    public void loadHotSearchWords() {
        final HeadlineView headlineView = (HeadlineView) view;
        headlineView.add(onUi(searchModel.fetchHotSearchWords()).subscribe(new Subscriber<BaseHttpData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                headlineView.onHotSearchWordsResult(false, null);
            }

            @Override
            public void onNext(BaseHttpData data) {
                headlineView.onHotSearchWordsResult(data.baseData != null && isSuccess(((FeHotSearchWordListResult) data.baseData).getStatus()), data);
            }
        }));
    }

    public void loadTabBarState() {
        view.setTabBarVisible(true, UserManager.getInstance().isLogin());
    }
}
