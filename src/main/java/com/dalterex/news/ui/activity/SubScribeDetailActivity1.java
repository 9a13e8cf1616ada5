/*
 * Shows the profile page of one subscription source, chosen by the source_id and source_type
 * intent extras. init() asks SubscribeDetailPresenter for the detail. The first result fills the
 * header: both avatars, name, expandable description and follow buttons. It also builds a
 * four-page ViewPager of PersonalFragment lists, which a MagicIndicator tab strip drives. The
 * follow buttons call the presenter's changeSubscribe, and onSubscribeResult restyles both buttons
 * and posts RxBus events. A "newsdetail_subscribe" event for the same source id sets needsRefresh
 * and reloads the detail; from then on, detail results only update the buttons. setListeners()
 * needs initViews() to have bound the buttons first.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SubscribeDetailData;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.ExpandTextView;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.dalterex.news.ui.fragment.PersonalFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.library.custom.CircleImageView;
import com.squareup.picasso.Picasso;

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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import adapter.MediaFragmentAdapter;

import presenter.SubscribeDetailPresenter;

import contract.SubscribeDetailView;

import bus.RxBus;

import toast.ToastUtil;

public class SubScribeDetailActivity1 extends NBaseActivity implements SubscribeDetailView{

    private ExpandTextView descriptionText;
    private CircleImageView collapsedAvatar;
    private CircleImageView avatar;
    private TextView toolbarTitle;
    private TextView nameText;
    private TextView followButton;
    private TextView headerFollowButton;
    private RelativeLayout toolbarLayout;
    private ImageView backButton;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private SubscribeDetailPresenter subscribePresenter;
    /**
     * Null until the first successful detail result; click and subscribe handling reads it, so
     * follow clicks do nothing before then.
     */
    private SubscribeInfo subscribeInfo;
    private int sourceId, sourceType, position;
    private Observable<RxSubscribe> subscribeEventObservable;
    /**
     * Set by the RxBus listener and never cleared, so after one external event every later detail
     * result takes the button-only branch.
     */
    private boolean needsRefresh;

    /**
     * Tab labels for All, Articles, Flash news and Video, in the same order as the fragments from
     * createFragments(); the indicator maps a tab index straight to a pager index.
     */
    private String[] tabTitles = {"全部", "文章", "快讯", "视频"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);

    @Override
    public void onSubscribeListResult(boolean error, boolean emptyList, List<SubscribeInfo> list, String message) {}

    @Override
    public void onMySubscribeResult(boolean error, MySubscribeData mySubscribeData, String message) {}

    @Override
    public void onSubscribeDetailResult(boolean success, SubscribeDetailData vo, String message) {
        if (success && vo != null) {
            // On a refresh only the follow state is re-read; avatars, texts and the pager adapter
            // built by the first result are left as they are.
            if (needsRefresh) {
                subscribeInfo = vo.getSubscribe_info();
                if (subscribeInfo.getIs_subscribe() == 0){
                    headerFollowButton.setText("+ 订阅");
                    headerFollowButton.setTextColor(getResources().getColor(R.color.red_400));
                    headerFollowButton.setBackgroundResource(R.drawable.ripple_round_stroke_red);
                    followButton.setText("+ 订阅");
                    followButton.setTextColor(getResources().getColor(R.color.red_400));
                    followButton.setBackgroundResource(R.drawable.ripple_round_stroke_red);
                } else {
                    headerFollowButton.setText("已订阅");
                    headerFollowButton.setTextColor(getResources().getColor(R.color.gray_001));
                    headerFollowButton.setBackgroundResource(R.drawable.ripple_round_sub_gray_stroke);
                    followButton.setText("已订阅");
                    followButton.setTextColor(getResources().getColor(R.color.gray_001));
                    followButton.setBackgroundResource(R.drawable.ripple_round_sub_gray_stroke);
                }

                // Tells other screens that this source's subscription state may have changed; the
                // return skips the full header rebuild below.
                RxBus.getInstance().post("detail_subscribe", new RxSubscribe(sourceId, sourceType));
                return;
            }
            subscribeInfo = vo.getSubscribe_info();
            Picasso.with(this).load(subscribeInfo.getAvatar()).error(R.mipmap.ic_ls_avatar_default)
                    .into(avatar);

            Picasso.with(this).load(subscribeInfo.getAvatar()).error(R.mipmap.ic_ls_avatar_default)
                    .into(collapsedAvatar);

            nameText.setText(subscribeInfo.getName());
            toolbarTitle.setText(subscribeInfo.getName());

            // The expandable text is given a measuring width of screen width minus 24dp, then
            // collapsed to three lines of the description.
            descriptionText.initWidth(DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 24));
            descriptionText.setMaxLines(3);
            descriptionText.setCloseText(subscribeInfo.getDescription());

            // Only the subscribed state is styled here; when is_subscribe is 0 the buttons keep
            // the look they already have.
            if (subscribeInfo.getIs_subscribe() == 1) {
                headerFollowButton.setText("已订阅");
                headerFollowButton.setTextColor(getResources().getColor(R.color.gray_text));
                headerFollowButton.setBackgroundResource(R.drawable.ripple_round_sub_gray_stroke);
                followButton.setText("已订阅");
                followButton.setTextColor(getResources().getColor(R.color.gray_text));
                followButton.setBackgroundResource(R.drawable.ripple_round_sub_gray_stroke);
            }
            // Builds the pager from the loaded source, so the fragments can only be created once
            // subscribeInfo is set.
            viewPager.setAdapter(new MediaFragmentAdapter(getSupportFragmentManager(), createFragments()));

        } else {
            ToastUtil.show(message);
        }
    }

    /**
     * Builds four list fragments with the same source id and type, differing only in the "type"
     * argument: empty for all items, then "news", "live" and "video", matching the tab order.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        PersonalFragment listFragment1 = new PersonalFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("source_id", subscribeInfo.getSource_id());
        bundle1.putInt("source_type", subscribeInfo.getSource_type());
        bundle1.putString("type", "");
        listFragment1.setArguments(bundle1);
        fragments.add(listFragment1);

        PersonalFragment listFragment2 = new PersonalFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("source_id", subscribeInfo.getSource_id());
        bundle2.putInt("source_type", subscribeInfo.getSource_type());
        bundle2.putString("type", "news");
        listFragment2.setArguments(bundle2);
        fragments.add(listFragment2);

        PersonalFragment listFragment3 = new PersonalFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("source_id", subscribeInfo.getSource_id());
        bundle3.putInt("source_type", subscribeInfo.getSource_type());
        bundle3.putString("type", "live");
        listFragment3.setArguments(bundle3);
        fragments.add(listFragment3);

        PersonalFragment listFragment4 = new PersonalFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("source_id", subscribeInfo.getSource_id());
        bundle4.putInt("source_type", subscribeInfo.getSource_type());
        bundle4.putString("type", "video");
        listFragment4.setArguments(bundle4);
        fragments.add(listFragment4);

        return fragments;
    }

    @Override
    public void onSubscribeNewsResult(boolean error, boolean emptyList, List<SubscribeNewsData> list, String message) {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_detail1;
    }

    @Override
    protected void init() {
        super.init();
        sourceId = getIntent().getIntExtra("source_id", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        // -1 means no list position came with the intent; onSubscribeResult then skips the
        // "detail_subscribe_search" post.
        position = getIntent().getIntExtra("position", -1);
        subscribePresenter = new SubscribeDetailPresenter(this, "pg_news_subscribe_detail");
        subscribePresenter.loadSubscribeDetail(sourceId, sourceType);
    }

    @Override
    protected void setListeners() {
        headerFollowButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        findViewById(R.id.tab_search).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        descriptionText = (ExpandTextView) getView(R.id.description_text);
        collapsedAvatar = (CircleImageView) getView(R.id.collapsed_avatar);
        avatar = (CircleImageView) getView(R.id.avatar);
        toolbarTitle = (TextView) getView(R.id.title);
        nameText = (TextView) getView(R.id.name_text);
        followButton = (TextView) getView(R.id.follow_button);
        headerFollowButton = (TextView) getView(R.id.header_follow_button);
        toolbarLayout = (RelativeLayout) getView(R.id.toolbar_layout);
        magicIndicator = (MagicIndicator) getView(R.id.magic_indicator);
        backButton = (ImageView) getView(R.id.back_image);
        viewPager = (ViewPager) getView(R.id.view_pager);
        // A limit of 4 keeps all four pages alive, so switching tabs never destroys a list
        // fragment.
        viewPager.setOffscreenPageLimit(4);
        Toolbar fake_toolbar = (Toolbar) getView(R.id.fake_toolbar);

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, fake_toolbar);


        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Converts the collapse offset into a 0–1 ratio: with a range of 200px and an
                // offset of -150, distanceRate is 0.75. The toolbar then fades in over the second
                // half of the collapse, here to alpha 0.5, and the back icon switches to the white
                // version.
                float scrolRange = appBarLayout.getTotalScrollRange() * 1.0f;
                float distanceRate = Math.abs(verticalOffset) / scrolRange;
                // If the scroll range is 0, the 0/0 division gives NaN, which fails this
                // comparison, so the toolbar stays transparent.
                if (distanceRate > 0.5) {
                    toolbarLayout.setAlpha((distanceRate - 0.5f) * 2);
                    backButton.setImageResource(R.mipmap.ic_ls_back_white_normal);
                } else {
                    backButton.setImageResource(R.mipmap.ic_ls_back_nav_normal);
                    toolbarLayout.setAlpha(0);
                }
            }
        });


        initMagicIndicator();

        // Matches events on source id only, not source type; each match marks the next detail
        // result as a refresh and requests it again.
        subscribeEventObservable = RxBus.getInstance().register("newsdetail_subscribe", RxSubscribe.class);
        subscribeEventObservable.observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe s) {
                if (s.getSource_id() == sourceId) {
                    needsRefresh = true;
                    subscribePresenter.loadSubscribeDetail(sourceId, sourceType);
                }
            }
        });


    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the four titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(tabTitleList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(SubScribeDetailActivity1.this, R.color.new_text_gray));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(SubScribeDetailActivity1
                        .this, R.color.red_001));
                colorFlipPagerTitleView.setTextSize(15f);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the page without a scroll animation; ViewPagerHelper.bind below
                        // keeps the indicator in step with the pager.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(SubScribeDetailActivity1.this, R.color.red_003));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onSubscribeResult(int code, boolean suc, boolean isSub, String message) {
        // The loading dialog is dismissed whether the change succeeded or not.
        dismissLoading();
        if (suc) {
            try {
                // The local state follows the server's reported result, not the request, so both
                // buttons show what isSub says.
                subscribeInfo.setIs_subscribe(isSub ? 1 : 0);
                if (subscribeInfo.getIs_subscribe() == 0){
                    headerFollowButton.setText("+ 订阅");
                    headerFollowButton.setTextColor(getResources().getColor(R.color.red_400));
                    headerFollowButton.setBackgroundResource(R.drawable.ripple_round_stroke_red);
                    followButton.setText("+ 订阅");
                    followButton.setTextColor(getResources().getColor(R.color.red_400));
                    followButton.setBackgroundResource(R.drawable.ripple_round_stroke_red);
                } else {
                    headerFollowButton.setText("已订阅");
                    headerFollowButton.setTextColor(getResources().getColor(R.color.gray_text));
                    headerFollowButton.setBackgroundResource(R.drawable.ripple_round_sub_gray_stroke);
                    followButton.setText("已订阅");
                    followButton.setTextColor(getResources().getColor(R.color.gray_text));
                    followButton.setBackgroundResource(R.drawable.ripple_round_sub_gray_stroke);
                }
                RxSubscribe rs = new RxSubscribe(sourceId, sourceType);
                // The same RxSubscribe object is then given the list position and new follow
                // state, and posted a second time only when the caller supplied a position.
                RxBus.getInstance().post("detail_subscribe", rs);
                if (position != -1){
                    rs.setPosition(position);
                    rs.setIs_follow(subscribeInfo.getIs_subscribe() == 1);
                    RxBus.getInstance().post("detail_subscribe_search", rs);
                }
            } catch (Exception ignored) {
            }
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.header_follow_button:
            case R.id.follow_button:
                // A logged-out user is sent to LoginActivity and no subscribe request is made.
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                if (subscribeInfo != null) {
                    // Asks to subscribe when currently not subscribed and to unsubscribe
                    // otherwise; the outcome arrives in onSubscribeResult.
                    subscribePresenter.changeSubscribe(0, subscribeInfo.getIs_subscribe() == 0, subscribeInfo.getSource_id(),subscribeInfo.getSource_type());
                }
                break;
            case R.id.tab_search:
                // Passes the same source id and type on to the next screen.
                Intent intent = new Intent(this, YinLiAccountDetailActivity.class);
                intent.putExtra("source_id", sourceId);
                intent.putExtra("source_type", sourceType);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the "newsdetail_subscribe" observable that initViews() registered.
        RxBus.getInstance().unregister("newsdetail_subscribe", subscribeEventObservable);
    }
}
