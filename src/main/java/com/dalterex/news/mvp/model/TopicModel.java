/*
 * Adds a news item to, or removes it from, the current user's collection through Thrift, with each
 * request wrapped in an RxJava Observable that runs on subscription. Both methods call getToken
 * first, pass the FeUser from UserManager, put the reply in the inherited mData and emit it. They
 * then complete, even after an error.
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

public class TopicModel extends BaseModelImpl {


    public TopicModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> collectNews(final long news_id) {
        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);
                    // mData belongs to this model, so each collect or delete subscription writes
                    // its reply into the same object it emits.
                    mData.baseData = ThriftHelperMini.getInstance().fePostCollectNews(UserManager.getInstance().getFeUser(), news_id);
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

    public Observable<BaseHttpData> deleteCollection(final long news_id, final FE_NEWSID_TYPE newsid_type) {

        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);

                    // news_id and newsid_type are passed as given, while collectNews above sends
                    // only the id.
                    mData.baseData = ThriftHelperMini.getInstance().feDeleteCollection(UserManager.getInstance().getFeUser(), news_id,newsid_type);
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
