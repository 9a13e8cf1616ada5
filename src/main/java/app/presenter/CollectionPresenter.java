/*
 * Drives the saved-articles screen of a CollectView through a CollectionModel whose results arrive
 * as BaseHttpData wrapping thrift-generated types. Each method subscribes on the io scheduler,
 * delivers on the Android main thread, calls onPreLoad on subscribe and registers the subscription
 * with view.add. Every response first passes through ObserverImpl's own onNext or onError, then is
 * dispatched on its FeStatus: success reaches the view's success callback and anything else the
 * failure path. For the list, publish_time 0 marks the first page.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.app.view.CollectView;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.mvp.model.CollectionModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNewsListResult;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CollectionPresenter extends BasePresenterImpl {

    private CollectView view;
    private CollectionModel model;

    public CollectionPresenter(CollectView mView) {
        // The view is cast to Context, so any CollectView passed in must also be a Context, or the
        // cast throws ClassCastException.
        super((Context) mView);
        this.view = mView;
        model = new CollectionModel(mContext);
    }

    public void addCollection(long news_id, FE_NEWSID_TYPE collection_type) {
        view.add(model.deleteCollection(news_id, collection_type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    view.onPreLoad();
                }
            })
            .subscribe(new ObserverImpl(view) {
                @Override
                public void onNext(BaseHttpData data) {
                    super.onNext(data);
                    // baseData is cast straight to FeStatus here, so the model's result for this
                    // call must carry a bare status as its data.
                    if (isSuccess((FeStatus) data.baseData)) {
                        view.onLoadSuccess(data);
                    } else {
                        view.onLoadFailure((FeStatus) data.baseData);
                    }
                }
            }));
    }

    /**
     * 功能描述 获取用户的收藏文章清单
     */
    public void loadCollection(final long publish_time) {
        // publish_time works as a paging cursor. The value 0 asks for the first page; any other
        // value is treated as a follow-up page when deciding how to report failure.
        view.add(model.getCollections(publish_time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    view.onPreLoad();
                }
            })
            .subscribe(new ObserverImpl(view) {
                @Override
                public void onError(Throwable e) {
                    // A network error reaches onNoMoreData only when paging. For the first page the
                    // base observer's handling is all that runs.
                    super.onError(e);
                    if (publish_time != 0) {
                        view.onNoMoreData();
                    }
                }

                @Override
                public void onNext(BaseHttpData data) {
                    super.onNext(data);
                    // Unlike the call above, the status sits inside the FeNewsListResult, next to
                    // the news list.
                    FeNewsListResult result = (FeNewsListResult) data.baseData;
                    if (isSuccess(result.status)) {
                        view.onCollectLoaded(result.news_list);
                    } else {
                        // A failed first page is shown as an error. A failure on a later page is
                        // read as the end of the list: a non-success status with publish_time
                        // 1500000000 calls onNoMoreData, not onLoadFailure.
                        if (publish_time == 0) {
                            view.onLoadFailure(result.status);
                        } else {
                            view.onNoMoreData();
                        }
                    }
                }
            }));
    }
}
