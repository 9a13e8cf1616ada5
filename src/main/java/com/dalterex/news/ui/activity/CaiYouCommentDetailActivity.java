/*
 * Shows one feed post together with its two-level comment tree, and lets the user like, comment,
 * reply, follow, copy, delete and share from it. The post sits at adapter row 0 and its comments
 * start at row 1. init takes the post and user ids from the intent and asks CommentPresenter for
 * the post and its comment list. The presenter reports back through the CommentView callbacks
 * below, which change adapter items and detailBean in place and then rebind rows. The adapter
 * listeners set the reply-target fields, and the send button reads them to pick comment type 0, 1
 * or 2. The result callback reads those same fields again, so they must stay set until the result
 * arrives.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.adapter.CaiYouCommemtListAdapter;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentDetailBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CaiYouCommentTopDataBean;
import com.dalterex.news.common.bean.CaiYouNews;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.player.TikTok2Activity;
import util.KeyboardUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.PopOptionUtil;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import constant.ForwardObjectType;

import app.upload.UserManager;
import app.upload.PlayerManager;

import app.explain.PermissionCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import app.presenter.CommentPresenter;

import util.ListUtil;

import view.CommentView;

import bus.RxBus;

import toast.ToastUtil;

/**
 * Serves as the presenter's view: init hands this activity to CommentPresenter, and every network
 * result comes back through the overridden CommentView methods rather than as return values.
 */
public class CaiYouCommentDetailActivity extends NBaseActivity implements CommentView {


    private RecyclerView recyclerView;
    private CaiYouCommemtListAdapter adapter;
    /**
     * Kept so onPraiseResult can reach the on-screen row of a liked comment without rebinding the
     * whole list.
     */
    private LinearLayoutManager layoutManager;
    private EditText etComment;
    private TextView btnSend;
    private CommentPresenter presenter;
    /**
     * Id of the user whose view of the post is loaded; it comes from "user_id" in the intent and
     * falls back to the logged-in user's id when that is 0.
     */
    private int userId;
    /**
     * Post id from the "c_id" extra; it is passed to every load and logged as caiyou_item_id in
     * every analytics event.
     */
    private int commentId;
    private DYLikeView likeView;
    private TextView likeCountView;
    /**
     * Adapter position of the comment whose like was last tapped; onPraiseResult uses it for type
     * 0, so a second tap before the first result arrives replaces the position the first result
     * will update.
     */
    private int clickedPosition;//点赞处理position
    private ImageView shareButton;
    private RelativeLayout bottomBar;
    /**
     * Post shown at row 0; it stays null until onDetailLoaded runs, and handlers that can fire
     * earlier check for null first.
     */
    private CaiYouCommentDetailBean detailBean;
    /**
     * Second-level comment being replied to; the send handler gives it priority over a third-level
     * target and sends type 1, and onCommentResult prepends the reply to its list and then clears
     * it.
     */
    private CaiYouCommentListBean replyToBean;
    /**
     * True while the input box targets a reply rather than the post; the focus listener clears it
     * whenever the box loses focus.
     */
    private boolean replying = false;
    /**
     * Third-level comment being replied to; it is used together with replyParentBean for type 2
     * sends and results.
     */
    private ThirdComment replyToThird;
    /**
     * Second-level comment that owns replyToThird; onCommentResult adds the new type 2 reply to
     * this comment's list.
     */
    private CaiYouCommentListBean replyParentBean;
    /**
     * Bus subscription created with the activity, subscribed in init and unregistered in
     * onDestroy; each event causes a full reload of the post and its comments.
     */
    private Observable<Integer> modifyObservable = RxBus.getInstance().register("caiyou_detail_modify", Integer.class);
    /**
     * Set to the item whose follow button was tapped, just before the follow request is sent.
     */
    private CaiYouCommentDetailBean followTargetBean;//关注目标对象
    /**
     * Id of the most recently loaded post; it is posted on the bus after each successful change so
     * other screens can refresh that item.
     */
    private int currentCommentId;
    /**
     * The next three fields are filled in the reply popup's onDelete before the request goes out,
     * because onDeleteResult only receives a success flag and a type.
     */
    private CaiYouCommentListBean thirdParentBean;//删除第三层评论,其父组件对象
    private int thirdPosition;//删除的第三层评论在其列表中的位置
    private int parentPosition;//删除第三层评论,其父组件对象的位置position


    /**
     * When true, onResume rebinds every row once and then sets it back to false.
     */
    private boolean needsRefresh=false;


