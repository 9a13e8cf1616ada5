/*
 * Logs the current user out through a Thrift call wrapped in an RxJava Observable. The Observable
 * does the work on subscription and emits the inherited mData holding the reply.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeUser;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class PersonInfoModel extends BaseModelImpl {

    public PersonInfoModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> logout() {
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);
                    // The token and user_id come from the FeUser held by UserManager. If that is
                    // null, reading its fields throws a NullPointerException, which the catch
                    // below reports through onError.
                    FeUser mUser = UserManager.getInstance().getFeUser();
                    mData.baseData = ThriftHelperMini.getInstance().feLogout(mUser.token,mUser.user_id);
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
