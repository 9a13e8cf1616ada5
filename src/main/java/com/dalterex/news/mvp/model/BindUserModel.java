/*
 * Wraps the Thrift bind-user call in an Observable. On subscribe it refreshes the token through
 * getToken, then calls feBindUser with the current user and the given account fields, and emits
 * the inherited mData holder. Errors, including OutOfMemoryError, go to onError, and onCompleted
 * runs in the finally block after either path.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_USER_TYPE;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class BindUserModel extends BaseModelImpl {
    public BindUserModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> bindUser(final FE_USER_TYPE userType,final String userId,final String userToken,final String userName ){
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try{
                    getToken(mContext);
                    // The reply is stored in the inherited mData field, so the emitted object is
                    // the holder that this model instance shares across its calls.
                    mData.baseData = ThriftHelperMini.getInstance().feBindUser(UserManager.getInstance().getFeUser(),userType,userId,userToken,userName );
                    subscriber.onNext(mData);
                }catch (Exception e){
                    subscriber.onError(e);
                }catch (OutOfMemoryError e){
                    subscriber.onError(e);
                }finally {
                    subscriber.onCompleted();
                }
            }
        });

    }
}
