/*
 * Loads a list of live news as an RxJava Observable. On subscription it calls getToken, requests
 * the list over Thrift for the current user and emits the typed result directly, not through
 * mData.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_LIVE_lEVEL;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;

import java.util.List;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class RecommentModel extends BaseModelImpl {

    public RecommentModel(Context context) {
        super(context);
    }

    public Observable<FeLiveNewsListResultV2> fetchLiveNewsList(final List<Integer> id_set, final FE_FETCH_TYPE fetch_type, final long start_id, final FE_LIVE_lEVEL futurelevel) {

        return Observable.create(new Observable.OnSubscribe<FeLiveNewsListResultV2>() {
            @Override
            public void call(Subscriber<? super FeLiveNewsListResultV2> subscriber) {
                try {
                    getToken(mContext);
                    // The count is fixed here, so callers choose only the id set, start id, fetch
                    // type and level, never how many items are asked for.
                    int count = 20;
                    FeLiveNewsListResultV2 lists = ThriftHelperMini.getInstance().feGetLiveNewsListV2(UserManager.getInstance().getFeUser(), id_set, start_id, fetch_type, count, futurelevel);
                    // The result object is emitted as returned, so subscribers get the Thrift type
                    // itself rather than a BaseHttpData wrapper.
                    subscriber.onNext(lists);
                } catch (Exception e) {
                    subscriber.onError(e);
                } catch (OutOfMemoryError e) {
                    subscriber.onError(e);
                } finally {
                    // Reached after success or failure, so subscribers always get onCompleted,
                    // after onError when the request threw.
                    subscriber.onCompleted();
                }
            }
        });

    }
}
