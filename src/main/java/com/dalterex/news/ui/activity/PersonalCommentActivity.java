/*
 * Shows one user's comment history in a list under a profile header, loading pages from
 * PersonalCommentPresenter and receiving results through the PersonalCommentView callbacks.
 * initViews reads the friend id and builds the header and list, and init starts the first fetch of
 * the 10 newest comments. Scrolling to the end asks for 10 older ones, keyed on the publish time
 * of the last loaded comment. The list footer state (Normal, Loading, NetWorkError, TheEnd)
 * decides whether another page is requested. A login-state bus subscription closes the screen when
 * the user logs out, and onDestroy unregisters it.
 */
package com.dalterex.news.ui.activity;

import presenter.PersonalCommentPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.PersonalCommentView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.adapter.PersonalCommonAdapter;
import com.dalterex.news.common.tool.util.PhoneUtils;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.TipDialog;
import com.library.custom.CircleImageView;
import com.library.thrift.api.service.thrift.gen.DyComment;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.thrift.api.service.thrift.gen.PersonalCommentResult;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import util.ListUtil;
import bus.RxBus;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import app.upload.UserManager;

/**
 * 个人评论界面
 */
public class PersonalCommentActivity extends NBaseActivity implements PersonalCommentView {
  private PersonalCommentPresenter presenter;
  private RecyclerView recyclerView;
  private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;

  private PersonalCommonAdapter adapter;
  private EndlessRecyclerOnScrollListener scrollListener;

  private View addFriendView;

  // 头像
  private CircleImageView headImage;

  // 返回按钮
  private View backView;

  //编辑按钮
  private TextView editView;

  private TipDialog tipDialog;
  /**
   * Backing list shared with PersonalCommonAdapter. Pages are appended to it and deletions removed
   * from it, then the wrapper adapter is notified.
   */
  private List<DyComment> comments;

  /**
   * Paging cursor: the publish time of the last comment received, sent with FE_FETCH_TYPE.OLD to
   * get the next older page.
   */
  private long lastPubTime;

  private long friendId;

