/*
 * Three-tab screen for follows, fans and contacts, built on a ViewPager with a MagicIndicator tab
 * strip. initViews reads source_id, source_type and position from the intent. It passes the first
 * two to the follow and fans fragments; the contacts fragment gets no arguments. It then sets the
 * pager adapter, builds the indicator and selects the starting tab. titles and fragments are
 * parallel by index: FragmentAdapter reads the fragment list, and the navigator and page titles
 * read the titles array.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.ui.fragment.FansListFragment;
import com.dalterex.news.ui.fragment.FollowListFragment;
import com.dalterex.news.ui.fragment.MailListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 关注、粉丝与通讯录列表
 */
public class ContactActivity extends NBaseActivity {
    /**
     * The order must match the order fragments are added in initViews, or tabs and pages will not
     * line up.
     */
    private String[] titles = new String[]{"关注", "粉丝", "通讯录"};
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initViews() {
        // Each extra defaults to 0 when the caller did not supply it, so position 0 opens the
        // follow tab.
        int featchProfileid = getIntent().getIntExtra("source_id", 0);
        int sourceType = getIntent().getIntExtra("source_type", 0);
        int position = getIntent().getIntExtra("position", 0);
        fragments = new ArrayList<>();
        // One Bundle instance serves as the arguments for both the follow and fans fragments.
        Bundle argument = new Bundle();
        argument.putInt("source_id", featchProfileid);
        argument.putInt("source_type", sourceType);
        FollowListFragment follow = new FollowListFragment();
        follow.setArguments(argument);
        fragments.add(follow);
        FansListFragment fans = new FansListFragment();
        fans.setArguments(argument);
        fragments.add(fans);
        MailListFragment mail = new MailListFragment();
        fragments.add(mail);
        viewPager = (ViewPager) getView(R.id.view_pager);
        // A limit of 3 is above the two neighbours a three-page pager needs, so no page is ever
        // destroyed while the screen is open.
        viewPager.setOffscreenPageLimit(3);
        magicIndicator = (MagicIndicator) getView(R.id.magic_indicator);
        FragmentAdapter openListFragmentAdpater = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(openListFragmentAdpater);
        initIndicator();
        // Selected after initIndicator, so the bound indicator reflects the starting tab.
        viewPager.setCurrentItem(position);
    }

    //进行header中的tablayout的设置。
    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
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
                //设置样式
                indicator.setMode(2);
                //设置indicator纵向偏移
                indicator.setYOffset(UIUtil.dip2px(context, 8.0));
                //定义高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                //定义宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                // The line is 16dp wide, 3dp high, offset 8dp vertically, with 4dp rounded
                // corners, and drawn in the accent colour.
                indicator.setRoundRadius(UIUtil.dip2px(context, 4.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(ContactActivity.this, R.color.colorAccent));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_title_with_redpoint, null);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.title);
                // Titles come from the same array the count uses, so position is always within
                // range.
                titleText.setText(titles[position]);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {

                        // The selected tab is black and bold, and the others revert to gray normal
                        // text in onDeselected.
                        titleText.setTextColor(getResources().getColor(R.color.black));
                        titleText.setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.gray));
                        titleText.setTypeface(null, Typeface.NORMAL);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager, and the binding below moves the
                        // indicator to match.
                        viewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's position and selection in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Filled in initViews before the adapter is set, which is the only place FragmentAdapter reads
     * it.
     */
    private ArrayList<Fragment> fragments;

    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same pre-built instances, so the pages keep the arguments set in
            // initViews.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void setListeners() {
        // The back arrow closes the screen without returning a result.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivity.this.finish();
            }
        });
    }


}
