/*
 * Shows a news item's header and its comment list, lets a logged-in user open the comment box and
 * post, lets users praise comments, and can mirror a new comment to Sina Weibo. onCreate reads the
 * news fields from the launching Intent, then setFunction asks CommentsPresenter for the first
 * page (request type 1001, start time 0). Scrolling to the list end asks for the next page, keyed
 * by the last comment's publish time. Results come back through onLoadSuccess, which branches on
 * request type: 1000 adds a posted comment and 1001 adds a page. mShareWeibo and
 * mStopCommentSmapMap carry the share toggle and each comment's praised flag across these
 * callbacks.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalterex.GlobalData;
import com.dalterex.adapter.LatestCommentslAdapter;
import com.dalterex.model.CommentBean;
import com.dalterex.model.NewsBean;
import com.dalterex.mvp.presenter.CommentsPresenter;
import com.dalterex.mvp.presenter.IResult;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.CommentsView;
import com.dalterex.news.R;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户评论Activity
 * 
 */
public class CommentsActivity extends BaseActivity implements CommentsView,PlatformActionListener {
    private ListView mListView;
    private LatestCommentslAdapter mLatestCommentslAdapter;
    private TextView mListViewFooter; 
    private LinearLayout mFooter;

    private RelativeLayout mCommentsUi, mCommentEmpty;

    private InputMethodManager mImm;
    private EditText mEditText;

