/*
 * Shows the combined keyword search results as one scrolling list, split into up to seven
 * sections: news, flash items, comments, videos, live broadcasts, topics and subscription sources.
 * After the views are found and the keyword is read from the fragment arguments, the adapter is
 * built and SourceFollowPresenter runs the search. Its callback onSearchResult rebuilds the list
 * as an Integer header for each non-empty section, followed by that section's beans. getItemType
 * and getItemLayout map each list element to a row layout, and bindItem fills the row by runtime
 * type and wires its clicks. Follow and unblock taps go back through the presenter, whose
 * callbacks update the SubscribeInfo at the tapped position in place.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.BaseActivity;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicUserInfo;
import com.dalterex.news.common.bean.LiveBean;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.Search;
import com.dalterex.news.common.bean.SearchLive;
import com.dalterex.news.common.bean.SearchTopic;
import com.dalterex.news.common.bean.SearchVideo;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.ui.activity.CaiYouCommentDetailNewActivity;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Date;

import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.SourceFollowPresenter;
import toast.ToastUtil;
import util.ListUtil;
import com.dalterex.news.mvp.view.NewsFollowView;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

/**
 * Implements NewsFollowView so the presenter can report search, subscribe and unsubscribe results
 * back here; each callback touches adapter or views, so they must already be set up by the
 * lifecycle methods below.
 */
public class SearchAllFragment extends BaseLayoutFragment implements NewsFollowView {

    /**
     * Search term used both to request results and to find the span to highlight in each row;
     * onViewsReady overwrites it from the arguments bundle.
     */
    protected String keyword;
    /**
     * Holds a mixed list of Integer section headers 0 to 6 and the beans of each section, in the
     * order onSearchResult adds them.
     */
    private QuickAdapter adapter;
    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Color for the first keyword match, resolved once in onViewsReady rather than for each bound
     * row.
     */
    private int highlightColor;
    private SourceFollowPresenter presenter5;
    /**
     * Header image for each section, indexed by the Integer header value, so this order must match
     * the section numbers used in onSearchResult; for example, header 3 is the video section and
     * shows the fourth image.
     */
    private int[] typeLayoutIds = {
            R.mipmap.ic_res_0158, //普通新闻
            R.mipmap.ic_res_0155, //快讯
            R.mipmap.ic_res_0154, //评论
            R.mipmap.ic_res_015d, //视频
            R.mipmap.ic_res_0157, //直播
            R.mipmap.ic_res_015c, //话题
            R.mipmap.ic_res_015a //订阅源
    };

