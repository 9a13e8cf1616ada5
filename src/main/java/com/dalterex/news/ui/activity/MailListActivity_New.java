/*
 * Hosts two swipeable tabs, following and fans, for the person whose id arrives in the person_id
 * intent extra. onCreate reads that id and stores whether it equals the logged-in user's id in
 * mDataShow before the base onCreate runs. initViews builds both list fragments with the same id
 * and puts them in a ViewPager through MailPagerAdapter. It then binds the tab strip, whose
 * page-change listener logs the direction of each swipe. Pause and resume are passed on to
 * MobclickAgent.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.ui.fragment.FansFragment;
import com.dalterex.news.ui.fragment.FollowFragment;
import com.solrovel.longshlibrary.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import app.upload.UserManager;

import java.util.ArrayList;

public class MailListActivity_New extends NBaseActivity {
  
  private PagerSlidingTabStrip tabStrip;
  private ArrayList<Fragment> fragments;
  /**
   * getPageTitle reads these titles by index, so their order and count must match the fragments
   * list: index 0 is FollowFragment and index 1 is FansFragment.
   */
  private String[] tabTitles = {"关注", "粉丝"};
  /**
   * Last selected tab index; onPageSelected compares the new index with it to tell which way the
   * user swiped.
   */
  private int currentPage = 0;
  private String personId;
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    
    // The extra must be present, because the next line calls equals on it.
    personId = getIntent().getStringExtra("person_id");
    // The user id is made a string with + "" so it can be compared with the extra. For example,
    // extra "42" and user id 42 give isSelf true.
    mDataShow = JsonUtil.getJsonStr("isSelf", personId.equals(UserManager.getInstance().getUser().getUser_id() + ""));
    
    // mDataShow is assigned first, so it is already set when the base class's onCreate runs.
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_mail_list_new;
  }
  
  @Override
  protected void initViews() {
    super.initViews();
    fragments = new ArrayList<>();
    FollowFragment followFragment = new FollowFragment();
    followFragment.setPersonId(personId);
    FansFragment fansFragment = new FansFragment();
    fansFragment.setPersonId(personId);
    
    fragments.add(followFragment);
    fragments.add(fansFragment);
    
    ViewPager mViewPager = (ViewPager) findViewById(R.id.vp_content);
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
    
    // The adapter serves the fragments list built above, so that list must be filled before this
    // call.
    mViewPager.setAdapter(new MailPagerAdapter(getSupportFragmentManager()));
    tabStrip.setViewPager(mViewPager);
    initTabStrip();
    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
      }
      
      @Override
      public void onPageSelected(int position) {
        // A move to a higher index is logged as a left swipe and a move to a lower one as a right
        // swipe. For example, going from 0 to 1 logs leftSwipe with tab 1. Selecting the same
        // index logs nothing, but currentPage is still updated.
        if (currentPage < position) {
          recordBehaviorWithPageName("pg_friend_contact", "leftSwipe", "swipe_tab_left", JsonUtil.getJsonStr("tab", position));
        } else if (currentPage > position) {
          recordBehaviorWithPageName("pg_friend_contact", "rightSwipe", "swipe_tab_right", JsonUtil.getJsonStr("tab", position));
        }
        
        currentPage = position;
      }
      
      @Override
      public void onPageScrollStateChanged(int state) {
        
      }
    });
    
  }
  
  private void initTabStrip() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // Converts 3 dp to pixels for the current density, e.g. 9 px at density 3.
    tabStrip.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
    tabStrip.setIndicatorColorResource(R.color.global);
    tabStrip.setIndicatorinFollowerTv(true);
    tabStrip.setMsgToastPager(true);
    tabStrip.setTextColor(R.color.flash_content_text);
    // Converts 15 sp to pixels and truncates the result to int.
    tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
    tabStrip.setSelectedTextColorResource(R.color.user_c_tab_strip_2);
    tabStrip.setUnderlineHeight(0);
    tabStrip.setTabBackground(0);
    tabStrip.setShouldExpand(true);
  }
  
  
  @Override
  protected void onPause() {
    super.onPause();
    // Each pause and resume is paired with the matching MobclickAgent call, so the analytics page
    // session opens and closes with the activity.
    MobclickAgent.onPause(this);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
  
  /**
   * Serves the shared fragments list, while getPageTitle reads tabTitles at the same position.
   */
  public class MailPagerAdapter extends FragmentPagerAdapter {
    
    public MailPagerAdapter(FragmentManager fm) {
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
