/*
 * Shows one user's personal page: a header with name, avatar, follow and direct-message controls
 * above a pull-to-refresh list of that user's comment entries. Loads, follows, praises and new
 * comments all go through PersonalCommentsPresenter, and results come back in the
 * onLoadPersonalComments* methods, split by the Parameter's requestType: 1000 for list loads, 1001
 * for follow and praise, 1003 for posting a comment. The adapter's item count is the shared state
 * that decides between the full-screen loading or error view and the list footer's status text.
 * The comment input overlay is opened by showCommenUi, which stores the news id that the send
 * button later posts to. Private messages use a separate MessagePresenter with its own
 * sendMessage* callbacks.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.adapter.PersonalCommentsAdapter;
import com.dalterex.model.DynamicBean;
import com.dalterex.model.PersonalCommentBean;
import com.dalterex.mvp.presenter.IMessage;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.news.R;
import com.dalterex.presenter.MessagePresenter;
import com.dalterex.presenter.PersonalCommentsPresenter;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态页面
 */

public class PersonalCommentsActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {
    /**
     * Handles every request this screen makes except private messages: list pages, follow toggles,
     * comment praise and new comments.
     */
    private PersonalCommentsPresenter mDynamicPresenter;
    private PersonalCommentsAdapter mPersonalCommentAdt;
    private ListView dynamicListView;

    private DisplayImageOptions mOptions;
    private LinearLayout mFooter;
    private TextView mListViewFooter;
    private Boolean mFristLoad = true;
    private PullToRefreshListView mPullRefreshView;
    private LinearLayout mLoadingProgress;
    private ImageView mLoadErrorView;
    private RelativeLayout mTopLayoutView;
    /**
     * Adapter position of the last visible row, counting header, item and footer rows; onScroll
     * writes it and onScrollStateChanged reads it to detect reaching the bottom.
     */
    private int mVisibleLastIndex = 0;
    private ImageView mTitleImg;
    private LinearLayout mDirectMessages;
    private LinearLayout mFoucsLinear;
    private TextView mFocusUserTv;
    private TextView mUserName;
    private ImageView mUserImage;
    /**
     * Id of the user whose page this is. It comes from the launching intent's "friendId" extra,
     * and Bundle.getLong gives 0 when that key is absent.
     */
    private Long mfriendId;
    private ImageView mAddFoucs;
    RelativeLayout mCommenRelativeLayout;
    private TextView mSendMessageTextView;