    /**
     * Also writes the keyword into the arguments bundle, because onViewsReady reads it from there;
     * when the fragment has no arguments, only the field changes.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
        Bundle bundle = getArguments();
        if(bundle != null) {
            bundle.putString("keyword",keyword);
        }
    }

    /**
     * Stops the spinner started in initViews4 and disables pull-to-refresh, so the list is filled
     * once per search. On success the list is cleared and rebuilt section by section; on failure
     * the old rows stay and only the message is shown.
     */
    @Override
    public void onSearchResult(boolean success, Search search, String msg) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        if (success) {
            adapter.clear();
            // Counts sections with a null or empty list; reaching 7 means every section is empty.
            int empty = 0;
            if(search != null) {

                if(!ListUtil.isEmpty(search.getNews())){

                    // Each section follows the same pattern: push the header Integer, flag the
                    // section's final bean with setLast, then append the whole list. A one-item
                    // list gets both the header and the flag on that item. The header value is
                    // also the typeLayoutIds index, and plus one the tab chosen by the More link.
                    adapter.add(0);
                    News last = search.getNews().get(search.getNews().size() - 1);
                    last.setLast(true);
                    adapter.addAll(search.getNews());
                }else{
                    empty++;
                }

                // Flash items are section 1; getItemType makes them row type 2.
                if( !ListUtil.isEmpty(search.getLive())){
                    adapter.add(1);
                    SearchLive last = search.getLive().get( search.getLive().size() - 1 );
                    last.setLast(true);
                    adapter.addAll(search.getLive());
                }else{
                    empty++;
                }

                // Comments are DynamicBean objects; getItemType may draw single ones in the
                // article or video layout by obj_type, though they still sit under header 2.
                if(!ListUtil.isEmpty(search.getComment())){
                    adapter.add(2);
                    DynamicBean last = search.getComment().get(search.getComment().size() - 1);
                    last.setLast(true);
                    adapter.addAll(search.getComment());
                }else{
                    empty++;
                }

                // SearchVideo rows come under header 3 and use row type 5.
                if(!ListUtil.isEmpty(search.getVideo())){
                    adapter.add(3);
                    SearchVideo last = search.getVideo().get(search.getVideo().size() - 1);
                    last.setLast(true);
                    adapter.addAll(search.getVideo());
                }else{
                    empty++;
                }

                // LiveBean matches no case in getItemType, so these rows fall through to type 7
                // and the default layout.
                if( !ListUtil.isEmpty(search.getLivebroadcast()) ) {
                    adapter.add(4);
                    LiveBean last = search.getLivebroadcast().get(search.getLivebroadcast().size() - 1);
                    last.setLast(true);
                    adapter.addAll(search.getLivebroadcast());
                }else{
                    empty++;
                }

                // Topics come under header 5 and use row type 4.
                if( !ListUtil.isEmpty(search.getTopic())){
                    adapter.add(5);
                    SearchTopic last = search.getTopic().get(search.getTopic().size() - 1);
                    last.setLast(true);
                    adapter.addAll(search.getTopic());
                }else{
                    empty++;
                }

                // Subscription sources come under header 6 and use row type 6, the only type with
                // follow and unblock buttons.
                if(!ListUtil.isEmpty(search.getSub())){
                    adapter.add(6);
                    SubscribeInfo last = search.getSub().get( search.getSub().size() - 1 );
                    last.setLast(true);
                    adapter.addAll(search.getSub());
                }else{
                    empty++;
                }

                // Example: if only topics were found, empty is 6, so the empty view is hidden and
                // the list shows header 5 followed by the topics.
                if( empty == 7 ){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }

            }else{
                // A successful call that returns a null Search object is shown as no results.
                emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            ToastUtil.show(msg);
        }
    }

    /**
     * Called after cancelBlacklist; position is the adapter position captured when the button was
     * tapped.
     */
    @Override
    public void onUnsubscribeResult(int position, boolean success, int blacklist_status, String msg) {
        if (success){
            ToastUtil.show("解除成功");
            // If the list changed since the tap and position no longer points at a SubscribeInfo,
            // the lookup or cast throws and the row stays as it was, with only the success message
            // shown.
            try {
                SubscribeInfo subscribeInfo = (SubscribeInfo) adapter.getItem(position);
                // Clearing both flags makes bindItem redraw the button in the plain follow state
                // instead of the unblock state.
                subscribeInfo.setBlacklist_status(0);
                subscribeInfo.setIs_subscribe(0);
                adapter.notifyItemChanged(position);
            }catch (Exception e){
            }
        }else{
            ToastUtil.show(msg);
        }
    }

