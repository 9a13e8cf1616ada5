/*
 * Shows one discussion with two opposing directions and lets the user vote on it and comment.
 * initViews asks DiscussPresenter for the detail with back=false, and the presenter answers
 * through onDiscussLoaded. That callback fills the header, the vote bars, the voter avatars and
 * the linked article, and on that first load it builds a three-tab ViewPager of
 * ThinkCommentFragment pages. Two MagicIndicator bars share one title array and are bound to the
 * same pager, and a scroll listener switches between them. A vote reloads the detail with
 * back=true, which returns before the tabs are rebuilt. Comments are typed in a popup that is
 * built once and reused, and they go out through presenter.sendComment, while RxBus carries
 * tab-title refreshes in and comment refreshes out.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Avatar;
import com.dalterex.news.common.bean.Direction;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThinkArticle;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.MyScrollView;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.dalterex.news.common.widgets.zhcustom.ZzHorizontalProgressBar;
import com.dalterex.news.ui.fragment.ThinkCommentFragment;
import com.library.custom.CircleImageView;

import app.adapter.FragmentListPagerAdapter;

import toast.ToastUtil;
import bus.RxBus;
import app.upload.UserManager;
import util.ListUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import app.presenter.DiscussPresenter;

import com.dalterex.news.app.view.DiscussView;

/**
 * Function: 思辨详情
 **/
