package com.dalterex.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalterex.GlobalData;
import com.dalterex.adapter.HotCommentsAdapter;
import com.dalterex.adapter.LatestCommentslAdapter;
import com.dalterex.adapter.LiveFragmentAdapter;
import com.dalterex.adapter.ReadingAdapter;
import com.dalterex.model.CommentBean;
import com.dalterex.model.NewsDetailBean;
import com.dalterex.model.RelatedReadBean;
import com.dalterex.mvp.presenter.IResult;
import com.dalterex.mvp.presenter.NewsDatailPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.NewsDatailView;
import com.dalterex.news.R;
import com.dalterex.presenter.ReadTimePresenter;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.ui.FontTextView;
import com.dalterex.ui.LinearLayoutForListView;
import com.dalterex.ui.OnScrollChanged;
import com.dalterex.ui.PullToRefreshScrollView;
import com.dalterex.ui.SildingFinishLayout;
import com.dalterex.utils.Constants;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements NewsDatailView so the presenter can report each request's start, failure and success
 * back here, PlatformActionListener for ShareSDK authorization callbacks, and
 * IWeiboHandler.Response for results the Weibo client hands back through onNewIntent.
 */
public class NewsDetailActivity extends BaseActivity implements NewsDatailView, PlatformActionListener, IWeiboHandler.Response {

    /**
     * Main-thread handler used to post the delayed scroll runnables after a comment is posted or
     * the comment count is tapped.
     */
    private Handler handler = new Handler();
    private TextView mNewsSource;//文章来源
    private TextView mNewsTime;//发布时间
    private RelativeLayout mPullToRefreshRl;
    private WebView mWebView;//显示新闻详情内容
    private ReadTimePresenter mReadPresenter;//阅读时长的类
    /**
     * Milliseconds from mStartTime to the first leave action, narrowed to int; a span longer than
     * Integer.MAX_VALUE ms (about 24.8 days) would wrap.
     */
    private int mReadTime;
    private long mStartTime;
    /**
     * Set by the first of clickFinish, the related-news click or the back key, so the reading time
     * is sent to ReadTimePresenter at most once per instance.
     */
    private boolean isLeave;
    private long mEndTime;
    Boolean isNightMode;
    private Bundle savedInstanceState;
    private ImageView detailTopImage;
    private LinearLayout mLayoutPraise;//点赞布局
    private ImageView WBShare;//踩按钮
    private RelativeLayout mHotComments;//热门评论背景
    private RelativeLayout mLatestComments;//最新评论背景
    private TextView mHotCommentsTv;//热门评论
    private TextView mLatestImageTv;//最新评论
    private ImageView mNewsCollImageView;//收藏标签
    private LinearLayoutForListView mReadingListView;
    private ReadingAdapter mReadingAdapter;
    Long mTokenId;
    private RelativeLayout mNewsShareRelative;//分享按钮层
    private ImageView mMoreImageView;//更多按钮
    /**
     * Thumbnail bytes for sendWeixin, built on the first share and reused for every later share
     * from this instance; livearray plays the same role for wechatToShare.
     */
    private byte[] array;
    private byte[] livearray;
    private LinearLayoutForListView mHotCommentsListView;
    private LinearLayoutForListView mLatestCommentListView;
    private HotCommentsAdapter mHotCommentsAdapter;
    private LatestCommentslAdapter mLatestCommentslAdapter;
    private PullToRefreshScrollView mScrollView;
    private TextView mLeble1;
    private TextView mLeble2;
    private TextView mLeble3;
    private TextView mLeble4;
    private TextView mTopNum;//顶的数量
    private TextView mStepNum;
    private TextView mContentLabels;
    private Animation mAnimation;//一个赞的动画
    private Animation mReductionAnimation;//减一的动画
    private RelativeLayout mTopLayoutView; //中断加载时本来的布局显示
    private RelativeLayout mDetailedInfo;  //详情内容布局
    int[] mLocation;  //加载更多数据之前的位置
    private TextView mSourceName; //原文引用布局
    private LinearLayout mLoadLayout;
    private LinearLayout mZzlinear;
    private Boolean mIsFirstIn;
    /**
     * Zero means the intent has not been read yet; initsView only reads the extras while it is
     * zero, so refresh keeps showing the same article.
     */
    private Long mNewsId = 0L;
    private Boolean mIsStop = false;
    /**
     * Praise state of the article: taken from the loaded topStep, set to 1 by the praise tap and
     * to -1 by the step-down action; 1 switches the praise icon and count colour.
     */
    private int mStopStep = 0;
    /**
     * Maps a comment id to its topStep; cleared and refilled from both the hot and latest lists on
     * every article load and read by commentsPraise, where 1 means already praised.
     */
    private HashMap<Long, Integer> mStopCommentSmapMap = new HashMap<>();
    private Boolean mIsLoadErrer = false;
    /**
     * Last article result; most click handlers and the share builders read it and expect the main
     * load to have succeeded.
     */
    private NewsDetailBean mItems;
    private String mImageUrl;
    String mSourceUrl;
    String mPubTime;
    private String mSearchContent;
    private LiveFragmentAdapter mLiveAdapter;
    private TextView newsTitle;
    private WebSettings settings;
    private TextView mTypeColor;
    private TextView mTypeColorsTwo;
    float mOldY;
    /**
     * Built in according() once the page has finished; posted when comments_views is tapped to
     * scroll toward the comment area.
     */
    private Runnable runnable = null;

