/*
 * Sends a tapped push notification to the screen for its content. dispathIntent marks the launch
 * source as push, then checks whether MainActivity is running. If it is not, the payload is stored
 * in the static MsgBody fields and StartActivity is launched. If it is, the launch and the click
 * are reported to the server and gotoDetailActivity opens a detail activity chosen by the tag
 * constant. The other helpers match Build.MANUFACTURER against fixed strings, keep a
 * push-availability flag in SharedPreferences, and post click and launch records over HTTP.
 */
package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.HttpUtil;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.activity.CaiYouCommentDetailNewActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.StartActivity;
import com.dalterex.news.ui.activity.ThinkDeailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.activity.VideoDetailActivityZ;
import com.dalterex.news.ui.activity.WebViewActivity;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.upload.UserManager;

import stack.ActivityStackUtil;

import app.tracking.BehaviorTracker;

import util.ApiConfig;

public class NotificationUtils {


    // push tag
    public static final int TAG_NEWVERSION_NEWS = 1000;
    public static final int TAG_OLD_NEWS = 1001;
    public static final int TAG_LIVE = 1002;
    public static final int TAG_TOPIC = 1003;
    public static final int TAG_MAIN = 1004;
    public static final int TAG_COMMENT = 1005;
    public static final int TAG_VIDEO = 1006;
    public static final int TAG_CHAT = 1007;
    public static final int TAG_ARTICLE = 1008;
    public static final int TAG_COMMENT_CAIYOU = 1009;
    public static final int TAG_DISCUSS = 1010;
    public static final int TAG_WEB = 1011;

    public static final String NEWS_ID = "news_id";
    public static final String LIVE_ID = "live_id";
    public static final String TOPIC_ID = "topic_id";
    public static final String VIDEO_ID = "video_id";
    public static final String CHAT_ID = "target_user_id";
    public static final String WEB_URL = "web_url";
    public static final String ARTICLE_ID = "article_id";
    public static final String COMMENT_ID_CAIYOU = "comment_id_caiyou";
    public static final String COMMENT_ID = "comment_id";

    public static final String TYPE = "mnews";

    /**
     * Process-wide static holder for a push that arrived while the app was closed. startApp fills
     * every field, and reset() sets the tag to -1 and the strings to "". Until one of them runs,
     * the strings are null.
     */
    public static class MsgBody {
        public static int MSG_TAG = -1;
        public static String MSG_ID;
        public static String MESSAGEID;
        public static String WEB_TITLE;
        public static String WEB_DESC;
        public static String WEB_SHAREIMG;

        public static void reset() {
            MSG_TAG = -1;
            MSG_ID = "";
            MESSAGEID = "";
            WEB_TITLE = "";
            WEB_DESC = "";
            WEB_SHAREIMG = "";
        }
    }

    /**
     * Any exception is swallowed, so a bad payload just opens nothing. For example, a non-numeric
     * id for a news tag throws NumberFormatException. data is the content id, or the URL for
     * TAG_WEB.
     */
    public static void dispathIntent(Context context, String data, int tag, String messageId, String webTitle, String webDesc, String shareImg) {
        try {
            UserManager.getInstance().setLaunchSource("push");
            if (!ActivityStackUtil.isRunning(context, MainActivity.class)) {
                DebugLog.logE("接收到推送数据-", "app没打开");
                startApp(context, tag, data, messageId, webTitle, webDesc, shareImg);
            } else {
                DebugLog.logE("接收到推送数据-", "app打开");
                //发送请求，记录点击的推送
                recordLaunchAppWays("push", tag, data);
                recordClickPush(messageId);
                gotoDetailActivity(context, data, tag, webTitle, webDesc, shareImg);
            }
        } catch (Exception e) {
        }
    }


    /**
     * An empty id returns before anything is tracked. TAG_COMMENT and TAG_CHAT are tracked but
     * open nothing, and so is any tag without a branch, such as TAG_MAIN.
     */
    private static void gotoDetailActivity(Context context, String msgId, int tag, String webTitle, String webDesc, String shareImg) {
        DebugLog.logE("接收到推送数据--gotoDetailActivity", msgId + "  " + tag);
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        //点击推送统计
        recordBehavior("click", "click_system_push", JsonUtil.getJsonStr("type", tag, "id", msgId));
        if (tag == TAG_OLD_NEWS) {
            DebugLog.logE("接收到推送数据--TAG_OLD_NEWS", "TAG_OLD_NEWS");
            goNewsDetailActivity(context, msgId);
        } else if (tag == TAG_NEWVERSION_NEWS) {
            goToFemorningNewsDetailActivity(context, msgId);
        } else if (tag == TAG_LIVE) {
            DebugLog.logE("接收到推送数据--TAG_LIVE", "TAG_LIVE");
            goLiveCommentActivity(context, msgId);
        } else if (tag == TAG_TOPIC) {
            goTopicActivity(context, msgId);
        } else if (tag == TAG_VIDEO) {
            goToVideoDetailActivity(context, msgId);
        } else if (tag == TAG_COMMENT || tag == TAG_CHAT) {
            // 评论和私信推送不跳转
        } else if (tag == TAG_ARTICLE) {
            goTopicDetailActivity(context, msgId);
        } else if (tag == TAG_COMMENT_CAIYOU) {
            goCaiyouCommentActivity(context, msgId);
        } else if (tag == TAG_DISCUSS) {
            goThinkDeailActivity(context, msgId);
        } else if (tag == TAG_WEB) {
            goWebActivity(context, msgId, webTitle, webDesc, shareImg);
        }
    }