public class ThinkDeailActivity extends NBaseActivity implements DiscussView {
    /**
     * Screen Y, in pixels, that the in-content indicator is compared against in the scroll
     * listener. adjustPagerHeight sets it to 55dp plus the status-bar height.
     */
    private int topOffset = 0;
    /**
     * One title array read by both navigator adapters. It is replaced as a whole, and both
     * navigators are then rebuilt, so they always show the same titles.
     */
    private String[] tabTitles;
    /**
     * Read from the "discuss_id" intent extra, with 0 when the extra is absent. It is passed to
     * every detail load, every comment sent and every comment fragment.
     */
    private int discussId;
    private TextView titleText3, contentText, voteHintView, reasonButton, numText;
    private RoundCornerImageView topicImageView;
    private TextView articleTitleView;
    private RoundCornerImageView articleThumbView;
    private MagicIndicator tabIndicator, stickyIndicator;
    private ViewPager viewPager;
    private DiscussPresenter presenter;
    /**
     * Data from the last load that reached its final assignment. It stays null until then, which
     * is why the share action checks it.
     */
    private DiscussBean discussBean;
    /**
     * Kept as a field so onDestroy can unregister the same observable from the "refresh_magic"
     * channel.
     */
    private Observable<List> magicObservable;
    /**
     * Type string of the direction the user voted for, and "" until a load reports a vote.
     * createFragments copies the value into each fragment's arguments at creation time.
     */
    private String ticketType = "";
    private MyScrollView scrollView;
    private View anchorView;
    private LayoutInflater inflater;
    private PopupWindow commentPopup;
    private EditText commentInput;
    private TextView sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * Read by the popup's dismiss listener to decide whether to toggle the soft keyboard.
     */
    private boolean commentSent = false;
    /**
     * Created during instance construction, so it posts to the looper of the thread that
     * constructs the activity. showKeyboardDelayed uses it.
     */
    private Handler handler = new Handler();
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_think_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        discussId = getIntent().getIntExtra("discuss_id", 0);
        inflater = LayoutInflater.from(this);
        // The activity itself is passed as the DiscussView, so every presenter result comes back
        // through the callbacks below.
        presenter = new DiscussPresenter(this, "");
        // back=false marks this as the first load, so onDiscussLoaded goes on to build the tabs
        // and the pager.
        presenter.loadDiscussDetail(discussId, false);
        topicImageView = getView(R.id.iv_one);
        articleTitleView = getView(R.id.tv_article_title);
        articleThumbView = getView(R.id.iv_read_icon);
        anchorView = getView(R.id.ll_content_all);
        contentText = getView(R.id.tv_content);
        titleText3 = getView(R.id.tv_title3);
        numText = getView(R.id.tv_num);
        voteHintView = getView(R.id.tv_vote_info);
        reasonButton = getView(R.id.tv_opinion);
        // Writing a comment requires login. Otherwise the user is sent to the login screen and no
        // popup is built.
        reasonButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                showCommentPopup(anchorView, "发表评论...");
            } else {
                GOTO(LoginActivity.class);
            }
        });
        scrollView = getView(R.id.scrollView);
        tabIndicator = getView(R.id.magic_indicator);
        stickyIndicator = getView(R.id.magic_indicator_sticky);
        viewPager = getView(R.id.viewPager);
        // A limit of 3 keeps all three comment pages alive, because createFragments always
        // supplies exactly three. Switching tabs therefore does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        adjustPagerHeight();

        // Another part of the app can post a direction list on "refresh_magic" to relabel the
        // tabs. The result is observed on the main thread because it rebuilds views.
        magicObservable = RxBus.getInstance().register("refresh_magic", List.class);
        magicObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(directionList -> {
            // Only a list of exactly three entries is used. The first title stays plain and the
            // other two get their count in brackets: text "A" with count 12 becomes "A(12)".
            if (!ListUtil.isEmpty(directionList) && directionList.size() == 3) {
                tabTitles = new String[]{((Direction) directionList.get(0)).getText(), ((Direction) directionList.get(1)).getText() + "(" + ((Direction) directionList.get(1)).getCount() + ")", ((Direction) directionList.get(2)).getText() + "(" + ((Direction) directionList.get(2)).getCount() + ")"};
                initTabIndicator();
                initStickyIndicator();
            }
        });

        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            int location[] = new int[2];
            // location[1] is the on-screen top edge of the in-content indicator and changes as the
            // content scrolls.
            tabIndicator.getLocationOnScreen(location);

            // Once that top edge rises above topOffset, the sticky copy is shown in its place and
            // false is passed to setNeedScroll. Scrolling back below the offset hides the copy and
            // passes true.
            if (location[1] < topOffset) {
                stickyIndicator.setVisibility(View.VISIBLE);
                scrollView.setNeedScroll(false);
            } else {
                stickyIndicator.setVisibility(View.GONE);
                scrollView.setNeedScroll(true);
            }
        });
    }

    private void adjustPagerHeight() {
        // For example, at density 3 with a 72px status bar, topOffset = 165 + 72 = 237px.
        topOffset = DeviceInfoUtil.dp2px(this, 55) + DeviceInfoUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager height is the screen height minus topOffset minus the indicator's current
        // height, plus 1px. getHeight() is the indicator's height at the moment of this call,
        // which is 0 if it has not been laid out yet.
        layoutParams.height = DeviceInfoUtil.getScreenHeightPx(getApplicationContext()) - topOffset - tabIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Builds the navigator for the indicator inside the scrolling content. initStickyIndicator
     * builds an identical one, and the two must be changed together to stay alike.
     */
    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check lets the navigator report no tabs when it is built before any
                // titles exist.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline is drawn at the fixed 16dp width set below,
                // whatever the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(ThinkDeailActivity.this, R.color.theme_yellow));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(tabTitles[index]);
                titleView.setNormalColor(ContextCompat.getColor(ThinkDeailActivity.this, R.color.text_333));
                titleView.setSelectedColor(ContextCompat.getColor(ThinkDeailActivity.this, R.color.text_black));
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the smooth-scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and page-selection events.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    private void initStickyIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(ThinkDeailActivity.this, R.color.theme_yellow));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(tabTitles[index]);
                titleView.setNormalColor(ContextCompat.getColor(ThinkDeailActivity.this, R.color.text_333));
                titleView.setSelectedColor(ContextCompat.getColor(ThinkDeailActivity.this, R.color.text_black));
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }
        });
        stickyIndicator.setNavigator(commonNavigator);
        // The pager now drives both indicators, so the sticky copy always highlights the same tab
        // as the in-content one.
        ViewPagerHelper.bind(stickyIndicator, viewPager);
    }


    @Override
    public void onDiscussLoaded(boolean succ, boolean back, DiscussBean data, String msg) {
        // A failed load or null data changes nothing on screen, and msg is not shown.
        if (succ && data != null) {
            ZzHorizontalProgressBar progressBar1, progressBar2;
            TextView tvDirection1, tvDirection2, directDesc1, directDesc2;
            progressBar1 = getView(R.id.pb_1);
            progressBar2 = getView(R.id.pb_2);
            tvDirection1 = getView(R.id.tv_direction1);
            tvDirection2 = getView(R.id.tv_direction2);
            List<Direction> directionList = data.getDirection_list();
            // The vote area, the avatars, the tabs and the pager are handled only when there are
            // exactly two directions. Otherwise execution skips to the header fields below.
            if (!ListUtil.isEmpty(directionList) && directionList.size() == 2) {
                int is_ticket = data.getIs_ticket();

                // The activity is the click listener for the two bars, so a tap on either bar
                // reaches onClick.
                if (is_ticket == 0) {//可以投票
                    tvDirection1.setText(directionList.get(0).getText());
                    tvDirection2.setText(directionList.get(1).getText());
                    progressBar1.setOnClickListener(this);
                    progressBar2.setOnClickListener(this);
                } else {//已经投过票
                    TextView directIcon2, directIcon1, directName1, directName2;
                    ImageView imageIcon2, imageIcon1;
                    directDesc2 = getView(R.id.tv_ratio_desc_2);
                    directDesc1 = getView(R.id.tv_ratio_desc_1);
                    imageIcon2 = getView(R.id.iv_hammer2);
                    imageIcon1 = getView(R.id.iv_hammer1);
                    directName1 = getView(R.id.tv_ratio_name_1);
                    directName2 = getView(R.id.tv_ratio_name_2);
                    directIcon1 = getView(R.id.tv_vote_icon_1);
                    directIcon2 = getView(R.id.tv_vote_icon_2);

                    tvDirection1.setVisibility(View.GONE);
                    tvDirection2.setVisibility(View.GONE);
                    // Any non-zero is_ticket ends up here. The bars lose their gradient, get fixed
                    // colours and show each side's ratio instead of plain direction labels.
                    progressBar1.setDrawBorder(true);
                    progressBar1.setBorderColor(Color.parseColor("#FDC6CC"));
                    progressBar1.setOpenGradient(false);
                    progressBar1.setBgColor(Color.parseColor("#FFF7F7"));
                    progressBar1.setProgressColor(Color.parseColor("#FFC6CC"));

                    progressBar2.setDrawBorder(true);
                    progressBar2.setBorderColor(Color.parseColor("#BAD2FE"));
                    progressBar2.setOpenGradient(false);
                    progressBar2.setBgColor(Color.parseColor("#F2F6FF"));
                    progressBar2.setProgressColor(Color.parseColor("#BAD2FF"));

                    directName1.setVisibility(View.VISIBLE);
                    directDesc1.setVisibility(View.VISIBLE);
                    directName2.setVisibility(View.VISIBLE);
                    directDesc2.setVisibility(View.VISIBLE);

                    // direction the user voted for
                    Direction votedDirection;
                    // Only the first direction's flag is checked. When it is not 1, the second
                    // direction is treated as the one voted for, whatever its own flag holds.
                    if (directionList.get(0).getTicketed() == 1) {//1已经投过票,0没投过票
                        Direction direction = directionList.get(0);
                        ticketType = direction.getType();
                        votedDirection = direction;
                        imageIcon1.setVisibility(View.VISIBLE);
                        imageIcon2.setVisibility(View.GONE);
                        directIcon1.setVisibility(View.VISIBLE);
                        directIcon2.setVisibility(View.GONE);
                        directName1.setText(direction.getText());
                        directDesc1.setText(direction.getRatio() + "%");
                        // A ratio of 62.5 becomes progress 625, and the int cast drops any digits
                        // beyond the first decimal.
                        progressBar1.setProgress((int) (direction.getRatio() * 10));

                        Direction direction2 = directionList.get(1);
                        directName2.setText(direction2.getText());
                        directDesc2.setText(direction2.getRatio() + "%");
                        progressBar2.setProgress((int) (direction2.getRatio() * 10));
                    } else {
                        Direction direction2 = directionList.get(1);
                        ticketType = direction2.getType();
                        votedDirection = direction2;
                        imageIcon2.setVisibility(View.VISIBLE);
                        imageIcon1.setVisibility(View.GONE);
                        directIcon1.setVisibility(View.GONE);
                        directIcon2.setVisibility(View.VISIBLE);

                        directName2.setText(direction2.getText());
                        directDesc2.setText(direction2.getRatio() + "%");
                        progressBar2.setProgress((int) (direction2.getRatio() * 10));

                        Direction direction1 = directionList.get(0);
                        directName1.setText(direction1.getText());
                        directDesc1.setText(direction1.getRatio() + "%");
                        progressBar1.setProgress((int) (direction1.getRatio() * 10));//保留一位小数点，乘以10
                    }
                    // A ticketType of exactly "blue" picks the first font colour, and any other
                    // value, "" included, picks the second.
                    if (ticketType.equals("blue")) {
                        reasonButton.setText(Html.fromHtml("说说你支持 <font color=\"#4E99FC\" >[" + votedDirection.getText() + "]</font> 的理由…"));
                    } else {
                        reasonButton.setText(Html.fromHtml("说说你支持 <font color=\"#FB5C6C\" >[" + votedDirection.getText() + "]</font> 的理由…"));
                    }
                }

                if (!ListUtil.isEmpty(data.getUser_avatars())) {
                    List<Avatar> avatarList = data.getUser_avatars();
                    LinearLayout avatarGroup = getView(R.id.ll_user_avatar);
                    // The container is cleared first, so a reload after a vote does not add a
                    // second set of avatars.
                    avatarGroup.removeAllViews();
                    View avatarView;
                    CircleImageView imageView;
                    // At most four avatars are drawn, however many the list holds.
                    final int count = Math.min(avatarList.size(), 4);
                    for (int i = 0; i < count; i++) {
                        avatarView = inflater.inflate(R.layout.user_icon_home, null, false);
                        imageView = avatarView.findViewById(R.id.home_user_avater1);
                        ImageLoadHelper.load(this, imageView, avatarList.get(i).getUser_avatar());
                        // Each avatar's size is set in code to 26dp by 20dp, after it has been
                        // inflated without a parent.
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(DeviceInfoUtil.dp2px(this, 26), DeviceInfoUtil.dp2px(this, 20)));
                        avatarGroup.addView(avatarView);
                    }

                    TextView textView = new TextView(this);
                    // The ellipsis prefix appears only when the count exceeds 4. A count of 7 gets
                    // the prefix before "7", and a count of 3 shows just "3" before the label.
                    textView.setText((data.getTicket_count() > 4 ? "···  " : "") + data.getTicket_count() + "人参与投票");
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setTextSize(12);
                    textView.setSingleLine();
                    avatarGroup.addView(textView);
                }


                // A reload after a vote leaves the whole method here. The tabs and pager keep
                // their fragments, and discussBean, the title, the article and the vote hint below
                // keep the values from the earlier load.
                if (back) {
                    return;
                }

                // The first tab has a fixed label and the other two use the direction texts. A
                // later "refresh_magic" event can replace all three with count-suffixed titles.
                tabTitles = new String[]{"全部", directionList.get(0).getText(), directionList.get(1).getText()};
                initTabIndicator();
                initStickyIndicator();

                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), createFragments(directionList));
                viewPager.setAdapter(pagerAdapter);
            }

            // Also reached when the direction list did not have two entries, so the header still
            // fills in.
            discussBean = data;
            numText.setText("NO." + data.getNum());
            titleText3.setText(data.getTitle());
            ImageLoadHelper.loadSimple(this, topicImageView, data.getImage_url(), R.drawable.zhanwei_2);
            if (data.getArticle_info() != null) {
                ThinkArticle articleNews = data.getArticle_info();
                articleTitleView.setText(articleNews.getTitle());
                ImageLoadHelper.loadSimple(this, articleThumbView, articleNews.getThumbnail(), R.drawable.zhanwei_2);
                getView(R.id.rl_news_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Function: 打开新闻跳转

                        ThinkArticle one = articleNews;
                        // A positive article id opens the native news detail. Otherwise a
                        // non-empty URL opens the web view with the article title, and with
                        // neither the tap does nothing.
                        if (one.getArticle_id() > 0) {
                            Intent intent = new Intent(ThinkDeailActivity.this, TopicNewsDetailActivity.class);
                            intent.putExtra("newsId", one.getArticle_id());
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(one.getUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleText", one.getTitle());
                            bundle.putString("webUrl", one.getUrl());
                            GOTO(WebViewActivity.class, bundle);
                        }

                    }
                });
            } else {
                getView(R.id.rl_news_view).setVisibility(View.GONE);
            }
            // The hint is hidden only when is_ticket equals 1 and shown for every other value.
            voteHintView.setVisibility(data.getIs_ticket() == 1 ? View.GONE : View.VISIBLE);
            contentText.setText(data.getContent());
        }
    }

    @Override
    public void onVoteResult(boolean succ, String msg) {
        if (succ) {
            ToastUtil.show("投票成功");
            // back=true refreshes the vote bars and avatars without rebuilding the tabs and
            // fragments.
            presenter.loadDiscussDetail(discussId, true);
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onCommentSubmitted(SubmitComment comment) {
        ToastUtil.show("评论成功");
        // Broadcasts true on "refresh_think_comment" so that subscribers can reload their comment
        // lists.
        RxBus.getInstance().post("refresh_think_comment", true);
    }


    @Override
    public void onRightClicked() { // 分享
        // Sharing is possible only after a successful load, because the whole loaded object is
        // passed to the share screen as the "data" extra.
        if (discussBean != null) {
            Intent intent = new Intent(ThinkDeailActivity.this, ShareThinkActivity.class);
            intent.putExtra("data", discussBean);
            startActivity(intent);
        }
    }

    @Override
    public void onError5(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        // The login check comes before discussBean is read, so a logged-out tap only opens the
        // login screen.
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        List<Direction> directionList = discussBean.getDirection_list();
        switch (v.getId()) {
            case R.id.pb_1:
                // Each bar votes for the direction at the same index as the one used for its label
                // in onDiscussLoaded.
                presenter.requestTicket(discussBean.getDiscuss_id(), directionList.get(0).getDirection_id());
                break;
            case R.id.pb_2:
                presenter.requestTicket(discussBean.getDiscuss_id(), directionList.get(1).getDirection_id());
                break;
        }
    }

    /**
     * Tab order is fixed: direction_id 0 for the first tab, then the ids of direction 0 and
     * direction 1. Every page receives the current discussId and ticketType.
     */
    private List<Fragment> createFragments(List<Direction> directionList) {
        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment = new ThinkCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("discuss_id", discussId);
        bundle.putInt("direction_id", 0);
        bundle.putString("ticket_type", ticketType);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        Fragment fragment1 = new ThinkCommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("discuss_id", discussId);
        bundle1.putInt("direction_id", directionList.get(0).getDirection_id());
        bundle1.putString("ticket_type", ticketType);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Fragment fragment2 = new ThinkCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("discuss_id", discussId);
        bundle2.putInt("direction_id", directionList.get(1).getDirection_id());
        bundle2.putString("ticket_type", ticketType);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        return fragments;
    }

    private void hideKeyboard() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The keyboard is hidden using the activity window's decor-view token rather than the
            // popup's input field.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showKeyboardDelayed() {
        // The popup is shown right after this call is scheduled, and the 100ms delay lets it
        // appear before the keyboard is forced open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 100);
    }

    /**
     * Called only once, when the popup is first built, so the listeners are not added twice to the
     * reused views.
     */
    private void setupCommentInput() {
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button's look follows whether the field has text. Clicking it is not
                // blocked here; the empty check happens on send.
                if (s.length() != 0) {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.send_comment_bg));
                    sendButton.setTextColor(getResources().getColor(R.color.app_btn));
                } else {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.send_comment_bg_grey));
                    sendButton.setTextColor(getResources().getColor(R.color.theme_light_grey));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and then URL-encoded as UTF-8, with '+' turned into "%20":
                // "a b" becomes "a%20b". Input made only of spaces trims to "", encodes to "" and
                // is rejected below.
                String result = commentInput.getText().toString().trim();
                try {
                    result = URLEncoder.encode(result, "utf-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.show("评论内容不能为空...");
                    return;
                }
                // The comment is handed to the presenter before the field is cleared and the popup
                // is closed. The popup's dismiss listener then runs with commentSent as it is at
                // that moment.
                presenter.sendComment(discussId, result);
                commentInput.setText("");
                hideKeyboard();
                commentPopup.dismiss();
                commentSent = false;
            }
        });
    }

    private void showCommentPopup(View anchor, String hintText) {
        // The popup and its views are built once and reused. commentInput and sendButton must be
        // assigned before setupCommentInput uses them.
        if (commentPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.popup_comment, null);
            commentInput = popupView.findViewById(R.id.ed_comment);
            sendButton = popupView.findViewById(R.id.tv_send_comment);

            setupCommentInput();

            // The last argument, true, makes the popup focusable so the EditText inside it can
            // receive input.
            commentPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // toggleSoftInput flips the keyboard state rather than forcing it closed, and
                    // it runs only while commentSent is false.
                    if (!commentSent) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                                toggleSoftInput(0, 0);
                    }
                }
            });
        }

        // The hint is set on every call, so each caller can show its own prompt in the shared
        // popup.
        commentInput.setHint(hintText);
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard request is queued before showAtLocation, and the delay lets the popup
        // appear first.
        showKeyboardDelayed();
        commentPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later "refresh_magic" events from rebuilding
        // indicators on a destroyed activity.
        RxBus.getInstance().unregister("refresh_magic", magicObservable);
        super.onDestroy();
    }
}
