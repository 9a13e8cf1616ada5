package view;

import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import mvp.BaseView;

/** Morning-briefing news list (NewsListPresenter). */
public interface NewsListView extends BaseView {

    void onNewsRefreshed(List<FeNews> news, int count);

    void onNewsLoaded(List<FeNews> news, boolean refresh);

    void onNetworkError();

    void onNewsLoadFailed(FeStatus status);

    void onRequestFinished();
}
