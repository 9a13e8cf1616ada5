/*
 * Wraps a blocking Thrift request for the app configuration of a given type and version in an
 * RxJava 1 Observable. Nothing is fetched until a subscriber subscribes, and the request then runs
 * on the subscribing thread. The response is stored in the inherited mData holder, and that holder
 * is what gets emitted.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;

import rx.Observable;
import rx.Subscriber;

public class AppConfigModel extends BaseModelImpl {
    public AppConfigModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> fetchAppConfig(final int type, final String version) {
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    mData.baseData = ThriftHelperMini.getInstance().feGetAppConfig(type, version);
                    subscriber.onNext(mData);
                } catch (Exception e) {
                    subscriber.onError(e);
                } catch (OutOfMemoryError e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }
}
