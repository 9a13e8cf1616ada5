/*
 * Shows the coin balance passed in through the intent, above a two-tab pager of
 * IncomeOrExpendDetailFragment pages. A MagicIndicator tab strip is kept in step with the pager.
 * initViews fills the fragments list before creating the adapter, because MyPagerAdapter reads
 * that list and the titles array by the same index; the indicator is built and bound after the
 * adapter is set. Page start and end events go to Umeng analytics on resume and pause.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.ui.fragment.IncomeOrExpendDetailFragment;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 资金明细  收入  支出分类
 */
public class MoneyDetailActivity extends NBaseActivity {
    private ArrayList<Fragment> fragments;
    /**
     * Index i here must match fragments index i, because the adapter and the tab strip both read
     * these titles by position.
     */
    private String[] titles = {"财币收入", "财币支出"};
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Uses the default locale's grouping, so 12345 becomes "12,345" in an English locale; null
     * gives "0". The ints passed in have no fraction, so a minimum of zero fraction digits adds
     * none.
     */
    private String formatNumber(Number number ) {
        if (number == null) {
            return "0";
        }
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(0);
        return format.format(number);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtil.immersive(this);
        TextView numberTv = findViewById(R.id.cb_num);
        // A missing extra shows 0.
        int num = getIntent().getIntExtra("cb_num", 0);
        numberTv.setText(formatNumber(num));
        fragments = new ArrayList<>();
        // The first page is created without arguments and the second with type 1; that argument is
        // the only difference between the two pages.
        fragments.add(new IncomeOrExpendDetailFragment());
        Fragment fragment = new IncomeOrExpendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        fragments.add(fragment);


        viewPager = getView(R.id.viewPager);
        // A limit of 2 is above the single neighbour a two-page pager has, so both pages stay
        // alive while switching.
        viewPager.setOffscreenPageLimit(2);
        magicIndicator = getView(R.id.magic_indicator);
        FragmentPagerAdapter mFragmentPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mFragmentPagerAdapter);
        // Runs after setAdapter, so the tab strip is bound to a pager that already has its pages.
        initMagicIndicator();
        viewPager.setCurrentItem(0);
    }



    /**
     * An inner, non-static class because it reads the activity's fragments and titles. getCount
     * follows fragments, so titles needs at least as many entries.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    /**
     * Builds one title view per title and a fixed-width underline indicator. It then binds the
     * strip to the pager, so swipes move the indicator and tab taps move the pager.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DensityUtil.dipToPx(context, 8));
                indicator.setLineHeight(DensityUtil.dipToPx(context, 3));
                indicator.setLineWidth(DensityUtil.dipToPx(context, 16));
                indicator.setRoundRadius(DensityUtil.dipToPx(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(MoneyDetailActivity.this, R.color.colorBlue));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_tab_normal_layout, null);
                final TextView titleText = customLayout.findViewById(R.id.title);
                titleText.setText(titles[position]);
                pagerTitleView.setContentView(customLayout);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // Selection only swaps colour and font weight; onLeave and onEnter are empty,
                    // so nothing changes gradually while swiping.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.textPrimary));
                        titleText.setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.textSecondary));
                        titleText.setTypeface(null, Typeface.NORMAL);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is final, so each listener keeps the tab index it was created
                        // for.
                        viewPager.setCurrentItem(position);

                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The name passed to onPageEnd must equal the one in onPageStart for the two events to pair
     * up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财币明细");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财币明细");
        MobclickAgent.onResume(this);
    }
}
