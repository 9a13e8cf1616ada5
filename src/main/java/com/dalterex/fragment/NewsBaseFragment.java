/*
 * Shows the news channels as swipeable pages, with a ChannelScrollView tab strip and a ViewPager
 * both driven by GlobalData's channel list, where channel 99 becomes a SubscribeFragment and every
 * other channel a NewsFragment. onViewCreated shows the user avatar, then builds the strip and the
 * pages in that order. EventBus events keep the screen current: a ChannelEvent rebuilds all pages
 * from the channel list, and login or logout events refresh the avatar. The search icon opens
 * SearchActivity.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalterex.GlobalData;
import com.dalterex.activity.SearchActivity;
import com.dalterex.model.ChannelBean;
import com.dalterex.news.R;
import com.dalterex.utils.ChannelEvent;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.LogoutEvent;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.dalterex.widget.ChannelScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewsBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Pages in channel order, mixing NewsFragment and SubscribeFragment entries; the adapter reads
     * this field on every call, so the event handler can replace it with a new list.
     */
    public ArrayList<Fragment> mArrayListFragment = new ArrayList<Fragment>();
    private ViewPager mViewPager;
    private NewsFragmentPagerAdapter mFragmentPagerAdapter;
    private ChannelScrollView mChannelScrollView;
    private Context mContext;
    private ImageView mSearchNews;
    private Activity mActivity;
    private ImageView mLeftButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mActivity = getActivity();
        // Registering here and unregistering only in onDestroy, so a view recreated without
        // destroying the fragment keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_news_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannelScrollView = (ChannelScrollView) view.findViewById(R.id.channel_area);
        mViewPager = (ViewPager) view.findViewById(R.id.main_viewpager);
        mLeftButton = (ImageView) view.findViewById(R.id.left_button);
        mSearchNews = (ImageView) view.findViewById(R.id.search_news);
        // Only the search icon uses this fragment as its click listener, so onClick treats any
        // click as a search request.
        mSearchNews.setOnClickListener(this);
        initUser();
        initChannel();
        initViewPager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initChannel() {
        mChannelScrollView.setScrollViewWidth(Utils.getDisplayMetrics(mActivity).widthPixels - Utils.dip2px(mContext, 46f));
        mChannelScrollView.setViewPager(mViewPager);
        // The strip gets a copy of the channel list, so later changes to the shared list do not
        // reach it until a ChannelEvent hands it a new copy.
        mChannelScrollView.setChannelList((ArrayList<ChannelBean>) GlobalData.getInstance().getMyChannelList().clone());
        mChannelScrollView.init();
    }

    public void initViewPager() {
        // Cleared first so a view recreated for the same fragment does not append a second set of
        // pages.
        mArrayListFragment.clear();
        for (int i = 0; i < GlobalData.getInstance().getMyChannelList().size(); i++) {
            // channel 99 is shown with the subscription page instead of a news list
            if (GlobalData.getInstance().getMyChannelList().get(i).getChannelId() == 99) {
                SubscribeFragment subscribeFragment = new SubscribeFragment();
                mArrayListFragment.add(subscribeFragment);
            } else {
                NewsFragment tempFragment = NewsFragment.newInstance(GlobalData.getInstance().getMyChannelList().get(i).getChannelId());
                mArrayListFragment.add(tempFragment);
            }
        }
        mFragmentPagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Keeps up to twenty pages on each side of the current one alive, so swiping between
        // channels does not rebuild them.
        mViewPager.setOffscreenPageLimit(20);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        // The search screen is opened with a "content" extra set to null.
        bundle.putString("content", null);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted ChannelEvent because of the
     * onEventMainThread name; the strip and page list are both rebuilt from the new channel list
     * before the pager is notified.
     */
    public void onEventMainThread(ChannelEvent event) {
        mChannelScrollView.setChannelList((ArrayList<ChannelBean>) GlobalData.getInstance().getMyChannelList().clone());

        // Same channel-to-page mapping as initViewPager, so channel 99 again gets the subscription
        // page and tab positions still line up with pages.
        mArrayListFragment = new ArrayList<Fragment>();
        for (int i = 0; i < GlobalData.getInstance().getMyChannelList().size(); i++) {
            if (GlobalData.getInstance().getMyChannelList().get(i).getChannelId() == 99) {
                SubscribeFragment subscribeFragment = new SubscribeFragment();
                mArrayListFragment.add(subscribeFragment);
            } else {
                NewsFragment tempFragment = NewsFragment.newInstance(GlobalData.getInstance().getMyChannelList().get(i).getChannelId());
                mArrayListFragment.add(tempFragment);
            }
        }
        // Because getItemPosition returns POSITION_NONE, every current page is dropped and getItem
        // supplies the fragments just built.
        mFragmentPagerAdapter.notifyDataSetChanged();
        mChannelScrollView.channelReset();
        mChannelScrollView.setListener();
    }

    /**
     * Login and logout both rerun initUser, which picks the image from the current user state.
     */
    public void onEventMainThread(LoginEvent event) {
        initUser();
    }

    public void onEventMainThread(LogoutEvent event) {
        initUser();
    }

    public void initUser() {
        // A user_id of 0 means no user is logged in; a logged-in user with an empty avatar keeps
        // whatever image the button already shows.
        if (GlobalData.getInstance().getUser().user_id != 0L) {
            if (StringTool.isNotEmpty(GlobalData.getInstance().getUser().avatar)) {
                ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, mLeftButton);
            }
        } else {
            mLeftButton.setImageResource(R.drawable.user_login_image);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public NewsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return mArrayListFragment.get(arg0);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as gone on each notifyDataSetChanged, which is what lets a changed
            // channel list replace all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mArrayListFragment.size();
        }
    }
}
