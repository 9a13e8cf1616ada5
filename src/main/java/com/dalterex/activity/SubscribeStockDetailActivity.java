/*
 * Shows one subscribed stock with its name in the title bar, a pull-to-refresh list of its news,
 * and overlays for sharing to WeChat and cancelling the subscription. onCreate reads the stock
 * bean and id from the intent extras and builds the views. It then asks the presenters for the
 * stock image, the stock detail (whose name becomes the title) and the first page of news. The
 * list pages by publish time: pulling down passes the first item's time with load type 0, and
 * scrolling to the end passes the last item's time with load type 1. The share message picks its
 * thumbnail from static bitmaps held in Constants, falling back to a bundled logo.
 */
package com.dalterex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.adapter.SubscribeStockDetailAdapter;
import com.dalterex.model.NewsBean;
import com.dalterex.model.SubscribeStockBean;
import com.dalterex.model.SubscribeStockDetailBean;
import com.dalterex.news.R;
import com.dalterex.presenter.AddOrCancelSubscribeResponseHandler;
import com.dalterex.presenter.GetSubscribeSourceListResponseHandler;
import com.dalterex.presenter.GetSubscribeStockResponseHandler;
import com.dalterex.presenter.SubscribePresenter;
import com.dalterex.presenter.SubscribeSourceDetailPresenter;
import com.dalterex.presenter.SubscribeStockDetailPresenter;
import com.dalterex.utils.Constants;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股的详情页面
 */
public class SubscribeStockDetailActivity extends ShareActivity implements PullToRefreshBase.OnRefreshListener<ListView>, AbsListView.OnScrollListener {

    private PullToRefreshListView mPullRefreshView;

    private ListView mListView;

    private TextView mListViewFooter;

    /**
     * Set in a list request's onStart and cleared in its onFinish, so onRefresh and onScroll start
     * no second page request while one is running.
     */
    private boolean mLoading = false;

    private TextView titleName;

    private SubscribePresenter mAddOrCancelPresenter;

    private SubscribeSourceDetailPresenter mPresenter;

    private SubscribeStockDetailPresenter mStockPresenter;

    private SubscribeStockDetailAdapter mAdapter;

    /**
     * Last state reported by onScrollStateChanged; onScroll reads it so that load-more runs only
     * while the user is scrolling.
     */
    private int mCurrentScrollState;

    private Button mCancel;
    private Button mBackButton;
    private Button mRightButton;
    private LinearLayout mSubsItem;
    private Button mShareToFriend;
    private Button mCancelSubs;

    private LinearLayout mFooter;

    private SubscribeStockBean mStockBean;

    /**
     * Comes from the "stock_id" extra and serves as the id for the detail request, the news-list
     * request and the shared link.
     */
    private long mSourceId;

    private LinearLayout mAboveLayout;
    private RelativeLayout mWholeLayout;
    private RelativeLayout mShareCenter;
    private TextView mCancelText;
    private ImageView mWeixin;
    private ImageView mWXfriends;

    private ImageView mRightImage;
    private ImageView mRightItem;

    private Animation mViewAnimationIn;
    private Animation mViewAnimationOut;

    private LinearLayout mAboveSubs;
    private RelativeLayout mWholeSubs;

    /**
     * 微信接口
     */
    private IWXAPI wxApi;

