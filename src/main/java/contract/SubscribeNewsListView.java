package contract;

import com.library.thrift.api.service.thrift.gen.FeNews;
import mvp.BaseView;

import java.util.List;

/** News of one subscribed source or stock, newest first (presenter.SubscribeNewsListPresenter). */
public interface SubscribeNewsListView extends BaseView {

    void onNewNewsLoaded(List<FeNews> list);

    void onOldNewsLoaded(List<FeNews> list);

    void onLoadMoreErr();
}
