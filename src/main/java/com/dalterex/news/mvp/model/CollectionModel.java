/*
 * Lists and deletes the user's news collections as lazy Observables over Thrift calls. Each call
 * refreshes the token and runs the request with the current user from UserManager. It then stores
 * the reply in the inherited mData and emits that holder. Both methods write the same mData field
 * of this instance.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class CollectionModel extends BaseModelImpl {
    public CollectionModel(Context context) {
        super(context);
    }
    /**
     * lastCollectionTime is forwarded unchanged to feGetNewsCollections when the Observable is
     * subscribed, not when it is built.
     */
    public Observable<BaseHttpData> getCollections(final long lastCollectionTime){
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);
                    mData.baseData= ThriftHelperMini.getInstance().feGetNewsCollections(UserManager.getInstance().getFeUser(), lastCollectionTime);
                    subscriber.onNext(mData);
                }catch (Exception e){
                    subscriber.onError(e);
                }catch (OutOfMemoryError e){
                    subscriber.onError(e);
                }finally {
                    // onCompleted sits in finally, so it follows a successful onNext and also
                    // follows an onError.
                    subscriber.onCompleted();
                }
            }
        });
    }
    /**
     * newsid and its FE_NEWSID_TYPE are passed together to feDeleteCollection; as with the listing
     * call, nothing is sent until subscription.
     */
    public Observable<BaseHttpData> deleteCollection(final long newsid,final FE_NEWSID_TYPE fe_newsid_type){
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);
                    mData.baseData = ThriftHelperMini.getInstance().feDeleteCollection(UserManager.getInstance().getFeUser(), newsid, fe_newsid_type);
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