    /**
     * Shows presenter messages as a toast.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onStateChanged(Boolean isSuccess) {

    }

    /**
     * Handles the post detail returned by loadDetail; it runs at startup and again after every
     * bus-triggered reload.
     */
    @Override
    public void onDetailLoaded(CaiYouCommentDetailBean data) {
        // A post that is no longer valid shows a notice and closes the screen after a delay, but
        // the code below still binds it so the screen is not left blank meanwhile.
        if (data != null && !data.isValid()) {
            currentCommentId = data.getComment_id();
            showDeletedAndFinish();
        }
        // A non-empty per_integration means the server granted a reward, which is shown as a score
        // toast built from the task title and the amount.
        if (data != null && !TextUtils.isEmpty(data.getPer_integration())) {
            ScoreToast.show(data.getTask_title() + " " + data.getPer_integration() + "财币");
        }
        detailBean = data;
        currentCommentId = data.getComment_id();
        // Puts the post at row 0; every comment index in this class assumes comments begin at row
        // 1.
        adapter.addItemToTop(data);
        likeView.setLiked(data.getIs_praised() == 1);
        // A count of 0 shows an empty label instead of "0"; the same rule is used for every like
        // count on this screen.
        likeCountView.setText(data.getPraise_count() != 0 ? data.getPraise_count()+"" : "");

    }
    @Override
    protected int getLayoutId() {
        // Layout that holds every view looked up in initViews.
        return R.layout.activity_caiyou_comment_detail;
    }

    /**
     * Appends the loaded second-level comments below the post.
     */
    @Override
    public void onCommentListLoaded(List<CaiYouCommentListBean> list) {
        if (!ListUtil.isEmpty(list)) {
            adapter.addItems(list);
        } else {
            // For a null or empty list, one marker row with a fixed content string is added
            // instead; onCommentResult recognises it by that string at index 1 and removes it when
            // the first comment is posted.
            CaiYouCommentListBean listBean = new CaiYouCommentListBean();
            listBean.setContent("xxxxxxxxooooooooooo");
            List<CaiYouCommentListBean> emptyList = new ArrayList<>();
            emptyList.add(listBean);
            adapter.addItems(emptyList);
        }
    }

