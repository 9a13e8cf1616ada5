/*
 * Shows a single feed post and its comment thread in one RecyclerView, with the post at adapter
 * index 0 and top-level comments (each carrying a nested reply list) after it.
 * NewsCommentPresenter does the requests and reports back through the CommentCallback methods,
 * which change the adapter list and the shared dynamicBean in place. Loading starts in init with
 * loadCommentDetail(0, id); onDynamicLoaded then asks for comments and onCommentsLoaded appends
 * them. The bottom bar switches between like/share controls and a comment editor, and the reply
 * fields record which comment the next send answers. Follow events on RxBus reload the post, and
 * video posts play muted inside the header row.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.CustomTitleDescriptionView;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CommentItem;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicNewsInfo;
import com.dalterex.news.common.bean.DynamicUserInfo;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import util.KeyboardUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.MultiImageView;
import com.dalterex.news.common.widgets.PopOptionUtil;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.SureBlackDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.CommentsDetailView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import bus.RxBus;
import app.explain.PermissionCallback;
import contract.CommentCallback;
import app.upload.PlayerManager;
import app.upload.UserManager;
import toast.ToastUtil;
import util.ListUtil;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import app.presenter.NewsCommentPresenter;

/**
 * 评论详情页
 */
public class CaiYouCommentDetailNewActivity extends NBaseActivity implements CommentCallback, SceneRestorable {

    /**
     * Hidden when the post is blacklisted (onDynamicLoaded) and shown again on a normal load.
     */
    private LinearLayout contentContainer;
    private RecyclerView recyclerView;
    /**
     * Used to reach laid-out rows by index so the header follow button, comment like counts and
     * the video container can be patched without a full rebind.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Holds mixed Object items: the DynamicBean at index 0 once loaded, then CaiYouCommentListBean
     * rows, or a single String placeholder when there are no comments.
     */
    private QuickAdapter adapter;

    /**
     * Maps each adapter item to a view-type number and each number to a layout; bindItem branches
     * on the same numbers.
     */
    private MultiItemTypeSupport typeProvider;
    /**
     * The post being shown; null until the first successful onDynamicLoaded, so click handlers
     * that reach it either check for null or only run after a row was bound from it.
     */
    private DynamicBean dynamicBean;
    /**
     * Id of the post, read from the "dynamic_id" extra or from the "commentId" scene parameter;
     * sent with every load and every analytics record.
     */
    private int dynamicId;
    /**
     * Falls back to the logged-in user's id in init when the intent passes 0 or omits it.
     */
    private int userId;
    /**
     * True while the editor is answering a comment rather than the post; the send handler uses it
     * with replyTarget or targetThirdComment to choose the reply category.
     */
    private boolean isReplying = false; //是否为回复状态
    /**
     * Set for a reply to a top-level comment (category 1); onCommentAdded inserts the new reply
     * into this comment's list and then clears it.
     */
    private CaiYouCommentListBean replyTarget; //回复的目标
    /**
     * Checked in onResume; when true the list is rebound once and the flag is turned back off.
     */
    private boolean needRefresh = false;
    /**
     * Registered when the activity is constructed, subscribed in init and unregistered in
     * onDestroy, so every follow change posted anywhere under "follow_author" reaches this page
     * while it lives.
     */
    private Observable<RxSubscribe> followObservable = RxBus.getInstance().register("follow_author", RxSubscribe.class);

    /**
     * The like area of the bottom bar; it hides while the editor has focus and shows again when
     * the editor loses focus.
     */
    private RelativeLayout likeBar;
    private DYLikeView likeView;
    private TextView praiseCountView;

    //评论编辑器
    private EditText commentInput;
    /**
     * Shown only while the editor is active; its background and text colour follow whether the
     * input is empty.
     */
    private TextView sendButton;
    private ImageView replyIcon;

    /**
     * Built on first use in showBlackDialog and reused after that.
     */
    private SureBlackDialog blackDialog;//拉黑弹框
    /**
     * Top-level comment whose reply list receives a reply to a reply (category 2).
     */
    private CaiYouCommentListBean replyParentComment; //回复三级评论的父评论
    /**
     * The reply being answered; its author name and id are copied onto the new reply in
     * onCommentAdded.
     */
    private ThirdComment targetThirdComment; //回复的三级评论
    /**
     * Top-level comment whose reply list loses an entry when onDeleteComplete reports a category 1
     * delete.
     */
    private CaiYouCommentListBean deleteParentComment; //删除的三级评论父评论

    /**
     * Adapter index of the comment row to rebind after a reply is deleted.
     */
    private int deletePosition;//删除评论的数据索引
    /**
     * Index within deleteParentComment's reply list of the reply to remove.
     */
    private int deleteThirdPosition;//删除的三级评论索引

    private NewsCommentPresenter presenter;
    /**
     * Set just before this page posts its own RxBus event so the follow_author subscriber skips a
     * reload; the subscriber clears it after every event it receives.
     */
    private boolean followUpdating; //避免收关注的回调引起了关注提示语的二次改变

