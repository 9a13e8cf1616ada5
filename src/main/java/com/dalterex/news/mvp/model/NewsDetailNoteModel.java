/*
 * Wraps two blocking Thrift calls as RxJava Observables: adding a news item to the current user's
 * collection, and removing it. The work in each Observable runs only when it is subscribed, on the
 * subscribing thread. It calls getToken, sends the request with the FeUser from UserManager,
 * stores the reply in the inherited mData and emits that object.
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

public class NewsDetailNoteModel extends BaseModelImpl {
    public NewsDetailNoteModel(Context context) {
        super(context);
    }

    public Observable<BaseHttpData> collectNews(final long newsId) {

        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);

                    // Each subscription repeats getToken and the request, since the Observable
                    // keeps no cached result.
                    mData.baseData = ThriftHelperMini.getInstance().fePostCollectNews(UserManager.getInstance().getFeUser(), newsId);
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

    public Observable<BaseHttpData> deleteCollection(final long news_id, final FE_NEWSID_TYPE news_type) {

        return Observable.create(new Observable.OnSubscribe<BaseHttpData>() {
            @Override
            public void call(Subscriber<? super BaseHttpData> subscriber) {
                try {
                    getToken(mContext);

                    // Removal also sends the news type, passed through unchanged, while
                    // collectNews above sends only the id.
                    mData.baseData = ThriftHelperMini.getInstance().feDeleteCollection(UserManager.getInstance().getFeUser(), news_id,news_type);
                    subscriber.onNext(mData);
                } catch (Exception e) {
                    subscriber.onError(e);
                } catch (OutOfMemoryError e) {
                    subscriber.onError(e);
                } finally {
                    // Runs after both onNext and onError, so a failed request still ends with
                    // onCompleted following onError.
                    subscriber.onCompleted();
                }
            }
        });

    }

}
