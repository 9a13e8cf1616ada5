/*
 * Shows one tab of a profile's feed on the personal home page and handles the reader's actions on
 * its items. Pages load through CommentActionPresenter using a sort_id cursor, and the results
 * come back through the CommentActionView callbacks. Each DynamicBean is mapped to one of eight
 * view types, and each type binds its own layout. Likes, comments, shares, forwards and deletes go
 * through the presenter, which reports back into the same callbacks; clickedPosition and
 * replyTarget carry the acted-on item from the click to the callback. One muted inline player
 * moves to whichever row has a fully visible video area. Sibling tabs stay in sync through bus
 * events posted after a like.
 */
package com.dalterex.news.ui.fragment;

import views.CommentActionView;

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
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.Nullable;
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
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.PlayerRenderFactories;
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

import util.ListUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cc.shinichi.library.view.listener.OnDownloadClickListener;

import app.upload.UserManager;
import app.upload.PlayerManager;

import cc.shinichi.library.tool.image.DownloadPictureUtil;
import bus.RxBus;
import toast.ToastUtil;
import app.explain.PermissionCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import app.presenter.CommentActionPresenter;
import app.presenter.PresenterBase;

/**
 * The host activity must be PersonalHomePageActivity, because initPresenter and onDestroy cast
 * getActivity() to it to register and remove this page-select listener. The presenter's results
 * arrive through the CommentActionView methods below, and onTypeSelected reports which tab the
 * host has selected.
 */
public class PersonalFragment extends CommonMoreFragment implements CommentActionView, PersonalHomePageActivity.PageSelectListener {

    /**
     * Fallback share-card image. buildShareParams starts with it and falls back to it when an item
     * has no usable first thumbnail or its image flag is 0.
     */
    private static final String DEFAULT_SHARE_IMAGE = "https://cover.newsapp.example/ueup/Icon/share.jpg";

    /**
     * Identifies the profile whose feed this fragment lists. It is read from the arguments (0 when
     * absent), sent with every loadHomeNews call and compared in openPersonalHomePage.
     */
    private int sourceId;
    private int sourceType;
    /**
     * Paging cursor. A value of 0 asks for the first page. After each non-empty page it holds the
     * sort_id of the page's last bean, so the next loadData continues after it.
     */
    private long sortId;
    /**
     * Created on the first delete request and then reused. Each later call only retargets it to a
     * new comment id and position.
     */
    private SureDeleteDialog deleteDialog;
    private CommentActionPresenter commentPresenter;
    /**
     * Adapter position of the item last passed to handleItemAction. onCommentResult reads it to
     * find the row that receives the new comment, so it must be set before the presenter replies.
     */
    private int clickedPosition;
    /**
     * Title bar view. The comment popup is shown at the bottom of this view's window.
     */
    private View anchorView;
    /**
     * Object types that postPersonalModifyEvent reports under the "discuss" tab. The list is
     * filled in onViewsReady.
     */
    private ArrayList<Integer> discussTypes;
    /**
     * Built lazily by showCommentPopup together with commentEditText and sendButton, then reused
     * for every reply.
     */
    private PopupWindow commentPopup;
    private EditText commentEditText;
    private TextView sendButton;
    private InputMethodManager inputMethodManager;
    // ids of items whose image views were already reported
    private ArrayList<Integer> loggedImageIds;
    /**
     * Set just before this fragment posts its own modify events. The one event that matches this
     * fragment's own listType is then swallowed instead of reloading an item that was already
     * updated locally.
     */
    private boolean ignoreNextModify;
    /**
     * Bus subscriptions kept as fields so that onDestroy can unregister them under the same keys
     * used to register them.
     */
    private Observable<RxPersonal> personalSubscription;
    private Observable<VideoCommentPraise> videoPraiseSubscription;
    /**
     * The tab this fragment lists; it is compared with RxPersonal types and with onTypeSelected
     * values.
     */
    private String listType;
    /**
     * A single player instance shared by all rows. playVideoAt moves it into the videoLayout
     * container of the row being played.
     */
    protected RoundedVideoView videoView;
    protected StandardVideoController videoController;
    /**
     * Adapter position whose row currently hosts the player, or -1 when nothing is playing.
     * playVideoAt, releaseVideo and the idle-state listener keep it current.
     */
    protected int playingPosition = -1;
    /**
     * Receives the old playingPosition when the player goes idle and is detached.
     */
    protected int previousPosition = -1;
    /**
     * Type of the tab last reported by onTypeSelected.
     */
    private String pendingType;
    /**
     * The bean being commented on. handleItemAction action 1 sets it, the send button reads it,
     * and the comment result callbacks clear it.
     */
    private DynamicBean replyTarget = null;
    /**
     * When true, dismissing the popup skips toggling the soft keyboard. The send button resets it
     * to false.
     */
    private boolean keepInputOpen = false;
    /**
     * Created on the fragment's thread. Used only to delay showing the keyboard after the popup
     * opens.
     */
    private Handler handler = new Handler();