    /**
     * Adds the time spent stopped (since leaveDate was stamped in onStop) to leaveTotalDate; for
     * example, stopped at 30 000 ms and restarted at 50 000 ms adds 20 000 ms.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        leaveTotalDate += new Date().getTime() - leaveDate;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化
     * savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the lifecycle timer used by onDestroy; mStartTime below starts the separate timer
        // that is reported when the user leaves.
        enterDate = new Date().getTime();
        /**
         * 界面显示
         */
        setContentView(R.layout.activity_news_detail);
        /**
         * 创建对象
         */
        mReadPresenter = new ReadTimePresenter(this);
        /**
         * 获取当前时间戳
         */
        mStartTime = System.currentTimeMillis();
        /**
         *初始化DetailPresenter
         */
        mNewsDatailPresenter = new NewsDatailPresenter(this, this, this);
        setTitleBar(this, StringTool.trim(mSourceUrl), null, null);
        /**
         * IWXAPI 是第三方app和微信通信的openapi接口
         */
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Second WeChat handle, registered with the app ID and used only by wechatToShare;
        // sendWeixin sends through api instead.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        /**
         * 走播分享实例化对象
         */
        mLiveAdapter = new LiveFragmentAdapter();
        // Weibo handle used by sendMessage to open the Weibo share screen and by onNewIntent to
        // route the client's answer to onResponse.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        /**
         *注册EventBus
         */
        EventBus.getDefault().register(this);
        /**
         * 页面布局加载
         */
        initsView();
        // setFunction wires listeners onto views that initsView has just looked up, so the two
        // must run in this order.
        setFunction();
        /**
         *加载数据
         */
        mNewsDatailPresenter.LoadData(mImageUrl, mNewsId, 1000);
        // LoadData needs mNewsId and mImageUrl, which initsView has just read from the intent;
        // code 1000 marks the main article load in every callback.
        mLoadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Opens a background interval that onRestart closes by adding the elapsed time to
        // leaveTotalDate.
        leaveDate = new Date().getTime();
    }


    /**
     * 关闭页面统计阅读时间
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the WebView's resources; the view must not be used after this point.
        mWebView.destroy();
        long totalTime = new Date().getTime() - enterDate;
        // Subtracts background time from the whole lifetime: entered at 0, destroyed at 80 000 ms
        // with 20 000 ms spent stopped logs 60 000 ms.
        long tatalReadingTime = totalTime - leaveTotalDate;
        Log.e("readtime", tatalReadingTime + ""); //时间的输出
    }


    @Override
    public void clickFinish(View v) {
        // Reports only on the first leave and only once the article has loaded; started at 10 000
        // ms and left at 75 000 ms sends 65 000 ms with the article's pubTime.
        if (!isLeave) {
            mEndTime = System.currentTimeMillis();
            isLeave = true;
            if (mEndTime > mStartTime && mItems != null) {
                mReadTime = (int) (mEndTime - mStartTime);
                mReadPresenter.feSetNewsDetailReadTime(mNewsId, mItems.getPubTime(), mReadTime);
            }
        }
        super.clickFinish(v);
    }

    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be an IResult; only results tagged "bindThridSinaWeiBo" are handled and
            // every other message is dropped.
            IResult result = (IResult) msg.obj;
            if (result.requestType.equals("bindThridSinaWeiBo")) {
                thridLoginSinaWeiBoCallback(result);
            }
        }
    };
    /**
     * Only read by the small text size case in newsDetailClick.
     */
    private int[] mWebViewLocation = new int[2];
    /**
     * Kept so refresh can replay the article result through onLoadSuccess without a new request.
     */
    Parameter mParam;//基本参数
    /**
     * 初始化布局文件
     */
    private NewsDatailPresenter mNewsDatailPresenter;//创建的NewsDetailPresenter
    private NewsDetailBean mNewsDetailBean; //创建自定义Bean
    private LinearLayout mLinearLayoutShowMore;

    public void initsView() {
        //用列表加载完整内容
        Bundle bundle = getIntent().getExtras();
        // The extras are read only on the first call, so a refresh does not overwrite fields
        // changed since the load.
        if (mNewsId == 0L) {
            // A nested "myBundle" extra takes precedence over the top-level extras; one of them
            // must exist, because bundle is dereferenced without a null check.
            Bundle bb = getIntent().getBundleExtra("myBundle");
            if (bb != null) {
                bundle = bb;
            }
            mNewsId = bundle.getLong("newsId");
            mSourceUrl = bundle.getString("sourceUrl");
            mImageUrl = bundle.getString("imageUrl");
            mIsCollect = bundle.getBoolean("isCollection");
        }

        mLatestComments = (RelativeLayout) findViewById(R.id.latestComments);
        detailTopImage = (ImageView) findViewById(R.id.detail_top_image);
        WBShare = (ImageView) findViewById(R.id.WBShare);

        // Missing extras fall back to an empty source URL and the default share image; the image
        // default only applies to null, so an empty string passed by the caller stays empty.
        if (mSourceUrl == null) {
            mSourceUrl = "";
        }
        if (mImageUrl == null) {
            mImageUrl = "http://cdn.news-portal.example/weixin_share.png";
        }
        if (mIsCollect == null) {
            mIsCollect = false;
        }


        // Only reads the preference here; setFunction applies the dark palette once all views are
        // found.
        isNightMode = SharedPrefsUtil.getBoolean(this, "isNightMode", false);
        mResources = getResources();

        // Reset on every init, so after a refresh the trash toggle starts from unmarked whatever
        // was sent before.
        isGarbage = false;
        mZzlinear = (LinearLayout) findViewById(R.id.zzlinear);
        mLeble1 = (TextView) findViewById(R.id.leble1);
        mLeble2 = (TextView) findViewById(R.id.leble2);
        mLeble3 = (TextView) findViewById(R.id.leble3);
        mLeble4 = (TextView) findViewById(R.id.leble4);
        mHotComments = (RelativeLayout) findViewById(R.id.hotComments);
        mHotCommentsTv = (TextView) findViewById(R.id.hot_comment);
        mLatestImageTv = (TextView) findViewById(R.id.latest_image);
        mShareWeixinFriend = (ImageView) findViewById(R.id.share_weixin_friend);
        mShareWeixin = (ImageView) findViewById(R.id.share_weixin);
        mShareWeiboWindow = (ImageView) findViewById(R.id.share_weibo);

        /**
         * readingLislistview布局
         */
        mReadingListView = (LinearLayoutForListView) findViewById(R.id.reading_listview);
        mReadingAdapter = new ReadingAdapter(this);

        /**
         * 文章来源时间
         */
        mNewsSource = (TextView) findViewById(R.id.news_source);
        mTypeColor = (TextView) findViewById(R.id.type_colors);
        mNewsTime = (TextView) findViewById(R.id.news_time);


        mPullToRefreshRl = (RelativeLayout) findViewById(R.id.PullToRefreshRl);
        mTypeColorsTwo = (TextView) findViewById(R.id.type_colors_two);
        mReadText = (FontTextView) findViewById(R.id.read_text);
        mLikeImage = (ImageView) findViewById(R.id.like_image);
        mNoLikeImage = (ImageView) findViewById(R.id.no_like_image);
        mSinaWeiBoShare = (TextView) findViewById(R.id.sinaweibo_share);
        /**
         * 出错重新加载布局
         */
        reloadTextView = (TextView) findViewById(R.id.reload);
        /**
         * 动画文件
         */
        mNightMode = (ImageView) findViewById(R.id.night_mode_switch);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.add_one);
        mReductionAnimation = AnimationUtils.loadAnimation(this, R.anim.add_one);
        this.mViewAnimationIn = AnimationUtils.loadAnimation(this, R.anim.menu_main_in);
        this.mViewAnimationOut = AnimationUtils.loadAnimation(this, R.anim.menu_main_out);

        /**
         * toolbar布局控制消失和显示状态
         */
        mToobar = (RelativeLayout) findViewById(R.id.menu);
        mLoadErrorView = (ImageView) findViewById(R.id.load_error);
        mLoadingProgress = (LinearLayout) findViewById(R.id.loading_progress);
        mTopLayoutView = (RelativeLayout) findViewById(R.id.top_layout);

        mWebView = (WebView) findViewById(R.id.webView);
        mTopNum = (TextView) findViewById(R.id.detail_top_num);
        mReading = (RelativeLayout) findViewById(R.id.reading);
        /**
         *评论编辑框
         */
        mCommentsEdit = (EditText) findViewById(R.id.comments_edit);

        mNewsShareRelative = (RelativeLayout) findViewById(R.id.newsShareUi);
        mMoreImageView = (ImageView) findViewById(R.id.more);
        mModeSelection = (RelativeLayout) findViewById(R.id.more_ui);
        mLoadLayout = (LinearLayout) findViewById(R.id.Load_more);
        mLoadButton = (Button) findViewById(R.id.load_button);
        mDetailedInfo = (RelativeLayout) findViewById(R.id.detailed_info);
        mNewsCollImageView = (ImageView)findViewById(R.id.collection);
        mLayoutPraise = (LinearLayout) findViewById(R.id.belittling);


        /**
         * 点击评论返回，防止点到webview
         */
        mCommenRelativeLayout = (RelativeLayout) findViewById(R.id.comments_ui);
        // Setting even a null click listener makes the view clickable, so taps on the comment
        // panel are consumed here and never reach the WebView behind it.
        mCommenRelativeLayout.setOnClickListener(null);
        // Footer of the latest-comment list; onLoadSuccess swaps its footView text and hides its
        // progress bar once no further page is expected.
        mLinearLayoutShowMore = (LinearLayout) getLayoutInflater().inflate(R.layout.show_more_info, null);
        mLoadLayout.addView(mLinearLayoutShowMore);
        /**
         * 刷新控件
         */
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        mHotCommentsListView = (LinearLayoutForListView) findViewById(R.id.hot_comments_list);
        mLatestCommentListView = (LinearLayoutForListView) findViewById(R.id.latest_comments_list);
        newsTitle = (TextView) findViewById(R.id.news_title);
        // source_name is searched inside mLayoutPraise, which holds the read-original link.
        mSourceName = (TextView) mLayoutPraise.findViewById(R.id.source_name);
        // Same view ids as mHotCommentsListView and mLatestCommentListView; according() reads
        // their visibility to choose a scroll target.
        mWonderfulCemmentRl = (LinearLayoutForListView) findViewById(R.id.hot_comments_list);
        mLatestCemment= (LinearLayoutForListView) findViewById(R.id.latest_comments_list);
    }


    /**
     * 方法
     */
    public void setFunction() {
        // Defaults to true, so the guide overlay shows on the very first visit; dismissing it
        // stores false and later visits skip it.
        mIsFirstIn = SharedPrefsUtil.getBoolean(this, "isFirstInDetail", true);
        mZzlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIsFirstIn) {
                    SharedPrefsUtil.save(NewsDetailActivity.this, "isFirstInDetail", false);
                }
                mZzlinear.setVisibility(View.GONE);
            }
        });
        if (mIsFirstIn) {
            mZzlinear.setVisibility(View.VISIBLE);
        }
        //用于滑动布局获得控件的横纵坐标
        mLocation = new int[2];
        // Appended to every share URL; 0 when no token has been stored.
        mTokenId = SharedPrefsUtil.getLong(NewsDetailActivity.this, "Token_Id", 0L);
        mReadText.getPaint().setFakeBoldText(true);

        mReadingListView.setAdapter(mReadingAdapter);
        mReadingListView.setOnclickLinstener(relatedListener);
        // Restores the collected icon from the intent; the article load later replaces mIsCollect
        // with the server's value.
        if (mIsCollect) {
        	 mNewsCollImageView.setBackgroundResource(R.drawable.already_collection);
        }
        // Chooses delete (1008) or add (1005) from the current mIsCollect; icon and flag only
        // change when onLoadSuccess handles the response, so a failed request leaves them
        // untouched.
        mNewsCollImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(mIsCollect){
            		mNewsDatailPresenter.delNewsCollect(mNewsId, 1008);
            	}else{
            		mNewsDatailPresenter.newsCollect(mNewsId, 1005);
            	}
            	ProgressHUD.showLoding(NewsDetailActivity.this);
            }
        });
        // Posting comments to Weibo starts switched on whenever the user already holds a Weibo
        // access token.
        if (GlobalData.getInstance().getUser().sina_weibo_access_token != null) {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
            mShareWeibo = true;
        } else {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.webo_share));
            mShareWeibo = false;
        }

        mHotCommentsAdapter = new HotCommentsAdapter(this);
        mLatestCommentslAdapter = new LatestCommentslAdapter(this);
        mHotCommentsListView.setAdapter(mHotCommentsAdapter);
        mLatestCommentListView.setAdapter(mLatestCommentslAdapter);
        mLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages by cursor: the pubTime of the last hot comment shown asks for the next
                // older batch; the button is hidden when the list is empty, so a last item exists.
                CommentBean newsBean = mHotCommentsAdapter.getItem(mHotCommentsAdapter.getCount() - 1);
                mNewsDatailPresenter.HotCommentsLoad(mNewsId, newsBean.getPubTime(), 1009);

            }
        });
        settings = mWebView.getSettings();
        // JavaScript must stay on for loaded pages and for the javascript: URL sent by the big
        // text size option.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // Stored size is one of 18, 20 or 22, set by the more menu; 18 is used when nothing is
        // saved.
        mTextSize = SharedPrefsUtil.getInt(this, "TextSize", 18);
        settings.setDefaultFontSize(mTextSize);


        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true for every URL stops the WebView from navigating on its own; http and
            // https links are loaded explicitly in this same WebView and any other scheme is
            // ignored.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // according() runs 500 ms after the page reports finished, giving the content time
                // to lay out before the detail views are shown.
                Handler mhandler = new Handler();
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        according();
                    }
                }, 500);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLoadingProgress.setVisibility(View.GONE);
                mLoadErrorView.setVisibility(View.VISIBLE);
            }
        });


        // Applied after every view has been looked up, because nightMode recolours views by id.
        if (isNightMode) {
            nightMode();
        }

        if (isNightMode) {
            mNightMode.setImageResource(R.drawable.night_mode_switch_open);
        }

        mIsFirst = false;
        // One of three accent colours per init: Math.random() * 3 lies in [0, 3) and truncates to
        // 0, 1 or 2, so 0.7 gives index 2 and "#E06827"; refresh calls this again and may pick a
        // different colour.
        String[] colorArry = {"#0086FF", "#B10D0D", "#E06827"};
        int index = (int) (Math.random() * 3);
        color = colorArry[index];
        /**
         * 刷新承载scrollview控件
         */
        mScrollView.onS(new OnScrollChanged() {

            @Override
            public void down() {
                super.down();
                // Skipped while the latest list is empty; otherwise the pubTime of the last item
                // is the cursor for the next page, request 1010.
                if (mLatestCommentslAdapter.getCount() != 0) {
                    CommentBean newsBean = mLatestCommentslAdapter.getItem(mLatestCommentslAdapter.getCount() - 1);
                    mNewsDatailPresenter.LastCommentsLoad(mNewsId, newsBean.getPubTime(), 1010);
                }

            }

            @Override
            public void up() {
                super.up();

            }
        });
        /**
         * 需要将手势传递到scrollview
         */
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        // Finishing by swipe goes through finish(), so the collection result is still returned to
        // the caller.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }

        });
        /**
         * 设置需要处理触摸事件的控件
         */
        mSildingFinishLayout.setTouchView(mScrollView, mWebView, mReadingListView);


    }


    /**
     * Reveals the loaded content and prepares the scroll runnable; both steps need the page to be
     * rendered.
     */
    public void according() {
        mLoadingProgress.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mDetailedInfo.setVisibility(View.VISIBLE);
        runnable = new Runnable() {

            @Override
            public void run() {
                // Nothing scrolls while the related-reading list is hidden.
                if (mReadingListView.getVisibility() == View.VISIBLE) {
                    // mLocation is shared by all three branches: once it holds a non-zero y, later
                    // getLocationOnScreen calls are skipped and the cached coordinates are reused.
                    if (mLocation[1] == 0) {
                        mReadingListView.getLocationOnScreen(mLocation);
                    }
                    int x = mLocation[0];
                    // Default target is 20 px above the bottom of the related list; with its top
                    // at 900 and height 400 that gives 1280.
                    int y = mLocation[1] + mReadingListView.getHeight() - 20;

                    // With the hot list visible the target becomes the cached y minus that list's
                    // height: a cached y of 900 and a height of 300 give 600.
                    if (mWonderfulCemmentRl.getVisibility() == View.VISIBLE && mReadingListView.getVisibility() == View.VISIBLE) {
                        if (mLocation[1] == 0) {
                            mWonderfulCemmentRl.getLocationOnScreen(mLocation);
                        }
                        x = mLocation[0];
                        y = mLocation[1] - mWonderfulCemmentRl.getHeight();
                    } else if (mLatestCemment.getVisibility() == View.VISIBLE &&  mReadingListView.getVisibility() == View.VISIBLE) {
                        if (mLocation[1] == 0) {
                            mLatestCemment.getLocationOnScreen(mLocation);
                        }
                        y = mLocation[1] - mLatestCemment.getHeight();
                    }
                    // Only the vertical offset is applied; x is computed but the scroll stays at
                    // the left edge.
                    mScrollView.scrollTo(0, y);
                }

            }
        };
    }

    /**
     * 接口返回结果
     */
    @Override
    public void onLoadStart(Parameter param) {
        // Only the main article load resets the screen to its loading state.
        if (param.requestType == 1000) {
            mLoadingProgress.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mLoadErrorView.setVisibility(View.GONE);
            reloadTextView.setVisibility(View.GONE);
            // Removes the retry listener so repeated taps cannot start overlapping loads while one
            // is running.
            mTopLayoutView.setOnClickListener(null);
        }
    }

    @Override
    public void onLoadFinish(Parameter param) {

    }

    /**
     * 接口请求失败
     *
     * @param param
     */
    @Override
    public void onLoadFailure(Parameter param) {
        // The loading HUD is hidden for every failed request, not just the article load.
        ProgressHUD.hidden();
        if (param.requestType == 1000) {
            mIsLoadErrer = true;
            mLoadingProgress.setVisibility(View.GONE);
            mLoadErrorView.setVisibility(View.VISIBLE);
            reloadTextView.setVisibility(View.VISIBLE);

            // A failed article load turns the whole top layout into a retry button that repeats
            // the 1000 request.
            mTopLayoutView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mNewsDatailPresenter.LoadData(mImageUrl, mNewsId, 1000);
                }
            });
            // Collection, share, more and write-comment are disabled, since their handlers read
            // mItems, which is unset after a failed load.
            mNewsCollImageView.setClickable(false);
            findViewById(R.id.live_share_ll).setClickable(false);
            mMoreImageView.setClickable(false);
            findViewById(R.id.live_write_comments).setClickable(false);
        }
    }

    /**
     * Blocks the calling thread and discards the body after logging it; only status 200 counts as
     * success, and network errors propagate as exceptions to the caller.
     */
    public static void requestByHttpGet(String url) throws Exception {
        HttpGet httpGet = new HttpGet(url);
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResp;

        httpResp = httpClient.execute(httpGet);
        String result;
        if (httpResp.getStatusLine().getStatusCode() == 200) {
            // 从响应对象当中取出数据
            result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
            Log.i("request", "HttpGet方式请求成功，返回数据如下：");
            Log.i("request", result);
        } else {
            Log.i("request", "HttpGet方式请求失败");
        }
    }

    /**
     * 接口请求成功
     */
    @Override
    public void onLoadSuccess(Parameter param) {
        ProgressHUD.hidden();
        // A non-zero status is a server-side refusal; for every request type it shows the
        // load-error views and disables the actions, and only non-article requests also show the
        // server message.
        if (param.message.status != 0) {
            //除了请求数据成功，其他请求失败都需要弹出提示框
            if (param.requestType != 1000) {
                ProgressHUD.show(NewsDetailActivity.this, param.message.msg);
            }
            mLoadingProgress.setVisibility(View.GONE);
            reloadTextView.setVisibility(View.VISIBLE);
            mLoadErrorView.setVisibility(View.VISIBLE);
            mNewsCollImageView.setClickable(false);
            findViewById(R.id.live_share_ll).setClickable(false);
            mMoreImageView.setClickable(false);
            findViewById(R.id.live_write_comments).setClickable(false);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            /**
             * 加载新闻内容
             */
            if (param.requestType == 1000) {
                // Stored before the screen is filled so refresh can replay this same result.
                mParam = param;
                mItems = (NewsDetailBean) param.data;
                int cooperation = mItems.getCooperation();
                // Cooperation value 1 triggers a background GET of the source URL whose response
                // is only logged; it runs on its own thread because Android forbids network access
                // on the main thread.
                if (cooperation == 1) {
                    //开启线程访问网络地址
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                requestByHttpGet(mItems.getSourceUrl());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
                /**
                 * 标题内容
                 */
                newsTitle.setText(mItems.getTitle().trim());

                newsTitle.getPaint().setFakeBoldText(true);
                // An article the user already liked or disliked shows the highlighted icon and
                // that button is disabled.
                if (mItems.getInterest()) {
                    Drawable likeHighlightedDrawable = mResources.getDrawable(R.drawable.like_image_highlighted);
                    ImageView imageView = (ImageView) findViewById(R.id.like_image);
                    imageView.setImageDrawable(likeHighlightedDrawable);
                    findViewById(R.id.like_ralative).setClickable(false);
                }

                if (mItems.getUninterest()) {
                    Drawable nolikeDrawable = mResources.getDrawable(R.drawable.dislike_highlighted);
                    ImageView imageView = (ImageView) findViewById(R.id.no_like_image);
                    imageView.setImageDrawable(nolikeDrawable);
                    findViewById(R.id.no_like_ralative).setClickable(false);
                }

                String mHotTitle;
                // The link text is the same either way; only the source shown in the header
                // changes, empty when the article has no source name.
                if (!StringTool.isNotEmpty(mItems.getSourceName())) {
                    mHotTitle = "阅读原文";
                    mTitleSource = "";
                } else {
                    mHotTitle = "阅读原文";
                    mTitleSource = mItems.getSourceName().trim();
                }

                mSourceUrl = mItems.getSourceUrl();
                // Without a source URL, the read-original link falls back to the site's article
                // page built from mUrl and the article id.
                if (!StringTool.isNotEmpty(mSourceUrl)) {
                    mSourceUrl = mUrl + mItems.getId();
                }

                TextView readText = (TextView) mLayoutPraise.findViewById(R.id.source_name);
                readText.setText(mHotTitle);
                /**
                 * 标签
                 */
                ArrayList<String> array = mItems.getContentLabels();

                // At most four labels are filled: six labels show the first four, two labels fill
                // mLeble1 and mLeble2 and leave the others as the layout set them.
                for (int i = 0; i < array.size() & i < 4; i++) {
                    if (i == 0) {
                        mLeble1.setVisibility(View.VISIBLE);
                        mLeble1.setText(array.get(i));
                    }
                    if (i == 1) {
                        mLeble2.setVisibility(View.VISIBLE);
                        mLeble2.setText(array.get(i));
                    }
                    if (i == 2) {
                        mLeble3.setVisibility(View.VISIBLE);
                        mLeble3.setText(array.get(i));
                    }
                    if (i == 3) {
                        mLeble4.setVisibility(View.VISIBLE);
                        mLeble4.setText(array.get(i));
                    }
                }

                /**
                 * 时间处理
                 */
                if (mItems.getPubTime() != 0L) {
                    // A pubTime of 0 shows no time; otherwise Utils.compareDate turns it into text
                    // relative to now.
                    Date compare = new Date(mItems.getPubTime());
                    mPubTime = Utils.compareDate(new Date(), compare);
                } else {
                    mPubTime = "";
                }
                mNewsSource.setText(mTitleSource);
                mNewsTime.setText(mPubTime);

                // The accent chosen in setFunction colours the header bars and both comment
                // titles, and setWebViewModel reuses it for the body's rule.
                mTypeColor.setBackgroundColor(Color.parseColor(color));
                mTypeColorsTwo.setBackgroundColor(Color.parseColor(color));
                mHotCommentsTv.setBackgroundColor(Color.parseColor(color));
                mLatestImageTv.setBackgroundColor(Color.parseColor(color));

                mPullToRefreshRl.setVisibility(View.VISIBLE);
                Boolean imageModel = SharedPrefsUtil.getBoolean(this, "imageModel", false);
                // Image-free mode blanks every double-quoted src attribute preceded by a space:
                // <img src="a.png"> becomes <img src="">, so the WebView fetches no pictures.
                if (imageModel) {
                    mItems.setContent(mItems.getContent().trim().replaceAll(" src=\"[^\"]+\"", " src=\"\""));
                }
                /**
                 * 加载webView的内容
                 */
                setWebViewModel();
                // The server's praise state decides whether the praise icon starts highlighted.
                mStopStep = mItems.getTopStep();
                // A count of zero or less leaves the layout's text in place.
                if (mItems.getTopNum() > 0) {
                    mTopNum.setText(mItems.getTopNum() + "");
                }
                if (mStopStep == 1) {
                    ImageView imageView = (ImageView) findViewById(R.id.detail_top_image);
                    imageView.setImageResource((R.drawable.has_been_praised));
                    mTopNum.setTextColor(Color.parseColor("#FF2021"));
                }
                /**
                 * 阅读列表
                 */
                if (mItems.getRelatedReadBeans().size() <= 0) {
                    // An empty related list hides the whole related-reading section.
                    mReading.setVisibility(View.GONE);
                } else {
                    mReadingAdapter.addItems(mItems.getRelatedReadBeans(), 1);
                    mReadingAdapter.notifyDataSetChanged();
                    mReadingListView.bindLinearLayout();
                }

                /**
                 * 是否收藏
                 */
                mIsCollect = mItems.getCollection();

                /**
                 * 评论列表
                 */
                mStopCommentSmapMap.clear();
                // An empty hot list hides its header, list and load button; fewer than 20 comments
                // is taken as the last page, so only the button is hidden.
                if (mItems.getHotCommentList().size() <= 0) {
                    findViewById(R.id.hotComments).setVisibility(View.GONE);
                    mLoadButton.setVisibility(View.GONE);
                    mHotCommentsListView.setVisibility(View.GONE);
                } else {
                    if (mItems.getHotCommentList().size() < 20) {
                        mLoadButton.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < mItems.getHotCommentList().size(); i++) {
                        // Records each comment's praise state so commentsPraise can refuse a
                        // second praise.
                        mStopCommentSmapMap.put(mItems.getHotCommentList().get(i).getId(), mItems.getHotCommentList().get(i).getTopStep());
                    }
                }

                // An empty latest list hides its header and marks the footer as finished; fewer
                // than 20 comments also marks it finished, while a full page shows the load layout
                // for paging.
                if (mItems.getLastCommentList().size() <= 0) {
                    findViewById(R.id.latestComments).setVisibility(View.GONE);

                    TextView textView = (TextView) mLinearLayoutShowMore.findViewById(R.id.footView);
                    textView.setText("已没有更多数据...");
                    View progressView = mLinearLayoutShowMore.findViewById(R.id.footViewProgressBar);
                    progressView.setVisibility(View.GONE);
                } else {
                    if (mItems.getLastCommentList().size() < 20) {
                        TextView textView = (TextView) mLinearLayoutShowMore.findViewById(R.id.footView);
                        textView.setText("已没有更多数据...");
                        View progressView = mLinearLayoutShowMore.findViewById(R.id.footViewProgressBar);
                        progressView.setVisibility(View.GONE);
                    } else {
                        mLoadLayout.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < mItems.getLastCommentList().size(); i++) {
                        mStopCommentSmapMap.put(mItems.getLastCommentList().get(i).getId(), mItems.getLastCommentList().get(i).getTopStep());
                    }
                }

                // setFunction creates fresh adapters before every replay, so refresh does not
                // duplicate rows when this runs again.
                mHotCommentsAdapter.addItems(mItems.getHotCommentList(), "");
                mHotCommentsAdapter.notifyDataSetChanged();
                mHotCommentsListView.bindLinearLayout();

                mLatestCommentslAdapter.addItems(mItems.getLastCommentList(), 1);
                mLatestCommentslAdapter.notifyDataSetChanged();
                mLatestCommentListView.bindLinearLayout();

                mLinearLayoutShowMore.setVisibility(View.VISIBLE);
            } else if (param.requestType == 1005) {
                // A successful add updates mItems, the icon, mIsCollect (returned through finish)
                // and the presenter's stored collection mark, 1 here and 0 for removal.
                mItems.setCollection(true);
                ProgressHUD.show(this, "收藏成功");
                mNewsCollImageView.setBackgroundResource(R.drawable.already_collection);
                mIsCollect = true;
                mNewsDatailPresenter.setNewsIsCollection(mNewsId,1);
            } else if (param.requestType == 1008) {
            	 mItems.setCollection(false);
		         ProgressHUD.show(this, "取消收藏");
		         mNewsCollImageView.setBackgroundResource(R.drawable.collection);
		         mIsCollect = false;
		         mNewsDatailPresenter.setNewsIsCollection(mNewsId,0);
			} else if (param.requestType == 1007) {
                if (param.data != null) {
                    CommentBean commentBean = (CommentBean) param.data;
                    // Share text is the comment, the title and the article link: comment "good" on
                    // title "T" with id 5 and token 9 gives "good  【T" + mUrl + "5/9】(分享自新闻客户端) ".
                    String weiboUrl = mUrl + mItems.getId() + "/" + mTokenId;
                    String content = commentBean.getContent() + "  【" + mItems.getTitle() + weiboUrl + "】" + "(分享自新闻客户端) ";
                    try {
                        if (mShareWeibo) {
                            // The text is URL-decoded before posting; a '%' not followed by two
                            // hex digits makes decode throw, the catch below swallows it, and only
                            // the Weibo post is skipped.
                            sendWeibo(URLDecoder.decode(content, "utf-8"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The new comment is added through addItems with 0 instead of 1, and the
                    // latest section is forced visible even if it was hidden for being empty.
                    ArrayList<CommentBean> arrayList = new ArrayList<>();
                    arrayList.add(commentBean);
                    mLatestCommentslAdapter.addItems(arrayList, 0);
                    findViewById(R.id.latestComments).setVisibility(View.VISIBLE);
                    findViewById(R.id.latest_comments_list).setVisibility(View.VISIBLE);
                    mLatestCommentslAdapter.notifyDataSetChanged();
                    mLatestCommentListView.bindLinearLayout();
                }
                // Posted even when no comment came back, scrolling to the latest-comments header
                // 300 ms later so the new layout is measured first.
                handler.postDelayed(runnables,300);
            } else if (param.requestType == 1009) {
                if (param.data != null) {
                	// Appends the next hot page; a short page switches the button to its no-more
                	// text and makes it unclickable.
                	ArrayList<CommentBean> arrayList = (ArrayList) param.data;
                    mHotCommentsAdapter.addItems(arrayList, "");
                    mHotCommentsAdapter.notifyDataSetChanged();
                    mHotCommentsListView.bindLinearLayout();
                    if (arrayList.size() < 20) {
                        mLoadButton.setText("已没有更多热门评论");
                        mLoadButton.setClickable(false);
                    }
                }
            } else if (param.requestType == 1010) {
                // An empty page changes nothing, so the footer keeps its current text.
                if (param.data != null && !((ArrayList) param.data).isEmpty()) {
                    ArrayList<CommentBean> arrayList = (ArrayList) param.data;
                    mLatestCommentslAdapter.addItems(arrayList, 1);
                    mLatestCommentslAdapter.notifyDataSetChanged();
                    mLatestCommentListView.bindLinearLayout();
                    if (arrayList.size() < 20) { //数据小于20表示已经加载
                        TextView mTextView = (TextView) mLinearLayoutShowMore.findViewById(R.id.footView);
                        mTextView.setText("已没有更多数据...");
                        View progressView = mLinearLayoutShowMore.findViewById(R.id.footViewProgressBar);
                        progressView.setVisibility(View.GONE);
                    }
                }
            } else if (param.requestType == 1011) {
                // 1011 answers every markNews call (trash, like, dislike) with the same message.
                ProgressHUD.show(this, "操作成功");
            }
        }
    }

    /**
     * 评论点赞
     */
    public void commentsPraise(final TextView textView, TextView TopNumText, Animation Animation, long id) {
        // A comment missing from the map counts as not praised.
        Integer step = mStopCommentSmapMap.get(id);
        step = step == null ? 0 : step;
        if (step == 1) {
            ProgressHUD.show(this, "您已经顶过");
        } else {
            mNewsDatailPresenter.commentsPraiseStep("", id, 1, 1006);
            mStopCommentSmapMap.put(id, 1);
            // Optimistic update: the shown count "12" becomes "13" before the server answers; text
            // that is not an integer throws NumberFormatException.
            int top = Integer.parseInt(TopNumText.getText().toString());
            TopNumText.setText((top + 1) + "");
            textView.setVisibility(View.VISIBLE);

            textView.startAnimation(Animation);
            // The floating +1 label is hidden again 1000 ms after its animation starts.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    textView.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        }

    }


    private ImageView mLikeImage;
    private FontTextView mReadText;
    private EditText mCommentsEdit;
    private Resources mResources;
    private ImageView mNightMode;
    private ImageView mNoLikeImage;
    TextView mSinaWeiBoShare;
    /**
     * Toggled by sinaweibo_share and read when request 1007 succeeds to decide whether the new
     * comment is posted to Weibo.
     */
    private Boolean mShareWeibo;
    /**
     * Trash toggle state; newsDetailClick flips it and sends 1 or 0 to markNews.
     */
    private Boolean isGarbage;
    private IWXAPI api;
    private Boolean mIsPraise = false;
    String mTitleSource;
    private Boolean mIsCollect = false;
    private TextView reloadTextView;
    private RelativeLayout mCommenRelativeLayout;
    private ImageView mLoadErrorView;
    private RelativeLayout mReading;

    private LinearLayout mLoadingProgress;
    private Button mLoadButton;
    private RelativeLayout mToobar;
    private Animation mViewAnimationIn;
    private Animation mViewAnimationOut;
    private RelativeLayout mModeSelection;

    // 微博分享
    private IWeiboShareAPI mWeiboShareAPI = null;
    private ImageView mShareWeixin;
    private ImageView mShareWeixinFriend;
    private ImageView mShareWeiboWindow;
    private Boolean mIsFirst = true;
    String color = "#E06827";
    /**
     * Base of every article link; share URLs append the article id and the token id.
     */
    private String mUrl = "http://www.news-portal.example/mobile/newshelper/newsdetail/";
    private int mTextSize;
    private int[] mLatestLocation = new int[2];
    private long enterDate;  //进入时间
    private long leaveDate;  //离开时间
    private long leaveTotalDate;  //总时间
    private Boolean isFinish = false;//判断是否点击finish事件

    /**
     * 相关阅读点击跳转
     */
    View.OnClickListener relatedListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the adapter position as text.
            int position = Integer.parseInt(v.getTag().toString());
            RelatedReadBean data = mReadingAdapter.getItem(position);

            UserTrackPresenter.saveTrack("news", "news", data.getNewId() + "", "link");
            // Opens another instance of this activity for the related article, keeping this one on
            // the stack.
            Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", data.getNewId());
            bundle.putString("sourceUrl", data.getUrl());
            bundle.putBoolean("isCollection", data.getIsCollection());
            if (data.getUrl() != null) {
                // Swaps the size query "?imageView2/1/w/320/h/180" for "?imageView2/1/w/160/h/90";
                // URLs without that exact query pass through unchanged.
                String imageUrl = data.getUrl().replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/160/h/90");
                bundle.putString("imageUrl", imageUrl);
            } else {
                bundle.putString("imageUrl", "");
            }
            intent.putExtras(bundle);
            startActivity(intent);

            // Leaving for the related article reports this article's reading time once, like the
            // back key and clickFinish.
            if (!isLeave) {
                mEndTime = System.currentTimeMillis();
                isLeave = true;
                if (mEndTime > mStartTime) {
                    mReadTime = (int) (mEndTime - mStartTime);
                    mReadPresenter.feSetNewsDetailReadTime(mNewsId, mItems.getPubTime(), mReadTime);
                }
            }
            Utils.overridePendingTransition(NewsDetailActivity.this);
        }
    };
    /**
     * 评论列表控件
     */
    private LinearLayoutForListView mWonderfulCemmentRl;
    private LinearLayoutForListView mLatestCemment;

	/**
     * 详情界面点击方法收集类
     *
     * @param v
     */
    public void newsDetailClick(View v) {
        // Dispatches by the clicked view's id; several ids share a branch.
        int id = v.getId();
        // Fetched up front for the comment-panel branches that show or hide the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (id) {
            /**
             * 重新加载新闻详情
             */
            case R.id.reload:
                // Repeats the main load; the 1000 callbacks redraw the whole screen.
                mNewsDatailPresenter.LoadData(mImageUrl, mNewsId, 1000);
                break;
            case R.id.garbage_ralative:
                // First tap marks the article as trash with value 1 and shows the HUD; the next
                // tap sends value 0 and restores the icon, and the break inside the if keeps the
                // two branches apart.
                if (!isGarbage) {
                    isGarbage = true;
                    mNewsDatailPresenter.markNews(mNewsId, 1, 1, 1011);
                    ProgressHUD.showLoding(this);
                    Drawable trashHighlightedDrawable = mResources.getDrawable(R.drawable.trash_highlighted);
                    ImageView imageView = (ImageView) findViewById(R.id.garbage_image);
                    imageView.setImageDrawable(trashHighlightedDrawable);
                    break;
                }
                isGarbage = false;
                mNewsDatailPresenter.markNews(mNewsId, 1, 0, 1011);
                Drawable trashHighlightedDrawable = mResources.getDrawable(R.drawable.trash);
                ImageView imageView = (ImageView) findViewById(R.id.garbage_image);
                imageView.setImageDrawable(trashHighlightedDrawable);
                break;
            /**
             * 读了喜欢
             */
            case R.id.like_ralative:
                // Like and dislike are exclusive: the chosen side is disabled and the other
                // re-enabled; like sends kind 2 and stores "isLike" true.
                findViewById(R.id.like_ralative).setClickable(false);
                findViewById(R.id.no_like_ralative).setClickable(true);
                mNewsDatailPresenter.markNews(mNewsId, 2, 1, 1011);
                ProgressHUD.showLoding(this);
                SharedPrefsUtil.save(this, "isLike", true);
                Drawable likeHighlightedDrawable = mResources.getDrawable(R.drawable.like_image_highlighted);
                imageView = (ImageView) findViewById(R.id.like_image);
                imageView.setImageDrawable(likeHighlightedDrawable);
                imageView.setClickable(false);

                Drawable nolikeDrawable = mResources.getDrawable(R.drawable.dislike);
                ImageView imakeAGif = (ImageView) findViewById(R.id.no_like_image);
                imakeAGif.setImageDrawable(nolikeDrawable);
                imakeAGif.setClickable(true);

                break;
            /**
             * 读了不喜欢
             */
            case R.id.no_like_ralative:
                // Dislike sends kind 4 with value 1 and stores "isLike" false.
                findViewById(R.id.like_ralative).setClickable(true);
                findViewById(R.id.no_like_ralative).setClickable(false);
                mNewsDatailPresenter.markNews(mNewsId, 4, 1, 1011);
                ProgressHUD.showLoding(this);
                SharedPrefsUtil.save(this, "isLike", false);
                Drawable likeDrawable = mResources.getDrawable(R.drawable.like);
                imageView = (ImageView) findViewById(R.id.like_image);
                imageView.setImageDrawable(likeDrawable);
                imageView.setClickable(true);

                Drawable nolikeHighlightedDrawable = mResources.getDrawable(R.drawable.dislike_highlighted);
                imakeAGif = (ImageView) findViewById(R.id.no_like_image);
                imakeAGif.setImageDrawable(nolikeHighlightedDrawable);
                imakeAGif.setClickable(false);
                break;

            /**
             * 分享到微信
             */
            case R.id.share_weixin:
            	// Scene 0 and 1 match SendMessageToWX.Req's chat session and timeline constants.
            	sendWeixin(0);
                break;
            /**
             * 分享朋友圈
             */
            case R.id.share_weixin_friend:
            	sendWeixin(1);
                break;

            // Shares to the timeline exactly like share_weixin_friend.
            case R.id.WXCircleFriends:
            	sendWeixin(1);
                break;

            case R.id.WBShare:
            case R.id.share_weibo:
                // Step-down action: the stored mark is set to 2 then -1, request 1004 sends -1,
                // the praise icon resets and mStopStep becomes -1.
                TextView stepOne = (TextView) findViewById(R.id.stepOne);//减一
                mNewsDatailPresenter.setNewsIsPraise(mNewsId, 2);
                mNewsDatailPresenter.newsPraiseStep(mNewsId, -1, 1004);//减1请求
                ImageView imageView1 = (ImageView) findViewById(R.id.detail_top_image);
                imageView1.setImageResource((R.drawable.good_comment));
                WBShare.setImageResource((R.drawable.is_not_recommended_highlighted));
                stepOne.startAnimation(mReductionAnimation);
                mNewsDatailPresenter.setNewsIsPraise(mNewsId, -1);
                mStopStep = -1;
                break;

            /**
             * 点击赞分享收藏
             */
            case R.id.detail_top_image:
                TextView stepTextView = (TextView) findViewById(R.id.praiseAddOne); //加一
                // The new count is computed from the count loaded with the article, not from the
                // text on screen: a loaded count of 5 always shows 6.
                int top = mItems.getTopNum();
                mNewsDatailPresenter.newsPraiseStep(mNewsId, 1, 1003);
                stepTextView.setText("+1");
                stepTextView.setVisibility(View.VISIBLE);
                imageView1 = (ImageView) findViewById(R.id.detail_top_image);
                imageView1.setImageResource((R.drawable.has_been_praised));
                WBShare.setImageResource((R.drawable.is_not_recommended));

                stepTextView.startAnimation(mAnimation);
                // The +1 label is hidden again 1000 ms after its animation starts.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        stepTextView.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
                mNewsDatailPresenter.setNewsIsPraise(mNewsId, 1);
                top++;
                int num = top;
                mTopNum.setText(num + "");
                mTopNum.setTextColor(Color.RED);
                mStopStep = 1;
                break;

            /**
             * 显示评论布局
             */
            case R.id.live_write_comments:
                // A user_id of 0 means no one is logged in, so the login screen opens instead of
                // the comment panel.
                if (GlobalData.getInstance().getUser().user_id == 0) {
                    Intent intentTologin = new Intent(this, LoginActivity.class);
                    startActivity(intentTologin);
                    Utils.overridePendingTransition(this);
                    break;
                }
                // Forces the soft keyboard open, then shows the panel and focuses its edit box.
                imm.showSoftInput(null, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                mCommenRelativeLayout.setVisibility(View.VISIBLE);
                EditText mEditText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
                mEditText.setFocusable(true);
                mEditText.requestFocus();
                break;
            /**
             * 隐藏评论布局
             */
            case R.id.mask_layer:
                // Tapping the mask closes the panel and hides the keyboard; typed text is kept.
                mCommenRelativeLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            /**
             * 原文引用
             */
            case R.id.source_name:
                // The source URL serves as both the title and the address of the WebViewActivity.
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", mSourceUrl);
                bundle.putString("sourceUrl", mSourceUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                Utils.overridePendingTransition(this);
                break;

            /**
             * 分享到微博
             */
            case R.id.sinaweibo_share:
                // Without a Weibo access token the tap does nothing; with one it toggles posting
                // and its icon.
                if (GlobalData.getInstance().getUser().sina_weibo_access_token != null) {
                    if (mShareWeibo) {
                        mShareWeibo = false;
                        mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.webo_share));
                    } else {
                        mShareWeibo = true;
                        mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
                    }
                }
                break;


            /**
             * 发送评论
             */
            case R.id.send:
                // Logged-out users see a prompt, the panel closes and the login screen opens.
                if (GlobalData.getInstance().getUser().user_id == 0) {
                    Intent intentToLogin = new Intent(this, LoginActivity.class);
                    ProgressHUD.show(this, "登录后即可评论");
                    mCommenRelativeLayout.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    startActivity(intentToLogin);
                    break;
                }

                String unicode = "";
                try {
                    // The comment is URL-encoded before sending: "a b" becomes "a+b", so
                    // whitespace-only input such as " " becomes "+" and passes the empty check
                    // below, while an empty box stays empty and is rejected.
                    unicode = URLEncoder.encode(mCommentsEdit.getText().toString(), "utf-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (!StringTool.isNotEmpty(unicode)) {
                    ProgressHUD.show(this, "评论内容不能为空");
                    break;
                }
                // The 1007 response adds the comment to the latest list and may post it to Weibo.
                mNewsDatailPresenter.newsComment(mNewsId, unicode, 1007);
                ProgressHUD.showLoding(this);
                mCommenRelativeLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The box is cleared as soon as the request is sent, before the server answers.
                mCommentsEdit.setText("");
                break;

            // Each tag opens the search screen with its own text.
            case R.id.leble1:
                searchComtent(mLeble1);
                break;

            case R.id.leble2:
                searchComtent(mLeble2);
                break;

            case R.id.leble3:
                searchComtent(mLeble3);
                break;
            case R.id.leble4:
                searchComtent(mLeble4);
                break;

            case R.id.more:

                // Highlights the entry matching the stored size; a size other than 18, 20 or 22
                // highlights nothing.
                int textSize = SharedPrefsUtil.getInt(this, "TextSize", 18);
                if (textSize == 22) {
                    TextView bigTextView = (TextView) findViewById(R.id.big);
                    bigTextView.setBackgroundColor(Color.parseColor("#0086FF"));

                }
                if (textSize == 20) {
                    TextView modeTextView = (TextView) findViewById(R.id.text_mode_wzmsa);
                    modeTextView.setBackgroundColor(Color.parseColor("#0086FF"));

                }
                if (textSize == 18) {
                    TextView smallTextView = (TextView) findViewById(R.id.small);
                    smallTextView.setBackgroundColor(Color.parseColor("#0086FF"));
                }
                // The options panel slides in and stays until closed through the mask, the exit
                // button or the back key.
                mModeSelection.startAnimation(this.mViewAnimationIn);
                mModeSelection.setVisibility(View.VISIBLE);
                break;

            case R.id.more_mask_layer:
            case R.id.exit_mode_selection:
                // The out animation is reloaded on each close so it can replay from the start.
                mViewAnimationOut = AnimationUtils.loadAnimation(this, R.anim.menu_main_out);
                mModeSelection.startAnimation(this.mViewAnimationOut);
                mModeSelection.setVisibility(View.GONE);
                break;


            case R.id.big:
                // Runs a function defined by the loaded page through a javascript: URL, which
                // needs JavaScript enabled as set in setFunction.
                String hug = "javascript:duringModea()";
                mWebView.loadUrl(hug);
                mTextSize = 22;
                // The new default font size takes effect in the WebView, and the saved value is
                // picked up again by setFunction during refresh.
                settings.setDefaultFontSize(mTextSize);
                SharedPrefsUtil.save(this, "TextSize", mTextSize);

                TextView bigTextView = (TextView) findViewById(R.id.big);
                bigTextView.setBackgroundColor(Color.parseColor("#0086FF"));

                TextView modeTextView = (TextView) findViewById(R.id.text_mode_wzmsa);
                // "#00" + "0086FF" parses as ARGB with alpha 0, a fully transparent background,
                // which clears the other two entries' highlight.
                modeTextView.setBackgroundColor(Color.parseColor("#00" + "0086FF"));

                TextView smallTextView = (TextView) findViewById(R.id.small);
                smallTextView.setBackgroundColor(Color.parseColor("#00" + "0086FF"));
                // Rebuilds the whole screen and replays the stored article result, so the body is
                // rendered again at the new size.
                refresh();
                break;

            case R.id.text_mode_wzmsa:
                mTextSize = 20;
                settings.setDefaultFontSize(mTextSize);
                SharedPrefsUtil.save(this, "TextSize", mTextSize);

                bigTextView = (TextView) findViewById(R.id.big);
                bigTextView.setBackgroundColor(Color.parseColor("#00" + "0086FF"));


                modeTextView = (TextView) findViewById(R.id.text_mode_wzmsa);
                modeTextView.setBackgroundColor(Color.parseColor("#0086FF"));

                smallTextView = (TextView) findViewById(R.id.small);
                smallTextView.setBackgroundColor(Color.parseColor("#00" + "0086FF"));
                refresh();
                break;

            case R.id.small:
                mTextSize = 18;
                settings.setDefaultFontSize(mTextSize);
                SharedPrefsUtil.save(this, "TextSize", mTextSize);


                bigTextView = (TextView) findViewById(R.id.big);
                bigTextView.setBackgroundColor(Color.parseColor("#00" + "0086FF"));

                modeTextView = (TextView) findViewById(R.id.text_mode_wzmsa);
                modeTextView.setBackgroundColor(Color.parseColor("#00" + "0086FF"));


                smallTextView = (TextView) findViewById(R.id.small);
                smallTextView.setBackgroundColor(Color.parseColor("#0086FF"));
                if (mWebViewLocation[1] == 0) {
                    mWebView.getLocationOnScreen(mLatestLocation);
                }

                int x = mWebViewLocation[0];
                int y = mWebViewLocation[1];
                mPullToRefreshRl.invalidate();
                mDetailedInfo.invalidate();
                refresh();
                break;
            case R.id.comments_views: //评论数
                // Scrolls toward the comment area 300 ms after the tap, through the runnable built
                // in according().
                handler.postDelayed(runnable, 300);
                break;
            /**
             * 关闭分享窗口
             */
            case R.id.share_layer:
            case R.id.share_cancel:
                // Closing the share panel; opening it below uses the in animation.
                mNewsShareRelative.setAnimation(this.mViewAnimationOut);
                mNewsShareRelative.setVisibility(View.GONE);
                break;

            /**
             * 显示分享窗口
             */
            case R.id.live_share_ll:
                mNewsShareRelative.startAnimation(this.mViewAnimationIn);
                mNewsShareRelative.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Measures the latest-comments header once, caches it in mLatestLocation, and scrolls to that
     * y; later runs reuse the cached value while its y is non-zero.
     */
    Runnable runnables=new Runnable() {
        @Override
        public void run() {
            if (mLatestLocation[1] == 0) {
                findViewById(R.id.latestComments).getLocationOnScreen(mLatestLocation);
            }
            int x = mLatestLocation[0];
            int y = mLatestLocation[1];

            mScrollView.scrollTo(0, y);
        }
    };


     /**
     * 关键字加载
     *
     * @param keywordTV
     */
    public void searchComtent(TextView keywordTV) {
        // The tag's text is passed to SearchActivity as the "content" extra.
        mSearchContent = keywordTV.getText().toString();
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", mSearchContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 从给出的链接中获取图片
     */
    public Bitmap getBitmap(String url) {
        // Opens the stream on the calling thread, so callers must keep it off the main thread; any
        // failure, including a malformed URL, returns null.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            bm = BitmapFactory.decodeStream(aURL.openStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * 重新刷新设置的界面
     */

    private void refresh() {
        // Rebuilds from the layout: mNewsId is already set, so initsView skips the intent;
        // setFunction creates new adapters and picks a new accent colour; the replay only runs
        // when an article has loaded.
        setContentView(R.layout.activity_news_detail);
        initsView();
        setFunction();
        if (mParam != null) {
            onLoadSuccess(mParam);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first reports the reading time once, then closes the comment panel, the options
        // panel or the share panel, one per press in that order, and finishes only when none is
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!isLeave) {
                mEndTime = System.currentTimeMillis();
                isLeave = true;
                if (mEndTime > mStartTime && mItems != null) {
                    mReadTime = (int) (mEndTime - mStartTime);
                    mReadPresenter.feSetNewsDetailReadTime(mNewsId, mItems.getPubTime(), mReadTime);
                }
            }

            if (mCommenRelativeLayout.getVisibility() == View.VISIBLE) {
                mCommenRelativeLayout.setVisibility(View.GONE);
                EditText mEditText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
                mEditText.setFocusable(true);
                mEditText.requestFocus();
                return true;
            }

            if (mModeSelection.getVisibility() == View.VISIBLE) {
                mModeSelection.startAnimation(this.mViewAnimationOut);
                mModeSelection.setVisibility(View.GONE);
                return true;
            }

            if (mNewsShareRelative.getVisibility() == View.VISIBLE) {
                mNewsShareRelative.setAnimation(this.mViewAnimationOut);
                mNewsShareRelative.setVisibility(View.GONE);
                return true;
            }
            ProgressHUD.hidden();
            finish();
        }
        // Other keys and the finishing back press return false without calling super.
        return false;
    }

    @Override
    public void finish() {
        // Returns the final collection state with result code 500 so the caller can update its
        // list.
        isFinish = true;
        Intent intent = new Intent();
        intent.putExtra("isCollect", mIsCollect);
        setResult(500, intent);
        super.finish();
        // Slide-out transition applied right after finishing.
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
    }

    /**
     * 切换界面模式
     */
    public void nightMode() {
        // Dark palette applied by view id; setFunction calls it when the stored night mode is on.
        newsTitle.setTextColor(Color.parseColor("#98a6b2"));
        findViewById(R.id.top_layout).setBackgroundColor(Color.parseColor("#464646"));
        findViewById(R.id.titlebar).setBackgroundColor(Color.parseColor("#2f2f2f"));
        findViewById(R.id.belittling).setBackgroundColor(Color.parseColor("#464646"));

        TextView textView = (TextView) findViewById(R.id.source_name);//底部泡泡
        textView.setTextColor(Color.parseColor("#c9c9c9"));//字体颜色
        mReadText.setTextColor(Color.parseColor("#f2f2f2"));

        findViewById(R.id.menu).setBackgroundColor(Color.parseColor("#2c2c2c"));
        findViewById(R.id.hotComments).setBackgroundColor(Color.parseColor("#2f2f2f"));

        textView = (TextView) findViewById(R.id.hot_comment_text);
        textView.setTextColor(Color.parseColor("#f0f0f0"));

        Button loadButton = (Button) findViewById(R.id.load_button);
        loadButton.setBackgroundColor(Color.parseColor("#8a8a8a"));
        loadButton.setTextColor(Color.parseColor("#c9c9c9"));

        findViewById(R.id.latestComments).setBackgroundColor(Color.parseColor("#2f2f2f"));

        textView = (TextView) findViewById(R.id.latest_text);
        textView.setTextColor(Color.parseColor("#f0f0f0"));
        mLoadLayout.setBackgroundColor(Color.parseColor("#464646"));

        mWebView.setBackgroundColor(Color.parseColor("#464646"));

        if (mIsFirst) {
        }

    }

    /**
     * Day palette for the same views nightMode changes.
     */
    public void duringMode() {
        newsTitle.setTextColor(Color.parseColor("#565656"));
        findViewById(R.id.top_layout).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.titlebar).setBackgroundColor(Color.parseColor("#ebebeb"));
        findViewById(R.id.belittling).setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView textView = (TextView) findViewById(R.id.source_name);//底部泡泡
        mReadText.setTextColor(Color.parseColor("#565656"));

        findViewById(R.id.menu).setBackgroundColor(Color.parseColor("#ebebeb"));
        getResources();
        findViewById(R.id.hotComments).setBackgroundColor(Color.parseColor("#eff4f5"));

        textView = (TextView) findViewById(R.id.hot_comment_text);
        textView.setTextColor(Color.parseColor("#565656"));

        Button loadButton = (Button) findViewById(R.id.load_button);
        loadButton.setBackgroundColor(Color.parseColor("#eff4f5"));
        loadButton.setTextColor(Color.parseColor("#98a6b2"));

        findViewById(R.id.latestComments).setBackgroundColor(Color.parseColor("#eff4f5"));

        textView = (TextView) findViewById(R.id.latest_text);
        textView.setTextColor(Color.parseColor("#565656"));

        mLoadLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

    }


    /**
     * WebView加载网页
     */
    public void setWebViewModel() {
        // Reads the intent with the same precedence as initsView, a nested "myBundle" over the
        // top-level extras.
        Bundle bundle = getIntent().getExtras();
        Bundle bb = getIntent().getBundleExtra("myBundle");
        if (bb != null) {
            bundle = bb;
        }
        String source_url = bundle.getString("sourceUrl");
        String source = bundle.getString("source");

        TextView tv_color = (TextView) findViewById(R.id.type_colors);
        TextView tv_source = (TextView) findViewById(R.id.news_source);
        TextView tv_time = (TextView) findViewById(R.id.news_time);
        TextView tv_title = (TextView) findViewById(R.id.news_title);

       int cooperation = mItems.getCooperation();
       if (!isNightMode) {
            // The source page is loaded directly only when a "source" extra is present,
            // cooperation is 1 and the source URL is http or https; the header views are then
            // hidden. Otherwise the article HTML is assembled locally.
            if (source != null && cooperation == 1 && isWebUrl(source_url)) {
                tv_color.setVisibility(View.GONE);
                tv_source.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                mWebView.loadUrl(source_url);
            } else {

                // Day template: a viewport meta tag that fixes the scale, the day CSS, a 1 px rule
                // in the accent colour, then the trimmed content, loaded with an empty base URL.
                mWebView.loadDataWithBaseURL("", "<html><head>" + "" +
                        "  <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"> " + "" +
                        "</head><body>" + "" + Utils.getWebViewDayCssStyle() + "" +
                        "<hr style='border:0;background-color:" + color + ";height:1px;'/>" +
                        "<span style='color:#222222'>" +
                        "<div id=\"content\">" + mItems.getContent().trim() + "</div></span></body></html>", "text/html", "utf-8", "");
            }
        } else {
            if (source != null && cooperation == 1 && isWebUrl(source_url)) {
                tv_color.setVisibility(View.GONE);
                tv_source.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                mWebView.loadUrl(source_url);
            } else {
                // Night template with the night CSS and the same accent rule, without the viewport
                // tag.
                mWebView.loadDataWithBaseURL("", "<html><body id='body' style='font-color:#323232;'>" + Utils.getWebViewNightDayCssStyle()
                        + "<hr style='border:0;background-color:" + color + ";height:1px;'/>"
                        + mItems.getContent().trim() + "</body></html>", "text/html", "utf-8", "");
            }
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public void newsTopStep() {
    }

    public void sinaWeiBoClick(String content) {
        ProgressHUD.showLoding(this);
    }


    /**
     * Drops any stored account first so authorization always runs again, turns single sign-on off
     * and requests the user info; the result comes back through onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            if (plat.isValid()) {
                plat.removeAccount();
            }

            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
            plat.showUser(null);
        }
    }

    /**
     * 绑定新浪微博的回调请求
     */
    public void thridLoginSinaWeiBoCallback(IResult result) {
        // The bound icon is set before the result is checked, so it shows even on failure; a
        // failed request and a non-zero status each show their own message.
        ProgressHUD.hidden();
        mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
        if (result.isSuccess == false) {
            ProgressHUD.show(this, "操作失败，请重试或检查网络");
        } else if (result.message.status != 0) {
            ProgressHUD.show(this, result.message.msg);
        } else {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
        }
    }
    /**
     * 接受Event消息，判定登录状态，确定新浪分享的认证
     */
    public void onEventMainThread(LoginEvent event) {
        // EventBus delivers events to onEventMainThread on the main thread; only the icon follows
        // the login state, and mShareWeibo keeps its value.
        if (GlobalData.getInstance().getUser().sina_weibo_access_token != null) {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlang_weibo_image));
        } else {
            mSinaWeiBoShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.webo_share));
        }
    }

    /**
     * Posts the text with the stored access token as a form to Weibo's status update endpoint on a
     * new thread; the response is not read and every listed exception is swallowed.
     */
    protected void sendWeibo(final String content) {
        new Thread() {
            @Override
            public void run() {
                List<BasicNameValuePair> params2 = new LinkedList<>();
                params2.add(new BasicNameValuePair("status", content));
                params2.add(new BasicNameValuePair("access_token", GlobalData.getInstance().getUser().sina_weibo_access_token));

                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httpost = new HttpPost("https://api.weibo.com/2/statuses/update.json");
                try {
                    httpost.setEntity(new UrlEncodedFormEntity(params2, "utf-8"));
                    httpclient.execute(httpost);

                } catch (UnsupportedEncodingException e) {

                } catch (ClientProtocolException e) {


                } catch (IOException e) {


                } catch (ParseException e) {

				}
            }
        }.start();
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond count to the type, giving "webpage" followed by digits;
        // a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /** 授权。如果授权成功，则获取用户信息 **/

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // With a valid platform the token, user id, icon, name and expiry are passed to bindThrid
        // with type 3; otherwise a failure message is shown.
        if (platform.isValid()) {
            String accessToken = platform.getDb().getToken();
            String openId = platform.getDb().getUserId();
            String headUrl = platform.getDb().getUserIcon();
            String nickname = platform.getDb().getUserName();
            long expirationDate = platform.getDb().getExpiresTime();
            mNewsDatailPresenter.bindThrid(openId, accessToken, expirationDate, nickname, headUrl, 3);
        } else {
            ProgressHUD.show(this, "操作失败，请重试或检查网络");
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors and cancellations only hide the loading HUD.
        ProgressHUD.hidden();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ProgressHUD.hidden();
    }


    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * 接收微客户端博请求的数据。
     * 当微博客户端唤起当前应用并进行分享时，该方法被调用。
     *
     * @param baseResp Response 对象
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 each show a toast, with the client's error message added for 2; any
        // other code shows nothing.
        switch (baseResp.errCode) {
            case 0:
                Toast.makeText(this, "成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this, "失败" + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 新浪客户端是否支持
     */
    private void sendMessage(Boolean isImage) {
        // Does nothing when the installed Weibo client does not support the API; a supported level
        // of 10351 or higher sends the multi message, lower levels the single one.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                sendMultiMessage(isImage);
            } else {
                sendSingleMessage(isImage);
            }
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see {@link #sendMultiMessage} 或者 {@link #sendSingleMessage}
     */
    private void sendMultiMessage(Boolean isImage) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // Carries the title text, the shared bitmap when isImage is set, and the article link
        // card.
        weiboMessage.textObject = getTextObj();

        if (isImage) {
            weiboMessage.imageObject = getImageObj();
        }
        weiboMessage.mediaObject = getWebpageObj();
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The millisecond timestamp pairs this request with the client's answer.
        request.multiMessage = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see {@link #sendMultiMessage} 或者 {@link #sendSingleMessage}
     */
    private void sendSingleMessage(Boolean isImage) {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = getTextObj();
        if (isImage) {
            weiboMessage.mediaObject = getImageObj();
        }
        weiboMessage.mediaObject = getWebpageObj();
        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each card; the app logo is the thumbnail and the link is the
        // article page with the token id, so a token of 0 ends the link in "/0".
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = "";

        // 设置 Bitmap 类型的缩略图到网页对象里
        Bitmap rawBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_logo);
        mediaObject.setThumbImage(rawBitmap);
        mediaObject.actionUrl = mUrl + mItems.getId() + "/" + mTokenId;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // The article title is the whole text body.
        textObject.text = mItems.getTitle();
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // Uses the shared bitmap in Constants.bit as the image.
        imageObject.setImageObject(Constants.bit);
        return imageObject;
    }

    /**
     * 微信分享
     *
     * @param shareType
     */
    private void sendWeixin(int shareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link is mUrl followed by the article id and token id: id 42 with token 7 gives mUrl
        // + "42/7".
        webpage.webpageUrl = mUrl + mNewsId + "/" + mTokenId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mItems.getTitle();
        msg.description = "【" + mItems.getTitle() + "】文章详细见：http://www.news-portal.example...";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

        // The app logo is the default thumbnail; the shared bitmap replaces it only when an image
        // URL is known and the bitmap exists.
        if (StringTool.isNotEmpty(mImageUrl) && Constants.bit != null) {
            Bitmap bit = Constants.bit;
            thumb = bit;
        }
        // Bytes are encoded once and cached, so later shares from this screen send the first
        // thumbnail even if Constants.bit has changed since.
        if (array == null) {
            array = Util.bmpToByteArray(thumb, true);
        }
        msg.thumbData = array;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene passed by the caller decides between chat and timeline.
        req.scene = shareType;
        api.sendReq(req);
    }

    /**
     * 跳转到个人评论列表界面
     *
     * @param userId
     */
    public void personalHomePage(long userId) {
        // The user id is passed to PersonalCommentsActivity as "friendId".
        Intent intent = new Intent(this, PersonalCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("friendId", userId);
        intent.putExtras(bundle);
        startActivity(intent);
        Utils.overridePendingTransition(this);
    }

    private IWXAPI wxApi;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Overrides the exit transition with a slide to the right.
        this.overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    public void comment(String contend, String NickName) {
        // Logged-out users are sent to login; otherwise the panel opens with the quoted comment
        // prefilled, so nickname "reader" and text "nice" give "//@reader:nice", with the cursor
        // at 0 so typing goes before the quote.
        if (GlobalData.getInstance().getUser().user_id == 0) {
            Intent intentToLogin = new Intent(this, LoginActivity.class);
            startActivity(intentToLogin);
            Utils.overridePendingTransition(this);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(null, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            mCommenRelativeLayout.setVisibility(View.VISIBLE);
            EditText mEditText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
            mEditText.setText("//@" + NickName + ":" + contend);
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            mEditText.setSelection(0);
        }
    }


    private void wechatToShare(final int flag) {
        if (mLiveAdapter.getCount() != 0) {
            mLiveAdapter.getItem(0);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The live page link carries the app token and the user id, which is 0 when no one is
        // logged in.
        String token = GlobalData.getInstance().getAppToken();
        long userid = GlobalData.getInstance().getUser().user_id;
        String url = "http://www.news-portal.example/webapp/live_detail.html?id="
                + mItems.getId() + "&toke=" + token + "&ser_id=" + userid;

        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = mItems.getTitle();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

        // Bytes are encoded from the logo once and cached; setThumbImage runs first and thumbData
        // is then set to the cached bytes.
        if (livearray == null) {
            livearray = Util.bmpToByteArray(thumb, true);
        }
        msg.setThumbImage(thumb);
        msg.thumbData = livearray;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        // Sent through wxApi with the caller's scene flag.
        wxApi.sendReq(req);
    }
}
