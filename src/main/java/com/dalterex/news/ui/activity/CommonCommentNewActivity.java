/*
 * Shows a scrollable list of comments under one piece of content, with a header item first, then
 * top-level comments and their nested replies, plus an input box for posting a new comment or a
 * reply. Subclasses supply the header view, sourceType, contentId, pageKey and the header item's
 * index. init builds the presenter and page settings before the adapter, and initViews wires the
 * input box and send button. User actions go to CommentPresenter2, and its callbacks edit the
 * adapter data and the shared commentCount. Paging follows lastCommentId and the loading footer's
 * state, while the reply fields set by startReply decide whether a send posts a reply or a new
 * comment.
 */
package com.dalterex.news.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.IdentificationModel;
import com.dalterex.news.common.bean.SecondComment;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThirdComment;
import util.KeyboardUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.PopOptionUtil;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.CommentView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.library.custom.CircleImageView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import contract.CommentContractView;
import app.presenter.CommentPresenter2;
import toast.ToastUtil;
import app.upload.UserManager;
import util.ListUtil;
import resource.ResUtil;

/**
 * Abstract base: subclasses implement createHeaderView and bindHeaderView, and set sourceType,
 * contentId and pageKey; pageKey is read once when initPresenter builds the presenter, so it must
 * be set before init runs.
 */
public abstract class CommonCommentNewActivity extends NBaseActivity implements CommentContractView {

    public RecyclerView recyclerView;
    public EditText commentEdit;
    protected QuickAdapter commentAdapter;
    protected View headerView;
    public TextView sendView;
    private LinearLayoutManager layoutManager;
    protected com.library.widget.quickadpter.MultiItemTypeSupport<Object> typeSupport;
    private CommentPresenter2 presenter;

    /**
     * Page settings built in initPresenter; pageSize (10) decides whether a page was the last one
     * and sizes the footer updates.
     */
    private PageConfig pageParams;

