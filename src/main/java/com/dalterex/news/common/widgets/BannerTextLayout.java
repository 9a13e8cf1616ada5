/*
 * Rotates a list of banner items through two stacked TextViews with a vertical slide. A Handler
 * message fires every wattingTime milliseconds and calls next(). next() writes the next item into
 * the hidden TextView, runs the animation set that slides it in while the other slides out, flips
 * firstShow and queues the following message. The rotation runs only while at least two items are
 * present. setData, start and stop change the shared index, flag and list, and any of them can run
 * between ticks.
 */
package com.dalterex.news.common.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.tool.util.ViewUtil;

import java.util.List;

public class BannerTextLayout extends FrameLayout {
    private View view;
    private TextView firstTv, secondTv;
    /**
     * 两个切换动画组合
     */
    private AnimatorSet firstShowSet, secondShowSet;
    /**
     * 显示与隐藏的位移动画
     */
    private ObjectAnimator firstShowAnim, firstMissAnim, secondShowAnim, secondMissAnim;
    /**
     * 轮播列表
     */
    private List<BannerNews> feNewsList;
    /**
     * 当前展示的条目序号
     */
    private int currentIndex;
    /**
     * 文字布局的高度
     */
    private int tvLayoutHeight;

    private int timeColor;
    /**
     * 是否已开始轮播
     */
    public boolean start = false;
    /**
     * 当前是否显示第一个TextView
     */
    private boolean firstShow = true;

    /**
     * 每一个时段为5秒
     */
    private long wattingTime = 5 * 1000;

    private long animTime = 500;

    private BannerItemClickListener itemClickListener;

    public BannerTextLayout(Context context) {
        super(context);
        initView(context);
    }

    public BannerTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.banner_rv_news, null);
        firstTv = (TextView) view.findViewById(R.id.first_tv);
        secondTv = (TextView) view.findViewById(R.id.second_tv);
        timeColor = ContextCompat.getColor(context, R.color.red);
        addView(view);
        initAnim();
    }

    /**
     * 切换到下一条
     */
    private synchronized void next() {
        // The index wraps around; with 3 items, index 2 moves to (2 + 1) % 3 = 0.
        currentIndex = (currentIndex + 1) % feNewsList.size();
        // secondTv takes part only from the first switch onward, so it is made visible here before
        // it slides in.
        if (secondTv.getVisibility() != View.VISIBLE) {
            secondTv.setVisibility(View.VISIBLE);
        }
        // firstShow flips after every switch, so the two TextViews take turns.
        if (firstShow) {
            setText(secondTv, feNewsList.get(currentIndex));
            secondShowSet.start();
        } else {
            setText(firstTv, feNewsList.get(currentIndex));
            firstShowSet.start();
        }
        firstShow = !firstShow;
        // Each switch queues the next one, which keeps the rotation going. handleMessage stops
        // calling next() when the list is gone or has one item.
        handler.sendEmptyMessageDelayed(0, wattingTime);
    }

    private void setText(TextView textView, BannerNews feNews) {

    }


    /**
     * 初始化切换动画
     */
    public void initAnim() {
        // Every slide covers this distance, so it is measured once during construction from the
        // inflated layout.
        tvLayoutHeight = ViewUtil.measure(view, "height");

        // Shown TextViews slide from tvLayoutHeight up to 0 and hidden ones from 0 up to
        // -tvLayoutHeight; with a height of 60 both slides cover 60 pixels in 500 ms.
        firstShowAnim = ObjectAnimator.ofFloat(firstTv, "translationY", tvLayoutHeight, 0).setDuration(animTime); //展示
        firstShowAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        firstMissAnim = ObjectAnimator.ofFloat(firstTv, "translationY", 0, -tvLayoutHeight).setDuration(animTime);//隐藏
        firstMissAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        secondShowAnim = ObjectAnimator.ofFloat(secondTv, "translationY", tvLayoutHeight, 0).setDuration(animTime);
        secondShowAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        secondMissAnim = ObjectAnimator.ofFloat(secondTv, "translationY", 0, -tvLayoutHeight).setDuration(animTime);
        secondMissAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        firstShowSet = new AnimatorSet();
        // Each set pairs one view sliding in with the other sliding out, so the two move as one
        // strip.
        firstShowSet.playTogether(firstShowAnim, secondMissAnim);

        secondShowSet = new AnimatorSet();
        secondShowSet.playTogether(secondShowAnim, firstMissAnim);
    }

    /**
     * 设置轮播数据
     *
     * @param feNewsList
     */
    public synchronized void setData(List<BannerNews> feNewsList) {
        // The caller's list is kept as given, and stop() later clears this same list object.
        this.feNewsList = feNewsList;
        currentIndex = 0;

        //无数据时不处理
        if (feNewsList == null || feNewsList.size() == 0) return;

        //未开始轮播时直接显示第一条
        if (!start) {
            setText(firstTv, feNewsList.get(currentIndex));
            firstShow = true;
            //轮播中更新数据，立即切换到新数据
        } else {

            // Cancels the pending switch and queues a new one, so the new data gets a full period.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, wattingTime);
            // Item 0 is written into whichever TextView is on screen, so new data replaces the
            // visible text without an animation.
            if (firstShow) {
                //当前显示第一个TextView
                setText(firstTv, feNewsList.get(currentIndex));
                firstShow = true;
            } else {
                //当前显示第二个TextView
                setText(secondTv, feNewsList.get(currentIndex));
                firstShow = false;
            }
        }
    }


    public void setOnItemClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index of the item in the current rotation, which setData resets to
                // 0.
                if (BannerTextLayout.this.itemClickListener != null) {
                    BannerTextLayout.this.itemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the view, and next() runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With one item or no data the tick does nothing and nothing more is queued; a later
            // setData during rotation queues a new tick.
            if (feNewsList != null && feNewsList.size() > 1) {
                next();
            }
        }
    };

    /**
     * 开始轮播
     */
    public void start() {
        // Only the first start() queues a tick, so repeated calls do not stack timers.
        if (!start) {
            handler.sendEmptyMessageDelayed(0, wattingTime);
        }
        start = true;
    }

    /**
     * 停止自动轮播
     */
    public void stop() {
        start = false;
        handler.removeMessages(0);
        // Clears and drops the list so that no further tick can advance it.
        if (feNewsList != null && feNewsList.size() != 0) {
            feNewsList.clear();
            feNewsList = null;
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int curentIndex);
    }
}
