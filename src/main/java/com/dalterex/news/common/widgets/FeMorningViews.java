/*
 * Builds a morning-news block for one FeNews entirely in code: a large image card for the first
 * related item, then a horizontally scrolling row of smaller colored cards for each remaining one.
 * The FeNews constructor stores the news and its related list, then init reads screen width,
 * spacing and colors and calls addChildrenView, which sizes every card from the screen width. Each
 * card gets a click listener that opens one of two detail screens, chosen by the item's origin,
 * and then records a click event through recordBehaviorWithPm.
 */
package com.dalterex.news.common.widgets;

import com.dalterex.news.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import transform.CircleTransform;

import app.tracking.BehaviorTracker;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.library.base.BaseApplication;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 专题item
 */
public class FeMorningViews extends LinearLayout {
    private FeNews feNews;
    private List<FeRelatedNews> relatedList;
    private Context context;
    /**
     * itemWidth, itemHeight and smallWidth are set only at the start of addChildrenView, before
     * createTopicItem reads them.
     */
    private int screenWidth, itemWidth, itemHeight, smallWidth;
    private float spaceM, spaceS;
    private Resources resources;
    private RelativeLayout topicLayout;
    private ImageView topicImage;
    private TextView topicTitleTv;
    private ArrayList<RelativeLayout> items = new ArrayList<>();
    /**
     * topicRatio scales the topic card's height from its own width; the other three scale from
     * screen width, so 1080 px gives cards of 444 x 251 and icons of 143 px.
     */
    private float topicRatio = (float) .57;
    private float itemWidthRatio = (float) .412;
    private float itemHeightRatio = (float) .233;
    private float smallRatio = (float) .133;
    private LinearLayout scrollLayout;
    /**
     * Pool of color resource ids, filled in init and drained by getRandomColor.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private int textWhite, textTranslucentBg;

    /**
     * Only calls the base constructor; no fields are set and no children are built.
     */
    public FeMorningViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeMorningViews(Context context, FeNews feNews) {
        super(context);
        this.context = context;
        this.feNews = feNews;
        this.relatedList = feNews.getRelated_news();
        init();
    }

    /**
     * Returns without adding anything when there are no related items. Otherwise index 0 becomes
     * the topic card and indices 1 onward become the scroll row; each call appends views, and init
     * already makes one call.
     */
    public void addChildrenView() {
        if (relatedList == null || relatedList.size() == 0) {
            return;
        }
        // The card spans the width left after init's left and right padding of spaceM; e.g. 1080
        // px wide with spaceM of 30 px gives 1020 x 581 (1020 * 0.57 = 581.4, truncated).
        int defaultWidth = (int) (screenWidth - spaceM * 2);
        int defaultHeight = (int) (defaultWidth * topicRatio);
        itemWidth = (int) (screenWidth * itemWidthRatio);
        itemHeight = (int) (screenWidth * itemHeightRatio);
        smallWidth = (int) (screenWidth * smallRatio);
        topicLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                defaultWidth, defaultHeight);
        topicLayout.setLayoutParams(params);

        FeRelatedNews mainTopic = relatedList.get(0);
        topicImage = new ImageView(context);
        topicImage.setLayoutParams(new RelativeLayout.LayoutParams(defaultWidth,
                defaultHeight));
        topicImage.setScaleType(ImageView.ScaleType.FIT_XY);
        topicLayout.addView(topicImage);

        String topicUrl = "";
        // The news item's own first image wins; otherwise the first related item's first image is
        // used, if it has any.
        if (feNews.images != null && feNews.images.size() != 0) {
            topicUrl = feNews.images.get(0);
        } else if (mainTopic.getImages() != null && mainTopic.getImages().size() != 0) {
            topicUrl = mainTopic.getImages().get(0);
        }
        // When neither list has an image, no load starts and the view stays empty; topicUrl still
        // goes on to setTopicClick as an empty string.
        if (!TextUtils.isEmpty(topicUrl)) {
            loadImage(topicUrl, topicImage);
        }

