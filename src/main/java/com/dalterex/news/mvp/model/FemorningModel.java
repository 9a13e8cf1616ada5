/*
 * Fetches a page of news and a topic's detail from the Thrift service as lazy Observables that
 * fill and emit the inherited mData holder. Neither call runs getToken before its request. The
 * synchronized modifier covers only the building of the Observable; the network call runs later,
 * on subscription.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class FemorningModel extends BaseModelImpl {
    public FemorningModel(Context context) {
        super(context);
    }

    public synchronized Observable<BaseHttpData> getNewsList(final int pageSize,final long articleLastTimeStamp,final FE_FETCH_TYPE fetchType){
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    // pageSize, the last article timestamp and the fetch type pass straight
                    // through, and the last argument is always the constant 4.
                    mData.baseData= ThriftHelperMini.getInstance().feGetNewsList(UserManager.getInstance().getFeUser(), pageSize,articleLastTimeStamp,fetchType,4);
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
    public synchronized Observable<BaseHttpData> getTopicDetail(final long topicId){
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    // topicId is the only input from the caller; the user is read from UserManager
                    // at subscribe time.
                    mData.baseData=ThriftHelperMini.getInstance().feGetTopicDetail(UserManager.getInstance().getFeUser(),topicId);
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
