/*
 * Adds a news item to the user's collection, and removes one, as lazy Observables over Thrift
 * calls. Both methods refresh the token with getToken, call the helper with the current user,
 * store the reply in the inherited mData and emit it. Both then complete in finally. The delete
 * path makes the same helper call as CollectionModel's deleteCollection.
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

public class NewsDetailModel extends BaseModelImpl {
    public NewsDetailModel(Context context) {
        super(context);
    }

    /**
     * Collecting needs only the news id, while deleting also takes the FE_NEWSID_TYPE of that id.
     */
    public Observable<BaseHttpData> postCollectNews(final long newsid){
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);
                    // The user is taken from UserManager at subscribe time, so a login change
                    // between building and subscribing affects which user the item is collected
                    // for.
                    mData.baseData = ThriftHelperMini.getInstance().fePostCollectNews(UserManager.getInstance().getFeUser(), newsid);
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
