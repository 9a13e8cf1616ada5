/*
 * A voice picker widget: a control view opens and closes a strip holding a female icon, a male
 * icon and a pointer. Picking an icon stores the choice in shared preferences, moves the pointer
 * under that icon and reports the choice through VoiceTypeChangeListener. The constructor inflates
 * the layout, then initView restores the stored type with the strip hidden, and initListener wires
 * the clicks. Pointer placement needs icon offsets that a global layout listener fills, so the
 * stored state is applied at once and again after a short delay. Opening and closing run
 * one-second scale animations on the fence image.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;

import listener.AnimEndListener;
import listener.VoiceTypeChangeListener;

public class VoiceChangeWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Flipped on every control click; true means the strip is meant to be open.
     */
    private boolean mIsShrink;

    private RelativeLayout.LayoutParams mSpeedControlLayoutParams;
    private RelativeLayout.LayoutParams mVoicePointLayoutParams;

    public void setOnVoiceTypeChangeListener(VoiceTypeChangeListener voiceTypeChaneListener) {
        mVoiceTypeChaneListener = voiceTypeChaneListener;
    }

    private VoiceTypeChangeListener mVoiceTypeChaneListener;

    /**
     * Icon offsets and widths in this widget's coordinates, filled by the global layout listener
     * and zero until the first layout pass.
     */
    private int mFemanMarginLeft;
    private int mManMarginLeft;
    private int mFenceWidth;
    private int mFemanWidth;
    private int mManWidth;
    private int mVocieType;

    private View mSpeed_control;
    private ImageView mVoiceSpeed_fence;
    private ImageView mVoiceSpeed_point;
    private ImageView mVoice_feman;
    private ImageView mVoice_man;
    private LinearLayout mVoiceLayout;
    private Context mContext;

    private boolean mIsSlidingToFeman;

    private void initListener() {

        mSpeed_control.setOnClickListener(this);
        mVoice_feman.setOnClickListener(this);
        mVoice_man.setOnClickListener(this);
    }

    /**
     * Stored value 0 means female; any other value, including the 3 the male click stores, is
     * shown as male. changePoint then sets both icons again and moves the pointer.
     */
    private void initState(int voiceType) {
        switch (voiceType) {
            case 0:
                mVoice_feman.setImageResource(R.drawable.voice_female_on);
                mVoice_man.setImageResource(R.drawable.voice_male_off);

                break;
            case 1:
                mVoice_feman.setImageResource(R.drawable.voice_female_off);
                mVoice_man.setImageResource(R.drawable.voice_male_on);

                break;
            default:
                mVoice_feman.setImageResource(R.drawable.voice_female_off);
                mVoice_man.setImageResource(R.drawable.voice_male_on);
                break;
        }
        changePoint(voiceType == 0);
    }

    private void initView() {
        mVoiceSpeed_fence.setVisibility(INVISIBLE);
        mVoiceSpeed_point.setVisibility(INVISIBLE);
        mVoice_feman.setVisibility(INVISIBLE);
        mVoice_man.setVisibility(INVISIBLE);
        final int voiceType = SharepreferenceUtils.builder(mContext).getVoiceType();
        // Applied before layout, while every offset is still zero, so the pointer first sits at a
        // left margin of zero.
        initState(voiceType);
        // The listener is never removed, so offsets and layout params are read again after each
        // layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mFenceWidth = mVoiceSpeed_fence.getWidth();
                // The icons sit inside mVoiceLayout, so its left is added to give each icon's left
                // within the widget.
                mFemanMarginLeft = mVoice_feman.getLeft() + mVoiceLayout.getLeft();
                mManMarginLeft = mVoice_man.getLeft() + mVoiceLayout.getLeft();
                mFemanWidth = mVoice_feman.getWidth();
                mManWidth = mVoice_man.getWidth();
                mSpeedControlLayoutParams = (RelativeLayout.LayoutParams) mSpeed_control.getLayoutParams();
                mVoicePointLayoutParams = (RelativeLayout.LayoutParams) mVoiceSpeed_point.getLayoutParams();
            }
        });
        // Applies the stored state again once layout has had 200 ms to fill the offsets; until
        // then the pointer keeps its zero-offset position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initState(voiceType);
            }
        }, 200);
    }

    private void changePoint(boolean isFeman) {
        // Fallback params for calls made before the layout listener has captured the pointer's
        // real params.
        if (mVoicePointLayoutParams == null) {
            mVoicePointLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The pointer's left margin is the chosen icon's left plus a quarter of its width; despite
        // the variable names, isFeman true puts it under the female icon. With the female icon at
        // left 40 inside a layout at left 20 and width 80, the margin is 60+20=80.
        int speedFemanDest = mManMarginLeft + mManWidth / 4;
        int speedManDest = mFemanMarginLeft + mFemanWidth / 4;
        mVoicePointLayoutParams.leftMargin = isFeman ? speedManDest : speedFemanDest;
        mVoiceSpeed_point.setLayoutParams(mVoicePointLayoutParams);
        mVoice_feman.setImageResource(isFeman ? R.drawable.voice_female_on : R.drawable.voice_female_off);
        mVoice_man.setImageResource(isFeman ? R.drawable.voice_male_off : R.drawable.voice_male_on);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.speed_control:
                // The flag flips even when the early return below fires, so a click while the
                // fence is already visible changes only the flag and sends no callback.
                mIsShrink = !mIsShrink;
                if (mIsShrink) {
                    if (mVoiceSpeed_fence.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The fence grows into view, and the icons and pointer stay hidden until the
                    // animation ends.
                    shrinkFence(mVoiceSpeed_fence, new AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            mVoiceSpeed_fence.setVisibility(View.VISIBLE);
                            mVoiceSpeed_point.setVisibility(View.VISIBLE);
                            mVoice_feman.setVisibility(View.VISIBLE);
                            mVoice_man.setVisibility(View.VISIBLE);
                        }

                    });
                    if (mVoiceTypeChaneListener !=  null ) {
                        mVoiceTypeChaneListener.onVoiceControlClick(true);
                    }
                } else {
                    // Closing hides the contents at once, then scales the fence down with nothing
                    // to do at the end.
                    mVoiceSpeed_fence.setVisibility(INVISIBLE);
                    mVoiceSpeed_point.setVisibility(INVISIBLE);
                    mVoice_feman.setVisibility(INVISIBLE);
                    mVoice_man.setVisibility(INVISIBLE);
                    spreadFence(mVoiceSpeed_fence, new AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                        }
                    });
                    if (mVoiceTypeChaneListener !=  null ) {
                        mVoiceTypeChaneListener.onVoiceControlClick(false);
                    }
                }
                break;
            case R.id.voice_feman:
                // The icon branches call the listener without a null check, so
                // setOnVoiceTypeChangeListener must be called before the icons can be clicked.
                // Female stores and reports 0, male stores and reports 3.
                SharepreferenceUtils.builder(mContext).putVoiceType(0);
                mVoiceTypeChaneListener.onVoiceTypeChanged(0);
                changePoint(true);

                break;
            case R.id.voice_man:
                SharepreferenceUtils.builder(mContext).putVoiceType(3);
                changePoint(false);
                mVoiceTypeChaneListener.onVoiceTypeChanged(3);
                break;
        }
    }

    public void shrinkFence(View fence, final AnimEndListener onAnimEndListener) {

        // Scales both axes from 0 to 1 around a pivot at the left edge, half-way down, so the
        // fence grows out to the right.
        Animation animation = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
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
        fence.startAnimation(animation);

    }

    public void spreadFence(View fence, final AnimEndListener onAnimEndListener) {

        // The reverse scale, 1 to 0, around the same left-centre pivot.
        Animation animation = new ScaleAnimation(1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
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
        fence.startAnimation(animation);

    }

    public VoiceChangeWidget(Context context) {
        this(context, null);
    }

    public VoiceChangeWidget(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(context, R.layout.widget_voice_change, null);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.change_voice_weiget);
        mVocieType = ta.getResourceId(0, 0);
        mSpeed_control = view.findViewById(R.id.speed_control);
        mVoiceSpeed_fence = (ImageView) view.findViewById(R.id.voice_speed_fence);
        mVoiceSpeed_point = (ImageView) view.findViewById(R.id.voice_speed_point);
        mVoice_feman = (ImageView) view.findViewById(R.id.voice_feman);
        mVoice_man = (ImageView) view.findViewById(R.id.voice_man);
        mVoiceLayout = (LinearLayout) view.findViewById(R.id.voice_text_layout);
        // The child views are looked up before initView runs, because initView and changePoint use
        // them directly.
        addView(view);
        initView();
        initListener();
    }

}
