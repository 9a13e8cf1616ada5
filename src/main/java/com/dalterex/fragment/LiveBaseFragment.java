/*
 * Shows the live channels as swipeable pages, one LiveFragment per channel ID in GlobalData's live
 * channel list, with a ChannelScrollView tab strip bound to the same ViewPager. onViewCreated
 * finds the views, then calls initChannel before initViewPager, and both read that shared channel
 * list. A LiveChannelEvent rebuilds the page list from the channel list and makes the adapter,
 * which reads mArrayListFragment on every call, recreate every page. The add-notes icon opens
 * NotesActivity and stops playback on all pages.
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
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.NotesActivity;
import com.dalterex.model.ChannelBean;
import com.dalterex.mvp.presenter.LivePresenter;
import com.dalterex.news.R;
import com.dalterex.utils.LiveChannelEvent;
import com.dalterex.utils.Utils;
import com.dalterex.widget.ChannelScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LiveBaseFragment extends Fragment {
    /**
     * Pages in channel order, so position i in the pager matches channel i in the strip; the event
     * handler replaces this list with a new one.
     */
    public ArrayList<Fragment> mArrayListFragment = new ArrayList<Fragment>();
    ArrayList<ChannelBean> mChannelList;
    private LiveFragmentPagerAdapter mLiveFragmentPagerAdapter;
    private ViewPager mViewPager;
    private ChannelScrollView mChannelScrollView;
    private Context mContext;
    private ImageView mNotes;
    private Activity mActivity;
    private TextView mTitleTv;
    private LivePresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mActivity = getActivity();
        // Registering here and unregistering only in onDestroy, so a view recreated without
        // destroying the fragment keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is used here only to delete its cache when the live channel list changes.
        mPresenter = new LivePresenter(mContext);
        return inflater.inflate(R.layout.fragment_live_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannelScrollView = (ChannelScrollView) view.findViewById(R.id.channel_area_live_base);
        mViewPager = (ViewPager) view.findViewById(R.id.main_viewpager_live_base);
        mTitleTv = (TextView) view.findViewById(R.id.title_textview);
        mNotes = (ImageView) view.findViewById(R.id.add_notes);
        mNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NotesActivity.class);
                startActivityForResult(intent, 1000);
                Utils.overridePendingTransition(mActivity);
                // Each entry is a LiveFragment, since both building loops add nothing else, so the
                // cast holds; offscreen pages are stopped too, not just the visible one.
                for (Fragment fragments : mArrayListFragment) {
                    LiveFragment lFragment = (LiveFragment) fragments;
                    lFragment.stopPlay();
                }
            }
        });
        initChannel();
        initViewPager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void initChannel() {
        // Strip width is the screen width minus 46dp converted to pixels, e.g. on a 1080 px screen
        // where 46dp comes to 138 px the strip gets 942 px.
        mChannelScrollView.setScrollViewWidth(Utils.getDisplayMetrics(mActivity).widthPixels - Utils.dip2px(mContext, 46f));
        mChannelScrollView.setViewPager(mViewPager);
        mChannelScrollView.setChannelList(GlobalData.getInstance().getMyLiveChannelList());
        mChannelScrollView.init();
    }

    public void initViewPager() {
        // Cleared first so a view recreated for the same fragment does not append a second set of
        // pages.
        mArrayListFragment.clear();
        for (int i = 0; i < GlobalData.getInstance().getMyLiveChannelList().size(); i++) {
            LiveFragment tempFragment = LiveFragment.newInstance(GlobalData.getInstance().getMyLiveChannelList().get(i).getChannelId());
            mArrayListFragment.add(tempFragment);
        }
        mLiveFragmentPagerAdapter = new LiveFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mLiveFragmentPagerAdapter);
        // Keeps up to eight pages on each side of the current one alive, so nearby channels are
        // not rebuilt on each swipe.
        mViewPager.setOffscreenPageLimit(8);
    }

    /**
     * EventBus calls this on the main thread for each posted LiveChannelEvent because of the
     * onEventMainThread name; order matters, since the strip and the page list must both match the
     * new channel list before the pager is notified.
     */
    public void onEventMainThread(LiveChannelEvent event) {
        mPresenter.deleteCache();
        mChannelScrollView.setChannelList((ArrayList<ChannelBean>) GlobalData.getInstance().getMyLiveChannelList().clone());
        mArrayListFragment = new ArrayList<Fragment>();
        for (int i = 0; i < GlobalData.getInstance().getMyLiveChannelList().size(); i++) {
            LiveFragment tempFragment = LiveFragment.newInstance(GlobalData.getInstance().getMyLiveChannelList().get(i).getChannelId());
            mArrayListFragment.add(tempFragment);
        }
        // Since getItemPosition returns POSITION_NONE, this drops every current page and calls
        // getItem again, picking up the fragments just built.
        mLiveFragmentPagerAdapter.notifyDataSetChanged();
        mChannelScrollView.channelReset();
        mChannelScrollView.setListener();
    }

    public void manualRefresh() {
        for (int i = 0; i < mArrayListFragment.size(); i++) {
            LiveFragment fragment = (LiveFragment) mArrayListFragment.get(i);
            fragment.manualRefresh();
        }
    }

    /**
     * Returns the field itself rather than a copy; after a channel event the field points to a new
     * list, so a list fetched earlier no longer matches the pager.
     */
    public ArrayList<Fragment> getLiveFragmentArray() {
        return mArrayListFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public class LiveFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public LiveFragmentPagerAdapter(FragmentManager fm) {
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
