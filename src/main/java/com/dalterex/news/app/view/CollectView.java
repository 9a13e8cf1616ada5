package com.dalterex.news.app.view;

import com.library.thrift.api.service.thrift.gen.FeNews;
import java.util.List;
import mvp.BaseView;

/** Collected news list (CollectionPresenter). */
public interface CollectView extends BaseView {

    void onCollectLoaded(List<FeNews> list);

    void onNoMoreData();
}
