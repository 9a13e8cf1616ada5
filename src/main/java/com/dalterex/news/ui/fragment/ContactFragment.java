package com.dalterex.news.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseFragment;
import com.dalterex.news.common.bean.Fans;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import presenter.ContactPresenter;
import iview.ContactView;
import bus.RxBus;

/**
 * Three tabs (follow, fans, contact list) in a ViewPager with a MagicIndicator strip. Tab 1, the
 * fans tab, carries a red dot for new fans.
 */
public class ContactFragment extends BaseFragment implements ContactView {
    private ViewPager viewPager;
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private ContactPresenter presenter;
    /**
     * Subscribed in initData and released in onDestroy under the same key and with this same
     * instance.
     */
    private Observable<Boolean> redDotObservable = RxBus.getInstance().observe("MSG_FANS_REDDOT", Boolean.class);

    private int selectedTab = 0;

    /**
     * Must stay in step with fragments. The pager counts fragments, the indicator counts titles,
     * and both index titles by position.
     */
    private String[] titles = {"关注", "粉丝", "通讯录"};

    /**
     * List order is tab order. The red-dot logic assumes FansFragment sits at index 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>() {
        {
            FollowFragment followFragment = new FollowFragment();
            add(followFragment);
            FansFragment fansFragment = new FansFragment();
            add(fansFragment);
            MailListFragment contactListFragment = new MailListFragment();
            add(contactListFragment);
        }
    };

    public class ContactPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public ContactPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initData() {
        super.initData();
        // Observed on the main thread because the handler touches views. The Boolean value is
        // never read, so any post hides the dot. commonNavigator must already be set by
        // initMagicIndicator.
        redDotObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                CommonPagerTitleView view = (CommonPagerTitleView) commonNavigator.getAdapter().getTitleView(getActivity(), 1);
                View dot = view.findViewById(R.id.magic_indicator_title);
                dot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new ContactPresenter(getActivity(), this, "pg_contact");
        viewPager = (ViewPager) findView(R.id.navigation_bar_item_active_indicator_view);
        // A limit of 3 is at least count - 1 = 2, so all three pages stay alive and are not
        // rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        magicIndicator = (MagicIndicator) findView(R.id.ll_hint);
        ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the bind sees a populated pager. The initial page is set last
        // so the indicator follows it.
        initMagicIndicator();
        viewPager.setCurrentItem(initialPosition);
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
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
                // MODE_EXACTLY draws the line at the fixed 16dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DensityUtil.dp2px(context, 4.0));
                indicator.setLineHeight(DensityUtil.dp2px(context, 3.0));
                indicator.setLineWidth(DensityUtil.dp2px(context, 16.0));
                indicator.setRoundRadius(DensityUtil.dp2px(context, 4.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.user_c_contact_indicator));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final CommonPagerTitleView view = new CommonPagerTitleView(context);
                View view1 = LayoutInflater.from(context).inflate(R.layout.indicator_title_with_dot, null);
                final TextView title = (TextView) view1.findViewById(R.id.title);
                final View dot = view1.findViewById(R.id.magic_indicator_title);
                title.setText(titles[index]);
                // 新粉丝的事件处理
                if (HawkUtil.get("acction", false) && index == 1) {
                    dot.setVisibility(View.VISIBLE);
                }
                view.setContentView(view1);
                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.user_c_tab_strip_2));
                        // This index is the listener's parameter, not the getTitleView argument.
                        // Selecting the fans tab clears the dot, both bus flags and the stored
                        // flag, and resets the fans count to 0.
                        if (index == 1) {
                            dot.setVisibility(View.GONE);
                            RxBus.getInstance().post("new_contact_reddot", false);
                            RxBus.getInstance().post("NEW_FANS_REDDOT", true);
                            Hawk.put("acction", false);
                            presenter.updateFansCount(0L);
                        }
                        // Compared before selectedTab is overwritten to get the direction. Moving
                        // to a higher index logs a left swipe. Reselecting the same tab logs
                        // nothing.
                        if (selectedTab < index)
                            trackEvent("pg_contact", "leftSwipe", "swipe_tab_left", JsonUtil.getJsonStr("tab", index));
                        else if (selectedTab > index)
                            trackEvent("pg_contact", "rightSwipe", "swipe_tab_right", JsonUtil.getJsonStr("tab", index));
                        selectedTab = index;
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.flash_content_text));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Defaults to 0. It must be set through setInitialPosition before initView runs and must lie
     * in 0..2.
     */
    private int initialPosition;

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same key and observable as the field initializer.
        RxBus.getInstance().unobserve("MSG_FANS_REDDOT", redDotObservable);
    }

    @Override
    public void onMessageReceived(String e) {

    }

    @Override
    public void onItemChanged(int position, Object data) {

    }

    @Override
    public void onItemUpdated(int position, Object data) {

    }

    @Override
    public void onFansStateChanged(Fans fans, int result, boolean isFocused) {

    }
}
