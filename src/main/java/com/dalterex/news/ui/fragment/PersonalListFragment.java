/*
 * Shows one profile's activity feed in a paged RecyclerView and handles praise, reply, share,
 * forward and delete on each row through a CommentActionPresenter. The presenter reports back
 * through the CommentActionView callbacks, and each callback updates the row's DynamicBean first
 * and then its attached view. Each row's layout is picked from parent_id and obj_type. One muted,
 * looping RoundedVideoView is moved into whichever row's poster frame is fully on screen when
 * scrolling stops. RxBus events on the "personal_inner_modify" key keep sibling tabs in step, and
 * skipNextRefresh drops the echo of this tab's own post. initPresenter fills type, the source ids,
 * the presenter and the player, and loading and the event handlers all read these.
 */
package com.dalterex.news.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.CustomTitleDescriptionView;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicCommentData;
import com.dalterex.news.common.bean.DynamicNewsInfo;
import com.dalterex.news.common.bean.DynamicUserInfo;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.OriginInfo;
import com.dalterex.news.common.bean.RxPersonal;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.SubscribeContent;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoCommentPraise;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.MultiImageView;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.SureDeleteDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.activity.CaiYouCommentDetailNewActivity;
import com.dalterex.news.ui.activity.DeleteContentActivity;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.ForwardCaiYouActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bus.RxBus;
import app.explain.PermissionCallback;
import views.CommentActionView;
import cc.shinichi.library.view.listener.OnDownloadClickListener;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.CommentActionPresenter;
import app.presenter.PresenterBase;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import toast.ToastUtil;
import util.ListUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Rows are DynamicBean objects; getItemViewType picks a kind from 0 to 7, getItemLayoutType maps
 * it to a layout, and convertItem binds it.
 */
