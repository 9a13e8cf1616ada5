/*
 * Keeps the news browsing history in Hawk under one fixed key and serves it back to the view in
 * slices. saveHistory replaces the stored list with the given entries, capped at 200.
 * loadHistoryPage reads the same key and delivers a slice only when the presenter was built with a
 * HistoryListView. Both methods read the key through Hawk's observable, and the resulting
 * subscriptions are handed to the view's add.
 */
package app.presenter;

import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.orhanobut.hawk.Hawk;

import recycler.PageConfig;
import mvp.BaseView;
import views.HistoryBaseView;
import view.HistoryListView;
import view.NewsDetailView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HistoryPresenter extends BasePresenterImpl {
    /**
     * Holds whichever of the three view types was passed in; each of them is assignable to
     * BaseView.
     */
    private BaseView subscriptions;


    public HistoryPresenter(NewsDetailView view) {
        super(view);
        subscriptions = view;
    }

    public HistoryPresenter(HistoryBaseView view) {
        super(view);
        subscriptions = view;
    }

    public HistoryPresenter(HistoryListView view) {
        super(view);
        subscriptions = view;
    }

    /**
     * The list read from Hawk is only used as a container: it is cleared and then filled with
     * history, so the stored result is exactly the given entries.
     */
    public void saveHistory(final List<TopicNewsDetailBean> history) {
        subscriptions.add(onUi(Hawk.getObservable("news_browsing_history_new")).subscribe(new Subscriber<List<TopicNewsDetailBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<TopicNewsDetailBean> list) {
                List<TopicNewsDetailBean> result = list;
                if (result == null) result = new ArrayList<>();
                result.clear();
                result.addAll(0, history);

                // 最多只保存前200条
                Hawk.put("news_browsing_history_new", result.size() > 200 ? result.subList(0, 200) : result);
            }
        }));
    }

    /**
     * page is used as the start index into the stored list, not as a page number.
     */
    public void loadHistoryPage(final int page) {
        try {
            subscriptions.add(onUi(Hawk.getObservable("news_browsing_history_new")).subscribe(new Subscriber<List<TopicNewsDetailBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(List<TopicNewsDetailBean> list) {
                    if (subscriptions instanceof HistoryListView) {
                        HistoryListView view = (HistoryListView) subscriptions;
                        if (list != null) {
                            // The slice end is clamped to the list size. If pageSize were 20 with
                            // 45 stored entries, page 40 would give end 45 and deliver entries 40
                            // to 44, with 45 as the total.
                            int result = page + new PageConfig().pageSize > list.size() ? list.size() : page + new PageConfig().pageSize;
                            view.onHistoryLoaded(list.subList(page, result), list.size());
                        } else {
                            // With nothing stored, the view receives null and a total of 0.
                            view.onHistoryLoaded(list, 0);
                        }

                    }
                }
            }));
        }catch (Exception e){
           // An exception thrown while subscribing removes the stored history key through
           // HawkUtil.
           HawkUtil.remove("news_browsing_history_new");
        }
    }
}
