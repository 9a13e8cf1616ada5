/*
 * Shows the results of a keyword search across several kinds of posts in a paged list and routes
 * each tap to the matching detail, video or profile screen. onDataLoaded replaces the adapter's
 * rows and scrolls to the top, while onDataEmpty appends a further page; both advance the shared
 * page counter that loadData sends with each request. getItemViewType and getItemLayoutType pick
 * one of four row layouts from the item's obj_type, and convertItem fills the row by the same
 * obj_type, coloring the first match of the keyword. The open and play methods build the intents
 * or bundles that the row click handlers use.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicNewsInfo;
import com.dalterex.news.common.bean.DynamicUserInfo;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.CaiYouCommentDetailNewActivity;
import com.dalterex.news.ui.activity.DeleteContentActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.QuickViewHolder;
import com.squareup.picasso.Picasso;

import util.ListUtil;
import app.upload.PlayerManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDynamicsFragment extends CommonOnlyMoreFragment1 {



    /**
     * Color of the keyword highlight span in convertItem, resolved from color_f53030 in
     * initPresenter.
     */
    private int highlightColor;


    /**
     * Pixel height given to each picture cell of the image grid, set in onViewsReady from a third
     * of the usable screen width.
     */
    private int itemImageSize;



    /**
     * Opens the post detail screen for the given id under the "dynamic_id" key; used for a whole
     * post row and for a linked comment (obj_type 12).
     */
    private void openCommentDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("dynamic_id", id);
        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bundle);
    }


    /**
     * Sets the highlight color, the fixed channel and the search keyword before the base class's
     * initPresenter runs. The keyword comes from the fragment arguments, so they must hold a
     * "keyword" entry; convertItem passes it to String.contains, which throws on null.
     */
    @Override
    protected void initPresenter() {
        highlightColor = ContextCompat.getColor(getActivity(), R.color.color_f53030);
        channel = "pg_search_more";
        keyword = getArguments().getString("keyword");
        super.initPresenter();
    }

    /**
     * After the base setup, adds a listener that hides the soft keyboard on every scroll state
     * change, so it closes as soon as the user starts dragging the results. The cast means the
     * host must be SearchNewActivity; a null activity is skipped.
     */
    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((SearchNewActivity) activity).hideInputMethod();
                }
            }

        });
    }

    /**
     * Appends a further page of results. An empty or absent list puts the footer in its end state
     * and leaves page unchanged; otherwise the rows are added, the footer returns to normal and
     * the list scrolls to the row just before the new ones. For example, with 30 rows after adding
     * 10, it scrolls to position 30 - 10 - 1 = 19.
     */
    @Override
    public void onDataEmpty(Object data) {
        List<DynamicBean> dynamicBeans = (List) data;
        if (ListUtil.isEmpty(dynamicBeans)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null, "");
        } else {
            adapter.addAll(dynamicBeans);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            recyclerView.scrollToPosition(adapter.getItemCount() - dynamicBeans.size() - 1);
            // page only advances after a non-empty result, so loadData never skips a page.
            page++;
        }
    }

    /**
     * Status callbacks are not used here. Empty and end states are handled in onDataEmpty and
     * onDataLoaded.
     */
    public void onRequestResult(int status, boolean isLoad, boolean isEmpty, String msg) {


    }

    /**
     * Loads a fresh set of results after the base handling runs. An empty result shows emptyView
     * and leaves the adapter's rows and page as they were; a non-empty one clears the adapter,
     * adds the rows and advances page. Either way the footer goes back to normal and the list
     * scrolls to the top.
     */
    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        List<DynamicBean> dynamicBeans = (List) data;
        if (ListUtil.isEmpty(dynamicBeans)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.addAll(dynamicBeans);
            page++;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Opens the screen shown for a linked item whose valid flag is not 1.
     */
    public void openDeleteContentPage() {
        activityRef.get().GOTO(DeleteContentActivity.class);
    }


    /**
     * Starts the full-screen player for a post that is itself a video (obj_type 11). The Video
     * takes the post's content_id, URL, size, title and, when present, its first thumbnail as
     * cover; the channel id -1 and position 0 are fixed.
     */
    public void playDynamicVideo(DynamicBean dynamicBean) {
        Video video = new Video();
        video.setId(dynamicBean.getContent_id());
        video.setUrl(dynamicBean.getVideo_url());
        video.setWidth(dynamicBean.getMedia_width());
        video.setHeight(dynamicBean.getMedia_height());
        video.setTitle(dynamicBean.getTitle());
        if (!ListUtil.isEmpty(dynamicBean.getThumbnail())) {
            video.setImg_thum_url(dynamicBean.getThumbnail().get(0));
        }
        Intent intent;
        // Intent.putExtra compiles only for Serializable or Parcelable values, so Video is one of
        // these.
        intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "财友圈");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        // startActivity only queues the launch, so this pause of the shared player still runs
        // before the new screen appears.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * Same as playDynamicVideo but for a video linked from a post (obj_type 3 or 16); the Video
     * takes the linked item's own id rather than a content_id.
     */
    public void playNewsVideo(DynamicNewsInfo videoInfo) {
        Video video = new Video();
        video.setId(videoInfo.getId());
        video.setUrl(videoInfo.getVideo_url());
        video.setWidth(videoInfo.getMedia_width());
        video.setHeight(videoInfo.getMedia_height());
        video.setTitle(videoInfo.getTitle());
        if (!ListUtil.isEmpty(videoInfo.getThumbnail())) {
            video.setImg_thum_url(videoInfo.getThumbnail().get(0));
        }
        Intent intent;
        intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "财友圈");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }


    /**
     * Opens a linked news item by kind. Kind 1 opens the flash-news comment screen with the id as
     * a string; kind 2 opens the morning-briefing screen when the title holds the first marker but
     * not the second, and the general news detail otherwise, both with the id as a long. Any other
     * kind does nothing, and title may be null only for kind 1.
     */
    public void openNewsDetail(int objType, int id, String title) {
        if (objType == 1) {
            Intent intent = null;
            intent = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
            intent.putExtra("newsId", id + "");
            startActivity(intent);
        } else if (objType == 2) {
            Bundle data = new Bundle();
            // A title holding both markers goes to NewsDetailActivity, as does one holding
            // neither.
            if (title.contains("【财经早餐】") && !title.contains("粤语版")) {
                data.putLong("newsId", id);
                data.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, data);
            } else {
                data.putLong("newsId", id);
                activityRef.get().GOTO(NewsDetailActivity.class, data);
            }
        }
    }


    /**
     * Sets the empty-state picture and text, then derives itemImageSize as the display width less
     * 36dp, split in three with integer division. On a 1080-pixel display where 36dp is 108
     * pixels, each cell is (1080 - 108) / 3 = 324 pixels high.
     */
    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((ImageView)findView(R.id.imgEmpty)).setImageResource(R.drawable.default_no_news);
        ((TextView)findView(R.id.tvTip)).setText("暂无搜索记录");

        int imgWidth = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 36);
        itemImageSize = imgWidth / 3;
    }

    /**
     * Fills a recycled row by obj_type: 10 is a news result, 11 a video result, and anything else
     * a post whose picture or link area depends on obj_type again. Each branch must only look up
     * views present in the layout that getItemLayoutType gives for that type.
     */
    @Override
    void convertItem(QuickViewHolder helper, Object item) {

        DynamicBean bean = (DynamicBean) item;
        int objType = bean.getObj_type();


        if (objType == 10) {////news
            // Relative time from now to the publish time; the Date constructor treats pub_time as
            // epoch milliseconds.
            helper.setText(R.id.tv_share, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));

            String title = bean.getTitle();
            // Only the first match is colored, since indexOf gives the earliest start. For title
            // "abcab" and keyword "ab", the span covers 0 to 2; an empty title or one without the
            // keyword is shown plain.
            if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                int start = title.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.getTextView(R.id.tv_title).setText(spannableString);
            } else {
                helper.getTextView(R.id.tv_title).setText(title);
            }
            helper.getTextView(R.id.tv_content).setText(bean.getContent());

            // This replaces the text set on tv_share at the top of the branch, so news rows show
            // the result of the pattern form of compareDate.
            helper.getTextView(R.id.tv_share).setText(DateUtil.compareDate(new Date(), new Date(bean.getPub_time()), "yyyy-MM-dd"));

            DynamicUserInfo baseInfo = bean.getBase_info();

            TextView tv_name = helper.getTextView(R.id.tv_name);
            if (baseInfo != null) {
                String name = baseInfo.getName();
                if (TextUtils.isEmpty(name)) {
                    tv_name.setVisibility(View.GONE);
                } else {
                    tv_name.setVisibility(View.VISIBLE);
                    // Names longer than nine characters are cut to seven plus an ellipsis: a
                    // twelve-character name shows its first seven, while a nine-character name is
                    // shown whole.
                    if (name.length() > 9) {
                        tv_name.setText(name.substring(0, 7) + "...");
                    } else {
                        tv_name.setText(name);
                    }
                }
            } else {
                tv_name.setVisibility(View.GONE);
            }

            // Opens news detail with the row's content_id, not its id; the host activity must be
            // an NBaseActivity for the cast.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle data = new Bundle();
                    data.putLong("newsId", bean.getContent_id());
                    ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, data);
                }
            });

        } else if (objType == 11) {//视频

            // Video results show the same relative time as news rows, but their title goes into
            // tv_content rather than tv_title.
            helper.setText(R.id.tv_share, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));


            ImageView iv_thumbnail = helper.getImageView(R.id.iv_thumbnail);

            //缩略图
            if (!ListUtil.isEmpty(bean.getThumbnail()) && !TextUtils.isEmpty(bean.getThumbnail().get(0))) {
                // A missing or empty first thumbnail loads the default image directly, and a URL
                // that fails to load falls back to the same image.
                Glide.with(getActivity()).load(bean.getThumbnail().get(0))
                        .apply(new RequestOptions().error(R.drawable.default_news_img))
                        .into(iv_thumbnail);
            } else {
                Glide.with(getActivity()).load(R.drawable.default_news_img).into(iv_thumbnail);
            }

            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                int start = title.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.getTextView(R.id.tv_content).setText(spannableString);
            } else {
                helper.getTextView(R.id.tv_content).setText(title);
            }
            //昵称

            DynamicUserInfo baseInfo = bean.getBase_info();

            TextView tv_name = helper.getTextView(R.id.tv_name);
            if (baseInfo != null) {
                String name = baseInfo.getName();
                if (TextUtils.isEmpty(name)) {
                    tv_name.setVisibility(View.GONE);
                } else {
                    tv_name.setVisibility(View.VISIBLE);
                    if (name.length() > 9) {
                        tv_name.setText(name.substring(0, 7) + "...");
                    } else {
                        tv_name.setText(name);
                    }
                }
            } else {
                tv_name.setVisibility(View.GONE);
            }


            // Tapping a video result plays the post itself through playDynamicVideo.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playDynamicVideo(bean);
                }
            });


        } else {
            // The IP-location text is appended to the relative time with no separator.
            helper.setText(R.id.tv_share, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())) + bean.getIpAddress());

            DynamicUserInfo baseInfo = bean.getBase_info();
            if (baseInfo != null) {
                CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_user_ico);
                ImageLoadHelper.cashLoad(getActivity(), avatar, baseInfo.getAvatar());

                // Level 2 shows the identity badge: identify_type "personal" picks label_head_org
                // and every other value picks label_head_bussiness. Other levels hide both badge
                // views so a recycled row does not keep them.
                if (baseInfo.getLevel() == 2) {
                    helper.setVisible(R.id.ivIdentity, true);
                    helper.setVisible(R.id.tvIdentityName, true);
                    helper.setImageResource(R.id.ivIdentity, baseInfo.getIdentify_type().equals("personal") ? R.drawable.label_head_org : R.drawable.label_head_bussiness);
                    helper.setText(R.id.tvIdentityName, baseInfo.getIdentify_name());

                } else {
                    helper.setVisible(R.id.ivIdentity, false);
                    helper.setVisible(R.id.tvIdentityName, false);
                }
                helper.setText(R.id.tv_nickname, baseInfo.getName());

                // Tapping the avatar opens that user's home page with source_type 3.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent.putExtra("source_id", baseInfo.getUser_id());
                        intent.putExtra("source_type", 3);
                        startActivity(intent);

                    }
                });
            }

            //动态内容
            String content = bean.getContent();
            // Post text gets the same first-match highlighting as titles and goes into tv_title.
            if (!TextUtils.isEmpty(content) && content.contains(keyword)) {
                int start = content.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.getTextView(R.id.tv_title).setText(spannableString);
            } else {
                helper.getTextView(R.id.tv_title).setText(content);
            }

            //详情跳转
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCommentDetail(bean.getId());
                }
            });

            // Rows are recycled, so the linked item's picture is cleared, with any load still under
            // way, before a branch below loads this item's own.
            ImageView thumbnail = helper.getImageView(R.id.iv_thumbnail);
            Glide.with(getActivity()).clear(thumbnail);
            Picasso.with(getActivity()).cancelRequest(thumbnail);
            thumbnail.setImageDrawable(null);
            // Types 0 and 9 use item_personal_list and show their own pictures in the grid; the
            // remaining branches show a linked item in the rl_link area of
            // item_search_news_comment.
            if (objType == 0 || objType == 9) {
                //图片数量
                ArrayList<String> images = bean.getThumbnail();
                if (!ListUtil.isEmpty(images)) {
                    helper.setVisible(R.id.nineGridView, true);
                    int count = images.size();
                    // With one picture, the second cell and fl_empty are made INVISIBLE rather
                    // than GONE, so they still take their layout space.
                    if (count == 1) {
                        ImageView preView = helper.getImageView(R.id.iv_nine_gird_image1);
                        ViewGroup.LayoutParams layoutParams = preView.getLayoutParams();
                        layoutParams.height = itemImageSize;

                        preView.setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_nine_gird_image2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fl_empty).setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(images.get(0))) {
                            Glide.with(getContext())
                                    .load(images.get(0))
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.pic_default).
                                            error(R.drawable.pic_default)).
                                    into(preView);
                        } else {
                            Glide.with(getContext()).load(R.drawable.pic_default).into(preView);
                        }
                    } else if (count == 2) {
                        ImageView iv1 = helper.getImageView(R.id.iv_nine_gird_image1);
                        ViewGroup.LayoutParams layoutParams = iv1.getLayoutParams();
                        layoutParams.height = itemImageSize;

                        ImageView iv2 = helper.getImageView(R.id.iv_nine_gird_image2);
                        layoutParams = iv2.getLayoutParams();
                        layoutParams.height = itemImageSize;

                        helper.getView(R.id.fl_empty).setVisibility(View.INVISIBLE);

                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(images.get(0))) {
                            Glide.with(getContext())
                                    .load(images.get(0))
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.pic_default).
                                            error(R.drawable.pic_default)).
                                    into(iv1);
                        } else {
                            Glide.with(getContext()).load(R.drawable.pic_default).into(iv1);
                        }
                        if (!TextUtils.isEmpty(images.get(1))) {
                            Glide.with(getContext())
                                    .load(images.get(1))
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.pic_default).
                                            error(R.drawable.pic_default)).
                                    into(iv2);
                        } else {
                            Glide.with(getContext()).load(R.drawable.pic_default).into(iv2);
                        }
                    } else {
                        // Three or more pictures: only the first three are loaded, and the rest
                        // are counted in tv_more_text.
                        ImageView iv1 = helper.getImageView(R.id.iv_nine_gird_image1);
                        ViewGroup.LayoutParams layoutParams = iv1.getLayoutParams();
                        layoutParams.height = itemImageSize;
                        ImageView iv2 = helper.getImageView(R.id.iv_nine_gird_image2);
                        layoutParams = iv2.getLayoutParams();
                        layoutParams.height = itemImageSize;
                        FrameLayout fl_empty = (FrameLayout) helper.getView(R.id.fl_empty);
                        layoutParams = fl_empty.getLayoutParams();
                        layoutParams.height = itemImageSize;
                        ImageView iv3 = helper.getImageView(R.id.iv_nine_gird_image3);
                        fl_empty.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(images.get(0))) {
                            Glide.with(getContext())
                                    .load(images.get(0))
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.pic_default).
                                            error(R.drawable.pic_default)).
                                    into(iv1);
                        } else {
                            Glide.with(getContext()).load(R.drawable.pic_default).into(iv1);
                        }
                        if (!TextUtils.isEmpty(images.get(1))) {
                            Glide.with(getContext())
                                    .load(images.get(1))
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.pic_default).
                                            error(R.drawable.pic_default)).
                                    into(iv2);
                        } else {
                            Glide.with(getContext()).load(R.drawable.pic_default).into(iv2);
                        }
                        if (!TextUtils.isEmpty(images.get(2))) {
                            Glide.with(getContext())
                                    .load(images.get(2))
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.pic_default).
                                            error(R.drawable.pic_default)).
                                    into(iv3);
                        } else {
                            Glide.with(getContext()).load(R.drawable.pic_default).into(iv3);
                        }

                        // For 5 pictures the label reads "+2"; exactly 3 hides it.
                        if (count > 3) {
                            helper.setVisible(R.id.tv_more_text, true);
                            helper.setText(R.id.tv_more_text, "+" + (count - 3));
                        } else {
                            helper.setVisible(R.id.tv_more_text, false);
                        }
                    }
                } else {
                    helper.setVisible(R.id.nineGridView, false);
                }
            } else if (objType == 1 || objType == 2 || objType == 14 || objType == 15) {
                // Flash-news and news links (1, 14 and 2, 15) hide the video overlay. Their title
                // is shown even when the link's valid flag is not 1, unlike the branches below.
                helper.setVisible(R.id.fl_video, false);
                DynamicNewsInfo newsFlashInfo = bean.getNewsFlashInfo();
                if (newsFlashInfo != null) {
                    if (!ListUtil.isEmpty(newsFlashInfo.getThumbnail())) {

                        ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.iv_thumbnail), newsFlashInfo.getThumbnail().get(0));
                    }
                    helper.setText(R.id.tv_link_title, newsFlashInfo.getTitle());
                    helper.getView(R.id.rl_link).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The valid flag is checked at tap time. Types 1 and 14 open as kind
                            // 1; types 2 and 15 open as kind 2, with the title passed for the
                            // briefing check.
                            if (newsFlashInfo.getValid() == 1) {
                                if (objType == 1 || objType == 14) {
                                    openNewsDetail(1, newsFlashInfo.getId(), null);
                                } else if (objType == 2 || objType == 15) {
                                    openNewsDetail(2, newsFlashInfo.getId(), newsFlashInfo.getTitle());
                                }
                            } else {
                                openDeleteContentPage();
                            }
                        }
                    });
                }
            } else if (objType == 3 || objType == 16) {
                // Linked videos (3, 16) show fl_video, which every other link branch hides.
                helper.setVisible(R.id.fl_video, true);
                DynamicNewsInfo videoInfo = bean.getVideo_info();
                if (videoInfo != null) {
                    // Invalid videos load no thumbnail here, so the image view stays empty.
                    if (videoInfo.getValid() == 1) {
                        if (!ListUtil.isEmpty(videoInfo.getThumbnail()) && !TextUtils.isEmpty(videoInfo.getThumbnail().get(0))) {
                            //选择图片
                            Glide.with(getActivity()).load(videoInfo.getThumbnail().get(0)).into(helper.getImageView(R.id.iv_thumbnail));
                        }
                        helper.setText(R.id.tv_link_title, videoInfo.getTitle());
                    } else {
                        helper.setText(R.id.tv_link_title, "内容已删除");
                    }
                    helper.getView(R.id.rl_link).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (videoInfo.getValid() == 1) {
                                playNewsVideo(videoInfo);
                            } else {
                                openDeleteContentPage();
                            }
                        }
                    });
                }
            } else if (objType == 12) {
                helper.setVisible(R.id.fl_video, false);
                //获取评论链接
                DynamicNewsInfo commentInfo = bean.getComment_info();
                // A linked comment shows its content rather than a title, and a tap opens that
                // comment's own detail through openCommentDetail.
                if (commentInfo != null) {
                    if (commentInfo.getValid() == 1) {
                        if (!ListUtil.isEmpty(commentInfo.getThumbnail()) && !TextUtils.isEmpty(commentInfo.getThumbnail().get(0))) {
                            //选择图片
                            ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.iv_thumbnail), commentInfo.getThumbnail().get(0));
                        }
                        helper.setText(R.id.tv_link_title, commentInfo.getContent());
                    } else {
                        helper.setText(R.id.tv_link_title, "内容已删除");
                    }
                    helper.getView(R.id.rl_link).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commentInfo.getValid() == 1) {
                                openCommentDetail(commentInfo.getId());
                            } else {
                                openDeleteContentPage();
                            }
                        }
                    });
                }
            } else if (objType == 13) {
                helper.setVisible(R.id.fl_video, false);
                DynamicNewsInfo newsInfo = bean.getNewsinfo();
                if (newsInfo != null) {
                    if (newsInfo.getValid() == 1) {
                        // A linked article shows its first thumbnail only when img_flag is 1;
                        // otherwise iv_thumbnail stays as cleared above.
                        if (!ListUtil.isEmpty(newsInfo.getThumbnail()) && newsInfo.getImg_flag() == 1) {

                            ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.iv_thumbnail), newsInfo.getThumbnail().get(0));
                        }
                        helper.setText(R.id.tv_link_title, newsInfo.getTitle());
                    } else {
                        helper.setText(R.id.tv_link_title, "内容已删除");
                    }
                    helper.getView(R.id.rl_link).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (newsInfo.getValid() == 1) {
                                // Articles always open as kind 2, so the title check in
                                // openNewsDetail applies to them.
                                openNewsDetail(2, newsInfo.getId(), newsInfo.getTitle());
                            } else {
                                openDeleteContentPage();
                            }
                        }
                    });
                }
            }
        }


    }


    @Override
    void loadData() {
        // Requests the current page. page is advanced only by non-empty results in onDataEmpty
        // and onDataLoaded.
        presenter4.searchMore(keyword,"comment", page, DynamicBean.class);
    }

    @Override
    int getItemViewType(int position, Object item) {
        // Types 0 and 9 map to 0, 10 to 1, 11 to 2, and everything else to 3. This must stay in
        // step with getItemLayoutType and the branches of convertItem.
        int type = ((DynamicBean) item).getObj_type();
        if (type==0 || type == 9){
            return 0;
        } else if (type == 10){
            return 1;
        } else if (type == 11){
            return 2;
        }else{
            return 3;
        }
    }

    /**
     * Maps a view type to a layout, with any value other than 0, 1 or 2 getting the comment
     * layout. Types 0 and 3 both run through the post branch of convertItem, so item_personal_list
     * and item_search_news_comment must each hold the views that branch uses, such as tv_title,
     * tv_share and iv_thumbnail.
     */
    @Override
    int getItemLayoutType(int viewType) {
        if (viewType == 0){
            return R.layout.item_personal_list;
        }else if (viewType == 1){
            return R.layout.item_search_news;
        }else if (viewType == 2){
            return R.layout.item_search_news_video;
        }else {
            return R.layout.item_search_news_comment;
        }
    }
}