    /**
     * Result of followSource; isSubscribe is the requested state, stored as 1 or 0 so the next
     * bind shows the followed or unfollowed button.
     */
    @Override
    public void onSubscribeResult(int position, boolean success, boolean isSubscribe, String msg) {
        dismissLoading();
        if(success){
            try {
                SubscribeInfo subscribeInfo = (SubscribeInfo) adapter.getItem(position);
                subscribeInfo.setIs_subscribe(isSubscribe ? 1 : 0);
                adapter.notifyItemChanged(position);
            }catch (Exception e){}
        }else{
            ToastUtil.show(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    /**
     * Runs the first search. initAdapter uses recyclerView, which onViewsReady assigns, and the
     * presenter must exist before searchNews is called. The spinner turned on here is turned off
     * in onSearchResult.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        initAdapter();
        presenter5 = new SourceFollowPresenter(getActivity(),this,"pg_news_search_results");
        refreshLayout.setRefreshing(true);
        presenter5.searchNews(keyword);
    }

    /**
     * Finds the list, empty view and refresh layout and loads the keyword; getArguments must
     * return non-null here, since its result is used without a check.
     */
    @Override
    protected void onViewsReady() {
        recyclerView = (RecyclerView)findViewById(R.id.news_list);
        emptyView = (RelativeLayout)findViewById(R.id.empty);

        Bundle bundle = getArguments();
        keyword = bundle.getString("keyword");
        highlightColor = ContextCompat.getColor(getActivity(), R.color.user_c_followed_text);

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshLayout);

    }

    /**
     * Fills one row by the runtime type of its element, using the same type tests as getItemType
     * so the inflated layout has the ids used here. Text containing the keyword gets a colored
     * span over the first match only: for the title "gold and gold" and the keyword "gold", start
     * is 0 and end is 4, so only the first word is colored. keyword must be non-null, because
     * String.contains throws on null.
     */
    void bindItem(final QuickViewHolder holder, Object data) {

        if (data instanceof Integer) {
            // The header Integer picks its image from typeLayoutIds.
            holder.setImageResource(R.id.root_layout,typeLayoutIds[(int)data]);
            final Object item = data;
            // The divider above a header is hidden only for header 0, the news section.
            holder.setVisible(R.id.split2, (int)data != 0);
            holder.setVisible(R.id.more, true);
            // More switches the host to the tab for this section, which is the header plus one;
            // for example, topic header 5 selects tab 6. The host activity must be a
            // SearchNewActivity for the cast to work.
            holder.getTextView(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    if(activity != null) {
                        ((SearchNewActivity)activity).selectTab(((Integer)item).intValue() + 1);
                    }
                }
            });
        } else if (data instanceof SearchLive) {

            // Flash items show their content, not a title, with the keyword highlighted.
            final SearchLive live = (SearchLive) data;
            if(!TextUtils.isEmpty(live.getContent()) && live.getContent().contains(keyword)) {
                int start=live.getContent().indexOf(keyword);
                int end=start+keyword.length();
                SpannableString s = new SpannableString(live.getContent());
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_content).setText(s);
            }else{
                holder.getTextView(R.id.tv_content).setText(live.getContent());
            }

            // Time text comes from DateUtil.compareDate, given the current time and the publish
            // time; flash items use a pattern down to minutes, while the other rows use dates
            // only.
            holder.getTextView(com.bumptech.glide.R.id.time).setText(DateUtil.compareDate(new Date(), new Date(live.getPub_time()),"yyyy-MM-dd HH:mm"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The live id is turned into a String under the newsId key for the flash
                    // comment screen.
                    bundle.putString("newsId", live.getLive_id() + "");
                    ((BaseActivity)getActivity()).GOTO(FlashNewsCommentActivity.class, bundle);
                }
            });

        } else if (data instanceof News) {

            // Plain news rows share type 3 and their layout with article dynamics.
            final News news = (News) data;
            String title = news.getTitle();

            if(!TextUtils.isEmpty(title) && title.contains(keyword)){

                int start=title.indexOf(keyword);
                int end=start+keyword.length();
                SpannableString s = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_title).setText(s);
            }else{
                holder.getTextView(R.id.tv_title).setText(title);
            }

            holder.getTextView(R.id.tv_content).setText(news.getContent());
            holder.getTextView(R.id.comment_time).setText(DateUtil.compareDate(new Date(),new Date(news.getPub_time()),"yyyy-MM-dd"));

            // A source name longer than 9 characters is cut to its first 7 plus an ellipsis, so a
            // 12-character name shows as 10 characters, while 8 or 9 characters show unchanged; an
            // empty name hides the view.
            TextView origin = holder.getTextView(R.id.origin);
            String originText = news.getOrigin();
            if (TextUtils.isEmpty(originText)){
                origin.setVisibility(View.GONE);
            } else {
                origin.setVisibility(View.VISIBLE);
                if (originText.length() > 9){
                    origin.setText(originText.substring(0,7) + "...");
                } else {
                    origin.setText(originText);
                }
            }

            // Opens news detail keyed by the long news id; the host must be a BaseActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("newsId",news.getNews_id());
                    ((BaseActivity)getActivity()).GOTO(NewsDetailActivity.class, bundle);
                }
            });

        } else if (data instanceof DynamicBean) {

            // obj_type 10 and 11 are drawn in the news and video layouts that getItemType chose,
            // and return early; any other value falls through to the comment layout further down.
            final DynamicBean bean = (DynamicBean) data;
            final int obj_type = bean.getObj_type();

            if(obj_type == 10){ //文章

                String title = bean.getTitle();

                if(!TextUtils.isEmpty(title) && title.contains(keyword)){

                    int start=title.indexOf(keyword);
                    int end=start+keyword.length();
                    SpannableString s = new SpannableString(title);
                    ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                    s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.tv_title).setText(s);
                }else{
                    holder.getTextView(R.id.tv_title).setText(title);
                }

                holder.getTextView(R.id.tv_content).setText(bean.getContent());

                // The source label is the poster's name from base_info, truncated the same way as
                // news; it is hidden when base_info is null or the name is empty.
                DynamicUserInfo userInfo = bean.getBase_info();

                TextView origin = holder.getTextView(R.id.origin);

                if(userInfo != null) {

                    String originText = userInfo.getName();
                    if (TextUtils.isEmpty(originText)){
                        origin.setVisibility(View.GONE);
                    } else {
                        origin.setVisibility(View.VISIBLE);
                        if (originText.length() > 9){
                            origin.setText(originText.substring(0,7) + "...");
                        } else {
                            origin.setText(originText);
                        }
                    }

                }else{
                    origin.setVisibility(View.GONE);
                }

                holder.getTextView(R.id.comment_time).setText(DateUtil.compareDate(new Date(),new Date(bean.getCreate_time()),"yyyy-MM-dd"));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Article clicks open news detail with content_id used as the news id.
                        bundle.putLong("newsId",bean.getContent_id());
                        ((BaseActivity)getActivity()).GOTO(NewsDetailActivity.class, bundle);
                    }
                });

                return;
            } else if(obj_type == 11){ //视频

                // In the video layout the title goes into tv_content, with the keyword
                // highlighted.
                String title = bean.getTitle();

                if(!TextUtils.isEmpty(title) && title.contains(keyword)){

                    int start=title.indexOf(keyword);
                    int end=start+keyword.length();
                    SpannableString s = new SpannableString(title);
                    ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                    s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.tv_content).setText(s);
                }else{
                    holder.getTextView(R.id.tv_content).setText(title);
                }

                DynamicUserInfo userInfo = bean.getBase_info();

                TextView origin = holder.getTextView(R.id.origin);

                if(userInfo != null) {

                    String originText = userInfo.getName();
                    if (TextUtils.isEmpty(originText)){
                        origin.setVisibility(View.GONE);
                    } else {
                        origin.setVisibility(View.VISIBLE);
                        if (originText.length() > 9){
                            origin.setText(originText.substring(0,7) + "...");
                        } else {
                            origin.setText(originText);
                        }
                    }

                }else{
                    origin.setVisibility(View.GONE);
                }

                holder.getTextView(R.id.comment_time).setText(DateUtil.compareDate(new Date(),new Date(bean.getCreate_time()),"yyyy-MM-dd"));

                // Only the first thumbnail is used. A missing list or a blank first entry loads
                // the default cover directly, and a failed load falls back to the same cover.
                ImageView imageView = holder.getImageView(R.id.image);

                if (ListUtil.isEmpty(bean.getThumbnail()) || TextUtils.isEmpty(bean.getThumbnail().get(0))){
                    Glide.with(getActivity()).load(R.mipmap.default_topic_cover).into(imageView);
                }else{
                    Glide.with(getActivity()).load(bean.getThumbnail().get(0)).apply(new RequestOptions().error(R.mipmap.default_topic_cover)).into(imageView);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Builds a Video from the dynamic's fields for the full-screen player; the
                        // thumbnail is copied only when one is present.
                        Video video = new Video();
                        video.setId(bean.getContent_id());
                        video.setUrl(bean.getVideo_url());
                        video.setWidth(bean.getMedia_width());
                        video.setHeight(bean.getMedia_height());
                        video.setTitle(bean.getTitle());
                        if(!ListUtil.isEmpty(bean.getThumbnail()) && !TextUtils.isEmpty(bean.getThumbnail().get(0))) {
                            video.setImg_thum_url(bean.getThumbnail().get(0));
                        }
                        // The player gets the video, a source label, channel id -1 and position 0,
                        // the same extras the SearchVideo rows pass.
                        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
                        intent.putExtra("video", video);
                        intent.putExtra("from", "关键词搜索");
                        intent.putExtra("video_channel_id", -1);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        // The shared PlayerManager is paused if it is playing, so earlier playback
                        // does not keep running under the new player screen.
                        if (PlayerManager.getInstance().isPlaying()) {
                            PlayerManager.getInstance().pause();
                        }

                    }
                });

                return;
            }

            // Comment rows: avatar, badge, name and the avatar click are set only when base_info
            // is non-null.
            final DynamicUserInfo userInfo = bean.getBase_info();

            if(userInfo != null){
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.head);
                // The avatar loads only when a URL is present.
                if(!TextUtils.isEmpty(userInfo.getAvatar())) {
                    ImageLoadHelper.cashLoad(getActivity(), imageView, userInfo.getAvatar());
                }

                //认证标记
                if (userInfo.getLevel() == 2) {

                    // Level 2 marks a verified poster: the badge image depends on whether
                    // identify_type equals "personal", and the icon text shows identify_name.
                    // identify_type must be non-null at this level. Other levels hide both views.
                    final boolean isPersonality = userInfo.getIdentify_type().equals("personal");

                    holder.setVisible(R.id.tv_mask, true);

                    holder.setVisible(R.id.icon, true);
                    holder.setImageResource(R.id.tv_mask, isPersonality ? R.mipmap.ic_holder_0011 : R.mipmap.ic_holder_000f);

                    holder.setText(R.id.icon, userInfo.getIdentify_name());
                } else {
                    holder.setVisible(R.id.tv_mask, false);

                    holder.setVisible(R.id.icon, false);
                }
                holder.setText(R.id.tv_name, userInfo.getName());

                // An avatar tap opens the poster's home page with the user id and source type 3.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent.putExtra("source_id", userInfo.getUser_id());
                        intent.putExtra("source_type", 3);
                        startActivity(intent);
                    }
                });
            }

            // Comment content gets the same first-match highlight as titles.
            String content = bean.getContent();

            if(!TextUtils.isEmpty(content) && content.contains(keyword)){
                int start=content.indexOf(keyword);
                int end=start+keyword.length();
                SpannableString s = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_content).setText(s);
            }else {
                holder.getTextView(R.id.tv_content).setText(bean.getContent());
            }
            // The time line is the date followed by a from-label and the poster's ip_address.
            holder.getTextView(R.id.comment_time).setText(DateUtil.compareDate(new Date(), new Date(bean.getCreate_time()), "yyyy-MM-dd") + "·来自" + bean.getIp_address());

            // Opens the detail screen through activityRef: news detail by content_id when obj_type
            // is 10, otherwise the comment detail keyed by the dynamic id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if(obj_type == 10){
                        bundle.putLong("newsId",bean.getContent_id());
                        activityRef.get().GOTO(NewsDetailActivity.class,bundle);
                    } else {
                        bundle.putInt("dynamic_id",bean.getId());
                        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class,bundle);
                    }
                }
            });
        } else if (data instanceof SearchTopic) {

            // Topic covers fall back to the default image when the URL is empty or the load fails.
            final SearchTopic topic = (SearchTopic) data;
            ImageView imageView = (ImageView) holder.getView(R.id.image);

            if(TextUtils.isEmpty(topic.getImages())) {
                Glide.with(getActivity()).load(R.mipmap.default_topic_cover).into(imageView);
            }else{
                Glide.with(getActivity()).load(topic.getImages()).apply(new RequestOptions().error(R.mipmap.default_topic_cover)).into(imageView);
            }

            holder.setText(R.id.comment_time,DateUtil.compareDate(new Date(),new Date(topic.getPub_time()),"yyyy-MM-dd"));

            String title = topic.getTitle();

            if(!TextUtils.isEmpty(title) && title.contains(keyword)){

                int start=title.indexOf(keyword);
                int end=start+keyword.length();
                SpannableString s = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_content).setText(s);
            }else{
                holder.getTextView(R.id.tv_content).setText(title);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The topic detail is keyed by topicId as a long.
                    bundle.putLong("topicId", topic.getTopic_id());
                    ((BaseActivity)getActivity()).GOTO(TopicActivity.class, bundle);
                }
            });

        } else if (data instanceof SearchVideo) {

            // Search videos show their highlighted title in tv_content, the date, a truncated
            // origin and a cover.
            final SearchVideo video = (SearchVideo) data;

            String title = video.getTitle();

            if(!TextUtils.isEmpty(title) && title.contains(keyword)){

                int start=title.indexOf(keyword);
                int end=start+keyword.length();
                SpannableString s = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                s.setSpan(span,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_content).setText(s);
            }else{
                holder.getTextView(R.id.tv_content).setText(title);
            }

            holder.setText(R.id.comment_time,DateUtil.compareDate(new Date(),new Date(video.getPub_time()),"yyyy-MM-dd"));

            TextView origin = holder.getTextView(R.id.origin);
            String originText = video.getOrigin();
            if (TextUtils.isEmpty(originText)){
                origin.setVisibility(View.GONE);
            } else {
                origin.setVisibility(View.VISIBLE);
                if (originText.length() > 9){
                    // Same rule as news: more than 9 characters keeps the first 7 plus an
                    // ellipsis.
                    origin.setText(originText.substring(0,7) + "...");
                } else {
                    origin.setText(originText);
                }
            }

            ImageView imageView = holder.getImageView(R.id.image);

            if(TextUtils.isEmpty(video.getImages())) {
                Glide.with(getActivity()).load(R.mipmap.default_topic_cover).into(imageView);
            }else{
                Glide.with(getActivity()).load(video.getImages()).apply(new RequestOptions().error(R.mipmap.default_topic_cover)).into(imageView);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the search hit into a Video for the player, including origin and the
                    // cover image as the thumbnail.
                    Video v1 = new Video();
                    v1.setId(video.getVideo_id());
                    v1.setUrl(video.getVideo_url());
                    v1.setWidth(video.getWidth());
                    v1.setHeight(video.getHeight());
                    v1.setTitle(video.getTitle());
                    v1.setOrigin(video.getOrigin());
                    v1.setImg_thum_url(video.getImages());

                    Intent intent = new Intent(getActivity(), TikTok2Activity.class);
                    intent.putExtra("video", v1);
                    intent.putExtra("from", "关键词搜索");
                    intent.putExtra("video_channel_id", -1);
                    intent.putExtra("position", 0);
                    startActivity(intent);

                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                }
            });
        } else if (data instanceof LiveBean) {

            // Live broadcast rows are drawn in the default layout of type 7.
            final LiveBean bean = (LiveBean) data;

            String title = bean.getTitle();
            if(!TextUtils.isEmpty(title) && title.contains(keyword)) {
                int start = title.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString s = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(com.bumptech.glide.R.id.title).setText(s);
            }else{
                holder.getTextView(com.bumptech.glide.R.id.title).setText(title);
            }

            LinearLayout ll = (LinearLayout)holder.getView(R.id.ll);
            TextView tagTextView = (TextView)holder.getView(R.id.tag);
            // Status 1 shows the animated live indicator and the time range. Status 0 shows a
            // reservation tag. Status 2 shows an ended or replay tag, depending on whether a
            // playback URL exists. Any other status leaves ll, the tag and the time as the row
            // last showed them.
            int status = bean.getStatus();
            switch (status) {
                case 1:
                    ll.setVisibility(View.VISIBLE);
                    tagTextView.setVisibility(View.GONE);
                    ImageView imageView = holder.getImageView(R.id.second_title);
                    // The indicator image's drawable is treated as an AnimationDrawable and
                    // started on each bind if present.
                    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }
                    // The start time is formatted by DateUtil.format and, if end_time is nonzero,
                    // followed by a tilde and the end time as HH:mm; an end_time of 0 shows only
                    // the start.
                    holder.setText(R.id.comment_time, DateUtil.format(bean.getStart_time()) + (bean.getEnd_time() == 0 ? "" : "~" + DateUtil.format(bean.getEnd_time(), "HH:mm")));
                    break;
                case 0:

                    ll.setVisibility(View.GONE);
                    tagTextView.setVisibility(View.VISIBLE);
                    // The tag text depends on whether the user has reserved this broadcast.
                    tagTextView.setText(bean.isReserve() ? "已预约" : "预约中");
                    tagTextView.setBackgroundResource(R.drawable.bg_tag_text_view_00f9);

                    holder.setText(R.id.comment_time, DateUtil.format(bean.getStart_time()) + (bean.getEnd_time() == 0 ? "" : "~" + DateUtil.format(bean.getEnd_time(), "HH:mm")));
                    break;
                case 2:

                    ll.setVisibility(View.GONE);
                    tagTextView.setVisibility(View.VISIBLE);
                    tagTextView.setText(TextUtils.isEmpty(bean.getPlayback_url()) ? "已结束" : "回 放");
                    // The background changes with the playback URL as well, so the ended and
                    // replay tags look different.
                    tagTextView.setBackgroundResource(TextUtils.isEmpty(bean.getPlayback_url()) ? R.drawable.bg_tag_text_view_00ff : R.drawable.bg_tag_text_view_0101);
                    holder.setText(R.id.comment_time, DateUtil.format(bean.getStart_time(), "yyyy-MM-dd"));
                    break;

            }


            // Opens the broadcast's link in WebViewActivity with its title and content. The share
            // image is added only when set. Here the host must be an NBaseActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText",bean.getTitle());
                    bundle.putString("webUrl", bean.getLink_url());
                    bundle.putString("web_desc",bean.getContent());
                    if(!TextUtils.isEmpty(bean.getShare_img_url())){
                        bundle.putString("webShare",bean.getShare_img_url());
                    }
                    ((NBaseActivity)getActivity()).GOTO(WebViewActivity.class,bundle);
                }
            });
        } else if (data instanceof SubscribeInfo) {

            final SubscribeInfo info = (SubscribeInfo)data;

            // Picasso shows a placeholder avatar while the source's avatar loads.
            Picasso.with(getActivity())
                    .load(info.getAvatar())
                    .placeholder(R.mipmap.ic_search_all_019c)
                    .into(holder.getImageView(R.id.head));

            holder.setText(com.bumptech.glide.R.id.title,info.getName());
            holder.setText(R.id.tv_desc,info.getDescription());

            SourceInfo source = info.getBase_info();

            // The verified badge shows only at level 2, with the image picked by identify_type,
            // which must then be non-null.
            if (source != null) {
                //认证标记
                if (source.getLevel() == 2) {
                    final boolean isPersonality = source.getIdentify_type().equals("personal");
                    holder.setVisible(R.id.tv_mask, true);
                    holder.setImageResource(R.id.tv_mask, isPersonality ? R.mipmap.ic_holder_0011 : R.mipmap.ic_holder_000f);
                } else {
                    holder.setVisible(R.id.tv_mask, false);
                }
            }

            TextView tvFollowed = holder.getTextView(R.id.tv_followed);
            // When the source is the logged-in user's own account with source type 3, the button
            // is made invisible but keeps its space, so users get no follow button for themselves.
            // getUserInfo must return non-null here.
            if(info.getSource_id()==UserManager.getInstance().getUserInfo().getUser_id()&&info.getSource_type()==3){
                tvFollowed.setVisibility(View.INVISIBLE);
            } else {
                tvFollowed.setVisibility(View.VISIBLE);

                // Blacklist status 1 or 2 overrides subscription: the button becomes an unblock
                // button with a left icon. The icon's bounds are set to its minimum size because
                // setCompoundDrawables draws nothing without bounds.
                if(info.getBlacklist_status() == 1 || info.getBlacklist_status() == 2) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_if_0125);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFollowed.setCompoundDrawables(drawable, null, null, null);
                    tvFollowed.setGravity(Gravity.CENTER_VERTICAL);
                    tvFollowed.setText("解除");
                    tvFollowed.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                    tvFollowed.setBackgroundResource(R.drawable.bg_followed_0090);
                } else {

                    // The icon is cleared because this view may be recycled from an unblock row.
                    tvFollowed.setCompoundDrawables(null, null, null, null);
                    tvFollowed.setGravity(Gravity.CENTER);
                    if (info.getIs_subscribe() == 0){
                        tvFollowed.setText("+ 关注");
                        tvFollowed.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                        tvFollowed.setBackgroundResource(R.drawable.bg_followed_00f7);
                    } else {
                        tvFollowed.setText("已关注");
                        tvFollowed.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                        tvFollowed.setBackgroundResource(R.drawable.bg_followed_00a4);
                    }
                }

                // A tap requires login and otherwise opens LoginActivity. The adapter position at
                // tap time is passed so the presenter callbacks update the row where it is now.
                holder.getView(R.id.tv_followed).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogin()) {
                            ((BaseActivity)getActivity()).GOTO(LoginActivity.class);
                            return;
                        }
                        if (info.getBlacklist_status() == 1 || info.getBlacklist_status() == 2) {

                            presenter5.cancelBlacklist(holder.getAdapterPosition(), info.getSource_id(), info.getSource_type());
                        } else {
                            // Requests follow when currently unsubscribed (0) and unfollow
                            // otherwise; onSubscribeResult stores the outcome.
                            boolean isSubscribe = info.getIs_subscribe() == 0 ? true : false;
                            presenter5.followSource(holder.getAdapterPosition(), isSubscribe, info.getSource_id(), info.getSource_type());
                        }
                    }
                });
            }


            // A row tap opens the source's home page with its id and type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", info.getSource_id());
                    bundle.putInt("source_type", info.getSource_type());
                    ((BaseActivity) getActivity()).GOTO(PersonalHomePageActivity.class, bundle);
                }
            });

        }
    }

    /**
     * Maps each element to a view type, which getItemLayout turns into a layout. Article dynamics
     * reuse news type 3 and video dynamics reuse video type 5, while other dynamics get 1.
     * Anything unmatched, such as LiveBean, gets 7. pos is not used.
     */
    int getItemType(int pos,Object data){

        if(data instanceof Integer){
            return 0;
        }else if(data instanceof DynamicBean){ //动态
            int obj_type = ((DynamicBean)data).getObj_type();

            if(obj_type == 10){ //文章
                return 3;
            }else if(obj_type == 11){ //视频
                return 5;
            }
            return 1;
        }else if(data instanceof SearchLive){ //快讯
            return 2;
        }else if(data instanceof News){ //普通新闻
            return 3;
        }else if(data instanceof SearchTopic){ //话题
            return 4;
        }else if(data instanceof SearchVideo){ //视频
            return 5;
        }else if(data instanceof SubscribeInfo){
            return 6;
        }else {
            return 7;
        }
    }

    /**
     * Must have a case for every value getItemType returns. Type 7 and any unknown type use the
     * default layout, which bindItem fills for LiveBean rows.
     */
    int getItemLayout(int type){
        switch (type){
            case 0:
                return R.layout.item_recommend_fragment3_018d;
            case 1: //评论
                return R.layout.item_recommend_fragment3_0186;
            case 2: //快讯
                return R.layout.item_search_all_0187;
            case 3: //普通新闻
                return R.layout.item_recommend_fragment3_0189;
            case 4: //话题
                return R.layout.item_recommend_fragment3_018e;
            case 5: //视频
                return R.layout.item_search_all_018f;
            case 6: //订阅源
                return R.layout.item_recommend_fragment3_018b;
            default:
                return R.layout.item_recommend_fragment3_0188;
        }
    }

    /**
     * Connects getItemType, getItemLayout and bindItem to a QuickAdapter, then wraps it in
     * HeaderAndFooterRecyclerViewAdapter before attaching it. The field keeps the inner adapter,
     * which onSearchResult and the subscribe callbacks use to reach items.
     */
    protected void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        MultiItemTypeSupport support = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object data) {
                return getItemType(position, data);
            }

            @Override
            public int getLayoutId(int viewType) {
                return getItemLayout(viewType);
            }
        };
        adapter = new QuickAdapter<Object>(getActivity(), support) {
            @Override
            protected void convert(QuickViewHolder holder, Object data) {
                bindItem(holder, data);
            }
        };

        HeaderAndFooterRecyclerViewAdapter wrapper = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapper);

        // Any change of scroll state hides the soft keyboard through the host SearchNewActivity;
        // the null check covers a fragment that is no longer attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                FragmentActivity activity = getActivity();
                if(activity != null) {
                    ((SearchNewActivity)activity).hideInputMethod();
                }
            }
        });

    }

}