    private LinearLayout mMaskLayer;
    private EditText mEditText;
    private InputMethodManager mImm;
    private Button mButton;
    /**
     * Set by showCommenUi and read by the send button, so a comment always goes to the news item
     * whose row most recently opened the overlay.
     */
    private Long mNewsId;
    private String mMessage;
    private MessagePresenter mMessagePresenter;
    private String mChannelType = "";
    /**
     * Maps each loaded comment id to its top-step value from the server; commentsPraise overwrites
     * an entry with 1.
     */
    private HashMap<Long, Integer> mStopCommentSmapMap = new HashMap<Long, Integer>();
    /**
     * Starts as an empty bean so the follow button has a follow state before any load completes;
     * each successful type-1000 response replaces it.
     */
    private PersonalCommentBean mPersonalCommentBean = new PersonalCommentBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_comments);
        mMessagePresenter = new MessagePresenter(this);
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(0))//设置图片角度
                .build();

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mDirectMessages = (LinearLayout) findViewById(R.id.direct_messages);
        mFoucsLinear = (LinearLayout) findViewById(R.id.foucs_linear);

        mfriendId = getIntent().getExtras().getLong("friendId");
        mLoadErrorView = (ImageView) findViewById(R.id.load_error);
        mLoadingProgress = (LinearLayout) findViewById(R.id.loading_progress);
        mTopLayoutView = (RelativeLayout) findViewById(R.id.top_layout);
        mPullRefreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
        mPullRefreshView.setTextType(1);
        mPullRefreshView.setOnRefreshListener(this);
        dynamicListView = mPullRefreshView.getRefreshableView();
        mTitleImg = (ImageView) findViewById(R.id.title_textview);
        mTitleImg.setImageResource(R.drawable.personal_home);
        mDirectMessages = (LinearLayout) findViewById(R.id.direct_messages);
        mFoucsLinear = (LinearLayout) findViewById(R.id.foucs_linear);
        mAddFoucs = (ImageView) findViewById(R.id.add_foucs);
        mFocusUserTv = (TextView) findViewById(R.id.focus_user);
        mUserName = (TextView) findViewById(R.id.dynamic_account_name);

        dynamicListView.setSelector(R.drawable.list_item_selected);
        mUserImage = (ImageView) findViewById(R.id.user_image);
        mCommenRelativeLayout = (RelativeLayout) findViewById(R.id.dynamic_comments_layout);
        // Tapping the dim area around the comment box closes the overlay and the keyboard
        // together.
        mMaskLayer = (LinearLayout) mCommenRelativeLayout.findViewById(R.id.mask_layer);
        mMaskLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommenRelativeLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        mEditText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
        dynamicListView.setOnItemClickListener(this);
        // The footer shows loading and end-of-list text and doubles as the retry button after a
        // failed page load. It is added before setAdapter, which ListView needs on older platform
        // versions.
        mFooter = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter
                .findViewById(R.id.list_view_footer);
        dynamicListView.addFooterView(mFooter);
        mPersonalCommentAdt = new PersonalCommentsAdapter(this, this, mChannelType);
        dynamicListView.setAdapter(mPersonalCommentAdt);

        mDynamicPresenter = new PersonalCommentsPresenter(this, this);
        // First page: time cursor 0, dataType 0, requestType 1000. Pull-to-refresh sends the same
        // dataType 0 with the newest item's time, while paging sends 1 with the oldest item's
        // time.
        mDynamicPresenter.personalComment(mfriendId, 0L, 0, 1000);

        dynamicListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Example: first visible row 3 with 5 rows on screen gives last index 3 + 5 - 1 =
                // 7.
                mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastIndex is the footer's position. Example: 20 items, 1 header and 1 footer
                // give 19 + 1 + 1 = 21, so the next page loads only when scrolling stops with the
                // footer visible and at least one item loaded.
                int itemsLastIndex = mPersonalCommentAdt.getCount() - 1;
                int lastIndex = itemsLastIndex + dynamicListView.getHeaderViewsCount() + dynamicListView.getFooterViewsCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mVisibleLastIndex == lastIndex && mPersonalCommentAdt.getCount() > 0) {
                    mListViewFooter.setText("正在加载...");
                    // The last item's time is the cursor, so the server returns entries older than
                    // everything already shown.
                    long pubTime = ((DynamicBean) mPersonalCommentAdt
                            .getItem(mPersonalCommentAdt.getCount() - 1)).getTime();
                    mDynamicPresenter.personalComment(mfriendId, pubTime, 1, 1000);
                }
            }
        });
        mFocusUserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow and unfollow need a session, so a logged-out user is sent to the login
                // screen instead.
                if (Util.isLogin() == false) {
                    Intent intent = new Intent(PersonalCommentsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Utils.overridePendingTransition(PersonalCommentsActivity.this);
                } else {
                    if (mPersonalCommentBean.isFollow()) {
                        // The UI and local follow flag flip at once without waiting for the server
                        // reply; the last argument is 0 to unfollow and 1 to follow. parseInt
                        // narrows the id to int and throws NumberFormatException for ids outside
                        // int range.
                        mDynamicPresenter.focusUser(1001, Integer.parseInt(mfriendId.toString()), 0);
                        mPersonalCommentBean.setFollow(false);
                        mFocusUserTv.setText("加关注");
                        mAddFoucs.setImageResource(R.drawable.jiaguanzhu);
                    } else {
                        mDynamicPresenter.focusUser(1001, Integer.parseInt(mfriendId.toString()), 1);
                        mPersonalCommentBean.setFollow(true);
                        mFocusUserTv.setText("已关注");
                        mAddFoucs.setImageResource(R.drawable.yiguanzhu);
                    }
                }
            }

        });
        mSendMessageTextView = (TextView) findViewById(R.id.send_message);
        mSendMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isLogin() == false) {
                    Intent intent = new Intent(PersonalCommentsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Utils.overridePendingTransition(PersonalCommentsActivity.this);
                } else {
                    Intent intent = new Intent(PersonalCommentsActivity.this, MessageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The id is passed as a string under "friend_id", and the name is taken from
                    // the header text, which is empty until the first load succeeds.
                    bundle.putString("friend_id", "" + mfriendId);
                    bundle.putString("friend_name", mUserName.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mButton = (Button) mCommenRelativeLayout.findViewById(R.id.send);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发表评论
                String str = "";
                try {
                    // The text is URL-encoded before the emptiness check; if encoding throws, str
                    // stays empty and the empty-content message is shown instead of sending.
                    str = URLEncoder.encode(mEditText.getText().toString(), "utf-8");
                } catch (Exception e) {

                }
                boolean flag = StringTool.isNotEmpty(str);
                if (!flag) {
                    ProgressHUD.show(PersonalCommentsActivity.this, "评论内容不能为空");
                } else {
                    // Request type 1003 matches an empty branch in onLoadPersonalCommentsSuccess,
                    // which only hides the loading HUD shown here.
                    mDynamicPresenter.newsComment(mNewsId, str, 1003);
                    ProgressHUD.showLoding(PersonalCommentsActivity.this);
                    mCommenRelativeLayout.setVisibility(View.GONE);
                    mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEditText.setText("");
                }


            }
        });

    }


    /**
     * Runs as a request begins. For list loads an empty list gets the full-screen progress view,
     * while a non-empty list only changes the footer text.
     */
    public void onLoadPersonalCommentsStart(Parameter parameter) {
        if (parameter.requestType == 1000) {
            mPullRefreshView.setVisibility(View.VISIBLE);
            if (mPersonalCommentAdt.getCount() == 0) {
                mLoadingProgress.setVisibility(View.VISIBLE);
            } else {
                mListViewFooter.setText("正在加载...");
            }
            // Retry listeners are cleared while loading so a tap cannot start a second identical
            // request.
            mTopLayoutView.setOnClickListener(null);
            mLoadErrorView.setVisibility(View.GONE);
            mListViewFooter.setOnClickListener(null);
        } else if (parameter.requestType == 1001) {
            ProgressHUD.showLoding(this);
        }
    }

    /**
     * Ends a list load: stops the pull-to-refresh spinner and hides the progress view. Pages hold
     * 20 entries, so a reply with fewer than 20 means the end of the list has been reached.
     */
    public void onLoadPersonalCommentsFinish(Parameter parameter) {
        if (parameter.requestType == 1000) {
            mPullRefreshView.onRefreshComplete();
            mLoadingProgress.setVisibility(View.GONE);
            if (mPersonalCommentAdt.getCount() == 0) {
                // With nothing loaded, tapping the error image repeats the first-page request.
                mLoadErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDynamicPresenter.personalComment(mfriendId, 0L, 0, 1000);
                    }
                });
            }
            PersonalCommentBean bean = (PersonalCommentBean) parameter.data;
            if (bean != null) {
                ArrayList<DynamicBean> list = (ArrayList<DynamicBean>) bean.getCommentBeanList();
                // A null entry list falls through to the else branch, which keeps the footer
                // visible.
                if (list != null && list.size() < 20) {
                    mListViewFooter.setText("已没有更多数据");
                } else {
                    mFooter.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onLoadPersonalCommentsFailure(Parameter parameter) {

        // The network-error toast appears for every request type; only list loads (1000) also
        // change the layout.
        ProgressHUD.show(this, "无法链接服务器，请检查网络");
        if (parameter.requestType == 1000) {
            // Nothing loaded yet: the list is hidden, the error image is shown, and the top bar
            // becomes a first-page retry. With items already shown, the footer retries the next
            // page from the oldest item's time instead.
            if (mPersonalCommentAdt.getCount() == 0) {
                mPullRefreshView.setVisibility(View.GONE);
                mLoadErrorView.setVisibility(View.VISIBLE);
                mTopLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDynamicPresenter.personalComment(mfriendId, 0L, 0, 1000);

                    }
                });
            } else if (mPersonalCommentAdt.getCount() > 0) {
                mListViewFooter.setText("加载失败，点击重试");
                mListViewFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long pubTime = ((DynamicBean) mPersonalCommentAdt
                                .getItem(mPersonalCommentAdt.getCount() - 1)).getTime();
                        mDynamicPresenter.personalComment(mfriendId, pubTime, 1, 1000);

                    }
                });
            }
        }

    }

    /**
     * 请求成功
     */

    public void onLoadPersonalCommentsSuccess(Parameter parameter) {
        // The HUD is hidden for every request type before the type-specific branch.
        ProgressHUD.hidden();
        if (parameter.requestType == 1000) {
            // A null payload returns before onLoadPersonalCommentsFinish, so the spinner and
            // progress view are not reset on that path.
            mPersonalCommentBean = (PersonalCommentBean) parameter.data;
            if (mPersonalCommentBean == null) {
                return;
            }
            mUserName.setText(mPersonalCommentBean.getFriendName());
            // The adapter keeps its own bean, and the friend's name, id, follow state and avatar
            // URL are copied into it for the rows to use.
            mPersonalCommentAdt.getPersonalCommentBean().setFriendName(mPersonalCommentBean.getFriendName());
            mPersonalCommentAdt.getPersonalCommentBean().setFriendId(mPersonalCommentBean.getFriendId());
            mPersonalCommentAdt.getPersonalCommentBean().setFollow(mPersonalCommentBean.isFollow());
            // Only the followed state is set here; when not followed, the label and icon keep
            // their existing values.
            if (mPersonalCommentBean.isFollow()) {
                mFocusUserTv.setText("已关注");
                mAddFoucs.setImageResource(R.drawable.yiguanzhu);
            }
            // Messaging and follow controls are shown only when the page belongs to someone other
            // than the signed-in user.
            if (mfriendId != GlobalData.getInstance().getUser().user_id) {
                mDirectMessages.setVisibility(View.VISIBLE);
                mFoucsLinear.setVisibility(View.VISIBLE);
            }
            mPersonalCommentAdt.getPersonalCommentBean().setFriendHeadImgUrl(mPersonalCommentBean.getFriendHeadImgUrl());
            if (StringTool.isNotEmpty(mPersonalCommentBean.getFriendHeadImgUrl())) {
                ImageLoader.getInstance().displayImage(mPersonalCommentBean.getFriendHeadImgUrl(), mUserImage);
            }

            ArrayList<DynamicBean> list = (ArrayList<DynamicBean>) mPersonalCommentBean.getCommentBeanList();
            // A short page hides the footer but keeps its space; onLoadPersonalCommentsFinish then
            // sets its text to the no-more-data message.
            if (list.size() < 20) {
                mFooter.setVisibility(View.INVISIBLE);
            }
            // If ids repeat, the last entry's top-step value wins.
            for (DynamicBean item : list) {
                mStopCommentSmapMap.put(item.getId(), (int) item.getTopStep());
            }
            // dataType (0 or 1, see the requests above) tells the adapter how to merge the new
            // page with the rows it already holds.
            mPersonalCommentAdt.addItems(list, parameter.dataType);
            mPersonalCommentAdt.notifyDataSetChanged();
        } else if (parameter.requestType == 1002) {
        } else if (parameter.requestType == 1001) {

        } else if (parameter.requestType == 1003) {

        }
        onLoadPersonalCommentsFinish(parameter);
    }

    /**
     * Opens the comment box for one news item. Login is checked here through user_id == 0 rather
     * than Util.isLogin. newsId is stored even when the user is redirected to log in.
     */
    public void showCommenUi(long newsId) {
        mNewsId = newsId;
        if (GlobalData.getInstance().getUser().user_id == 0) {
            Intent intent = new Intent(PersonalCommentsActivity.this, LoginActivity.class);
            startActivity(intent);
            Utils.overridePendingTransition(PersonalCommentsActivity.this);
        } else {
            mImm.showSoftInput(null, InputMethodManager.SHOW_FORCED);
            // Forces the soft keyboard open before the overlay appears, so the focused EditText
            // receives input right away.
            mImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            mCommenRelativeLayout.setVisibility(View.VISIBLE);
            mEditText.setFocusable(true);
            mEditText.requestFocus();
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh asks for entries newer than the first item's time. With no items there is no
        // cursor, so the spinner just stops.
        if (mPersonalCommentAdt.getCount() != 0) {
            DynamicBean bean = (DynamicBean) mPersonalCommentAdt.getItem(0);
            mDynamicPresenter.personalComment(mfriendId, bean.getTime(), 0, 1000);
        } else {
            mPullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Sends a praise (step 1, request type 1001), marks the comment as praised in the map and
     * raises the shown count by one. parseInt throws if the count text is not a plain integer.
     */
    public void commentsPraise(final TextView textView, TextView TopNumText, Animation Animation, long commentId) {
        Integer isStop = mStopCommentSmapMap.get(commentId);
        if (isStop == null) {
            isStop = 0;
        }
        //点赞
        mDynamicPresenter.commentsPraiseStep(commentId, 1, 1001);
        mStopCommentSmapMap.put(commentId, 1);
        int top = Integer.parseInt(TopNumText.getText().toString());
        TopNumText.setText("" + (top + 1));
        textView.setVisibility(View.VISIBLE);
        textView.startAnimation(Animation);
        // The handler is created on the UI thread, so the animated label is hidden there 1000 ms
        // after the animation starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                textView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the pull-to-refresh header row, so subtracting 1 maps it to the adapter
        // index; position 1 opens item 0.
        DynamicBean bean = (DynamicBean) mPersonalCommentAdt.getItem(position - 1);
        Intent intent = new Intent(this,
                NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", bean.getNewsId());
        bundle.putString("sourceUrl", bean.getUrl());
        // A null collection flag is passed on as false.
        bundle.putBoolean("isCollection", bean.getCollection() == null ? false : bean.getCollection());
        intent.putExtras(bundle);
        startActivity(intent);
        Utils.overridePendingTransition(this);
    }

    /**
     * 发送私信内容
     *
     * @param content
     */
    public void sendMessage(String content) {
        // Trimming makes whitespace-only content count as empty.
        String string = content.trim();
        if (string.isEmpty()) {
            ProgressHUD.show(PersonalCommentsActivity.this, "内容不能为空");
        } else {
            mMessagePresenter.sendMessage(Long.valueOf(mfriendId), string);
        }
    }

    public void sendMessageStart() {
        ProgressHUD.showLoding(this);
    }

    /**
     * 私信发送提交成功
     */
    public void sendMessageSuccess(IMessage message) {
        // Status 0 shows nothing, and any other status shows the server's message.
        if (message.status != 0) {
            ProgressHUD.show(this, message.msg);
        }
    }

    public void sendMessageFailure() {
        ProgressHUD.show(this, "操作失败，请重试或检查网络");
    }

    /**
     * Always hides the HUD shown by sendMessageStart, after either success or failure.
     */
    public void sendMessagetFinish() {
        ProgressHUD.hidden();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open comment overlay and stays on the screen; only when the
            // overlay is hidden does it finish the activity. The key counts as handled in both
            // cases.
            if (mCommenRelativeLayout.getVisibility() == View.VISIBLE) {
                mCommenRelativeLayout.setVisibility(View.GONE);
                EditText editText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
                editText.setFocusable(true);
                editText.requestFocus();
            } else
                finish();
            return true;
        }
        // Only Back is reported as handled; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
