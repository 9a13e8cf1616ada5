/*
 * Banner wrapping a CBLoopViewPager and an indicator container inflated from part_viewpager, with
 * optional timed page turning. startTurning posts AutoTurningTask on this view; each run advances
 * the pager one page and reposts itself after autoTurningTime while isTurning holds, and
 * stopTurning clears the flag and removes the pending post. A press pauses turning and a release
 * resumes it. Page-change speed comes from a ViewPagerScroller swapped into the pager by
 * reflection.
 */
package com.dalterex.news.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ViewPagerScroller;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.dalterex.news.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyConvenientBanner<T> extends LinearLayout {

    private ViewPagerScroller scroller;

    /**
     * Set by startTurning and never cleared by stopTurning, so after stopTurning a touch release
     * still restarts turning.
     */
    private boolean autoTurnEnabled = false;  //是否允许自动翻页
    private boolean manualScrollEnabled = true;  //是允许手动滑动
    private boolean canLoop = true; //是否可以循环

    /**
     * Cleared by stopTurning; while false, AutoTurningTask skips its turn and stops reposting.
     */
    private boolean isTurning; //标记是否开始滚动
    private long autoTurningTime;  //滚动时间间隔
    private AutoTurningTask autoTurningTask; //自动滚动的Task


    private CBLoopViewPager viewPager;
    private ViewGroup pointContainer;

    private List<T> datas; //存放数据


    private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();

    private ViewPager.OnPageChangeListener onPageChangeListener;


    public MyConvenientBanner(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.part_viewpager, this, true);
        viewPager = (CBLoopViewPager) view.findViewById(R.id.cbLoopViewPager);
        // The attribute constructors read canLoop before calling initView; the single-context
        // constructor keeps the default true.
        viewPager.setCanLoop(canLoop);
        viewPager.setPageMargin(30);
        // Page margin is 30 pixels, three offscreen pages are kept on each side, and the
        // transformer is applied with reverse drawing order.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new BannerPageTransformer());
        pointContainer = (ViewGroup) view.findViewById(R.id.loPageTurningPoint);
        replaceScroller();

        autoTurningTask = new AutoTurningTask(this);
    }

    /**
     * viewpager 切page时滑动速度控制
     */
    private void replaceScroller() {
        try {
            // Replaces ViewPager's private mScroller field so setScrollDuration can change
            // page-change speed; on any caught error the stack trace is printed and the pager
            // keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分发触摸事件，按下时暂停自动翻页，抬起或取消后恢复自动翻页
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (autoTurnEnabled) {
                    stopTurning();// 停止翻页
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // 手指抬起或者滑动取消
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (autoTurnEnabled) {
                    startTurning(autoTurningTime);
                }
                break;
        }
        // Always passed on to super, so the pager still gets the gesture; this only pauses and
        // resumes the timer.
        return super.dispatchTouchEvent(ev);

    }



    public MyConvenientBanner startTurning(long autoTurningTime) {
        // Removes any pending task first so only one is queued; the first turn comes one full
        // interval after this call.
        if (isTurning) {
            stopTurning();
        }
        autoTurnEnabled = true;
        this.autoTurningTime = autoTurningTime;
        isTurning = true;
        postDelayed(autoTurningTask, autoTurningTime);
        return this;
    }

    public int getCurrentItem() {
        if (viewPager != null) {
            // Asks the pager for its real item rather than its raw position; -1 when there is no
            // pager.
            return viewPager.getRealItem();
        }
        return -1;
    }

    public List getDatas() {
        return datas;
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public int getScrollDuration() {
        return scroller.getScrollDuration();
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 停止翻页
     */
    public void stopTurning() {
        isTurning = false;
        removeCallbacks(autoTurningTask);
    }

    /**
     * 设置ViewPager的滚动速度
     * @param duration
     */
    public void setScrollDuration(int duration) {
        scroller.setScrollDuration(duration);
    }

    /**
     * 设置手动循环
     * @param canLoop
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        viewPager.setCanLoop(canLoop);
    }

    /**
     * 设置手动切页是否可用
     * @param canScroll
     */
    public void setManualPageable(boolean canScroll) {
        viewPager.setCanScroll(canScroll);
    }


    public void setcurrentitem(int current){
        if (viewPager != null) {
            viewPager.setCurrentItem(current);
        }

    }




    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(0, true);
        a.recycle();
        initView(context);
    }

    public MyConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(0, true);
        a.recycle();
        initView(context);
    }


    /**
     * 描述：定时滚动Item的任务.
     * <p>
     * 开始滚动:{@link MyConvenientBanner#startTurning(long)}
     * 停止滚动:{@link MyConvenientBanner#stopTurning()}
     */
    static class AutoTurningTask implements Runnable {
        /**
         * Held weakly so a queued task does not keep the banner alive; once it is collected, run
         * does nothing and stops reposting.
         */
        private final WeakReference<MyConvenientBanner> reference;

        AutoTurningTask(MyConvenientBanner convenientBanner) {
            this.reference = new WeakReference<MyConvenientBanner>(convenientBanner);
        }

        @Override
        public void run() {
            MyConvenientBanner banner = reference.get();
            if (banner != null && banner.viewPager != null && banner.isTurning) {
                // Advances from the raw pager position, not getRealItem, then reposts with the
                // banner's current interval, so a changed interval applies from the next turn.
                int nextItem = banner.viewPager.getCurrentItem() + 1;
                banner.viewPager.setCurrentItem(nextItem);
                banner.postDelayed(banner.autoTurningTask, banner.autoTurningTime);
            }
        }
    }


}