        // Overlay at the top-left over the image, 35% of screen width wide, with adjustViewBounds
        // letting its height follow the drawable's aspect ratio.
        ImageView cartoonIv = new ImageView(context);
        int size = (int) (screenWidth * 0.35);
        RelativeLayout.LayoutParams cartoonParams = new RelativeLayout.LayoutParams(
                size, ViewGroup.LayoutParams.WRAP_CONTENT);
        cartoonParams.setMargins((int) spaceM, (int) spaceM, 0, 0);
        cartoonIv.setLayoutParams(cartoonParams);
        cartoonIv.setAdjustViewBounds(true);
        cartoonIv.setScaleType(ImageView.ScaleType.FIT_XY);
        cartoonIv.setImageResource(R.mipmap.morning_cartoon);
        topicLayout.addView(cartoonIv);

        // The badge at the top-right is shown only when a value is stored under "newsDetails" plus
        // this item's id.
        if (HawkUtil.get("newsDetails" + mainTopic.getId(), null) != null) {
            ImageView boxImg = new ImageView(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            boxImg.setLayoutParams(params1);
            boxImg.setImageResource(R.mipmap.morning_box);
            topicLayout.addView(boxImg);
        }


        // Added after the image and overlays, so the RelativeLayout draws this title strip on top
        // of them along the bottom edge.
        topicTitleTv = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topicTitleTv.setLayoutParams(titleParams);
        topicTitleTv.setPadding((int) spaceM, (int) spaceM, (int) spaceM, (int) spaceM);
        topicTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        topicTitleTv.setTextColor(textWhite);
        topicTitleTv.setText(mainTopic.getTitle());
        topicTitleTv.setBackgroundColor(textTranslucentBg);
        topicLayout.addView(topicTitleTv);

        // getOrigin() is dereferenced without a check, so every related item needs an origin.
        // Partner items whose origin name matches the fixed label open the morning detail screen
        // with the image url; all others open the generic news detail screen.
        if (mainTopic.getOrigin().isIs_partner() && "财经早餐".equals(mainTopic.getOrigin().getName())) {
            setTopicClick(topicLayout, mainTopic.getId(), topicUrl, mainTopic.comment_count);
        } else {
            setTopicItemClick(topicLayout, mainTopic.getId(), mainTopic.comment_count);
        }

        addView(topicLayout);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The scroll view is added even when there is only one related item, which leaves an empty
        // padded strip.
        scrollView.setPadding(0, (int) spaceS, 0, (int) spaceS);
        scrollView.setBackgroundColor(textWhite);
        scrollView.setHorizontalScrollBarEnabled(false);

        scrollLayout = new LinearLayout(context);
        scrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Starts at 1 because index 0 is already the topic card; the last item is flagged so it
        // gets no trailing margin.
        for (int i = 1; i < relatedList.size(); i++) {
            RelativeLayout itemLayout = createTopicItem(relatedList.get(i), i == relatedList.size() - 1);
            scrollLayout.addView(itemLayout);
            items.add(itemLayout);
        }

        scrollView.addView(scrollLayout);
        addView(scrollView);
    }


    /**
     * 相关新闻item
     */
    public RelativeLayout createTopicItem(FeRelatedNews news, boolean last) {
        RelativeLayout layout = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemWidth, itemHeight);
        // The right gap separates neighbouring cards; the last card omits it so the row ends
        // flush.
        if (!last) {
            params.setMargins(0, 0, (int) spaceS, 0);
        }
        layout.setLayoutParams(params);
        layout.setBackgroundColor(getRandomColor());
        // The cast binds before the multiply, so the left padding is the truncated spaceS doubled.
        layout.setPadding((int) spaceS * 2, 0, (int) spaceS, 0);