    @Override
    // 对应评论的操作结果
    public void onCommentResult(boolean result, int type, Object data) {
        if (result) {
            // Only successful sends are counted in analytics and announced on the bus; on failure
            // nothing changes and the typed text stays in the box.
            MobclickAgent.onEvent(this, "trends_detail_comment_count");
            RxBus.getInstance().post("caiyou_modify_index", currentCommentId);
            RxBus.getInstance().post("caiyou_infor_modify", currentCommentId);
            etComment.setText("");
            if (type == 0) {
                // Index 1 is the first comment row; if it holds the empty-list marker, the marker
                // is taken out before the real comment is inserted there.
                if (adapter.getItems().get(1) != null && adapter.getItems().get(1) instanceof CaiYouCommentListBean && ((CaiYouCommentListBean) adapter.getItems().get(1)).getContent().equals("xxxxxxxxooooooooooo")) {
                    adapter.getItems().remove(1);
                    adapter.notifyItemChanged(1);
                }
                CaiYouCommentListBean bean = (CaiYouCommentListBean) data;
                if (bean != null && !TextUtils.isEmpty(bean.getPer_integration())) {
                    ScoreToast.show(bean.getTask_title() + " " + bean.getPer_integration() + "财币");
                }
                // A new top-level comment goes to index 1, directly under the post, so the newest
                // comment is shown first.
                adapter.getItems().add(1, (CaiYouCommentListBean) data);
                adapter.notifyItemChanged(1);
                // The post's comment count rises by one for every type, and the row 0 rebind at
                // the end of this method shows the new number.
                detailBean.setComment_count(detailBean.getComment_count() + 1);
            } else if (type == 1 || type == 2) {
                this.replying = false;
                ThirdComment comment = (ThirdComment) data;
                if (comment != null && !TextUtils.isEmpty(comment.getPer_integration())) {
                    ScoreToast.show(comment.getTask_title() + " " + comment.getPer_integration() + "财币");
                }
                if (type == 1) {
                    // The reply is added at the front of the target's third-level list, and the
                    // target is cleared so a later plain comment is not taken for a reply.
                    replyToBean.getThird_level_comments_list().add(0, comment);
                    replyToBean = null;
                } else if (type == 2) {
                    List<ThirdComment> list = replyParentBean.getThird_level_comments_list();
                    ((ThirdComment) data).setTarget_commentator_name(replyToThird.getCommentator_name());
                    ((ThirdComment) data).setTarget_commentator_id(replyToThird.getCommentator_id());
                    list.add(0, (ThirdComment) data);
                    replyParentBean = null;
                    replyToThird = null;
                }
                detailBean.setComment_count(detailBean.getComment_count() + 1);
            }
            // A full rebind covers both row 0 (new count) and the nested list that was changed
            // inside a comment row.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPraiseResult(boolean result, int action, int type, AddScoreBean bean) {
        if (result) {//成功
            // Every successful like or unlike is announced on the bus with the post id so other
            // lists can refresh it.
            RxBus.getInstance().post("caiyou_modify_index", currentCommentId);
            RxBus.getInstance().post("caiyou_infor_modify", currentCommentId);
            if (bean != null && !TextUtils.isEmpty(bean.getPer_integration())) {
                ScoreToast.show(bean.getTask_title() + " " + bean.getPer_integration() + "财币");
            }
            if (type == 0) {//评论点赞
                // The clicked row is assumed to still be at clickedPosition, so rows added or
                // removed between the tap and the result would move the update to another row.
                CaiYouCommentListBean bean1 = (CaiYouCommentListBean) adapter.getItems().get(clickedPosition);
                if (action == 1) {
                    bean1.setIs_praised(true);
                    bean1.setPraise_count(bean1.getPraise_count() + 1);
                } else {
                    bean1.setIs_praised(false);
                    // Unliking never takes the count below zero; for example 0 stays 0 and 3
                    // becomes 2.
                    bean1.setPraise_count(bean1.getPraise_count() != 0 ? bean1.getPraise_count() - 1 : 0);
                }
                // The holder is read straight from the visible view. If the row has scrolled off
                // screen, findViewByPosition returns null and the row is rebound instead.
                View clickedView = layoutManager.findViewByPosition(clickedPosition);
                if (clickedView != null) {
                    // The adapter stores its holder on the row view under this tag id, so the
                    // count and heart can be updated in place and the animation can play without a
                    // full rebind.
                    CaiYouCommemtListAdapter.CommentHolder holder = (CaiYouCommemtListAdapter.CommentHolder) clickedView.getTag(R.id.caiyou_holder);
                    holder.likeCountView.setText(bean1.getPraise_count() != 0 ? "" + bean1.getPraise_count() : "");
                    holder.likeView.setLiked(bean1.isIs_praised());
                    holder.likeView.playAnimation();
                } else {
                    adapter.notifyItemChanged(clickedPosition);
                }
            } else if (type == 1) {//作品点赞
                // For the post itself only the bottom-bar like view and its count are updated; the
                // post row does not need rebinding.
                likeView.setLiked(action == 1);
                likeView.playAnimation();
                detailBean.setIs_praised(action == 1 ? 1 : 0);
                // The count is changed by one in the requested direction; for example 5 with
                // action 0 becomes 4, and 0 with action 1 becomes 1.
                detailBean.setPraise_count(detailBean.getPraise_count() + (action == 1 ? 1 : -1));
                likeCountView.setText(detailBean.getPraise_count() != 0 ? detailBean.getPraise_count()+"" : "");
            }
        } else {
            // A failed unlike shows nothing; only a failed like shows the connection error toast.
            if (action == 1) {
                ToastUtil.show(getResources().getString(R.string.server_connect_exception));
            }
        }
    }
    @Override
    protected void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // Both ids start at 0, so a missing bundle loads post 0 for user 0.
        userId = 0;
        commentId = 0;
        if (bundle != null) {
            userId = bundle.getInt("user_id");
            // Bundle.getInt returns 0 when the key is missing, so a missing or zero user id falls
            // back to the logged-in user.
            if (userId == 0) userId = (int) UserManager.getInstance().getUser().getUser_id();
            commentId = bundle.getInt("c_id");
        }
        presenter = new CommentPresenter(this,"pg_friend_detail");
        // The detail and the list are requested separately; addItemToTop keeps the post at row 0
        // whichever result arrives first.
        presenter.loadDetail(commentId, userId);
        presenter.loadCommentList(commentId, userId);
        // Reload events are handled on the main thread because the callback changes adapter data.
        modifyObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Clearing first stops a reload from showing the post and its comments twice.
                adapter.getItems().clear();
                presenter.loadDetail(commentId, userId);
                presenter.loadCommentList(commentId, userId);
            }
        });

    }


    /**
     * Announces that the item changed, shows a deleted notice and closes the screen 3000 ms later,
     * which leaves time to read the notice.
     */
    private void showDeletedAndFinish() {
        RxBus.getInstance().post("caiyou_modify_index", currentCommentId);
        ToastUtil.show("该内容已被删除");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish is passed through runOnUiThread so it always runs on the main thread,
                // whatever looper the Handler is bound to.
                CaiYouCommentDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, 3000);

    }

    @Override
    public void onFollowResult(Boolean result, int action) {
        if (result) {
            RxBus.getInstance().post("attent_id_caiyou", detailBean.getCommentator_id());
        }
        if (result) {
            ToastUtil.show(action == 1 ? "关注成功" : "已取消关注");
            detailBean.setIs_follow(action);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDeleteResult(boolean result, int deleteType) {
        if (result) {
            RxBus.getInstance().post("caiyou_modify_index", currentCommentId);
            RxBus.getInstance().post("caiyou_infor_modify", currentCommentId);
        }
        if (result && deleteType == 1 && detailBean != null) {
            // Uses the parent and position saved in the reply popup's onDelete; the row is removed
            // only after the server confirms.
            thirdParentBean.getThird_level_comments_list().remove(thirdPosition);
            detailBean.setComment_count(detailBean.getComment_count() - 1);
            // Row 0 is rebound for the lower comment count and parentPosition for the shortened
            // reply list.
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(parentPosition);
        }
    }

    @Override
    protected void initViews() {
        bottomBar = (RelativeLayout) getView(R.id.bottom_bar);
        likeView = (DYLikeView) getView(R.id.like_view);
        likeCountView = (TextView) getView(R.id.like_count_tv);
        shareButton = (ImageView) getView(R.id.share_button);
        // share_button is handled by this activity's onClick, which runs share(111).
        shareButton.setOnClickListener(this);

        // Adjust-resize shrinks the window when the keyboard opens, so the input bar stays above
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getView(R.id.goback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, then goes back 200 ms later.
                toggleKeyboard(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the base class directly, which skips this class's onBackPressed
                        // and its video back-press check.
                        CaiYouCommentDetailActivity.super.onBackPressed();
                    }
                }, 200);

            }
        });
        etComment = (EditText) getView(R.id.comment_content);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button looks active only while the box holds text; it can still be
                // tapped when empty, and the send handler rejects empty input.
                if (s.length() != 0) {//有字
                    btnSend.setBackground(getResources().getDrawable(R.drawable.bg_btner_read));
                    btnSend.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.bg_btner_read_no));
                    btnSend.setTextColor(getResources().getColor(R.color.main_gray_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etComment.setHint("输入伟大评论...");
        getView(R.id.share_btn).setOnClickListener(this);

        // Gaining focus shows the send button in place of the share button and like bar, and
        // losing it restores them; losing focus also ends reply mode, so any other path that
        // clears focus drops the reply target as well.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnSend.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                } else {
                    replying = false;
                    shareButton.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }
        });


        // The like bar toggles the like on the post: a post already liked (is_praised 1) is
        // unliked with action 0, otherwise liked with action 1; the final argument 1 marks the
        // post, and onPraiseResult uses the same code.
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }

                if (detailBean != null) {
                    if (detailBean.getIs_praised() == 1) {
                        presenter.praise(0, detailBean.getComment_id(), 1);
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_item_praise", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "isPraise", false
                        ));
                    } else {
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_item_praise", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "isPraise", true
                        ));
                        presenter.praise(1, detailBean.getComment_id(), 1);
                    }
                }
            }
        });
        recyclerView = (RecyclerView) getView(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CaiYouCommemtListAdapter(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Any touch on the list ends editing and restores the bottom bar; returning false lets the
        // list still scroll and pass the tap on to its rows.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etComment.clearFocus();
                KeyboardUtil.hideSoftInput(getApplicationContext(), etComment);
                bottomBar.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.GONE);
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOptionListener(new CaiYouCommemtListAdapter.OptionListener() {
            @Override
            public void onOptionClick(CaiYouCommentListBean bean, int pos, View view, int actionType) {
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                if (actionType == 0) {
                    // The position is stored before the request because onPraiseResult uses it to
                    // find the row to update.
                    clickedPosition = pos;
                    if (bean.isIs_praised()) {//点过赞了,就取消
                        presenter.praise(0, bean.getComment_id(), 0);//取消赞
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_praise", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "comment_id", bean.getComment_id(),
                                "isPraise", false
                        ));
                    } else {
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_praise", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "comment_id", bean.getComment_id(),
                                "isPraise", true
                        ));
                        presenter.praise(1, bean.getComment_id(), 0);//0是评论
                    }
                } else if (actionType == 1) {
                    // replyToBean takes priority in the send handler, so any older third-level
                    // target does not need to be cleared here.
                    showInputBar();
                    replying = true;
                    replyToBean = bean;
                    etComment.setHint("回复" + bean.getCommentator_name());
                    recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_icon", JsonUtil.getJsonStr(
                            "caiyou_item_id", commentId,
                            "comment_id", bean.getComment_id()
                    ));
                }
            }
        });
        adapter.setItemListener(new CaiYouCommemtListAdapter.ItemListener() {
            @Override
            public void onItemLongClick(CaiYouCommentListBean item, int pos, View view) {
                recordBehaviorWithPageName("pg_friend_detail", "longClick", "longClick_comment", JsonUtil.getJsonStr(
                        "caiyou_item_id", commentId,
                        "comment_id", item.getComment_id(),
                        "second_comment_id", -1
                ));
                PopOptionUtil util = new PopOptionUtil(CaiYouCommentDetailActivity.this);
                // Author and current-user ids are compared as strings; nextBt is shown only when
                // they match.
                if (String.valueOf(item.getCommentator_id()).equals(UserManager.getInstance().getUser().getUser_id() + "")) {
                    util.nextBt.setVisibility(View.VISIBLE);
                } else {
                    util.nextBt.setVisibility(View.GONE);
                }
                util.setOnPopClickEvent(new PopOptionUtil.PopClickEvent() {

                    @Override
                    public void onDelete() {
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line_controller", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "comment_id", item.getComment_id(),
                                "type", "delete",
                                "second_comment_id", -1
                        ));
                        // The delete is applied at once, without waiting for the result: the row
                        // is removed and the count drops by the comment plus all its replies, so a
                        // comment with 2 replies lowers it by 3.
                        presenter.deleteComment(item.getComment_id(), 0);
                        adapter.remove(pos);
                        detailBean.setComment_count(detailBean.getComment_count() - 1 - item.getThird_level_comments_list().size());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNextClick() {
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line_controller", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "comment_id", item.getComment_id(),
                                "type", "reply",
                                "second_comment_id", -1
                        ));
                        // Reply from the popup goes through the same path as tapping the comment.
                        onItemClick(item, pos);
                    }

                    @Override
                    public void onPreClick() {
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line_controller", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "comment_id", item.getComment_id(),
                                "type", "copy",
                                "second_comment_id", -1
                        ));
                        ClipboardManager clipboardManager = (ClipboardManager) CaiYouCommentDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Content is stored URL-encoded. A '%' not followed by two hex digits is
                        // escaped first so URLDecoder does not reject it, and a literal '+' is
                        // escaped so it is not decoded as a space; for example "50%+" becomes
                        // "50%25%2B" and decodes back to "50%+".
                        clipboardManager.setText(URLDecoder.decode(item.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                        ToastUtil.show("已复制到粘贴板");
                    }
                });
                util.show(view);
            }

            @Override
            public void onItemClick(CaiYouCommentListBean bean, int pos) {
                recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line", JsonUtil.getJsonStr(
                        "caiyou_item_id", commentId,
                        "be_userId", bean.getCommentator_id()
                ));
                showInputBar();
                replying = true;
                replyToBean = bean;
                etComment.setHint("回复" + bean.getCommentator_name());
            }
        });
        adapter.setFollowListener(new CaiYouCommemtListAdapter.FollowListener() {
            @Override
            public void onFollowClick(CaiYouCommentDetailBean item, View view) {
                if (UserManager.getInstance().isLogin()) {//已经登录
                    followTargetBean = item;
                    if (item.isIs_follow() == 0) {
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_attention", JsonUtil.getJsonStr(
                                "be_userId", item.getCommentator_id(),
                                "type", 1
                        ));
                        presenter.follow(item.getCommentator_id(), 1);
                    } else if (item.isIs_follow() == 1) {
                        presenter.follow(item.getCommentator_id(), 0);
                    }
                } else {
                    GOTO(LoginActivity.class);
                }
            }
        });
        btnSend = (TextView) getView(R.id.myfriend_send_btn);
        btnSend.setVisibility(View.GONE);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // The text is trimmed and then URL-encoded as UTF-8, and the '+' that URLEncoder
                // gives for spaces is changed to %20; for example "a b" becomes "a%20b".
                String replystr =etComment.getText().toString().trim();
                try {
                    replystr = URLEncoder.encode(replystr, "utf-8").replaceAll("\\+","%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whitespace-only input trims to empty and stays empty after encoding, so it is
                // rejected here.
                if (TextUtils.isEmpty(replystr)) {
                    ToastUtil.show("评论内容不能为空...");
                    return;
                } else {
                    recordBehaviorWithPageName("pg_friend_detail", "click", "click_send_comment", null);

                    // The target is chosen in this order: a second-level comment (type 1), then a
                    // third-level comment with its parent (type 2), then the post itself (type 0);
                    // the type sent here is the one onCommentResult receives.
                    if (replying && replyToBean != null) {
                        presenter.sendComment(replyToBean.getComment_id(), replystr , 1);
                    } else if (replying && (replyToThird != null) && (replyParentBean != null)) {
                        presenter.sendComment(replyToThird.getComment_id(), replystr, 2);
                    } else if (detailBean != null) {
                        presenter.sendComment(detailBean.getComment_id(), replystr, 0);
                    } else {
                        ToastUtil.show("无法评论");
                    }
                }
                // The bar is hidden and reply mode reset even when the content was rejected, so
                // the user has to pick a reply target again.
                hideInputBar();
                replying = false;
                etComment.setHint("输入伟大评论...");
            }
        });


        /**
         * 相关新闻事件
         */
        adapter.setNewsListener(new CaiYouCommemtListAdapter.NewsClickListener() {
            @Override
            public void onNewsClick(int type, CaiYouCommentDetailBean bean) {//news,flash
                if (type == 1) {//快讯详情
                    Intent intent = new Intent(CaiYouCommentDetailActivity.this, FlashNewsCommentActivity.class);
                    intent.putExtra("newsId", bean.getComment_data().getNews().getNewsid() + "");
                    startActivity(intent);
                    recordBehaviorWithPageName("pg_friend_detail", "click", "click_relate_308", JsonUtil.getJsonStr(
                            "caiyou_item_id", commentId,
                            "type", 'f'+"lash",
                            "id", bean.getComment_data().getNews().getNewsid(),
                            "platform", "android",
                            "position", "list"

                    ));
                } else if (type == 2) {//新闻详情
                    final Bundle bun = new Bundle();
                    String title = bean.getComment_data().getNews().getTitle();
                    // A title with the bracketed column tag, but without the second tag, opens the
                    // morning-news screen; every other title opens the normal news screen.
                    if (title.contains("【财经早餐】") && !title.contains("粤语版")) {//早餐
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_relate_308", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "type", "morning" ,
                                "id", bean.getComment_data().getNews().getNewsid(),
                                "platform", "android",
                                "position", "list"

                        ));
                        bun.putLong("newsId", bean.getComment_data().getNews().getNewsid());
                        bun.putBoolean("isNews", true);
                        GOTO(FeMorningNewsDetailActivity3.class, bun);
                    } else {//普通新闻
                        recordBehaviorWithPageName("pg_friend_detail", "click", "click_relate_308", JsonUtil.getJsonStr(
                                "caiyou_item_id", commentId,
                                "type", "news",
                                "id", bean.getComment_data().getNews().getNewsid(),
                                "platform", "android",
                                "position", "list"

                        ));
                        bun.putLong("newsId", bean.getComment_data().getNews().getNewsid());
                        bun.putBoolean("isNews", true);
                        GOTO(NewsDetailActivity.class, bun);
                    }
                }
            }
        });
        adapter.setContentListener(new CaiYouCommemtListAdapter.ContentListener() {
            @Override
            public void onVideoClick(CaiYouCommentTopDataBean data) {
                CaiYouCommentTopDataBean.InnerVideo innerVideo = data.getVideo();
                Video video = new Video();

                if (innerVideo == null) {
                    return;
                }

                video.setId(Integer.parseInt(data.getVideo_id()));
                video.setUrl(data.getVideo_url());
                video.setWidth(innerVideo.getWidth());
                video.setHeight(innerVideo.getHeight());
                video.setTitle(data.getVideo_title());
                video.setOrigin(innerVideo.getOrigin());
                video.setImg_thum_url(data.getImg_thum_url());
                Intent intent = new Intent(CaiYouCommentDetailActivity.this, TikTok2Activity.class);
                intent.putExtra("video", video);
                intent.putExtra("from", "财友圈");
                intent.putExtra("video_channel_id", -1);
                intent.putExtra("position", 0);
                startActivity(intent);

                // The shared player is paused after the new screen is started, so two videos do
                // not play at once.
                if (PlayerManager.getInstance().isPlaying()) {
                    PlayerManager.getInstance().pause();
                }

            }

            @Override
            public void onAvatarClick(int userId) {
                long myId = UserManager.getInstance().getUserInfo().getUser_id();
                recordBehaviorWithPageName("pg_friend_detail", "click", "click_head", JsonUtil.getJsonStr(
                        "be_userId", userId,
                        "isSelf", myId == userId
                ));
            }

            @Override
            public void onContentLongClick() {
                recordBehaviorWithPageName("pg_friend_detail", "longClick", "longClick_item", JsonUtil.getJsonStr(
                        "caiyou_item_id", commentId
                ));
            }

            @Override
            public void onImagesClick(int position, List<String> images) {
                recordBehaviorWithPageName("pg_friend_detail", "click", "click_picture", JsonUtil.getJsonStr(
                        "caiyou_item_id", commentId,
                        "index", position
                ));
                ImagePreview
                        .getInstance()
                        .setContext(CaiYouCommentDetailActivity.this)
                        .setIndex(position)
                        .setImageList(images)
                        .setDownloadClickListener(new OnDownloadClickListener() {
                            @Override
                            public boolean isInterceptDownload() {
                                return true;
                            }

                            @Override
                            public void onClick(Activity activity, View view, int position) {

                                // The download first goes through the permission explanation
                                // screen for storage, and only a granted result downloads the
                                // image at the viewer's current position.
                                ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                    @Override
                                    public void onCallback(Boolean result) {
                                        if (result) {
                                            DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, images.get(position));
                                        }
                                    }
                                }, new ExplainBean("存储权限", "“资讯通”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
                            }
                        })
                        .start();
            }
        });
        adapter.setReplyListener(new CaiYouCommemtListAdapter.ReplyListener() {
            @Override
            //type==0 回复; 1==长按; 2==全部回复; 3==进入个人信息界面
            public void onReplyAction(CaiYouCommentListBean parent, int parentPos, int position, int type, View view) {
                // Type 0 aims the next send at the tapped third-level reply, with its parent
                // comment saved for the type 2 result.
                if (type == 0) {
                    replying = true;
                    replyToThird = parent.getThird_level_comments_list().get(position);
                    replyParentBean = parent;
                    // replyToBean is cleared because the send handler checks it first; if it were
                    // left set, the reply would go to the second-level comment instead.
                    replyToBean = null;
                    showInputBar();
                    etComment.setHint("回复" + parent.getThird_level_comments_list().get(position).getCommentator_name());
                    recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line", JsonUtil.getJsonStr(
                            "caiyou_item_id", commentId,
                            "be_userId", parent.getThird_level_comments_list().get(position).getCommentator_id()
                    ));
                } else if (type == 1) {
                    recordBehaviorWithPageName("pg_friend_detail", "longClick", "longClick_comment", JsonUtil.getJsonStr(
                            "caiyou_item_id", commentId,
                            "comment_id", parent.getComment_id(),
                            "second_comment_id", parent.getThird_level_comments_list().get(position).getComment_id()
                    ));
                    PopOptionUtil util = new PopOptionUtil(CaiYouCommentDetailActivity.this);
                    // nextBt is shown only when the reply's author id equals the current user's
                    // id, compared as strings.
                    if (String.valueOf(parent.getThird_level_comments_list().get(position).getCommentator_id()).equals(UserManager.getInstance().getUser().getUser_id() + "")) {
                        util.nextBt.setVisibility(View.VISIBLE);
                    } else {
                        util.nextBt.setVisibility(View.GONE);
                    }
                    util.setOnPopClickEvent(new PopOptionUtil.PopClickEvent() {
                        @Override
                        public void onNextClick() {
                            replying = true;
                            replyToThird = parent.getThird_level_comments_list().get(position);
                            replyParentBean = parent;
                            replyToBean = null;
                            showInputBar();
                            etComment.setHint("回复" + parent.getThird_level_comments_list().get(position).getCommentator_name());
                            recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line_controller", JsonUtil.getJsonStr(
                                    "caiyou_item_id", commentId,
                                    "comment_id", parent.getComment_id(),
                                    "second_comment_id", parent.getThird_level_comments_list().get(position).getComment_id(),
                                    "type", "reply"
                            ));
                        }

                        @Override
                        public void onPreClick() {
                            ClipboardManager clipboardManager = (ClipboardManager) CaiYouCommentDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);

                            clipboardManager.setText(URLDecoder.decode(parent.getThird_level_comments_list().get(position).getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                            ToastUtil.show("已复制到粘贴板");
                            recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line_controller", JsonUtil.getJsonStr(
                                    "caiyou_item_id", commentId,
                                    "comment_id", parent.getComment_id(),
                                    "second_comment_id", parent.getThird_level_comments_list().get(position).getComment_id(),
                                    "type", "copy"
                            ));
                        }

                        @Override
                        public void onDelete() {
                            // Unlike second-level deletes, third-level deletes wait for the
                            // server: the parent and both positions are saved, and onDeleteResult
                            // removes the row.
                            ThirdComment subComtBean = parent.getThird_level_comments_list().get(position);
                            thirdPosition = position;
                            thirdParentBean = parent;
                            parentPosition = parentPos;

                            presenter.deleteComment(subComtBean.getComment_id(), 1);
                            recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_line_controller", JsonUtil.getJsonStr(
                                    "caiyou_item_id", commentId,
                                    "comment_id", parent.getComment_id(),
                                    "second_comment_id", parent.getThird_level_comments_list().get(position).getComment_id(),
                                    "type", "delete"
                            ));
                        }
                    });
                    util.show(view);
                } else if (type == 2) {
                    // Type 2 is only logged here; expanding all replies is left to the adapter.
                    recordBehaviorWithPageName("pg_friend_detail", "click", "click_comment_all", JsonUtil.getJsonStr(
                            "caiyou_item_id", commentId,
                            "comment_id", parent.getComment_id()
                    ));
                } else if (type == 3) {
                    // Type 3 opens the reply author's profile, passing the author id under "u_id".
                    Intent intent = new Intent(CaiYouCommentDetailActivity.this, CaiYouPersonInforActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("u_id", parent.getThird_level_comments_list().get(position).getCommentator_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    //封装shareparams
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // Escapes the content the same way as the copy action before decoding, so stray '%' and
        // literal '+' survive.
        String text = URLDecoder.decode(detailBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
        String url = "http://webapp.news.example/comment/" + detailBean.getComment_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
        String title = "财经只做头条";
        if (text == null || text.isEmpty()) {
            text = "财经只做头条";
        }
        String image = null;
        // An image URL is used when one exists; otherwise the bundled share icon is attached as
        // bitmap data and the image URL stays null.
        if (detailBean.getObj_type() == 0) {
            if (detailBean.getCommentator_avatar() != null) {
                image = detailBean.getCommentator_avatar();
            } else {
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share));
            }
            String shareTitle = "【" + detailBean.getCommentator_name() + "】" + "发布了最新的商业情报，请速来围观哦";
            // For own posts with empty content, title keeps the default line rather than taking
            // the empty text.
            if (detailBean.getContent() != null && !detailBean.getContent().isEmpty()) {
                title = text;
            }
            text = shareTitle;
        } else if (detailBean.getObj_type() == 1 || detailBean.getObj_type() == 2) {
            String newsTitle = HtmlUtil.removeHtmlTag(detailBean.getComment_data().getNews().getTitle());
            if (ListUtil.isEmpty(detailBean.getComment_data().getNews().getThumbnail())) {
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share));
            } else {
                image = detailBean.getComment_data().getNews().getThumbnail().get(0);
            }
            title = text;
            text = newsTitle;
        } else if (detailBean.getObj_type() == 3) {
            String videoTitle = detailBean.getComment_data().getVideo_title();
            if (!TextUtils.isEmpty(detailBean.getComment_data().getImg_thum_url())) {
                image = detailBean.getComment_data().getImg_thum_url();
            }
            title = text;
            text = videoTitle;
        } else {
            title = text;
        }
        shareParams.setTitle(text);
        shareParams.setTitleUrl(url);
        shareParams.setText(title);
        shareParams.setUrl(url);
        shareParams.setImageUrl(image);
        return shareParams;
    }

    private void hideInputBar() {
        // Clearing focus also fires the focus listener, which resets replying; the hint is emptied
        // here, and the send handler sets the default hint again afterwards.
        etComment.clearFocus();
        etComment.setHint("");
        KeyboardUtil.hideSoftInput(this, etComment);
        shareButton.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.GONE);
    }

    /**
     * Opens the keyboard on the input box and swaps the send button in for the bar; if the user is
     * not logged in it opens login instead and changes nothing.
     */
    private void showInputBar() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        etComment.requestFocus();
        KeyboardUtil.showSoftInput(this, etComment);
        btnSend.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

    }

    //分享
    private void share(int type) {
        // Nothing is shared before the post has loaded, since every parameter comes from
        // detailBean.
        if (detailBean == null)
            return;

        // After a successful share, other screens are told the item changed and the share is
        // reported for the post.
        new ShareDialog(this).setOnListenShareSucess(new ShareDialog.ShareSucess() {
            @Override
            public void shareSucess() {
                RxBus.getInstance().post("caiyou_modify_index", currentCommentId);
                RxBus.getInstance().post("caiyou_infor_modify", currentCommentId);
                presenter.reportShare(detailBean.getComment_id());
            }
        });
        Platform.ShareParams shareParams = buildShareParams();
        // Extra keys sent with the share identify the shared post by its id.
        shareParams.set("share_name", "caiyou_item_id");
        shareParams.set("share_id",commentId+"");
        // Records the shared object as a comment with the post's id before the dialog opens.
        setShareObjInfo("comment", detailBean.getComment_id() + "");

        showShareDialog(shareParams, 5, type);

        setItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int shareType) {
                // 5: 转发到财友圈
                if (shareType != 5) {
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }

                // Own posts (type 0) are forwarded to the compose screen with a
                // "//@author:content" prefix, the post's images and the author id.
                if (detailBean.getObj_type() == 0) {
                    Bundle bun = new Bundle();
                    String tempForward = "//@" + detailBean.getCommentator_name() + ":" + URLDecoder.decode(detailBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
                    bun.putString("forward_content", tempForward);
                    bun.putSerializable("forward_images", detailBean.getComment_data().getImg_url());
                    bun.putInt("forward_userid", detailBean.getCommentator_id());
                    GOTO(SendCaiYouMessageActivity.class, bun);
                } else {
                    // Video (type 3) and news posts go to the forward screen with an image, title,
                    // object type and object id; a default cover is used when the video has no
                    // thumbnail.
                    Bundle bun = new Bundle();
                    if (detailBean.getObj_type() == 3) {//视频
                        bun.putInt("forward_type", 1);
                        bun.putString("forward_image", TextUtils.isEmpty(detailBean.getComment_data().getImg_thum_url()) ? "http://cover.news.example/weixin_share.png" : detailBean.getComment_data().getImg_thum_url());
                        bun.putString("forward_title", detailBean.getComment_data().getVideo_title());
                        bun.putInt("obj_type", ForwardObjectType.VIDEO);
                        bun.putString("obj_id", detailBean.getComment_data().getVideo_id());
                    } else {//新闻
                        bun.putInt("forward_type", 0);
                        CaiYouNews comment_newsData = detailBean.getComment_data().getNews();
                        // Forwarding news takes the first thumbnail, or the default cover when
                        // there is none.
                        bun.putString("forward_image", ListUtil.isEmpty(comment_newsData.getThumbnail()) ? "http://cover.news.example/weixin_share.png" : comment_newsData.getThumbnail().get(0));
                        bun.putString("forward_title", comment_newsData.getTitle());
                        // Type 1 is forwarded as a flash item and type 2 as a news item.
                        bun.putInt("obj_type", detailBean.getObj_type() == 1 ? ForwardObjectType.FLASH : ForwardObjectType.NEWS);
                        bun.putString("obj_id", comment_newsData.getNewsid() + "");
                    }
                    bun.putInt("forward_userid", detailBean.getCommentator_id());
                    // The forward text is the author's name and the decoded content in the same
                    // "//@author:content" form as in the own-post branch.
                    String tempForward = "//@" + detailBean.getCommentator_name() + ":" + URLDecoder.decode(detailBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
                    bun.putString("forward_content", tempForward);
                    GOTO(ForwardCaiYouActivity.class, bun);
                }
            }
        });

    }//分享 end

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows once when a refresh was requested, then clears the request.
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
            needsRefresh = !needsRefresh;
        }
        // Starts the page analytics session, which onPause ends under the same page name.
        MobclickAgent.onPageStart("财友评论详情"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财友评论详情"); // 统计页面
        MobclickAgent.onPause(this);


        // A video on this screen is paused only if a player is currently registered.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the reload subscription under the same key used to register it, so bus
        // events stop reaching this activity once it is destroyed.
        RxBus.getInstance().unregister("caiyou_detail_modify", modifyObservable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the two share views call share with
        // different type codes, and share passes the code on to showShareDialog.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_button:
                share(111);
                break;
            case R.id.share_btn:
                recordBehaviorWithPageName("pg_friend_detail", "click", "click_title_share", JsonUtil.getJsonStr(
                        "caiyou_item_id", commentId
                ));
                share(11);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (!DeviceInfoUtil.isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


}
