/*
 * Shows one live news item: its HTML body in a WebView, related reading, hot and latest comment
 * lists, and a toolbar for praise, notes, commenting and WeChat or Weibo sharing. onCreateView
 * calls initView, setFouction and postTask in that order. initView binds views and reads the
 * arguments and cached praise state. setFouction builds the adapters, parameter maps and
 * callbacks. postTask fires the first three requests. Each request is a RelatedReadTask given a
 * map with a taskId, and the delegate callbacks branch on that id. Clicks reach onClick through
 * the Integer tag each view carries, and reading time is tracked across lifecycle callbacks.
 */
package com.dalterex.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.BaseAutoActivity;
import com.dalterex.activity.LoginActivity;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.adapter.LiveDetailRidingAdapter;
import com.dalterex.adapter.LiveHotCommentsAdapter;
import com.dalterex.adapter.LiveLatestCommentslAdapter;
import com.dalterex.db.LiveCacheDao;
import com.dalterex.db.LiveNotesDao;
import com.dalterex.model.CommentBean;
import com.dalterex.model.LiveBean;
import com.dalterex.model.RelatedReadBean;
import com.dalterex.news.R;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.task.RelatedReadTask;
import com.dalterex.task.TaskDelegate;
import com.dalterex.ui.FontTextView;
import com.dalterex.ui.LinearLayoutForListView;
import com.dalterex.ui.OnScrollChanged;
import com.dalterex.ui.PullToRefreshScrollView;
import com.dalterex.ui.SildingFinishLayout;
import com.dalterex.utils.Constants;
import com.dalterex.utils.GestureUtils;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDetailFragment extends BaseFragment implements View.OnClickListener, TaskDelegate, BaseAutoActivity.OnKeyDownListeners,
        LiveHotCommentsAdapter.LiveCommentDaleget {

    private ImageView mShareWeixinImg;
    private RelativeLayout mNewsShareUi;
    private ImageView mShareWeixinFriend;
    private ImageView mShareWeibo; //微博
    /**
     * Read from shared preferences in initView; while true, the guide overlay zzlinear is shown,
     * and tapping it stores false so the overlay does not return.
     */
    private Boolean mIsFirstIn;
    private TextView mShareCancel; //取消按钮
    private ImageView mIiveShareImg; //分享图片
    private ImageView mXiNaShareImg;  //微博分享

    private ImageView mWeixinShareImg; //微信分享

    private Animation mViewAnimationIn;
    private Animation mViewAnimationOut;
    private InputMethodManager mImm;

    private EditText mCommentsEdit;
    private Button mSendButton;
    private RelativeLayout mCommentsRl;
    private RelativeLayout mWonderfulCemmentRl;
    private ImageView mAddNotes;

    private LiveDetailRidingAdapter mLiveDetailRidingAdapter;
    private LiveHotCommentsAdapter mHotCommentsAdapter;
    private LiveLatestCommentslAdapter mLatestCommentslAdapter;
    private Map<String, Object> mRelatedParameterMap;
    private Map<String, Object> mGoodCommentsParameterMap;
    private Map<String, Object> mLastCommentParameterMap;
    private Map<String, Object> mLiveComentPraiseMap;
    private Map<String, Object> mCommentPraiseMap;
    /**
     * Runs the comment-scrolling runnable after a delay; it is created with the fragment, so it
     * posts to the thread that built the fragment.
     */
    private Handler handler = new Handler();

    private SildingFinishLayout mSildingFinishLayout;
    private RelativeLayout mLatestCemment;
    private RelativeLayout mWonderfulCemment;
    private RelativeLayout mDetail;
    private String mContent;
    private LinearLayoutForListView mReadingList;
    private LinearLayoutForListView mLatestCemmentList;
    private LinearLayoutForListView mWonderfulCemmentList;
    /**
     * Bound in setFouction to the same view id as mWonderfulCemmentList, so both fields point at
     * one list view.
     */
    private LinearLayoutForListView mWonderfulCemment_list;

    private ProgressBar readingViewProgressBar;

    /**
     * Request ids sent as the map's taskId; successTaskDelegate compares results against these
     * same fields to tell the responses apart.
     */
    private int mReadTaskId = 1000;
    private int mGoodCommentsTaskId = 1001;
    private int mLastCommentTaskId = 1002;
    private int mCommentPraiseTaskId = 1003;
    /**
     * Ids for sending a comment and for praising a single comment; sent as taskId values like the
     * fields above.
     */
    private final int TAG_COMMENT = 1004;
    private final int COMMENT_PRAISE = 1005;

    /**
     * Integer tags set on clickable views; onClick unboxes the tag and switches on it, so every
     * view given this fragment as listener needs one of these or a row index.
     */
    private final int TAG_WEIXIN_SHARE = 10001;
    private final int TAG_SINA_SHARE = 10002;
    private final int TAG_WRITE_COMMENTS = 10003;
    private final int TAG_COMMENT_PRAISE = 10004;
    private final int TAG_MASK_LAYER = 10005;
    private final int TAG_SEND_COMMENT = 10006;
    private final int TAG_LOAD_WONDERFUL = 10007;
    private final int TAG_TOOL_BAR_SHARE = 10008;
    private final int TAG_SHARE_CANCEL = 10009;
    private final int TAG_SHARE_WEIXIN_FRIEND = 10010;
    private final int TAG_ADD_NOTES = 10011;
    private final int TAG_COMMENTS_POSITIONING = 10012;
    private final int TAG_FOOTER_LOADING = 10013;
    private final int TAG_SHARE_CANCEL_LL = 10014;
    /**
     * Live item id from the arguments; it keys the cache and notes tables and is sent with every
     * request.
     */
    private Long mLiveId;
    private String mCommentsConntent;
    private IWeiboShareAPI mWeiboShareAPI = null;
    private Long mTime;
    private LinearLayout mFooter;
    private LiveCacheDao mLiveCacheDao;
    private ImageView mLiveDetailPraisImg;
    private ImageView mCommentsViews;
    private TextView mLivePubTime;
    private WebView mWebView;
    private WebSettings settings;
    private int mTextSize;
    private LinearLayout mShowMoreInfo;
    private TextView mListViewFooter;
    private RelativeLayout mCommentRelative;
    private LinearLayout mMaskLayer;
    private PullToRefreshScrollView mPullToRefreshScrollView; //大的scrollview
    /**
     * Praise state for the live item: 1 means praised, 0 or -1 means not. It starts from the
     * arguments, is overridden by the cached row, and is toggled on the praise button.
     */
    private int mTopStep = 0;
    private LinearLayout mShareLayer;
    private LiveNotesDao liveNotesDao;
    private GestureDetector gestureDetector;
    private float oldX;
    private GestureUtils.Screen screen;
    private ImageView mLiveDetailPraise;
    private IWXAPI wxApi;
    /**
     * Thumbnail bytes for WeChat shares, built on the first share and reused after that.
     */
    private byte[] livearray;
    private Runnable runnable = null;
    /**
     * Cached screen position of a comment header; it is only measured while location[1] is still
     * 0, so the first non-zero reading is kept.
     */
    private int[] location = new int[2];
    private LinearLayout zzlinear;
    /**
     * Accent color picked at random in setFouction and applied to the section markers.
     */
    private String color = "#0086FF";
    private TextView praiseTextView;
    private Animation animation;

    /**
     * Arguments are read back in initView under the same keys, so renaming a key here requires the
     * same change there.
     */
    public static LiveDetailFragment newInstance(String content, long mTime, long liveId, int topStep) {
        LiveDetailFragment fragment = new LiveDetailFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putLong("time", mTime);
        args.putLong("liveId", liveId);
        args.putInt("topStep", topStep);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps each loaded comment id to its praise step; comment_praise uses it to refuse a second
     * praise and sets the entry to 1 after sending one.
     */
    private HashMap<Long, Integer> mStopCommentSmapMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the reading-time window; onDestroy subtracts it from the clock.
        enterDate = new Date().getTime();

        // Creates and registers the WeChat API handle once per fragment; wechatToShare sends
        // through it.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initView(inflater);
        setFouction();
        postTask();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // leaveDate is 0 until the first onStop, so the first start adds nothing; later starts add
        // the time spent stopped.
        if (leaveDate != 0) {
            //当先台用户回归时，计算进入离开的时间差
            leaveTotalDate += new Date().getTime() - leaveDate;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        //fragment部分遮挡时 不算在阅读时长内
        leaveDate = new Date().getTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //计算出阅读时长
        long tatalReadingTime = new Date().getTime() - enterDate;
        if (leaveTotalDate != 0) {
            tatalReadingTime -= leaveTotalDate;
        }

        Log.e("live_time", "" + tatalReadingTime);
    }

    /**
     * Must run first: it sets mActivity, reads the arguments and inflates view, and the other
     * setup steps use all three.
     */
    public void initView(LayoutInflater inflater) {
        mActivity = (BaseAutoActivity) super.getActivity();
        liveNotesDao = LiveNotesDao.getInstance(mActivity);

        // Lets the hosting activity pass key presses to onKeyDown, where Back closes the comment
        // and share panels.
        mActivity.onKeyDownListeners = this;
        mImm = (InputMethodManager) (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, "YOUR_WEIBO_APP_KEY");

        Bundle arg = getArguments();
        mContent = arg.getString("content");
        mTime = arg.getLong("time");
        mLiveId = arg.getLong("liveId");
        mTopStep = arg.getInt("topStep");

        // Inflated without a parent; onCreateView returns this view to the framework.
        view = inflater.inflate(R.layout.live_detail, null);
        mSildingFinishLayout = (SildingFinishLayout) view.findViewById(R.id.sildingFinishLayout);
        mLatestCemment = (RelativeLayout) view.findViewById(R.id.latest_cemment);
        mLatestCemmentList = (LinearLayoutForListView) view.findViewById(R.id.latest_cemment_list);
        mLiveCacheDao = LiveCacheDao.getInstance(mActivity);

        // The three section headings are drawn with fake bold through their paints, not through a
        // typeface.
        FontTextView readTextView = (FontTextView) view.findViewById(R.id.read_text);
        TextPaint readPaint = readTextView.getPaint();
        readPaint.setFakeBoldText(true);
        FontTextView wonderfulTextView = (FontTextView) view.findViewById(R.id.wonderful_text);
        TextPaint wonderfulPaint = wonderfulTextView.getPaint();
        wonderfulPaint.setFakeBoldText(true);
        FontTextView latestTextView = (FontTextView) view.findViewById(R.id.latest_text);
        TextPaint latestPaint = latestTextView.getPaint();
        latestPaint.setFakeBoldText(true);

        praiseTextView = (TextView) view.findViewById(R.id.praiseAddOne);
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.add_one);

        zzlinear = (LinearLayout) view.findViewById(R.id.zzlinear);
        zzlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first visit writes the flag; afterwards the overlay stays hidden
                // because mIsFirstIn is read as false.
                if (mIsFirstIn) {
                    SharedPrefsUtil.save(mActivity, "isFirstInDetail", false);
                }
                zzlinear.setVisibility(View.GONE);
            }
        });
        mIsFirstIn = SharedPrefsUtil.getBoolean(mActivity, "isFirstInDetail", true);
        if (mIsFirstIn) {
            zzlinear.setVisibility(View.VISIBLE);
        }

        // A cached row's stopStep overrides the argument value. Integer.parseInt throws if that
        // column is missing or not numeric.
        Map<String, String> data = mLiveCacheDao.getRow("live_id = ?", new String[]{"" + mLiveId}, null, null);
        LiveBean liveBean = new LiveBean();
        if (data != null && data.size() > 0) {
            liveBean.setStopStep(Integer.parseInt(data.get("stopStep")));
        } else {
            liveBean.setStopStep(mTopStep);
        }
        mTopStep = liveBean.getStopStep();
        // Shows the praised icon at once when the stored state is 1.
        if (mTopStep == 1) {
            ImageView praise = (ImageView) view.findViewById(R.id.live_detail_praise);
            praise.setImageResource(R.drawable.has_been_praised);
        }

        /*分享*/
        mNewsShareUi = (RelativeLayout) view.findViewById(R.id.liveShareUi);

        mViewAnimationIn = AnimationUtils.loadAnimation(mActivity, R.anim.menu_main_in);
        mViewAnimationOut = AnimationUtils.loadAnimation(mActivity, R.anim.menu_main_out);

        readingViewProgressBar = (ProgressBar) view.findViewById(R.id.readingViewProgressBar);

        mShareLayer = (LinearLayout) view.findViewById(R.id.share_layer);
        // The share panel's backdrop carries its own tag so a tap outside the buttons closes the
        // panel.
        mShareLayer.setTag(TAG_SHARE_CANCEL_LL);
        mShareLayer.setOnClickListener(this);


        mShareWeixinImg = (ImageView) view.findViewById(R.id.live_share_weixins);
        mShareWeixinImg.setTag(TAG_WEIXIN_SHARE);
        mShareWeixinImg.setOnClickListener(this);

        mShareWeibo = (ImageView) view.findViewById(R.id.live_share_weibos);//微博图片
        mShareWeibo.setTag(TAG_SINA_SHARE);
        mShareWeibo.setOnClickListener(this);

        // Looked up inside mNewsShareUi, not the root view, so the id must exist within the share
        // panel layout.
        mShareWeixinFriend = (ImageView) mNewsShareUi.findViewById(R.id.live_share_weixin_friends);
        mShareWeixinFriend.setTag(TAG_SHARE_WEIXIN_FRIEND);
        mShareWeixinFriend.setOnClickListener(this);

        mShareCancel = (TextView) view.findViewById(R.id.share_cancel);
        mShareCancel.setTag(TAG_SHARE_CANCEL);
        mShareCancel.setOnClickListener(this);

        mIiveShareImg = (ImageView) view.findViewById(R.id.live_share);
        mIiveShareImg.setTag(TAG_TOOL_BAR_SHARE);
        mIiveShareImg.setOnClickListener(this);

        mAddNotes = (ImageView) view.findViewById(R.id.add_notes);
        mAddNotes.setTag(TAG_ADD_NOTES);
        mAddNotes.setOnClickListener(this);

        mCommentsViews = (ImageView) view.findViewById(R.id.comments_views);
        mCommentsViews.setTag(TAG_COMMENTS_POSITIONING);
        mCommentsViews.setOnClickListener(this);


        mDetail = (RelativeLayout) view.findViewById(R.id.detail);
        mWonderfulCemmentRl = (RelativeLayout) view.findViewById(R.id.wonderful_cemment);
        /*评论*/
        mCommentsRl = (RelativeLayout) view.findViewById(R.id.live_comments_layout);
        mCommentsEdit = (EditText) mCommentsRl.findViewById(R.id.comments_edit);

        // mWriteComments is declared beside postTask. It opens the comment panel, which the login
        // check can redirect.
        mWriteComments = (FontTextView) view.findViewById(R.id.live_write_comments);
        mWriteComments.setTag(TAG_WRITE_COMMENTS);
        mWriteComments.setOnClickListener(this);

        mMaskLayer = (LinearLayout) mCommentsRl.findViewById(R.id.mask_layer);
        mMaskLayer.setTag(TAG_MASK_LAYER);
        mMaskLayer.setOnClickListener(this);

        mSendButton = (Button) mCommentsRl.findViewById(R.id.send);
        mSendButton.setTag(TAG_SEND_COMMENT);
        mSendButton.setOnClickListener(this);

        /*滚动*/
        mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);


        mWeixinShareImg = (ImageView) view.findViewById(R.id.live_detail_weixin);
        // This toolbar button shares the friend-share tag, so it sends to WeChat scene 1, as the
        // panel's friend button does.
        mWeixinShareImg.setTag(TAG_SHARE_WEIXIN_FRIEND);
        mWeixinShareImg.setOnClickListener(this);

        mLiveDetailPraisImg = (ImageView) view.findViewById(R.id.live_detail_praise);
        mLiveDetailPraisImg.setTag(TAG_COMMENT_PRAISE);
        mLiveDetailPraisImg.setOnClickListener(this);

        mXiNaShareImg = (ImageView) view.findViewById(R.id.live_detail_weibo);
        mXiNaShareImg.setTag(TAG_SINA_SHARE);
        mXiNaShareImg.setOnClickListener(this);

        mLivePubTime = (TextView) view.findViewById(R.id.live_pub_time);
        mWebView = (WebView) view.findViewById(R.id.live_centent);
        settings = mWebView.getSettings();

        // Stored font size, 18 when unset, applied as the WebView's default font size.
        mTextSize = SharedPrefsUtil.getInt(mActivity, "TextSize", 18);

        settings.setJavaScriptEnabled(true); //支持js
        settings.setSupportZoom(true); //支持缩放
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置字符大小
        settings.setDefaultFontSize(mTextSize);
        mShowMoreInfo = (LinearLayout) view.findViewById(R.id.more_info);
        mCommentRelative = (RelativeLayout) view.findViewById(R.id.comment_relative);
        mReadingList = (LinearLayoutForListView) view.findViewById(R.id.reading_list);
        mLatestCemmentList = (LinearLayoutForListView) view.findViewById(R.id.latest_cemment_list);
        mWonderfulCemmentList = (LinearLayoutForListView) view.findViewById(R.id.wonderful_cemment_list);
        mFooter = (LinearLayout) view.findViewById(R.id.live_more);
        // This tag is later replaced in setFouction by TAG_LOAD_WONDERFUL, so once setup reaches
        // that point footer taps take that branch.
        mFooter.setOnClickListener(this);
        mFooter.setTag(TAG_FOOTER_LOADING);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.live_footer_text);
        mListViewFooter.setText("\u5c55\u5f00\u66f4\u591a\u70ed\u95e8\u8bc4\u8bba...");

        // Only fills location if a comment header is already visible; otherwise the runnable
        // measures on first use.
        getLocation();

        // Scrolls the page to the first visible comment header. The target is the header's screen
        // y minus its height. Example: header at 1200 px and 80 px tall gives scrollTo(0, 1120).
        // If neither header is visible, y stays 0 and the page scrolls to the top.
        runnable = new Runnable() {

            @Override
            public void run() {
                int y = 0;
                if (mWonderfulCemmentRl.getVisibility() == View.VISIBLE) {
                    //获取每个view的坐标
                    if (location[1] == 0) {
                        mWonderfulCemmentRl.getLocationOnScreen(location);
                    }
                    int x = location[0];    //x坐标
                    y = location[1] - mWonderfulCemmentRl.getHeight();//y坐标
                } else if (mLatestCemment.getVisibility() == View.VISIBLE) {
                    if (location[1] == 0) {
                        mLatestCemment.getLocationOnScreen(location);
                    }
                    y = location[1] - mLatestCemment.getHeight();//y坐标
                }

                mPullToRefreshScrollView.scrollTo(0, y);
            }
        };
    }

    public void getLocation() {
        //获取每个view的坐标
        if (mWonderfulCemmentRl.getVisibility() == View.VISIBLE) {
            if (location[1] == 0) {
                mWonderfulCemmentRl.getLocationOnScreen(location);
            }
            int x = location[0];    //x坐标
            int y = location[1] - mWonderfulCemmentRl.getHeight();//y坐标
        } else if (mLatestCemment.getVisibility() == View.VISIBLE) {
            if (location[1] == 0) {
                mLatestCemment.getLocationOnScreen(location);
            }
            int y = location[1] - mLatestCemment.getHeight();//y坐标
        }
    }

    public void setFouction() {
        /*分享内容*/
        mActivity.mUrl = "http://www.news-app.example/mobile/livehelper/livedetail/" + mLiveId + "/" + GlobalData.getInstance().getAppToken();
        mActivity.mTitle = "\u8d44\u8baf\u901f\u9012\uff1a\u53ea\u505a\u7b2c\u4e00\u624b\u5feb\u8baf";
        mActivity.mDescription = mContent;

        // Math.random() * 3 lies in [0, 3), so the cast gives 0, 1 or 2. Example: 0.7 * 3 = 2.1
        // gives index 2.
        String[] colors = {"#0086FF", "#B10D0D", "#E06827"};
        int index = (int) (Math.random() * colors.length);
        color = colors[index];
        TextView latestColor = (TextView) view.findViewById(R.id.latest_type_color);
        latestColor.setBackgroundColor(Color.parseColor(color));

        TextView wonderColor = (TextView) view.findViewById(R.id.wonderful_type_color);
        wonderColor.setBackgroundColor(Color.parseColor(color));

        TextView colorTwo = (TextView) view.findViewById(R.id.type_colors_two);
        colorTwo.setBackgroundColor(Color.parseColor(color));

        colorTwo = (TextView) view.findViewById(R.id.time_colors_two);
        colorTwo.setBackgroundColor(Color.parseColor(color));


        mWonderfulCemment = (RelativeLayout) view.findViewById(R.id.wonderful_cemment);

        mWonderfulCemment_list = (LinearLayoutForListView) view.findViewById(R.id.wonderful_cemment_list);
        try {
            mLatestCommentslAdapter = new LiveLatestCommentslAdapter(mActivity, this);
            mRelatedParameterMap = new HashMap<String, Object>();
            mGoodCommentsParameterMap = new HashMap<String, Object>();
            mLastCommentParameterMap = new HashMap<String, Object>();
            mLiveComentPraiseMap = new HashMap<String, Object>();
            mCommentPraiseMap = new HashMap<String, Object>();
            // Infinite scroll for latest comments. Reaching the bottom requests the page after the
            // last shown comment's pubTime. It stops once the list is empty or mIsDate is set by a
            // short page.
            mPullToRefreshScrollView.onS(new OnScrollChanged() {
                @Override
                public void down() {
                    super.down();
                    if (mLatestCommentslAdapter.getCount() == 0 || mIsDate) {
                        return;
                    }
                    CommentBean newsBean = mLatestCommentslAdapter.getItem(mLatestCommentslAdapter.getCount() - 1);
                    mLastCommentParameterMap.put("taskId", mLastCommentTaskId);
                    mLastCommentParameterMap.put("pubTime", newsBean.getPubTime());
                    mLastCommentParameterMap.put("liveId", mLiveId);
                    new RelatedReadTask(LiveDetailFragment.this, mActivity).execute(mLastCommentParameterMap);
                }

                @Override
                public void up() {
                    super.up();
                }
            });


            // The body is wrapped in a minimal HTML page with the day CSS, and an empty base URL
            // is used.
            mWebView.loadDataWithBaseURL("", "<html><body id='body'>" + Utils.getWebViewDayCssStyle() + "<span style='color:#222222'>" + mContent + "</span></body></html>", "text/html", "utf-8", "");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the URL here keeps link navigation inside this
                    // WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The detail block is revealed 500 ms after the page finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            according();
                        }
                    }, 500);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }
            });

            // Publish time is shown relative to now through Utils.compareDate.
            Date compare = new Date(mTime);
            mLivePubTime.setText(Utils.compareDate(new Date(), compare));

            mLatestCemmentList.setAdapter(mLatestCommentslAdapter);

            mLiveDetailRidingAdapter = new LiveDetailRidingAdapter(mActivity);
            mHotCommentsAdapter = new LiveHotCommentsAdapter(mActivity, this);
            mWonderfulCemmentList.setAdapter(mHotCommentsAdapter);
            // Overrides the tag set in initView, so the footer requests more hot comments.
            mFooter.setTag(TAG_LOAD_WONDERFUL);
            mFooter.setOnClickListener(this);
            mReadingList.setOnclickLinstener(this);

            mReadingList.setAdapter(mLiveDetailRidingAdapter);

            // Any exception in this block, including this explicit one, is only printed, and setup
            // continues with the sliding listener below.
            if (view == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Swiping the layout away finishes the whole hosting activity, not just this fragment.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                mActivity.finish();
            }
        });

        // Touches on the scroll view and WebView go to the sliding layout, so horizontal swipes
        // over content can still close the page.
        mSildingFinishLayout.setTouchView(mPullToRefreshScrollView, mWebView);
    }

    public void according() {
        mDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Starts related reading plus the first page of hot and latest comments; pubTime 0 requests
     * the first page. Results are handled in successTaskDelegate.
     */
    public void postTask() {
        /*相关阅读*/
        mRelatedParameterMap.put("taskId", mReadTaskId);
        mRelatedParameterMap.put("liveId", mLiveId);
        new RelatedReadTask(this, mActivity).execute(mRelatedParameterMap);

        mGoodCommentsParameterMap.put("taskId", mGoodCommentsTaskId);
        mGoodCommentsParameterMap.put("pubTime", 0);
        mGoodCommentsParameterMap.put("liveId", mLiveId);
        new RelatedReadTask(this, mActivity).execute(mGoodCommentsParameterMap);

        mLastCommentParameterMap.put("taskId", mLastCommentTaskId);
        mLastCommentParameterMap.put("pubTime", 0);
        mLastCommentParameterMap.put("liveId", mLiveId);
        new RelatedReadTask(this, mActivity).execute(mLastCommentParameterMap);
    }

    private FontTextView mWriteComments;

    @Override
    public void onClick(View v) {
        // Unboxes the tag, so any view sent here must carry an Integer tag; values 0 to 4 are
        // related-reading row indices.
        int id = (Integer) v.getTag();
        switch (id) {
            case TAG_WEIXIN_SHARE: {
                // Scene 0 is sent to WeChat; the friend-share tag sends scene 1.
                wechatToShare(0);
                break;

            }

            case TAG_SINA_SHARE: {  //微博
                mActivity.mTitle = "\u8d44\u8baf\u901f\u9012\uff1a\u53ea\u505a\u7b2c\u4e00\u624b\u5feb\u8baf";
                try {
                    mWeiboShareAPI.registerApp();
                    // Registers with the Weibo API and handles any response in the activity's
                    // intent before asking the activity to send. The boolean passed tells it
                    // whether Constants.bit is set.
                    mWeiboShareAPI.handleWeiboResponse(mActivity.getIntent(), mActivity);

                    mActivity.sendMessage(Constants.bit != null);

                } catch (WeiboShareException e) {
                    e.printStackTrace();
                }
                break;
            }

            case TAG_WRITE_COMMENTS: { //评论内容
                long userId =  GlobalData.getInstance().getUser().user_id;
                // A user_id of 0 means not signed in, so login opens and the panel stays closed.
                if (userId == 0) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                    Utils.overridePendingTransition(mActivity);
                    return;
                }
                mCommentsRl.setVisibility(View.VISIBLE);
                mCommentsEdit.requestFocus();
                // Focus goes to the edit box first, then the keyboard is toggled so it appears for
                // that field.
                mImm.showSoftInput(null, InputMethodManager.HIDE_NOT_ALWAYS);
                mImm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            }


            case TAG_COMMENT_PRAISE: {
                // Toggles praise: 0 or -1 becomes 1 with a "+1" badge, and 1 becomes -1 with "-1".
                // The new step is sent to the server and written to the cache row.
                if (mTopStep == 0 || mTopStep == -1) {
                    mTopStep = 1;
                    praiseTextView.setText("+1");
                    ImageView praise = (ImageView) view.findViewById(R.id.live_detail_praise);
                    praise.setImageResource(R.drawable.has_been_praised);
                } else if (mTopStep == 1) {
                    mTopStep = -1;
                    praiseTextView.setText("-1");
                    ImageView praise = (ImageView) view.findViewById(R.id.live_detail_praise);
                    praise.setImageResource(R.drawable.good_comment);
                }
                mCommentPraiseMap.put("topStep", mTopStep);
                mCommentPraiseMap.put("taskId", mCommentPraiseTaskId);
                mCommentPraiseMap.put("liveId", mLiveId);
                new RelatedReadTask(this, mActivity).execute(mCommentPraiseMap);

                //+1
                praiseTextView.setVisibility(View.VISIBLE);
                praiseTextView.startAnimation(animation);

                // The badge is hidden again after one second, after its animation has played.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        praiseTextView.setVisibility(View.INVISIBLE);
                    }
                }, 1000);


                ContentValues values = new ContentValues();
                values.put("stopStep", mTopStep);
                // Saves the new step so initView restores the same icon next time; it updates
                // existing rows only.
                mLiveCacheDao.update(values, "live_id = ?", new String[]{"" + mLiveId});
                break;
            }

            case TAG_MASK_LAYER: {
                mCommentsRl.setVisibility(View.GONE);
                mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            }

            case TAG_SEND_COMMENT: {
                mCommentsConntent = mCommentsEdit.getText().toString();
                // Empty input shows a message and sends nothing. The panel closes and the keyboard
                // hides either way, and the text is cleared only after a successful send.
                if (commentValidation(mCommentsConntent)) {
                    // Reuses mRelatedParameterMap, so keys from earlier requests stay in the map
                    // alongside these.
                    mRelatedParameterMap.put("taskId", TAG_COMMENT);
                    mRelatedParameterMap.put("content", mCommentsConntent);
                    mRelatedParameterMap.put("liveId", mLiveId);
                    new RelatedReadTask(this, mActivity).execute(mRelatedParameterMap);
                    // The loading HUD shown here is hidden by either delegate callback for
                    // TAG_COMMENT.
                    ProgressHUD.showLoding(mActivity);
                }
                mCommentsRl.setVisibility(View.GONE);
                mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);


                break;
            }

            case TAG_LOAD_WONDERFUL: {
                // The last hot comment's pubTime is the paging cursor; the result goes to the
                // hot-comments branch because of mGoodCommentsTaskId.
                CommentBean commentBean = (CommentBean) mHotCommentsAdapter.getmItems().get(mHotCommentsAdapter.getCount() - 1);
                mRelatedParameterMap.put("taskId", mGoodCommentsTaskId);
                mRelatedParameterMap.put("pubTime", commentBean.getPubTime());
                mRelatedParameterMap.put("liveId", mLiveId);
                new RelatedReadTask(this, mActivity).execute(mRelatedParameterMap);
                break;
            }

            case TAG_TOOL_BAR_SHARE: {
                mNewsShareUi.startAnimation(mViewAnimationIn);
                mNewsShareUi.setVisibility(View.VISIBLE);
                break;
            }
            case TAG_SHARE_CANCEL: {
                // The out-animation is only attached here, not started, before the panel is
                // hidden.
                mNewsShareUi.setAnimation(mViewAnimationOut);
                mNewsShareUi.setVisibility(View.GONE);
                break;
            }
            case TAG_SHARE_WEIXIN_FRIEND: {
                wechatToShare(1);
                break;
            }

            case TAG_SHARE_CANCEL_LL: {  //取消分享
                if (mNewsShareUi.getVisibility() == View.VISIBLE) {
                    mNewsShareUi.setVisibility(View.GONE);
                }
                break;
            }
            case TAG_ADD_NOTES: {
                ContentValues contentValues = new ContentValues();

                // An empty row map means this live item is not in notes yet. New notes are refused
                // once the table holds 10 rows. Example: with 9 notes one more is added; the next
                // new item is refused.
                Map<String, String> liveList = liveNotesDao.getRow("live_id = ?", new String[]{"" + mLiveId}, null, null);
                Integer len = Integer.valueOf(liveList.size());
                if (len == 0) {
                    List<Map<String, String>> list = liveNotesDao.getList(null, null, null, null);
                    if (list.size() >= 10) {
                        ProgressHUD.show(mActivity, "\u7b14\u8bb0\u5df2\u6ee1\u5341\u6761");
                        break;
                    }
                    contentValues.put("live_id", mLiveId);
                    contentValues.put("live_content", mContent);
                    contentValues.put("pubTime", mTime);
                    contentValues.put("is_in_notes", 1);
                    liveNotesDao.add(contentValues);
                    ProgressHUD.show(mActivity, "\u6dfb\u52a0\u6210\u529f");
                } else {
                    ProgressHUD.show(mActivity, "\u5df2\u52a0\u5165\u7b14\u8bb0");
                }
                break;
            }

            case TAG_COMMENTS_POSITIONING: {
                if (mWonderfulCemmentRl.getVisibility() == View.VISIBLE) {
                    // Scrolls only when the hot comments section is shown, after a 300 ms delay;
                    // the runnable itself also handles the latest comments header.
                    handler.postDelayed(runnable, 300);
                }
                break;
            }

            case TAG_FOOTER_LOADING: {

                mGoodCommentsParameterMap.put("taskId", mGoodCommentsTaskId);
                // Requests hot comments but takes its cursor from the last latest comment.
                mGoodCommentsParameterMap.put("pubTime", mLatestCommentslAdapter.getItem(mLatestCommentslAdapter.getCount() - 1).getPubTime());
                mGoodCommentsParameterMap.put("liveId", mLiveId);
                new RelatedReadTask(this, mActivity).execute(mGoodCommentsParameterMap);
                break;
            }

            // Each index opens the related-reading item at that position in
            // mLiveDetailRidingAdapter.
            case 0: {
                RelatedReadBean relatedReadBean = mLiveDetailRidingAdapter.getItem(0);
                toDetail(relatedReadBean);
                break;
            }

            case 1: {
                RelatedReadBean relatedReadBean = mLiveDetailRidingAdapter.getItem(1);
                toDetail(relatedReadBean);
                break;
            }

            case 2: {
                RelatedReadBean relatedReadBean = mLiveDetailRidingAdapter.getItem(2);
                toDetail(relatedReadBean);

                break;
            }

            case 3: {
                RelatedReadBean relatedReadBean = mLiveDetailRidingAdapter.getItem(3);
                toDetail(relatedReadBean);
                break;
            }

            case 4: {
                RelatedReadBean relatedReadBean = mLiveDetailRidingAdapter.getItem(4);
                toDetail(relatedReadBean);
                break;
            }
        }
    }

    private void toDetail(RelatedReadBean relatedReadBean) {
        // Records the tap in the user track before opening the article.
        UserTrackPresenter.saveTrack("kuaixun", "news", relatedReadBean.getNewId() + "", "link");

        Intent intent2 = new Intent(mActivity, NewsDetailActivity.class);
        final Bundle bundle2 = new Bundle();
        bundle2.putLong("newsId", relatedReadBean.getNewId());
        bundle2.putString("sourceUrl", relatedReadBean.getUrl());
        bundle2.putBoolean("isCollection", relatedReadBean.getIsCollection());
        if (relatedReadBean.getUrl() != null) {
            // The same URL is passed as sourceUrl, and as imageUrl with its 320×180 imageView2
            // size swapped for 160×90. A null URL gives an empty imageUrl.
            String imageUrl = relatedReadBean.getUrl().replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/160/h/90");
            bundle2.putString("imageUrl", imageUrl);
        } else {
            bundle2.putString("imageUrl", ""); //放一个空字符串
        }
        intent2.putExtras(bundle2);
        startActivity(intent2);
        Utils.overridePendingTransition(mActivity);
    }


    /*评论验证*/
    public Boolean commentValidation(String commentContent) {
        // Returns false and shows a message when StringTool.isNotEmpty rejects the text; callers
        // send nothing in that case.
        if (!StringTool.isNotEmpty(commentContent)) {
            ProgressHUD.show(mActivity, "\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        return true;
    }

    @Override
    public void faildTaskDelegate(int taskId, Object object) {
        // Any failure hides the reading spinner. Only the comment send hides the HUD, and a
        // network message appears only when the device is offline.
        readingViewProgressBar.setVisibility(View.GONE);
        if (taskId == TAG_COMMENT) {
            ProgressHUD.hidden();
        }
        if (!Utils.isNetworkConnected(mActivity)) {
            ProgressHUD.show(mActivity, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        }
    }

    @Override
    public void successTaskDelegate(int taskId, Object object) {
        // Related reading: the rows are added and the section is shown only when at least one item
        // came back. bindLinearLayout then redraws the list.
        if (taskId == mReadTaskId) {
            readingViewProgressBar.setVisibility(View.GONE);
            List<RelatedReadBean> relatedReadBeans = (List<RelatedReadBean>) object;
            mLiveDetailRidingAdapter.addItems(relatedReadBeans);
            if (relatedReadBeans.size() > 0) {
                RelativeLayout reading = (RelativeLayout) view.findViewById(R.id.reading);
                reading.setVisibility(View.VISIBLE);
                LinearLayoutForListView reading_list = (LinearLayoutForListView) view.findViewById(R.id.reading_list);
                reading_list.setVisibility(View.VISIBLE);
            }
            mReadingList.bindLinearLayout();
        } else if (taskId == mGoodCommentsTaskId) {
            ArrayList<CommentBean> commentBeanArrayList = (ArrayList<CommentBean>) object;
            mHotCommentsAdapter.addItems(commentBeanArrayList, "");
            // Hot comments: a non-empty page shows the section. A page under 10 items hides the
            // footer, since no further page is expected.
            if (commentBeanArrayList != null && commentBeanArrayList.size() > 0) {
                mWonderfulCemment.setVisibility(View.VISIBLE);
                mWonderfulCemment_list.setVisibility(View.VISIBLE);
            }


            if (commentBeanArrayList != null && commentBeanArrayList.size() < 10) {  //如果加载到边缘了就隐藏
                mFooter.setVisibility(View.GONE);
            }
            mWonderfulCemmentList.bindLinearLayout();

            mCommentRelative.setVisibility(View.VISIBLE);

            // Records each comment's praise step so comment_praise can block repeats.
            for (int i = 0; i < commentBeanArrayList.size(); i++) {
                mStopCommentSmapMap.put(commentBeanArrayList.get(i).getId(), commentBeanArrayList.get(i).getTopStep());
            }
        } else if (taskId == mLastCommentTaskId) {
            /*最新评论*/
            ArrayList<CommentBean> commentBeanArrayList = (ArrayList<CommentBean>) object;
            if (commentBeanArrayList != null && commentBeanArrayList.size() > 0) {
                mLatestCemment.setVisibility(View.VISIBLE);
                mLatestCemmentList.setVisibility(View.VISIBLE);
            }
            // Latest comments: a page under 10 items hides the more-info row and sets mIsDate,
            // which stops scroll-triggered paging. Example: 7 items ends paging.
            if (commentBeanArrayList != null && commentBeanArrayList.size() < 10) {  //如果加载到边缘了就隐藏
                mShowMoreInfo.setVisibility(View.GONE);
                mIsDate = true;
            }
            mLatestCommentslAdapter.addItems(commentBeanArrayList, 1);
            mLatestCemmentList.bindLinearLayout();
            mCommentRelative.setVisibility(View.VISIBLE);
            for (int i = 0; i < commentBeanArrayList.size(); i++) {
                mStopCommentSmapMap.put(commentBeanArrayList.get(i).getId(), commentBeanArrayList.get(i).getTopStep());
            }
        } else if (taskId == TAG_COMMENT) {
            /*发送评论*/
            ProgressHUD.hidden();
            mLatestCemment.setVisibility(View.VISIBLE);
            mLatestCemmentList.setVisibility(View.VISIBLE);

            CommentBean commentBean = new CommentBean(GlobalData.getInstance().getUser().username, mCommentsConntent, GlobalData.getInstance().getUser().avatar, 1, new Date().getTime(), 0L, GlobalData.getInstance().getUser().user_id, 0, 0, 0);

            mLatestCommentslAdapter.getItems().add(0, commentBean);

            mLatestCemmentList.bindLinearLayout();
            // If no comment area was shown yet, it is shown now with the hot section hidden,
            // leaving only the new comment visible.
            if (mCommentRelative.getVisibility() == View.GONE) {
                mWonderfulCemmentRl.setVisibility(View.GONE);
                mWonderfulCemmentList.setVisibility(View.GONE);
                mCommentRelative.setVisibility(View.VISIBLE);
            }

            // Praise results match no branch here and are not acted on.
            mCommentsEdit.setText("");
        }
    }

    @Override
    public void head_click(Long userId) {
        // Opens the commenter's page with the id under "friendId".
        Intent intent = new Intent(mActivity, PersonalCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("friendId", userId);
        intent.putExtras(bundle);
        startActivity(intent);
        Utils.overridePendingTransition(mActivity);
    }

    @Override
    public void comment(String content, String name) {
        // Replies need a signed-in user, as writing comments does.
        if (GlobalData.getInstance().getUser().user_id == 0) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            Utils.overridePendingTransition(mActivity);
            return;
        }
        mCommentsRl.setVisibility(View.VISIBLE);
        // Prefills a quote such as "//@A:hi" with the cursor at 0, so new text goes before the
        // quoted comment.
        mCommentsEdit.setText("//@" + name + ":" + content);
        mCommentsEdit.requestFocus();
        mCommentsEdit.setSelection(0);
        mImm.showSoftInput(null, InputMethodManager.HIDE_NOT_ALWAYS);
        mImm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void comment_praise(final TextView addTextView, TextView TopNumText, Animation Animation, Long commentId) {
        // Comments missing from the map count as not praised; a stored 1 blocks a second praise.
        Integer isStop = mStopCommentSmapMap.get(commentId);
        int isTop = isStop == null ? 0 : isStop;
        if (isTop == 1) {
            ProgressHUD.show(mActivity, "\u60a8\u5df2\u7ecf\u9876\u8fc7");
            return;
        }

        mLiveComentPraiseMap.put("commentId", commentId);
        mLiveComentPraiseMap.put("topStep", 1);
        mLiveComentPraiseMap.put("taskId", COMMENT_PRAISE);
        new RelatedReadTask(this, mActivity).execute(mLiveComentPraiseMap);

        // The count is updated locally before any response. parseInt needs a plain number, so "12"
        // becomes "13".
        mStopCommentSmapMap.put(commentId, 1);
        int top = Integer.parseInt(TopNumText.getText().toString());
        TopNumText.setText((top + 1) + "");

        addTextView.setVisibility(View.VISIBLE);
        addTextView.startAnimation(Animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addTextView.setVisibility(View.INVISIBLE);
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*隐藏评论*/
        if (keyCode == KeyEvent.KEYCODE_BACK && (mCommentsRl.getVisibility() == View.VISIBLE || mNewsShareUi.getVisibility() == View.VISIBLE)) {
            mCommentsRl.setVisibility(View.GONE);
            mNewsShareUi.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private long enterDate;

    private long leaveDate;
    private long leaveTotalDate;

    /**
     * Set once a latest-comments page returns fewer than 10 items; it stops the scroll listener
     * from requesting more.
     */
    private Boolean mIsDate = false;

    /**
     * 微信分享
     */
    private void wechatToShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();

        String token = GlobalData.getInstance().getAppToken();
        long uid = GlobalData.getInstance().getUser().user_id;
        String url;
        url = "http://www.news-app.example/webapp/live_detail.html?id=" + mLiveId + "&toke=" + token + "&ser_id=" + uid;

        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "\u8d44\u8baf\u901f\u9012\uff1a\u53ea\u505a\u7b2c\u4e00\u624b\u5feb\u8baf";
        msg.description = mContent;

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

        // The thumbnail is converted to bytes once and cached; thumbData is then set to these
        // cached bytes, which are what the request sends.
        if (livearray == null) {
            livearray = Util.bmpToByteArray(thumb, true);
        }

        msg.setThumbImage(thumb);
        msg.thumbData = livearray;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    protected String buildTransaction(final String type) {
        // Makes a transaction id from the type plus the millisecond clock, e.g. "webpage" + 12345
        // → "webpage12345"; a null type gives the clock alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