        ImageView iconIv = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                smallWidth, smallWidth);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconIv.setLayoutParams(iconParams);
        layout.addView(iconIv);

        List<String> imgs = news.getImages();
        if (imgs != null && imgs.size() > 0) {
            loadCircleImage(imgs.get(0), iconIv);
        }

        TextView titleTv = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Moves the text past the icon, which sits at the left padding edge, plus two medium gaps.
        titleParams.leftMargin = (int) (smallWidth + spaceM * 2);
        titleParams.rightMargin = (int) spaceM;
        titleTv.setLayoutParams(titleParams);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleTv.setTextColor(textWhite);
        titleTv.setText(news.getTitle());
        titleTv.setMaxLines(3);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        layout.addView(titleTv);

        if (news.getOrigin().isIs_partner() && "财经早餐".equals(news.getOrigin().getName())) {
            // An item without images hands an empty url to the morning screen.
            setTopicClick(layout, news.getId(), (imgs == null || imgs.size() == 0) ? "" : imgs.get(0), news.comment_count);
        } else {
            setTopicItemClick(layout, news.getId(), news.comment_count);
        }

        return layout;
    }

    /**
     * Draws a random color id from the pool and removes it, so colors don't repeat until all six
     * are used; from the seventh call on the pool is empty and morning_box_default is returned
     * every time. Returns the resolved color value, not the id.
     */
    public int getRandomColor() {
        int res = R.color.morning_box_default;
        if (colors.size() > 0) {
            int index = new Random().nextInt(colors.size());
            res = colors.get(index);
            colors.remove(index);
        }
        return resources.getColor(res);
    }

    public void init() {
        resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        spaceM = resources.getDimension(R.dimen.morning_space_m);
        spaceS = resources.getDimension(R.dimen.morning_space_s);

        // Must be filled before addChildrenView runs at the end of init, since getRandomColor
        // draws from this list.
        colors.add(R.color.morning_box_default);
        colors.add(R.color.morning_box_1);
        colors.add(R.color.morning_box_2);
        colors.add(R.color.morning_box_3);
        colors.add(R.color.morning_box_4);
        colors.add(R.color.morning_box_5);

        textWhite = resources.getColor(R.color.topic_toolbar_solid);
        textTranslucentBg = resources.getColor(R.color.user_c_title_follow_button_2);

        setOrientation(LinearLayout.VERTICAL);
        // Width is fixed to the screen width in pixels rather than following the parent.
        setLayoutParams(new ViewGroup.LayoutParams(
                screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padBottom = (int) (spaceM * 3);
        // Horizontal padding equals spaceM, matching the width subtracted in addChildrenView;
        // bottom padding is three times that.
        setPadding((int) spaceM, 0, (int) spaceM, padBottom);

        addChildrenView();
    }

    public void loadCircleImage(String url, ImageView iv) {
        // The same drawable serves as placeholder while loading and as fallback when loading
        // fails.
        Picasso.with(context).load(url).transform(new CircleTransform())
                .error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d).into(iv);
    }

    public void loadImage(String url, ImageView iv) {
        Picasso.with(context).load(url).error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d).into(iv);
    }

    /**
     * Data is attached only when non-empty; the event is tracked with the application context, not
     * this view's.
     */
    protected void recordBehaviorWithPm(String page, String eventType,
                                        String objId, String data) {
        EventBean bean = new EventBean();
        bean.setPage(page);
        bean.setEventType(eventType);
        bean.setObj_id(objId);
        if (!TextUtils.isEmpty(data)) {
            bean.setData(data);
        }
        BehaviorTracker.getInstance().track(BaseApplication.getAppContext(), bean);
    }

    /**
     * Starts the morning detail activity with the id and image url as extras first, then logs the
     * click.
     */
    public void setTopicClick(RelativeLayout layout, final long id, final String videoImageUrl, final int comment_count) {
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeMorningNewsDetailActivity3.class);
                Bundle bundle = new Bundle();
                bundle.putLong("newsId", id);
                bundle.putString("videoImageUrl", videoImageUrl);
                intent.putExtras(bundle);
                context.startActivity(intent);

                // The two arrays are paired by position into one JSON object; isMorning is true
                // here and false in setTopicItemClick, which otherwise sends the same values.
                String[] names = {"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"};
                Object[] values = {"财经早餐", 1001, id, 0, true, "android", "list"};
                recordBehaviorWithPm("pg_femorning", "click", "click_news_308", JsonUtil.getJsonStr(names, values));
            }
        });
    }

    public void setTopicItemClick(RelativeLayout layout, final long id, final int comment_count) {
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("newsId", id);
                // The generic screen gets the id plus an isNews flag set to true, and no image
                // url.
                bundle.putBoolean("isNews", true);
                intent.putExtras(bundle);
                context.startActivity(intent);

                String[] names = {"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"};
                Object[] values = {"财经早餐", 1001, id, 0, false, "android", "list"};
                recordBehaviorWithPm("pg_femorning", "click", "click_news_308", JsonUtil.getJsonStr(names, values));
            }
        });
    }
}