public class PersonalListFragment  extends CommonMoreFragment implements CommentActionView, PersonalHomePageActivity.PageSelectListener {
    /**
     * Registered under "personal_inner_modify" in initPresenter and unregistered under the same
     * key in onDestroy.
     */
    private Observable<RxPersonal> personalSubscription;
    /**
     * Registered under "video_subscribe" in initPresenter; it carries praise and comment counts
     * for a row position.
     */
    private Observable<VideoCommentPraise> videoSubscription;
    /**
     * Adapter position of the row whose poster frame holds videoView, or -1 when nothing is
     * playing; set by playItemAt and reset by releaseVideo and by the idle-state listener.
     */
    protected int playingPosition = -1;
    /**
     * Written by the idle-state listener with the position that was playing just before the player
     * went idle.
     */
    protected int previousPlayingPosition = -1;
    /**
     * A single player instance shared by all rows; it is detached from one row's frame before it
     * is added to another's.
     */
    protected RoundedVideoView videoView;
    protected StandardVideoController videoController;
    /**
     * Identify the profile whose feed this is; both are read from the arguments, sent with every
     * loadHomeNews call, and compared in openPersonalHome so that a tap on this same profile opens
     * nothing.
     */
    private int sourceId,sourceType;
    /**
     * Tab key from the arguments, such as "all" or "video"; it selects the server feed, filters
     * the RxBus events, and picks the event scheme in postCommentChange.
     */
    private String type;
    /**
     * Last tab type that the host activity reported through onTypeSelected; this tab is the one on
     * screen when it equals type, and only then does a refresh start autoplay.
     */
    private String pendingType;
    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty page it holds the sort_id
     * of that page's last item.
     */
    private long lastSortId = 0L;
    /**
     * Root view of this fragment, used as the anchor when the reply popup is shown at the bottom.
     */
    private View rootView2;
    /**
     * Adapter position from the latest onItemAction; onCommentResult reads it to find the row that
     * was replied to.
     */
    private int clickedPosition;
    /**
     * Runs every network action of this fragment and reports back through the CommentActionView
     * callbacks below.
     */
    private CommentActionPresenter presenter11;
    /**
     * Created on the first delete request and then reused, with the id and position replaced each
     * time.
     */
    private SureDeleteDialog deleteDialog;
    /**
     * obj_type values filed under the "discuss" category when the "all" tab posts a change event;
     * filled in onViewsReady.
     */
    private ArrayList<Integer> discussTypes;
    /**
     * Set just before this fragment posts its own change events, so that the echo carrying this
     * tab's type is dropped and causes no reload.
     */
    private boolean skipNextRefresh;
    //评论条输入
    private DynamicBean replyTarget = null;
    private EditText commentInput;
    private TextView sendButton;
    private PopupWindow commentPopup;
    /**
     * Read by the popup's dismiss listener: while false, dismissing the popup toggles the soft
     * keyboard.
     */
    private boolean keepInputOpen = false;
    private InputMethodManager inputMethodManager;
    /**
     * Runs the delayed keyboard toggle in showKeyboardDelayed.
     */
    private Handler handler = new Handler();
    /**
     * Ids already reported as viewed, so previewImages records the view event at most once per id
     * in this fragment's lifetime.
     */
    private ArrayList<Integer> exposedIds;
    /**
     * Walks the attached children in layout order and plays the first row whose iv_poster frame is
     * fully visible; if no row qualifies, the player is released so that no video keeps playing
     * once it is partly scrolled away.
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        boolean found = false;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                // The adapter stores each row's holder as a tag on its item view; children without
                // that tag are skipped.
                QuickViewHolder holder = (QuickViewHolder) child.getTag(R.id.item_tag_holder);
                if (holder != null) {
                    Rect rect = new Rect();
                    // Only layouts that have an iv_poster frame can autoplay; for other rows
                    // getView returns null and the row is skipped.
                    View targetView = holder.getView(R.id.iv_poster);
                    if (targetView != null) {
                        targetView.getLocalVisibleRect(rect);
                        int height = targetView.getHeight();
                        // Fully visible means the local visible rect spans the whole height; for a
                        // 500 px poster, a rect from 0 to 500 qualifies, while a rect from 250 to
                        // 500 (half scrolled off) does not.
                        if (rect.top == 0 && rect.bottom == height) {
                            playItemAt(holder.getAdapterPosition());
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!found) {
            releaseVideo();
        }
    }
    @Override
    public void onMoreLoaded(Object o) {
        List<DynamicBean> data = (List<DynamicBean>) o;
        if (ListUtil.isEmpty(data)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, "");
        } else {
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Scrolls to the item just before the new page; with 20 items loaded and 10 added, the
            // count is 30 and the target is 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);
            DynamicBean lastItem = data.get(data.size() - 1);
            // The next loadData call continues after this sort id.
            lastSortId = lastItem.getSort_id();
        }
    }

    @Override
    public void onRefreshed(Object o) {
        refreshLayout.setRefreshing(false);
        List<DynamicBean> data = (List<DynamicBean>) o;
        // With an empty result the empty view is shown and the footer is set to the end, so no
        // further page is requested.
        if (ListUtil.isEmpty(data)) {
            emptyView.setVisibility(View.VISIBLE);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            DynamicBean dynamicBean = data.get(data.size() - 1);
            // Sets the cursor from the last row of the fresh page, so that the next load-more
            // request continues from there.
            lastSortId = dynamicBean.getSort_id();
            recyclerView.scrollToPosition(0);
            // Autoplay only runs for the tab that is on screen; the post defers the visibility
            // scan until the new rows have been laid out.
            if (pendingType.equals(type)) {
                recyclerView.post(()->{
                    playVisibleVideo();
                });
            }
        }
    }

    @Override
    void loadData(){
        if (lastSortId == 0) {
            refreshLayout.setRefreshing(true);
        }
        presenter11.loadHomeNews(lastSortId, sourceId,sourceType,type);

    }
    @Override
    void refreshData() {
        lastSortId = 0L;
        presenter11.loadHomeNews(lastSortId, sourceId,sourceType,type);
    }
    @Override
    int getItemLayoutType(int viewType) {
        int layoutResId = -1;
        if (viewType == 0) {
            layoutResId = R.layout.item_personal_home_type_comment;
        } else if (viewType == 1) {
            layoutResId = R.layout.item_personal_home_type_news;
        } else if (viewType == 2) {
            layoutResId = R.layout.item_personal_home_type_video;
        } else if (viewType == 3) {
            layoutResId = R.layout.item_personal_home_type_third_forward;
        } else if (viewType == 4) {
            layoutResId = R.layout.item_personal_home_type_third_video;
        } else if (viewType == 5) {
            layoutResId = R.layout.item_personal_home_type_third_discussion;
        } else if (viewType == 6) {
            layoutResId = R.layout.item_personal_home_type_flash_news;
        } else {
            layoutResId = R.layout.item_personal_home_type_second_forward;
        }
        return  layoutResId;
    }
    @Override
    int getItemViewType(int position, Object object) {
        DynamicBean bean = (DynamicBean) object;
        int kind = 0;
        int parentKind = bean.getParent_id();
        // A positive parent_id marks the item as a forward of other content, whose details sit in
        // comment_info.
        if (parentKind > 0) {
            //有转发内容
            kind=7;
            DynamicNewsInfo newsInfo=bean.getComment_info();
            // A forward without comment_info stays kind 7.
            if (newsInfo != null) {
                int objType = newsInfo.getObj_type();
                if(objType==9){
                    kind=5;
                }else if(objType==10){
                    kind=3;
                }else if(objType==11){
                    kind=4;
                }
            }
        } else {
            //无转发内容
            int objType = bean.getObj_type();
            if(objType==0||objType==9){
                kind=0;
            }else if(objType==10){
                kind=1;
            }else if(objType==11){
                kind=2;
            }else if(objType==12){
                kind=5;
            }else if(objType==13){
                kind=3;
            }else if(objType==3||objType==16){
                kind=4;
            }else if(objType==1||objType==2||objType==14||objType==15){
                DynamicNewsInfo newsInfo = bean.getNewsinfo();
                // Flash and news types become the forwarded-news layout only when their newsinfo
                // carries subscribe_flag 1; otherwise, or when newsinfo is missing, they use the
                // flash layout.
                kind = newsInfo != null && newsInfo.getSubscribe_flag() == 1 ? 3 : 6;
            }else {
                kind=6;
            }
        }
        return kind;
    }
    @Override
    void convertItem(QuickViewHolder holder, Object object) {
        DynamicBean bean = (DynamicBean) object;
        int viewType = itemTypeResolver.getItemViewType(holder.getAdapterPosition(),object);
        // The header, counts, action buttons and latest reply are common to every layout, so they
        // are bound before the kind-specific body.
        bindUserHeader(viewType,holder, bean, holder.getAdapterPosition());
        if (viewType == 0) {
            //文字+图片
            if (!TextUtils.isEmpty(bean.getContent())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getContent());
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            ArrayList list = bean.getThumbnail();
            MultiImageView multiImageView = holder.getView(R.id.multiImagview);
            if (!ListUtil.isEmpty(list)) {
                multiImageView.setVisibility(View.VISIBLE);
                // Only a single image gets the media width and height; two or more images use
                // MultiImageView's own sizing.
                if(list.size()==1){
                    multiImageView.setImageSize(bean.getMedia_width(), bean.getMedia_height());
                }
                multiImageView.setList(list);
                // Image taps open the previewer at the tapped index and also record a view event
                // for the item's id.
                multiImageView.setOnItemClickListener((view, position1) -> {
                    previewImages(position1, list, bean.getId());
                });

            } else {
                multiImageView.setVisibility(View.GONE);
            }
            // Tapping anywhere else in the row opens the comment detail page for this item's id.
            holder.itemView.setOnClickListener(v -> openCommentDetail(bean.getId()));
        } else if (viewType == 2) {
            //视频
            if (!TextUtils.isEmpty(bean.getTitle())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getTitle());
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            RelativeLayout layoutPlayer = holder.getView(R.id.layout_player);
            ViewGroup.LayoutParams playerLayoutParams = layoutPlayer.getLayoutParams();
            // Landscape or square media (for example 1920x1080) gets the screen width minus 28 dp
            // by 182 dp; portrait media gets a fixed 216 by 386 dp frame.
            if (bean.getMedia_width() >= bean.getMedia_height()) {
                playerLayoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 28);
                playerLayoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 182);
            } else {
                playerLayoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 216);
                playerLayoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 386);
            }
            ListPrepareView prepareView = holder.getView(R.id.prepare_view);
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            // The first thumbnail becomes the cover; without thumbnails a default video image is
            // shown.
            if (!ListUtil.isEmpty(bean.getThumbnail())) {
                ImageLoadHelper.loadNoCut(getContext(), thumb, bean.getThumbnail().get(0));
            } else {
                thumb.setImageResource(R.drawable.defalut_video);
            }
            // Own video rows open the full-screen player activity instead of playing inline.
            holder.getView(R.id.start_play).setOnClickListener((V) -> {
                playVideo(bean);
            });
            holder.itemView.setOnClickListener(v -> openCommentDetail(bean.getId()));


        } else if (viewType == 1) {
            //新闻,标题+描述+图片
            if (!TextUtils.isEmpty(bean.getContent() + bean.getTitle())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitleAndDescribe(bean.getTitle(), bean.getContent());
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            ArrayList list = bean.getThumbnail();
            MultiImageView multiImageView = holder.getView(R.id.multiImagview);
            // News images are shown only when img_flag is 1, even when thumbnails exist.
            if (!ListUtil.isEmpty(list)&&bean.getImg_flag()==1) {
                multiImageView.setVisibility(View.VISIBLE);
                if(list.size()==1){
                    multiImageView.setImageSize(bean.getMedia_width(), bean.getMedia_height());
                }
                multiImageView.setList(list);
                multiImageView.setOnItemClickListener((view, position1) -> {
                    previewImages(position1, list, bean.getId());
                });

            } else {
                multiImageView.setVisibility(View.GONE);
            }
            // News rows open the article by content_id, not by the feed item's own id.
            holder.itemView.setOnClickListener(v -> openNewsDetail(bean.getContent_id()));


        } else if (viewType == 3) {
            //第三个类型，标题+描述+转发的新闻 :文章评论，快讯下面的评论
            if (!TextUtils.isEmpty(bean.getContent())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getContent(), true);
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            // Forwarded-news body: the embedded author comes from newsinfo's base_info, and the
            // embedded content is shown only when valid is 1; otherwise the ll_delete placeholder
            // replaces it.
            DynamicNewsInfo newsInfo = bean.getNewsinfo();
            if (newsInfo != null) {
                DynamicUserInfo user = newsInfo.getBase_info();
                CircleImageView avatar = holder.getView(R.id.sub_avatar);
                if (user != null) {
                    ImageLoadHelper.cashLoad(getActivity(), avatar, user.getAvatar());
                    if (user.getLevel() == 2) {
                        holder.setVisible(R.id.sub_userTagImg, true);
                        // A level of 2 shows a badge; identify_type "personal" picks one drawable
                        // and any other value picks the other.
                        holder.setImageResource(R.id.sub_userTagImg, user.getIdentify_type().equals("personal") ? R.drawable.identity_png : R.drawable.company_png);
                    } else {
                        holder.setVisible(R.id.sub_userTagImg, false);
                    }
                    avatar.setOnClickListener(v -> {
                        // Author taps open that profile only when subscribe_id is positive.
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });
                    TextView name = holder.getTextView(R.id.sub_name);
                    name.setText(user.getName());
                    name.setOnClickListener(v -> {
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });

                } else {
                    avatar.setImageResource(R.drawable.user_head);
                    holder.setVisible(R.id.sub_userTagImg, false);
                    holder.setText(R.id.sub_name, "");
                }

                // valid 1 means the embedded content still exists; any other value hides it and
                // shows the deleted placeholder.
                if (newsInfo.getValid() == 1) {
                    holder.setVisible(R.id.ll_delete, false);
                    if (!TextUtils.isEmpty(newsInfo.getContent() + newsInfo.getTitle())) {
                        CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_sub_topic);
                        cv_topic.setVisibility(View.VISIBLE);
                        cv_topic.setTitleAndDescribe(newsInfo.getTitle(), newsInfo.getContent());
                    } else {
                        holder.setVisible(R.id.cv_sub_topic, false);
                    }
                    List list = newsInfo.getThumbnail();
                    MultiImageView multiImageView = holder.getView(R.id.sub_multiImagview);
                    if (!ListUtil.isEmpty(list)&&newsInfo.getImg_flag()==1) {
                        multiImageView.setVisibility(View.VISIBLE);
                        if(list.size()==1){
                            multiImageView.setImageSize(newsInfo.getMedia_width(), newsInfo.getMedia_height());
                        }
                        multiImageView.setList(list);
                        multiImageView.setOnItemClickListener((view, position1) -> {
                            previewImages(position1, list, bean.getId());
                        });
                    } else {
                        multiImageView.setVisibility(View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.ll_delete, true);
                    holder.setVisible(R.id.sub_multiImagview, false);
                    holder.setVisible(R.id.cv_sub_topic, false);
                }

                // The embedded-content tap is wired only for items that are not themselves
                // forwards.
                if (bean.getParent_id()<=0) {
                    holder.getView(R.id.ll_forward).setOnClickListener(v -> {
                        if(newsInfo.getValid()==1){
                            openDetailByType(2, newsInfo.getId(), newsInfo.getTitle());
                        }else{
                            openDeleteContent();
                        }
                    });
                }
                // A forward of a news article (obj_type 10) opens the article by origin_id; every
                // other case opens this item's comment detail.
                holder.itemView.setOnClickListener(v -> {
                    if(bean.getParent_id()>0&&newsInfo.getObj_type()==10){
                        openDetailByType(2, newsInfo.getOrigin_id(), newsInfo.getTitle());
                    }else {
                        openCommentDetail(bean.getId());
                    }
                });
            }


        } else if (viewType == 4) {
            //第四个类型,标题+描述+视频
            if (!TextUtils.isEmpty(bean.getContent())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getContent(), true);
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            // Forwarded-video body; the embedded item comes from getVideoInfo, not from newsinfo.
            DynamicNewsInfo newsInfo = bean.getVideoInfo();
            if (newsInfo != null) {
                DynamicUserInfo user = newsInfo.getBase_info();
                CircleImageView avatar = holder.getView(R.id.sub_avatar);
                if (user != null) {
                    ImageLoadHelper.cashLoad(getActivity(), avatar, user.getAvatar());
                    if (user.getLevel() == 2) {
                        holder.setVisible(R.id.sub_userTagImg, true);
                        holder.setImageResource(R.id.sub_userTagImg, user.getIdentify_type().equals("personal") ? R.drawable.identity_png : R.drawable.company_png);

                    } else {
                        holder.setVisible(R.id.sub_userTagImg, false);
                    }

                    avatar.setOnClickListener(v -> {
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });
                    TextView name = holder.getTextView(R.id.sub_name);
                    name.setText(user.getName());
                    name.setOnClickListener(v -> {
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });

                } else {
                    avatar.setImageResource(R.drawable.user_head);
                    holder.setVisible(R.id.sub_userTagImg, false);
                    holder.setText(R.id.sub_name, "");
                }
                CustomTitleDescriptionView cv_sub_topic = holder.getView(R.id.cv_sub_topic);
                // iv_poster is the frame that autoPlayVisibleVideo measures and that playItemAt
                // inserts the shared player into.
                FrameLayout layoutPlayer = holder.getView(R.id.iv_poster);
                if (newsInfo.getValid() == 1) {
                    holder.setVisible(R.id.ll_delete, false);
                    cv_sub_topic.setVisibility(View.VISIBLE);
                    layoutPlayer.setVisibility(View.VISIBLE);
                    cv_sub_topic.setTitle(newsInfo.getTitle());
                    layoutPlayer.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams playerLayoutParams = layoutPlayer.getLayoutParams();
                    // Same landscape rule as own videos, but portrait frames here are 204 by 364
                    // dp.
                    if (newsInfo.getMedia_width() >= newsInfo.getMedia_height()) {
                        playerLayoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 28);
                        playerLayoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 182);
                    } else {
                        playerLayoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 204);
                        playerLayoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 364);
                    }
                    ListPrepareView prepareView = holder.getView(R.id.prepare_view);
                    ImageView thumb = prepareView.findViewById(R.id.thumb);
                    if (!ListUtil.isEmpty(newsInfo.getThumbnail()) && !TextUtils.isEmpty(newsInfo.getThumbnail().get(0))) {
                        ImageLoadHelper.loadNoCut(getContext(), thumb, newsInfo.getThumbnail().get(0));
                    } else {
                        thumb.setImageResource(R.drawable.defalut_video);
                    }
                    holder.getView(R.id.start_play).setOnClickListener((V) -> {
                        // A forward of a video (obj_type 11) plays under its origin_id; otherwise
                        // the embedded item's own id is used.
                        int id=(bean.getParent_id()>0&&newsInfo.getObj_type()==11)?newsInfo.getOrigin_id():newsInfo.getId();
                        openVideoPlayer(id, newsInfo.getVideo_url(), newsInfo.getMedia_width(), newsInfo.getMedia_height(), newsInfo.getTitle(),newsInfo.getThumbnail());
                    });
                } else {
                    holder.setVisible(R.id.ll_delete, true);
                    cv_sub_topic.setVisibility(View.GONE);
                    layoutPlayer.setVisibility(View.GONE);
                }
                if (bean.getParent_id() <= 0) {
                    holder.getView(R.id.ll_forward).setOnClickListener(v -> {
                        if(newsInfo.getValid()==1){
                            if(bean.getParent_id()>0&&newsInfo.getObj_type()==11){
                                openCommentDetail(newsInfo.getId());
                            }else {
                                openCommentDetail(newsInfo.getComment_id());
                            }

                        }else {
                            openDeleteContent();
                        }
                    });
                }
                // A forwarded video opens the embedded item's comment detail; any other row opens
                // its own.
                holder.itemView.setOnClickListener(v -> {
                    if(bean.getParent_id()>0&&newsInfo.getObj_type()==11){
                        openCommentDetail(newsInfo.getId());
                    }else {
                        openCommentDetail(bean.getId());
                    }
                });
            }

        } else if (viewType == 5) {
            //第5个类型,标题+描述+二次转发的内容,新闻评论转发的是评论
            if (!TextUtils.isEmpty(bean.getContent())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getContent(), true);
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            // Forwarded-discussion body, read from comment_info.
            DynamicNewsInfo newsInfo = bean.getComment_info();
            if (newsInfo != null) {
                DynamicUserInfo user = newsInfo.getBase_info();
                CircleImageView avatar = holder.getView(R.id.sub_avatar);
                if (user != null) {
                    ImageLoadHelper.cashLoad(getActivity(), avatar, user.getAvatar());
                    if (user.getLevel() == 2) {
                        holder.setVisible(R.id.sub_userTagImg, true);
                        holder.setImageResource(R.id.sub_userTagImg, user.getIdentify_type().equals("personal") ? R.drawable.identity_png : R.drawable.company_png);

                    } else {
                        holder.setVisible(R.id.sub_userTagImg, false);
                    }

                    avatar.setOnClickListener(v -> {
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });
                    TextView name = holder.getTextView(R.id.sub_name);
                    name.setText(user.getName());
                    name.setOnClickListener(v -> {
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });

                } else {
                    avatar.setImageResource(R.drawable.user_head);
                    holder.setVisible(R.id.sub_userTagImg, false);
                    holder.setText(R.id.sub_name, "");
                }
                CustomTitleDescriptionView cv_sub_topic = holder.getView(R.id.cv_sub_topic);
                MultiImageView sub_multiImageView = holder.getView(R.id.sub_multiImagview);
                if (newsInfo.getValid() == 1) {
                    holder.setVisible(R.id.ll_delete, false);
                    if (!TextUtils.isEmpty(newsInfo.getContent())) {
                        // A '%' not followed by two hex digits becomes %25 and '+' becomes %2B, so
                        // decode neither throws nor turns '+' into a space; for example "50% +
                        // tax" becomes "50%25 %2B tax", which decodes back to "50% + tax", and
                        // HTML tags are then stripped.
                        String content = HtmlUtil.removeHtmlTag(URLDecoder.decode(newsInfo.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                        cv_sub_topic.setVisibility(View.VISIBLE);
                        cv_sub_topic.setTitle(content);
                    } else {
                        cv_sub_topic.setVisibility(View.GONE);
                    }
                    List list = newsInfo.getThumbnail();
                    if (!ListUtil.isEmpty(list)) {
                        sub_multiImageView.setVisibility(View.VISIBLE);
                        if(list.size()==1){
                            sub_multiImageView.setImageSize(newsInfo.getMedia_width(), newsInfo.getMedia_height());
                        }
                        sub_multiImageView.setList(list);
                        sub_multiImageView.setOnItemClickListener((view, position1) -> {
                            previewImages(position1, list, bean.getId());
                        });
                    } else {
                        sub_multiImageView.setVisibility(View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.ll_delete, true);
                    cv_sub_topic.setVisibility(View.GONE);
                    sub_multiImageView.setVisibility(View.GONE);
                }

                if (bean.getParent_id() <= 0) {

                    holder.getView(R.id.ll_forward).setOnClickListener(v -> {
                        if(newsInfo.getValid()==1){
                            openCommentDetail(newsInfo.getId());
                        }else {
                            openDeleteContent();
                        }
                    });
                }
                holder.itemView.setOnClickListener(v -> {
                    // A forward of a discussion (obj_type 9) opens the origin's detail; other rows
                    // open their own.
                    if(bean.getParent_id()>0&&newsInfo.getObj_type()==9){
                        openCommentDetail(newsInfo.getOrigin_id());
                    }else {
                        openCommentDetail(bean.getId());
                    }

                });
            }


        } else if (viewType == 7) {
            //转发的话题
            if (!TextUtils.isEmpty(bean.getContent())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getContent());
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            DynamicNewsInfo newsInfo = bean.getComment_info();
            if (newsInfo != null) {
                DynamicUserInfo user = newsInfo.getBase_info();
                CircleImageView avatar = holder.getView(R.id.sub_avatar);
                if (user != null) {
                    ImageLoadHelper.cashLoad(getActivity(), avatar, user.getAvatar());
                    if (user.getLevel() == 2) {
                        holder.setVisible(R.id.sub_userTagImg, true);
                        holder.setImageResource(R.id.sub_userTagImg, user.getIdentify_type().equals("personal") ? R.drawable.identity_png : R.drawable.company_png);
                    } else {
                        holder.setVisible(R.id.sub_userTagImg, false);
                    }
                    holder.setText(R.id.sub_name, user.getName());
                    avatar.setOnClickListener(v -> {
                        if (newsInfo.getSubscribe_id() > 0) {
                            openPersonalHome(newsInfo.getSource_id(), newsInfo.getSource_type());
                        }
                    });
                } else {
                    avatar.setImageResource(R.drawable.user_head);
                    holder.setVisible(R.id.sub_userTagImg, false);
                    holder.setText(R.id.sub_name, "");
                }
                if (newsInfo.getValid() == 1) {
                    holder.setVisible(R.id.ll_delete, false);
                    // The emptiness check decodes with only the '%' clean-up; the text that is
                    // shown also keeps '+' and has its tags stripped.
                    if (newsInfo.getContent() != null && !URLDecoder.decode(newsInfo.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")).isEmpty()) {
                        String content = HtmlUtil.removeHtmlTag(URLDecoder.decode(newsInfo.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                        CustomTitleDescriptionView cv_sub_topic = holder.getView(R.id.cv_sub_topic);
                        cv_sub_topic.setVisibility(View.VISIBLE);
                        cv_sub_topic.setTitle(content, true);
                    } else {
                        holder.setVisible(R.id.cv_sub_topic, false);
                    }
                } else {
                    holder.setVisible(R.id.ll_delete, true);
                    holder.setVisible(R.id.cv_sub_topic, false);
                }
                // Routing depends on origin_info: a valid origin opens a page by its origin_type,
                // an invalid one opens the deleted-content page, and a missing origin_info does
                // nothing.
                holder.itemView.setOnClickListener(v -> {
                    OriginInfo sub = newsInfo.getOrigin_info();
                    if (sub != null) {
                        int valid=sub.getValid();
                        if(valid==1){
                            String type = sub.getOrigin_type();
                            if (!TextUtils.isEmpty(type)) {
                                int num = -1;
                                // Maps origin_type to a target: flash_news 0, news 1, video 2,
                                // discuss 3; any other string stays -1 and the second switch does
                                // nothing.
                                switch (type) {
                                    case "discuss":
                                        num = 3;
                                        break;
                                    case "flash_news":
                                        num = 0;
                                        break;
                                    case "news":
                                        num = 1;
                                        break;
                                    case "video":
                                        num = 2;
                                        break;
                                }
                                switch (num) {
                                    case 0:
                                        Intent intentFlash = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
                                        // The flash page takes the id as a String extra, while the
                                        // news page below takes a long.
                                        intentFlash.putExtra("newsId", "" + sub.getOrigin_id());
                                        startActivity(intentFlash);
                                        break;
                                    case 1:
                                        Intent intent = new Intent(activityRef.get(), NewsDetailActivity.class);
                                        intent.putExtra("newsId", (long) sub.getOrigin_id());
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        // Video origins open the full-screen player built from
                                        // origin_info.
                                        playOriginVideo(sub);
                                        break;
                                    case 3:
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("dynamic_id", sub.getOrigin_id());
                                        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bundle);
                                        break;
                                }

                            }
                        }else {
                            openDeleteContent();
                        }

                    }
                });
            }

        } else {
            // 第6个类型，快讯新闻
            if (!TextUtils.isEmpty(bean.getContent())) {
                CustomTitleDescriptionView cv_topic = holder.getView(R.id.cv_topic);
                cv_topic.setVisibility(View.VISIBLE);
                cv_topic.setTitle(bean.getContent(), true);
            } else {
                holder.setVisible(R.id.cv_topic, false);
            }
            DynamicNewsInfo newsFlashInfo = bean.getNewsFlashInfo();
            if (newsFlashInfo != null) {
                // The card image is loaded only when a thumbnail exists; otherwise the view keeps
                // what it already shows.
                if (!ListUtil.isEmpty(newsFlashInfo.getThumbnail())) {
                    ImageView thumb = holder.getImageView(R.id.listImg);
                    ImageLoadHelper.loadChoice(getActivity(), thumb, newsFlashInfo.getThumbnail().get(0));
                }
                holder.setText(R.id.title, newsFlashInfo.getTitle());
                // The card opens flash detail for obj_type 1 or 14 and news detail for 2 or 15;
                // other obj_types ignore the tap, and an invalid item opens the deleted-content
                // page.
                holder.getView(R.id.ll_action).setOnClickListener(v -> {
                   if(newsFlashInfo.getValid()==1){
                       int obj_type=bean.getObj_type();
                       if(obj_type==1||obj_type==14){
                           openDetailByType(1,newsFlashInfo.getId(),null);
                       }else if(obj_type==2||obj_type==15){
                           openDetailByType(2 ,newsFlashInfo.getId(),newsFlashInfo.getTitle());
                       }
                   }else{
                       openDeleteContent();
                   }

                });
            }
            // Outside the card, the row opens this item's comment detail.
            holder.itemView.setOnClickListener(v -> openCommentDetail(bean.getId()));
        }


    }

    /**
     * 绑定UI基本信息
     */
    private void bindUserHeader(int viewType,QuickViewHolder holder, DynamicBean bean,  int position){
        DynamicUserInfo user = bean.getBase_info();
        CircleImageView avatar = holder.getView(R.id.avatar);
        if (user != null) {
            int userID = user.getUser_id();
            // Author and current user ids are compared as strings; only your own items get the
            // iv_more menu, which offers deletion through PopupShowListener.
            String userId = UserManager.getInstance().getUser().getUser_id() + "";
            // The name_fouce view is hidden whenever author info is present.
            holder.getView(R.id.name_fouce).setVisibility(View.INVISIBLE);
            if (String.valueOf(userID).equals(userId)) {
                ImageView delete = holder.getImageView(R.id.iv_more);
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new PopupShowListener(this,bean,holder));
            } else {
                holder.setVisible(R.id.iv_more, false);
            }
            ImageLoadHelper.cashLoad(getActivity(), avatar, user.getAvatar());
            if (user.getLevel() == 2) {
                holder.setVisible(R.id.userTagImg, true);
                holder.setVisible(R.id.identity_name, true);
                holder.setImageResource(R.id.userTagImg, user.getIdentify_type().equals("personal") ? R.drawable.identity_png : R.drawable.company_png);
                holder.setText(R.id.identity_name, user.getIdentify_name());
            } else {
                holder.setVisible(R.id.userTagImg, false);
                holder.setVisible(R.id.identity_name, false);
            }
            holder.setText(R.id.name, user.getName());
        } else {
            avatar.setImageResource(R.drawable.user_head);
            holder.setVisible(R.id.userTagImg, false);
            holder.setText(R.id.name, "");
        }
        // Relative publish time, followed directly by the item's IP location text.
        String pubTime = DateUtil.compareDate(new Date(), new Date(bean.getPub_time())) + bean.getIpAddress();
        holder.setText(R.id.time, pubTime);
        // A zero count shows nothing, instead of "0".
        holder.setText(R.id.tv_zan, bean.getPraise_count() == 0 ? "" : bean.getPraise_count() + "");
        DYLikeView likeView = holder.getView(R.id.dyLikeView);
        likeView.setLiked(bean.isIs_praise());
        if (bean.getComment_count() != 0) {
            // Counts above 99 are capped for display: 150 shows "99+", 42 shows "42".
            holder.setText(R.id.tv_comment, (bean.getComment_count() > 99 ? "99+" : bean.getComment_count() + ""));
        } else {
            holder.setText(R.id.tv_comment, "");
        }
        // The position is read from the holder when the tap happens, so rows that moved since
        // binding still act on the right item; 0 is praise, 1 reply, 2 share.
        holder.getView(R.id.linearComment).setOnClickListener(v -> onItemAction(bean, holder.getAdapterPosition(), v, 0));
        holder.getView(R.id.linearReply).setOnClickListener(v -> onItemAction(bean, holder.getAdapterPosition(), v, 1));
        holder.getView(R.id.linearShare).setOnClickListener(v -> onItemAction(bean, holder.getAdapterPosition(), v, 2));
        //评论列表
        DynamicCommentData commentData = bean.getSubcomment();
        TextView tv_content = holder.getTextView(R.id.tv_content);
        if (commentData == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String name = commentData.getName();
            if (!TextUtils.isEmpty(name)) {
                builder.append(name);
                // The name is colored by a span that covers exactly its characters.
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#0080AB"));
                builder.setSpan(span1, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The separator is appended even when the name is empty.
            builder.append(" : ");
            // 然后处理内容
            String content = commentData.getContent();
            // 先净化 % 字符，避免解码出错
            String combineData=content.replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                    .replaceAll("\\+", "%2B");
            builder.append(URLDecoder.decode(combineData));
            builder.append(" ");
            tv_content.setText(builder);
        }
    }

    /**
     * 删除回调
     * @param result
     * @param position
     */
    @Override
    public void onDeleteResult(boolean result, int position) {
        if (result) {
            adapter.remove(position);
        }
    }
    /**
     * 点赞回调
     *
     * @param result     返回true 表示成功，否则失败
     * @param position   adpator 位置
     * @param praiseType 1.点赞，其他为取消
     */
    @Override
    public void onPraiseResult(boolean result, int id, int position, int praiseType, AddScoreBean scoreBean,String errMsg) {
        // The score toast appears only when the result carries a per-integration value.
        if (result) {
            if (scoreBean != null && !TextUtils.isEmpty(scoreBean.getPer_integration())) {
                String content = scoreBean.getTask_title() + " " + scoreBean.getPer_integration() + "财币";
                ScoreToast.show(content);
            }
            // The model is updated before the view. The view is updated only while the position is
            // attached, because findViewByPosition returns null for off-screen items.
            DynamicBean model = (DynamicBean) adapter.getData().get(position);
            // Sibling tabs are told about the change through postCommentChange, which uses only
            // the ids and types, so it does not depend on the count update below.
            postCommentChange(model.getParent_id(),model.getObj_type(),model.getId());
            if (praiseType == 1) {//点赞
                model.setIs_praise(true);
                model.setPraise_count(model.getPraise_count() + 1);
            } else {
                model.setIs_praise(false);
                // Un-praising never lowers the count below zero.
                model.setPraise_count(model.getPraise_count() == 0 ? 0 : model.getPraise_count() - 1);
            }
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView == null) {
                return;
            }
            QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.id.item_tag_holder);
            TextView tv_zan = holder.getTextView(R.id.tv_zan);
            tv_zan.setText(model.getPraise_count() == 0 ? "" : model.getPraise_count() + "");
            DYLikeView likeView = holder.getView(R.id.dyLikeView);
            likeView.setLiked(model.isIs_praise());
            // Unlike the RxBus update, a local praise also plays the like animation.
            likeView.playAnimation();
        }
    }

    @Override
    public void onDynamicUpdated(DynamicBean data, int position) {
        if (data != null) {
            if (data.getValid() == 1) {
                adapter.set(position, data);
            } else {
                adapter.remove(position);
                ToastUtil.show("该评论已被删除");
            }
        }
    }

    @Override
    public void onCommentResult(boolean result, int position, CaiYouCommentListBean commentInfo,String errMsg) {
        if (result&&commentInfo!=null) {
            MobclickAgent.onEvent(getContext(), "trends_comment_count");
            if (!TextUtils.isEmpty(commentInfo.getPer_integration())) {
                String content = commentInfo.getTask_title() + " " + commentInfo.getPer_integration() + "财币";
                ScoreToast.show(content);
            }
            // clickedPosition, not the callback's position argument, chooses the row to update.
            DynamicBean model = (DynamicBean) adapter.getData().get(clickedPosition);
            model.setComment_count(model.getComment_count() + 1);
            //生成第一条评论数据
            DynamicCommentData commentData = new DynamicCommentData();
            commentData.setContent(commentInfo.getContent());
            commentData.setName(commentInfo.getCommentator_name());
            commentData.setUser_id(commentInfo.getCommentator_id());
            model.setSubcomment(commentData);
            View itemView = layoutManager.findViewByPosition(clickedPosition);
            // For an off-screen row only the model changes; the next bind shows the new preview.
            if (itemView == null) {
                replyTarget = null;
                return;
            }
            QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.id.item_tag_holder);
            DynamicCommentData commentData1= model.getSubcomment();
            TextView tv_content=holder.getTextView(R.id.tv_content);
            // Rebuilds the preview with the same name span and decode rules as bindUserHeader.
            if(commentData1==null){
                tv_content.setVisibility(View.GONE);
            }else {
                tv_content.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();

                String name = commentData1.getName();
                if (!TextUtils.isEmpty(name)) {
                    builder.append(name);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#0080AB"));
                    builder.setSpan(span1, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(" : ");
                // 然后处理内容
                String content = commentData1.getContent();
                // 先净化 % 字符，避免解码出错
                String combineData=content.replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                        .replaceAll("\\+", "%2B");
                builder.append(URLDecoder.decode(combineData));
                builder.append(" ");
                tv_content.setText(builder);
            }
            replyTarget=null;
        } else {
            // A failure only shows the message; replyTarget is kept.
            ToastUtil.show(errMsg);
        }
    }

    /**
     * 删除评论
     *
     * @param commentId 评论id
     * @param position  adapter 中位置
     */
    final void showDeleteDialog(int commentId, int position) {
        if (deleteDialog == null) {
            deleteDialog = new SureDeleteDialog(getActivity(), commentId, position);
            deleteDialog.setAgreeListener((int id, int position1) -> presenter11.deleteComment(position1, id));
        } else {
            deleteDialog.setCommentIdAndPosition(commentId, position);
        }
        deleteDialog.show();

    }
    /**
     * Logged-out users are sent to login first; otherwise the position is saved for the callbacks
     * and the action type is dispatched.
     */
    public void onItemAction(DynamicBean bean, int position, View anchor, int type) {
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }
        clickedPosition = position;
        if (type == 0) {//点赞
            int objType = bean.getObj_type();
            if (objType == 10) {
                // The praise type toggles: 1 praises an item not yet praised, 0 removes the
                // praise.
                int praiseType = bean.isIs_praise() ? 0 : 1;
                // News (obj_type 10) and videos (11) are praised through content_id with their own
                // presenter calls; all other types praise the feed item's id.
                presenter11.praiseNews(praiseType, bean.getContent_id(), position);
            } else if (objType == 11) {
                int praiseType = bean.isIs_praise() ? 0 : 1;
                presenter11.praiseObject(praiseType, bean.getContent_id(), position);

            } else {
                int praiseType = bean.isIs_praise() ? 0 : 1;
                presenter11.praiseComment(praiseType, bean.getId(), position);
            }

        } else if (type == 1) {//评论
            // The target must be set before the popup opens, because the send button reads it.
            replyTarget = bean;
            showReplyPopup(position, anchor, "回复" + bean.getBase_info().getName());
        } else if (type == 2) {//分享
            // The share success callback counts the share for this item's id.
            ShareDialog shareDialog = new ShareDialog(getContext());
            shareDialog.setOnListenShareSucess(new ShareDialog.ShareSucess() {
                @Override
                public void shareSucess() {
                    presenter11.countShare(bean.getId());
                }
            });
            Platform.ShareParams sp = buildShareParams(bean);
            // Extra keys sent along with the share parameters to tag the share with this item's id
            // and page name.
            sp.set("share_name", "caiyou_item_id");
            sp.set("share_id", bean.getId() + "");
            sp.set("pageName", "pg_friend");
            NBaseActivity baseActivity=(NBaseActivity)activityRef.get();
            baseActivity.setShareObjInfo("comment",bean.getId()+"");
            // The host activity shows the share sheet; its item click with type 5 starts an in-app
            // forward.
            baseActivity.showShareDialog(sp, 5, 11);
            baseActivity.setItemClickListener((int type12) -> {
                if (type12 == 5) {
                    // Forwarding needs login, and the user may have logged out while the sheet was
                    // open.
                    if (!UserManager.getInstance().isLogin()) {
                        activityRef.get().GOTO(LoginActivity.class);
                        return;
                    }
                    Bundle data = new Bundle();
                    data.putInt("obj_type", bean.getObj_type());
                    DynamicUserInfo info = bean.getBase_info();
                    if (info != null) {
                        // The quoted text chains the author's name before their content; some
                        // branches below reset it to empty.
                        data.putString("forward_content", "//@" + info.getName() + ":" + bean.getContent());
                    }
                    int xx=bean.getObj_type();

                    // Forwards of forwards point at the embedded content: obj_type 9 uses its id,
                    // 10 and 11 use origin_id, and anything else drops to origin_info.
                    if (bean.getParent_id()>0) {
                        //有转发内容
                        DynamicNewsInfo newsInfo = bean.getComment_info();
                        if (newsInfo != null) {
                            if (newsInfo.getBase_info() != null) {
                                data.putString("forward_username", newsInfo.getBase_info().getName());
                            }
                            int kind =newsInfo.getObj_type();
                            if(kind==9){
                                data.putInt("obj_type",9);
                                data.putInt("obj_id",newsInfo.getId());
                                data.putString("forward_title",newsInfo.getContent());
                                if (!ListUtil.isEmpty(newsInfo.getThumbnail())) {
                                    data.putString("forward_image", newsInfo.getThumbnail().get(0));
                                }
                            }else if(kind==10){
                                data.putInt("obj_type",10);
                                data.putInt("obj_id",newsInfo.getOrigin_id());
                                data.putString("forward_title",newsInfo.getTitle());
                                if (!ListUtil.isEmpty(newsInfo.getThumbnail())&&newsInfo.getImg_flag()==1) {
                                    data.putString("forward_image", newsInfo.getThumbnail().get(0));
                                }
                            }else if(kind==11){
                                data.putInt("obj_type",11);
                                data.putInt("obj_id",newsInfo.getOrigin_id());
                                data.putString("forward_title",newsInfo.getTitle());
                                if (!ListUtil.isEmpty(newsInfo.getThumbnail())) {
                                    data.putString("forward_image", newsInfo.getThumbnail().get(0));
                                }
                            } else {
                                //二级转发
                                OriginInfo subNewsInfo = newsInfo.getOrigin_info();
                                if (subNewsInfo != null) {
                                    String originType = subNewsInfo.getOrigin_type();
                                    if (!TextUtils.isEmpty(originType)) {
                                        switch (originType) {
                                            case "flash_news":
                                                data.putInt("obj_type", 1);
                                                break;
                                            case "news":
                                                data.putInt("obj_type", 10);
                                                break;
                                            case "video":
                                                data.putInt("obj_type", 11);
                                                break;
                                            case "discuss":
                                                data.putInt("obj_type", 9);
                                                break;
                                        }
                                    }
                                    data.putInt("obj_id", subNewsInfo.getOrigin_id());
                                    data.putString("forward_title", subNewsInfo.getTitle());
                                    if(subNewsInfo.getBase_info()!=null){
                                        data.putString("forward_username", subNewsInfo.getBase_info().getName());
                                    }else {
                                        data.putString("forward_username", "");
                                    }
                                    if (!ListUtil.isEmpty(subNewsInfo.getThumbnail())&&(subNewsInfo.getImg_flag()==1)) {
                                        data.putString("forward_image", subNewsInfo.getThumbnail().get(0));
                                    }
                                }
                            }
                        }
                    } else {
                        //无转发内容
                        if(xx==0||xx==9){
                            data.putInt("obj_id", bean.getId());
                            data.putString("forward_title", bean.getContent());
                            data.putString("forward_content", "");
                            if (!ListUtil.isEmpty(bean.getThumbnail())) {
                                data.putString("forward_image", bean.getThumbnail().get(0));
                            }
                            DynamicUserInfo infos = bean.getBase_info();
                            if (infos != null) {
                                data.putString("forward_username", infos.getName());
                            }
                        }else if(xx==10||xx==11){
                            data.putInt("obj_id", bean.getContent_id());
                            data.putString("forward_title", bean.getTitle());
                            data.putString("forward_content", "");
                            // Videos always send their first image; news sends it only when
                            // img_flag is 1.
                            if (!ListUtil.isEmpty(bean.getThumbnail())&&(xx==11||(xx==10&&bean.getImg_flag()==1))) {
                                data.putString("forward_image", bean.getThumbnail().get(0));
                            }
                            DynamicUserInfo infos = bean.getBase_info();
                            if (infos != null) {
                                data.putString("forward_username", infos.getName());
                            }
                        }else if(xx==1||xx==2||xx==14||xx==15){
                            // Flash types (1, 14) read flash_info and news types (2, 15) read
                            // newsinfo; news images need img_flag 1, flash images do not, and only
                            // news sets a forward username.
                            DynamicNewsInfo infos= (xx==1||xx==14) ? bean.getFlash_info() : bean.getNewsinfo();
                            if (infos != null) {
                                data.putInt("obj_id", infos.getId());
                                data.putString("forward_title", infos.getTitle());
                                if (!ListUtil.isEmpty(infos.getThumbnail())&&(((xx==2||xx==15)&&infos.getImg_flag()==1)||xx==1||xx==14)) {
                                    data.putString("forward_image", infos.getThumbnail().get(0));
                                }
                                if (xx==2||xx==15) {
                                    DynamicUserInfo info1= infos.getBase_info();
                                    if (info1 != null) {
                                        data.putString("forward_username", info1.getName());
                                    }
                                }
                            }
                        }else if(xx==3||xx==16){
                            DynamicNewsInfo infos= bean.getVideo_info();
                            if (infos != null) {
                                data.putInt("obj_id", infos.getId());
                                data.putString("forward_title", infos.getTitle());
                                if (!ListUtil.isEmpty(infos.getThumbnail())) {
                                    data.putString("forward_image", infos.getThumbnail().get(0));
                                }
                                DynamicUserInfo info1= infos.getBase_info();
                                if (info1 != null) {
                                    data.putString("forward_username", info1.getName());
                                }
                            }
                        }else if(xx==12){
                            DynamicNewsInfo infos= bean.getComment_info();
                            if (infos != null) {
                                data.putInt("obj_id", infos.getId());
                                data.putString("forward_title", infos.getContent());
                                if (!ListUtil.isEmpty(infos.getThumbnail())) {
                                    data.putString("forward_image", infos.getThumbnail().get(0));
                                }
                                DynamicUserInfo info1= infos.getBase_info();
                                if (info1 != null) {
                                    data.putString("forward_username", info1.getName());
                                }
                            }
                        }else if(xx==13){
                            DynamicNewsInfo infos= bean.getNewsinfo();
                            if (infos != null) {
                                data.putInt("obj_id", infos.getId());
                                data.putString("forward_title", infos.getTitle());
                                if (!ListUtil.isEmpty(infos.getThumbnail())&&infos.getImg_flag()==1) {
                                    data.putString("forward_image", infos.getThumbnail().get(0));
                                }
                                DynamicUserInfo info1= infos.getBase_info();
                                if (info1 != null) {
                                    data.putString("forward_username", info1.getName());
                                }
                            }
                        }
                    }
                    activityRef.get().GOTO(ForwardCaiYouActivity.class, data);
                }
            });
        }

    }
    /**
     * The position and anchor arguments are not used; the popup is always shown over the fragment
     * root with the given hint.
     */
    public void showReplyPopup(int position, View anchor, String place) {
        View contentView = rootView2;
        showCommentPopup(contentView, place);
    }

    /**
     * The popup and its input are built on the first call and reused after that, with only the
     * hint changing; the popup is focusable so that the EditText gets keyboard input.
     */
    private void showCommentPopup(View anchorView, String place) {
        if (commentPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.reply_popup_layout, null);

            commentInput = (view.findViewById(R.id.edt_comment));
            sendButton = (view.findViewById(R.id.tv_send));

            setupCommentInput();

            commentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // While keepInputOpen is false, dismissing the popup toggles the soft keyboard, which
            // closes it if it is still showing.
            commentPopup.setOnDismissListener(() -> {

                if (!keepInputOpen) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                }

            });
        }
        commentInput.requestFocus();
        commentInput.setHint(place);
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(false);
        // The popup is given a background drawable before each show.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Although called before showAtLocation, the toggle runs 100 ms later, after the popup and
        // its focused input are on screen.
        showKeyboardDelayed(); // 延迟显示软键盘
        commentPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the title, link, text and image for sharing in three cases: forwards link to the
     * embedded content, news (obj_type 10) links to the article, and everything else links to the
     * item's comment page; every link ends with the current user's id.
     */
    private Platform.ShareParams buildShareParams(DynamicBean bean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        int objType=bean.getObj_type();
        int parentId=bean.getParent_id();
        // The image starts as a default share image, and the link stays null unless a branch sets
        // it.
        String title, thumb = "https://cover.example/ueup/Icon/share.jpg", content, url = null;
        if(parentId>0){
            try {
                title = "【" + bean.getBase_info().getName() + "】发布了最新的商业情报，请速来围观哦";
                content=bean.getContent();
                DynamicNewsInfo infoBean = bean.getComment_info();
                if (infoBean != null) {
                    if (!ListUtil.isEmpty(infoBean.getThumbnail())&&!TextUtils.isEmpty(infoBean.getThumbnail().get(0))) {
                        thumb = infoBean.getThumbnail().get(0);
                    }
                    int kind=infoBean.getObj_type();
                    // Embedded obj_type 9 links to the comment page, 10 to the news page with its
                    // ukey, and 11 to the video page.
                    if (kind == 9) {
                        url = "http://webapp.example/comment/" + infoBean.getId() + "/" + UserManager.getInstance().getUser().getUser_id();
                    } else if (kind == 10) {
                        // News without displayed images (img_flag 0) falls back to the default
                        // image.
                        if(infoBean.getImg_flag()==0){
                            thumb = "https://cover.example/ueup/Icon/share.jpg";
                        }
                        try {
                            url = "http://webapp.example/news/" + infoBean.getOrigin_id()+ "/" + UserManager.getInstance().getUser().getUser_id()+  "?path=" + URLEncoder.encode(
                                    "['", "UTF-8") + "/scene/news" + URLEncoder.encode(
                                    "']", "UTF-8") + "&ukey=" + infoBean.getUkey();
                        } catch (UnsupportedEncodingException encodingException) {
                            encodingException.printStackTrace();
                        }
                    } else if (kind == 11) {
                        // A video share appends a fixed suffix to the image address.
                        thumb = thumb+ "-waterPrintVideo";
                        try {
                            url = "http://webapp.example/video/" + infoBean.getOrigin_id()+ "/" + UserManager.getInstance().getUser().getUser_id()+  "?path=" +URLEncoder.encode("['", "UTF-8")+ "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8");
                        } catch (UnsupportedEncodingException encodingException) {
                            encodingException.printStackTrace();
                        }
                    } else {
                        OriginInfo infoItem = infoBean.getOrigin_info();
                        if (infoItem != null && !TextUtils.isEmpty(infoItem.getOrigin_type())) {
                            String reType = infoItem.getOrigin_type();
                            if (!ListUtil.isEmpty(infoItem.getThumbnail())&&!TextUtils.isEmpty(infoItem.getThumbnail().get(0))) {
                                thumb = infoItem.getThumbnail().get(0);
                            } else {
                                thumb = "https://cover.example/ueup/Icon/share.jpg";
                            }
                            // Note the numbering here: news 0, flash_news 1, video 2, discuss 3,
                            // which differs from the row-click switch in convertItem.
                            int num = -1;
                            switch (reType) {
                                case "discuss":
                                    num = 3;
                                    break;
                                case "flash_news":
                                    num = 1;
                                    break;
                                case "news":
                                    num = 0;
                                    break;
                                case "video":
                                    num = 2;
                                    break;
                            }
                            switch (num) {
                                case 0:
                                    if(infoBean.getImg_flag()==0){
                                        thumb = "https://cover.example/ueup/Icon/share.jpg";
                                    }
                                    try {
                                        url = "http://webapp.example/news/" + infoItem.getOrigin_id()+ "/" + UserManager.getInstance().getUser().getUser_id()+
                                                "?path=" + URLEncoder.encode(
                                                "['", "UTF-8") + "/scene/news" + URLEncoder.encode(
                                                "']", "UTF-8") + "&ukey=" +infoItem.getUkey();
                                    } catch (UnsupportedEncodingException encodingException) {
                                        encodingException.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    try {
                                        // This branch reads the user id from getUserInfo, while
                                        // the other branches use getUser.
                                        url = "http://webapp.example/event/" + infoItem.getOrigin_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id()+
                                                "?path=" + URLEncoder.encode("['", "UTF-8")+ "/scene/flashNewsDetail" + URLEncoder.encode("']", "UTF-8")+  "&ukey=" + infoItem.getUkey();
                                    } catch (UnsupportedEncodingException encodingException) {
                                        encodingException.printStackTrace();
                                    }
                                    break;
                                case 2:
                                    thumb = thumb + "-waterPrintVideo";
                                    try {
                                        url = "http://webapp.example/video/" + infoItem.getOrigin_id()+ "/" + UserManager.getInstance().getUser().getUser_id()+
                                                "?path=" + URLEncoder.encode("['","UTF-8")+ "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8");
                                    } catch (UnsupportedEncodingException encodingException) {
                                        encodingException.printStackTrace();
                                    }
                                    break;
                                case 3:
                                    url = "http://webapp.example/comment/" + infoItem.getOrigin_id()+ "/" + UserManager.getInstance().getUser().getUser_id();

                                    break;
                            }
                        }
                    }
                } else {
                    // A forward without comment_info is shared with no image.
                    thumb = null;
                }
            } catch (Exception ignored) {
                // Any exception in the forward case returns params that hold only the share type,
                // with no title or link.
                return sp;
            }
        }else if(objType == 10){
            title = bean.getTitle();
            content=bean.getContent();
            if (!ListUtil.isEmpty(bean.getThumbnail()) ) {
                thumb = bean.getThumbnail().get(0);
            }
            try {
                url = "http://webapp.example/news/" + bean.getContent_id()+ "/" + UserManager.getInstance().getUser().getUser_id()+
                        "?path=" + URLEncoder.encode("['", "UTF-8")+ "/scene/news" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + bean.getUkey();
            }  catch (UnsupportedEncodingException encodingException) {
                encodingException.printStackTrace();
            }
        }else {
            // Non-forward, non-news items share this item's comment page; videos (11) use their
            // title, and other types put a fixed phrase with the author name in the title or the
            // text.
            url = "http://webapp.example/comment/" + bean.getId() + "/" + UserManager.getInstance().getUser().getUser_id();
            int kind=objType;
            DynamicUserInfo  dynamicUserInfo= bean.getBase_info();
           if(kind==11){
                title = bean.getTitle();
                content = "【" + dynamicUserInfo.getName() + "】发布了最新的商业情报，请速来围观哦";
                if (!ListUtil.isEmpty(bean.getThumbnail())) {
                    thumb = bean.getThumbnail().get(0);
                }
            }else if (kind == 0 || kind == 9) {
                title = "【" + dynamicUserInfo.getName() + "】发布了最新的商业情报，请速来围观哦";
                // Only obj_type 0 content is URL-decoded, and only '%' is cleaned up first, so a
                // '+' in it is decoded as a space.
                content=kind == 0 ? URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")): bean.getContent();
                if (!ListUtil.isEmpty(bean.getThumbnail())) {
                    thumb = bean.getThumbnail().get(0);
                }
            } else {
                title = bean.getContent();
                content = "【" + dynamicUserInfo.getName() + "】发布了最新的商业情报，请速来围观哦";
            }
        }

        // Empty text falls back to a fixed phrase, so the share text is never empty.
        if (TextUtils.isEmpty(content)) {
            content = "财经只做头条";
        }

        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setUrl(url);
        sp.setImageUrl(thumb);
        return sp;
    }
    /**
     * After 100 ms, toggles the soft keyboard open for the popup's input, by then focused, using
     * that input's context.
     */
    private void showKeyboardDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager = (InputMethodManager) commentInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 100); // 延迟100毫秒
    }
    /**
     * Hides the keyboard using the window token of the host activity's decor view.
     */
    private void hideKeyboard() {
        inputMethodManager = (InputMethodManager) activityRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activityRef.get().getWindow().getDecorView()
                    .getWindowToken(), 0);
        }

    }private void setupCommentInput(){
        // The send button's look follows the input: the muted style while it is empty, the active
        // style once it has any character.
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.comment_button_write));
                    sendButton.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.comment_button_board));
                    sendButton.setTextColor(getResources().getColor(R.color.color_007AFF));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton.setOnClickListener(v -> {
            // The text is trimmed, UTF-8 URL-encoded, and '+' is turned into %20, so "hi there" is
            // sent as "hi%20there".
            String temp = commentInput.getText().toString().trim();
            try {
                temp = URLEncoder.encode(temp, "utf-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // An empty string encodes to an empty string, so this still catches blank input after
            // encoding.
            if (TextUtils.isEmpty(temp)) {
                ToastUtil.show("评论内容不能为空...");
                return;
            }

            // News targets (obj_type 10) are sent as a comment on the article's content_id; others
            // as a reply to the feed item's id.
            if (replyTarget != null) {
                if (replyTarget.getObj_type() == 10) {
                    //事件统计
                    MobclickAgent.onEvent(getActivity(), "user_pub_comment");
                    presenter11.sendObjectComment(replyTarget.getContent_id(), temp);
                } else {
                    presenter11.replyComment(replyTarget.getId(), temp, 0);
                }
            }
            // The input is cleared and the popup closed even when there was no target to send to.
            commentInput.setText("");
            hideKeyboard();
            commentPopup.dismiss();
            keepInputOpen = false;
        });
    }
    @Override
    public void onCommentSubmitted(boolean result, SubmitComment submitComment, String errMsg) {
        if (result) {
            if (submitComment != null && !TextUtils.isEmpty(submitComment.getPer_integration())) {
                String content = submitComment.getTask_title() + " " + submitComment.getPer_integration() + "财币";
                ScoreToast.show(content);
            }
            replyTarget = null;

        } else {
            ToastUtil.show(errMsg);
        }
    }
    /**
     * init video view
     */
    protected void initVideoView() {
        videoView = new RoundedVideoView(getActivity());
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);
        videoView.setMute(true);     //静音
        videoView.setLooping(true);     //循环
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When the player goes idle it leaves its row's frame, and the position is reset,
                // so the next playItemAt call for that row is not skipped.
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                    previousPlayingPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        //创建控制器
        videoController = new StandardVideoController(getActivity());
        CompleteView completeView = new CompleteView(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        videoController.addControlComponent(completeView);
        MuteView muteView = new MuteView(getActivity());
        videoController.addControlComponent(muteView);
        videoView.setVideoController(videoController);


    }

    /**
     * 开启播放器
     */
    private void openVideoPlayer(int id, String videoUrl, int videoWidth, int videoHeight, String title,List<String> thumbnail) {
        Video video = new Video();
        video.setId(id);
        video.setUrl(videoUrl);
        video.setWidth(videoWidth);
        video.setHeight(videoHeight);
        video.setTitle(title);
        if(!ListUtil.isEmpty(thumbnail)){
            video.setImg_thum_url(thumbnail.get(0));
        }
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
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
     * Play video for given position.
     * @param position
     */
    protected void playItemAt(int position) {
        if (playingPosition == position) {
            return;
        }
        if (playingPosition != -1) {
            releaseVideo();
        }
        if (position > adapter.getItemCount() - 1) {
            return;
        }
        try {
            DynamicBean dynamicBean = (DynamicBean) adapter.getItem(position);
            String url = "";
            int obj_type = dynamicBean.getObj_type();
            // Only forwarded videos (obj_type 3 or 16, read from video_info) and own videos (11)
            // get a URL; other rows get an empty one.
            if ((obj_type == 3 || obj_type == 16) && dynamicBean.getVideo_info() != null) {
                url = dynamicBean.getVideo_info().getVideo_url();
            } else if (obj_type == 11) {
                url = dynamicBean.getVideo_url();
            }

            videoView.setUrl(url);
            View itemView = layoutManager.findViewByPosition(position);
            // The row must be attached, because the player is inserted into its view.
            if (itemView == null) {
                return;
            }
            QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.id.item_tag_holder);
            FrameLayout mContainerView = holder.getView(R.id.iv_poster);
            ListPrepareView prepareView = holder.getView(R.id.prepare_view);
            if (prepareView != null) {
                // The row's prepare view is added to the controller so that it reacts to this
                // row's playback.
                videoController.addControlComponent(prepareView, true);
            }
            // The player is removed from any previous parent first, because a View can have only
            // one parent.
            VideoViewUtil.removeFromParent(videoView);
            if (mContainerView != null) {
                // Index 0 puts the player beneath the frame's other children.
                mContainerView.addView(videoView, 0);
            }
            videoView.start();
            // The position is recorded only after start, so a failed attach leaves it unchanged.
            playingPosition = position;
        } catch (Exception e) {

        }
    }

    /**
     * 播放位于可见位置的视频
     */
    private void playVisibleVideo() {
        autoPlayVisibleVideo(recyclerView);
    }
    /**
     * Reports a view for a positive id the first time it is seen, then opens the image previewer
     * at the tapped index.
     */
    public void previewImages(int which,List<String> thumbnails,int id){
        if(!exposedIds.contains(id)&&id>0){
            new PresenterBase(getContext(), "pg_friend").recordEvent("view", "comment", id + "");
            exposedIds.add(id);
        }
        ImagePreview.getInstance().setContext(activityRef.get()).setIndex(which).setImageList(thumbnails).setDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public boolean isInterceptDownload() {
                // Returning true routes the download button to onClick below, which asks for
                // storage permission and downloads the image at that position only when permission
                // is granted.
                return true;
            }
            @Override
            public void onClick(Activity activity, View view, int position) {
                ExplainPermissionActivity.Companion.start((FragmentActivity) activity,
                        ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (result) {
                                    DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, thumbnails.get(position));
                                }
                            }
                        }, new ExplainBean("存储权限",
                                "“示例资讯”需要访问您的照片、媒体内容和文件的权限," +
                                        "用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));

            }
        }).start();

    }

    /**
     * Opens the article; the id is passed as a long.
     */
    public void openNewsDetail(int newsId) {
        Bundle data = new Bundle();
        data.putLong("newsId", newsId);
        activityRef.get().GOTO(NewsDetailActivity.class, data);
    }
    public void openDeleteContent(){
        activityRef.get().GOTO(DeleteContentActivity.class);
    }

    /**
     * Type 1 opens flash detail with a String id; type 2 picks the morning-edition page when the
     * title contains one bracketed marker but not the other, and the news page otherwise; any
     * other type only logs the analytics event.
     */
    public void openDetailByType(int type, int newsId, String title) {
        MobclickAgent.onEvent(getContext(), "trends_detail");
        if (type == 1) {
            Intent intentFlash = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
            intentFlash.putExtra("newsId", "" + newsId);
            startActivity(intentFlash);
        } else if (type == 2) {
            Bundle bundle = new Bundle();
            // Type 2 calls need a non-null title, while type 1 callers pass null.
            if (title.contains("【财经早餐】") && !title.contains("粤语版")) {
                bundle.putLong("newsId", newsId);
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
            } else {
                bundle.putLong("newsId", newsId);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
            }


        }


    }
    /**
     * Opens an own video in the full-screen player by content_id, with a "from" label for this
     * circle page.
     */
    public void playVideo(DynamicBean dynamicBean) {
        Video video = new Video();
        video.setId(dynamicBean.getContent_id());
        video.setUrl(dynamicBean.getVideo_url());
        video.setWidth(dynamicBean.getMedia_width());
        video.setHeight(dynamicBean.getMedia_height());
        video.setTitle(dynamicBean.getTitle());
        if(!ListUtil.isEmpty(dynamicBean.getThumbnail())){
            video.setImg_thum_url(dynamicBean.getThumbnail().get(0));
        }
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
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
     * Same as playVideo, but built from an origin_info and labelled as coming from the personal
     * center.
     */
    public void playOriginVideo(OriginInfo bean) {
        Video video = new Video();
        video.setId(bean.getOrigin_id());
        video.setUrl(bean.getVideo_url());
        video.setWidth(bean.getMedia_width());
        video.setHeight(bean.getMedia_height());
        video.setTitle(bean.getTitle());
        if(!ListUtil.isEmpty(bean.getThumbnail())){
            video.setImg_thum_url(bean.getThumbnail().get(0));
        }
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "个人中心");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }

    }
    /**
     * Returns early when the target is the profile already shown, so this page does not open
     * itself again.
     */
    public void openPersonalHome(int sourceId, int sourceType) {
        if (sourceId == this.sourceId&&sourceType==this.sourceType) {
            return;
        }
        Intent intent1 = new Intent(getActivity(), PersonalHomePageActivity.class);
        intent1.putExtra("source_id", sourceId);
        intent1.putExtra("source_type", sourceType);
        startActivity(intent1);

    }
    /**
     * Opens the comment detail page for a feed item id.
     */
    public void openCommentDetail(int id) {
        Bundle bunder = new Bundle();
        bunder.putInt("dynamic_id", id);
        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bunder);
    }
    /**
     * Pause hook that subclasses can override; here it releases the inline player.
     */
    protected void pausePlayback() {
        releaseVideo();
    }
    /**
     * Releases the player, leaves full screen, forces portrait back and clears playingPosition; it
     * does nothing before initVideoView.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            Activity activity = getActivity();
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            playingPosition = -1;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PersonalHomePageActivity) getActivity()).removePageSelectListener(this);
        RxBus.getInstance().unregister("video_subscribe", videoSubscription);
        RxBus.getInstance().unregister("personal_inner_modify", personalSubscription);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心列表");
        pausePlayback();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人中心列表");
    }
    @Override
    public void onTypeSelected(String type) {
        pendingType=type;
        if(!pendingType.equals(this.type)){
            pausePlayback();
        }

    }
    /**
     * Tells the other tabs to reload an item. In the "all" tab, praising a video (obj_type 11)
     * posts "video" and then "all"; the video tab reloads its copy, and this tab drops the "all"
     * echo through skipNextRefresh.
     */
    private void postCommentChange( int parentId,int objType, int dynamicId) {
        if(parentId<=0){
            // Items that are not forwards also notify the main feed index by id.
            RxBus.getInstance().post("caiyou_modify_index", dynamicId);
        }
        if (type.equals("all")) {
            skipNextRefresh=true;
            if (parentId>0) {
                RxBus.getInstance().post("personal_inner_modify",new RxPersonal("comment",dynamicId));
            } else if (objType == 10) {
                RxBus.getInstance().post("personal_inner_modify",new RxPersonal("news",dynamicId));
            } else if (objType == 11) {
                RxBus.getInstance().post("personal_inner_modify",new RxPersonal("video",dynamicId));
            } else if (discussTypes.contains(objType)) {
                RxBus.getInstance().post("personal_inner_modify",new RxPersonal("discuss",dynamicId));
            } else {
                RxBus.getInstance().post("personal_inner_modify",new RxPersonal("comment",dynamicId));
            }
            RxBus.getInstance().post("personal_inner_modify",new RxPersonal("all",dynamicId));
        }else {
            skipNextRefresh=true;
            RxBus.getInstance().post("personal_inner_modify",new RxPersonal("all",dynamicId));
            RxBus.getInstance().post("personal_inner_modify",new RxPersonal(type,dynamicId));
        }

    }
    @Override
    protected void onViewsReady() {
        rootView2 = findViewById2(R.id.root);
        discussTypes = new ArrayList<>();
        discussTypes.add(0);
        discussTypes.add(9);
        discussTypes.add(12);
        discussTypes.add(13);
        discussTypes.add(14);
        discussTypes.add(15);
        discussTypes.add(16);
        super.onViewsReady();
    }
    @Override
    protected void initPresenter() {
        ((PersonalHomePageActivity) getActivity()).addPageSelectListener(this);
        exposedIds=new ArrayList<>();
        keyword = "pg_yinli_flash";
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceId = bundle.getInt("source_id", 0);
            sourceType = bundle.getInt("source_type", 0);
            type = bundle.getString("type");
        }
        presenter11=new CommentActionPresenter(this,"personal_list");
        initVideoView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is checked only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo(recyclerView);
                }
            }
        });
         personalSubscription = RxBus.getInstance().register("personal_inner_modify", RxPersonal.class);
        personalSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxPersonal>() {
            @Override
            public void call(RxPersonal subscribeContentBean) {
                // Only events for this tab's type are handled, and the first one after this
                // fragment's own post is dropped.
                if (subscribeContentBean != null&&subscribeContentBean.getType().equals(type)) {
                    if(skipNextRefresh){
                        skipNextRefresh=false;
                        return;
                    }
                    List<DynamicBean> arryList=adapter.getData();
                    int commentId =subscribeContentBean.getComment_id();

                    // Finds the first row with the event's id and asks for its fresh detail; the
                    // reply reaches onDynamicUpdated with that position, and no match means
                    // nothing happens.
                    for (int i = 0,sizes=arryList.size(); i < sizes; i++) {
                        Object object = arryList.get(i);
                        if(object instanceof  DynamicBean){
                            DynamicBean model=(DynamicBean)object;
                            if (model.getId() == commentId) {
                                final  int data_position=i;
                                presenter11.loadCommentDetail(model.getId(),data_position);
                                return;
                            }
                        }

                    }
                }
            }
        });

        videoSubscription = RxBus.getInstance().register("video_subscribe",VideoCommentPraise.class);
        videoSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VideoCommentPraise>() {
            @Override
            public void call(VideoCommentPraise videoPraise) {
                // Only the video tab reacts, and only to events from the "引力号" source. The
                // position comes from the event; the rows are DynamicBean.
                if(type.equals("video") && videoPraise!=null){
                    if (videoPraise.getFrom().equals("引力号")) {
                        // The event's position is checked for a DynamicBean before use, and the
                        // model is updated even when the row is off screen.
                        int position = videoPraise.getAdapter_position();
                        Object item = adapter.getItem(position);
                        if (!(item instanceof DynamicBean)) {
                            return;
                        }
                        DynamicBean data = (DynamicBean) item;
                        data.setIs_praise(videoPraise.getIs_praise() == 1);
                        data.setPraise_count(videoPraise.getPraise_count());
                        data.setComment_count(videoPraise.getComment_count());
                        View itemView = layoutManager.findViewByPosition(position);
                        if (itemView == null) {
                            return;
                        }
                        QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.id.item_tag_holder);
                        TextView tv_zan = holder.getTextView(R.id.tv_zan);
                        tv_zan.setText(data.getPraise_count() == 0 ? "" : data.getPraise_count() + "");
                        DYLikeView likeView = holder.getView(R.id.dyLikeView);
                        TextView tv_comment = holder.getTextView(R.id.tv_comment);
                        tv_comment.setText(videoPraise.getComment_count() != 0 ? videoPraise.getComment_count() + "" : "");
                        // The like state is set without playing the animation, unlike a local
                        // praise.
                        likeView.setLiked(videoPraise.getIs_praise()==1);
                    }
                }
            }
        });

    }


}
