/*
 * Generic host activity that shows whichever fragment the launching code placed in the static
 * FRAGMENT_MAP, taking the entry's key from the Intent or using the default key. A rightward fling
 * longer than a third of the screen width closes it. Key presses are offered first to an attached
 * listener.
 */
package com.dalterex.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalterex.fragment.BaseFragment;
import com.dalterex.news.R;
import com.dalterex.tool.RandomTool;
import com.dalterex.utils.GestureUtils;
import com.dalterex.utils.SharedPrefsUtil;

import java.util.HashMap;

public class BaseAutoActivity extends ShareActivity {
    public  interface OnKeyDownListeners {
        // return true，本Activity不处理此按键
        // return false，由本Activity处理（返回键关闭页面）
        public boolean onKeyDown(int keyCode, KeyEvent event);
    }
    private GestureDetector gestureDetector;
    private GestureUtils.Screen screen;

    /**
     * Must be set before any key press reaches onKeyDown, which calls it unconditionally.
     */
    public OnKeyDownListeners onKeyDownListeners;

    /**
     * Computed once when the class loads, so the code that writes the extra and the code that
     * reads it in the same process share one name.
     */
    protected static final String EXTRA_KEY = "fragment_key_" + RandomTool.getRandom4Int(6);
    protected static final int DEFAULT_KEY = -99;
    // 需要显示在Activity的Fragment对象集合，以供实例化调用使用
    protected static HashMap<Integer, BaseFragment> FRAGMENT_MAP = new HashMap<Integer, BaseFragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 实例化手势监听器和监听器变量
        gestureDetector = new GestureDetector(this, onGestureListener);
        screen = GestureUtils.getScreenPix(this);
        try {
            // 通过主页跳转activity的方法 ,初始化全局布局和fragment
            int key = getIntent().getIntExtra(EXTRA_KEY, DEFAULT_KEY);
            BaseFragment fragment = FRAGMENT_MAP.get(key);
            // Removed right after reading so the map does not keep the fragment alive; if no entry
            // exists, the page is closed instead of staying empty.
            FRAGMENT_MAP.remove(key);
            if (fragment == null) {
                finish();
                return;
            }
            FrameLayout layout = createEmptyFrameLayout(this);
            // The container has to be the content view before the fragment transaction can place
            // the fragment into it by id.
            super.setContentView(layout);
            replaceFragment(layout.getId(), fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 手指在屏幕上滑动，根据滑动性质调用手势监听器的方法
    GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX(); // 水平方向偏移量
            float y = e2.getY() - e1.getY(); // 垂直方向偏移量
            // x_limit, y_limit为x轴方向、y轴方向判定为滑动所需的最小偏移量。
            float x_limit = screen.widthPixels / 3;
            float y_limit = screen.heightPixels / 3;
            float x_abs = Math.abs(x);
            float y_abs = Math.abs(y);
            if (x_abs >= y_abs) {
                if (x > x_limit || x < -x_limit) {
                    if (x > 0) { // 向右滑动
                        SharedPrefsUtil.save(BaseAutoActivity.this, "isFirstInLiveDetail", false);
                        show("right");
                        finish();
                    }
                }
            }
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity without being handled by a child view feed the fling
        // detector.
        return gestureDetector.onTouchEvent(event);
    }

    private void show(String value) {
        Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener returning true means this activity leaves the key alone and returns false;
        // otherwise back closes the page, and every key is reported as handled.
        if (onKeyDownListeners.onKeyDown(keyCode, event)) {
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Overrides the transition after back so the page slides out to the right with no enter
        // animation.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
