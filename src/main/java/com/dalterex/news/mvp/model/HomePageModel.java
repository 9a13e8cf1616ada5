/*
 * Sends a location report through fePostLocation as a lazy Observable, carrying a FeArea and a
 * double named tem. On subscribe it refreshes the token, stores the reply in the inherited mData
 * and emits it. Errors, including OutOfMemoryError, go to onError, and onCompleted always follows
 * in finally.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class HomePageModel extends BaseModelImpl {
    public HomePageModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> postLocation(final FeArea feArea, final double tem) {
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);
                    // feArea and tem are passed as given; the user object is read from UserManager
                    // when the Observable is subscribed, not when it is built.
                    mData.baseData = ThriftHelperMini.getInstance().fePostLocation(UserManager.getInstance().getFeUser(), feArea, tem);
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