    // 上滑加载 ，用到防止连续加载多次
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer is set to Loading before the request, which makes the guard above drop
            // further scroll events until a callback changes the state.
            RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };
    /**
     * Attached to the footer by onNetworkError; a tap repeats the request from the same
     * lastCommentId cursor.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };
    //已加载的最后一条评论的 Id，用于加载更多
    protected int lastCommentId = 0;
    //头部项的位置，新增评论插入其后
    private int newCommentPosition;
    //保存新增评论
    private FlashComment newComment;
    //评论类型
    protected int sourceType;
    //内容 ID
    protected String contentId;
    //页面 Key
    protected String pageKey;

    //总评论数
    protected int commentCount = 0;
    /**
     * Holds the id of the comment being replied to (startReply stores targetCommentId here); the
     * send handler passes it to replyComment.
     */
    private int replyPosition;
    /**
     * Top-level comment whose reply list receives the new reply; while non-null a send posts a
     * reply, and it is cleared by a header tap or after a successful reply.
     */
    private FlashComment replyTarget;
    /**
     * 1 when replying to a top-level comment, 2 when replying to one of its replies; type 2 makes
     * onReplySubmitted record the user being answered.
     */
    private int replyType;
    private String replyUserName;
    private int replyUserId;
    /**
     * Remembered while a reply-to-reply delete request is pending, so onCommentDeleted knows which
     * list and index to remove.
     */
    private FlashComment pendingParentComment;
    private int pendingCommentIndex;


    /**
     * Keeps the plain text of a comment just sent; onCommentSubmitted fills in the server fields
     * and inserts it below the header item.
     */
    private void prepareNewComment(String text) {
        newComment = new FlashComment();
        newComment.setContent(text);
    }

    /**
     * Returns the view placed above the list, or null for none; initAdapter calls it after the
     * adapter is attached.
     */
    protected abstract View createHeaderView();

    /**
     * Called once, right after the header view returned by createHeaderView is attached.
     */
    protected abstract void bindHeaderView(View header);

    /**
     * initPresenter runs first because pageParams, which it creates, is read by the footer updates
     * and the scroll listener that initAdapter installs.
     */
    @Override
    protected void init() {
        super.init();
        initPresenter();
        initAdapter();
    }

    /**
     * The count label reads commentCount, not the item: at 0 it shows the generic label, at 12 it
     * shows the text with "12条评论"; the notice block and its divider follow showNotice.
     */
    protected void bindHeaderItem(QuickViewHolder holder, IdentificationModel item) {
        holder.getTextView(R.id.tv_comment_cnt).setText("全部" + (commentCount == 0 ? "评论" : commentCount + "条评论"));
        if (item.getShowNotice()) {
            holder.getView(R.id.cl_no_comment).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_divide_03).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.cl_no_comment).setVisibility(View.GONE);
            holder.getView(R.id.view_divide_03).setVisibility(View.GONE);
        }
    }

    /**
     * Anything that is not a FlashComment is cast to IdentificationModel, so the adapter data must
     * hold only those two types.
     */
    protected void bindItem(QuickViewHolder holder, Object item) {
        if (item instanceof FlashComment) {
            bindCommentItem(holder, (FlashComment) item);
        } else {
            bindHeaderItem(holder, (IdentificationModel) item);
        }
    }


    protected void bindCommentItem(final QuickViewHolder holder, final FlashComment item) {

        final CircleImageView iv_header = (CircleImageView) holder.getView(R.id.iv_header);
        ImageLoadHelper.cashLoadFlash(CommonCommentNewActivity.this, iv_header, item.getAvatar());
        final SourceInfo baseInfo = item.getBase_info();
        if (baseInfo != null) {
            // Level 2 sources get a badge whose icon depends on whether identify_type equals
            // "personal".
            if (baseInfo.getLevel() == 2) {
                holder.setVisible(R.id.ib_identification, true);
                holder.setImageResource(R.id.ib_identification, baseInfo.getIdentify_type().equals("personal") ? R.mipmap.ic_holder_0011 : R.mipmap.ic_holder_000f);
            } else {
                holder.setVisible(R.id.ib_identification, false);
            }
            // Subtitle joins the identity name, the IP location and a relative time computed
            // against now.
            holder.setText(R.id.tv_username_location, baseInfo.getIdentifyNameDot() + item.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date(item.getCreate_time())));
            // The avatar opens the author's profile only when base info exists; without it the
            // avatar has no click handler set here.
            iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", baseInfo.getSource_id());
                    bundle.putInt("source_type", baseInfo.getSource_type());
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
        } else {
            holder.setText(R.id.tv_username_location, item.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date(item.getCreate_time())));
        }
        holder.getTextView(R.id.tv_name).setText(item.getName());
        // A zero like count shows empty text instead of "0".
        if (item.getPraise_count() != 0) {
            holder.getTextView(R.id.tv_like_number).setText("" + item.getPraise_count());
        } else {
            holder.getTextView(R.id.tv_like_number).setText("");
        }
        final TextView commentContent = holder.getTextView(R.id.tv_content);
        // Stored content is URL-encoded. Each '%' not followed by two hex digits becomes %25 so
        // decoding does not fail on it, and '+' becomes %2B so it stays a plus instead of turning
        // into a space. For example "50%+" becomes "50%25%2B", which decodes back to "50%+".
        String content = item.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
        content = URLDecoder.decode(content);
        commentContent.setText(content);
        // The reply link and the content text both open a type-1 reply to this comment.
        holder.findView(R.id.tv_reply).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recordBehavior("click", "click_comment", JsonUtil.getJsonStr("contentid", contentId, "comment_id", item.getId()));
                        startReply(item, item.getId(), item.getName(), item.getCommentor_id(), 1);
                    }
                }
        );
        commentContent.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        recordBehavior("click", "click_comment", JsonUtil.getJsonStr("contentid", contentId, "comment_id", item.getId()));
                        startReply(item, item.getId(), item.getName(), item.getCommentor_id(), 1);
                    }
                }
        );
        commentContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Subtracting one skips the header view that the wrapper adapter puts at position
                // 0, giving the index in commentAdapter's data; onPraiseResult adds it back to
                // find the row.
                showCommentMenu(false,item,holder.getAdapterPosition() - 1, view, 0, -1);
                return true;
            }
        });
        holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // Toggles the like: an already-liked comment sends action 0 (unlike), otherwise
                // action 1; the displayed state changes only in onPraiseResult.
                if (item.getIs_praise() == 1) {
                    presenter.praiseComment(holder.getAdapterPosition() - 1, 0, item.getId());
                    recordBehavior("click", "click_comment_praise", JsonUtil.getJsonStr("contentid", contentId, "commentid", item.getId(), "isPraise", false));
                } else {
                    presenter.praiseComment(holder.getAdapterPosition() - 1, 1, item.getId());
                    recordBehavior("click", "click_comment_praise", JsonUtil.getJsonStr("contentid", contentId, "commentid", item.getId(), "isPraise", true));
                }
            }
        });

        DYLikeView dy_button = (DYLikeView) holder.getView(R.id.dy_button);
        dy_button.setLiked((item.getIs_praise() == 1) ? true : false);
        // Replies are drawn by CommentView, and the block is hidden when the list is empty.
        final List<SecondComment> secondary_comment_list = item.getSecondary_comment_list();
        if (!ListUtil.isEmpty(secondary_comment_list)) {
            holder.getView(R.id.ll_second_comment).setVisibility(View.VISIBLE);
            CommentView second_comment_list = (CommentView) holder.getView(R.id.second_comment_list);
            second_comment_list.setList(secondary_comment_list);
            second_comment_list.setOnItemClickListener(
                    new CommentView.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            recordBehavior("click", "click_comment_line", JsonUtil.getJsonStr("contentid", contentId, "be_userId", secondary_comment_list.get(position).getCommentor_id()));
                            // Replying to a reply still uses the top-level comment as replyTarget,
                            // so the new entry joins that comment's reply list, with type 2 naming
                            // the replied-to user.
                            startReply(item, secondary_comment_list.get(position).getId(), secondary_comment_list.get(position).getCommentor_name(), secondary_comment_list.get(position).getCommentor_id(), 2);
                        }

                        @Override
                        public void onItemLongClick(int position, View view) {
                            // The first argument is true when the reply targets a user
                            // (target_user_id != 0), which sends its delete through deleteComment
                            // instead of deleteSecondComment.
                            showCommentMenu(secondary_comment_list.get(position).getTarget_user_id()!=0,item,holder.getAdapterPosition() - 1, view, 1, position);
                        }

                        @Override
                        public void OnMoreCommentClick(int position) {

                        }

                        @Override
                        public void onNameItemClick(int name_id, int userId) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("source_id", userId);
                            // Name taps open a profile with source type fixed at 3 and the tapped
                            // user id.
                            bundle.putInt("source_type", 3);
                            GOTO(PersonalHomePageActivity.class, bundle);
                        }
                    }
            );
            second_comment_list.notifyDataSetChanged();
        } else {
            holder.getView(R.id.ll_second_comment).setVisibility(View.GONE);
        }

    }

    /**
     * level 0 acts on the top-level comment; level 1 acts on its reply at second_position.
     * position is the data index of the top-level row.
     */
    public void showCommentMenu(final boolean isSecondaryCommentLevel,final FlashComment comment, final int position, View v, final int level, final int second_position) {
        recordBehavior("longClick", "longClick_comment", JsonUtil.getJsonStr("contentid", contentId, "comment_id", comment.getId(), "second_comment_id", level == 0 ? -1 : comment.getSecondary_comment_list().get(second_position).getId()));
        final PopOptionUtil popOptionUtil = new PopOptionUtil(this);
        // Author ids are compared as strings with the current user's id; nextBt is visible only on
        // the user's own comments.
        String commentor_id = level == 0 ? String.valueOf(comment.getCommentor_id()) : String.valueOf(comment.getSecondary_comment_list().get(second_position).getCommentor_id());
        if (commentor_id.equals(UserManager.getInstance().getUserInfo().getUser_id() + "")) {
            popOptionUtil.nextBt.setVisibility(View.VISIBLE);
        } else {
            popOptionUtil.nextBt.setVisibility(View.GONE);
        }
        popOptionUtil.setOnPopClickEvent(new PopOptionUtil.PopClickEvent() {
            @Override
            public void onDelete() {
                recordBehavior("click", "click_comment_line_controller", JsonUtil.getJsonStr("contentid", contentId, "comment_id", comment.getId(), "type", "delete", "second_comment_id", level == 0 ? -1 : comment.getSecondary_comment_list().get(second_position).getId()));
                if (level == 0) {
                    deleteComment(comment.getId(), 0);
                    // A top-level delete removes the row at once without waiting for the server,
                    // and lowers the count by the comment plus its replies, e.g. 20 with 3 replies
                    // gives 16.
                    commentCount = commentCount - 1 - comment.getSecondary_comment_list().size();
                    commentAdapter.removeAndFresh(position);
                } else {
                    final SecondComment secondComment = comment.getSecondary_comment_list().get(second_position);
                    // A reply-to-reply is removed later in onCommentDeleted using the pending
                    // fields; other replies go through deleteObjectComment, and the list is not
                    // changed here.
                    if(isSecondaryCommentLevel){
                        pendingParentComment = comment;
                        pendingCommentIndex = second_position;
                        deleteComment(secondComment.getId(),1);
                    }else{
                        deleteSecondComment(position,secondComment.getId());
                    }
                }
            }

            @Override
            public void onNextClick() {
                recordBehavior("click", "click_comment_line_controller", JsonUtil.getJsonStr("contentid", contentId, "comment_id", comment.getId(), "type", "reply", "second_comment_id", level == 0 ? -1 : comment.getSecondary_comment_list().get(second_position).getId()));
                if (level == 0) {
                    startReply(comment, comment.getId(), comment.getName(), comment.getCommentor_id(), 1);
                } else {
                    SecondComment secondComment = comment.getSecondary_comment_list().get(second_position);
                    startReply(comment,secondComment.getId(), secondComment.getCommentor_name(), secondComment.getCommentor_id(), 2);
                }
            }

            @Override
            public void onPreClick() {
                recordBehavior("click", "click_comment_line_controller", JsonUtil.getJsonStr("contentid", contentId, "comment_id", comment.getId(), "type", "copy", "second_comment_id", level == 0 ? -1 : comment.getSecondary_comment_list().get(second_position).getId()));
                // 得到剪贴板管理器
                try {
                    // The same stray-'%' escaping as in bindCommentItem keeps decoding from
                    // failing; the charset is given as UTF-8.
                    String comnentText = level == 0 ? comment.getContent() : comment.getSecondary_comment_list().get(second_position).getContent();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    comnentText = URLDecoder.decode(comnentText.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
                    cmb.setText(comnentText);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ToastUtil.show("已复制到粘贴板");
            }
        });
        popOptionUtil.show(v);
    }

    /**
     * Type 0 is a comment row and type 1 the header item; getItemLayoutRes maps these to layouts,
     * and any other object gets -1.
     */
    protected int getItemViewType(int position, Object item) {
        if (item instanceof FlashComment) {
            return 0;
        }
        if (item instanceof IdentificationModel) {
            return 1;
        }
        return -1;
    }

    protected int getItemLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.item_comment_new;
        } else if (viewType == 1) {
            return R.layout.item_comment_head;
        }
        return -1;
    }

    /**
     * totalCount is set to the maximum int so paging ends only when the footer reaches TheEnd.
     */
    protected void initPresenter() {
        pageParams = new PageConfig();
        pageParams.pageSize = 10;
        pageParams.totalCount = Integer.MAX_VALUE;
        presenter = new CommentPresenter2(this,pageKey);
    }

    protected void initAdapter() {
        // initViews sets recyclerView only when the layout has that id; without it the list,
        // adapter and header are not set up.
        if (recyclerView == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        typeSupport = new com.library.widget.quickadpter.MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                return CommonCommentNewActivity.this.getItemViewType(position, item);
            }

            @Override
            public int getLayoutId(int viewType) {
                return getItemLayoutRes(viewType);
            }
        };
        // The adapter holds only data items; the header view and loading footer live in the
        // wrapper, which is why row positions are offset by one.
        commentAdapter = new QuickAdapter<Object>(this, typeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                bindItem(holder, item);
            }

        };
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(headerWrapperAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        headerView = createHeaderView();
        if (headerView != null) {
            RecyclerViewUtils.setHeaderView(recyclerView, headerView);
            bindHeaderView(headerView);
            // Tapping the header drops the reply target so the next send posts a top-level
            // comment.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyTarget = null;
                    commentEdit.setHint("输入伟大评论...");
                }
            });
        }

    }


    @Override
    public void onNetworkError(String errorMsg) {
        // Shows the error footer with retryListener, so the user can re-request the failed page.
        RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.NetWorkError, retryListener);
    }


    @Override
    public void onCommentsAppended(final int position, List<FlashComment> data) {
        if (ListUtil.isEmpty(data)) {
            RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, commentAdapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(R.string.shell_no_more_comment));
        } else {
            commentAdapter.addAll(data);
            if (pageParams.pageSize > data.size()) {
                RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, data.size(), LoadingFooter.State.TheEnd, null, getString(R.string.shell_no_more_comment));
            } else {
                RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            // A zero cursor means the first page, which scrolls to the top; otherwise, with 11
            // items after appending 10, it scrolls to 11 - 10 - 1 = 0... with 21 items it scrolls
            // to 10, the last item of the earlier page.
            if (lastCommentId == 0) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(commentAdapter.getItemCount() - data.size() - 1);
            }
            // The last item's id becomes the cursor for the next requestCommentPage.
            lastCommentId = data.get(data.size() - 1).getId();

        }
    }

    /**
     * Logged-out users are sent to login instead of seeing the keyboard.
     */
    public void showInputBox() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        commentEdit.requestFocus();
        KeyboardUtil.showSoftInput(this, commentEdit);
        sendView.setVisibility(View.VISIBLE);

    }


    @Override
    public void onItemUpdated(int bindingPosition, FlashComment newComment, int commentNumber) {
        if (newComment != null) {
            commentCount = commentNumber;
        }
        commentAdapter.set(bindingPosition, newComment);
        commentAdapter.notifyItemChanged(bindingPosition);
        commentAdapter.notifyItemChanged(newCommentPosition);
    }

    /**
     * lastCommentId acts as the cursor; 0 requests from the start.
     */
    public void requestCommentPage() {
        presenter.loadObjectComments(sourceType, contentId, lastCommentId);
    }

    public void loadOldData() {
        requestCommentPage();
        dismissLoading();
        recordBehavior("requestOldData", "oldData_comment", null);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * Called from reply taps and the menu; the fields stored here are read by the send handler and
     * onReplySubmitted.
     */
    public void startReply(FlashComment target, int targetCommentId, String userName, int userId, int replyType) {
        showInputBox();
        replyPosition = targetCommentId;
        replyTarget = target;
        this.replyType = replyType;
        replyUserName = userName;
        replyUserId = userId;
        commentEdit.setHint("回复" + userName);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onToast(String toast) {
        // Empty messages are ignored.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.show(toast);
        }
    }

    @Override
    public void onCommentSubmitted(SubmitComment data) {
        commentEdit.setText("");
        commentCount++;
        if (data != null && !TextUtils.isEmpty(data.getPer_integration())) {
            com.dalterex.news.common.widgets.zhcustom.ScoreToast.show(data.getTask_title() + " " + data.getPer_integration() + "财币");
        }
        if (newComment != null) {
            IdentificationModel headItem = (IdentificationModel) commentAdapter.getItem(newCommentPosition);
            // An item count of 1 means only the header item exists, so this is the first comment
            // and the empty notice is hidden.
            if (commentAdapter.getItemCount() == 1) {
                headItem.setShowNotice(false);
                commentAdapter.set(newCommentPosition, headItem);
            }
            newComment.setName(data.getNickname());
            newComment.setAvatar(data.getAvatar());
            newComment.setCreate_time(System.currentTimeMillis());
            newComment.setId(data.getId());
            newComment.setBase_info(data.getBase_info());
            newComment.setIp_address(data.getIp_address());
            // Server fields complete the locally held text, and the comment goes directly below
            // the header item.
            commentAdapter.addEleToPosition(newComment, newCommentPosition + 1);
        }
        // Few items mean nothing more to page in; for example the header item plus 3 comments
        // gives 4 < 10, so the footer shows TheEnd.
        if (commentAdapter.getItemCount() < pageParams.pageSize) {
            RecyclerViewStateUtils.setFooterViewState(CommonCommentNewActivity.this, recyclerView, 0, LoadingFooter.State.TheEnd, null, getString(R.string.shell_no_more_comment));
        }
        recyclerView.scrollToPosition(newCommentPosition + 1);
    }


    @Override
    public void onReplySubmitted(boolean success, int replyType, ThirdComment payload) {
        if (success) {
            commentEdit.setText("");
            if (payload != null && !TextUtils.isEmpty(payload.getPer_integration())) {
                com.dalterex.news.common.widgets.zhcustom.ScoreToast.show(payload.getTask_title() + " " + payload.getPer_integration() + "财币");
            }
            List<SecondComment> secondary_comment_list = replyTarget.getSecondary_comment_list();
            SecondComment secondComment = new SecondComment();
            secondComment.setId(payload.getComment_id());
            secondComment.setCommentor_id(payload.getCommentator_id());
            secondComment.setCommentor_name(payload.getCommentator_name());
            secondComment.setContent(payload.getContent());
            secondComment.setIp_address(payload.getIp_address());
            if (replyType == 2) {
                secondComment.setTarget_user_id(replyUserId);
                secondComment.setTarget_user_name(replyUserName);
            }
            secondary_comment_list.add(0, secondComment);
            replyTarget.setSecondary_comment_list(secondary_comment_list);
            replyTarget = null;
            commentCount++;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentDeleted(boolean success, int type) {
        if(success && type==1){
            if(pendingParentComment!=null){
                pendingParentComment.getSecondary_comment_list().remove(pendingCommentIndex);
                commentCount--;
                commentAdapter.notifyDataSetChanged();
                pendingParentComment = null;
            }
        }
    }

    /**
     * Subclasses give the header item's index; new comments are inserted at index + 1, and
     * onItemUpdated refreshes this row.
     */
    protected void setNewCommentPosition(int index) {
        newCommentPosition = index;
    }


    public void deleteSecondComment(int position,int commentId) {
        presenter.deleteObjectComment(position, sourceType, contentId, commentId);
    }

    /**
     * replyType is sent both as text and as a number.
     */
    public void replyComment(int targetCommentId, String content,int replyType) {
        presenter.replyComment(targetCommentId, content, replyType + "", replyType, sourceType);
    }

    /**
     * A sourceType of 0 blocks commenting with a toast; otherwise the encoded text is sent and the
     * plain title is kept for the local insert.
     */
    public void publishComment(String encodeContent, String title) {
        if (sourceType == 0) {
            ToastUtil.show("暂时不能评论");
        } else {//评论
            MobclickAgent.onEvent(this, "user_pub_comment");
            presenter.sendObjectComment(sourceType, contentId, encodeContent);
            prepareNewComment(title);
        }
    }

    @Override
    public void onCommentsRefreshed(int totalNumber, List<FlashComment> comments) {
        commentAdapter.clear();
        IdentificationModel head = new IdentificationModel();
        commentCount = totalNumber;
        if (ListUtil.isEmpty(comments)) {
            head.setShowNotice(true);
            head.setCommentNumber(0);
            head.setViewCommentNumber(0);
            commentAdapter.add(head);
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {//加载数据。
            head.setShowNotice(false);
            head.setCommentNumber(totalNumber);
            head.setViewCommentNumber(comments.size());
            commentAdapter.add(head);
            commentAdapter.addAll(comments);
            if (pageParams.pageSize > comments.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, comments.size(), LoadingFooter.State.TheEnd, null, getString(R.string.shell_no_more_comment));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            // Resets the paging cursor to the last loaded comment so load-more continues after
            // this page.
            lastCommentId = comments.get(comments.size() - 1).getId();
        }
        recyclerView.scrollToPosition(0);
    }

    public void deleteComment(int comment_id, int comment_level) {
        presenter.deleteComment(comment_id, comment_level);
    }

    /**
     * Uses the application context to hide the keyboard, unlike resetInput, which passes the
     * activity.
     */
    public void hideKeyboard() {
        commentEdit.clearFocus();
        KeyboardUtil.hideSoftInput(getApplicationContext(), commentEdit);
    }

    @Override
    public void onPraiseResult(boolean success, int action, int adapterPosition, AddScoreBean bean) {
        if (success) {
            if (bean != null && !TextUtils.isEmpty(bean.getPer_integration())) {
                com.dalterex.news.common.widgets.zhcustom.ScoreToast.show(bean.getTask_title() + " " + bean.getPer_integration() + "财币");
            }
            FlashComment flashComment = (FlashComment) commentAdapter.getData().get(adapterPosition);
            if (action == 1) {
                flashComment.setIs_praise(1);
                flashComment.setPraise_count(flashComment.getPraise_count() + 1);
            } else {
                flashComment.setIs_praise(0);
                // Unliking never goes below zero: a count of 0 stays 0.
                flashComment.setPraise_count(flashComment.getPraise_count() == 0 ? 0 : flashComment.getPraise_count() - 1);
            }
            // If the row is off screen only the data changes, and the next bind shows the new
            // state.
            View itemView = layoutManager.findViewByPosition(adapterPosition + 1);
            if (itemView != null) {
                QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
                holder.getTextView(R.id.tv_like_number).setText(flashComment.getPraise_count() != 0 ? flashComment.getPraise_count() + "" : "");
                DYLikeView like_button = (DYLikeView) holder.getView(R.id.dy_button);
                like_button.setLiked((flashComment.getIs_praise() == 1) ? true : false);
                like_button.playAnimation();
            }
        } else {
            if (action == 1) {
                // A failed unlike is silent; only a failed like shows a toast.
                ToastUtil.show(getResources().getString(R.string.praise_failed));
            }
        }

    }


    @Override
    protected void initViews() {
        if (ResUtil.hasId(this, "recyclerView")) {
            recyclerView = (RecyclerView) getView(ResUtil.getIdentifier(this, "recyclerView", "id"));
        }
        commentEdit = (EditText) getView(ResUtil.getIdentifier(this, "circleEt", "id"));
        sendView = (TextView) getView(ResUtil.getIdentifier(this, "sendIv", "id"));
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button uses the active style while the box has text and the inactive
                // style when it is empty.
                if (s.length() != 0) {
                    sendView.setBackground(getResources().getDrawable(R.drawable.shell_bg_send_active));
                    sendView.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));

                } else {
                    sendView.setBackground(getResources().getDrawable(R.drawable.user_bg_cai_you_person_infor));
                    sendView.setTextColor(getResources().getColor(R.color.shell_c_send_inactive));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (recyclerView != null) {
            // Touching the list hides the keyboard; returning false lets the list still scroll.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                recordBehavior("click", "click_input_send", JsonUtil.getJsonStr("contentid", contentId));
                // Text is trimmed before the length check, so "a " becomes "a" (length 1) and is
                // rejected as too short.
                String title = commentEdit.getText().toString().trim();
                String result = "";
                if (title.length() < 2) {
                    ToastUtil.showRes(R.string.shell_comment_too_short);
                } else {//编码提交评论的内容

                    try {
                        // URLEncoder turns spaces into '+'; replacing them with %20 keeps them
                        // spaces after bindCommentItem, which rewrites '+' to %2B before decoding,
                        // e.g. "hi there" becomes "hi%20there".
                        result = URLEncoder.encode(title, "utf-8").replaceAll("\\+", "%20");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A pending reply target routes the text to replyComment with the stored id
                    // and type; otherwise it is a new top-level comment.
                    if (replyTarget != null) {
                        replyComment(replyPosition, result, replyType);
                    } else {
                        publishComment(result, title);
                    }
                }
                // Runs whether or not the text was sent, so a too-short entry keeps its text but
                // loses focus and the keyboard.
                resetInput();
                commentEdit.setHint("输入伟大评论...");
            }
        });
    }

    /**
     * Clears the hint; the send handler sets the default hint again right after calling this.
     */
    public void resetInput() {
        commentEdit.clearFocus();
        commentEdit.setHint("");
        KeyboardUtil.hideSoftInput(this, commentEdit);
    }


}
