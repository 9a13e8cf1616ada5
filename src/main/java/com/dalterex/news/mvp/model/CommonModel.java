/*
 * Offers two HTTP requests that return strings, as Observables built on HttpUtil. postData hands
 * its work to PostSubscribe, which first makes sure a user token exists. getRequest issues a GET
 * with no parameters and emits the JSON text from HttpUtil's callback, then completes.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.bean.HttpUtil;
import com.dalterex.news.common.impl.BaseModelImpl;

import rx.Observable;
import rx.Subscriber;

public class CommonModel extends BaseModelImpl {
    public CommonModel(Context context) {
        super(context);
    }

    public Observable<String> postData(final String url, final String apiname, final Object obj) {
        return Observable.create(new PostSubscribe(CommonModel.this,url,apiname,obj));
    }




    public Observable<String> getRequest(final String url, final String apiname) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // Completion comes only from the callback, so the subscriber gets a terminal
                    // event only when HttpUtil calls back; only exceptions thrown while starting
                    // the request reach onError.
                    HttpUtil.getRequestNoParam(url, apiname, new HttpUtil.ServerJSonCallBack() {
                        @Override
                        public void serverCallBackWithJson(String json) {
                            subscriber.onNext(json);
                            subscriber.onCompleted();
                        }
                    });
                }catch (Exception e){
                    subscriber.onError(e);
                }catch (OutOfMemoryError e){
                    subscriber.onError(e);
                }
            }
        });
    }
}