    /**
     * Thumbnail bytes for the WeChat message. They are built on the first share and then reused
     * unchanged by every later share in this activity.
     */
    private byte[] array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_stock_detail);

        Bundle bundle = getIntent().getExtras();
        // Has to be read before initView, because initView checks its status and the share
        // handlers read its name, image URL and description.
        mStockBean = (SubscribeStockBean) bundle.getSerializable("stockBean");
        mPresenter = new SubscribeSourceDetailPresenter(this);
        mStockPresenter = new SubscribeStockDetailPresenter(this);
        mAddOrCancelPresenter = new SubscribePresenter(this);
        mSourceId = getIntent().getExtras().getLong("stock_id");

        // Views and the adapter must exist before any request starts, because the request
        // callbacks write to the title, the footer and the adapter.
        initView();
        //下载图片
        mStockPresenter.getImageBitmap(mStockBean.img_url);
        loadDescData();

        // The first page goes through the refresh path: publish time 0 and load type 0.
        loadListData(0, 0);
    }

    private void initView() {
        mWholeLayout = (RelativeLayout) findViewById(R.id.stock_share_layer);
        mAboveLayout = (LinearLayout) findViewById(R.id.stock_share_linearlayout);
        mShareCenter = (RelativeLayout) findViewById(R.id.stock_share_center);
        mCancelText = (TextView) findViewById(R.id.share_cancel_text);
        mWeixin = (ImageView) findViewById(R.id.stock_share_weixin);
        mWXfriends = (ImageView) findViewById(R.id.stock_share_weixin_friends);
        mViewAnimationOut = AnimationUtils.loadAnimation(this, R.anim.menu_main_out);
        mViewAnimationIn = AnimationUtils.loadAnimation(this, R.anim.menu_main_in);
        mRightImage = (ImageView) findViewById(R.id.right_image);
        mRightItem = (ImageView) findViewById(R.id.right_image_item);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        mWholeSubs = (RelativeLayout) findViewById(R.id.stock_detail_share);
        mAboveSubs = (LinearLayout) findViewById(R.id.share_stock_layout);
        mSubsItem = (LinearLayout) findViewById(R.id.source_detail);
        mShareToFriend = (Button) findViewById(R.id.share_to_friends);
        mCancelSubs = (Button) findViewById(R.id.detail_nosubs);
        mCancel = (Button) findViewById(R.id.detail_cancel);

        mBackButton = (Button) findViewById(R.id.left_button);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribeStockDetailActivity.this.finish();
                SubscribeStockDetailActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        mRightButton = (Button) findViewById(R.id.right_button);
        // Status 2 shows the item icon, which opens the subscription panel, and status 1 shows the
        // image icon, which opens the share panel. Any other value leaves both icons as the layout
        // sets them.
        if(mStockBean.status == 2){
            mRightItem.setVisibility(View.VISIBLE);
            mRightImage.setVisibility(View.GONE);
        }else if(mStockBean.status == 1){
            mRightImage.setVisibility(View.VISIBLE);
            mRightItem.setVisibility(View.GONE);
        }
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareCenter.setVisibility(View.VISIBLE);
                mAboveLayout.setVisibility(View.VISIBLE);
                mShareCenter.setAnimation(mViewAnimationIn);

            }
        });

        mRightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubsItem.setVisibility(View.VISIBLE);
                mSubsItem.setAnimation(mViewAnimationIn);
            }
        });
        mShareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareCenter.setVisibility(View.VISIBLE);
                mAboveLayout.setVisibility(View.VISIBLE);
                mShareCenter.setAnimation(mViewAnimationIn);
            }
        });

        // Hides the subscription panel without any request and plays the out animation.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回到没有关注的布局
                mSubsItem.setVisibility(View.GONE);
                mAboveLayout.setVisibility(View.GONE);
                mSubsItem.setAnimation(mViewAnimationOut);
            }

        });
        mCancelSubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                mAddOrCancelPresenter.addOrCancelSubscribe(mStockBean.stock_id, 1, 2, new AddOrCancelSubscribeResponseHandler() {
                    @Override
                    public void onSuccess(int status) {
                        // The panel closes only when the handler reports status 0. With any other
                        // status it stays open.
                        if (status == 0) {
                            //回到没有关注的布局
                            mSubsItem.setVisibility(View.GONE);
                            mAboveLayout.setVisibility(View.GONE);
                            mSubsItem.setAnimation(mViewAnimationOut);
                        }
                    }
                });
            }
        });

        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAboveLayout.setVisibility(View.GONE);
                mShareCenter.setVisibility(View.GONE);
                mShareCenter.setAnimation(mViewAnimationOut);
            }
        });

        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scene 0 sends to a single WeChat chat. The handler below passes 1, which posts
                // to Moments.
                wechatShare(0);
            }
        });

        mWXfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(1);
            }
        });
        mPullRefreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
        mPullRefreshView.setTextType(0);
        mPullRefreshView.setOnRefreshListener(this);
        ListView actualListView = mPullRefreshView.getRefreshableView();

        mListView = actualListView;
        titleName = (TextView) findViewById(R.id.title_name);

        mAdapter = new SubscribeStockDetailAdapter(this, this);
        mListView.setAdapter(mAdapter);

        // Inflated with no parent. Its text view later shows the loading and no-more-data
        // messages.
        mFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);

        // The footer counts in the totalItemCount that onScroll receives, so the list is always
        // one row longer than the adapter.
        mListView.addFooterView(mFooter);
        mListView.setOnScrollListener(this);
    }

    /**
     * Builds a WeChat webpage message that links to this stock and sends it to the scene in flag.
     * The thumbnail is chosen in this order: the stock image bitmap, then the first news image
     * bitmap, then the bundled share logo. The description is the stock's describe text, or the
     * first news title, or left unset.
     */
    private void wechatShare(int flag) {
        String firstUrl = null;
        List<String> imgUrl = null;
        NewsBean bean = null;
        // Only the first list item is looked at. If it has images, the presenter is asked to fetch
        // its first image.
        if (mAdapter.getCount() != 0) {
            bean = mAdapter.getItem(0);
        }
        if (null != bean) {
            imgUrl = bean.getImgUrl();
        }
        if (null != imgUrl && !imgUrl.isEmpty()) {
            firstUrl = bean.getImgUrl().get(0);
            mStockPresenter.getFirstImageBitmap(firstUrl);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        String url = "http://www.news-portal.example/webapp/subscribe.html?sid=" + mSourceId + "&type=" + 2;

        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "个股订阅-" + mStockBean.name;
        String splitUrl = null;
        // The query part is cut off the stock image URL. For example "a.png?w=1" gives "a.png".
        // With no '?', or with '?' at index 0, splitUrl stays null and the stock bitmap is
        // skipped.
        int index = mStockBean.img_url.indexOf('?');
        if (index > 0) {
            splitUrl = mStockBean.img_url.substring(0, index);
        }
        String img_url = mStockBean.img_url;
        Bitmap thumb = null;
        // Constants.bit is used only when the stock URL has a query part and the bitmap is already
        // present. Otherwise Constants.firstBit is used if the first news item had an image URL.
        if (StringTool.isNotEmpty(splitUrl) && Constants.bit != null) {
            thumb = Constants.bit;
            if (StringTool.isNotEmpty(mStockBean.describe)) {
                msg.description = mStockBean.describe;
            } else {
                msg.description = "";
            }
        } else if (StringTool.isNotEmpty(firstUrl) && Constants.firstBit != null) {
            thumb = Constants.firstBit;
            if (StringTool.isNotEmpty(bean.getNewsTitle()))
                msg.description = bean.getNewsTitle();
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        }
        // Once array is set, later shares keep the first thumbnail's bytes even when thumb now
        // holds a different bitmap.
        if (null == array) {
            array = Util.bmpToByteArray(thumb, true);
        }

        msg.setThumbImage(thumb);
        msg.thumbData = array;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    public void loadDescData() {
        mStockPresenter.getSubscribeStork(mSourceId, new GetSubscribeStockResponseHandler() {
            @Override
            public void onSuccess(SubscribeStockDetailBean bean) {
                titleName.setText(bean.name);
            }
        });
    }

    /**
     * Requests one page of this stock's news. pubTime is the edge item's publish time, 0 on the
     * first load. loadType is 0 for refresh and 1 for load-more, and both values are passed on to
     * the adapter.
     */
    public void loadListData(long pubTime, final int loadType) {
        mPresenter.getSubscribeNewsList(mSourceId, 2, pubTime, loadType, new GetSubscribeSourceListResponseHandler() {
            @Override
            public void onStart() {
                mLoading = true;
                // The loading text appears only once the adapter holds more than 20 items. On a
                // short list the footer stays as it is.
                if (mAdapter.getCount() > 20) {
                    mListViewFooter.setText("正在加载...");
                }
            }

            @Override
            public void onSuccess(ArrayList<NewsBean> bean) {
                // An empty page changes the footer only for load-more. An empty refresh leaves the
                // list and the footer unchanged.
                if (bean.size() == 0) {
                    if (loadType == 1) {
                        mListViewFooter.setText("没有更多数据...");
                    }
                } else {
                    mAdapter.addItems(bean, loadType);
                }
            }

            @Override
            public void onFinish() {
                mLoading = false;
                // Only a refresh (type 0) started the pull-to-refresh spinner, so only a refresh
                // stops it.
                if (loadType == 0) {
                    mPullRefreshView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the newest item's time, which is item 0, as the cursor. An empty list sends 0, the
        // same as the first load.
        if (!mLoading) {
            long newsTime = 0;
            if (mAdapter.getCount() != 0) {
                NewsBean newsBean = mAdapter.getItem(0);
                newsTime = newsBean.getNewsTime();
            }
            loadListData(newsTime, 0);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // When every row, footer included, fits on screen there is nothing left to scroll to, so
        // no load-more starts.
        if (visibleItemCount == totalItemCount) {
            return;
        }
        if (!mLoading) {
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            // Example: firstVisibleItem 10 plus visibleItemCount 6 is 16, which reaches
            // totalItemCount 16, so the last adapter item's time is sent with type 1. Layout
            // passes while idle trigger nothing.
            if (loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                NewsBean newsBean = mAdapter.getItem(mAdapter.getCount() - 1);
                loadListData(newsBean.getNewsTime(), 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        mCurrentScrollState = i;
    }
}
