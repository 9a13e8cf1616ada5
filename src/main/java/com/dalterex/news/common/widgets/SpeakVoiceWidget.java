/*
 * Drag control for a level from 0 to 8. The constructor inflates a layout with a fence image, a
 * point image and a draggable control, reads a level and a control image from XML attributes, and
 * then shows the level kept in SharepreferenceUtils. While the control is dragged, onTouch turns
 * its left edge into a block index and passes it to isSpeedValueChange. That method tells the
 * listener when the index differs from the last one and then redraws through setSpeedLevel. When
 * the finger lifts, the last index is stored back in preferences.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;

import listener.OnSpeedChangeListener;

public class SpeakVoiceWidget extends RelativeLayout implements View.OnTouchListener {

    private Context mContext;

    private int mImageType;

    private int mWidth;
    /**
     * Both are read from the fence on every ACTION_DOWN, so a whole drag uses the width from the
     * moment the finger went down; the block size is that width divided by 11.
     */
    private int mBlockSize;


    private int mMarginLeft;

    private OnSpeedChangeListener mOnSpeedChangeLinstener;

    private int mSpeedLevelNum;

    /**
     * -1 means no drag has set a level yet. The first ACTION_MOVE therefore always counts as a
     * change, and ACTION_UP stores nothing until a move has set a level.
     */
    private int mPreSpeed=-1;

    private ImageView mSpeedControl;

    private ImageView mSpeed_fence;
    private ImageView mSpeed_point;
    private ImageView mSpeed_control;

    private RelativeLayout.LayoutParams mSpeedControlLayoutParams;
    private RelativeLayout.LayoutParams mSpeedPointLayoutParams;
    private float mStartX;
    private int mCurrSpeedLength;
    private float mEndX;

    public SpeakVoiceWidget(Context context) {
        this(context, null);
    }

    public SpeakVoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        View view = View.inflate(context, R.layout.item_headline_fragment_self_define_0148, null);
        mSpeed_fence = (ImageView) view.findViewById(R.id.speed_fence);
        mSpeed_point = (ImageView) view.findViewById(R.id.speed_point);
        mSpeed_control = (ImageView) view.findViewById(R.id.speed_control);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.speed_weiget);

        //自定义的属性
        mSpeedLevelNum = typedArray.getIndex(1);
        mImageType = typedArray.getResourceId(0,0);

        // Looks up the same id as mSpeed_control, so both fields hold one view: the attribute
        // image and the touch listener land on the same control.
        mSpeedControl = (ImageView) view.findViewById(R.id.speed_control);

        addView(view);
        initView();
        initListener();
    }

    private void initListener() {
        mSpeedControl.setOnTouchListener(this);
    }

    /**
     * 初始化
     */
    private void initView() {
        if (mImageType != 0) {
            mSpeed_control.setImageResource(mImageType);
        }
        mSpeedControlLayoutParams = (RelativeLayout.LayoutParams) mSpeedControl.getLayoutParams();
        mSpeedPointLayoutParams = (RelativeLayout.LayoutParams) mSpeed_point.getLayoutParams();
        // The level is applied twice: first the XML attribute, then the stored preference, so the
        // stored level is what ends up on screen.
        setSpeedLevel(mSpeedLevelNum);
        setSpeedLevel(SharepreferenceUtils.builder(mContext).getSpeedLevel());
    }

    /**
     * @param speed 计算出来的速度
     */
    private void isSpeedValueChange(int speed) {
        // The listener and mPreSpeed get the raw block index; only setSpeedLevel clamps it, so
        // values above 8 can reach the listener and the preferences.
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

    /**
     * Moves the point and the control by the same left margin so they stay lined up. It needs the
     * layout params cached by initView.
     */
    private void setSpeedPointMarginLeft(int marginLeft) {
        mSpeedPointLayoutParams.leftMargin = marginLeft;
        mSpeed_point.setLayoutParams(mSpeedPointLayoutParams);
        mSpeedControlLayoutParams.leftMargin = marginLeft;
        mSpeedControl.setLayoutParams(mSpeedControlLayoutParams);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a 330 px fence gives 330 / 11 = 30 px blocks.
                mWidth = mSpeed_fence.getWidth();
                mBlockSize = mWidth / 11;
                mStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                mEndX = event.getX();
                //拉动的距离是浮点数，要四舍五入
                //getLeft是点相对于Layout的距离，而不是相对于整个屏幕的
                int distance = (int) (mEndX - mStartX + 0.5);
                // The new left is the control's current left plus the rounded finger offset,
                // clamped to 0..(fence width - control width). Example: left 60, offset 34.6
                // rounds to 35, giving 95; with 30 px blocks that is level 95 / 30 = 3.
                int newStartX = mSpeedControl.getLeft() + distance;
                if (newStartX < 0) {
                    newStartX = 0;
                }
                if (newStartX > mWidth - mSpeedControl.getWidth()) {
                    newStartX = mWidth - mSpeedControl.getWidth();
                }
                //当前所在速率所在计算出来的块
                mCurrSpeedLength = newStartX / mBlockSize;
                isSpeedValueChange(mCurrSpeedLength);



                break;
            case MotionEvent.ACTION_UP:
                // Stores a level only if a move during this or an earlier drag has set mPreSpeed.
                if (mPreSpeed >= 0) {
                    SharepreferenceUtils.builder(mContext).putSpeedLevel(mPreSpeed);
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, so the control keeps getting MOVE and UP events.
        return true;
    }

    public void setOnSpeedChangeLinstener(OnSpeedChangeListener linstener) {
        mOnSpeedChangeLinstener = linstener;
    }

    /**
     * Clamps the level to 0..8, places the point and control at level × stored block width, and
     * swaps the fence drawable. Example: block width 40, level 3 gives margin 120 and
     * speech_speed_4.
     */
    public void setSpeedLevel(int level) {
        //速率的合理检测
        if (level < 0) {
            level = 0;
        } else if (level > 8) {
            level = 8;
        }
        // The pixel step between levels comes from preferences, not from the measured fence width.
        int low_speedControlValue =SharepreferenceUtils.builder(mContext).getSpeedBlockLevel();
        switch (level) {
            case 0:
                mMarginLeft = 0*low_speedControlValue;
                setSpeedPointMarginLeft(mMarginLeft);
                mSpeed_fence.setImageResource(R.drawable.speech_speed_1);
                break;
            case 1:
                mMarginLeft = 1*low_speedControlValue;
                setSpeedPointMarginLeft(mMarginLeft);
                mSpeed_fence.setImageResource(R.drawable.speech_speed_2);
                break;
            case 2:
                mMarginLeft = 2*low_speedControlValue;
                mSpeed_fence.setImageResource(R.drawable.speech_speed_3);
                setSpeedPointMarginLeft(mMarginLeft);
                break;
            case 3:
                mMarginLeft = 3*low_speedControlValue;
                mSpeed_fence.setImageResource(R.drawable.speech_speed_4);
                setSpeedPointMarginLeft(mMarginLeft);
                break;
            case 4:
                mMarginLeft = 4*low_speedControlValue;
                mSpeed_fence.setImageResource(R.drawable.speech_speed_5);
                setSpeedPointMarginLeft(mMarginLeft);
                break;
            case 5:
                mMarginLeft = 5*low_speedControlValue;
                mSpeed_fence.setImageResource(R.drawable.speech_speed_6);
                setSpeedPointMarginLeft(mMarginLeft);
                break;
            case 6:
                mMarginLeft = 6*low_speedControlValue;
                mSpeed_fence.setImageResource(R.drawable.speech_speed_7);
                setSpeedPointMarginLeft(mMarginLeft);
                break;
            case 7:
                mMarginLeft = 7*low_speedControlValue;
                mSpeed_fence.setImageResource(R.drawable.speech_speed_8);
                setSpeedPointMarginLeft(mMarginLeft);
                break;
            // Only level 8 gets here: the fence shows speech_speed_9 and the margins keep their
            // previous value.
            default:
                mSpeed_fence.setImageResource(R.drawable.speech_speed_8);
                mSpeed_fence.setImageResource(R.drawable.speech_speed_9);
                break;
        }
    }
}