    /**
     * Index of the last visible row as reported by onScroll; it counts header and footer rows, so
     * it is compared against an index that includes them.
     */
    private int mVisibleLastIndex = 0; // 最后的可视项索引
    NewsBean mNewsBean;
    CommentBean mCommentBean;
    Long mNewsId;
    /**
     * Handles messages whose obj is an IResult; only the request type "bindThridSinaWeiBo" is
     * acted on and others are ignored, and the unchecked cast means every message sent here must
     * carry an IResult.
     */
    public final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            IResult resultimpl = (IResult) msg.obj;
            if (resultimpl.requestType.equals("bindThridSinaWeiBo")) {
                thridLoginSinaWeiBoCallback(resultimpl);
            }
        }

    };

    private TextView newsTitle, mNewsTime, mNewsSource, mTypeColors, mDividerLine, mLatestComments;
    private TextView mSinaWeiBoShare;
    private CommentsPresenter mCommentsPresenter;
    private String mPublicTime, mColor;
    private LinearLayout mLoadingProgress;
    private AbsListView.OnScrollListener mScroll;
    /**
     * Maps comment id to its praised flag (top step); it is filled from each loaded page and set
     * to 1 locally after a praise, so a second praise of the same comment is refused without a
     * request.
     */
    private HashMap<Long, Integer> mStopCommentSmapMap = new HashMap<Long, Integer>();

    /**
     * Whether a successfully posted comment is also sent to Sina Weibo; it starts true only when
     * the user already has a Weibo access token.
     */
    private Boolean mShareWeibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        setTitleBar(this, "评论", null, null);
        // initView must run first, because setFunction reads mNewsBean, mPublicTime and mColor,
        // which initView fills from the Intent.
        initView();
        setFunction();
    }

    public void initView() {
        mLeftBtn.setVisibility(View.INVISIBLE);
        newsTitle = (TextView) findViewById(R.id.news_title);
        mNewsTime = (TextView) findViewById(R.id.news_time);
        mNewsSource = (TextView) findViewById(R.id.news_source);
        mTypeColors = (TextView) findViewById(R.id.type_colors);
        mDividerLine = (TextView) findViewById(R.id.divider_line_two);
        findViewById(R.id.left_imageView).setVisibility(View.GONE);
        mLoadingProgress = (LinearLayout) findViewById(R.id.loading_progress);
        mLatestComments = (TextView) findViewById(R.id.latestComments);

        // Requires extras with the keys newsId, title, source, time and color; color must be a
        // string Color.parseColor accepts, such as #FF0000.
        Bundle data = getIntent().getExtras();
        mNewsBean = new NewsBean();
        mNewsBean.setNewsId(data.getLong("newsId"));
        mNewsBean.setNewsTitle(data.getString("title"));
        mNewsBean.setSource(data.getString("source"));
        mPublicTime = data.getString("time");
        mColor = data.getString("color");

        mListView = (ListView) findViewById(R.id.latestCommentsListView);
        mCommentsUi = (RelativeLayout) findViewById(R.id.comments_ui);
        // The footer row shows the paging status text and is added here, before setFunction calls
        // setAdapter.
        mFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);
        mListView.addFooterView(mFooter);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEditText = (EditText) mCommentsUi.findViewById(R.id.comments_edit);

        mSinaWeiBoShare = (TextView) findViewById(R.id.sinaweibo_share);
        // The share icon and mShareWeibo start in the bound state only when a Weibo token is
        // stored for the user.
        if (GlobalData.getInstance().getUser().sina_weibo_access_token != null) {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
            mShareWeibo = true;
        } else {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.webo_share));
            mShareWeibo = false;
        }
    }

    public void setFunction() {
        newsTitle.getPaint().setFakeBoldText(true);
        newsTitle.setText(mNewsBean.getNewsTitle());
        mNewsTime.setText(mPublicTime);
        mNewsSource.setText(mNewsBean.getSource());
        // Both the type marker and the divider take the category colour passed in; parseColor
        // throws IllegalArgumentException for an unknown format.
        mTypeColors.setBackgroundColor(Color.parseColor(mColor));
        mDividerLine.setBackgroundColor(Color.parseColor(mColor));

        // 请求评论数据
        mCommentsPresenter = new CommentsPresenter(CommentsActivity.this, this);
        mLatestCommentslAdapter = new LatestCommentslAdapter(this);
        mListView.setAdapter(mLatestCommentslAdapter);

        // First page: a start time of 0 with request type 1001, which onLoadSuccess treats as a
        // page load.
        mCommentsPresenter.LastCommentsLoad(mNewsBean.getNewsId(), 0l, 1001);
        mScroll = new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // For example, a first visible row of 5 with 6 rows visible gives index 10.
                mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = mLatestCommentslAdapter.getCount() - 1; // 数据集最后一项的索引
                // Counts headers and the one footer, so with 20 comments and no header this is 19
                // + 0 + 1 = 20, the footer's position; loading starts only when scrolling stops
                // with the footer as the last visible row.
                int lastIndex = itemsLastIndex + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex) {
                    mListViewFooter.setText("正在加载...");
                    // An empty adapter has no last comment to page from, so nothing is requested;
                    // otherwise the next page is keyed by the publish time of the last comment
                    // shown.
                    if (mLatestCommentslAdapter.getCount() > 0) {
                        mCommentBean = mLatestCommentslAdapter
                                .getItem(mLatestCommentslAdapter.getCount() - 1);
                        mCommentsPresenter.LastCommentsLoad(mNewsBean.getNewsId(),
                                mCommentBean.getPubTime(), 1001);
                    }
                }
            }
        };
        mListView.setOnScrollListener(mScroll);
    }

    /**
     * Click handler that dispatches on the view id for the back, send, write-comment, mask and
     * share buttons.
     */
    public void commentsActivityOnClick(View v) {
        switch (v.getId()) {
        case R.id.backReturn:
            finish();
            break;
        case R.id.send:
            try {
                // The text is URL-encoded as UTF-8 and sent with request type 1000; UTF-8 is
                // always supported, and the panel closes before the post's result is known.
                mCommentsPresenter.newsComment(mNewsBean.getNewsId(), URLEncoder.encode(mEditText.getText().toString(), "utf-8"), 1000);
            } catch (UnsupportedEncodingException e) {
            }
            mCommentsUi.setVisibility(View.GONE);
            mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            break;
        case R.id.live_write_comments:
            // A user_id of 0 means no one is logged in, so the login screen opens instead of the
            // comment box.
            if (GlobalData.getInstance().getUser().user_id == 0) {
                Intent intent = new Intent(CommentsActivity.this, LoginActivity.class);
                startActivity(intent);
                Utils.overridePendingTransition(this);
            } else {
                // Forces the soft keyboard up before the input panel is shown and the edit field
                // takes focus.
                mImm.showSoftInput(null, InputMethodManager.SHOW_FORCED);
                mImm.toggleSoftInput(2, 1);
                mCommentsUi.setVisibility(View.VISIBLE);
                mEditText = (EditText) mCommentsUi.findViewById(R.id.comments_edit);
                mEditText.setFocusable(true);
                mEditText.requestFocus();
            }
            break;
        case R.id.mask_layer:
            mCommentsUi.setVisibility(View.GONE);
            mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            break;
        case R.id.sinaweibo_share:
            // With no stored token the tap only shows the loading indicator via sinaWeiBoClick;
            // otherwise it flips mShareWeibo and swaps the icon to match.
            if (GlobalData.getInstance().getUser().sina_weibo_access_token == null) {
                sinaWeiBoClick();
            } else {
                if (mShareWeibo) {
                    mShareWeibo = false;
                    mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.webo_share));
                } else {
                    mShareWeibo = true;
                    mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onLoadStart(Parameter parameter) {
    }

    @Override
    public void onLoadFinish(Parameter parameter) {
    }

    @Override
    public void onLoadFailure(Parameter parameter) {
        ProgressHUD.hidden();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadSuccess(Parameter parameter) {
        ProgressHUD.hidden();
        if (parameter.message.status != 0) {
            ProgressHUD.show(this, parameter.message.msg);
        } else {
            if (parameter.requestType == 1000) {
                // Type 1000: parameter.data is the comment just posted, wrapped in a one-item list
                // for addItems.
                CommentBean comment = (CommentBean) parameter.data;
                ArrayList<CommentBean> arrayList = new ArrayList<CommentBean>();
                arrayList.add(comment);
                mLatestCommentslAdapter.addItems(arrayList, 0);
                mLatestCommentslAdapter.notifyDataSetChanged();
                
                // When sharing is on, the comment text, news title and a detail-page link for this
                // news id are posted to Weibo on a background thread.
                if(mShareWeibo){
                    String url = "http://www.news-site.example/mobile/newshelper/newsdetail/" + mNewsBean.getNewsId();
                    String contentWeiBo = comment.getContent() + "  【"+ mNewsBean.getNewsTitle() + url + "】(分享自资讯客户端) ";
                    sendWeibo(contentWeiBo);
                }
                
                // A count of 1 means this is the first comment, so the empty-state view is hidden.
                if (mLatestCommentslAdapter.getCount() == 1) {
                    mCommentEmpty.setVisibility(View.GONE);
                }
                
                mDividerLine.setVisibility(View.VISIBLE);
                mLatestComments.setVisibility(View.VISIBLE);
                
            } 
            else if (parameter.requestType == 1001) {
                // A null or empty page stops paging by removing the scroll listener.
                if (parameter.data == null || ((ArrayList<CommentBean>) parameter.data).isEmpty()) {
                    mCommentEmpty.setVisibility(View.VISIBLE);
                    mListView.setOnScrollListener(null);
                } else {
                    ArrayList<CommentBean> arrayList = ((ArrayList<CommentBean>) parameter.data);
                    mLatestCommentslAdapter.addItems(arrayList, 1);
                    mLatestCommentslAdapter.notifyDataSetChanged();
                    // A page holds up to 20 items, so a shorter page means the end is reached: the
                    // listener is removed and the footer says there is no more data. If the whole
                    // list is still under 20, the footer text is cleared instead; for example, a
                    // single page of 7 comments leaves an empty footer.
                    if (arrayList.size() < 20) {
                        mListViewFooter.setText("已没有更多数据");
                        mListView.setOnScrollListener(null);
                    }
                    if (mLatestCommentslAdapter.getCount() < 20) {
                        mListViewFooter.setText("");
                    }
                    
                    // Records each loaded comment's praised flag so commentsPraise can refuse
                    // repeats; a later page with the same id overwrites the earlier value.
                    for (CommentBean commentBean : arrayList) {
                        mStopCommentSmapMap.put(commentBean.getId(), commentBean.getTopStep());
                    }
                    
                    mDividerLine.setVisibility(View.VISIBLE);
                    mLatestComments.setVisibility(View.VISIBLE);
                }
                // The loading indicator hides after any successful page response, empty or not.
                mLoadingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed: Back closes an open comment panel first and finishes the activity
        // only when no panel is shown, and other keys do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCommentsUi.getVisibility() == View.VISIBLE) {
                mCommentsUi.setVisibility(View.GONE);
                mEditText.setFocusable(true);
                mEditText.requestFocus();
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * 分享内容到新浪微博
     * 
     */
    protected void sendWeibo(final String content) {
        // Posts the form fields status and access_token to the Weibo statuses update endpoint on a
        // new thread, keeping the network call off the UI thread; the response and every exception
        // are ignored, so a failure passes silently.
        new Thread() {
            @Override
            public void run() {
                List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
                params.add(new BasicNameValuePair("status", content));
                params.add(new BasicNameValuePair("access_token", GlobalData.getInstance().getUser().sina_weibo_access_token));
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost postMethod = new HttpPost("https://api.weibo.com/2/statuses/update.json");
                try {
                    postMethod.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    httpClient.execute(postMethod);
                } catch (UnsupportedEncodingException e) {
                } catch (ClientProtocolException e) {
                } catch (ParseException | IOException e) {
                }
            }
        }.start();
    }

    // Click事件 点赞动画
    public void commentsPraise(final TextView textView,final TextView TopNumText,final Animation Animation,long commentId){
        
        // A missing entry counts as 0 (not praised); only 1 blocks a repeat.
        Integer isStop = mStopCommentSmapMap.get(commentId);
        isStop = isStop==null?0:isStop;
        if(isStop==1){
            ProgressHUD.show(this, "您已经顶过");
        }else{
            // Request type 1006 sends the praise, and the map and count update at once without
            // waiting for the reply; TopNumText must hold an integer, so 12 becomes 13.
            mCommentsPresenter.commentsPraiseStep(commentId, 1, 1006);
            mStopCommentSmapMap.put(commentId, 1);
            
            int top = Integer.parseInt(TopNumText.getText().toString());
            TopNumText.setText("" + (top + 1));  
            textView.setVisibility(View.VISIBLE);
            textView.startAnimation(Animation);
            // The +1 label stays visible during the animation and is hidden again after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        }
    }
    
    // 点击新浪微博分享但尚未绑定时显示加载提示
    public void sinaWeiBoClick() {
        ProgressHUD.showLoding(this);
    }

    /**
     * Clears any valid stored account so authorization starts fresh, registers this activity for
     * onComplete, onError and onCancel, then requests the user profile.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    /**
     * Sina微博登陆返回数据
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // On a valid platform, the stored token, user id, icon, name and expiry go to bindThrid
        // with type 3; otherwise an error message is shown.
        if (platform.isValid()) {
            String accessToken = platform.getDb().getToken();
            String openId = platform.getDb().getUserId();
            String headUrl = platform.getDb().getUserIcon();
            String nickname = platform.getDb().getUserName();
            long expirationDate = platform.getDb().getExpiresTime();
            mCommentsPresenter.bindThrid(openId, accessToken, expirationDate, nickname, headUrl, 3);
        } else {
            ProgressHUD.show(this, "操作失败，请重试或检查网络");
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
         ProgressHUD.hidden();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ProgressHUD.hidden();

    }

    /**
     * Hides the progress indicator, then shows a network error if the request failed or the server
     * message if the status is non-zero.
     */
    public void thridLoginSinaWeiBoCallback(IResult resultimpl) {
        ProgressHUD.hidden();
        mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
        if (!resultimpl.isSuccess) {
            ProgressHUD.show(this, "操作失败，请重试或检查网络");
        } else {
            if (resultimpl.message.status != 0) {
                ProgressHUD.show(this, resultimpl.message.msg);
            } else {
                mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
            }
        }
    }

    /**
     * Refreshes the share icon from the stored token when a LoginEvent arrives, so the icon
     * matches the current binding.
     */
    public void onEventMainThread(LoginEvent event) {
        if (GlobalData.getInstance().getUser().sina_weibo_access_token != null) {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
        } else {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.webo_share));
        }
    }

}
