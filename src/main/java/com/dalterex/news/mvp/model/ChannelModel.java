/*
 * Sends the user's channel preference list to the server through the Thrift helper and exposes the
 * reply as an Observable of FeStatus. Nothing is sent until a subscriber subscribes. The work then
 * runs on the subscribing thread, refreshes the token first, and passes failures, including
 * OutOfMemoryError, to onError.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import app.upload.UserManager;

import rx.Observable;
import rx.Subscriber;

public class ChannelModel extends BaseModelImpl{


        public ChannelModel(Context context) {
            super(context);
        }




        public Observable<FeStatus> postChannels(final List<FeNewsChannel> channelPrefList){
            return Observable.create(new Observable.OnSubscribe<FeStatus>() {
                @Override
                public void call(Subscriber<? super FeStatus> subscriber) {
                    try {
                        getToken(mContext);
                        // The status is emitted directly instead of through the shared mData
                        // holder that the BaseHttpData models use.
                        FeStatus status=ThriftHelperMini.getInstance().fePostNewsChannel(UserManager.getInstance().getFeUser(), channelPrefList);
                        subscriber.onNext(status);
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
