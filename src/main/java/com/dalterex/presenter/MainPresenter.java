package com.dalterex.presenter;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.MainActivity;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.DynamicCacheDao;
import com.dalterex.db.MessageDao;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.thrift.TException;

/**
 * Presenter behind MainActivity: location upload, unread counters and downloading the app package.
 */
public class MainPresenter {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    private Context mContext;
    private int mProgressPercent = 1;
    private DynamicCacheDao mDynamicDao;
    private MessageDao mMessageDao;
    /**
     * loading guards getLatestTipsNum and mLoading guards postLocation, so the two can run at the
     * same time.
     */
    private boolean loading = false;
    private MainActivity mDelegate;
    public Boolean mLoading = false;
    /**
     * One Parameter is shared by every postLocation call, and each response overwrites its fields.
     */
    final Parameter mParam;

    public MainPresenter(MainActivity delegate, Context context) {
        mDynamicDao = DynamicCacheDao.getInstance(context);
        mMessageDao = MessageDao.getInstance(context);
        mParam = new Parameter();
        mContext = context;
        mDelegate = delegate;
    }


    /**
     * Ignored while an earlier call is still pending. mLoading is reset after the delegate
     * callback on both outcomes.
     */
    public void postLocation(final int requstType, final double longitude,
                             final double latitude) {
        if (!mLoading) {
            final Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // A Boolean obj goes into data. Anything else, including the null sent on
                    // failure, goes into result. The thread below sends only a Result or nothing.
                    if (msg.obj instanceof Boolean) {
                        mParam.data = msg.obj;
                    } else {
                        mParam.result = (Result) msg.obj;
                    }
                    switch (msg.what) {
                        case SUCCESS:
                            mDelegate.LocationSuccess(mParam);
                            break;
                        case FAILURE:
                            mDelegate.LocationFailure(mParam);
                            break;
                    }
                    mLoading = false;
                }

            };
            mParam.requestType = requstType;
            mLoading = true;
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            Result r = AsyncHttpHelper.getInstance()
                                    .postLocation(
                                            GlobalData.getInstance()
                                                    .getAppToken(),
                                            GlobalData.getInstance().getUser().user_id, longitude, latitude, 3000);
                            msg.what = SUCCESS;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = FAILURE;
                        System.out.println(e);
                    } catch (Exception e) {
                        msg.what = FAILURE;
                        System.out.println(e);
                    }
                    mHandler.sendMessage(msg);
                }

            }.start();
        }
    }

    /**
     * Reads the newest local chat time and dynamic time, stores them in GlobalData, and sends them
     * to getUpdate along with liveLatestPubTime.
     */
    public void getLatestTipsNum() {
        if (!loading) {
            loading = true;
            // Bound explicitly to the main looper, so this can be called from any thread and
            // results still arrive on the main thread.
            final Handler handler = new Handler(mContext.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SUCCESS:
                            getLatestTipsNumSuccess((Result) msg.obj);
                            break;
                        case FAILURE:
                            loading = false;
                            break;
                    }
                }
            };

            //查找最新一条聊天
            long messageTime = 0;
            // These database reads run on the calling thread, before the network thread starts.
            Map<String, String> messageArr = mMessageDao.getRow(null, null, "pub_time DESC", "1");
            // The time stays 0 when the table has no row. pub_time is parsed as a long, so a
            // non-numeric value throws on the caller's thread.
            if (!messageArr.isEmpty()) messageTime = Long.valueOf(messageArr.get("pub_time"));
            GlobalData.getInstance().messageLatestPubTime = messageTime;

            //查找最新一条动态
            long dynamicTime = 0;
            // Only dynamic rows with type 0 are considered.
            Map<String, String> dynamicArr = mDynamicDao.getRow("type=?", new String[]{"0"}, "pub_time DESC", "1");
            if (!dynamicArr.isEmpty()) dynamicTime = Long.valueOf(dynamicArr.get("pub_time"));
            GlobalData.getInstance().dynamicLatestPubTime = dynamicTime;

            new Thread() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            System.out.println("id0======" + GlobalData.getInstance().getUser().user_id);
                            System.out.println("pubtime0====" + GlobalData.getInstance().liveLatestPubTime);
                            System.out.println("dynamic0=====" + GlobalData.getInstance().dynamicLatestPubTime);
                            System.out.println("message0====" + GlobalData.getInstance().messageLatestPubTime);
                            Result r = AsyncHttpHelper.getInstance()
                                    .getUpdate(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id,
                                            GlobalData.getInstance().liveLatestPubTime, GlobalData.getInstance().dynamicLatestPubTime, GlobalData.getInstance().messageLatestPubTime, 0);
                            msg.what = SUCCESS;
                            msg.obj = r;
                            System.out.println("r====" + r);
                        }
                    } catch (TException e) {
                        msg.what = FAILURE;
                        e.printStackTrace();
                    } catch (Exception e) {
                        msg.what = FAILURE;
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                }

            }.start();
        }
    }

    /**
     * Downloads the package from upgradeUrl to dalterex.apk in the external storage root,
     * replacing any earlier file. requstType is only passed through to onUpdateSuccess.
     */
    public void checkVersion(int requstType) {
        final Parameter parameter = new Parameter();
        parameter.requestType = requstType;
        // This Handler uses the calling thread's looper. Only codes 2 and 3 reach the activity;
        // the 4 sent from the catch blocks has no case here.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 更新进度条
                    case 2:
                        mDelegate.onUpdateProgress(mProgressPercent);
                        break;
                    // 下载完成
                    case 3:
                        mDelegate.onUpdateSuccess(parameter);
                        break;
                }
            }
        };
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(Constants.AppConfig.upgradeUrl);
                try {
                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // Used as the divisor for the percentage; it is the Content-Length reported by
                    // the server.
                    long length = entity.getContentLength();
                    InputStream is = entity.getContent();
                    if (is == null) {
                        throw new RuntimeException("isStream is null");
                    }
                    File file = new File(Environment.getExternalStorageDirectory(), "dalterex.apk");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // 更新进度条变量
                    int current = 0;
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    float curPercent = 0f;
                    while (true) {
                        ch = is.read(buf);
                        current = current + ch;
                        curPercent = current / (float) length;
                        int p = (int) (curPercent * 100);
                        // Progress moves at most one step per 1024-byte read, so one message 2
                        // goes out per percent. For example, if p jumps to 5 while the count is at
                        // 1, it takes four more reads to catch up. The count starts at 1.
                        if (mProgressPercent < p) {
                            mProgressPercent += 1;
                            handler.sendEmptyMessage(2);
                        }
                        // A read of -1 means end of stream and ends the loop. Only positive counts
                        // are written.
                        if (ch <= 0) {
                            break;
                        }
                        fileOutputStream.write(buf, 0, ch);
                    }
                    is.close();
                    fileOutputStream.close();
                    handler.sendEmptyMessage(3);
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

    /**
     * Clears loading so the next getLatestTipsNum call goes through, then hands the three counts
     * to the activity.
     */
    public void getLatestTipsNumSuccess(Result result) {
        loading = false;
        mDelegate.getLatestTipsNumSuccess(result.liveNum,result.dynamicNum,result.chatMessageNum);
    }

}
