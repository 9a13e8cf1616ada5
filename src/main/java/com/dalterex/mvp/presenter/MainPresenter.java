/*
 * Runs two background jobs for the main screen: downloading an update package with progress
 * reports, and posting the device location to the server. checkVersion streams the file to
 * external storage on its own thread. It signals a local Handler with code 2 for progress, 3 for
 * done and 4 for failure, which map to MainView callbacks. postLocation is guarded by the mLoading
 * flag inherited from the base Presenter. Its reply goes to the handler field, which calls
 * onSuccess for code 0 and then clears mLoading.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.MainActivity;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.mvp.view.MainView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.thrift.TException;

public class MainPresenter extends Presenter {

    private MainView mView;
    private MainActivity mDelegate;
    /**
     * Percent last reported to the view; it starts at 1 and is kept across checkVersion calls.
     */
    private int mProgressPercent = 1;

    /**
     * Created with the presenter, so it runs on the thread that constructed it; it only reacts to
     * code 0, yet clears mLoading for any code.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onSuccess(mParam);
                    break;
            }
            mLoading = false;
        }
    };

    public MainPresenter(MainActivity delegate,BaseView iBaseView, Context context) {
        super(iBaseView, context);
        mDelegate = delegate;
        mView = (MainView) iBaseView;
    }
    public void checkVersion(int requstType){
        // requstType is stored on the shared mParam that the view callbacks receive.
        mParam.requestType = requstType;
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 2:
                        mView.onUpdateProgress(mProgressPercent);
                        break;
                    case 3:
                        mView.onLoadSuccess(mParam);
                        break;
                    case 4:
                        mView.onLoadFailure(mParam);
                        break;
                }
            }
        };

        new Thread() {
            public void run() {
                HttpGet get = null;
                HttpResponse response = null;
                HttpClient client = new DefaultHttpClient();
                get = new HttpGet(Constants.AppConfig.upgradeUrl);
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity ();
                    long length = entity.getContentLength ();
                    InputStream is = entity.getContent();
                    if (is != null) {
                        // Writes to dalterex.apk in the external storage root, replacing any
                        // earlier download.
                        File file = new File(Environment.getExternalStorageDirectory(),"dalterex.apk");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        byte[] b = new byte[1024];
                        int temp = 0;
                        int present = 0;
                        while ((temp = is.read(b)) > 0 ) {
                            present += temp;
                            // For example, 5,120 of 10,240 bytes gives 50; when the length is
                            // unknown, getContentLength is negative, so percent stays below
                            // mProgressPercent and no progress is sent.
                            int percent = (int)((float)present / (float)length * 100);
                            // Raises the percent by at most one per chunk of up to 1,024 bytes, so
                            // the reported value can lag but never jumps; each step sends code 2.
                            if(mProgressPercent < percent){
                                mProgressPercent++;
                                handler.sendEmptyMessage(2);
                            }
                            fileOutputStream.write(b, 0, temp);
                        }
                        is.close();
                        fileOutputStream.close();
                        // Code 3 is sent only after both streams are closed.
                        handler.sendEmptyMessage(3);
                    } else {
                        throw new RuntimeException("isStream is null");
                    }
                } catch (ClientProtocolException e) {
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                } catch (IOException e) {
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                }

            }
        }.start();
    }
    public void postLocation(final int requstType,final double longitude,final double latitude){
        // While a location post is in flight, further calls are ignored.
        if(!mLoading) {
            mParam.requestType = requstType;
            mLoading = true;
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        // An empty token sends code 1, which the handler ignores apart from
                        // clearing mLoading.
                        if(AsyncHttpHelper.checkToken(mContext).equals("")){
                            msg.what = 1;
                        } else {
                            Result r ;
                            r = AsyncHttpHelper
                                .getInstance()
                                .postLocation(GlobalData.getInstance().getAppToken(),GlobalData.getInstance().getUser().user_id,longitude, latitude, 3000);
                            msg.what = 0;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        System.out.println(e);
                    }
                    // Sends to the handler field rather than the base mHandler.
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onSuccess(Parameter param) {
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }

}
