package view;

import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.FeNews;

import java.util.List;

import mvp.BaseView;

/** A self-defined headline channel: the news that mention the channel's name (SelfDefineNewsPresenter). */
public interface SelfDefineNewsView extends BaseView {

    void onDataLoaded(List<FeNews> data);

    void removeItem(TabItem.ItemContent<FeNews> data);

    void onNetworkError();
}