  private TextView friendNameView;
  /**
   * Registered when the activity object is constructed, so onDestroy unregisters it under the same
   * key.
   */
  private Observable<String> loginStateObservable =
      RxBus.getInstance().register("login_state_changed", String.class);

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personal_comment;
  }

  @Override
  protected void init() {
    // Relies on initViews having already set friendId and recyclerView, since both are used below.
    super.init();
    initScrollListener();
    presenter = new PersonalCommentPresenter(this, this);
    // 获取个人评论列表
    presenter.fetchPersonalComments(friendId, 0L, FE_FETCH_TYPE.NEW, 10);
    // Any login-state event closes the screen if the user is no longer logged in; the event string
    // itself is ignored.
    loginStateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
      @Override
      public void call(String s) {
        if (!UserManager.getInstance().isLogin()) {
          finish();
        }
      }
    });
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The caller must pass a "personal_friend_id" extra. The id decides whose comments load and
    // whether the edit and profile actions apply.
    friendId = getIntent().getExtras().getLong("personal_friend_id");
    if (comments == null) {
      comments = new ArrayList<>();
    }

    recyclerView = (RecyclerView) getView(R.id.in_news_comment_list);
    // The cast assumes the list sits inside a LinearLayout. The top margin pushes the list below
    // the status bar.
    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
    params.setMargins(0, PhoneUtils.getStatusBarHeight(this), 0, 0);
    recyclerView.setLayoutParams(params);
    recyclerView.setHasFixedSize(true);
    adapter = new PersonalCommonAdapter(comments, friendId);
    wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(wrapperAdapter);

    // The header is two fifths of the screen height, e.g. 768 px on a 1920 px screen. It is added
    // through the header/footer wrapper, so it scrolls with the comments.
    View headers = View.inflate(PersonalCommentActivity.this, R.layout.personal_header_comment,
        null);
    headers.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        PhoneUtils.getScreenHeight(this) * 2 / 5));
    RecyclerViewUtils.setHeaderView(recyclerView, headers);

    headImage = (CircleImageView) headers.findViewById(R.id.user_header);
    editView = (TextView) headers.findViewById(R.id.user_edit);
    friendNameView = (TextView) headers.findViewById(R.id.user_nickname);
    backView = headers.findViewById(R.id.user_back_layout);

    addFriendView = headers.findViewById(R.id.add_friends_layout);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (tipDialog != null) {
      tipDialog.dismiss();
      tipDialog = null;
    }
    RxBus.getInstance().unregister("login_state_changed", loginStateObservable);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("个人中心");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("个人中心");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void setListeners() {
    super.setListeners();

    backView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    addFriendView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // 打开个人信息界面
        if (friendId == UserManager.getInstance().getUser().getUser_id()) {
          if (UserManager.getInstance().isLogin()) {
            GOTO(UserInfoActivity.class);
          } else {
            GOTO(LoginActivity.class);
          }
        }
      }
    });

    adapter.setListener(new PersonalCommonAdapter.OnItemActionListener() {
      @Override
      public void onAction(PersonalCommonAdapter.CommonType type, final int position, final DyComment comment) {
        switch (type) {
          case TYPE_COMMENT_DELETE:
            confirmDelete(position, comment);
            break;
          case TYPE_COMMENT_DETAIL:
            Bundle bundle = new Bundle();
            bundle.putLong("personal_comment_detail_id", comment.getId());
            GOTO(CommentDetailActivity.class, bundle);
            break;
          case TYPE_NEW_DETAIL:
            //  打开新闻界面
            Bundle newsBundle = new Bundle();
            newsBundle.putLong("newsId", comment.getNewsId());
            String title=comment.getNewsTitle();
            // Titles with the "【财经早餐】" prefix that contain "星期" and are not the "粤语版" edition open
            // in FeMorningNewsDetailActivity. Every other title opens the regular news screen.
            if (title.startsWith("【财经早餐】")&& title.contains("星期")&&!title.contains("粤语版")){
              GOTO(FeMorningNewsDetailActivity.class,newsBundle);
            }else {
              GOTO(NewsDetailActivity.class,newsBundle);
            }

            break;
          default:
            break;
        }
      }
    });
  }

  private void initScrollListener() {
    createScrollListener();
    recyclerView.addOnScrollListener(scrollListener);
  }

  private boolean isStatusSuccess(FeStatus status) {
    return status != null && status.isSuccess();
  }

  private void fetchComments(long pubTime, FE_FETCH_TYPE type, int count) {
    presenter.fetchPersonalComments(friendId, pubTime, type, count);
  }

  private void bindResult(PersonalCommentResult result) {
    if (!TextUtils.isEmpty(result.getFriendHeadImgUrl())) {
      Picasso.with(this)
          .load(result.getFriendHeadImgUrl()).placeholder(R.drawable.default_head_img)
          .memoryPolicy(MemoryPolicy.NO_CACHE,
          MemoryPolicy.NO_STORE)
          .error(R.drawable.default_head_img)
          .into(headImage);
    } else {
      headImage.setImageResource(R.drawable.default_head_img);
    }

    friendNameView.setText(result.getFriendName());
    adapter.setImageUrl(result.getFriendHeadImgUrl());
    adapter.setTitle(result.getFriendName());

    List<DyComment> dyCommentList = result.getDyCommentList();
    if (!ListUtil.isEmpty(dyCommentList)) {
      // The last item is the oldest in the page, so its publish time becomes the cursor for the
      // next OLD fetch.
      lastPubTime = dyCommentList.get(dyCommentList.size() - 1).getPubTime();
      updateFooterState(dyCommentList.size());
      comments.addAll(dyCommentList);
      wrapperAdapter.notifyDataSetChanged();
    } else {
      RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 10, LoadingFooter.State.TheEnd, null,
          getString(R.string.tip_empty_view));
    }

    // The edit control is shown only on the user's own profile.
    if (friendId == UserManager.getInstance().getUser().getUser_id()) {
      editView.setVisibility(View.VISIBLE);
    } else {
      editView.setVisibility(View.GONE);
    }

  }

  /**
   * 重试
   */
  protected View.OnClickListener retryListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Clicked from the network-error footer: marks the footer Loading and retries the older-page
      // fetch from the same cursor.
      RecyclerViewStateUtils.setFooterViewState(PersonalCommentActivity.this,
          recyclerView, 10, LoadingFooter.State.Loading, null);
      fetchComments(lastPubTime, FE_FETCH_TYPE.OLD, 10);
    }
  };

  private void showNetworkError() {
    RecyclerViewStateUtils.setFooterViewState(PersonalCommentActivity.this,
        recyclerView, 10, LoadingFooter.State.NetWorkError, retryListener);
  }

  @Override
  public void onFetchFailed() {
    showNetworkError();
  }

  /**
   * A null result is ignored. A result without a successful status shows the network-error footer
   * with retry.
   */
  private void handleResult(PersonalCommentResult result) {
    if (result != null) {
      if (isStatusSuccess(result.getStatus())) {
        bindResult(result);
      } else {
        showNetworkError();
      }
    }
  }

  @Override
  public void onPersonalCommentsLoaded(PersonalCommentResult result) {
    handleResult(result);
    // Called for every delivered result, including null and failed ones.
    onLoadCompleted();
  }

  private void createScrollListener() {
    scrollListener = new EndlessRecyclerOnScrollListener() {
      @Override
      public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // The footer state gates paging: Loading skips a duplicate request, NetWorkError re-shows
        // the retry footer, and TheEnd stops. Only the remaining states go on to fetch.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
        if (state == LoadingFooter.State.Loading) {
          return;
        }

        if (state == LoadingFooter.State.NetWorkError) {
          showNetworkError();
          return;
        }

        if (state == LoadingFooter.State.TheEnd) {
          return;
        }

        // loading more
        RecyclerViewStateUtils.setFooterViewState(PersonalCommentActivity.this,
            recyclerView, 10, LoadingFooter.State.Loading, null);
        fetchComments(lastPubTime, FE_FETCH_TYPE.OLD, 10);
      }

    };
  }

  private void confirmDelete(final int position, final DyComment comment) {
    // A new dialog is built each time and kept in the field so onDestroy can dismiss it.
    tipDialog = new TipDialog(this);
    tipDialog.setTv_content(R.string.comment_delete_tips);
    tipDialog.setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tipDialog.dismiss();
        // The position is passed through the presenter and comes back in onCommentDeleted to
        // remove the same item.
        presenter.deleteComment(position, comment.getId());
      }
    });

    if (!tipDialog.isShowing()) {
      tipDialog.show();
    }

  }

  @Override
  public void onCommentDeleted(int position) {
    // Removes the element at the position reported for the deleted comment, then redraws the whole
    // list.
    comments.remove(comments.get(position));
    wrapperAdapter.notifyDataSetChanged();
  }

  private void updateFooterState(int dataSize) {
    // The page size requested is 10, so a shorter page means no older comments remain: 7 items set
    // TheEnd, while 10 set Normal so scrolling can load more.
    if (10
        > dataSize) {
      RecyclerViewStateUtils.setFooterViewState(this,
          recyclerView, 10, LoadingFooter.State.TheEnd, null, getString(R.string.tip_empty_view));
    } else {
      RecyclerViewStateUtils.setFooterViewState(this,
          recyclerView, 10, LoadingFooter.State.Normal, null);
    }
  }

}
