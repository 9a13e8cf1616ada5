/*
 * Shows keyword search results for posts as a paged list. initPresenter reads the keyword and
 * highlight colour, and loadData asks presenter4 for the current page. Results come back through
 * onDataLoaded, which replaces the list, or onDataEmpty, which appends to it. Each call with items
 * advances page. getItemViewType and getItemLayoutType choose one of four row layouts from
 * obj_type, and convertItem binds each row, highlighting the keyword and wiring clicks to news,
 * video, comment, profile or deleted-content screens. The shared state is the keyword, page, the
 * highlight colour and the thumbnail height computed in onViewsReady.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.PlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.aweme.R;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDynamicFragment extends CommonOnlyMoreFragment1 {


    /**
     * Colour of the span laid over the first keyword match in a title or content; it is read from
     * resources in initPresenter, so it is zero until then.
     */
    private int highlightColor;
    /**
     * Pixel height given to each picture cell of a post. With a display 1080 px wide and dp2px(36)
     * returning 108, it is (1080 - 108) / 3 = 324.
     */
    private int thumbHeight;

    //打开帖子评论详情页
    private void openCommentDetail(int dynamic_id) {
        // The post id travels under the key dynamic_id, and the screen is opened through the host
        // activity's GOTO helper.
        Bundle bundle = new Bundle();
        bundle.putInt("dynamic_id", dynamic_id);
        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bundle);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Any change in scroll state, including the start of a drag, closes the soft keyboard. The
        // cast assumes the host activity is SearchNewActivity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((SearchNewActivity) activity).hideInputMethod();
                }
            }
        });
    }


    //打开已被删除评论/帖子
    public void openDeletedContent() {
        // Called by the forwarded-item click handlers in convertItem when the forwarded item's
        // valid flag is not 1.
        activityRef.get().GOTO(DeleteContentActivity.class);
    }


    @Override
    public void onDataLoaded(Object result) {
        super.onDataLoaded(result);

        // The cast assumes the result is a list of DynamicBean, the class handed to searchMore in
        // loadData.
        List<DynamicBean> data = (List<DynamicBean>) result;
        // A non-empty result replaces whatever the adapter held, and page is advanced so the next
        // loadData asks for the following page. An empty or null result leaves page unchanged and
        // only shows the empty view.
        if (!ListUtil.isEmpty(data)) {
            adapter.clear();
            adapter.addAll(data);
            page++;
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The footer is reset to its normal state whether or not anything was found.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
        // Because the list was replaced, it returns to the top instead of keeping the old scroll
        // offset.
        recyclerView.scrollToPosition(0);
    }

    //根据DynamicBean打开视频
    public void openVideoFromDynamic(DynamicBean dynamicBean) {
        // Only the first thumbnail becomes the cover. The player is opened with a fixed source
        // label, channel -1 and position 0 as a single video.
        Video video = new Video();
        video.setId(dynamicBean.getContent_id());
        video.setUrl(dynamicBean.getVideo_url());
        video.setWidth(dynamicBean.getMedia_width());
        video.setHeight(dynamicBean.getMedia_height());
        video.setTitle(dynamicBean.getTitle());
        if (!ListUtil.isEmpty(dynamicBean.getThumbnail())) {
            video.setImg_thum_url(dynamicBean.getThumbnail().get(0));
        }
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "财友圈");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        // Playback in the shared PlayerManager is paused after the player screen is started, so
        // two videos do not play at once.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    //根据DynamicNewsInfo 打开视频
    public void openVideoFromNews(DynamicNewsInfo video) {
        // Same mapping as openVideoFromDynamic, but for the video attached to a forwarded item.
        // The id comes from the news info's own id rather than a content id.
        Video video1 = new Video();
        video1.setId(video.getId());
        video1.setUrl(video.getVideo_url());
        video1.setWidth(video.getMedia_width());
        video1.setHeight(video.getMedia_height());
        video1.setTitle(video.getTitle());
        if (!ListUtil.isEmpty(video.getThumbnail())) {
            video1.setImg_thum_url(video.getThumbnail().get(0));
        }
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video1);
        intent.putExtra("from", "财友圈");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }


    //打开帖子中子条目传的过来的普通资讯
    public void openNewsDetail(int obj_type, int id, String title) {

        // Type 1 opens a flash item, and type 2 opens an article. Any other type does nothing. The
        // title is read only for type 2, so callers may pass null for type 1.
        if (obj_type == 1) {
            //打开快讯
            Intent intent = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
            // The flash screen takes the id as a String, while both article screens take it as a
            // long.
            intent.putExtra("newsId", id + "");
            startActivity(intent);
        } else if (obj_type == 2) {
            Bundle bundle = new Bundle();
            // The morning-briefing screen is chosen only when the title has the briefing marker
            // and lacks the Cantonese-edition marker. A title with both markers goes to the
            // ordinary article screen. Here title must not be null.
            if (title.contains("【财经早餐】") && !title.contains("粤语版")) {
                bundle.putLong("newsId", id);
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
            } else {
                bundle.putLong("newsId", id);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
            }
        }
    }


    @Override
    public void onDataEmpty(Object result) {
        // Unlike onDataLoaded, items are appended after the current ones, so this path extends the
        // list with a further page.
        List<DynamicBean> data = (List<DynamicBean>) result;
        if (!ListUtil.isEmpty(data)) {
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Scrolls to the last row that was there before the append. For example, 20 rows plus
            // 10 new ones gives a count of 30 and position 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);
            page++;
        } else {
            // No items means no further pages, so the footer switches to its end state and page
            // stays as it was.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null, "");
        }
    }

    /**
     * Follow results are ignored on this screen.
     */
    @Override
    public void onFollowResult(int code, boolean isEmpty, boolean isAls, String message) {

    }

    @Override
    protected void onViewsReady() {
        // Empty-state image and text are replaced after the base views exist, and thumbHeight is
        // fixed here once, before any row is bound.
        super.onViewsReady();
        ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.mipmap.ic_find_view_by_id_010b);
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无搜索记录");
        //计算图片所占展示框高度
        thumbHeight = (DeviceInfoUtil.getDisplayWidth(getActivity())
                - DeviceInfoUtil.dp2px(getActivity(), 36)) / 3;
    }

    @Override
    void convertItem(QuickViewHolder holder, Object o) {
        // Three binding paths follow. Type 10 is an article result, and type 11 is a video result.
        // Every other type is a post, whose own pictures or forwarded item are filled in by the
        // inner branches.
        final DynamicBean bean = (DynamicBean) o;
        int obj_type = bean.getObj_type();
        // These branches line up with getItemViewType: 10 uses view type 1, 11 uses view type 2,
        // and the final else covers view types 0 and 3.
        if (obj_type == 10) {

            holder.setText(R.id.tv_time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
            String title = bean.getTitle();
            // Only the first, case-sensitive match is coloured. For the title "market news today"
            // and the keyword "news", indexOf gives 7 and the span covers indexes 7 to 10.
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                int startIndex = title.indexOf(keyword);
                int keyWordLength = keyword.length();
                int endIndex = startIndex + keyWordLength;
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_title).setText(spannableString);
            } else {
                holder.getTextView(R.id.tv_title).setText(title);
            }

            holder.getTextView(R.id.tv_content).setText(bean.getContent());

            TextView t = holder.getTextView(R.id.tv_time);
            // Replaces the time text set at the top of this branch with the overload that also
            // takes a date pattern.
            t.setText(DateUtil.compareDate(new Date(), new Date(bean.getPub_time()), "yyyy-MM-dd"));
            final DynamicUserInfo baseInfo = bean.getBase_info();
            TextView tv = holder.getTextView(R.id.tv_read);
            if (baseInfo != null) {
                String name = baseInfo.getName();
                if (TextUtils.isEmpty(name)) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    // Names longer than nine characters are cut to their first seven plus "...". A
                    // ten-character name shows 7 + 3 characters, while names of eight or nine show
                    // in full.
                    if (name.length() > 9) {
                        tv.setText((name.substring(0, 7) + "..."));
                    } else {
                        tv.setText(name);
                    }
                }
            } else {
                tv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an article result opens the article screen with the bean's content
                    // id, and the cast assumes the host is an NBaseActivity.
                    Bundle bundle = new Bundle();
                    bundle.putLong("newsId", bean.getContent_id());
                    ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);

                }
            });
        } else if (obj_type == 11) {
            //视频
            holder.setText(R.id.tv_time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));

            ImageView image = holder.getImageView(R.id.image);
            // A missing list or an empty first URL loads the default cover directly. A URL that
            // fails to load falls back to the same cover through the error option.
            if (!ListUtil.isEmpty(bean.getThumbnail()) && !TextUtils.isEmpty(bean.getThumbnail().get(0))) {
                Glide.with(getActivity()).load(bean.getThumbnail().get(0)).apply(new RequestOptions().error(R.mipmap.default_topic_cover))
                        .into(image);
            } else {
                //如果没有字段返回或者字段为空string 获取本地默认图片显示
                Glide.with(getActivity()).load(R.mipmap.default_topic_cover).into(image);
            }
            String title = bean.getTitle();
            // Video results highlight the keyword in the same way, but the title goes into
            // tv_content instead of tv_title.
            if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                int startIndex = title.indexOf(keyword);
                int keyWordLength = keyword.length();
                int endIndex = startIndex + keyWordLength;
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_content).setText(spannableString);
            } else {
                holder.getTextView(R.id.tv_content).setText(title);
            }

            final DynamicUserInfo baseInfo = bean.getBase_info();
            TextView tv = holder.getTextView(R.id.tv_read);
            if (baseInfo != null) {
                String name = baseInfo.getName();
                if (TextUtils.isEmpty(name)) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    if (name.length() > 9) {
                        tv.setText((name.substring(0, 7) + "..."));
                    } else {
                        tv.setText(name);
                    }
                }
            } else {
                tv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoFromDynamic(bean);
                }
            });
        } else {
            //user部分公共部分
            holder.setText(R.id.tv_time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())) + bean.getIpAddress());

            // Avatar, badge and nickname are bound only when the author info exists. A badge is
            // shown only for level 2, and identify_type "personal" picks one of two icons.
            final DynamicUserInfo baseInfo = bean.getBase_info();
            if (baseInfo != null) {
                /*设置头像*/
                CircleImageView icon = (CircleImageView) holder.getView(R.id.item_icon);
                ImageLoadHelper.cashLoad(getActivity(), icon, baseInfo.getAvatar());

                /*针对level为2做特殊处理，这个时候代表这次评论是个大V评论*/
                if (baseInfo.getLevel() == 2) {
                    /*显示大V标志以及大V/财友的标志*/
                    holder.setVisible(R.id.v_icon, true);
                    holder.setVisible(R.id.tv_desc, true);
                    // equals is called on identify_type, so a level-2 author needs a non-null type
                    // here.
                    holder.setImageResource(R.id.v_icon, (baseInfo.getIdentify_type().equals("personal") ?
                            R.mipmap.ic_holder_0011 :
                            R.mipmap.ic_holder_000f));
                    holder.setText(R.id.tv_desc, baseInfo.getIdentify_name());

                } else {
                    holder.setVisible(R.id.v_icon, false);
                    holder.setVisible(R.id.tv_desc, false);
                }
                /*设置昵称*/
                holder.setText(R.id.item_txt_name, baseInfo.getName());

                /*点击头像跳到用户主页*/
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile screen gets the author's user id with source type 3.
                        Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                        intent.putExtra("source_id", baseInfo.getUser_id());
                        intent.putExtra("source_type", 3);
                        startActivity(intent);
                    }
                });
            }
            //评论内容部分
            String content = bean.getContent();
            // Post rows highlight the match in their content, not their title, and show it in
            // tv_title.
            if (!TextUtils.isEmpty(content) && content.contains(keyword)) {
                int startIndex = content.indexOf(keyword);
                int keyWordLength = keyword.length();
                int endIndex = startIndex + keyWordLength;
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_title).setText(spannableString);
            } else {
                holder.getTextView(R.id.tv_title).setText(content);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row opens the post's comment detail using the bean's
                    // id, while the inner forwarded card sets its own handler.
                    openCommentDetail(bean.getId());
                }
            });

            // Rows are recycled, so the forwarded item's picture is cleared, with any load still
            // under way, before a branch below loads this item's own.
            ImageView twoImage = holder.getImageView(R.id.two_image);
            Glide.with(getActivity()).clear(twoImage);
            Picasso.with(getActivity()).cancelRequest(twoImage);
            twoImage.setImageDrawable(null);
            // Types 0 and 9 show the post's own pictures in up to three cells. The forwarded-item
            // branches below show a single picture in two_image instead.
            if (obj_type == 0 || obj_type == 9) {
                /*帖子配图：最多展示前三张，超出部分显示剩余数量*/
                ArrayList<String> thums = bean.getThumbnail();
                if (!ListUtil.isEmpty(thums)) {
                    holder.setVisible(R.id.ll_thums, true);
                    int size = thums.size();
                    // With one picture, the second and third cells are INVISIBLE rather than GONE,
                    // so they still take their place in the row.
                    if (size == 1) {
                        ImageView imageView01 = holder.getImageView(R.id.iv01);
                        /*设置imageView的高度*/
                        imageView01.getLayoutParams().height = thumbHeight;
                        imageView01.setVisibility(View.VISIBLE);

                        ImageView imageView02 = (ImageView) holder.getView(R.id.iv02);
                        // Only the first cell's height is set in this case, since the others are
                        // not drawn.
                        imageView02.setVisibility(View.INVISIBLE);

                        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.fl_iv_third);
                        frameLayout.setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(thums.get(0))) {
                            // The same local drawable serves as placeholder and error image, and
                            // an empty URL loads it directly.
                            Glide.with(getContext()).load(thums.get(0)).apply(new RequestOptions().placeholder(R.mipmap.ic_if_011d).error(R.mipmap.ic_if_011d))
                                    .into(imageView01);
                        } else {
                            //如果没有字段返回或者字段为空string 获取本地默认图片显示
                            Glide.with(getContext()).load(R.mipmap.ic_if_011d).into(imageView01);
                        }
                    } else if (size == 2) {
                        ImageView imageView01 = holder.getImageView(R.id.iv01);
                        /*设置imageView的高度*/
                        imageView01.getLayoutParams().height = thumbHeight;
                        ImageView imageView02 = holder.getImageView(R.id.iv02);
                        /*设置imageView的高度*/
                        imageView02.getLayoutParams().height = thumbHeight;
                        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.fl_iv_third);
                        frameLayout.setVisibility(View.INVISIBLE);

                        imageView01.setVisibility(View.VISIBLE);
                        imageView02.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(thums.get(0))) {
                            Glide.with(getContext()).load(thums.get(0)).apply(new RequestOptions().error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d))
                                    .into(imageView01);
                        } else {
                            Glide.with(getContext()).load(R.mipmap.ic_if_011d).into(imageView01);
                        }
                        if (!TextUtils.isEmpty(thums.get(1))) {
                            Glide.with(getContext()).load(thums.get(1))
                                    .apply(new RequestOptions().error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d))
                                    .into(imageView02);
                        } else {
                            Glide.with(getContext()).load(R.mipmap.ic_if_011d).into(imageView02);
                        }

                    } else {
                        ImageView imageView01 = holder.getImageView(R.id.iv01);
                        /*设置imageView的高度*/
                        imageView01.getLayoutParams().height = thumbHeight;
                        ImageView imageView02 = holder.getImageView(R.id.iv02);
                        /*设置imageView的高度*/
                        imageView02.getLayoutParams().height = thumbHeight;
                        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.fl_iv_third);
                        /*设置frameLayout的高度*/
                        frameLayout.getLayoutParams().height = thumbHeight;
                        ImageView imageView03 = holder.getImageView(R.id.iv03);
                        frameLayout.setVisibility(View.VISIBLE);
                        imageView01.setVisibility(View.VISIBLE);
                        imageView02.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(thums.get(0))) {
                            Glide.with(getContext()).load(thums.get(0))
                                    .apply(new RequestOptions().error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d)).into(imageView01);
                        } else {
                            Glide.with(getContext()).load(R.mipmap.ic_if_011d).into(imageView01);
                        }
                        if (!TextUtils.isEmpty(thums.get(1))) {
                            Glide.with(getContext()).load(thums.get(1))
                                    .apply(new RequestOptions().error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d)).into(imageView02);
                        } else {
                            Glide.with(getContext()).load(R.mipmap.ic_if_011d).into(imageView02);
                        }
                        if (!TextUtils.isEmpty(thums.get(2))) {
                            Glide.with(getContext()).load(thums.get(2))
                                    .apply(new RequestOptions().error(R.mipmap.ic_if_011d).placeholder(R.mipmap.ic_if_011d)).into(imageView03);
                        } else {
                            Glide.with(getContext()).load(R.mipmap.ic_if_011d).into(imageView03);
                        }
                        // A post with more than three pictures shows how many are hidden. Five
                        // pictures give "+2", and exactly three hide the counter.
                        if (size > 3) {
                            holder.setVisible(R.id.tv_cont, true);
                            holder.setText(R.id.tv_cont, "+" + (size - 3));
                        } else {
                            holder.setVisible(R.id.tv_cont, false);
                        }
                    }
                } else {
                    // A post with no pictures hides the whole picture row.
                    holder.setVisible(R.id.ll_thums, false);
                }

            } else if (obj_type == 1 || obj_type == 2
                    || obj_type == 14 || obj_type == 15) {
                /*转发快讯或者文章的情况*/
                final DynamicNewsInfo newsFlashInfo = bean.getNewsFlashInfo();
                // The video strip is hidden for forwarded flashes and articles. It is shown only
                // for forwarded videos, types 3 and 16.
                holder.setVisible(R.id.ll_video_lay, false);
                if (newsFlashInfo != null) {


                    // The picture loads whenever the list is non-empty, without checking the URL
                    // or the valid flag, unlike the comment and video branches.
                    if (!ListUtil.isEmpty(newsFlashInfo.getThumbnail())) {
                        ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.two_image), newsFlashInfo.getThumbnail().get(0));

                    }
                    holder.setText(R.id.content, newsFlashInfo.getTitle());
                    View dynamic_comment_one = holder.getView(R.id.dynamic_comment_one);
                    dynamic_comment_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Validity is checked at tap time on the captured object, so an
                            // invalid item opens the deleted-content screen.
                            if (newsFlashInfo.getValid() == 1) {
                                // The listener reads obj_type from the enclosing method. This
                                // compiles because the local is never reassigned. Types 1 and 14
                                // open a flash, and 2 and 15 open an article.
                                if (obj_type == 1 || obj_type == 14) {
                                    openNewsDetail(1, newsFlashInfo.getId(), null);
                                } else if (obj_type == 2 || obj_type == 15) {
                                    openNewsDetail(2, newsFlashInfo.getId(), newsFlashInfo.getTitle());
                                }
                            } else {
                                openDeletedContent();
                            }
                        }
                    });
                }
            } else if (obj_type == 13) {
                /*转发的资讯*/
                holder.setVisible(R.id.ll_video_lay, false);
                final DynamicNewsInfo newsinfo = bean.getNewsinfo();
                if (newsinfo != null) {
                    // For an invalid item the title is replaced by the fixed deleted-content text
                    // and no picture is loaded.
                    if (newsinfo.getValid() == 1) {
                        // The picture is shown only when the item is valid, has a thumbnail and
                        // img_flag is 1; otherwise two_image stays empty.
                        if (!ListUtil.isEmpty(newsinfo.getThumbnail())
                                && newsinfo.getImg_flag() == 1) {
                            ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.two_image),
                                    newsinfo.getThumbnail().get(0));
                        }
                        holder.setText(R.id.content, newsinfo.getTitle());
                    } else {
                        // This text and the click handler below both depend on the valid flag. The
                        // handler checks the flag again when tapped.
                        holder.setText(R.id.content, "内容已删除");
                    }


                    View dynamic_comment_one = holder.getView(R.id.dynamic_comment_one);
                    dynamic_comment_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Forwarded news always opens as an article, type 2, so its title
                            // decides between the briefing screen and the ordinary article screen.
                            if (newsinfo.getValid() == 1) {
                                openNewsDetail(2,
                                        newsinfo.getId(),
                                        newsinfo.getTitle());
                            } else {
                                openDeletedContent();
                            }
                        }
                    });

                }
            } else if (obj_type == 12) {
                /*转发的评论*/
                holder.setVisible(R.id.ll_video_lay, false);
                final DynamicNewsInfo comment_info = bean.getComment_info();
                if (comment_info != null) {
                    // A forwarded comment shows the comment's content, not a title, and its
                    // picture only when the first URL is non-empty.
                    if (comment_info.getValid() == 1) {
                        if (!ListUtil.isEmpty(comment_info.getThumbnail()) && !TextUtils.isEmpty(comment_info.getThumbnail().get(0))) {
                            ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.two_image),
                                    comment_info.getThumbnail().get(0));
                        }

                        holder.setText(R.id.content, comment_info.getContent());
                    } else {
                        holder.setText(R.id.content, "内容已删除");
                    }
                    View dynamic_comment_one = holder.getView(R.id.dynamic_comment_one);
                    dynamic_comment_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (comment_info.getValid() == 1) {
                                openCommentDetail(comment_info.getId());
                            } else {
                                openDeletedContent();
                            }
                        }
                    });

                }
            } else if (obj_type == 3 || obj_type == 16/*转发的视频*/) {
                // Types 3 and 16 show the video strip and load their cover straight through Glide
                // rather than ImageLoadHelper. A tap plays the attached video when valid.
                holder.setVisible(R.id.ll_video_lay, true);
                final DynamicNewsInfo video_info = bean.getVideo_info();
                if (video_info != null) {
                    if (video_info.getValid() == 1) {
                        if (!ListUtil.isEmpty(video_info.getThumbnail()) && !TextUtils.isEmpty(video_info.getThumbnail().get(0))) {
                            //glide加载图片
                            Glide.with(getActivity()).load(video_info.getThumbnail().get(0)).into(holder.getImageView(R.id.two_image));
                        }
                        holder.setText(R.id.content, video_info.getTitle());
                    } else {
                        holder.setText(R.id.content, "内容已删除");
                    }
                    View dynamic_comment_one = holder.getView(R.id.dynamic_comment_one);
                    dynamic_comment_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (video_info.getValid() == 1) {
                                openVideoFromNews(video_info);
                            } else {
                                openDeletedContent();
                            }
                        }
                    });

                }
            }
        }

    }

    @Override
    void loadData() {
        // Requests the current page of the "comment" search category for the keyword, naming
        // DynamicBean as the item class.
        presenter4.searchMore(keyword, "comment", page, DynamicBean.class);
    }

    @Override
    int getItemViewType(int position, Object o) {
        // Types 0 and 9 map to 0, type 10 to 1 and type 11 to 2. Every other type, including all
        // forwarded items, maps to 3.
        final DynamicBean bean = (DynamicBean) o;
        int viewtype = 0;
        switch (bean.getObj_type()) {
            case 0:
            case 9:
                viewtype = 0;
                break;
            case 10:
                viewtype = 1;
                break;
            case 11:
                viewtype = 2;
                break;
            default:
                viewtype = 3;
        }
        return viewtype;
    }

    @Override
    int getItemLayoutType(int viewType) {
        // Each view type gets its own layout. The starting value is always overwritten, since the
        // final else catches everything above 2.
        int layout = R.layout.item_search_dynamic_0185;
        if (viewType == 0) {
            layout = R.layout.item_search_dynamic_0185;
        } else if (viewType == 1) {
            layout = R.layout.item_recommend_fragment3_0189;
        } else if (viewType == 2) {
            layout = R.layout.item_search_all_018f;
        } else {
            layout = R.layout.item_search_dynamic_018a;
        }
        return layout;
    }

    @Override
    protected void initPresenter() {
        // 关键字高亮颜色
        highlightColor = ContextCompat.getColor(getActivity(), R.color.user_c_followed_text);
        // These fields are set before the super call, so they already hold values when the base
        // class's presenter setup runs. getString returns null if the arguments lack a keyword.
        channel = "pg_search_more";
        keyword = getArguments().getString("keyword");

        super.initPresenter();

    }
}
