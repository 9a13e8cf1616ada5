/*
 * Collapsible level picker from 0 to 7. Clicking the control toggles mIsShrink: on opening, a
 * one-second scale animation grows the fence and then shows the stored level; on closing, the
 * fence, point and segments are hidden and a reverse animation plays. While the fence is open,
 * scrolling across it runs through the gesture detector into doResult, which redraws the level
 * with setSpeedLevel but does not report it. Only ACTION_UP in onTouch clamps the level, notifies
 * the listener through isSpeedValueChange and stores it in preferences.
 */
package com.dalterex.news.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;

import listener.AnimEndListener;
import listener.OnSpeedChangeListener;

public class SpeedWidget extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    private Context mContext;
    /**
     * Flips on every click: true opens the fence, false closes it.
     */
    private boolean mIsShrink;
    private LinearLayout mSpeedLayout;

    private int mImageType;

    private int mWidth;
    private int mBlockSize;

    /**
     * Holds the unclamped level from the last scroll; it is clamped to 0..7 only on ACTION_UP.
     */
    private int mCurrSpeedLength;
    /**
     * Here this is the point's left position in pixels, taken on ACTION_DOWN, not a touch
     * coordinate.
     */
    private float mStartX;
    private float mEndX;
    private int mPreSpeed=-1;


    private OnSpeedChangeListener mOnSpeedChangeLinstener;

    private ImageView mSpeedControl;
    private ImageView mSpeed1, mSpeed2, mSpeed3, mSpeed4, mSpeed5, mSpeed6, mSpeed7;

    private ImageView mSpeed_fence;
    private ImageView mSpeed_point;
    private RelativeLayout.LayoutParams mSpeedControlLayoutParams;
    private RelativeLayout.LayoutParams mSpeedPointLayoutParams;

    private GestureDetector gestureDetector;
    public ClickSpeedControlListener mClickSpeedControlListener;



    /**
     * Tags for doResult; both branches do the same arithmetic.
     */
    final int RIGHT = 0;
    final int LEFT = 1;

    private int preLevel=-1;



    public SpeedWidget(Context context) {
        this(context, null);
    }

    public SpeedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        View view = View.inflate(context, R.layout.item_headline_fragment_self_define_0148, null);
        addView(view);
        mSpeed_fence = (ImageView) view.findViewById(R.id.speed_fence);
        mSpeed_point = (ImageView) view.findViewById(R.id.speed_point);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.speed_weiget);

        //自定义的属性
        mImageType = typedArray.getResourceId(0,0);

        mSpeedControl = (ImageView) view.findViewById(R.id.speed_control);
        mSpeed1 = (ImageView) findViewById(R.id.speed_1);
        mSpeed2 = (ImageView) findViewById(R.id.speed_2);
        mSpeed3 = (ImageView) findViewById(R.id.speed_3);
        mSpeed4 = (ImageView) findViewById(R.id.speed_4);
        mSpeed5 = (ImageView) findViewById(R.id.speed_5);
        mSpeed6 = (ImageView) findViewById(R.id.speed_6);
        mSpeed7 = (ImageView) findViewById(R.id.speed_7);

        // The segment images are this layout's children; setSpeedLevel shows the first level-many
        // of them.
        mSpeedLayout = (LinearLayout) findViewById(R.id.speed_layout);


        initView();
        initListener();
    }

    private void initListener() {
        // Touches go to the fence and clicks go to the control.
        mSpeed_fence.setOnTouchListener(this);
        mSpeedControl.setOnClickListener(this);
        mSpeed_fence.setFocusable(true);
        // Being clickable makes the fence's own onTouchEvent consume ACTION_DOWN when the gesture
        // detector returns false, so later MOVE and UP events still reach onTouch.
        mSpeed_fence.setClickable(true);
        mSpeed_fence.setLongClickable(true);
    }


    @TargetApi(16)
    /**
     * 初始化
     */
    private void initView() {
        if (mImageType != 0) {
            mSpeedControl.setImageResource(mImageType);
        }
        //关闭控件显示
        mSpeed_fence.setVisibility(INVISIBLE);
        mSpeed_point.setVisibility(INVISIBLE);
        mSpeedLayout.setVisibility(INVISIBLE);
        // These params are cached before any layout pass; setSpeedPointMarginLeft changes the
        // point's cached instance.
        mSpeedControlLayoutParams = (RelativeLayout.LayoutParams) mSpeedControl.getLayoutParams();
        mSpeedPointLayoutParams = (RelativeLayout.LayoutParams) mSpeed_point.getLayoutParams();

        // Built once and fed every fence touch from onTouch; only onScroll changes state.
        gestureDetector = new GestureDetector(new simpleGestureListener());
    }

    /**
     * @param speed 计算出来的速度
     */
    private void isSpeedValueChange(int speed) {
        // In this class it is called only from ACTION_UP, so the listener hears about at most one
        // change per gesture.
        if (mPreSpeed != speed) {
            if (mOnSpeedChangeLinstener != null) {
                //有变化则回调通知
                mOnSpeedChangeLinstener.onSpeedChanged(speed);
            }
        }

        //按合法范围更新速率显示
        setSpeedLevel(speed);
        //记录用于新旧速率比较
        this.mPreSpeed= speed;
    }

    private void setSpeedPointMarginLeft(int marginLeft) {
        // Fallback for a point view that had no layout params.
        if (mSpeedPointLayoutParams == null) {
            mSpeedPointLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mSpeedPointLayoutParams.leftMargin = marginLeft;
        mSpeed_point.setLayoutParams(mSpeedPointLayoutParams);
    }

    /**
     * Turns the point's start position plus the scroll distance into a block index and redraws it.
     * Example: start 90, distance 45, block 30 gives 135 / 30 = level 4. Only the upper edge is
     * clamped here.
     */
    public void doResult(int type, float distance) {
        switch (type) {
            case RIGHT:
                int newStartX = (int) (mStartX + distance);
                if (newStartX > mWidth - mSpeedControl.getWidth()) {
                    newStartX = mWidth - mSpeedControl.getWidth();
                }
                mCurrSpeedLength = newStartX / mBlockSize;
                setSpeedLevel(mCurrSpeedLength);
                break;
            case LEFT:
                // A negative distance can push the position below 0. The negative level that
                // results is clamped to 0 by setSpeedLevel and again on ACTION_UP.
                int newStartX_l = (int) (mStartX + distance);
                if (newStartX_l > (mWidth - mSpeedControl.getWidth())) {
                    newStartX_l = mWidth - mSpeedControl.getWidth();
                }
                mCurrSpeedLength = newStartX_l / mBlockSize;
                setSpeedLevel(mCurrSpeedLength);
                break;
            default:
                break;
        }

    }


    /**
     * Turns scroll gestures on the fence into level changes.
     */
    private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        int FLING_MIN_DISTANCE = 0;
        int FLING_MIN_VELOCITY = 200;

        // 重写滑动事件
        @Override
        public boolean onScroll(MotionEvent e1,
                                MotionEvent e2, float velocityX, float velocityY) {


            mWidth = mSpeed_fence.getWidth();
            // Example: a 300 px fence gives 300 / 10 = 30 px blocks.
            mBlockSize = mWidth / 10;
            // e1 is the ACTION_DOWN event, so this is the total distance since the finger went
            // down. It is added to the start position taken on DOWN, not to the point's current
            // position.
            float dis = (e2.getX() - e1.getX());
            if (dis > 0) {
                doResult(RIGHT, dis);
            } else if (dis < 0) {
                doResult(LEFT, dis);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returns true so the tap is treated as handled.
            return true;
        }

    }


    @Override
    public void onClick(View v) {

        //点击一次是true,第二次false
        mIsShrink = !mIsShrink;
        // Opening path: grow the fence, then show the stored level.
        if (mIsShrink) {
            // If the fence is already visible, nothing else happens, but mIsShrink stays flipped.
            if (mSpeed_fence.getVisibility() == VISIBLE) return;

            // The level is read from preferences only after the one-second animation ends, and
            // then the fence and point become visible.
            shrinkFence(mSpeed_fence, new AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    mSpeed_fence.setVisibility(VISIBLE);
                    mSpeed_point.setVisibility(VISIBLE);
                    int level = SharepreferenceUtils.builder(mContext).getSpeedLevel();
                    preLevel = level;
                    mCurrSpeedLength = level;
                    setSpeedLevel(level);
                }
            });
            if (mClickSpeedControlListener != null) {
                mClickSpeedControlListener.clickSpeedControl(true);
            }
        } else {

            // Closing path: everything is hidden before the reverse animation starts.
            mSpeed_fence.setVisibility(INVISIBLE);
            mSpeed_point.setVisibility(INVISIBLE);
            mSpeedLayout.setVisibility(INVISIBLE);

            spreadFence(mSpeed_fence, new AnimEndListener() {
                @Override
                public void onAnimEnd() {
                }
            });

            if (mClickSpeedControlListener != null) {
                mClickSpeedControlListener.clickSpeedControl(false);
            }
        }


    }


    public void setClickSpeedControlListener(ClickSpeedControlListener mSpeedControlListener) {
        this.mClickSpeedControlListener = mSpeedControlListener;
    }


    private Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The drag starts from wherever the point currently sits.
                mStartX = mSpeed_point.getLeft();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a scroll that reached level 9 is stored as 7, and one that reached -1
                // is stored as 0.
                mCurrSpeedLength = Math.max(0, Math.min(7, mCurrSpeedLength));
                isSpeedValueChange(mCurrSpeedLength);
                SharepreferenceUtils.builder(mContext).putSpeedLevel(mCurrSpeedLength);
                break;
        }

        // The detector's result decides whether the event is consumed. On ACTION_DOWN it returns
        // false, and the clickable fence consumes the event itself.
        return gestureDetector.onTouchEvent(event);
    }


    public interface ClickSpeedControlListener {
        void clickSpeedControl(boolean isShow);
    }


    public void setOnSpeedChangeLinstener(OnSpeedChangeListener linstener) {
        mOnSpeedChangeLinstener = linstener;
    }


    /**
     * Clamps to 0..7, shows the first level-many segment images and hides the rest, then moves the
     * point to the left edge of the last shown segment. Example: level 3 shows children 0, 1 and 2
     * and puts the point at mSpeed3's left.
     */
    public void setSpeedLevel(int level) {
        //速率的合理检测
        if (level < 0) {
            level = 0;
        } else if (level > 7) {
            level = 7;
        }


        switch (level) {
            case 0:
                mSpeedLayout.setVisibility(INVISIBLE);
                // Level 0 hides the whole segment row and shifts the point 5 px to the left of the
                // origin.
                setSpeedPointMarginLeft(-5);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                }
                break;
            case 1:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 1) {
                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }
                // getLeft is measured inside the segment layout and is 0 before that layout has
                // been laid out.
                setSpeedPointMarginLeft(mSpeed1.getLeft());
                break;
            case 2:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 2) {

                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }

                setSpeedPointMarginLeft(mSpeed2.getLeft());
                break;
            case 3:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 3) {
                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }
                setSpeedPointMarginLeft(mSpeed3.getLeft());
                break;
            case 4:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 4) {
                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }
                setSpeedPointMarginLeft(mSpeed4.getLeft());
                break;
            case 5:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 5) {
                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }
                setSpeedPointMarginLeft(mSpeed5.getLeft());
                break;
            case 6:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 6) {
                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }
                setSpeedPointMarginLeft(mSpeed6.getLeft());
                break;
            case 7:
                mSpeedLayout.setVisibility(VISIBLE);
                for (int i = 0; i < mSpeedLayout.getChildCount(); i++) {
                    if (i < 7) {
                        mSpeedLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        mSpeedLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }
                setSpeedPointMarginLeft(mSpeed7.getLeft());
                break;
        }
    }


    /**
     * Scales the view from 0 to full size over one second, then calls onAnimEndListener, which
     * must not be null.
     */
    public void shrinkFence(View view, final AnimEndListener onAnimEndListener) {

        // The pivot is the right edge (1 relative to self) at half height, so the view grows
        // leftward from its right side.
        Animation animation = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimEndListener.onAnimEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        animation.setDuration(1000);

        // Keeps the final full-size transform after the animation ends.
        animation.setFillAfter(true);

        view.startAnimation(animation);
    }


    /**
     * Reverse of shrinkFence: scales from full size to 0 around the same pivot, then calls the
     * listener.
     */
    public void spreadFence(View view, final AnimEndListener onAnimEndListener) {

        Animation animation = new ScaleAnimation(1.0f, 0.0f,
                1.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimEndListener.onAnimEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // No fill-after here, so the view returns to its untransformed state when the animation
        // ends.
        animation.setDuration(1000);
        view.startAnimation(animation);
    }


}
