package com.dalterex.news.common.widgets.zhcustom.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per item, turning every three seconds. It reports clicks, automatic
 * turns and swipes to its OnBannerListener.
 */
public class Banner extends FrameLayout {

    private static final long TURN_DELAY = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;
    private int indicatorGravity;
    private boolean autoTurning;
    private int lastPosition;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                autoTurning = true;
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
                autoTurning = false;
            }
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    if (autoTurning) {
                        listener.OnAutoScroll(position);
                    } else if (position > lastPosition) {
                        listener.OnSwipeLeft(position);
                    } else {
                        listener.OnSwipeRight(position);
                    }
                }
                lastPosition = position;
            }
        });
    }

    public Banner setImages(List<?> data) {
        items.clear();
        items.addAll(data);
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        lastPosition = 0;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), items.get(position), image);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position, items.get(position));
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_DELAY);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