    /**
     * Created by initVideoPlayer only for video posts; stays null otherwise, which is why
     * releaseVideo checks it.
     */
    protected RoundedVideoView videoView; //当前播放的视频
    protected StandardVideoController videoController;
    /**
     * Adapter index of the row that owns the player, or -1 when nothing plays; playVideoAt
     * releases the old player when this is not -1.
     */
    protected int playingPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caiyoucomment_detail_new;
    }

    /**
     * 永久删除提示,然后finish当前页面
     */
    private void finishAfterDelete() {
        ToastUtil.show("该内容已被删除");
        // The Handler is built on the calling thread's looper, and the delayed task finishes the
        // activity through runOnUiThread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, 3000);
    }

    /**
     * 绑定数据根据不同的类型和位置
     */
    private void bindItem(final QuickViewHolder holder, Object data) {
        // The view type is computed again from the holder's current adapter position and the item,
        // so the branches below match the layout chosen by typeProvider.getLayoutId.
        int itemViewType = typeProvider.getItemViewType(holder.getAdapterPosition(), data);
        // Type 7 is the empty layout used for the no-comment placeholder and for post types
        // without their own layout, so nothing is bound.
        if (itemViewType == 7) {
            //header空数据
        } else if (itemViewType == 8) {
            //评论的条目
            final CaiYouCommentListBean item = (CaiYouCommentListBean) data;
            CircleImageView iconView = holder.getView(R.id.icon);
            ImageLoadHelper.cashLoad(this, iconView, item.getCommentator_avatar());
            final SourceInfo sourceInfo = item.getBase_info();
            if(sourceInfo != null){
                // Level 2 authors get a verification badge; identify_type "personal" picks the
                // personal badge and any other value the company badge.
                if (sourceInfo.getLevel() == 2) {
                    holder.setVisible(R.id.v_icon, true);
                    holder.setImageResource(R.id.v_icon, sourceInfo.getIdentify_type().equals("personal")?R.mipmap.personage_v:R.mipmap.company_v);
                } else {
                    holder.setVisible(R.id.v_icon, false);
                }
                // The info line joins the identity name, the IP location and a relative time;
                // create_time goes into Date(long), so it is read as epoch milliseconds.
                holder.setText(R.id.name_info, sourceInfo.getIdentifyNameDot()+ sourceInfo.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date
                        (sourceInfo.getCreate_time())));

                //点击头像跳转个人主页
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The profile screen receives the source id and type of the commenting
                        // account.
                        bundle.putInt("source_id", sourceInfo.getSource_id());
                        bundle.putInt("source_type", sourceInfo.getSource_type());
                        GOTO(PersonalHomePageActivity.class, bundle);
                    }
                });
            } else {
                // Without base_info the line holds only the IP location and the relative time
                // taken from the comment itself.
                holder.setText(R.id.name_info, item.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date
                        (item.getCreate_time())));
            }

            holder.setText(R.id.name, item.getCommentator_name());
            // A count of zero shows an empty label instead of "0".
            holder.setText(R.id.tv_likes, item.getPraise_count() == 0 ? "" : item.getPraise_count() + "");

            TextView commentText = holder.getView(R.id.tv_content);
            // Content is stored URL-encoded, as the send button encodes it. A "%" not followed by
            // two hex digits becomes "%25" so URLDecoder does not throw, and a literal "+" becomes
            // "%2B" so it stays "+" instead of turning into a space. Example: "50%+off" becomes
            // "50%25%2Boff" and decodes back to "50%+off".
            commentText.setText(URLDecoder.decode(item.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
            //评论回复
            commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index reflects rows
                    // inserted or removed after this holder was bound.
                    replyToComment(item, holder.getAdapterPosition());
                }
            });
            //评论删除/复制
            commentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so the plain click reply does not
                    // also fire.
                    showCommentMenu(item, holder.getAdapterPosition(), v);
                    return true;
                }
            });

            //点赞
            holder.getView(R.id.more_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 0 asks onCommentAction to toggle the like; tag 1 below opens the reply
                    // editor.
                    onCommentAction(item, holder.getAdapterPosition(), v, 0);
                }
            });
            //评论回复
            holder.getView(R.id.reply_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentAction(item, holder.getAdapterPosition(), v, 1);
                }
            });
            DYLikeView likeView = holder.getView(R.id.likeview);
            // Only the liked state is set here; the animation plays only when onPraiseResult
            // patches a row.
            likeView.setLiked(item.isIs_praised());


            final List<CommentItem> items;
            //如果有子评论,展示子评论列表
            if (!ListUtil.isEmpty(item.getThird_level_comments_list())) {
                holder.setVisible(R.id.comment_rv_layout, true);
                items = new ArrayList<>();
                for (ThirdComment thirdComment : item.getThird_level_comments_list()) {
                    CommentItem commentItem = new CommentItem();
                    // A reply with no target name is a direct reply to the top-level comment, so
                    // toReplyUser stays null; otherwise the target author is attached so the row
                    // can show who is being answered.
                    if (TextUtils.isEmpty(thirdComment.getTarget_commentator_name())) {
                        CaiYouCommentBean user = new CaiYouCommentBean();
                        user.setUser_id(thirdComment.getCommentator_id());
                        user.setName(thirdComment.getCommentator_name());
                        user.setContent(thirdComment.getContent());
                        user.setComment_id(thirdComment.getComment_id());
                        user.setIp_address(thirdComment.getIp_address());
                        commentItem.setUser(user);
                        commentItem.setToReplyUser(null);
                        commentItem.setId(thirdComment.getComment_id() + "");
                        commentItem.setContent(thirdComment.getContent());
                    } else {
                        CaiYouCommentBean user = new CaiYouCommentBean();
                        user.setUser_id(thirdComment.getCommentator_id());
                        user.setName(thirdComment.getCommentator_name());
                        user.setContent(thirdComment.getContent());
                        user.setComment_id(thirdComment.getComment_id());
                        user.setIp_address(thirdComment.getIp_address());
                        commentItem.setUser(user);
                        CaiYouCommentBean targetUser = new CaiYouCommentBean();
                        targetUser.setUser_id(thirdComment.getTarget_commentator_id());
                        targetUser.setName(thirdComment.getTarget_commentator_name());
                        commentItem.setToReplyUser(targetUser);
                        commentItem.setId(thirdComment.getComment_id() + "");
                        commentItem.setContent(thirdComment.getContent());
                    }
                    items.add(commentItem);
                }
                CommentsDetailView commentDetailView = holder.getView(R.id.comment_rv);
                commentDetailView.setList(items);
                commentDetailView.setOnItemClickListener(new CommentsDetailView.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        //三级评论回复
                        onThirdCommentAction(item, holder.getAdapterPosition(), position, 0, null);
                    }

                    @Override
                    public void OnMoreCommentClick(int position) {
                        //查看全部评论
                        onThirdCommentAction(item, holder.getAdapterPosition(), position, 2, null);
                    }

                    @Override
                    public void onItemLongClick(int position, View v) {
                        //长按三级评论
                        onThirdCommentAction(item, holder.getAdapterPosition(), position, 1, v);
                    }

                    @Override
                    public void onNameItemClick(int position, int user_id) {
                        // Opens the tapped name's profile with source type 3, the same value the
                        // other user-avatar clicks on this page use.
                        openPersonalHome(user_id, 3);
                    }
                });
                commentDetailView.notifyDataSetChanged();
            } else {
                // Rows with no replies hide the nested list so a recycled holder does not keep an
                // older comment's replies.
                holder.setVisible(R.id.comment_rv_layout, false);
            }
        } else {
            //动态条目
            final DynamicBean dynamicBean = (DynamicBean) data;
            // Author, follow button, time and comment count are bound for every post type,
            // including the blacklisted type 9.
            bindDynamicHeader(holder, dynamicBean, itemViewType, holder.getAdapterPosition());

            //拉黑状态不在显示其他内容
            if (itemViewType == 9) {
                // Blacklist status 3 shows the "you were blocked by this user" message and any
                // other positive status shows "you blocked this user"; nothing else of the post is
                // bound.
                holder.setText(R.id.black_status_tv, dynamicBean.getBlacklist_status() == 3 ? "你被对方拉黑，内容不显示" : "该用户已被拉黑，内容不显示");
                return;
            }

            //长按标题复制
            final CustomTitleDescriptionView headerTitle = holder.getView(R.id
                    .item_header_title_description_view_branch);
            // Not every post layout holds this title view, so the copy-on-long-press is attached
            // only when it exists.
            if (headerTitle != null) {
                headerTitle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context
                                .CLIPBOARD_SERVICE);
                        // Copies the title view's text to the clipboard as a plain-text clip.
                        clipboard.setPrimaryClip(ClipData.newPlainText("news_url", headerTitle
                                .getText()));
                        ToastUtil.show("已复制");
                        return true;
                    }
                });
            }

            //点击内容文章进入详情或者是图片预览
            if (itemViewType == 0) {
                //文字
                if (!TextUtils.isEmpty(dynamicBean.getContent())) {
                    CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                            .item_header_title_description_view_branch);
                    titleDescribeView.setVisibility(View.VISIBLE);
                    titleDescribeView.setTitleNoFold(dynamicBean.getContent());
                } else {
                    holder.setVisible(R.id.item_header_title_description_view_branch, false);
                }
                final ArrayList<String> thumbnails = dynamicBean.getThumbnail();
                final MultiImageView multiImageView = holder.getView(R.id.multiImageview);
                if (!ListUtil.isEmpty(thumbnails)) {
                    multiImageView.setVisibility(View.VISIBLE);
                    // A single image is sized from the post's media width and height; several
                    // images keep the grid's own sizing.
                    if (thumbnails.size() == 1) {
                        multiImageView.setImageSize(dynamicBean.getMedia_width(), dynamicBean.getMedia_height());
                    }
                    multiImageView.setList(thumbnails);
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            previewImages(position, thumbnails);
                        }
                    });
                } else {
                    // Rows without thumbnails hide the grid, so a recycled holder shows no images
                    // left from another post.
                    multiImageView.setVisibility(View.GONE);
                }
            } else if (itemViewType == 2) {
                //视频类
                if (!TextUtils.isEmpty(dynamicBean.getTitle())) {
                    CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                            .item_header_title_description_view_branch);
                    titleDescribeView.setVisibility(View.VISIBLE);
                    titleDescribeView.setTitleNoFold(dynamicBean.getTitle());
                } else {
                    holder.setVisible(R.id.item_header_title_description_view_branch, false);
                }
                RelativeLayout relativePlayer = holder.getView(R.id.relative_player);
                ViewGroup.LayoutParams params = relativePlayer.getLayoutParams();
                // Landscape or square media keeps the layout width with a 182 dp height; portrait
                // media gets a 216 by 386 dp box.
                if (dynamicBean.getMedia_width() >= dynamicBean.getMedia_height()) {
                    params.height = DeviceInfoUtil.dp2px(CaiYouCommentDetailNewActivity.this, 182);
                } else {
                    params.width = DeviceInfoUtil.dp2px(CaiYouCommentDetailNewActivity.this, 216);
                    params.height = DeviceInfoUtil.dp2px(CaiYouCommentDetailNewActivity.this, 386);
                }

                View videoContainerView = holder.getView(R.id.jz_view);
                ImageView thumbImage = videoContainerView.findViewById(R.id.thumb);
                // Only the first thumbnail is used; with none the stock video placeholder shows.
                if (!ListUtil.isEmpty(dynamicBean.getThumbnail())) {
                    ImageLoadHelper.loadNoCut(this, thumbImage, dynamicBean.getThumbnail().get(0));
                } else {
                    thumbImage.setImageResource(R.mipmap.placeholder_video);
                }

                //点击跳转到视频播放界面
                holder.getView(R.id.video_play_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping play opens the full-screen player instead of playing in the row.
                        openVideoPlayer();
                    }
                });
            } else if (itemViewType == 3) {
                //文章动态
                if (!TextUtils.isEmpty(dynamicBean.getContent())) {
                    CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                            .item_header_title_description_view_branch);
                    titleDescribeView.setVisibility(View.VISIBLE);
                    // The extra true argument is passed for forwarded posts (types 3, 4 and 5);
                    // plain text and flash rows call the one-argument form.
                    titleDescribeView.setTitleNoFold(dynamicBean.getContent(),true);
                } else {
                    holder.setVisible(R.id.item_header_title_description_view_branch, false);
                }

                final DynamicNewsInfo newsInfo = dynamicBean.getNewsinfo();//转发的文章内容
                if (newsInfo != null) {
                    // The forwarded item's author is shown above it; avatar and name both open
                    // that author's profile.
                    final DynamicUserInfo userInfo = newsInfo.getBase_info();
                    if (userInfo != null) {
                        CircleImageView userImage = holder.getView(R.id.forward_icon);
                        ImageLoadHelper.cashLoad(this, userImage, userInfo.getAvatar());
                        if (userInfo.getLevel() == 2) {
                            holder.setVisible(R.id.forward_v_icon, true);
                            holder.setImageResource(R.id.forward_v_icon, userInfo.getIdentify_type().equals("personal") ? R.mipmap.personage_v : R.mipmap.company_v);
                        } else {
                            holder.setVisible(R.id.forward_v_icon, false);
                        }
                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The profile jump runs only when subscribe_id is above 0; with 0
                                // the tap does nothing.
                                if (userInfo.getSubscribe_id() > 0) {
                                    openPersonalHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });

                        TextView userName = holder.getTextView(R.id.forward_name);
                        userName.setText(userInfo.getName());
                        userName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openPersonalHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                    }
                    // valid 1 shows the forwarded content; any other value hides it and shows the
                    // deleted prompt.
                    if (newsInfo.getValid() == 1) {
                        holder.setVisible(R.id.view_delete_prompt, false);
                        //文章内容
                        if (!TextUtils.isEmpty(newsInfo.getContent() + newsInfo.getTitle())) {
                            CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                                    .item_header_title_description_view_trends);
                            titleDescribeView.setVisibility(View.VISIBLE);
                            titleDescribeView.setTitleAndDescribe(newsInfo.getTitle(), newsInfo.getContent());
                        } else {
                            holder.setVisible(R.id.item_header_title_description_view_trends, false);
                        }

                        final List<String> thumbnails = newsInfo.getThumbnail();
                        MultiImageView multiImageView = holder.getView(R.id.multiImageview_trends);
                        // Article images appear only when there are thumbnails and img_flag is 1.
                        if (!ListUtil.isEmpty(thumbnails) && newsInfo.getImg_flag() == 1) {
                            multiImageView.setVisibility(View.VISIBLE);
                            if (thumbnails.size() == 1) {
                                multiImageView.setImageSize(newsInfo.getMedia_width(), newsInfo.getMedia_height());
                            }
                            multiImageView.setList(thumbnails);
                            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    previewImages(position, thumbnails);
                                }
                            });
                        } else {
                            multiImageView.setVisibility(View.GONE);
                        }
                    } else {
                        //展示删除提示
                        holder.setVisible(R.id.view_delete_prompt, true);
                        holder.setVisible(R.id.multiImageview_trends, false);
                        holder.setVisible(R.id.item_header_title_description_view_trends, false);
                    }

                    holder.getView(R.id.relativeLayout_trends).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // valid is read again at tap time from the same newsInfo object;
                            // articles open as news type 2 with their title, deleted ones open the
                            // deleted-content page.
                            if (newsInfo.getValid() == 1) {
                                //点击进入文章详情
                                openNewsDetail(2, newsInfo.getId(), newsInfo
                                        .getTitle());
                            } else {
                                openDeleteContent();
                            }
                        }
                    });
                }
            } else if (itemViewType == 4) {
                //小视频动态
                if (!TextUtils.isEmpty(dynamicBean.getContent())) {
                    CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                            .item_header_title_description_view_branch);
                    titleDescribeView.setVisibility(View.VISIBLE);
                    titleDescribeView.setTitleNoFold(dynamicBean.getContent(),true);
                } else {
                    holder.setVisible(R.id.item_header_title_description_view_branch, false);
                }

                final DynamicNewsInfo videoInfo = dynamicBean.getVideo_info();//转发的视频内容
                if (videoInfo != null) {

                    final DynamicUserInfo userInfo = videoInfo.getBase_info();
                    if (userInfo != null) {
                        CircleImageView userImage = holder.getView(R.id.forward_icon);
                        ImageLoadHelper.cashLoad(this, userImage, userInfo.getAvatar());
                        if (userInfo.getLevel() == 2) {
                            holder.setVisible(R.id.forward_v_icon, true);
                            holder.setImageResource(R.id.forward_v_icon, userInfo.getIdentify_type().equals("personal") ? R.mipmap.personage_v : R.mipmap.company_v);
                        } else {
                            holder.setVisible(R.id.forward_v_icon, false);
                        }
                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openPersonalHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });

                        TextView userName = holder.getTextView(R.id.forward_name);
                        userName.setText(userInfo.getName());
                        userName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openPersonalHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                    }
                    CustomTitleDescriptionView videoTitle = holder.getView(R.id
                            .item_header_title_description_view_trends);
                    FrameLayout frameLayout = holder.getView(R.id.rl_view_video_player);

                    if (videoInfo.getValid() == 1) {
                        holder.setVisible(R.id.view_delete_prompt, false);

                        videoTitle.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.VISIBLE);
                        videoTitle.setTitle(videoInfo.getTitle());

                        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                        // Landscape or square keeps the layout width with a 182 dp height;
                        // portrait uses a 204 by 364 dp box.
                        if (videoInfo.getMedia_width() >= videoInfo.getMedia_height()) {
                            params.height = DeviceInfoUtil.dp2px(CaiYouCommentDetailNewActivity.this, 182);
                        } else {
                            params.width = DeviceInfoUtil.dp2px(CaiYouCommentDetailNewActivity.this, 204);
                            params.height = DeviceInfoUtil.dp2px(CaiYouCommentDetailNewActivity.this, 364);
                        }

                        View videoContainerView = holder.getView(R.id.jz_view);
                        ImageView thumbImage = videoContainerView.findViewById(R.id.thumb);
                        // The placeholder is used when the list is empty or its first entry is
                        // empty.
                        if (ListUtil.isEmpty(videoInfo.getThumbnail()) || TextUtils.isEmpty(videoInfo.getThumbnail().get(0))) {
                            thumbImage.setImageResource(R.mipmap.placeholder_video);
                        } else {
                            ImageLoadHelper.loadNoCut(this, thumbImage, videoInfo.getThumbnail().get(0));
                        }

                        //点击播放视频
                        holder.getView(R.id.video_play_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openVideoFromInfo(videoInfo);
                            }
                        });
                    } else {
                        //展示删除提示
                        holder.setVisible(R.id.view_delete_prompt, true);

                        videoTitle.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.GONE);
                    }

                    holder.getView(R.id.relativeLayout_trends).setOnClickListener(new View.OnClickListener
                            () {

                        @Override
                        public void onClick(View v) {
                            if (videoInfo.getValid() == 1) {
                                //creator_flag时跳详情,否则做播放处理
                                if (videoInfo.isCreator_flag()) {
                                    openDynamicDetail(videoInfo.getComment_id());
                                } else {
                                    //跳转视频播放
                                    openVideoFromInfo(videoInfo);
                                }
                            } else {
                                openDeleteContent();
                            }
                        }
                    });
                }
            } else if (itemViewType == 5) {
                //点击评论动态进入详情页面
                if (!TextUtils.isEmpty(dynamicBean.getContent())) {
                    CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                            .item_header_title_description_view_branch);
                    titleDescribeView.setVisibility(View.VISIBLE);
                    titleDescribeView.setTitleNoFold(dynamicBean.getContent(),true);
                } else {
                    holder.setVisible(R.id.item_header_title_description_view_branch, false);
                }

                final DynamicNewsInfo commentInfo = dynamicBean.getComment_info();
                if (commentInfo != null) {

                    final DynamicUserInfo userInfo = commentInfo.getBase_info();
                    if (userInfo != null) {
                        CircleImageView userImage = holder.getView(R.id.forward_icon);
                        ImageLoadHelper.cashLoad(this, userImage, userInfo.getAvatar());
                        if (userInfo.getLevel() == 2) {
                            holder.setVisible(R.id.forward_v_icon, true);
                            holder.setImageResource(R.id.forward_v_icon, userInfo.getIdentify_type().equals("personal") ? R.mipmap.personage_v : R.mipmap.company_v);
                        } else {
                            holder.setVisible(R.id.forward_v_icon, false);
                        }
                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openPersonalHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });

                        TextView userName = holder.getTextView(R.id.forward_name);
                        userName.setText(userInfo.getName());
                        userName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openPersonalHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                    }

                    CustomTitleDescriptionView commentTitle = holder.getView(R.id
                            .item_header_title_description_view_trends);
                    MultiImageView commentImages = holder.getView(R.id.multiImageview_trends);

                    if (commentInfo.getValid() == 1) {
                        holder.setVisible(R.id.view_delete_prompt, false);

                        if (!TextUtils.isEmpty(commentInfo.getContent())) {
                            commentTitle.setVisibility(View.VISIBLE);
                            // The forwarded comment's content is shown with setTitle, without
                            // description text.
                            commentTitle.setTitle(commentInfo.getContent());
                        } else {
                            holder.setVisible(R.id.item_header_title_description_view_trends, false);
                        }


                        final List<String> thumbnails = commentInfo.getThumbnail();
                        if (!ListUtil.isEmpty(thumbnails)) {
                            commentImages.setVisibility(View.VISIBLE);
                            if (thumbnails.size() == 1) {
                                commentImages.setImageSize(commentInfo.getMedia_width(), commentInfo.getMedia_height());
                            }
                            commentImages.setList(thumbnails);
                            commentImages.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    previewImages(position, thumbnails);
                                }
                            });
                        } else {
                            commentImages.setVisibility(View.GONE);
                        }


                    } else {
                        //展示删除提示
                        holder.setVisible(R.id.view_delete_prompt, true);

                        commentTitle.setVisibility(View.GONE);
                        commentImages.setVisibility(View.GONE);
                    }

                    holder.getView(R.id.relativeLayout_trends).setOnClickListener(new View.OnClickListener
                            () {
                        @Override
                        public void onClick(View v) {
                            if (commentInfo.getValid() == 1) {
                                //进入评论详情
                                openDynamicDetail(commentInfo.getId());
                            } else {
                                openDeleteContent();
                            }
                        }
                    });
                }
            } else if (itemViewType == 6) {
                //近文详情
                if (!TextUtils.isEmpty(dynamicBean.getContent())) {
                    CustomTitleDescriptionView titleDescribeView = holder.getView(R.id
                            .item_header_title_description_view_branch);
                    titleDescribeView.setVisibility(View.VISIBLE);
                    titleDescribeView.setTitleNoFold(dynamicBean.getContent());
                } else {
                    holder.setVisible(R.id.item_header_title_description_view_branch, false);
                }

                //近文内容和图片
                final DynamicNewsInfo flashInfo = dynamicBean.getNewsFlashInfo();
                if (flashInfo != null) {
                    List<String> images = flashInfo.getThumbnail();
                    // Only the first image is loaded; with no images the image view keeps whatever
                    // it showed before.
                    if (!ListUtil.isEmpty(images)) {
                        ImageView imageView = holder.getImageView(R.id.iv_flash);
                        ImageLoadHelper.loadChoice(this, imageView, images.get(0));
                    }
                    holder.setText(R.id.flash_title, flashInfo.getTitle());

                    holder.getView(R.id.view_flash_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flashInfo.getValid() == 1) {
                                // obj_type 1 or 14 opens the flash-news page and 2 or 15 opens the
                                // article; other obj_types do nothing on a valid tap.
                                if (dynamicBean.getObj_type() == 1 ||
                                        dynamicBean.getObj_type() == 14) {
                                    //快讯
                                    openNewsDetail(1, flashInfo.getId(), null);
                                } else if (dynamicBean.getObj_type() == 2 ||
                                        dynamicBean.getObj_type() == 15) {
                                    //文章
                                    openNewsDetail(2, flashInfo.getId(), flashInfo.getTitle());
                                }
                            } else {
                                openDeleteContent();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 判断是不是本人的关注和头部的banner信息更新
     */
    private void bindDynamicHeader(QuickViewHolder holder, final DynamicBean dynamicBean, int itemType, int position) {
        // Without base_info the author area is left as bound before, and only the time and comment
        // count below are set.
        final DynamicUserInfo userInfo = dynamicBean.getBase_info();
        if (userInfo != null) {
            //如果是别人的动态就设置关注和取消关注
            int userParamId = userInfo.getUser_id();
            // Ids are compared as strings; the follow button is shown only on other users' posts.
            String sessionUserId = UserManager.getInstance().getUserInfo().getUser_id() + "";

            if (!String.valueOf(userParamId).equals(sessionUserId)) {
                TextView followBt = holder.getView(R.id.follow_bt);
                followBt.setVisibility(View.VISIBLE);
                // Blacklist status 1 or 2 turns the follow button into an unblock button with an
                // icon and the "解除" label.
                if (dynamicBean.getBlacklist_status() == 1 || dynamicBean.getBlacklist_status() == 2) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.cancle_black_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    followBt.setCompoundDrawables(drawable, null, null,
                            null);
                    followBt.setText("解除");
                    followBt.setTextColor(getResources().getColor(R.color.colorWhite));
                    followBt.setBackgroundResource(R.drawable.view_black_yellow_bg);
                    followBt.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    // The icon is cleared so a recycled row that showed the unblock state does not
                    // keep it.
                    followBt.setCompoundDrawables(null, null, null, null);
                    followBt.setGravity(Gravity.CENTER);
                    followBt.setText(dynamicBean.isIs_followed() ? "已关注" : "+ 关注");
                    followBt.setTextColor(getResources().getColor(dynamicBean.isIs_followed() ?
                            R.color.colorTextDefaultSub : R.color.colorRedE8));
                    followBt.setBackgroundResource(dynamicBean.isIs_followed() ? R.drawable.view_grey_gray_bg : R
                            .drawable.view_white_yellow_bg);
                }
                followBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at tap time; unblock uses operateBlacklist(false, id,
                        // 3) and follow sends 1 to follow or 0 to unfollow, answered later by
                        // onBlockResult or onFollowResult.
                        if (UserManager.getInstance().isLogin()) {
                            if (dynamicBean.getBlacklist_status() == 1 || dynamicBean.getBlacklist_status() == 2) {
                                presenter.operateBlacklist(false, dynamicBean.getBase_info().getUser_id(), 3);
                            } else {
                                presenter.toggleFollowNews(dynamicBean.getBase_info().getUser_id(), dynamicBean.isIs_followed() ? 0 : 1);
                            }
                        } else {
                            GOTO(LoginActivity.class);
                        }
                    }
                });

            } else {
                holder.setVisible(R.id.follow_bt, false);
            }


            CircleImageView imageView = holder.getView(R.id.icon);
            ImageLoadHelper.cashLoad(this, imageView, userInfo.getAvatar());
            // Level 2 authors show the badge and their identity name; others hide both.
            if (userInfo.getLevel() == 2) {
                holder.setVisible(R.id.v_icon, true);
                holder.setVisible(R.id.identify_name, true);
                holder.setImageResource(R.id.v_icon, userInfo.getIdentify_type().equals("personal") ? R.mipmap.personage_v : R.mipmap.company_v);
                holder.setText(R.id.identify_name, userInfo.getIdentify_name());

            } else {
                holder.setVisible(R.id.v_icon, false);
                holder.setVisible(R.id.identify_name, false);
            }
            holder.setText(R.id.name_trends, userInfo.getName());

            //点击头像跳转到个人主页
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPersonalHome(userInfo.getUser_id(), 3);

                    // The analytics record notes whether the tapped avatar belongs to the
                    // logged-in user.
                    boolean isSelf = UserManager.getInstance().getUserInfo().getUser_id() == userInfo.getUser_id();
                    recordBehaviorWithPageName("pg_friend_detail","click","click_head", JsonUtil.getJsonStr("be_userId",userInfo.getUser_id(),"isSelf",isSelf));
                }
            });

        }
        // Skipped for the blacklisted type 9, whose layout shows only the block message.
        if (itemType != 9) {
            holder.setVisible(R.id.bottom_line_comment, false);
            holder.setVisible(R.id.comment_layout, true);
            // Time is relative to now from pub_time (epoch milliseconds for Date), then the IP
            // location is appended.
            holder.setText(R.id.ip_wh_trends, DateUtil.compareDate(new Date(), new Date(dynamicBean
                    .getPub_time())) + dynamicBean.getIpAddress());
            // Example: a count of 0 shows "全部评论" and a count of 12 shows "全部12条评论".
            if (dynamicBean.getComment_count() == 0) {
                holder.setText(R.id.view_comment_count, "全部评论");
            } else {
                holder.setText(R.id.view_comment_count, "全部" + dynamicBean.getComment_count() + "条评论");
            }
        }
    }

    /**
     * 分享参数构造
     */
    private Platform.ShareParams buildShareParams() {
        // Builds web-page share parameters from dynamicBean; callers must make sure it is not
        // null, as openShareDialog does.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        String title = null, text = null, url = null, imageUrl = null;
        String defaultImage = "https://images.example/ueup/Icon/share.jpg";

        // obj_type 10 shares the underlying news item by content_id and adds an encoded path
        // query; URLEncoder turns "['" into "%5B%27" and "']" into "%27%5D".
        if(dynamicBean.getObj_type() == 10){
            title = dynamicBean.getTitle();
            text = dynamicBean.getContent();
            if (!ListUtil.isEmpty(dynamicBean.getThumbnail()))
                imageUrl = dynamicBean.getThumbnail().get(0);
            else
                imageUrl = defaultImage;
            try {
                url = "http://webapp.example/news/" + dynamicBean.getContent_id() +  "/" + UserManager.getInstance().getUserInfo().getUser_id() + "?path="+URLEncoder.encode("['",
                        "UTF-8")+"/scene/news"+ URLEncoder.encode("']", "UTF-8")+"&ukey="+dynamicBean.getUkey();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If UTF-8 encoding fails the share goes out with no URL.
                url = null;
            }
        } else {
            // Every other obj_type shares the comment page built from the post id and the current
            // user id.
            url = "http://webapp.example/comment/" + dynamicBean.getId() + "/" +
                    UserManager.getInstance().getUserInfo().getUser_id();

            DynamicUserInfo userInfo = dynamicBean.getBase_info();
            // obj_type 11 shares the post title, a fixed "new business intel" text with the author
            // name, and the first thumbnail or the default image with "-waterPrintVideo" appended.
            if (dynamicBean.getObj_type() == 11) {
                //商业情报
                title = dynamicBean.getTitle();
                text = "【" + userInfo.getName() + "】发布了最新的商业情报，请速来围观哦";
                if (!ListUtil.isEmpty(dynamicBean.getThumbnail()) && !TextUtils.isEmpty(dynamicBean.getThumbnail().get(0))) {
                    imageUrl = dynamicBean.getThumbnail().get(0) + "-waterPrintVideo";
                } else {
                    imageUrl = defaultImage + "-waterPrintVideo";
                }
            } else if (dynamicBean.getObj_type() == 0 ||
                    dynamicBean.getObj_type() == 9) {
                title = "【" + userInfo.getName() + "】发布了最新的商业情报，请速来围观哦";
                // Content is URL-decoded for obj_type 0 only after the lone-"%" fix; obj_type 9
                // content is shared as stored.
                text = dynamicBean.getObj_type() == 0 ? URLDecoder.decode
                        (dynamicBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")) : dynamicBean.getContent();
                if (!ListUtil.isEmpty(dynamicBean.getThumbnail()))
                    imageUrl = dynamicBean.getThumbnail().get(0);
                else
                    imageUrl = defaultImage;

            } else {
                title = dynamicBean.getContent();
                text = "【" + userInfo.getName() + "】发布了最新的商业情报，请速来围观哦";
                imageUrl = defaultImage;
            }
        }

        // Empty text falls back to a fixed slogan so the share body is never blank.
        if (TextUtils.isEmpty(text)) {
            text = "财经只做头条";
        }
        params.setTitle(title);
        params.setTitleUrl(url);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        return params;
    }

    /**
     * get back to origin view state and hide keyboard
     */
    private void resetInputState() {
        commentInput.clearFocus();
        commentInput.setHint("");
        KeyboardUtil.hideSoftInput(this, commentInput);
        replyIcon.setVisibility(View.VISIBLE);
        likeBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
    }

    /**
     * 进入输入回复状态
     */
    private void showInputPanel() {
        if(!UserManager.getInstance().isLogin()){
            GOTO(LoginActivity.class);
            return;
        }

        // Requesting focus also fires the focus listener set in initViews, which changes the same
        // visibilities.
        commentInput.requestFocus();
        KeyboardUtil.showSoftInput(this, commentInput);
        sendButton.setVisibility(View.VISIBLE);
        replyIcon.setVisibility(View.GONE);
        likeBar.setVisibility(View.GONE);
    }

    /**
     * 拉黑或解除拉黑作者
     */
    private void blockOrUnblockAuthor() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        if(dynamicBean != null){
            if(dynamicBean.getBlacklist_status() == 1 || dynamicBean.getBlacklist_status() == 2 ){
                presenter.operateBlacklist(false,dynamicBean.getBase_info().getUser_id(),3);
            }else{
                // The author id and type 3 go to the confirmation dialog, which blocks on agree.
                showBlackDialog(dynamicBean.getBase_info().getUser_id(),3);
            }
        }
    }

    /**
     * 显示分享框
     */
    private void openShareDialog(int position) {
        if(dynamicBean == null){
            return;
        }
        //分享成功回调
        new ShareDialog(this).setOnListenShareSucess(new ShareDialog.ShareSucess() {
            @Override
            public void shareSucess() {
                // On a reported share success the presenter reloads the post's share count.
                presenter.loadShareCount(dynamicBean.getId());
            }
        });
        Platform.ShareParams sp = buildShareParams();
        // Extra keys name the shared object for the base share dialog.
        sp.set("share_name", "caiyou_item_id");
        sp.set("share_id", dynamicId + "");

        DynamicUserInfo dynamicUserInfo = dynamicBean.getBase_info();
        // The block entry is offered for source type 1 authors, and for source type 3 authors
        // other than the current user; is_black is 1 when blacklist status is 1 or 2.
        if (dynamicUserInfo != null &&
                (dynamicUserInfo.getSource_type() == 1 || (dynamicUserInfo.getSource_type() == 3 && UserManager.getInstance().getUserInfo().getUser_id() != dynamicUserInfo.getUser_id()))) {
            sp.set("show_black", true);
            sp.set("is_black", (dynamicBean.getBlacklist_status() == 1 || dynamicBean.getBlacklist_status() == 2) ? 1 : 0);
        } else {
            sp.set("show_black", false);
        }
        setShareObjInfo("comment", "" + dynamicBean.getId());
        showShareDialog(sp, 51, position);
        setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int itemType) {
                // Item 5 opens the forward editor and item 7 blocks or unblocks the author.
                if (itemType == 5) {
                    if(!UserManager.getInstance().isLogin()){
                        GOTO(LoginActivity.class);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("obj_type",dynamicBean.getObj_type());
                        DynamicUserInfo userInfo = dynamicBean.getBase_info();
                        if(userInfo != null){
                            // Example: author "Ann" with content "hi%20there" gives "//@Ann:hi
                            // there"; several obj_type branches below overwrite this with an empty
                            // string.
                            bundle.putString("forward_content","//@"+userInfo.getName()+":"+ (dynamicBean.getContent() == null ? "" : URLDecoder.decode(dynamicBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"))));
                        }

                        // Text posts (obj_type 0 or 9) forward the post itself by its own id with
                        // the content as title.
                        if(dynamicBean.getObj_type() == 0 ||dynamicBean.getObj_type() == 9){
                            bundle.putInt("obj_id",dynamicBean.getId());
                            bundle.putString("forward_title",dynamicBean.getContent());
                            bundle.putString("forward_content","");

                            if(!ListUtil.isEmpty(dynamicBean.getThumbnail())){
                                bundle.putString("forward_image",dynamicBean.getThumbnail().get(0));
                            }

                            DynamicUserInfo userInfo1 = dynamicBean.getBase_info();
                            if(userInfo1 != null){
                                bundle.putString("forward_username",userInfo1.getName());
                            }
                        }else if(dynamicBean.getObj_type() == 10 || dynamicBean.getObj_type() == 11){
                            bundle.putInt("obj_id",dynamicBean.getContent_id());
                            bundle.putString("forward_title",dynamicBean.getTitle());
                            bundle.putString("forward_content","");

                            if(!ListUtil.isEmpty(dynamicBean.getThumbnail()) && (dynamicBean.getObj_type() == 11 || (dynamicBean.getObj_type() == 10 && dynamicBean.getImg_flag() == 1))){
                                bundle.putString("forward_image",dynamicBean.getThumbnail().get(0));
                            }

                            DynamicUserInfo userInfo1 = dynamicBean.getBase_info();
                            if(userInfo1 != null){
                                bundle.putString("forward_username",userInfo1.getName());
                            }
                        } else if(dynamicBean.getObj_type() == 1 ||
                                dynamicBean.getObj_type() == 2 ||
                                dynamicBean.getObj_type() == 14 ||
                                dynamicBean.getObj_type() == 15){
                            // Flash items (1, 14) are read from flash_info and articles (2, 15)
                            // from newsinfo.
                            DynamicNewsInfo info = (dynamicBean.getObj_type() == 1 || dynamicBean.getObj_type() == 14) ? dynamicBean.getFlash_info() : dynamicBean.getNewsinfo();
                            if(info != null){
                                bundle.putInt("obj_id",info.getId());
                                bundle.putString("forward_title",info.getTitle());

                                // A flash always forwards its first thumbnail; an article does so
                                // only with img_flag 1.
                                if(!ListUtil.isEmpty(info.getThumbnail()) && (
                                        ((dynamicBean.getObj_type() == 2 || dynamicBean
                                                .getObj_type() == 15 ) && info.getImg_flag() == 1) ||
                                        dynamicBean.getObj_type() == 1 ||
                                        dynamicBean.getObj_type() == 14)){
                                    bundle.putString("forward_image",info.getThumbnail().get(0));
                                }

                                // Only articles carry the author name to the forward screen.
                                if(dynamicBean.getObj_type() == 2 || dynamicBean.getObj_type() == 15){
                                    DynamicUserInfo userInfo1 = info.getBase_info();
                                    if(userInfo1 != null){
                                        bundle.putString("forward_username",userInfo1.getName());
                                    }
                                }
                            }
                        } else if(dynamicBean.getObj_type() == 3 || dynamicBean.getObj_type() == 16){
                            DynamicNewsInfo videoInfo = dynamicBean.getVideo_info();
                            if(videoInfo != null){
                                bundle.putInt("obj_id",videoInfo.getId());
                                bundle.putString("forward_title",videoInfo.getTitle());
                                if(!ListUtil.isEmpty(videoInfo.getThumbnail()) ){
                                    bundle.putString("forward_image",videoInfo.getThumbnail().get(0));
                                }

                                DynamicUserInfo userInfo1 = videoInfo.getBase_info();
                                if(userInfo1 != null){
                                    bundle.putString("forward_username",userInfo1.getName());
                                }
                            }
                        } else if(dynamicBean.getObj_type() == 12){
                            DynamicNewsInfo info = dynamicBean.getComment_info();
                            if(info != null){
                                bundle.putInt("obj_id",info.getId());
                                bundle.putString("forward_title",info.getContent());

                                if(!ListUtil.isEmpty(info.getThumbnail())){
                                    bundle.putString("forward_image",info.getThumbnail().get(0));
                                }

                                DynamicUserInfo userInfo1 = info.getBase_info();
                                if(userInfo1 != null){
                                    bundle.putString("forward_username",userInfo1.getName());
                                }
                            }
                        } else if(dynamicBean.getObj_type() == 13){
                            DynamicNewsInfo info = dynamicBean.getNewsinfo();
                            if(info != null){
                                bundle.putInt("obj_id",info.getId());
                                bundle.putString("forward_title",info.getTitle());

                                if(!ListUtil.isEmpty(info.getThumbnail()) && info.getImg_flag() == 1){
                                    bundle.putString("forward_image",info.getThumbnail().get(0));
                                }

                                DynamicUserInfo userInfo1 = info.getBase_info();
                                if(userInfo1 != null){
                                    bundle.putString("forward_username",userInfo1.getName());
                                }
                            }
                        }
                        // Any obj_type without a branch above still opens the forward screen with
                        // only obj_type and forward_content.
                        GOTO(ForwardCaiYouActivity.class,bundle);
                    }
                } else if(itemType == 7){
                    blockOrUnblockAuthor();
                }
            }
        });
    }

    /**
     * 释放视频
     */
    private void releaseVideo() {
        // Safe to call before initVideoPlayer; the player is released, taken out of full screen if
        // needed, and playingPosition is reset to -1.
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            playingPosition = -1;
        }
    }

    /**
     * 拉黑用户
     */
    private void showBlackDialog(final int userId, final int type) {
        // The dialog is created once and reused on later calls.
        if (blackDialog == null) {
            blackDialog = new SureBlackDialog(this);
            blackDialog.setAgreeListener(new SureBlackDialog.AgreeListener() {
                @Override
                public void sure() {
                    presenter.operateBlacklist(true,userId,type);
                }
            });
        }
        blackDialog.show();
    }

    @Override
    public void onFollowResult(boolean success,int sourceId,int attention,String msg) {
        if(success){
            // Set before posting so this page's own follow_author subscriber skips reloading the
            // post it has just updated.
            followUpdating = true;
            RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, 3, attention == 1));
            ToastUtil.show(attention == 1 ? "关注成功" : "已取消关注");
            dynamicBean.setIs_followed(attention == 1);
            // When row 0 is off screen nothing is patched here, and the next bind reads the
            // updated dynamicBean.
            View view = layoutManager.findViewByPosition(0);
            if (view != null) {
                QuickViewHolder viewHolder = (QuickViewHolder) view.getTag(R.string
                        .item_view_holder);
                TextView textView = viewHolder.getTextView(R.id.follow_bt);
                textView.setText(dynamicBean.isIs_followed() ? "已关注" : "+ 关注");
                textView.setTextColor(getResources().getColor(dynamicBean.isIs_followed() ?
                        R.color.colorTextDefaultSub : R.color.colorRedE8));
                textView.setBackgroundResource(dynamicBean.isIs_followed() ? R.drawable.view_grey_gray_bg : R
                        .drawable.view_white_yellow_bg);
            }
        }else{
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onBooleanResult(Boolean ret) {
    }

    /**
     * category 0 is a comment on the post, 1 a reply to a top-level comment and 2 a reply to a
     * reply, matching the send handler.
     */
    @Override
    public void onCommentAdded(boolean success, int category, Object result) {
        if(success){
            MobclickAgent.onEvent(this,"trends_detail_comment_count");
            //重置评论输入框
            commentInput.setText("");
            if (category == 0) {
                // Index 1 holds either the first comment or the placeholder String; the
                // placeholder goes before the new comment is added.
                Object object = adapter.getData().get(1);
                if(object != null && object instanceof String){ //空占位
                    adapter.remove(1);
                }

                CaiYouCommentListBean newComment = (CaiYouCommentListBean) result;
                //积分弹窗
                if(newComment != null &&!TextUtils.isEmpty(newComment.getPer_integration())){
                    ScoreToast.show(newComment.getTask_title() + " "+ newComment.getPer_integration() + "财币");
                }
                // New top-level comments go in right under the post at index 1.
                adapter.addEleToPosition(newComment, 1);
                // The post's count goes up by one locally and reaches the screen through the
                // notifyDataSetChanged at the end.
                dynamicBean.setComment_count(dynamicBean.getComment_count()+1);

            } else if (category == 1 || category == 2) {
                //二级评论回复和三级评论回复
                isReplying = false;

                ThirdComment newComment = (ThirdComment) result;
                //积分弹窗
                if(newComment != null &&!TextUtils.isEmpty(newComment.getPer_integration())){
                    ScoreToast.show(newComment.getTask_title() + " "+ newComment.getPer_integration() + "财币");
                }

                if (category == 1) {
                    // The new reply goes first in the target comment's reply list, and replyTarget
                    // is cleared so the next send defaults to the post.
                    replyTarget.getThird_level_comments_list().add(0, newComment);
                    replyTarget = null;
                } else if (category == 2) {
                    List<ThirdComment> thirdComments = replyParentComment.getThird_level_comments_list();
                    // The target name and id are copied from the answered reply so the new row
                    // renders as a reply to that person.
                    newComment.setTarget_commentator_name(targetThirdComment.getCommentator_name());
                    newComment.setTarget_commentator_id(targetThirdComment.getCommentator_id());
                    thirdComments.add(0, newComment);
                    replyParentComment = null;
                    targetThirdComment = null;
                }
                dynamicBean.setComment_count(dynamicBean.getComment_count()+1);
            }
            // A full rebind refreshes the post's count in row 0 and the changed reply lists.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 三级评论的动作,长按浮框/点击回复
     *
     * @param targetComment 父评论
     * @param position      在主评论中的位置索引
     * @param itemPosition  在子评论中的位置索引
     * @param customTag     评论操作标识
     */
    public void onThirdCommentAction(final CaiYouCommentListBean targetComment, final int position,
                                             final int itemPosition,
                                             int customTag, View view) {
        if (customTag == 0) {
            //三级评论回复
            isReplying = true;
            // replyTarget must be cleared because the send handler checks it before
            // targetThirdComment; a leftover value would send this as a category 1 reply.
            replyTarget = null;
            targetThirdComment = targetComment.getThird_level_comments_list().get(itemPosition);
            replyParentComment = targetComment;
            showInputPanel();
            commentInput.setHint("回复" + targetComment.getThird_level_comments_list().get
                    (itemPosition).getCommentator_name());

            recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"be_userId",targetComment.getThird_level_comments_list().get(itemPosition).getCommentator_id()));
        } else if (customTag == 1) {
            //长按弹出操作框
            recordBehaviorWithPageName("pg_friend_detail","longClick","longClick_comment",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"second_comment_id",targetComment.getThird_level_comments_list().get(itemPosition).getComment_id()));

            PopOptionUtil pop = new PopOptionUtil(this);
            // nextBt is shown only when the reply's author id equals the logged-in user's id,
            // compared as strings.
            if (String.valueOf(targetComment.getThird_level_comments_list().get(itemPosition)
                    .getCommentator_id()).equals(UserManager.getInstance().getLoginUser().getUser_id()+"")) {
                pop.nextBt.setVisibility(View.VISIBLE);
            } else {
                pop.nextBt.setVisibility(View.GONE);
            }
            pop.setOnPopClickEvent(new PopOptionUtil.PopClickEvent() {
                @Override
                public void onDelete() {
                    //直接删除
                    ThirdComment thirdComment = targetComment.getThird_level_comments_list().get(itemPosition);
                    //删除操作
                    deleteThirdPosition = itemPosition;
                    deleteParentComment = targetComment;
                    deletePosition = position;
                    presenter.deleteComment(thirdComment.getComment_id(),1);

                    recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line_controller",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"second_comment_id",targetComment.getThird_level_comments_list().get(itemPosition).getComment_id(),"type","delete"));

                }

                @Override
                public void onNextClick() {
                    //回复评论
                    isReplying = true;
                    replyTarget = null;
                    targetThirdComment = targetComment.getThird_level_comments_list().get(itemPosition);
                    replyParentComment = targetComment;
                    showInputPanel();
                    commentInput.setHint("回复" + targetComment.getThird_level_comments_list().get(itemPosition).getCommentator_name());

                    recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line_controller",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"second_comment_id",targetComment.getThird_level_comments_list().get(itemPosition).getComment_id(),"type","reply"));
                }

                @Override
                public void onPreClick() {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context
                            .CLIPBOARD_SERVICE); //得到剪贴板管理器
                    String cliptext = targetComment.getThird_level_comments_list().get(itemPosition).getContent();
                    // The copied text is decoded the same way as the displayed text in bindItem.
                    cliptext = cliptext.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
                    cliptext = URLDecoder.decode(cliptext);
                    cmb.setText(cliptext); //设置文本内容
                    ToastUtil.show("已复制到粘贴板");

                    recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line_controller",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"second_comment_id",targetComment.getThird_level_comments_list().get(itemPosition).getComment_id(),"type","copy"));
                }
            });
            pop.show(view);
        } else if (customTag == 2) {
            // The "view all" link only records analytics here.
            recordBehaviorWithPageName("pg_friend_detail","click","click_comment_all",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id()));
        }
    }

    /**
     * 一级评论的动作
     *
     * @param type 0:点赞/取消赞 1:回复
     */
    public void onCommentAction(CaiYouCommentListBean targetComment, int position, View view, int
            type) {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }

        if(type == 0){
            //点赞
            presenter.praiseComment(targetComment.isIs_praised() ? 0 : 1, targetComment.getComment_id(), position);
        }else if(type == 1){
            //回复
            showInputPanel();
            // targetThirdComment is not cleared, but replyTarget is set and the send handler
            // checks it first, so the send is a category 1 reply.
            isReplying = true;
            replyTarget = targetComment;
            commentInput.setHint("回复" + targetComment.getCommentator_name());
            recordBehaviorWithPageName("pg_friend_detail","click","click_comment_icon",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id()));
        }
    }

    /**
     * 进入个人主页
     */
    public void openPersonalHome(int userId, int source_type) {
        // The id goes in as "source_id" with the given source type.
        Intent intent = new Intent(this, PersonalHomePageActivity.class);
        intent.putExtra("source_id", userId);
        intent.putExtra("source_type", source_type);
        startActivity(intent);
    }

    /**
     * 进入动态详情
     *
     * @param dynamicId 动态id
     */
    public void openDynamicDetail(int dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putInt("dynamic_id", dynamicId);
        // Opens a new instance of this same activity for the given post id.
        GOTO(CaiYouCommentDetailNewActivity.class, bundle);
    }

    @Override
    public void onDynamicLoaded(boolean success,int type,DynamicBean dynamicBean) {
        if(success){
            // A post with valid 0 has been deleted, so the page shows the notice and closes.
            if (dynamicBean != null && dynamicBean.getValid() == 0) {
                finishAfterDelete();
                return;
            }

            this.dynamicBean = dynamicBean;
            if(type == 0){
                adapter.clear();
            }

            //拉黑状态
            if(this.dynamicBean.getBlacklist_status() > 0){
                releaseVideo();
                contentContainer.setVisibility(View.GONE);
                adapter.addEleToFirst(dynamicBean);
                return;
            }
            contentContainer.setVisibility(View.VISIBLE);

            //获取次级评论列表
            if(type != 1){
                // Comments load for every type except the follow refresh.
                presenter.loadSecondaryComments(dynamicId,userId);
            }

            if(type != 0){
                // Row 0 is replaced in the data list without a notify; the follow refresh below
                // patches the laid-out button by hand.
                adapter.getData().set(0,dynamicBean); //更新逻辑
                if(type == 1){
                    //关注刷新逻辑
                    final DynamicUserInfo userInfo = this.dynamicBean.getBase_info();
                    if (userInfo != null) {
                        //如果是别人的动态就设置关注和取消关注
                        int userParamId = userInfo.getUser_id();
                        String sessionUserId = UserManager.getInstance().getUserInfo().getUser_id() + "";

                        // Own posts have no follow button, so only other authors' headers are
                        // patched.
                        if (!String.valueOf(userParamId).equals(sessionUserId)) {
                            View header = layoutManager.findViewByPosition(0);
                            if(header != null){
                                QuickViewHolder holder = (QuickViewHolder) header.getTag(R.string.item_view_holder);
                                TextView followBt = holder.getTextView(R.id.follow_bt);
                                followBt.setText(dynamicBean.isIs_followed() ? "已关注" :
                                        "+ 关注");
                                followBt.setTextColor(getResources().getColor(dynamicBean.isIs_followed() ? R.color.colorTextDefaultSub : R.color.colorRedE8));
                                followBt.setBackgroundResource(dynamicBean.isIs_followed() ? R.drawable.view_grey_gray_bg : R.drawable.view_white_yellow_bg);

                            }
                        }
                    }
                    return;
                }
                // The like bar takes the reloaded praise state and count, and the like animation
                // is played.
                likeView.setLiked(dynamicBean.isIs_praise());
                likeView.playAnimation();
                this.dynamicBean.setIs_praise(this.dynamicBean.isIs_praise());
                this.dynamicBean.setPraise_count(this.dynamicBean.getPraise_count());
                praiseCountView.setText(dynamicBean.getPraise_count() == 0 ? "":dynamicBean.getPraise_count() + "");
            }
            adapter.addEleToFirst(dynamicBean);
            // The bottom like bar always follows the newly loaded post; a zero count shows an
            // empty label.
            likeView.setLiked(dynamicBean.isIs_praise());
            praiseCountView.setText(dynamicBean.getPraise_count() == 0 ? "":dynamicBean.getPraise_count() + "");
            //视频动态自动播放
            if(this.dynamicBean.getObj_type() == 3 ||
                    this.dynamicBean.getObj_type() == 11 ||
                    this.dynamicBean.getObj_type() == 16){
                initVideoPlayer();
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(0);
                    }
                },2000);
            }
        }
    }

    public void openDeleteContent() {
        GOTO(DeleteContentActivity.class);
    }

    /**
     * Builds a muted, looping player that does not request audio focus, so autoplay does not
     * interrupt other audio.
     */
    protected void initVideoPlayer() {
        videoView = new RoundedVideoView(this);
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When playback goes back to idle, for example after release, the player view is
                // detached so it can be added to a row again later.
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                }
            }
        });
        // The controller gets error, completion and mute components; playVideoAt adds the row's
        // prepare view later.
        videoController = new StandardVideoController(this);
        ErrorView errorView = new ErrorView(this);
        videoController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(this);
        videoController.addControlComponent(completeView);
        MuteView vodControlView = new MuteView(this);
        videoController.addControlComponent(vodControlView);
        videoView.setVideoController(videoController);

    }

    /**
     * 预览图片
     */
    public void previewImages(int position, final List<String> urls2) {
        // Opens the image viewer at the tapped index over the given URL list.
        recordBehaviorWithPageName("pg_friend_detail","click","click_picture",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"index", position));
        ImagePreview.getInstance().setContext(this).setIndex(position).setImageList(urls2).setDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public boolean isInterceptDownload() {
                // Returning true makes the viewer call onClick below for downloads instead of
                // saving on its own.
                return true;
            }

            @Override
            public void onClick(final Activity context, final View view, final int position) {
                // Storage permission is requested through the explanation screen, and the picture
                // at the viewer's current index is downloaded only when permission is granted.
                ExplainPermissionActivity.Companion.start((FragmentActivity) context, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean value) {
                        if (value) {
                            DownloadPictureUtil.INSTANCE.downloadPicture(context,position, urls2.get(position));
                        }
                    }
                }, new ExplainBean("存储权限", "“示例资讯”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }).start();
    }

    /**
     * 回复单个评论,更新数据
     */
    public void replyToComment(final CaiYouCommentListBean data, int position) {
        // Records the tap, opens the editor and makes the comment the category 1 target; the
        // position argument is not used.
        recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"be_userId",data.getCommentator_id()));
        showInputPanel();
        isReplying = true;
        replyTarget = data;
        commentInput.setHint("回复" + data.getCommentator_name());
    }

    @Override
    public void onDeleteComplete(boolean success,int category) {
        // Only reply deletes (category 1) change the list here; top-level deletes are already
        // removed when chosen in showCommentMenu.
        if (success && category == 1 && dynamicBean != null) {
            // Uses the indices stored in onThirdCommentAction, so a second delete started before
            // this reply returns would overwrite them.
            deleteParentComment.getThird_level_comments_list().remove(deleteThirdPosition);
            dynamicBean.setComment_count(dynamicBean.getComment_count() - 1);
            // Row 0 is rebound for the new comment count and the parent row for its shorter reply
            // list.
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(deletePosition);
        }
    }

    /**
     * Builds a Video from the post's own fields and opens the full-screen player at position 0
     * with channel -1.
     */
    public void openVideoPlayer() {
        if (dynamicBean != null) {
            Video video = new Video();
            video.setId(dynamicBean.getContent_id());
            video.setUrl(dynamicBean.getVideo_url());
            video.setWidth(dynamicBean.getMedia_width());
            video.setHeight(dynamicBean.getMedia_height());
            video.setTitle(dynamicBean.getTitle());

            if(!ListUtil.isEmpty(dynamicBean.getThumbnail())){
                video.setImg_thum_url(dynamicBean.getThumbnail().get(0));
            }
            Intent intent = new Intent(CaiYouCommentDetailNewActivity.this, TikTok2Activity.class);
            intent.putExtra("video", video);
            intent.putExtra("from", "财友圈");
            intent.putExtra("video_channel_id", -1);
            intent.putExtra("position", 0);

            startActivity(intent);
            // The shared PlayerManager is paused after the new screen starts, so two players do
            // not run at once.
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().pause();
            }
        }
    }

    /**
     * Same as openVideoPlayer, but reads a forwarded item's fields; an empty first thumbnail
     * leaves the cover unset.
     */
    public void openVideoFromInfo(DynamicNewsInfo v){
        Video video = new Video();
        video.setId(v.getId());
        video.setUrl(v.getVideo_url());
        video.setWidth(v.getMedia_width());
        video.setHeight(v.getMedia_height());
        video.setTitle(v.getTitle());
        if (!ListUtil.isEmpty(v.getThumbnail()) && !TextUtils.isEmpty(v.getThumbnail().get(0))) {
            video.setImg_thum_url(v.getThumbnail().get(0));
        }
        Intent intent = new Intent(CaiYouCommentDetailNewActivity.this, TikTok2Activity.class);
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
     * 打开新闻详情页或者快讯页面
     *
     * @param newsType 1:快讯 2:文章
     * @param id
     * @param title
     */
    public void openNewsDetail(int newsType, int id, String title) {
        // Type 1 opens the flash-news comment page with the id as a string; the title is not used.
        if (newsType == 1) {
            Intent intent = new Intent(this, FlashNewsCommentActivity.class);
            intent.putExtra("newsId", id + "");
            startActivity(intent);
            recordBehaviorWithPageName("pg_friend_detail","click","click_relate_308",JsonUtil.getJsonStr("caiyou_item_id",dynamicId, "type","flash","id",id,"platform","android","position","list"));
        } else if (newsType == 2) {
            Bundle bundle = new Bundle();
            // Type 2 needs a non-null title: titles containing "【财经早餐】" but not "粤语版" open the
            // morning-news screen, and all others open the normal article page.
            if (title.contains("【财经早餐】") && !title.contains("粤语版")) {
                recordBehaviorWithPageName("pg_friend_detail","click","click_relate_308",JsonUtil.getJsonStr("caiyou_item_id",dynamicId, "type","morning","id",id,"platform","android","position","list"));
                bundle.putLong("newsId", id);
                bundle.putBoolean("isNews",true);
                GOTO(FeMorningNewsDetailActivity3.class, bundle);
            } else {
                recordBehaviorWithPageName("pg_friend_detail","click","click_relate_308",JsonUtil.getJsonStr("caiyou_item_id",dynamicId, "type","news","id",id,"platform","android","position","list"));
                bundle.putLong("newsId", id);
                GOTO(NewsDetailActivity.class, bundle);
            }
        }
    }

    @Override
    protected void init() {
        // The presenter is created before anything else in init because the load below and the
        // RxBus subscriber both use it.
        super.init();
        presenter = new NewsCommentPresenter(this,"pg_friend_detail");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The post id and the user id are read only when extras exist, and the first load
            // starts only in that case.
            if (getIntent().hasExtra("dynamic_id")) {
                dynamicId = bundle.getInt("dynamic_id");
            }
            userId = bundle.getInt("user_id");
            if (userId == 0) {
                userId = (int) UserManager.getInstance().getLoginUser().getUser_id();
            }

            // type 0 starts the full load chain: post, then comments.
            presenter.loadCommentDetail(0,dynamicId);
        }

        // Follow events are handled on the main thread because the reload updates views.
        followObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe rxSubscribe) {
                // Events this page posted itself are skipped through followUpdating; otherwise a
                // follow change for this post's author reloads with type 1 to refresh the follow
                // button.
                if(!followUpdating && dynamicBean != null && dynamicBean.getBase_info() != null){
                    DynamicUserInfo info = dynamicBean.getBase_info();
                    if(info.getSource_id() == rxSubscribe.getSource_id() && info.getSource_type() == rxSubscribe.getSource_type()){
                        presenter.loadCommentDetail(1,dynamicId);
                    }
                }
                //每次事件后重置标记
                followUpdating = false;
            }
        });
    }

    @Override
    protected void initViews() {
        contentContainer = (LinearLayout) getView(R.id.content_container);

        likeBar = getView(R.id.comment_edit_view);
        likeView = getView(R.id.bottom_likeview);
        praiseCountView = getView(R.id.likes_bt);

        replyIcon = getView(R.id.comment_btn);
        replyIcon.setOnClickListener(this);

        // Resize mode lets the window shrink above the keyboard so the bottom editor stays
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        getView(R.id.back_ln).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, and the back action runs 200 ms later.
                toggleKeyboard(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CaiYouCommentDetailNewActivity.super.onBackClicked();
                    }
                }, 200);
            }
        });

        commentInput = getView(R.id.comment_et);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button looks enabled as soon as the text is non-empty, before trimming.
                if (s.length() != 0) {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.send_success_draw));
                    sendButton.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.send_default_draw));
                    sendButton.setTextColor(getResources().getColor(R.color.colorTextDefaultLight));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commentInput.setHint("输入伟大评论...");

        getView(R.id.share_bt).setOnClickListener(this);
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone switches the bottom bar between editor mode and like/share mode.
                if (hasFocus) { // 获得焦点
                    sendButton.setVisibility(View.VISIBLE);
                    replyIcon.setVisibility(View.GONE);
                    likeBar.setVisibility(View.GONE);
                } else {// 失去焦点
                    replyIcon.setVisibility(View.VISIBLE);
                    likeBar.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }
        });

        // The like area toggles the post's like; the call depends on obj_type, and position -1
        // tells onPraiseResult that the post, not a comment, changed.
        likeBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                //点赞/取消赞
                if (dynamicBean != null) {
                    int objType = dynamicBean.getObj_type();

                    // obj_type 10 likes the news item by content_id, 11 the object by content_id,
                    // and every other type likes the post as a comment by its own id.
                    if(objType == 10){
                        presenter.praiseNews(dynamicBean.isIs_praise()?0:1,dynamicBean.getContent_id(),-1);
                    } else if(objType == 11){
                        presenter.praiseObject(dynamicBean.isIs_praise()?0:1,dynamicBean.getContent_id(),-1);
                    } else {
                        presenter.praiseComment(dynamicBean.isIs_praise()?0:1,dynamicBean.getId(),-1);
                    }
                }
            }
        });

        recyclerView = (RecyclerView) getView(R.id.rv_body);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the editor; returning false lets the list still
                // scroll and handle clicks.
                commentInput.clearFocus();
                KeyboardUtil.hideSoftInput(getApplicationContext(), commentInput);
                likeBar.setVisibility(View.VISIBLE);
                replyIcon.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                return false;
            }
        });

        sendButton = (TextView) getView(R.id.tv_report);
        sendButton.setVisibility(View.GONE);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击发送按钮 发送评论
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // The trimmed text is URL-encoded as UTF-8 and "+" becomes "%20", so "hi there" is
                // sent as "hi%20there"; bindItem decodes it back for display.
                String commentContent = commentInput.getText().toString().trim();
                try {
                    commentContent = URLEncoder.encode(commentContent, "utf-8").replaceAll("\\+", "%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whitespace-only input trims to "" and encodes to "", so it is rejected here.
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtil.show("评论内容不能为空...");
                    return;
                }
                recordBehaviorWithPageName("pg_friend_detail","click","click_send_comment",null);

                // replyTarget is checked first (category 1), then a reply-to-reply target with its
                // parent (category 2); otherwise the text is a new comment on the post (category
                // 0).
                if (isReplying && replyTarget != null) {
                    presenter.replyComment(replyTarget.getComment_id(),commentContent,1);
                } else if (isReplying && targetThirdComment != null && replyParentComment !=
                        null) {
                    presenter.replyComment(targetThirdComment.getComment_id(),commentContent,2);
                } else {
                   if(dynamicBean != null){
                       presenter.replyComment(dynamicBean.getId(),commentContent,0);
                   } else{
                       ToastUtil.show("无法评论");
                   }
                }

                // The editor is reset right after the request is sent; the text itself is cleared
                // only in onCommentAdded on success, so a failed send keeps it.
                resetInputState();
                isReplying = false;
                commentInput.setHint("输入伟大评论...");
            }
        });

        typeProvider = new MultiItemTypeSupport<Object>() {

            @Override
            public int getItemViewType(int position, Object o) {
                // The placeholder String matches neither class and falls through to type 7.
                if(o instanceof CaiYouCommentListBean){
                    // Both comment and dynamic items share one adapter. The numbers returned here
                    // must match the branches in bindItem and the layouts in getLayoutId.
                    return 8;
                } else if(o instanceof DynamicBean){
                    DynamicBean bean = (DynamicBean) o;
                    // Any positive blacklist status wins over obj_type and gives type 9.
                    if(bean.getBlacklist_status() > 0){
                        return 9;
                    }

                    int objType = bean.getObj_type();
                    // obj_type to view type: 0 or 9 give 0, 10 gives 1, 11 gives 2, 12 gives 5, 13
                    // gives 3, 3 or 16 give 4, and any other value gives 7.
                    if(objType == 0 || objType == 9){
                        return 0;
                    } else if(objType == 10){
                        return 1;
                    } else  if(objType == 11){
                        return 2;
                    } else if(objType == 1 || objType == 2 || objType == 14 || objType == 15){
                        DynamicNewsInfo newsinfo = bean.getNewsinfo();
                        // News and flash obj_types (1, 2, 14, 15) use the forwarded-article layout
                        // (3) only when newsinfo exists with subscribe_flag 1, and the flash card
                        // layout (6) otherwise.
                        if(newsinfo != null && newsinfo.getSubscribe_flag() == 1){
                            return 3;
                        } else {
                            return 6;
                        }
                    }else if(objType == 12){
                        return 5;
                    } else if(objType == 13){
                        return 3;
                    } else if(objType == 16 ||objType == 3){
                        return 4;
                    } else{
                        return 7;
                    }
                }

                return 7;
            }

            @Override
            public int getLayoutId(int i) {
                // Type 7 and any number without a case get the empty header layout.
                if(i == 8){
                    return R.layout.fe_item_caiyou_comment;
                }else if(i == 0){
                    return  R.layout.fe_item_caiyou_branch;
                } else if(i == 1){
                    return  R.layout.fe_item_caiyou_branch_picco;
                } else if(i == 2){
                    return  R.layout.fe_item_caiyou_branch_player;
                } else if(i == 3){
                    return  R.layout.fe_item_caiyou_branch_news;
                } else if(i == 4){
                    return  R.layout.fe_item_caiyou_branch_news_small_video;
                } else if(i == 5){
                    return  R.layout.fe_item_caiyou_branch_comment;
                } else if(i == 6){
                    return  R.layout.fe_item_caiyou_branch_news_flash;
                } else if(i == 9){
                    return R.layout.fe_item_caiyou_value_blackfriends;
                } else{
                    return R.layout.fe_item_empty_header;
                }
            }
        };
        adapter = new QuickAdapter<Object>(this,typeProvider) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                // Every row, whatever its type, is bound through bindItem.
                bindItem(holder, item);
            }
        };

        // The quick adapter is wrapped in the header/footer adapter, and the wrapper is the one
        // attached to the list.
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerWrapperAdapter);
    }

    @Override
    public void onPraiseResult(boolean success,int targetId,int position,int isPraise,AddScoreBean addScoreBean,String msg) {
        if(success){
            // A non-empty score from the server shows the points toast.
            if(addScoreBean != null && !TextUtils.isEmpty(addScoreBean.getPer_integration())){
                ScoreToast.show(addScoreBean.getTask_title() + " " + addScoreBean.getPer_integration() + "财币");
            }

            if(position == -1){
                //更新财友点赞数
                followUpdating = true;
                // Broadcasts the post id on "caiyou_modify_index".
                RxBus.getInstance().post("caiyou_modify_index",dynamicId);
                likeView.setLiked(isPraise == 1);
                likeView.playAnimation();
                dynamicBean.setIs_praise(isPraise == 1);
                // Example: 5 likes become 6 after a like and 4 after an unlike; this count is not
                // floored at 0.
                dynamicBean.setPraise_count(dynamicBean.getPraise_count()+(isPraise == 1  ? 1 : -1));
                praiseCountView.setText(dynamicBean.getPraise_count() == 0 ? "":dynamicBean.getPraise_count() + "");
            } else {
                //更新评论的点赞数
                CaiYouCommentListBean targetComment = (CaiYouCommentListBean)adapter.getData().get(position);
                if (isPraise == 1) {
                    targetComment.setIs_praised(true);
                    targetComment.setPraise_count(targetComment.getPraise_count() + 1);
                } else {
                    targetComment.setIs_praised(false);
                    // Unliking never takes the count below 0.
                    targetComment.setPraise_count(targetComment.getPraise_count() != 0 ? targetComment.getPraise_count() - 1 : 0);
                }
                // The row is patched in place only when it is laid out. Otherwise the new state
                // shows at the next bind from the updated comment.
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.string
                            .item_view_holder);
                    //同步评论点赞数据
                    TextView likeCount = holder.getTextView(R.id.tv_likes);
                    likeCount.setText(targetComment.getPraise_count() == 0 ? "":targetComment.getPraise_count() + "");
                    DYLikeView likeBtn = holder.getView(R.id.likeview);
                    likeBtn.setLiked(targetComment.isIs_praised());
                    likeBtn.playAnimation();
                }

            }

        }else {
            // Only a failed like shows an error; a failed unlike is silent.
            if (isPraise == 1) {
                ToastUtil.show(getResources().getString(R.string.like_failed));
            }
        }
    }

    /**
     * 显示评论的选项,长按
     *
     * @param targetComment 点击的目标评论
     * @param position      点击位置索引
     * @param view
     */
    public void showCommentMenu(final CaiYouCommentListBean targetComment, final int position, View
            view) {
        recordBehaviorWithPageName("pg_friend_detail","longClick","longClick_comment",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"second_comment_id",-1));

        PopOptionUtil pop = new PopOptionUtil(this);
        // nextBt is shown only when the commenter's id equals the logged-in user's id, compared as
        // strings.
        if (String.valueOf(targetComment.getCommentator_id()).equals(UserManager.getInstance().getLoginUser().getUser_id()+"")) {
            pop.nextBt.setVisibility(View.VISIBLE);
        } else {
            pop.nextBt.setVisibility(View.GONE);
        }
        pop.setOnPopClickEvent(new PopOptionUtil.PopClickEvent() {
            @Override
            public void onDelete() {
                recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line_controller",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"type","delete","second_comment_id",-1));
                //直接删除
                presenter.deleteComment(targetComment.getComment_id(),0);

                //更新全部评论
                dynamicBean.setComment_count(dynamicBean.getComment_count() - 1 -
                        targetComment.getThird_level_comments_list().size());
                // Only the comment row is removed; row 0 shows the new count at its next bind.
                adapter.remove(position);
            }

            @Override
            public void onNextClick() {
                //回复评论
                recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line_controller",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"type","reply","second_comment_id",-1));
                replyToComment(targetComment, position);
            }

            @Override
            public void onPreClick() {
                recordBehaviorWithPageName("pg_friend_detail","click","click_comment_line_controller",JsonUtil.getJsonStr("caiyou_item_id",dynamicId,"comment_id",targetComment.getComment_id(),"type","copy","second_comment_id",-1));
                //copy text
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context
                        .CLIPBOARD_SERVICE); //得到剪贴板管理器
                String cliptext = targetComment.getContent();
                // Same decode as the displayed text, so the clipboard gets what the user sees.
                cliptext = cliptext.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
                cliptext = URLDecoder.decode(cliptext);
                cmb.setText(cliptext); //设置文本内容
                ToastUtil.show("已复制到粘贴板");
            }
        });
        pop.show(view);
    }

    /**
     * Starts inline playback for the post at the given adapter index, but always mounts into row
     * 0's video container.
     */
    protected void playVideoAt(int position){
        if(playingPosition != -1){
            //释放另一个播放器
            releaseVideo();
        }

        try {
            DynamicBean info = (DynamicBean) adapter.getItem(position);
            String videoUrl = "";
            // obj_type 3 or 16 read the URL from video_info; 11 uses the post's own URL; other
            // types are left with an empty URL.
            if((info.getObj_type() == 3 || info.getObj_type() == 16) && info.getVideo_info() != null){
                videoUrl = info.getVideo_info().getVideo_url();
            } else if(info.getObj_type() == 11){
                videoUrl = info.getVideo_url();
            }
            videoView.setUrl(videoUrl);

            View itemView = layoutManager.findViewByPosition(0);
            // If row 0 is not laid out, the URL stays set but playback does not start.
            if(itemView == null){
                return;
            }
            QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.item_view_holder);
            FrameLayout container = viewHolder.getView(R.id.rl_view_video_player);
            ListPrepareView v = viewHolder.getView(R.id.jz_view);

            if(v != null){
                // The row's prepare view joins the controller as a component, with true as the
                // second argument.
                videoController.addControlComponent(v,true);
            }
            // The player is detached from any earlier parent before being added, since a view can
            // have only one parent.
            VideoViewUtil.removeFromParent(videoView);

            if(container != null){
                // Index 0 puts the player under the row's other children.
                container.addView(videoView,0);
            }

            videoView.start();
            playingPosition = position;
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The legacy player gets the back press first; when it consumes it, for example to leave
        // full screen, the activity stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the share and reply icons open the share
        // dialog with different position codes.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_bt:
                recordBehaviorWithPageName("pg_friend_detail","click","click_title_share",JsonUtil.getJsonStr("caiyou_item_id",dynamicId));
                openShareDialog(11);
                break;
            case R.id.comment_btn:
                openShareDialog(111);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears full-screen mode; landscape sets it except on devices that
        // isStrangePhone reports.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if(!DeviceInfoUtil.isStrangePhone()){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops follow events reaching a destroyed activity.
        RxBus.getInstance().unregister("follow_author",followObservable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one before MobLink reads it for scene data.
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), CaiYouCommentDetailNewActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财友评论详情");
        MobclickAgent.onPause(this);
        // Inline video stops whenever the page leaves the foreground; it is not restarted on
        // resume.
        releaseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is turned back off so later resumes skip the rebind.
            adapter.notifyDataSetChanged();
            needRefresh = !needRefresh;
        }

        MobclickAgent.onPageStart("财友评论详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> params = scene.params;
        if (params.containsKey("commentId")) {
            // The scene's "commentId" value is parsed as an int and replaces dynamicId; no load is
            // started here.
            dynamicId = Integer.parseInt((String) params.get("commentId"));
        }
    }

    @Override
    public void onBlockResult(boolean block,boolean success,int userId,String message) {
        // Only an unblock shows a toast; any successful change reloads the post with type 0, which
        // clears the list and takes the blacklisted or normal path again.
        if(success){
            if(!block){
                ToastUtil.show("解除成功");
            }
            presenter.loadCommentDetail(0,dynamicId);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onCommentsLoaded(List<CaiYouCommentListBean> comments) {
        if(!ListUtil.isEmpty(comments)){
            // Comments go after the post; an empty or null list adds one placeholder String, shown
            // with the empty layout and removed by the first new comment.
            adapter.addAll(comments);
        } else {
            adapter.add("空评论占位");
        }
    }
}
