/*
 * Hosts three tabs in a ViewPager, with three TextViews acting as tab headers: followed users,
 * fans and contacts. The starting tab comes from the tabIndex argument and is applied after the
 * pager is built. setOptionsCard keeps the headers and the pager in step. Both tapping a header
 * and swiping to a page call it, and each time it restyles the headers and moves the pager without
 * animation.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterex.news.R;

import java.util.ArrayList;

/**
 * 名字：FriendsBaseFragment
 * 功能：存放关注 粉丝 通讯录的详细界面（ViewPager）
 */
public class FriendsBaseFragment extends BaseFragment implements View.OnClickListener{

    private Context mContext;
    private Activity mActivity;
    private ViewPager mViewPager;
    /**
     * Pages in tab order: index 0 followed, 1 fans, 2 contacts. The header indices in onClick and
     * setOptionsCard rely on this order.
     */
    public ArrayList<Fragment> mArrayListFragment = new ArrayList<Fragment>();
    private FriendFragmentPagerAdapter mFriendFragmentPagerAdapter;
    private TextView mAttentionTv;
    private TextView mFansTv;
    private TextView mContacTv;
    /**
     * Starting tab, read from the arguments in onCreateView.
     */
    private int mTabIndex = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments must not be null; a Bundle without tabIndex gives 0, the followed tab.
        mTabIndex = getArguments().getInt("tabIndex");
        mActivity = getActivity();
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_base_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters, because setOptionsCard uses the header views from initView and the
        // pager from initViewPager.
        initView(view);
        initViewPager();
        setOptionsCard(mTabIndex);

    }

    /**
     * 初始化相应的view
     * @param view
     */
    private void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.friends_viewpager);
        mAttentionTv = (TextView) view.findViewById(R.id.attention);
        mAttentionTv.setOnClickListener(this);
        mFansTv = (TextView) view.findViewById(R.id.fans);
        mFansTv.setOnClickListener(this);
        mContacTv = (TextView) view.findViewById(R.id.contac);
        mContacTv.setOnClickListener(this);
    }

    private void initFunction() {
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        // Clearing first means a recreated view builds three fresh page fragments rather than
        // adding to the old list.
        mArrayListFragment.clear();
        // 关注
        FriendsFragment tempFragment = new FriendsFragment();
        mArrayListFragment.add(tempFragment);
        // 粉丝
        FansFragment fansFragment = new FansFragment();
        mArrayListFragment.add(fansFragment);
        // 通讯录
        ContactFragment addressBookFragment = new ContactFragment();
        mArrayListFragment.add(addressBookFragment);

        mFriendFragmentPagerAdapter = new FriendFragmentPagerAdapter(getChildFragmentManager());
        // With a limit of 1, the pages beside the current one are also created while hidden, and
        // the pages rely on their visibility hint to load only when shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mFriendFragmentPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
              // Swiping restyles the headers through setOptionsCard; its setCurrentItem call then
              // targets the page already selected.
              setOptionsCard(position);

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.attention:
                setOptionsCard(0);
                break;
            case R.id.fans:
                setOptionsCard(1);
                break;
            case R.id.contac:
                setOptionsCard(2);
                break;
            default:
                break;
        }
    }

    public void setOptionsCard(int index) {
        // All three headers are first reset to their normal look, so only the chosen one ends up
        // highlighted; an index outside 0 to 2 leaves all three normal.
        mAttentionTv.setBackgroundResource(R.drawable.attention_bg_normal);
        mAttentionTv.setTextColor(Color.parseColor("#353535"));
        mFansTv.setBackgroundResource(R.drawable.line_center);
        mFansTv.setTextColor(Color.parseColor("#353535"));
        mContacTv.setBackgroundResource(R.drawable.frieds_table_bg_right_normal);
        mContacTv.setTextColor(Color.parseColor("#353535"));
        if(index == 0){
            mAttentionTv.setBackgroundResource(R.drawable.attention_bg);
            mAttentionTv.setTextColor(Color.parseColor("#FFFFFF"));
        }else if(index == 1){
            // The fans header is highlighted with a solid color rather than a drawable.
            mFansTv.setBackgroundColor(Color.parseColor("#0086FF"));
            mFansTv.setTextColor(Color.parseColor("#FFFFFF"));
        }else if(index == 2){
            mContacTv.setBackgroundResource(R.drawable.frieds_table_bg_right);
            mContacTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Passing false turns off animation, so taps jump straight to the page.
        mViewPager.setCurrentItem(index,false);

    }

    /**
     * Serves the stored fragments by position from mArrayListFragment.
     */
    public class FriendFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public FriendFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mArrayListFragment.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate its pages whenever the adapter is
            // notified of a change.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mArrayListFragment.size();
        }

    }

}