    /**
     * msgId is the page URL here; the title, description and share image are passed as they came,
     * even when null.
     */
    private static void goWebActivity(Context context, String msgId, String webTitle, String webDesc, String shareImg) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleText", webTitle);
        bundle.putString("webUrl", msgId);
        bundle.putString("web_desc", webDesc);
        bundle.putString("webShare", shareImg);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
        // context, such as a receiver or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转新闻详情页
     *
     * @param context
     * @param msg_id
     */
    public static void goTopicDetailActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, TopicNewsDetailActivity.class);
        Bundle bundle = new Bundle();
        // Long.valueOf throws NumberFormatException for a non-numeric id; callers outside
        // dispathIntent get the exception.
        bundle.putLong("newsId", Long.valueOf(msg_id));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转专题
     *
     * @param context
     * @param msg_id
     */
    public static void goTopicActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, TopicActivity.class);
        Bundle bundle = new Bundle();

        // The topic id is parsed as a long and stored under "topicId".
        bundle.putLong("topicId", Long.valueOf(msg_id));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转视屏详情页
     *
     * @param context
     * @param msg_id
     */
    public static void goToVideoDetailActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, VideoDetailActivityZ.class);
        Bundle bundle = new Bundle();

        // Stored under "news_id", unlike the "newsId" key the news screens use.
        bundle.putLong("news_id", Long.valueOf(msg_id));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转第2版news 新闻详情
     *
     * @param context
     * @param msg_id
     */
    public static void goToFemorningNewsDetailActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, FeMorningNewsDetailActivity3.class);
        Bundle bundle = new Bundle();
        // Same parsing and "newsId" key as goNewsDetailActivity, but opens the newer detail
        // screen.
        bundle.putLong("newsId", Long.valueOf(msg_id));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转老的news 新闻详情
     *
     * @param context
     * @param msg_id
     */
    public static void goNewsDetailActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", Long.valueOf(msg_id));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        DebugLog.logE("接收到推送数据--TAG_OLD_NEWS", "goNewsDetailActivity");
    }

    /**
     * 跳转快讯评论页
     *
     * @param context
     * @param msg_id
     */
    public static void goLiveCommentActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, FlashNewsCommentActivity.class);
        // The id is passed as the raw string, not parsed to a number.
        intent.putExtra("newsId", msg_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转彩柚评论页
     *
     * @param context
     * @param msg_id
     */
    public static void goCaiyouCommentActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, CaiYouCommentDetailNewActivity.class);
        Bundle bundle = new Bundle();
        // Parsed as an int, so an id outside the int range throws NumberFormatException.
        bundle.putInt("dynamic_id", Integer.parseInt(msg_id));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转新版本thinkker
     *
     * @param context
     * @param msg_id
     */
    public static void goThinkDeailActivity(Context context, String msg_id) {
        Intent intent = new Intent(context, ThinkDeailActivity.class);
        // The parsed integer is stored under "discuss_id" as an intent extra, not in a Bundle.
        intent.putExtra("discuss_id", Integer.valueOf(msg_id));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    private static void goMainActivity(Context context) {
        // Starts MainActivity only when the activity stack does not already hold it.
        if (!ActivityStackUtil.getInstance().contains(MainActivity.class)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The launcher intent is pointed explicitly at StartActivity. CLEAR_TOP removes any activities
     * above an existing instance in the task.
     */
    private static void startApp(Context context, int tag, String msgId, String messageId, String webTitle, String webDesc, String shareImg) {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, StartActivity.class);
        //将消息类型和msgId赋值到全局数据中
        MsgBody.MSG_ID = msgId;
        MsgBody.MSG_TAG = tag;
        MsgBody.MESSAGEID = messageId;
        MsgBody.WEB_TITLE = webTitle;
        MsgBody.WEB_DESC = webDesc;
        MsgBody.WEB_SHAREIMG = shareImg;
        DebugLog.logE("接收到推送数据-", "app没打开startActivity");
        context.startActivity(intent);


    }

    /**
     * 记录点击推送
     *
     * @param messageId
     */
    public static void recordClickPush(String messageId) {

        // A null messageId is sent as an empty string; click_time is the current epoch time in
        // milliseconds.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("message_id", messageId == null ? "" : messageId);
        builder.add("click_time", System.currentTimeMillis() + "");
        // The response is ignored; the callback body is empty.
        HttpUtil.postDataWithParame("system", ApiConfig.BASE_URL + "fe-record-push", builder, new HttpUtil.ServerJSonCallBack() {
            @Override
            public void serverCallBackWithJson(String jsonString) {

            }
        });
    }

    //判断是否为华为手机
    public static boolean isHuaweiDevice(Context context) {
        //判断机型是不是华为手机
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) && isHuaweiPushUseAble(context)) {
            // True only when the manufacturer matches and the stored push flag, which defaults to
            // true, has not been set to false.
            return true;
        }
        return false;
    }

    //xiaomi
    public static boolean isXiaomiDevice() {
        boolean isXiaomi;
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            isXiaomi = true;
        } else {
            isXiaomi = false;
        }

        return isXiaomi;
    }

    //是否为8848
    public static boolean is8848Phone() {
        boolean is8848;
        // The manufacturer string is compared without regard to case; a null MANUFACTURER gives
        // false.
        if ("Everest".equalsIgnoreCase(Build.MANUFACTURER)) {
            is8848 = true;
        } else {
            is8848 = false;
        }
        return is8848;
    }

    //判断是否为华为手机
    public static boolean isHuaweiDeviceNew(Context context) {
        boolean isHuawei;
        //判断机型是不是华为手机
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            isHuawei = true;
        } else {
            isHuawei = false;
        }

        return isHuawei;
    }

    //判断是否是三大品牌厂商
    public static boolean isThreeBrand() {
        String MANUFACTURER = Build.MANUFACTURER;
        boolean isThreeBrand;
        // Three manufacturer strings give true; any other value, including an empty one, gives
        // false.
        if ("meizu".equalsIgnoreCase(MANUFACTURER)) {
            //魅族
            isThreeBrand = true;
        } else if ("huawei".equalsIgnoreCase(MANUFACTURER)) {
            //华为
            isThreeBrand = true;
        } else if ("oppo".equalsIgnoreCase(MANUFACTURER)) {
            //OPPO
            isThreeBrand = true;
        } else {
            isThreeBrand = false;
        }
        return isThreeBrand;
    }

    public static void setHuaweiPushUseAble(Context context, boolean isHuawei) {
        // commit() writes synchronously and returns only after the preference is saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("huaweipush", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("useable", isHuawei);
        edit.commit();
    }

    public static boolean isHuaweiPushUseAble(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("huaweipush", Context.MODE_PRIVATE);
        // Returns true when setHuaweiPushUseAble has never been called.
        return sharedPreferences.getBoolean("useable", true);
    }


    //记录打开app的方式
    public static void recordLaunchAppWays(String type, int tag, String id) {
        // Tags without a mapping, such as TAG_WEB, TAG_DISCUSS or TAG_COMMENT_CAIYOU, send an
        // empty obj_type.
        String obj_type = "";
        if (tag == TAG_OLD_NEWS || tag == TAG_NEWVERSION_NEWS) {
            obj_type = "news";
        } else if (tag == TAG_LIVE) {
            obj_type = "live";
        } else if (tag == TAG_TOPIC) {
            obj_type = "topic";
        } else if (tag == TAG_VIDEO) {
            obj_type = "video";
        } else if (tag == TAG_COMMENT) {
            obj_type = "comment";
        } else if (tag == TAG_ARTICLE) {
            obj_type = "article";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("obj_type", obj_type);
            jsonObject.put("obj_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike recordClickPush, this posts a JSON body instead of a form.
        MediaType contentType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(contentType, jsonObject.toString());
        HttpUtil.postDataWithParame("system", ApiConfig.BASE_URL + "startMonitoring", requestBody, new HttpUtil.ServerJSonCallBack() {
            @Override
            public void serverCallBackWithJson(String jsonString) {

            }
        });
    }

    private static void recordBehavior(String eventType, String objId, String data) {
        // Every event is tagged with page "pg_push". gotoDetailActivity passes the fixed objId
        // "click_system_push" and a JSON string of the tag and id as data.
        EventBean eventBean = new EventBean();
        eventBean.setPage("pg_push");
        eventBean.setEventType(eventType);
        eventBean.setObj_id(objId);
        if (!TextUtils.isEmpty(data)) {
            // Empty or null data leaves the event's data field unset.
            eventBean.setData(data);
        }
        BehaviorTracker.getInstance().track(NewsApplication.getAppContext(), eventBean);
    }

}
