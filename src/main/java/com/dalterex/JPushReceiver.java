/*
 * Receives broadcasts from the JPush library and, when the user opens a notification, opens the
 * page named in the notification's extra JSON: a news detail, a topic or a live item. News and
 * topic ids lead straight to their activities, stacked on the main screen. A live id is first
 * passed to PushLiveTask, which reports back through successTaskDelegate() with the LiveBean to
 * show. Other actions are received but not acted on.
 */
package com.dalterex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dalterex.activity.BaseAutoActivity;
import com.dalterex.activity.MainActivity;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.activity.TopicActivity;
import com.dalterex.fragment.LiveDetailFragment;
import com.dalterex.model.LiveBean;
import com.dalterex.task.PushLiveTask;
import com.dalterex.task.TaskDelegate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义极光推送信息接受类
 * */
public class JPushReceiver extends BroadcastReceiver implements TaskDelegate {
	private static final String TAG = "JPush";
	private static final int TAG_NEWS = 1000;
	private static final int TAG_LIVE = 1001;
	private static final int TAG_TOPIC= 1002;
	private static final int TAG_MAIN = 1003;
	/**
	 * Stored on each broadcast so the asynchronous live-task callback can start activities with
	 * it.
	 */
	private Context mContext;

    /**
     * 跳转新闻详情
    */
	private static void goNewsDetailActivity(Context context, String nid) {
		Intent intent = new Intent(context, NewsDetailActivity.class);
		Bundle bundle = new Bundle();
		// The id string must parse as a long; it is passed to the detail activity under the newsId
		// key.
		bundle.putLong("newsId", Long.valueOf(nid));
		intent.putExtras(bundle);
		// NEW_TASK is needed because the context here belongs to a receiver, not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void goTopicActivity(Context context, String nid) {
		Intent intent = new Intent(context, TopicActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("topicId", Long.valueOf(nid));
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void goMainActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        	processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        	JSONObject result = getBundleExtraMsg(bundle);
			String newsID = "";
			// Keys are tried in the order news_id, live_id, topic_id; getString throws when a key
			// is absent, so each catch moves on to the next. Example: extras {"live_id":"42"} fail
			// on news_id, keep tag TAG_LIVE and set newsID to 42.
			int tag = TAG_LIVE;
			try {
				newsID = result.getString("news_id");
				tag = TAG_NEWS;
			}catch (JSONException e) {
				try {
					newsID = result.getString("live_id");
				}catch (Exception e1) {
					tag = TAG_TOPIC;
					try {
						newsID = result.getString("topic_id");
					}catch (Exception e2) {
						e1.printStackTrace();
					}
				}
			}
			// An empty id means no known key was present or the extras did not parse, so only the
			// main screen is opened.
			if(newsID.equals("")){
				goMainActivity(context);
			} else if (tag == TAG_NEWS) {
				// Main is started before the detail so that the detail sits on top of it.
				goMainActivity(context);
				goNewsDetailActivity(context, newsID);
			} else if (tag == TAG_LIVE) {
				// Live items need their content fetched first; the result arrives in
				// successTaskDelegate().
				new PushLiveTask(this, context).execute(Long.parseLong(newsID));
			} else if (tag == TAG_TOPIC) {
				goMainActivity(context);
				goTopicActivity(context, newsID);
			} else {
				goMainActivity(context);
			}
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else {

        }
	}

	@Override
	public void faildTaskDelegate(int taskId, Object object) { }

	@Override
	public void successTaskDelegate(int taskId, Object object) {
		LiveBean liveBean = (LiveBean) object;
		LiveDetailFragment liveDetailFragment = LiveDetailFragment.newInstance(
				liveBean.getLiveContent().replace("<b>", "").replace("</b>", "").replace("<red>", "").replace("</red>", ""),
				liveBean.getLiveTime(),
				liveBean.getLiveId(),
				liveBean.getStopStep());
		goMainActivity(mContext);
		// instanceLv stores the fragment under the default key, which BaseAutoActivity reads when
		// the Intent carries no key extra.
		mContext.startActivity(BaseAutoActivity.instanceLv(mContext, liveDetailFragment));
	}

	private void processCustomMessage(Context context, Bundle bundle) { }

	/**
	 * Returns an empty JSONObject when no EXTRA_EXTRA entry is found or its text does not parse,
	 * so the caller's key lookups throw and fall through to the main screen.
	 */
	private JSONObject getBundleExtraMsg(Bundle bundle) {
		String jsonStr = "";
		new HashMap<String, String>();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_EXTRA)){
				jsonStr = bundle.getString(key);
			}
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(jsonStr);
		}catch (JSONException e) { }
		return jsonObject;
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
