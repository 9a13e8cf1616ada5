package base.app.module.mvp.view;

import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import mvp.BaseView;

/** A-share subscription search and (un)subscribe results (StorkSubscribePresenter). */
public interface StorkSubscribeView extends BaseView {

    void onSearchResult(FeSubscribeListResult result);

    void onSubscribeListLoaded(FeSubscribeListResult result);

    void onSubscribed();

    void onUnsubscribed();

    void onLoadFailed();
}
