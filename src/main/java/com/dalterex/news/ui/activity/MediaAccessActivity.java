/*
 * Shows the profile page of a media source identified by the source_id intent extra. A header
 * shows the name, company, fan count, avatar and follow state, above two tab pages of articles and
 * dynamics. initViews wires the views and builds two identical tab bars, one inline and one
 * sticky, bound to the same ViewPager. It then asks MediaAccessPresenter to load the source, and
 * the presenter answers through showMediaInfo and showFollowResult. mediaBean is set, the pages
 * are built and the follow buttons and scroll listener are attached only after a successful load.
 * Scroll requests from the child pages and login events arrive over RxBus and are unregistered in
 * onDestroy.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.MediaBean;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.vplayer.DensityUtil;
import com.dalterex.news.common.widgets.MyScrollView;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.dalterex.news.ui.fragment.ArticleFragment;
import com.dalterex.news.ui.fragment.DynamicFragment;
import com.library.custom.CircleImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.upload.UserManager;

import adapter.MediaFragmentAdapter;

import bus.RxBus;

import contract.MediaAccessView;

import presenter.MediaAccessPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import toast.ToastUtil;

public class MediaAccessActivity extends NBaseActivity implements MediaAccessView {
  
  private TextView nameView;
  private TextView companyNameView;
  private TextView companyDescView;
  private TextView fansCountView;
  private TextView followButton;
  private TextView stickyFollowButton;
  private CircleImageView avatarView;
  private CircleImageView stickyAvatarView;
  private ImageView headerImage;
  private Toolbar toolbar;
  private MyScrollView scrollView;
  /**
   * Stays 0 in this class, so the header image's translationY works out to -scrollOffset.
   */
  private int pageIndex = 0;
  /**
   * How far the header image is shifted up, in px: the scroll y, clamped to headerHeight in the
   * scroll listener.
   */
  private int scrollOffset = 0;
  
  ImageView backButton;
  
  ViewPager viewPager;
  
  MagicIndicator stickyMagicIndicator;
  
  RelativeLayout stickyContainer;
  
  private TextView authBadgeView;
  private TextView nameTitleView;
  private ImageView authBadgeSticky;
  private ImageView authIcon;
  
  
  private MediaAccessPresenter presenter;
  private MediaBean mediaBean;
  /**
   * It is 0 when the extra is missing; the login handler reloads only for a positive id.
   */
  private int sourceId;
  private MagicIndicator topMagicIndicator;
  private Observable<Integer> scrollObservable;
  private Observable<Boolean> loginObservable;
  
  /**
   * Screen y, in px, below which the inline tab bar counts as scrolled under the top area.
   * adjustViewPagerHeight sets it to 40 dp, and both scroll handlers compare against it.
   */
  int stickyOffset = 0;
  
  private String[] tabTitleArray = new String[]{"文章", "动态"};
  /**
   * A fixed-size list backed by the array; both tab bars read their titles and count from it.
   */
  private List<String> tabTitles = Arrays.asList(tabTitleArray);
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_media_access;
  }
  
  @Override
  protected void initViews() {
    
    nameView = getView(R.id.name_view);
    nameTitleView = getView(R.id.name_title_view);
    companyNameView = getView(R.id.company_name_view);
    authBadgeSticky = getView(R.id.auth_badge_sticy);
    authIcon = getView(R.id.auth_icon);
    companyDescView = getView(R.id.company_desc_view);
    fansCountView = getView(R.id.fans_count_view);
    followButton = getView(R.id.follow_button);
    stickyFollowButton = getView(R.id.sticky_follow_button);
    avatarView = getView(R.id.avatar_view);
    stickyAvatarView = getView(R.id.sticky_avatar_view);
    authBadgeView = getView(R.id.auth_badge_view);
    headerImage = getView(R.id.header_bg);
    toolbar = getView(R.id.toolbar_large_image);
    
    StatusBarUtil.immersive(this);
    StatusBarUtil.setPaddingSmart(this, toolbar);
    scrollView = getView(R.id.my_scroll_view);
    topMagicIndicator = getView(R.id.magicIndicator);
    stickyMagicIndicator = getView(R.id.sticky_navbar);
    stickyContainer = getView(R.id.sticky_container);
    backButton = getView(R.id.back_of_h5_webview);
    viewPager = getView(R.id.tv_image_num);
    
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    
    // Must run after the getView lookups above, since it reads viewPager and topMagicIndicator. It
    // also sets stickyOffset before any scroll handler uses it.
    adjustViewPagerHeight();
    
    // The sticky container stays hidden until the scroll listener sees the page scrolled past the
    // header.
    stickyContainer.setAlpha(0);
    
    toolbar.setBackgroundColor(Color.TRANSPARENT);
    
    // With only two pages, this keeps both pages attached when the user switches tabs.
    viewPager.setOffscreenPageLimit(2);
    
    initMagicIndicator();
    
    initStickyMagicIndicator();
    
    presenter = new MediaAccessPresenter(this, "media_access");
    
    sourceId = getIntent().getIntExtra("source_id", 0);
    
    // The result arrives in showMediaInfo; until then mediaBean is null and no pages exist.
    presenter.loadMediaInfo(sourceId);
    
    // scroll requests from the child pages: scroll the outer view until the tab bar sticks
    scrollObservable = RxBus.getInstance().register("Scroll", Integer.class);
    scrollObservable.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer delta) {
            // Only positive deltas are handled; zero or negative requests are ignored. Example
            // with stickyOffset 120: a bar at y 300 with delta 100 ends at 200, so the sticky bar
            // is hidden and the view scrolls 100. A bar at y 200 with delta 100 would cross 120,
            // so the sticky bar is shown and the view still scrolls. A bar already at y 100 shows
            // the sticky bar without scrolling. Each handled case clears needScroll.
            if (delta > 0) {
              int[] pos = new int[2];
              topMagicIndicator.getLocationOnScreen(pos);
              int y = pos[1];
              if (y < stickyOffset) {
                stickyMagicIndicator.setVisibility(View.VISIBLE);
                scrollView.setNeedScroll(false);
              } else if ((y - delta) < stickyOffset) {
                stickyMagicIndicator.setVisibility(View.VISIBLE);
                scrollView.scrollBy(0, delta);
                scrollView.setNeedScroll(false);
              } else {
                stickyMagicIndicator.setVisibility(View.GONE);
                scrollView.scrollBy(0, delta);
                scrollView.setNeedScroll(false);
              }
            }
          }
        });
    
    loginObservable = RxBus.getInstance().register("is_login_sucess", Boolean.class);
    loginObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean isSuccess) {
                // A successful login reloads the profile, which runs showMediaInfo again and so
                // rebuilds the pages and reattaches the listeners. A sourceId of 0 means no id was
                // passed, so nothing is loaded.
                if (isSuccess && sourceId > 0) {
                  presenter.loadMediaInfo(sourceId);
                }
              }
            });
              
  }
  
  private void adjustViewPagerHeight() {
    // Converts 40 dp to px, e.g. 120 at density 3.
    stickyOffset = DensityUtil.dipTopx(this, 40);
    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
    // Example: a 1920 px screen, stickyOffset 120 and a 144 px tab bar give 1920 - 120 - 144 + 1 =
    // 1657 px. The tab bar height is read at the point initViews has reached.
    layoutParams.height = DeviceInfoUtil.getScreenHeightPx(getApplicationContext()) - stickyOffset
        - topMagicIndicator.getHeight() + 1;
    viewPager.setLayoutParams(layoutParams);
  }
  
  /**
   * Reads mediaBean, so it is called only from showMediaInfo after mediaBean is assigned. The
   * article page is keyed by sourceId and the dynamic page by the bound user id.
   */
  private List<Fragment> createFragments() {
    List<Fragment> fragments = new ArrayList<>();
    
    ArticleFragment articleFragment = new ArticleFragment();
    articleFragment.setSourceId(sourceId);
    fragments.add(articleFragment);
    
    DynamicFragment dynamicFragment = new DynamicFragment();
    dynamicFragment.setUserId(mediaBean.getBind_user_id());
    fragments.add(dynamicFragment);
    
    return fragments;
  }
  
  private void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdjustMode(true);
    // Builds one title per tabTitles entry. Tapping a title jumps the pager to that page without
    // animation, and ViewPagerHelper.bind keeps the bar in step with swipes.
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
      }
      
      
      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(MediaAccessActivity.this, R.color.applet_global));
        return indicator;
      }
      
      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setText(tabTitles.get(position));
        colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(MediaAccessActivity.this, R.color.user_c_media_access));
        colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(MediaAccessActivity.this, R.color.user_c_media_access_2));
        colorFlipPagerTitleView.setTextSize(15);
        colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewPager.setCurrentItem(position, false);
          }
        });
        return colorFlipPagerTitleView;
      }
      
    });
    topMagicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(topMagicIndicator, viewPager);
  }
  
  private void initStickyMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdjustMode(true);
    // Set up the same way as the inline bar; both bars are bound to the same viewPager, so both
    // follow its current page.
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
      }
      
      
      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(MediaAccessActivity.this, R.color.applet_global));
        return indicator;
      }
      
      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setText(tabTitles.get(position));
        colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(MediaAccessActivity.this, R.color.user_c_media_access));
        colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(MediaAccessActivity.this, R.color.user_c_media_access_2));
        colorFlipPagerTitleView.setTextSize(15);
        colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewPager.setCurrentItem(position, false);
          }
        });
        return colorFlipPagerTitleView;
      }
      
    });
    stickyMagicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(stickyMagicIndicator, viewPager);
  }
  
  @Override
  public void showMediaInfo(boolean isSuccess, MediaBean bean, String errorMsg) {
    if (isSuccess) {
      
      // is_follow 0 means not followed, and any other value is styled as followed. Both buttons
      // are always set to the same state.
      if (bean.getIs_follow() == 0) {
        
        followButton.setText("+ 关注");
        followButton.setTextColor(getResources().getColor(R.color.fff5555));
        followButton.setBackgroundResource(R.drawable.media_access_follow_bg);
        
        stickyFollowButton.setText("+ 关注");
        stickyFollowButton.setTextColor(getResources().getColor(R.color.fff5555));
        stickyFollowButton.setBackgroundResource(R.drawable.media_access_follow_bg);
        
      } else {
        
        followButton.setText("已关注");
        followButton.setTextColor(getResources().getColor(R.color.fBBBBBB));
        followButton.setBackgroundResource(R.drawable.media_access_followed_bg);
        
        stickyFollowButton.setText("已关注");
        stickyFollowButton.setTextColor(getResources().getColor(R.color.fBBBBBB));
        stickyFollowButton.setBackgroundResource(R.drawable.media_access_followed_bg);
        
      }
      // Stored before createFragments reads it, and before the follow buttons get listeners, since
      // onClick reads it too.
      mediaBean = bean;
      nameView.setText(bean.getCname());
      nameTitleView.setText(bean.getCname());
      companyNameView.setText(bean.getCompany_name());
      companyDescView.setText(bean.getCompany_desc());
      
      // Counts of 10000 and above are shown in units of 万 with two decimals. For example, 123456
      // becomes 12.3456 and is shown as 12.35万.
      if (bean.getFans_count() < 10000) {
        fansCountView.setText(bean.getFans_count() + "");
      } else {
        fansCountView.setText(String.format("%.2f", bean.getFans_count() / 10000f) + "万");
      }
      
      // Picasso falls back to the default icon if loading fails; an empty or null logo uses that
      // icon directly.
      if (!TextUtils.isEmpty(bean.getLogo())) {
        Picasso.with(this).load(bean.getLogo()).error(R.mipmap.user_ic_media_access).into(avatarView);
        Picasso.with(this).load(bean.getLogo()).error(R.mipmap.user_ic_media_access).into(stickyAvatarView);
      } else {
        avatarView.setImageResource(R.mipmap.user_ic_media_access);
        stickyAvatarView.setImageResource(R.mipmap.user_ic_media_access);
      }
      
      // A new adapter with freshly created pages is set on every successful load, including the
      // reload after login.
      viewPager.setAdapter(new MediaFragmentAdapter(getSupportFragmentManager(),
          createFragments()));
      
      // is_auth 1 shows all three badges; any other value hides them.
      authBadgeView.setVisibility(bean.getIs_auth() == 1 ? View.VISIBLE : View.GONE);
      authBadgeSticky.setVisibility(bean.getIs_auth() == 1 ? View.VISIBLE : View.GONE);
      authIcon.setVisibility(bean.getIs_auth() == 1 ? View.VISIBLE : View.GONE);
      
      
      followButton.setOnClickListener(this);
      stickyFollowButton.setOnClickListener(this);
      
      // Replaces any earlier listener. Its lastScrollY and headerHeight live in this anonymous
      // instance, so a reload starts them fresh.
      this.scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
        
        int lastScrollY = 0;
        int headerHeight = DensityUtil.dipTopx(MediaAccessActivity.this, 160);
        
        @Override
        public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
          
          int[] pos = new int[2];
          topMagicIndicator.getLocationOnScreen(pos);
          int realY = pos[1];
          
          // show the sticky tab bar once the inline one scrolls under the top bar
          if (realY < stickyOffset) {
            // needScroll is cleared while the sticky bar shows and set again once the inline bar
            // is back below stickyOffset.
            stickyMagicIndicator.setVisibility(View.VISIBLE);
            scrollView.setNeedScroll(false);
          } else {
            stickyMagicIndicator.setVisibility(View.GONE);
            scrollView.setNeedScroll(true);
          }
          
          // The header branch is chosen from the previous y, not the current one. headerHeight is
          // 160 dp, e.g. 480 px at density 3: a scroll to y 200 moves the header image up 200 px,
          // and a scroll to y 600 clamps to 480. Once the previous y reaches headerHeight, the
          // sticky container becomes opaque and the back icon changes.
          if (lastScrollY < headerHeight) {
            backButton.setImageResource(R.mipmap.default_video_thumbnail);
            stickyContainer.setAlpha(0);
            scrollOffset = y <= headerHeight ? y : headerHeight;
            headerImage.setTranslationY(pageIndex - scrollOffset);
          } else {
            backButton.setImageResource(R.mipmap.user_ic_back_button_2);
            stickyContainer.setAlpha(1);
          }
          
          lastScrollY = y;
          
        }
      });
    } else {
      ToastUtil.show(errorMsg);
    }
  }
  
  @Override
  public void showFollowResult(boolean isSuccess, int is_follow, String errorMsg) {
    
    if (isSuccess) {
      // Updates the cached state, so the next tap in onClick toggles from the new value.
      mediaBean.setIs_follow(is_follow);
      
      if (is_follow == 0) {
        
        followButton.setText("+ 关注");
        followButton.setTextColor(getResources().getColor(R.color.fff5555));
        followButton.setBackgroundResource(R.drawable.media_access_follow_bg);
        
        stickyFollowButton.setText("+ 关注");
        stickyFollowButton.setTextColor(getResources().getColor(R.color.fff5555));
        stickyFollowButton.setBackgroundResource(R.drawable.media_access_follow_bg);
      } else {
        
        followButton.setText("已关注");
        followButton.setTextColor(getResources().getColor(R.color.fBBBBBB));
        followButton.setBackgroundResource(R.drawable.media_access_followed_bg);
        
        stickyFollowButton.setText("已关注");
        stickyFollowButton.setTextColor(getResources().getColor(R.color.fBBBBBB));
        stickyFollowButton.setBackgroundResource(R.drawable.media_access_followed_bg);
        
      }
    } else {
      ToastUtil.show(errorMsg);
    }
    
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Portrait leaves fullscreen; landscape enters it unless DeviceInfoUtil.isStrangePhone()
    // returns true.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      if (!DeviceInfoUtil.isStrangePhone()) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }
  }
  
  @Override
  protected void onDestroy() {
    // Both bus observables are unregistered here.
    RxBus.getInstance().unregister("Scroll", scrollObservable);
    RxBus.getInstance().unregister("is_login_sucess", loginObservable);
    super.onDestroy();
  }
  
  @Override
  public void onClick(View view) {
    // Both follow buttons share this handler.
    switch (view.getId()) {
      case R.id.follow_button:
      case R.id.sticky_follow_button:
        // A logged-out user is sent to LoginActivity; after login, the is_login_sucess event
        // reloads the profile.
        if (!UserManager.getInstance().isLogin()) {
          GOTO(LoginActivity.class);
          
        } else {
          // Toggles the follow state: a current is_follow of 1 requests 0, and any other value
          // requests 1. The presenter reports back through showFollowResult.
          int follow = mediaBean.getIs_follow() == 1 ? 0 : 1;
          presenter.changeFollow(sourceId, follow);
        }
        break;
    }
  }
  
  @Override
  public void onBackPressed() {
    // When Jzvd.backPress() returns true, the press is consumed and the activity stays open.
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }
  
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    // Jzvd.goOnPlayOnPause is called only while a current player exists.
    if (Jzvd.CURRENT_JZVD != null) {
      Jzvd.goOnPlayOnPause();
    }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