    /**
     * Setup order matters here. The arguments must be read before the presenter and the bus
     * callbacks, because both use listType, sourceId and sourceType. The player must exist before
     * the scroll listener can ask it to play.
     */
    @Override
    protected void initPresenter() {
        ((PersonalHomePageActivity) getActivity()).addPageSelectListener(this);
        loggedImageIds = new ArrayList<>();

        channelId = "pg_yinli_flash";
        final Bundle args = getArguments();
        // Without arguments, sourceId and sourceType stay 0 and listType keeps its field default.
        if (args != null) {
            sourceId = args.getInt("source_id", 0);
            sourceType = args.getInt("source_type", 0);
            listType = args.getString("type");
        }

        commentPresenter = new CommentActionPresenter(this, "personal_list");
        initVideoPlayer();
        // Autoplay is checked only when scrolling comes to rest, not on every scroll frame. This
        // keeps the player from being rebuilt while rows slide past.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAndPlayVisibleVideo(recyclerView);
                }
            }
        });
        // Receives modify events posted by this tab and its sibling tabs. Events for other tab
        // types return at once. A matching event reloads only the affected item's detail, and the
        // reloaded item arrives in onDynamicUpdated.
        personalSubscription = RxBus.getDefault().register("personal_inner_modify", RxPersonal.class);
        personalSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxPersonal>() {
            @Override
            public void call(RxPersonal personal) {
                if (personal == null || !personal.getType().equals(listType)) {
                    return;
                }
                // Consumes the single event this fragment posted for itself in
                // postPersonalModifyEvent. Without this, the item would reload from the server
                // right after its own local update.
                if (ignoreNextModify) {
                    ignoreNextModify = false;
                    return;
                }
                List data = adapter.getData();
                int targetId = personal.getComment_id();
                // Linear search by item id; only the first match is reloaded. Its index i travels
                // with the request, so onDynamicUpdated can replace or remove that exact row.
                for (int i = 0, size = data.size(); i < size; i++) {
                    Object b = data.get(i);
                    if (b instanceof DynamicBean && ((DynamicBean) b).getId() == targetId) {
                        commentPresenter.loadCommentDetail(((DynamicBean) b).getId(), i);
                        return;
                    }
                }
            }
        });

        // Applies like and comment counts changed on another screen. Only the "video" tab reacts,
        // and only to events whose from label is the fixed one tested below.
        videoPraiseSubscription = RxBus.getDefault().register("video_subscribe", VideoCommentPraise.class);
        videoPraiseSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VideoCommentPraise>() {
            @Override
            public void call(VideoCommentPraise praiseInfo) {
                if (!(listType.equals("video") && praiseInfo != null && praiseInfo.getFrom().equals("引力号"))) {
                    return;
                }
                // The event's adapter position is used directly as an index into this adapter, so
                // it only matches while the list is in the same order it had when the event's
                // source captured it.
                Object praiseItem = adapter.getItem(praiseInfo.getAdapter_position());
                if (!(praiseItem instanceof DynamicBean)) {
                    return;
                }
                // The bean is updated before the view. A row that is off screen now will show the
                // new counts when it is next bound.
                DynamicBean data = (DynamicBean) praiseItem;
                data.setIs_praise(praiseInfo.getIs_praise() == 1);
                data.setPraise_count(praiseInfo.getPraise_count());
                data.setComment_count(praiseInfo.getComment_count());

                // findViewByPosition returns null for rows that are not laid out. Those rows rely
                // only on the bean update above.
                View view = layoutManager.findViewByPosition(praiseInfo.getAdapter_position());
                if (view == null) {
                    return;
                }
                // Each row's view carries its QuickViewHolder as a tag under R.id.ErrInfo. This is
                // how the fragment reaches a row's child views outside convertItem.
                QuickViewHolder helper = (QuickViewHolder) view.getTag(R.id.ErrInfo);
                TextView tv_like_count = helper.getTextView(R.id.tv_like_count);
                // A count of zero is shown as empty text rather than "0".
                tv_like_count.setText(data.getPraise_count() == 0 ? "" : data.getPraise_count() + "");
                DYLikeView dylikeView = (DYLikeView) helper.getView(R.id.like_view);
                TextView tv_comment_count = helper.getTextView(R.id.tv_comment_count);
                tv_comment_count.setText(praiseInfo.getComment_count() == 0 ? "" : praiseInfo.getComment_count() + "");
                dylikeView.setLiked(praiseInfo.getIs_praise() == 1);
            }
        });

    }

    /**
     * Runs before the base class's own view setup. It grabs the popup anchor and fills
     * discussTypes, which postPersonalModifyEvent needs once the user likes anything.
     */
    @Override
    protected void onViewsReady() {
        anchorView = findView(R.id.titlebar);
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

    /**
     * First-page callback for both refreshData and the initial loadData. The page replaces the
     * list, resets the footer and moves the cursor.
     */
    @Override
    public void onRefreshed(Object obj) {
        refreshLayout.setRefreshing(false);
        List<DynamicBean> data = (List) obj;
        // An empty first page shows the empty view and marks the footer as the end. No cursor is
        // set, so sortId stays where it was.
        if (ListUtil.isEmpty(data)) {
            emptyView.setVisibility(View.VISIBLE);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            emptyView.setVisibility(View.GONE);
            // Clearing before adding makes a refresh replace the whole list rather than append to
            // it.
            adapter.clear();
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Cursor update. For example, if the last bean has sort_id 8123, the next loadData
            // asks for items after 8123.
            sortId = data.get(data.size() - 1).getSort_id();
            recyclerView.scrollToPosition(0);
            // Autoplay happens only when the tab last reported by onTypeSelected is this fragment's
            // own type. Posting waits for the new rows to be laid out, because the visibility
            // check measures child views.
            if (pendingType.equals(listType)) {
                recyclerView.post(() -> playVisibleVideo());
            }
        }
    }

    /**
     * Next-page callback. It appends the page and advances the cursor from the page's last bean.
     */
    @Override
    public void onMoreLoaded(Object obj) {
        List<DynamicBean> data = (List) obj;
        if (ListUtil.isEmpty(data)) {
            // An empty page means there is nothing more to load, so the footer switches to its end
            // state and sortId is left unchanged.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, "");
        } else {
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Scrolls to the item that was last before the append. For example, with 20 items
            // present and 10 added, the count is 30 and the target is 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);
            sortId = data.get(data.size() - 1).getSort_id();
        }
    }

    /**
     * Result of a reply sent from the popup. On failure, the server message is shown and the row
     * is left untouched. On success, the row at clickedPosition gets count + 1 and a preview line
     * built from the reply.
     */
    @Override
    public void onCommentResult(boolean succ, int pos, CaiYouCommentListBean info, String msg) {
        if (!succ || info == null) {
            ToastUtil.show(msg);
            return;
        }
        // Analytics counter, recorded once per successful comment.
        MobclickAgent.onEvent(getContext(), "trends_comment_count");
        // A points toast appears only when the response carries a non-empty points value. The same
        // rule is used in onPraiseResult and onCommentSubmitted.
        if (!TextUtils.isEmpty(info.getPer_integration())) {
            ScoreToast.show(info.getTask_title() + " " + info.getPer_integration() + "财币");
        }

        // Relies on clickedPosition still pointing at the commented item. handleItemAction sets it
        // when the comment button is pressed.
        final DynamicBean d = (DynamicBean) adapter.getData().get(clickedPosition);
        d.setComment_count(d.getComment_count() + 1);

        // Builds the preview locally from the response instead of reloading the item, so the reply
        // appears at once.
        DynamicCommentData subcomment = new DynamicCommentData();
        subcomment.setContent(info.getContent());
        subcomment.setName(info.getCommentator_name());
        subcomment.setUser_id(info.getCommentator_id());
        d.setSubcomment(subcomment);

        // When the row is not on screen, the bean update above is enough and rebinding will draw
        // it. replyTarget is still cleared on this path.
        View view = layoutManager.findViewByPosition(clickedPosition);
        if (view == null) {
            replyTarget = null;
            return;
        }
        QuickViewHolder helper = (QuickViewHolder) view.getTag(R.id.ErrInfo);
        DynamicCommentData subcomment1 = d.getSubcomment();
        TextView tv_content = helper.getTextView(R.id.tv_content);
        if (subcomment1 == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            // Builds "name : content " with only the name coloured. When the name is empty, the
            // line starts directly with " : ".
            SpannableStringBuilder contentStr = new SpannableStringBuilder();

            String from_name = subcomment1.getName();
            if (!TextUtils.isEmpty(from_name)) {
                contentStr.append(from_name);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0080AB"));
                contentStr.setSpan(foregroundColorSpan, 0, from_name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentStr.append(" : ");

            String allContentStr = subcomment1.getContent();
            // Protects stray percent signs before URL decoding. Any % not followed by two hex
            // digits becomes %25, so "50%off" decodes back to "50%off" instead of failing.
            allContentStr = allContentStr.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            // URL decoding turns + into a space. Escaping it first as %2B keeps a literal plus, so
            // "1+1" stays "1+1".
            allContentStr = allContentStr.replaceAll("\\+", "%2B");
            allContentStr = URLDecoder.decode(allContentStr);
            contentStr.append(allContentStr);
            contentStr.append(" ");
            tv_content.setText(contentStr);
        }
        replyTarget = null;
    }

    /**
     * Pull-to-refresh path. It always asks for the first page by resetting the cursor to 0.
     */
    @Override
    void refreshData() {
        sortId = 0;
        commentPresenter.loadHomeNews(sortId, sourceId, sourceType, listType);
    }

    /**
     * Loads the page after the current cursor. The refresh indicator is shown only when this is a
     * first-page load (sortId 0).
     */
    @Override
    void loadData() {
        if (sortId == 0) {
            refreshLayout.setRefreshing(true);
        }
        commentPresenter.loadHomeNews(sortId, sourceId, sourceType, listType);
    }

    /**
     * Answer to loadCommentDetail from the bus callback. A valid item replaces the row at the
     * given position. An invalid one is removed and a fixed message is shown. A null bean changes
     * nothing.
     */
    @Override
    public void onDynamicUpdated(DynamicBean bean, int position) {
        if (bean != null) {
            if (bean.getValid() == 1) {
                adapter.set(position, bean);
            } else {
                adapter.remove(position);
                ToastUtil.show("该评论已被删除");
            }
        }
    }

    /**
     * Removes the row at the position the delete dialog carried. A failed delete leaves the list
     * as it was.
     */
    @Override
    public void onDeleteResult(boolean succ, int position) {
        if (succ) {
            adapter.remove(position);
        }
    }

    /**
     * Like or unlike result for the row at position. The type value 1 means a like was sent, and
     * any other value means an unlike. The bean is changed first, then the visible row if there is
     * one.
     */
    @Override
    public void onPraiseResult(boolean succ, int commentId, int position, int type, AddScoreBean info, String msg) {
        if (!succ) {
            return;
        }
        if (info != null && !TextUtils.isEmpty(info.getPer_integration())) {
            ScoreToast.show(info.getTask_title() + " " + info.getPer_integration() + "财币");
        }
        final DynamicBean item = (DynamicBean) adapter.getData().get(position);
        // Other tabs showing the same item are told to reload it. This fragment applies the change
        // locally instead, which is why the modify event skips its own tab through
        // ignoreNextModify.
        postPersonalModifyEvent(item.getParent_id(), item.getObj_type(), item.getId());
        if (type == 1) {
            item.setIs_praise(true);
            item.setPraise_count(item.getPraise_count() + 1);
        } else {
            item.setIs_praise(false);
            // Clamped at zero, so unliking an item whose count is already 0 keeps it at 0 instead
            // of going to -1.
            item.setPraise_count(item.getPraise_count() == 0 ? 0 : item.getPraise_count() - 1);
        }

        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        QuickViewHolder helper = (QuickViewHolder) view.getTag(R.id.ErrInfo);
        TextView tv_like_count = helper.getTextView(R.id.tv_like_count);
        tv_like_count.setText(item.getPraise_count() == 0 ? "" : item.getPraise_count() + "");
        DYLikeView dylikeView = (DYLikeView) helper.getView(R.id.like_view);
        dylikeView.setLiked(item.isIs_praise());
        dylikeView.playAnimation();
    }

    /**
     * Result of sending the reply. It shows an error or a points toast, then clears replyTarget.
     * The visible row is updated separately in onCommentResult.
     */
    @Override
    public void onCommentSubmitted(boolean succ, SubmitComment info, String msg) {
        if (!succ) {
            ToastUtil.show(msg);
            return;
        }
        if (info != null && !TextUtils.isEmpty(info.getPer_integration())) {
            ScoreToast.show(info.getTask_title() + " " + info.getPer_integration() + "财币");
        }
        replyTarget = null;
    }


    @Override
    int getItemLayoutType(int type) {
        // View types come from getItemViewType: 0 is discuss, 1 article, 2 video, and 3 to 6 the
        // subscribed-content layouts. 7 and any other value fall through to the forward layout.
        if (type == 0) {
            return R.layout.item_personal_discuss;
        }

        if (type == 1) {
            return R.layout.item_personal_article;
        }

        if (type == 2) {
            return R.layout.item_personal_video;
        }
        if (type == 3) {
            return R.layout.item_personal_subs_content_article;
        }
        if (type == 4) {
            return R.layout.item_personal_subs_content_video;
        }
        if (type == 5) {
            return R.layout.item_personal_subs_content_discuss;
        }
        if (type == 6) {
            return R.layout.item_personal_subs_content_flash;
        }
        return R.layout.item_personal_subs_content_forward;
    }


    /**
     * Maps a bean to a view type. Replies (parent_id > 0) go by the quoted item's obj_type: 9
     * gives 5, 10 gives 3, 11 gives 4, and anything else or a missing comment_info gives 7.
     * Top-level items go by their own obj_type. For example, a top-level obj_type 2 whose newsinfo
     * has subscribe_flag 1 gives 3; with any other flag it gives 6.
     */
    @Override
    int getItemViewType(int position, Object obj) {
        DynamicBean item = (DynamicBean) obj;

        // This check comes first, so for a reply the item's own obj_type is never consulted.
        if (item.getParent_id() > 0) {
            DynamicNewsInfo commentInfo = item.getComment_info();
            if (commentInfo != null) {
                int objType = commentInfo.getObj_type();
                if (objType == 9) {
                    return 5;
                }
                if (objType == 10) {
                    return 3;
                }
                if (objType == 11) {
                    return 4;
                }
            }
            return 7;
        }
        int objType = item.getObj_type();
        if (objType == 0) {
            return 0;
        }

        if (objType == 10) {
            return 1;
        }

        if (objType == 11) {
            return 2;
        }

        // These four types share a rule. A newsinfo with subscribe_flag 1 uses the article-quote
        // layout (3); otherwise, or with no newsinfo, they use the flash layout (6).
        if (objType == 1 || objType == 2 || objType == 14 || objType == 15) {
            DynamicNewsInfo newsInfo = item.getNewsinfo();
            if (newsInfo != null && newsInfo.getSubscribe_flag() == 1) {
                return 3;
            }
            return 6;
        }
        if (objType == 3) {
            return 4;
        }
        if (objType == 9) {
            return 0;
        }

        if (objType == 12) {
            return 5;
        }

        if (objType == 13) {
            return 3;
        }
        if (objType == 16) {
            return 4;
        }
        // Any obj_type not listed above also falls back to the flash layout.
        return 6;
    }

    /**
     * Binds one row. bindDynamicItem first fills the parts every layout shares (author, time,
     * counters, action buttons and the reply preview). Then one branch per view type fills the
     * type's own body and click targets. View type 6 and any unlisted type use the last branch.
     */
    @Override
    void convertItem(QuickViewHolder helper, Object obj) {
        DynamicBean item = (DynamicBean) obj;
        // The view type is recomputed with the same resolver the adapter used, so the branch
        // chosen here matches the layout that was inflated.
        int viewType = itemTypeResolver.getItemViewType(helper.getAdapterPosition(), obj);
        int position = helper.getAdapterPosition();
        bindDynamicItem(viewType, helper, item, position);
        // Discussion post: text from content, an optional image grid, and a row click that opens
        // the comment detail.
        if (viewType == 0) {
            if (!TextUtils.isEmpty(item.getContent())) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(item.getContent());
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }

            final ArrayList<String> thumbs = item.getThumbnail();
            MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImageView);
            if (!ListUtil.isEmpty(thumbs)) {
                multiImageView.setVisibility(View.VISIBLE);
                // A single image is sized from the item's media dimensions. Grids with more images
                // are laid out by MultiImageView itself.
                if (thumbs.size() == 1) {
                    multiImageView.setImageSize(item.getMedia_width(), item.getMedia_height());
                }
                multiImageView.setList(thumbs);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // The item id is passed so that opening the preview is recorded once per
                        // item in previewImages.
                        previewImages(pos, thumbs, item.getId());
                    }
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(item.getId());
                }
            });
        } else if (viewType == 2) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(item.getTitle());
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }

            RelativeLayout videoRelativeLayout = (RelativeLayout) helper.getView(R.id.videoPlayRelativeLayout);
            ViewGroup.LayoutParams layoutParams = videoRelativeLayout.getLayoutParams();
            final int errId;
            // Square or landscape media fills the display width minus 28dp at 195dp high. Portrait
            // media uses a 195 by 260 dp box. For example, 1920x1080 counts as landscape, and
            // 720x1280 as portrait.
            if (item.getMedia_width() >= item.getMedia_height()) {
                errId = R.drawable.ic_default_video_h;
                layoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 28);
                layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 195);
            } else {
                errId = R.drawable.ic_default_video_v;
                layoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 195);
                layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 260);
            }
            View component = helper.getView(R.id.video_info_view);
            ImageView thumbView = (ImageView) component.findViewById(R.id.thumb);

            // The first thumbnail is the cover. Without thumbnails, the orientation's placeholder
            // drawable chosen above is shown.
            if (!ListUtil.isEmpty(item.getThumbnail())) {
                ImageLoadHelper.loadNoCut(getContext(), thumbView, item.getThumbnail().get(0), errId);
            } else {
                thumbView.setImageResource(errId);
            }

            View playButton = helper.getView(R.id.img_play);
            // The play button and the row itself lead to different screens: the play button opens
            // the full-screen player, the row opens the comment detail.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playDynamicVideo(item);
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(item.getId());
                }
            });
        } else if (viewType == 1) {
            String content = item.getContent();
            String title = item.getTitle();
            if (!TextUtils.isEmpty(content + title)) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitleAndDescribe(title, content);
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }

            final ArrayList<String> thumbs = item.getThumbnail();
            MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImageView);
            // Thumbnails alone are not enough: img_flag must also be 1, otherwise the grid is
            // hidden.
            if (!ListUtil.isEmpty(thumbs) && item.getImg_flag() == 1) {
                multiImageView.setVisibility(View.VISIBLE);
                if (thumbs.size() == 1) {
                    multiImageView.setImageSize(item.getMedia_width(), item.getMedia_height());
                }
                multiImageView.setList(thumbs);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        previewImages(pos, thumbs, item.getId());
                    }
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(item.getContent_id());
                }
            });
        } else if (viewType == 3) {
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(content, true);
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }

            final DynamicNewsInfo newsInfo = item.getNewsinfo();
            if (newsInfo != null) {
                final DynamicUserInfo base_info = newsInfo.getBase_info();
                CircleImageView icon = (CircleImageView) helper.getView(R.id.iv_icon2);
                // The quoted author's badge appears only at level 2. An identify_type of
                // "personal" picks the personal icon; any other value picks the corporate one.
                if (base_info != null) {
                    ImageLoadHelper.cashLoad(getActivity(), icon, base_info.getAvatar());
                    if (base_info.getLevel() == 2) {
                        helper.setVisible(R.id.iv_v2, true);
                        int iconId = base_info.getIdentify_type().equals("personal") ? R.drawable.vl_icon : R.drawable.ic_v_corp;
                        helper.setImageResource(R.id.iv_v2, iconId);
                    } else {
                        helper.setVisible(R.id.iv_v2, false);
                    }
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the quoted author opens their page only when subscribe_id is
                            // positive. openPersonalHomePage also skips the profile already on
                            // screen.
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                    TextView tv_name = helper.getTextView(R.id.tv_name2);
                    tv_name.setText(base_info.getName());
                    tv_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                } else {
                    icon.setImageResource(R.drawable.news_author);
                    helper.setVisible(R.id.iv_v2, false);
                    helper.setText(R.id.tv_name2, "");
                }

                // valid == 1 shows the quoted text and images; any other value hides both and
                // shows subs_invalid.
                if (newsInfo.getValid() == 1) {
                    helper.setVisible(R.id.subs_invalid, false);
                    String content2 = newsInfo.getContent();
                    String title2 = newsInfo.getTitle();
                    if (!TextUtils.isEmpty(content2 + title2)) {
                        CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView2);
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setTitleAndDescribe(title2, content2);
                    } else {
                        helper.setVisible(R.id.titleDescriptionView2, false);
                    }
                    final List<String> thumbs = newsInfo.getThumbnail();
                    MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImageView2);
                    if (!ListUtil.isEmpty(thumbs) && newsInfo.getImg_flag() == 1) {
                        multiImageView.setVisibility(View.VISIBLE);
                        if (thumbs.size() == 1) {
                            multiImageView.setImageSize(newsInfo.getMedia_width(), newsInfo.getMedia_height());
                        }
                        multiImageView.setList(thumbs);
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                previewImages(pos, thumbs, item.getId());
                            }
                        });
                    } else {
                        multiImageView.setVisibility(View.GONE);
                    }
                } else {
                    helper.setVisible(R.id.subs_invalid, true);
                    helper.setVisible(R.id.multiImageView2, false);
                    helper.setVisible(R.id.titleDescriptionView2, false);
                }

                // The quoted block is made clickable only on top-level items. For replies, taps
                // fall through to the row handler below.
                if (item.getParent_id() <= 0) {
                    View viewOrigin = helper.getView(R.id.relativeLayout_original);
                    viewOrigin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (newsInfo.getValid() == 1) {
                                openNewsOrComment(2, newsInfo.getId(), newsInfo.getTitle());
                            } else {
                                openDeleteContentPage();
                            }
                        }
                    });
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reply that quotes an article (obj_type 10) opens that article by
                        // origin_id. Every other case opens this item's own comment detail.
                        if (item.getParent_id() > 0 && newsInfo.getObj_type() == 10) {
                            openNewsOrComment(2, newsInfo.getOrigin_id(), newsInfo.getTitle());
                        } else {
                            openCommentDetail(item.getId());
                        }
                    }
                });
            }
        } else if (viewType == 4) {
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(content, true);
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }

            final DynamicNewsInfo newsInfo = item.getVideoInfo();
            if (newsInfo != null) {
                final DynamicUserInfo base_info = newsInfo.getBase_info();
                CircleImageView icon = (CircleImageView) helper.getView(R.id.iv_icon2);
                if (base_info != null) {
                    ImageLoadHelper.cashLoad(getActivity(), icon, base_info.getAvatar());
                    if (base_info.getLevel() == 2) {
                        helper.setVisible(R.id.iv_v2, true);
                        int iconId = base_info.getIdentify_type().equals("personal") ? R.drawable.vl_icon : R.drawable.ic_v_corp;
                        helper.setImageResource(R.id.iv_v2, iconId);
                    } else {
                        helper.setVisible(R.id.iv_v2, false);
                    }
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                    TextView tv_name = helper.getTextView(R.id.tv_name2);
                    tv_name.setText(base_info.getName());
                    tv_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                } else {
                    icon.setImageResource(R.drawable.news_author);
                    helper.setVisible(R.id.iv_v2, false);
                    helper.setText(R.id.tv_name2, "");
                }

                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView2);
                FrameLayout videoLayoutView = (FrameLayout) helper.getView(R.id.videoLayout);
                if (newsInfo.getValid() == 1) {
                    helper.setVisible(R.id.subs_invalid, false);
                    titleView.setVisibility(View.VISIBLE);
                    videoLayoutView.setVisibility(View.VISIBLE);

                    titleView.setTitle(newsInfo.getTitle());
                    videoLayoutView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = videoLayoutView.getLayoutParams();
                    final int errId;
                    // Same shape rule as the top-level video, with smaller sizes: landscape or
                    // square uses full width minus 28dp by 182dp, portrait uses 182 by 242 dp.
                    if (newsInfo.getMedia_width() >= newsInfo.getMedia_height()) {
                        errId = R.drawable.ic_default_video_h;
                        layoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 28);
                        layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 182);
                    } else {
                        errId = R.drawable.ic_default_video_v;
                        layoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 182);
                        layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 242);
                    }
                    View component = helper.getView(R.id.video_info_view);
                    ImageView thumbView = (ImageView) component.findViewById(R.id.thumb);

                    // Unlike the top-level video, an empty first thumbnail string also falls back
                    // to the placeholder.
                    if (!ListUtil.isEmpty(newsInfo.getThumbnail()) && !TextUtils.isEmpty(newsInfo.getThumbnail().get(0))) {
                        ImageLoadHelper.loadNoCut(getContext(), thumbView, newsInfo.getThumbnail().get(0), errId);
                    } else {
                        thumbView.setImageResource(errId);
                    }

                    View playButton = helper.getView(R.id.img_play);
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For a reply quoting a video (obj_type 11), the player gets the
                            // quoted video's origin_id. Otherwise it gets the info's own id.
                            int originNewsId = item.getParent_id() > 0 && newsInfo.getObj_type() == 11 ? newsInfo.getOrigin_id() : newsInfo.getId();
                            openVideoPlayer(originNewsId, newsInfo.getVideo_url(), newsInfo.getMedia_width(), newsInfo.getMedia_height(), newsInfo.getTitle(), newsInfo.getThumbnail());
                        }
                    });
                } else {
                    helper.setVisible(R.id.subs_invalid, true);
                    titleView.setVisibility(View.GONE);
                    videoLayoutView.setVisibility(View.GONE);
                }

                if (item.getParent_id() <= 0) {
                    View viewOrigin = helper.getView(R.id.relativeLayout_original);
                    viewOrigin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (newsInfo.getValid() == 1) {
                                if (item.getParent_id() > 0 && newsInfo.getObj_type() == 11) {
                                    openCommentDetail(newsInfo.getId());
                                } else {
                                    openCommentDetail(newsInfo.getComment_id());
                                }
                            } else {
                                openDeleteContentPage();
                            }

                        }
                    });
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a reply quoting a video, the row opens the quoted entry's detail.
                        // Otherwise it opens this item's own detail.
                        if (item.getParent_id() > 0 && newsInfo.getObj_type() == 11) {
                            openCommentDetail(newsInfo.getId());
                        } else {
                            openCommentDetail(item.getId());
                        }
                    }
                });
            }
        } else if (viewType == 5) {
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(content, true);
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }

            final DynamicNewsInfo newsInfo = item.getComment_info();
            if (newsInfo != null) {
                final DynamicUserInfo base_info = newsInfo.getBase_info();
                CircleImageView icon = (CircleImageView) helper.getView(R.id.iv_icon2);
                if (base_info != null) {
                    ImageLoadHelper.cashLoad(getActivity(), icon, base_info.getAvatar());
                    if (base_info.getLevel() == 2) {
                        helper.setVisible(R.id.iv_v2, true);
                        int iconId = base_info.getIdentify_type().equals("personal") ? R.drawable.vl_icon : R.drawable.ic_v_corp;
                        helper.setImageResource(R.id.iv_v2, iconId);
                    } else {
                        helper.setVisible(R.id.iv_v2, false);
                    }
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                    TextView tv_name = helper.getTextView(R.id.tv_name2);
                    tv_name.setText(base_info.getName());
                    tv_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                } else {
                    icon.setImageResource(R.drawable.news_author);
                    helper.setVisible(R.id.iv_v2, false);
                    helper.setText(R.id.tv_name2, "");
                }

                CustomTitleDescriptionView titleView2 = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView2);
                MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImageView2);
                if (newsInfo.getValid() == 1) {
                    helper.setVisible(R.id.subs_invalid, false);
                    if (!TextUtils.isEmpty(newsInfo.getContent())) {
                        // Decodes with the same stray-% and + protection used for the reply
                        // preview, then removes HTML tags so markup in the quoted post is not
                        // shown as raw text.
                        String allContent2 = HtmlUtil.removeHtmlTag(URLDecoder.decode(newsInfo.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                        titleView2.setVisibility(View.VISIBLE);
                        titleView2.setTitle(allContent2);
                    } else {
                        titleView2.setVisibility(View.GONE);
                    }

                    final List<String> thumbs2 = newsInfo.getThumbnail();
                    if (!ListUtil.isEmpty(thumbs2)) {
                        multiImageView.setVisibility(View.VISIBLE);
                        if (thumbs2.size() == 1) {
                            multiImageView.setImageSize(newsInfo.getMedia_width(), newsInfo.getMedia_height());
                        }
                        multiImageView.setList(thumbs2);
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                previewImages(pos, thumbs2, item.getId());
                            }
                        });
                    } else {
                        multiImageView.setVisibility(View.GONE);
                    }
                } else {
                    helper.setVisible(R.id.subs_invalid, true);
                    titleView2.setVisibility(View.GONE);
                    multiImageView.setVisibility(View.GONE);
                }

                if (item.getParent_id() <= 0) {
                    View viewOrigin = helper.getView(R.id.relativeLayout_original);
                    viewOrigin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (newsInfo.getValid() == 1) {
                                openCommentDetail(newsInfo.getId());
                            } else {
                                openDeleteContentPage();
                            }
                        }
                    });
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reply quoting a discussion (obj_type 9) opens the original by
                        // origin_id. Everything else opens this item's detail.
                        if (item.getParent_id() > 0 && newsInfo.getObj_type() == 9) {
                            openCommentDetail(newsInfo.getOrigin_id());
                        } else {
                            openCommentDetail(item.getId());
                        }
                    }
                });
            }
        } else if (viewType == 7) {
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(content);
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }
            final DynamicNewsInfo commentInfo = item.getComment_info();
            if (commentInfo != null) {
                final DynamicUserInfo base_info = commentInfo.getBase_info();
                CircleImageView icon = (CircleImageView) helper.getView(R.id.iv_icon2);
                if (base_info != null) {
                    ImageLoadHelper.cashLoad(getActivity(), icon, base_info.getAvatar());
                    if (base_info.getLevel() == 2) {
                        helper.setVisible(R.id.iv_v2, true);
                        int iconId = base_info.getIdentify_type().equals("personal") ? R.drawable.vl_icon : R.drawable.ic_v_corp;
                        helper.setImageResource(R.id.iv_v2, iconId);
                    } else {
                        helper.setVisible(R.id.iv_v2, false);
                    }
                    helper.setText(R.id.tv_name2, base_info.getName());
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (base_info.getSubscribe_id() > 0) {
                                openPersonalHomePage(base_info.getSource_id(), base_info.getSource_type());
                            }
                        }
                    });
                } else {
                    icon.setImageResource(R.drawable.news_author);
                    helper.setVisible(R.id.iv_v2, false);
                    helper.setText(R.id.tv_name2, "");
                }
                if (commentInfo.getValid() == 1) {
                    helper.setVisible(R.id.subs_invalid, false);
                    // Emptiness is tested after decoding stray percent signs only. The full decode
                    // with + protection and tag stripping runs just for display.
                    if (commentInfo.getContent() == null || URLDecoder.decode(commentInfo.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")).isEmpty()) {
                        helper.setVisible(R.id.titleDescriptionView2, false);
                    } else {
                        String allContent2 = HtmlUtil.removeHtmlTag(URLDecoder.decode(commentInfo.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                        CustomTitleDescriptionView titleView2 = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView2);
                        titleView2.setVisibility(View.VISIBLE);
                        titleView2.setTitle(allContent2, true);
                    }
                } else {
                    helper.setVisible(R.id.subs_invalid, true);
                    helper.setVisible(R.id.titleDescriptionView2, false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens when origin_info is missing or its origin_type is empty.
                        // Invalid origins lead to the deleted-content page.
                        OriginInfo originInfo = commentInfo.getOrigin_info();
                        if (originInfo != null) {
                            if (originInfo.getValid() == 1) {
                                String originType = originInfo.getOrigin_type();
                                if (TextUtils.isEmpty(originType)) {
                                    return;
                                }
                                int type = -1;

                                // An unknown origin_type leaves type at -1, so the second switch
                                // matches no case and the click does nothing. This numbering is
                                // local to this handler and differs from the one in
                                // buildShareParams.
                                switch (originType) {
                                    case "news":
                                        type = 1;
                                        break;
                                    case "flash_news":
                                        type = 0;
                                        break;
                                    case "video":
                                        type = 2;
                                        break;
                                    case "discuss":
                                        type = 3;
                                        break;
                                }

                                switch (type) {
                                    case 0:
                                        // The flash-news screen takes newsId as a String, while
                                        // the news detail screen below takes it as a long, so each
                                        // receiver reads a different extra type.
                                        Intent intent = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
                                        intent.putExtra("newsId", originInfo.getOrigin_id() + "");
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        intent = new Intent(activityRef.get(), NewsDetailActivity.class);
                                        intent.putExtra("newsId", (long) originInfo.getOrigin_id());
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        playOriginVideo(originInfo);
                                        break;
                                    case 3:
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("dynamic_id", originInfo.getOrigin_id());
                                        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bundle);
                                        break;
                                }

                            } else {
                                openDeleteContentPage();
                            }
                        }
                    }
                });
            }
        } else {
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) helper.getView(R.id.titleDescriptionView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTitle(content, true);
            } else {
                helper.setVisible(R.id.titleDescriptionView, false);
            }
            final DynamicNewsInfo newsInfo = item.getNewsFlashInfo();
            if (newsInfo != null) {
                if (!ListUtil.isEmpty(newsInfo.getThumbnail())) {
                    ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.imageView), newsInfo.getThumbnail().get(0));
                }

                helper.setText(R.id.textView_title, newsInfo.getTitle());
                View rl = helper.getView(R.id.relativeLayout);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsInfo.getValid() == 1) {
                            int bType = item.getObj_type();
                            // Types 1 and 14 open the flash-news comment screen. Types 2 and 15
                            // open the news detail. Any other type does nothing on the card,
                            // although the row still opens the comment detail.
                            if (bType == 1 || bType == 14) {
                                openNewsOrComment(1, newsInfo.getId(), null);
                            } else if (bType == 2 || bType == 15) {
                                openNewsOrComment(2, newsInfo.getId(), newsInfo.getTitle());
                            }
                        } else {
                            openDeleteContentPage();
                        }
                    }
                });
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(item.getId());
                }
            });
        }
    }

    /**
     * Fills the views every item layout shares, from the bean alone. Click handlers read the
     * adapter position when clicked rather than capturing position, so they stay correct after
     * rows are inserted or removed.
     */
    private void bindDynamicItem(int viewType, QuickViewHolder helper, final DynamicBean item, final int position) {
        final DynamicUserInfo base_info = item.getBase_info();

        CircleImageView icon = (CircleImageView) helper.getView(R.id.iv_icon);
        if (base_info != null) {
            int userId = base_info.getUser_id();
            // The author and the current user are compared as decimal strings. Only the item's
            // author sees the more button, which opens the delete dialog.
            String currentUserId = UserManager.getInstance().getUserInfo().getUser_id() + "";
            View dy_attestion_textview = helper.getView(R.id.dy_attestion_textview);
            dy_attestion_textview.setVisibility(View.INVISIBLE);
            if (String.valueOf(userId).equals(currentUserId)) {
                ImageView iv_more = helper.getImageView(R.id.iv_more);
                iv_more.setVisibility(View.VISIBLE);
                iv_more.setOnClickListener(new DeleteClickListener(this, item, helper));
            } else {
                helper.setVisible(R.id.iv_more, false);
            }

            ImageLoadHelper.cashLoad(getActivity(), icon, base_info.getAvatar());
            if (base_info.getLevel() == 2) {
                helper.setVisible(R.id.iv_v, true);
                // The badge icon is chosen by identify_type, and the identify title line is shown
                // only together with the level-2 badge.
                boolean personal = base_info.getIdentify_type().equals("personal");
                int iconId = personal ? R.drawable.vl_icon : R.drawable.ic_v_corp;
                helper.setImageResource(R.id.iv_v, iconId);

                helper.setVisible(R.id.identify_title, true);
                helper.setText(R.id.identify_title, base_info.getIdentify_name());
            } else {
                helper.setVisible(R.id.iv_v, false);
                helper.setVisible(R.id.identify_title, false);
            }
            helper.setText(R.id.tv_name, base_info.getName());
        } else {
            icon.setImageResource(R.drawable.news_author);
            helper.setVisible(R.id.iv_v, false);
            helper.setText(R.id.tv_name, "");
        }

        // Relative publish time followed directly by the item's IP location text, with no
        // separator between them.
        helper.setText(R.id.tv_time, DateUtil.compareDate(new Date(), new Date(item.getPub_time())) + item.getIpAddress());
        helper.setText(R.id.tv_like_count, item.getPraise_count() == 0 ? "" : item.getPraise_count() + "");
        DYLikeView dylikeView = (DYLikeView) helper.getView(R.id.like_view);
        dylikeView.setLiked(item.isIs_praise());
        if (item.getComment_count() == 0) {
            helper.setText(R.id.tv_comment_count, "");
        } else {
            // Counts above 99 are capped for display. For example, 150 shows as "99+" and 42 shows
            // as "42".
            helper.setText(R.id.tv_comment_count, item.getComment_count() > 99 ? "99+" : item.getComment_count() + "");
        }

        // The action codes used by handleItemAction are 0 for like, 1 for comment and 2 for share.
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemAction(item, helper.getAdapterPosition(), v, 0);
            }
        });
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemAction(item, helper.getAdapterPosition(), v, 1);
            }
        });
        helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemAction(item, helper.getAdapterPosition(), v, 2);
            }
        });

        // Renders the latest reply preview with the same formatting as onCommentResult, so a row
        // looks the same whether it was patched in place or rebound.
        DynamicCommentData subcomment = item.getSubcomment();
        TextView tv_content = helper.getTextView(R.id.tv_content);
        if (subcomment == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            SpannableStringBuilder contentStr = new SpannableStringBuilder();

            String from_name = subcomment.getName();
            if (!TextUtils.isEmpty(from_name)) {
                contentStr.append(from_name);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0080AB"));
                contentStr.setSpan(foregroundColorSpan, 0, from_name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentStr.append(" : ");

            String allContentStr = subcomment.getContent();
            allContentStr = allContentStr.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            allContentStr = allContentStr.replaceAll("\\+", "%2B");
            allContentStr = URLDecoder.decode(allContentStr);
            contentStr.append(allContentStr);
            contentStr.append(" ");
            tv_content.setText(contentStr);
        }
    }

    /**
     * The position and view arguments are not used. The popup is always anchored at the title bar
     * with the given hint text.
     */
    public void showReplyPopup(int position, View view, String replyTo) {
        showCommentPopup(anchorView, replyTo);
    }

    /**
     * Wires the popup's input and send button. It is called once, when showCommentPopup first
     * builds the popup.
     */
    private void setupCommentInput() {
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The send button looks active (red) while there is any text, and inactive (gray)
                // when the field is empty.
                if (charSequence.length() != 0) {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.are_shape_red));
                    sendButton.setTextColor(getResources().getColor(com.kwad.sdk.R.color.white));
                } else {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.are_shape_gray));
                    sendButton.setTextColor(getResources().getColor(R.color.color_7E));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is URL-encoded in UTF-8, and the encoder's + for spaces becomes
                // %20. For example, "a b" becomes "a+b" and then "a%20b", while a literal plus is
                // already encoded as %2B.
                String content = commentEditText.getText().toString().trim();
                try {
                    content = URLEncoder.encode(content, "utf-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // An empty or all-blank entry encodes to an empty string and is rejected here,
                // leaving the popup open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("评论内容不能为空...");
                    return;
                }
                // A reply to an article-type item (obj_type 10) goes out as an object comment on
                // its content_id. All other items get a reply on their own id. With no replyTarget
                // nothing is sent, but the popup still closes.
                if (replyTarget != null) {
                    if (replyTarget.getObj_type() == 10) {
                        MobclickAgent.onEvent(getActivity(), "user_pub_comment");
                        commentPresenter.sendObjectComment(replyTarget.getContent_id(), content);
                    } else {
                        commentPresenter.replyComment(replyTarget.getId(), content, 0);
                    }
                }


                // Clears the field for the next use of the reused popup, then hides the keyboard
                // and closes the popup.
                commentEditText.setText("");
                hideInputMethod();
                commentPopup.dismiss();
                keepInputOpen = false;
            }
        });
    }

    /**
     * The dialog is built once with a listener that uses the id and position the dialog hands
     * back. Later calls only retarget it, so a single listener serves every delete.
     */
    final void showDeleteDialog(int commentId, int position) {
        if (deleteDialog == null) {
            deleteDialog = new SureDeleteDialog(getActivity(), commentId, position);
            deleteDialog.setAgreeListener(new SureDeleteDialog.AgreeListener() {
                @Override
                public void sure(int id, int pos) {
                    commentPresenter.deleteComment(pos, id);
                }
            });
        } else {
            deleteDialog.setCommentIdAndPosition(commentId, position);
        }
        deleteDialog.show();
    }

    /**
     * Builds the popup, its field and its send button on first use, then reuses them. Focus, hint
     * and window flags are applied on every call, before showing.
     */
    private void showCommentPopup(View anchor, String replyTo) {
        if (commentPopup == null) {
            View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_personal_subscribe_input, null);
            commentEditText = (EditText) contentView.findViewById(R.id.content_et);
            sendButton = (TextView) contentView.findViewById(R.id.send_btn);
            setupCommentInput();
            commentPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing without keepInputOpen toggles the soft keyboard, which closes it
                    // when it is still showing.
                    if (!keepInputOpen) {
                        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(0, 0);
                    }
                }
            });
        }
        commentEditText.requestFocus();
        commentEditText.setHint(replyTo);
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard request is queued before showAtLocation below and runs after it, so the
        // popup is already on screen when the keyboard is forced open.
        showInputMethodDelayed();
        commentPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Hides the keyboard using the activity window's token rather than the popup's.
     */
    private void hideInputMethod() {
        inputMethodManager = (InputMethodManager) activityRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activityRef.get().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard open 100 ms after the call. It uses the edit text's context, so the
     * popup must already exist.
     */
    private void showInputMethodDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager = (InputMethodManager) commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 100);
    }


    /**
     * Runs a row action for the item, sending signed-out users to login first. For a like, the
     * presenter call depends on obj_type: 10 likes the news by content_id, 11 likes the object by
     * content_id, and anything else likes the comment by its id.
     */
    public void handleItemAction(final DynamicBean item, final int position, View view, int action) {
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }
        // Stored before any presenter call so that onCommentResult can find the row the reply was
        // made on.
        clickedPosition = position;
        if (action == 0) {
            int objType = item.getObj_type();
            // The request flips the current state: an item already liked sends 0 (unlike),
            // otherwise 1 (like). onPraiseResult then applies the same flip to the bean.
            if (objType == 10) {
                commentPresenter.praiseNews(item.isIs_praise() ? 0 : 1, item.getContent_id(), position);
            } else if (objType == 11) {
                commentPresenter.praiseObject(item.isIs_praise() ? 0 : 1, item.getContent_id(), position);
            } else {
                commentPresenter.praiseComment(item.isIs_praise() ? 0 : 1, item.getId(), position);
            }
        } else if (action == 1) {
            // The reply target is kept until a comment callback clears it, and the popup hint
            // names the item's author.
            replyTarget = item;
            showReplyPopup(position, view, "回复" + item.getBase_info().getName());
        } else if (action == 2) {
            ShareDialog shareDialog = new ShareDialog(getContext());
            shareDialog.setOnListenShareSucess(new ShareDialog.ShareSucess() {
                @Override
                public void shareSucess() {
                    commentPresenter.countShare(item.getId());
                }
            });

            // The share card is built from the item, then tagged with the item id and a page name
            // for the share flow.
            cn.sharesdk.framework.Platform.ShareParams sp = buildShareParams(item);
            sp.set("share_name", "caiyou_item_id");
            sp.set("share_id", item.getId() + "");
            sp.set("pageName", "pg_friend");

            ((NBaseActivity) activityRef.get()).setShareObjInfo("comment", item.getId() + "");
            ((NBaseActivity) activityRef.get()).showShareDialog(sp, 5, 11);
            ((NBaseActivity) activityRef.get()).setItemClickListener(new NBaseActivity.OnItemSelectListener() {
                @Override
                public void onItemSelected(int type) {
                    // Item 5 in the share dialog forwards the item inside the app. It fills a
                    // bundle for ForwardCaiYouActivity: obj_type, obj_id, forward_title,
                    // forward_image, forward_username and forward_content, each chosen according
                    // to the item's kind.
                    if (type == 5) { //财友圈
                        if (!UserManager.getInstance().isLogin()) {
                            activityRef.get().GOTO(LoginActivity.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("obj_type", item.getObj_type());
                        //原引用内容
                        DynamicUserInfo base_info = item.getBase_info();
                        if (base_info != null) {
                            // Starts forward_content as "//@name:content". The non-reply branches
                            // below reset it to empty text.
                            bundle.putString("forward_content", "//@" + base_info.getName() + ":" + item.getContent());
                        }

                        int objType = item.getObj_type();
                        int parentId = item.getParent_id();
                        // For a reply, the forwarded object is the quoted entry. Its obj_type
                        // overrides the item's own, and its id (type 9) or origin_id (types 10 and
                        // 11) becomes obj_id.
                        if (parentId > 0) { //评论
                            DynamicNewsInfo commentInfo = item.getComment_info();
                            if (commentInfo != null) {
                                if (commentInfo.getBase_info() != null) {
                                    bundle.putString("forward_username", commentInfo.getBase_info().getName());
                                }
                                int commentObjType = commentInfo.getObj_type();
                                if (commentObjType == 9) {
                                    bundle.putInt("obj_type", 9);
                                    bundle.putInt("obj_id", commentInfo.getId());
                                    bundle.putString("forward_title", commentInfo.getContent());
                                    if (!ListUtil.isEmpty(commentInfo.getThumbnail())) {
                                        bundle.putString("forward_image", commentInfo.getThumbnail().get(0));
                                    }
                                } else if (commentObjType == 10) {
                                    bundle.putInt("obj_type", 10);
                                    bundle.putInt("obj_id", commentInfo.getOrigin_id());
                                    bundle.putString("forward_title", commentInfo.getTitle());
                                    // Article images are forwarded only when img_flag is 1.
                                    // Discussion and video images are forwarded whenever
                                    // thumbnails exist.
                                    if (!ListUtil.isEmpty(commentInfo.getThumbnail()) && commentInfo.getImg_flag() == 1) {
                                        bundle.putString("forward_image", commentInfo.getThumbnail().get(0));
                                    }
                                } else if (commentObjType == 11) {
                                    bundle.putInt("obj_type", 11);
                                    bundle.putInt("obj_id", commentInfo.getOrigin_id());
                                    bundle.putString("forward_title", commentInfo.getTitle());
                                    if (!ListUtil.isEmpty(commentInfo.getThumbnail())) {
                                        bundle.putString("forward_image", commentInfo.getThumbnail().get(0));
                                    }
                                } else {
                                    // For other quoted types, origin_info decides. Its origin_type
                                    // maps to obj_type: "news" to 10, "flash_news" to 1, "video"
                                    // to 11 and "discuss" to 9. An unknown type keeps the item's
                                    // own obj_type.
                                    OriginInfo originInfo = commentInfo.getOrigin_info();
                                    if (originInfo != null) {
                                        String originType = originInfo.getOrigin_type();
                                        if (!TextUtils.isEmpty(originType)) {
                                            switch (originType) {
                                                case "news":
                                                    bundle.putInt("obj_type", 10);
                                                    break;
                                                case "flash_news":
                                                    bundle.putInt("obj_type", 1);
                                                    break;
                                                case "video":
                                                    bundle.putInt("obj_type", 11);
                                                    break;
                                                case "discuss":
                                                    bundle.putInt("obj_type", 9);
                                                    break;
                                            }
                                        }
                                        bundle.putInt("obj_id", originInfo.getOrigin_id());
                                        bundle.putString("forward_title", originInfo.getTitle());
                                        if (originInfo.getBase_info() != null) {
                                            bundle.putString("forward_username", originInfo.getBase_info().getName());
                                        } else {
                                            bundle.putString("forward_username", "");
                                        }
                                        if (!ListUtil.isEmpty(originInfo.getThumbnail()) && originInfo.getImg_flag() == 1) {
                                            bundle.putString("forward_image", originInfo.getThumbnail().get(0));
                                        }
                                    }
                                }
                            }
                        } else { //不是评论
                            // Top-level items forward themselves or the content they wrap, keyed
                            // by obj_type the same way getItemViewType groups them.
                            if (objType == 0 || objType == 9) {
                                bundle.putInt("obj_id", item.getId());
                                bundle.putString("forward_title", item.getContent());
                                bundle.putString("forward_content", "");
                                if (!ListUtil.isEmpty(item.getThumbnail())) {
                                    bundle.putString("forward_image", item.getThumbnail().get(0));
                                }
                                DynamicUserInfo userInfo = item.getBase_info();
                                if (userInfo != null) {
                                    bundle.putString("forward_username", userInfo.getName());
                                }
                            } else if (objType == 10 || objType == 11) {
                                bundle.putInt("obj_id", item.getContent_id());
                                bundle.putString("forward_title", item.getTitle());
                                bundle.putString("forward_content", "");
                                // Videos (11) always forward their first thumbnail. Articles (10)
                                // do so only with img_flag 1.
                                if (!ListUtil.isEmpty(item.getThumbnail()) && ((objType == 11) || (objType == 10 && item.getImg_flag() == 1))) {
                                    bundle.putString("forward_image", item.getThumbnail().get(0));
                                }
                                DynamicUserInfo userInfo = item.getBase_info();
                                if (userInfo != null) {
                                    bundle.putString("forward_username", userInfo.getName());
                                }
                            } else if (objType == 1 || objType == 2 || objType == 14 || objType == 15) {
                                // Flash types 1 and 14 read flash_info, while news types 2 and 15
                                // read newsinfo. Only the news types add an author name.
                                DynamicNewsInfo newsInfo = objType == 1 || objType == 14 ? item.getFlash_info() : item.getNewsinfo();
                                if (newsInfo != null) {
                                    bundle.putInt("obj_id", newsInfo.getId());
                                    bundle.putString("forward_title", newsInfo.getTitle());
                                    // Reads as: thumbnails exist and, for news types, img_flag is
                                    // 1; flash types need no flag.
                                    if (!ListUtil.isEmpty(newsInfo.getThumbnail()) && ((objType == 2 || objType == 15) && newsInfo.getImg_flag() == 1 || objType == 1 || objType == 14)) {
                                        bundle.putString("forward_image", newsInfo.getThumbnail().get(0));
                                    }
                                    if (objType == 2 || objType == 15) {
                                        DynamicUserInfo userInfo = newsInfo.getBase_info();
                                        if (userInfo != null) {
                                            bundle.putString("forward_username", userInfo.getName());
                                        }
                                    }
                                }
                            } else if (objType == 3 || objType == 16) {
                                DynamicNewsInfo newsInfo = item.getVideo_info();
                                if (newsInfo != null) {
                                    bundle.putInt("obj_id", newsInfo.getId());
                                    bundle.putString("forward_title", newsInfo.getTitle());
                                    if (!ListUtil.isEmpty(newsInfo.getThumbnail())) {
                                        bundle.putString("forward_image", newsInfo.getThumbnail().get(0));
                                    }
                                    DynamicUserInfo userInfo = newsInfo.getBase_info();
                                    if (userInfo != null) {
                                        bundle.putString("forward_username", userInfo.getName());
                                    }
                                }
                            } else if (objType == 12) {
                                DynamicNewsInfo newsInfo = item.getComment_info();
                                if (newsInfo != null) {
                                    bundle.putInt("obj_id", newsInfo.getId());
                                    bundle.putString("forward_title", newsInfo.getContent());
                                    if (!ListUtil.isEmpty(newsInfo.getThumbnail())) {
                                        bundle.putString("forward_image", newsInfo.getThumbnail().get(0));
                                    }
                                    DynamicUserInfo userInfo = newsInfo.getBase_info();
                                    if (userInfo != null) {
                                        bundle.putString("forward_username", userInfo.getName());
                                    }
                                }
                            } else if (objType == 13) {
                                DynamicNewsInfo newsInfo = item.getNewsinfo();
                                if (newsInfo != null) {
                                    bundle.putInt("obj_id", newsInfo.getId());
                                    bundle.putString("forward_title", newsInfo.getTitle());
                                    if (!ListUtil.isEmpty(newsInfo.getThumbnail()) && newsInfo.getImg_flag() == 1) {
                                        bundle.putString("forward_image", newsInfo.getThumbnail().get(0));
                                    }
                                    DynamicUserInfo userInfo = newsInfo.getBase_info();
                                    if (userInfo != null) {
                                        bundle.putString("forward_username", userInfo.getName());
                                    }
                                }
                            }
                        }
                        activityRef.get().GOTO(ForwardCaiYouActivity.class, bundle);
                    }
                }
            });

        }
    }

    /**
     * Builds the web-page share card: title, text, link (used as both title URL and URL) and
     * image. Replies share the quoted target's page. Top-level items share their news or comment
     * page. The current user's id is part of each link.
     */
    private cn.sharesdk.framework.Platform.ShareParams buildShareParams(DynamicBean item) {
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String title = null, text = null, html, image;
        html = null;
        image = DEFAULT_SHARE_IMAGE;
        String pageUrl = "http://webapp.newsapp.example/comment/";
        int objType = item.getObj_type();
        int parentId = item.getParent_id();
        // Reply path. Any exception other than an encoding error ends the method early with only
        // the share type set, for example when the item has no base_info.
        if (parentId > 0) {
            try {
                title = "【" + item.getBase_info().getName() + "】发布了最新的商业情报，请速来围观哦";
                text = item.getContent();
                DynamicNewsInfo commentInfo = item.getComment_info();
                if (commentInfo != null) {
                    // The quoted entry's first thumbnail is the image. A missing or empty one
                    // falls back to the default.
                    if (ListUtil.isEmpty(commentInfo.getThumbnail()) || TextUtils.isEmpty(commentInfo.getThumbnail().get(0))) {
                        image = DEFAULT_SHARE_IMAGE;
                    } else {
                        image = commentInfo.getThumbnail().get(0);
                    }
                    int commentObjType = commentInfo.getObj_type();
                    if (commentObjType == 9) {
                        html = "http://webapp.newsapp.example/comment/" + commentInfo.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
                    } else if (commentObjType == 10) {
                        // An article whose img_flag is 0 shares the default image, even if a
                        // thumbnail was found above.
                        int flag = commentInfo.getImg_flag();
                        if (flag == 0) {
                            image = DEFAULT_SHARE_IMAGE;
                        }
                        html = "http://webapp.newsapp.example/news/" + commentInfo.getOrigin_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id()
                                + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/news" + URLEncoder.encode("']", "UTF-8")
                                + "&ukey=" + commentInfo.getUkey();
                    } else if (commentObjType == 11) {
                        // Video shares append a fixed suffix to the image URL, and the suffix is
                        // added to the default image as well when no thumbnail exists.
                        image = image + "-waterPrintVideo";
                        html = "http://webapp.newsapp.example/video/" + commentInfo.getOrigin_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id()
                                + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8");
                    } else {
                        OriginInfo originInfo = commentInfo.getOrigin_info();
                        if (originInfo != null) {
                            String originType = originInfo.getOrigin_type();
                            if (!TextUtils.isEmpty(originType)) {
                                if (!ListUtil.isEmpty(originInfo.getThumbnail()) && !TextUtils.isEmpty(originInfo.getThumbnail().get(0))) {
                                    image = originInfo.getThumbnail().get(0);
                                } else {
                                    image = DEFAULT_SHARE_IMAGE;
                                }
                                // This numbering is local to this method: news 0, flash 1, video
                                // 2, discuss 3. It differs from the numbering in convertItem's
                                // forwarded-item handler.
                                int type = -1;
                                switch (originType) {
                                    case "news":
                                        type = 0;
                                        break;
                                    case "flash_news":
                                        type = 1;
                                        break;
                                    case "video":
                                        type = 2;
                                        break;
                                    case "discuss":
                                        type = 3;
                                        break;
                                }
                                switch (type) {
                                    case 0:
                                        html = "http://webapp.newsapp.example/news/" + originInfo.getOrigin_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id() + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/news" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + originInfo.getUkey();
                                        int flag = commentInfo.getImg_flag();
                                        if (flag == 0) {
                                            image = DEFAULT_SHARE_IMAGE;
                                        }
                                        break;
                                    case 1:
                                        html = "http://webapp.newsapp.example/event/" + originInfo.getOrigin_id() + "/" + UserManager.getInstance().getCurrentUser().getUser_id() + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/flashNewsDetail" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + originInfo.getUkey();
                                        break;
                                    case 2:
                                        image = image + "-waterPrintVideo";
                                        html = "http://webapp.newsapp.example/video/" + originInfo.getOrigin_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id() + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8");
                                        break;
                                    case 3:
                                        html = "http://webapp.newsapp.example/comment/" + originInfo.getOrigin_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
                                        break;
                                }
                            }
                        }
                    }

                } else {
                    // A reply without comment_info shares no image, and its link stays null.
                    image = null;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return sp;
            }
        } else {
            // Top-level article: the item's own title and content, its first thumbnail if any, and
            // a news link keyed by content_id and ukey.
            if (objType == 10) {
                pageUrl = "http://webapp.newsapp.example/news/";

                title = item.getTitle();
                text = item.getContent();
                if (!ListUtil.isEmpty(item.getThumbnail())) {
                    image = item.getThumbnail().get(0);
                }

                try {
                    html = pageUrl + item.getContent_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id()
                            + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/news" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + item.getUkey();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {
                // Other top-level items share a comment link keyed by the item's id, with the
                // default image unless a thumbnail applies.
                String title2 = "";
                String content2content = "";
                String content2imgUrl = DEFAULT_SHARE_IMAGE;
                DynamicUserInfo user_info = item.getBase_info();
                if (objType == 11) {
                    pageUrl = pageUrl + item.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();

                    title2 = item.getTitle();
                    content2content = "【" + user_info.getName() + "】发布了最新的商业情报，请速来围观哦";
                    if (!ListUtil.isEmpty(item.getThumbnail())) {
                        content2imgUrl = item.getThumbnail().get(0);
                    }
                } else if (objType == 0 || objType == 9) {
                    pageUrl = pageUrl + item.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();

                    title2 = "【" + user_info.getName() + "】发布了最新的商业情报，请速来围观哦";
                    // Type 0 content is URL-decoded with stray-% protection before sharing. Type 9
                    // content is shared as stored.
                    content2content = objType == 9 ? item.getContent() : URLDecoder.decode(item.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
                    if (!ListUtil.isEmpty(item.getThumbnail())) {
                        content2imgUrl = item.getThumbnail().get(0);
                    }
                } else {
                    pageUrl = "http://webapp.newsapp.example/comment/";
                    pageUrl = pageUrl + item.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
                    title2 = item.getContent();
                    content2content = "【" + user_info.getName() + "】发布了最新的商业情报，请速来围观哦";
                }
                title = title2;
                text = content2content;
                html = pageUrl;
                image = content2imgUrl;
            }
        }
        // Empty share text is replaced with a fixed default line.
        if (TextUtils.isEmpty(text)) {
            text = "财经只做头条";
        }
        sp.setTitle(title);
        sp.setTitleUrl(html);
        sp.setText(text);
        sp.setUrl(html);
        sp.setImageUrl(image);

        return sp;
    }

    /**
     * Opens another profile's home page, but does nothing when the tapped profile is the one this
     * fragment already lists, so the same page is not stacked on itself.
     */
    public void openPersonalHomePage(int source_id, int source_type) {
        if (source_id != sourceId || source_type != sourceType) {
            Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
            intent.putExtra("source_id", source_id);
            intent.putExtra("source_type", source_type);
            startActivity(intent);
        }
    }

    /**
     * Opens the comment detail screen for a dynamic id. The id goes as an int extra under
     * "dynamic_id".
     */
    public void openCommentDetail(int dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putInt("dynamic_id", dynamicId);
        activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bundle);
    }

    /**
     * The int id is widened to a long extra, because the news detail screen reads "newsId" as a
     * long.
     */
    public void openNewsDetail(int newsId) {
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", newsId);
        activityRef.get().GOTO(NewsDetailActivity.class, bundle);
    }

    public void openDeleteContentPage() {
        activityRef.get().GOTO(DeleteContentActivity.class);
    }

    /**
     * Records a detail-view event, then opens either the flash-news comment screen (type 1, id as
     * a String) or a news screen (type 2, id as a long). Other type values only record the event.
     */
    public void openNewsOrComment(int type, int id, String title) {
        MobclickAgent.onEvent(getContext(), "trends_detail");
        if (type == 1) {
            Intent intent = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
            intent.putExtra("newsId", id + "");
            startActivity(intent);
        } else if (type == 2) {
            Bundle bundle = new Bundle();
            // Titles that contain the first fixed marker but not the second go to the morning-news
            // screen with isNews set. Every other title goes to the regular news detail. The title
            // must be non-null for type 2.
            if (!title.contains("【财经早餐】") || title.contains("粤语版")) {
                bundle.putLong("newsId", id);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
            } else {
                bundle.putLong("newsId", id);
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
            }
        }
    }

    /**
     * Configures the shared inline player: muted, looping, and not requesting audio focus. Its
     * controller gets error, completion and mute components. Row-specific prepare views are
     * attached later, in playVideoAt.
     */
    protected void initVideoPlayer() {
        videoView = new RoundedVideoView(getActivity());
        videoView.setScreenScaleType(3);
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);

        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When playback returns to idle, the player is detached from its row and the
                // position bookkeeping is reset, so the next playVideoAt treats every row as new.
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                    previousPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        videoController = new StandardVideoController(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        MuteView muteView = new MuteView(getActivity());
        videoController.addControlComponent(muteView);
        videoView.setVideoController(videoController);
    }

    /**
     * Moves the shared player into the row at pos and starts it. Asking for the row already
     * playing does nothing. Any other playback is released first, and any exception leaves the
     * call without further effect.
     */
    protected void playVideoAt(int pos) {
        if (playingPosition == pos) {
            return;
        }

        if (playingPosition != -1) {
            releaseVideo();
        }
        // Positions past the last item are ignored. In that case the previous video has already
        // been released.
        if (pos > adapter.getItemCount() - 1) {
            return;
        }

        try {
            DynamicBean d = (DynamicBean) adapter.getItem(pos);
            String url = "";
            // Quoted videos (types 3 and 16) play video_info's URL, and top-level videos (11) play
            // the item's own URL. Other types get an empty URL.
            if ((d.getObj_type() == 3 || d.getObj_type() == 16) && d.getVideo_info() != null) {
                url = d.getVideo_info().getVideo_url();
            } else if (d.getObj_type() == 11) {
                url = d.getVideo_url();
            }

            videoView.setUrl(url);

            View view = layoutManager.findViewByPosition(pos);
            // A row that is not laid out returns here with the URL set but no playback started,
            // and playingPosition unchanged.
            if (view == null) return;
            QuickViewHolder helper = (QuickViewHolder) view.getTag(R.id.ErrInfo);
            FrameLayout videoViewContainer = (FrameLayout) helper.getView(R.id.videoLayout);
            // The row's prepare view joins the controller, and the player is inserted at index 0
            // so that it sits beneath the row's overlay views.
            ListPrepareView prepareView = (ListPrepareView) helper.getView(R.id.video_info_view);
            if (prepareView != null) {
                videoController.addControlComponent(prepareView, true);
            }
            VideoViewUtil.removeFromParent(videoView);
            if (videoViewContainer != null) {
                videoViewContainer.addView(videoView, 0);
            }
            videoView.start();
            playingPosition = pos;
        } catch (Exception e) {

        }
    }

    /**
     * Stops and releases the shared player, leaves full screen and forces the activity back to
     * portrait. After this, playingPosition is -1, so any row can be played next.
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

    /**
     * Called when the fragment pauses or another tab is selected, so that no inline video keeps
     * playing out of sight.
     */
    protected void stopVideoPlayback() {
        releaseVideo();
    }

    /**
     * Opens the full-screen player for a top-level video, using the item's content_id, URL, size,
     * title and first thumbnail. Any globally playing audio or video is paused after the screen is
     * started.
     */
    public void playDynamicVideo(DynamicBean item) {
        Video video = new Video();
        video.setId(item.getContent_id());
        video.setUrl(item.getVideo_url());
        video.setWidth(item.getMedia_width());
        video.setHeight(item.getMedia_height());
        video.setTitle(item.getTitle());
        if (!ListUtil.isEmpty(item.getThumbnail())) {
            video.setImg_thum_url(item.getThumbnail().get(0));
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
     * Same as playDynamicVideo, but keyed by the origin's id and sent with a different source
     * label.
     */
    public void playOriginVideo(OriginInfo item) {
        Video video = new Video();
        video.setId(item.getOrigin_id());
        video.setUrl(item.getVideo_url());
        video.setWidth(item.getMedia_width());
        video.setHeight(item.getMedia_height());
        video.setTitle(item.getTitle());
        if (!ListUtil.isEmpty(item.getThumbnail())) {
            video.setImg_thum_url(item.getThumbnail().get(0));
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
     * Full-screen player launch for quoted videos. The caller chooses which id to pass.
     */
    private void openVideoPlayer(int id, String url, int width, int height, String title, List<String> thumbnails) {
        Video video = new Video();
        video.setId(id);
        video.setUrl(url);
        video.setWidth(width);
        video.setHeight(height);
        video.setTitle(title);
        if (!ListUtil.isEmpty(thumbnails)) {
            video.setImg_thum_url(thumbnails.get(0));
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
     * Opens the image viewer at the tapped index. A positive comment id is also reported as
     * viewed, at most once per id for this fragment's lifetime; ids of 0 or below are never
     * reported.
     */
    public void previewImages(final int pos, final List<String> thumbs, final int commentId) {
        if (!loggedImageIds.contains(commentId) && commentId > 0) {
            new PresenterBase(getContext(), "pg_friend").recordEvent("view", "comment", commentId + "");
            loggedImageIds.add(commentId);
        }
        final List<String> imageUrls = thumbs;
        ImagePreview.getInstance()
                .setContext(activityRef.get())
                .setIndex(pos)
                .setImageList(thumbs)
                .setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public boolean isInterceptDownload() {
                        return true;
                    }

                    @Override
                    public void onClick(@Nullable final Activity activity, @Nullable View view, final int index) {
                        // The download runs only after the storage-permission explanation flow
                        // reports that permission was granted. Otherwise nothing is saved.
                        ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean arg1) {
                                if (arg1) {
                                    DownloadPictureUtil.INSTANCE.downloadPicture(activity, index, imageUrls.get(index));
                                }
                            }
                        }, new ExplainBean("存储权限", "“本应用”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", "以保存图片", Manifest.permission.WRITE_EXTERNAL_STORAGE));

                    }
                })
                .start();
    }

    /**
     * Remembers the selected tab for onRefreshed's autoplay check, and stops the inline player
     * when the user switches to a different tab.
     */
    @Override
    public void onTypeSelected(String type) {
        pendingType = type;
        if (!type.equals(listType)) {
            stopVideoPlayback();
        }
    }

    /**
     * Undoes the listener registration and both bus subscriptions made in initPresenter, each
     * under the same key it was registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PersonalHomePageActivity) getActivity()).removePageSelectListener(this);
        RxBus.getDefault().unregister("video_subscribe", videoPraiseSubscription);
        RxBus.getDefault().unregister("personal_inner_modify", personalSubscription);
    }

    /**
     * Tells other tabs to reload a liked item. Top-level items also notify the main feed. For
     * example, in a "video" tab this posts "all" and then "video"; the "all" event is filtered out
     * here by type, and the "video" event is swallowed by ignoreNextModify.
     */
    private void postPersonalModifyEvent(int parentId, int objType, int commentId) {
        if (parentId <= 0) {
            RxBus.getDefault().post("caiyou_modify_index", commentId);
        }
        if (!listType.equals("all")) {
            ignoreNextModify = true;
            RxBus.getDefault().post("personal_inner_modify", new RxPersonal("all", commentId));
            RxBus.getDefault().post("personal_inner_modify", new RxPersonal(listType, commentId));
        } else {
            ignoreNextModify = true;
            if (parentId > 0) {
                RxBus.getDefault().post("personal_inner_modify", new RxPersonal("comment", commentId));
            } else {
                if (objType == 10) {
                    RxBus.getDefault().post("personal_inner_modify", new RxPersonal("news", commentId));
                } else if (objType == 11) {
                    RxBus.getDefault().post("personal_inner_modify", new RxPersonal("video", commentId));
                } else if (discussTypes.contains(objType)) {
                    RxBus.getDefault().post("personal_inner_modify", new RxPersonal("discuss", commentId));
                } else {
                    RxBus.getDefault().post("personal_inner_modify", new RxPersonal("comment", commentId));
                }
            }
            RxBus.getDefault().post("personal_inner_modify", new RxPersonal("all", commentId));
        }
    }

    /**
     * Records the end of the page view and releases the inline player, so no video keeps playing
     * in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心列表");
        stopVideoPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人中心列表");
    }

    // Plays the first item whose video area is fully visible, otherwise releases the player.
    private void checkAndPlayVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        boolean found = false;
        // Children are checked in layout order from the top, so the highest fully visible video
        // wins. Rows without a videoLayout are skipped.
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }

            QuickViewHolder helper = (QuickViewHolder) child.getTag(R.id.ErrInfo);
            if (helper == null) {
                continue;
            }

            Rect rect = new Rect();
            View view = helper.getView(R.id.videoLayout);
            if (view == null) {
                continue;
            }
            view.getLocalVisibleRect(rect);
            int height = view.getHeight();


            // Fully visible means nothing is clipped at either edge. For example, a 500-pixel
            // container scrolled half off the top reports top 250, so it is skipped.
            if (rect.top == 0 && rect.bottom == height) {
                playVideoAt(helper.getAdapterPosition());
                found = true;
                break;
            }
        }

        // Releasing when nothing qualifies stops a video whose row has scrolled partly out of
        // view.
        if (!found) {
            releaseVideo();
        }
    }

    /**
     * Used from onRefreshed through a post, so the check runs after the new rows are laid out.
     */
    private void playVisibleVideo() {
        checkAndPlayVisibleVideo(recyclerView);
    }

    /**
     * Opens the delete dialog for the item. It reads the holder's adapter position at click time,
     * so a row that has moved since binding still deletes the right entry.
     */
    private static class DeleteClickListener implements View.OnClickListener {
        private final PersonalFragment fragment;
        private final DynamicBean item;
        private final QuickViewHolder helper;

        DeleteClickListener(PersonalFragment fragment, DynamicBean item, QuickViewHolder helper) {
            this.fragment = fragment;
            this.item = item;
            this.helper = helper;
        }

        @Override
        public void onClick(View view) {
            fragment.showDeleteDialog(item.getId(), helper.getAdapterPosition());
        }
    }

}
