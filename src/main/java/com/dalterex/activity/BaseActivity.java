/*
 * Base activity that adds a swipe-right-to-close touch gesture, a slide-out animation on finish,
 * helpers that fill a shared title bar, and ways to show a fragment in a container built at
 * runtime. The static instance() and instanceLv() helpers hand a fragment to BaseAutoActivity by
 * putting it in that class's static map and returning an Intent that carries its key, or relies on
 * the default key.
 */
package com.dalterex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalterex.fragment.BaseFragment;
import com.dalterex.news.R;
import com.dalterex.tool.RandomTool;
import com.dalterex.tool.SizeTool;
import com.dalterex.utils.StringTool;

public class BaseActivity extends FragmentActivity implements View.OnTouchListener {
    protected TextView mTitleView , mRightTextView;
    protected Button mLeftBtn ;

    /**
     * Thresholds for the close gesture: at least 200 pixels per second of horizontal speed and at
     * least 100 pixels moved to the right.
     */
    private static final int XSPEED_MIN = 200;
    private static final int XDISTANCE_MIN = 100;
    private float mXDown;
    private float mXMove;
    private VelocityTracker mVelocityTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Enter Activity", this.getClass().getName());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is added to the tracker, which is created lazily here and recycled on
        // ACTION_UP.
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mXDown = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                mXMove = event.getRawX();
                int distanceX = (int) (mXMove - mXDown);
                int xSpeed = getScrollVelocity();
                // Only rightward moves qualify because distanceX must be positive, while the speed
                // is an absolute value. Example: down at x 50 and move at x 180 with 300 px/s
                // gives 130 > 100 and 300 > 200, so the page finishes.
                if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
                    finish();
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // Returning true consumes every event passed to this listener, so the view it is attached
        // to does not run its own touch handling.
        return true;
    }

    /**
     * 创建VelocityTracker对象
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象
     */
    private void recycleVelocityTracker() {
        // Setting the field to null lets createVelocityTracker obtain a fresh tracker on the next
        // gesture.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private int getScrollVelocity() {
        // A unit of 1000 makes the velocity pixels per second.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
    }

    // 关闭页面，不使用退出动画
    public void close() {
        // Calls the parent finish directly, bypassing the animated override above.
        super.finish();
    }

    public void clickFinish(View v) { finish(); }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected int loadView() {
        return R.id.titlebar;
    }

    /**
     * Looks up the title bar's left button, title and right text views; the setters below use
     * these fields and need this to have run first, as setTitleBar does.
     */
    protected void initSubviews(Context context) {
        mLeftBtn = (Button)this.findViewById(R.id.left_button);
        mTitleView = (TextView)this.findViewById(R.id.title_textview);
        mRightTextView = (TextView)this.findViewById(R.id.right_textView);
    }

    public void setTitleView(String title) {
        if (StringTool.isNotEmpty(title)) {
            mTitleView.setText(title);
        }
    }

    public void setRightTextView(String rightTextView, View.OnClickListener onClickListener) {
        // An empty label leaves the right view's text and visibility unchanged, while a non-null
        // listener is attached either way.
        if (StringTool.isNotEmpty(rightTextView)) {
            mRightTextView.setText(rightTextView);
            mRightTextView.setVisibility(View.VISIBLE);
        }
        if (onClickListener != null) {
            mRightTextView.setOnClickListener(onClickListener);
        }
    }

    public void setTitleBar(Context context, String title , String rightTextView, View.OnClickListener onClickListener) {
        initSubviews(context);
        setTitleView(title);
        setRightTextView(rightTextView, onClickListener);
    }

    /**
     * 生成空的Fragment布局
     */
    public static FrameLayout createEmptyFrameLayout(Context context){
        FrameLayout mContent = new FrameLayout(context);
        // The container needs an id because replaceFragment addresses it by id.
        mContent.setId(RandomTool.getRandom4Int(8));
        mContent.setLayoutParams(new ViewGroup.LayoutParams(SizeTool.MATCH_PARENT, SizeTool.MATCH_PARENT));
        return mContent;
    }

    public void replaceFragment(int layout_id, BaseFragment fragment) {
        FragmentTransaction ft = super.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_in_right, R.anim.push_out_left);
        ft.replace(layout_id, fragment).commit();
    }

    public static Intent instance(Context context, BaseFragment fragment){
        // 自启动活动
        Intent intent = new Intent(context, BaseAutoActivity.class);
        // The key links the Intent extra to the map entry that BaseAutoActivity looks up and
        // removes in its onCreate.
        int key = RandomTool.getRandom4Int(9);
        BaseAutoActivity.FRAGMENT_MAP.put(key, fragment);
        intent.putExtra(BaseAutoActivity.EXTRA_KEY, key);
        return intent;
    }

    /**以默认键存放Fragment，并以新任务方式启动*/
    public static Intent instanceLv(Context context, BaseFragment fragment){
        Intent intent = new Intent(context, BaseAutoActivity.class);
        // Always the same key, so a second call before the activity starts replaces the first
        // fragment; no key extra is added, and the activity falls back to DEFAULT_KEY.
        BaseAutoActivity.FRAGMENT_MAP.put(BaseAutoActivity.DEFAULT_KEY, fragment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
