/*
 * Shows a user's follow list and fans list as two swipeable pages under a tab strip. initViews
 * reads source_id, source_type and the starting position from the intent, and gives both list
 * fragments the same arguments. It then attaches a FragmentPagerAdapter to the ViewPager, builds
 * the tab strip in initMagicIndicator and moves to the starting page. The fragments list and
 * tabTitles array are shared by index between the pager adapter and the tab strip's adapter, so
 * entry 0 of each belongs to the follow list and entry 1 to the fans list. Swipes and tab taps
 * stay in step through ViewPagerHelper.bind.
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
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.ui.fragment.FansListFragment;
import com.dalterex.news.ui.fragment.FollowListFragment;
import com.umeng.analytics.MobclickAgent;

import app.upload.UserManager;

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

public class FansAndFollowActivity extends NBaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Titles are read by position in both the tab strip adapter and getPageTitle, so their order
     * must match the fragments list; the tab strip's count comes from this array while the pager's
     * count comes from fragments.
     */
    private String[] tabTitles = {"关注", "粉丝"};
    private CommonNavigator commonNavigator;
    /**
     * Filled in initViews before the pager adapter is attached; the adapter reads it directly, so
     * it must be populated before setAdapter.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_and_follow;
    }

    @Override
    protected void initViews() {
        // Each extra falls back to 0 when absent; position picks the page shown first, 0 being the
        // follow list and 1 the fans list.
        int source_id = getIntent().getIntExtra("source_id", 0);
        int source_type = getIntent().getIntExtra("source_type", 0);
        int position = getIntent().getIntExtra("position", 0);

        // Stores a JSON string whose isSelf flag is true only when the requested source_id equals
        // the logged-in user's id, for example source_id 42 viewed by user 42 gives isSelf true.
        mDataShow = JsonUtil.getJsonStr("isSelf", (source_id == UserManager.getInstance().getUser().getUser_id()));

        fragments = new ArrayList<>();

        // One Bundle instance is set on both fragments, so they receive identical source_id and
        // source_type values.
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", source_id);
        bundle.putInt("source_type", source_type);
        FollowListFragment followListFragment = new FollowListFragment();
        followListFragment.setArguments(bundle);
        FansListFragment fansListFragment = new FansListFragment();
        fansListFragment.setArguments(bundle);

        fragments.add(followListFragment);
        fragments.add(fansListFragment);

        viewPager = (ViewPager) getView(R.id.view_pager);
        // for cache
        viewPager.setOffscreenPageLimit(2);
        magicIndicator = (MagicIndicator) getView(R.id.magic_indicator);
        FansAndFollowPagerAdapter api = new FansAndFollowPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(api);

        // The tab strip is built and bound to the pager before setCurrentItem, so the requested
        // start page is applied with the indicator already attached.
        initMagicIndicator();
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session statistics follow the lifecycle: onResume opens and onPause closes each
        // visit.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // The indicator line is drawn at a fixed 16 wide, 3 high and 8 up from the bottom;
        // UIUtil.dip2px is handed these same numbers for every tab.
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the tabs evenly across the strip's width rather than letting the
        // titles scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabTitles is initialised at its declaration, so this yields 2 unless the field
                // is replaced.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed width set below instead of the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 8.0));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 4.0));
                // An accelerating start and a decelerating end make the line stretch and then
                // shrink toward the target tab during a swipe.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(FansAndFollowActivity.this, R.color.theme_red));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own single_text layout with no parent, and the listeners
                // below keep a reference to its TextView.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.single_text, null);
                final TextView title = (TextView) customLayout.findViewById(com.bumptech.glide.R.id.title);
                title.setText(tabTitles[position]);
                commonPagerTitleView.setContentView(customLayout);

                // Only selection changes restyle the title: selected is bold in
                // selected_text_color, deselected is normal in unselected_text_color; onLeave and
                // onEnter do nothing, so colours switch without fading during a drag.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.selected_text_color));
                        title.setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.unselected_text_color));
                        title.setTypeface(null, Typeface.NORMAL);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                });
                // position is captured per tab, so tapping a title moves the pager to that same
                // index.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swipes
        // move the line and trigger onSelected and onDeselected.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Serves the prebuilt fragments by index from the activity's fragments list rather than
     * creating new ones in getItem.
     */
    public class FansAndFollowPagerAdapter extends FragmentPagerAdapter {

        public FansAndFollowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
