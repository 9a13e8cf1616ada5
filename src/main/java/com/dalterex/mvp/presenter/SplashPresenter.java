/*
 * Checks the app's remote configuration and downloads an upgrade package, reporting both to a
 * SplashView. checkUpadate fetches the config on a worker thread and posts the Result to the
 * inherited mHandler. onSuccess then copies the config into the static Constants.AppConfig fields
 * and rewrites the upgrade and splash URLs for the build's channel. checkVersion reads
 * Constants.AppConfig.upgradeUrl, so it only downloads the right file after a successful config
 * check. It streams the APK to external storage and reports progress, success or failure through
 * its own Handler.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalterex.cms.general.search.service.thrift.gen.AppConfig;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.mvp.view.SplashView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Constants;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SystemTool;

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

public class SplashPresenter extends Presenter {
    SplashView mView;
    /**
     * Download progress in whole percent, shared by the download thread and the progress handler.
     * It starts at 1, only rises and is never reset, so a second download on the same presenter
     * resumes counting from the last value.
     */
    private int mProgressPercent = 1;

    public SplashPresenter(BaseView view, Context context) {
        super(view, context);
        mView = (SplashView) view;
    }

    /**
     * Returns at once while a request is in flight (mLoading). Otherwise it marks the request
     * type, calls onStart and does the blocking token and config calls off the UI thread.
     */
    public void checkUpadate(final int requstType,final String verCode) {
        if (mLoading) {
            return;
        }
        // With no network only a HUD message is shown: onStart is not called and no request is
        // made.
        if (SystemTool.isNetworkAvailable(mContext) == false) {
            ProgressHUD.show(mContext, "请检查网络连接");
        } else {
            mParam.requestType = requstType;
            onStart(mParam);

            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    String appToken = "";
                    // Any exception from the token check is logged and leaves appToken empty,
                    // which the next block reports as failure (what 1).
                    try {
                         appToken = AsyncHttpHelper.checkToken(mContext);
                    }catch (Exception e){
                       Log.e("=========获得Token接口有问题，如下错误 123==========>",e.getStackTrace().toString());
                    }
                    try {
                        if (appToken.equals("")) {
                            //没有获取到Token值
                            msg.what = 1;
                        } else {
                            // Message code 0 carries the config Result in obj, and code 1 marks
                            // failure. In both cases the message goes to the inherited mHandler.
                            Result rest = AsyncHttpHelper.getInstance()
                                    .getAppConfig(0,verCode);
                            msg.what = 0;
                            msg.obj = rest;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        System.out.println(e.getStackTrace());
                        Log.e("=========获得版本号的接口有问题，如下错误 test==========>",e.getStackTrace().toString());
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Unlike checkUpadate, this neither checks mLoading nor calls onStart. Its outcome is reported
     * straight to the view as codes 2 (progress), 3 (success) and 4 (failure).
     */
    public void checkVersion(int requstType) {
        mParam.requestType = requstType;

        // A no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a Looper thread, such as the main thread, for the view callbacks to run
        // there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        mView.onUpdateProgress(mProgressPercent);
                        break;

                    case 3:
                        mView.onLoadSuccess(mParam);
                        break;

                    case 4:
                        mView.onLoadFailure(mParam);
                        break;

                    default:
                        break;
                }
            }

        };

        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(Constants.AppConfig.upgradeUrl);
                HttpResponse response;

                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // getContentLength returns -1 when the server sends no length. The percentage
                    // then comes out negative and no progress messages are sent.
                    long length = entity.getContentLength();
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                "dalterex.apk");
                        fileOutputStream = new FileOutputStream(file);
                        byte[] b = new byte[1024];
                        int charb = -1;
                        int count = 0;
                        while (true) {
                            charb = is.read(b);
                            count += charb;

                            // For a 10240-byte file, the first 1024-byte read gives 10 percent.
                            // The counter moves only one step per read (1 to 2), so the reported
                            // progress trails the real value until later reads catch up.
                            int percent = (int) ((float) count / (float) length * 100);
                            if (mProgressPercent < percent) {
                                mProgressPercent += 1;
                                handler.sendEmptyMessage(2);
                            }
                            // The end-of-stream check comes after the progress update. The last
                            // read can still post a step before the loop stops and nothing more is
                            // written.
                            if (charb <= 0) {
                                break;
                            }
                            fileOutputStream.write(b, 0, charb);
                        }
                        is.close();
                        fileOutputStream.close();

                        handler.sendEmptyMessage(3);
                    } else {
                        throw new RuntimeException("isStream is null");
                    }
                } catch (ClientProtocolException e) {
                    // Protocol and I/O failures both report code 4 to the view. Any partly written
                    // file is left on external storage.
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                } catch (IOException e) {
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                }
            }

        }.start();
    }

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        // Runs when checkUpadate succeeds. Every later read of Constants.AppConfig depends on the
        // fields set here.
        AppConfig appConfig = param.result.appConfig;


        if(appConfig!=null) {
            Constants.AppConfig.versionCode = Integer.parseInt(appConfig.getVersionCode());
            Constants.AppConfig.version = appConfig.getVersion();
            Constants.AppConfig.upgradeUrl = appConfig.getUpgradeUrl();

            //取到渠道包名字
            String UmengChannel = "";
            try {
                // Reads the UMENG_CHANNEL manifest meta-data. If the package lookup fails, the
                // channel stays empty.
                ApplicationInfo app = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                UmengChannel = app.metaData.getString("UMENG_CHANNEL");

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            //UpgradeUrl
            String UpgradeUrl = appConfig.getUpgradeUrl().substring(0, appConfig.getUpgradeUrl().length() - 4);
            Constants.AppConfig.upgradeUrl = UpgradeUrl + "_" + UmengChannel + ".apk";

            Constants.AppConfig.updateExpla = appConfig.getUpdateExpla();
            Constants.AppConfig.splashUrl = appConfig.getSplashUrl();

            // For the "cn360" and "yingyongbao" channels, the channel name is inserted before the
            // four-character extension. For example, ".../splash.png" becomes
            // ".../splashcn360.png".
            if (true == UmengChannel.equals("cn360")) {

                StringBuilder builder = new StringBuilder(appConfig.getSplashUrl());
                builder.insert(builder.length() - 4, UmengChannel);
                Constants.AppConfig.splashUrl = builder.toString();

                Log.e("SplashPresenter", Constants.AppConfig.splashUrl);
            }

            if (true == UmengChannel.equals("yingyongbao")) {

                StringBuilder builder = new StringBuilder(appConfig.getSplashUrl());
                builder.insert(builder.length() - 4, UmengChannel);
                Constants.AppConfig.splashUrl = builder.toString();

                Log.e("SplashPresenter", Constants.AppConfig.splashUrl);
            }

            // The boolean flag is stored as an int, 1 for forced and 0 otherwise.
            Constants.AppConfig.forceUpgrade = (appConfig.forceUpgrade == false) ? 0 : 1;
            Constants.AppConfig.height = appConfig.height;
            Constants.AppConfig.width = appConfig.width;
            Constants.AppConfig.ad_url = appConfig.adUrl;


        }


        // Called even when appConfig is null, so the view still gets its success callback.
        super.onSuccess(param);
    }

}
