/*
 * Creates clients for the mini Thrift service over HTTP with the binary protocol, and uses one to
 * fetch a token for this device. checkTokenNew asks getInstance for a client, stores the returned
 * token on the logged-in user, persists that user through SharepreferenceUtil and sets it on
 * UserManager. It returns null if any step throws.
 */
package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalterex.news.common.bean.Login;
import com.library.thrift.api.service.thrift.gen.FEToken;
import com.library.thrift.api.service.thrift.gen.FNThriftServiceMini;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.THttpClient;

import app.upload.UserManager;

import util.ApiConfig;

public class ThriftHelperMini {
    private static FNThriftServiceMini.Client mInstance;
    private static String mServiceClient = ApiConfig.MINI_SERVICE_URL;


    //总是向服务端重新获取token，失败时返回null
    public synchronized static String checkTokenNew(final Context context) {
        // A logged-in user object must exist, since it is dereferenced outside the try.
        Login loginUser = UserManager.getInstance().getLoginUser();
        loginUser.getUserToken();
        String token = null;

        if (TextUtils.isEmpty(token)) {
            String id = DeviceIdUtil.id();
            try {
                FEToken feToken = getInstance().feGetToken(0, id);
                token = feToken.token;
                //持久化
                loginUser.setUserToken(token);
                SharepreferenceUtil.builder(context).saveLoginUser(loginUser);
                //这个是内存中的
                UserManager.getInstance().setLoginUser(loginUser);

            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
        }
        return token;
    }

    /**
     * Builds and opens a new client on every call, with 10-second connect and read timeouts. A
     * TException is only printed, so the caller can get a null client or one that was never
     * opened.
     */
    public synchronized static FNThriftServiceMini.Client getInstance() {
        synchronized (mInstanceAysnc) {
            FNThriftServiceMini.Client client = null;
            THttpClient trans;
            try {
                trans = new THttpClient(mServiceClient);
                TBinaryProtocol prot = new TBinaryProtocol(trans);
                client = new FNThriftServiceMini.Client(prot);
                trans.setConnectTimeout(10000);
                trans.setReadTimeout(10000);
                trans.open();
            } catch (TException e) {
                e.printStackTrace();
            }
            return client;
        }
    }

    private static final Object mInstanceAysnc = new Object();



}
