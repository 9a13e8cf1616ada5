package com.dalterex.news.common.widgets.zhcustom;

import android.view.Gravity;
import android.widget.Toast;

import com.dalterex.news.app.NewsApplication;

/**
 * 得到积分时的提示 (屏幕中间).
 */
public class ScoreToast {
    public static void show(String text) {
        Toast toast = Toast.makeText(NewsApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
