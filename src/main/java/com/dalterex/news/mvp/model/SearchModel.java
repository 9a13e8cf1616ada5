/*
 * Fetches hot search words for the current user through a Thrift call wrapped in an RxJava
 * Observable. The request runs on each subscription, and its reply is put into the inherited
 * mData, which is then emitted.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class SearchModel extends BaseModelImpl {

    public SearchModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> fetchHotSearchWords() {

        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);

                    mData.baseData = ThriftHelperMini.getInstance().feGetHotSearchWord(UserManager.getInstance().getFeUser());

                    subscriber.onNext(mData);
                } catch (Exception e) {
                    subscriber.onError(e);
                } catch (OutOfMemoryError e) {
                    // Error is not a subclass of Exception, so this separate catch is what keeps
                    // an out-of-memory failure inside the stream as onError.
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });

    }

}
