/*
 * Bottom sheet dialog asking the user to turn on notifications. Both buttons log a "push_Tips"
 * event to MobclickAgent with the choice in the type field and then dismiss. The enable button
 * first opens the app's system notification settings through JPushInterface.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.dalterex.news.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PushDialog extends Dialog implements View.OnClickListener {
    private Window window;


    public PushDialog(Context context) {
        super(context, R.style.shell_dialog_permission);

        setCustomView();

    }

    private void setCustomView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_push, null);

        mView.findViewById(R.id.dont_open_push).setOnClickListener(this);
        mView.findViewById(R.id.push).setOnClickListener(this);
        super.setContentView(mView);
        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dont_open_push:
                // The two switch cases share one scope, so the second case reuses this map
                // variable with a new HashMap.
                Map<String, String> map = new HashMap<>();
                map.put("type", "暂不开启");
                MobclickAgent.onEvent(getContext(), "push_Tips", map);
                dismiss();
                break;
            case R.id.push:
                map = new HashMap<>();
                map.put("type", "立即开启");
                MobclickAgent.onEvent(getContext(), "push_Tips", map);
                // The settings screen is opened before dismiss, so the dialog closes as the
                // settings screen opens.
                JPushInterface.goToAppNotificationSettings(getContext());
                dismiss();
                break;
        }

    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        // The full width and bottom gravity together anchor the dialog along the bottom edge of
        // the screen.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT; //  宽度铺满屏幕
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }
}
