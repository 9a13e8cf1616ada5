/*
 * Runs playback as a started service with an ongoing notification (id 7). Each start intent
 * carries a command (0x01 toggle play or pause, 0x03 close, 0x05 open the news detail), a media
 * uri and a news id. onStartCommand handles the command, refreshing the notification for anything
 * but 0x03 and 0x05, then passes it to controlPlayback, which drives the MediaPlayerHelper
 * singleton. The notification's buttons send these same commands back to this service. playState
 * is shared between that path and two RxBus subscriptions that switch the play icon or remove the
 * notification.
 */
package com.dalterex.news.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.MediaPlayerHelper;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity;

import bus.RxBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MediaService extends Service {

    MediaPlayerHelper mediaPlayerHelper;
    NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private RemoteViews remoteViews;
    private String mediaUri;
    private long newsId;
    /**
     * Playback flag, 0 not playing and 1 playing, written by controlPlayback and by both bus
     * subscriptions.
     */
    int playState = 0;

    /**
     * Registered when the service object is created and unregistered by the same tag in onDestroy.
     */
    private Observable<Boolean> mediaStatusObservable = RxBus.getInstance().register("media_service_media_status", Boolean.class);
    // 通知栏消息
    private Observable<Boolean> closeNotifyObservable = RxBus.getInstance().register("media_close_notify", Boolean.class);

    /**
     * Binding is not supported; any onBind call throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_template_customer);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle("Notification");
        notificationBuilder.setContentText("自定义通知栏示例");
        notificationBuilder.setSmallIcon(R.drawable.caijingzaocan);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);//常驻系统状态栏中，显示为一个图标（不手动清除不会消失）
        notificationBuilder.setShowWhen(false);//不在系统状态栏中显示该Notification的时间
        notificationBuilder.setContent(remoteViews);
        notification = notificationBuilder.build();

        //观察者模式
        mediaStatusObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // observeOn delivers this on the main thread. True shows the pause icon, false the
                // play icon, and notify reposts id 7 so the change appears.
                if (aBoolean) {
                    playState = 1;
                    remoteViews.setImageViewResource(R.id.btn1, R.drawable.ic_pause_white);
                    notificationManager.notify(7, notification);
                } else {
                    playState = 0;
                    remoteViews.setImageViewResource(R.id.btn1, R.drawable.ic_play_arrow_white);
                    notificationManager.notify(7, notification);
                }
            }
        });
        closeNotifyObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    playState = 0;
                    notificationManager.cancel(7);   //在管理器中移除这个通知栏
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the player, then drops both bus registrations by the tags used at field
        // initialisation.
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.releaseMediaPlayer();
        }
        RxBus.getInstance().unregister("media_service_media_status", mediaStatusObservable);
        RxBus.getInstance().unregister("media_close_notify", closeNotifyObservable);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all command handling, so nothing is played or shown.
        if (intent == null) {
            return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
        }
        // Missing extras default to command 0x00 and news id 0; mediaUri is overwritten on every
        // start, even with null.
        int commandId = intent.getIntExtra("command", 0x00);
        mediaUri = intent.getStringExtra("uri");
        newsId = intent.getLongExtra("newsid", 0l);

        // With command 0x00 and a player already created, nothing below matches.
        // updateNotification(0) only refreshes the texts and button intents, and controlPlayback
        // has no case for 0.
        if (commandId == 0x00 && mediaPlayerHelper == null) {   //没有命令且播放器尚未创建时，先开启播放
            commandId = 0x01;
        }
        if (commandId == 0x03) {
            playState = 0;
            notificationManager.cancel(7);   //在管理器中移除这个通知栏
        } else if (commandId == 0x05) {
            /** 收起状态栏 **/
            StatusBarUtil.collapseStatusBar(getApplicationContext());
            // Opens the detail screen in a new task for this news id; controlPlayback then ignores
            // 0x05, so playback continues unchanged.
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", newsId);
            bundle.putBoolean("isNews", true);
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setClass(MediaService.this, FeMorningNewsDetailActivity.class);
            mainIntent.putExtras(bundle);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(mainIntent);

        } else {
            //更新播放通知栏
            updateNotification(commandId);
        }
        //开启或关闭播放
        if (!TextUtils.isEmpty(mediaUri)) {
            // Playback changes only when the intent carried a non-empty uri. For 0x01,
            // updateNotification has already read the old playState: a 0 sets the pause icon, then
            // this call starts playing and sets 1.
            controlPlayback(commandId, playState, Uri.parse(mediaUri));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 更新通知栏内容
     */
    private void updateNotification(int commandId) {
        remoteViews.setTextViewText(R.id.title, "财经早餐语音版");
        remoteViews.setTextViewText(R.id.text, "来自财经早餐");

        //切换播放按钮图标
        if (commandId == 0x01) {
            // Picks the icon for the state after the toggle: playState 0 means playback is about
            // to start, so the pause icon shows.
            if (playState == 0) {
                remoteViews.setImageViewResource(R.id.btn1, R.drawable.ic_pause_white);
            } else {
                remoteViews.setImageViewResource(R.id.btn1, R.drawable.ic_play_arrow_white);
            }
        }
        // Each button intent restarts this service with its command plus the current uri and news
        // id, so a tap acts on the same item.
        Intent btn1Intent = new Intent(MediaService.this, MediaService.class);
        btn1Intent.putExtra("command", 0x01);
        btn1Intent.putExtra("uri", mediaUri);
        btn1Intent.putExtra("newsid", newsId);
        // Each button uses its own request code (0x05, 0x06, 0x07). Otherwise the three would match
        // one PendingIntent and share the last one's command extra.
        PendingIntent btn1PendingIntent = PendingIntent.getService(MediaService.this, 0x05, btn1Intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn1, btn1PendingIntent);

        Intent btn2Intent = new Intent(MediaService.this, MediaService.class);
        btn2Intent.putExtra("command", 0x05);
        btn2Intent.putExtra("uri", mediaUri);
        btn2Intent.putExtra("newsid", newsId);
        PendingIntent btn2PendingIntent = PendingIntent.getService(MediaService.this, 0x06, btn2Intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The whole content area, not a single button, sends command 0x05.
        remoteViews.setOnClickPendingIntent(R.id.status_bar_latest_event_content, btn2PendingIntent);

        Intent btn3Intent = new Intent(MediaService.this, MediaService.class);
        btn3Intent.putExtra("command", 0x03);
        btn3Intent.putExtra("uri", mediaUri);
        btn3Intent.putExtra("newsid", newsId);
        PendingIntent btn3PendingIntent = PendingIntent.getService(MediaService.this, 0x07, btn3Intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn3, btn3PendingIntent);
        // 0x07 equals the id 7 used by the bus handlers and the cancel calls, so this replaces the
        // same notification.
        notificationManager.notify(0x07, notification);
    }

    /**
     * 开启、暂停或关闭播放
     */
    private void controlPlayback(int action, int playerState, Uri uri) {

        // playerState is the value onStartCommand passed in; other commands, such as 0x05, do
        // nothing here.
        switch (action) {
            case 0x01:

                if (playerState == 0) {
                    // builder returns the existing singleton when there is one, so the uri matters
                    // only at the first creation.
                    if (mediaPlayerHelper == null) {
                        mediaPlayerHelper = MediaPlayerHelper.builder(this, uri);
                    }
                    mediaPlayerHelper.start(uri);
                    mediaPlayerHelper.setPlayBtnBackResource(true);
                    // Tells the activity over RxBus that playback started; the false posts below
                    // signal a pause or a close.
                    RxBus.getInstance().post("femorning_activity_media_status", true);
                    playState = 1;
                } else {
                    mediaPlayerHelper.pause();
                    mediaPlayerHelper.setPlayBtnBackResource(false);
                    RxBus.getInstance().post("femorning_activity_media_status", false);
                    playState = 0;

                }
                break;
            case 0x03:
                playState = 0;
                if (mediaPlayerHelper != null) {
                    mediaPlayerHelper.closeMediaPlayer();
                    mediaPlayerHelper.stopProgressTask();
                }
                RxBus.getInstance().post("femorning_activity_media_status", false);
                break;
        }
    }

}
