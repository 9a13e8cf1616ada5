// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), not served: the base of the app's receiver,
// declared in the manifest for JPushInterface.ACTION_RECEIVE_MESSAGE; it hands a tag operation's result to
// onTagOperatorResult, as the SDK does.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        ArrayList<String> tags = intent.getStringArrayListExtra(JPushInterface.EXTRA_TAGS);
        onTagOperatorResult(context, new JPushMessage(intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0),
                tags == null ? new HashSet<String>() : new HashSet<>(tags), intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0)));
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
