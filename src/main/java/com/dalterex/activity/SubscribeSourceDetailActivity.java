/*
 * Shows one subscription source: an optional header with its logo, name, description and subscribe
 * toggle, and a pull-to-refresh list of its news. onCreate reads the source id, the header flag
 * and a SubscribeBean from the intent extras, builds the views, then starts the description load
 * and the first list load through SubscribeSourceDetailPresenter. Pulling the list fetches items
 * relative to the top item's time, and scrolling to the bottom fetches items relative to the last
 * item's time; both skip while the shared mLoading flag is set. Subscribe changes go through
 * SubscribePresenter and are posted on EventBus, and the share buttons send a WeChat webpage
 * message.
 */
package com.dalterex.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.dalterex.adapter.SubscribeSourceDetailAdapter;
import com.dalterex.model.NewsBean;
import com.dalterex.model.SubscribeBean;
import com.dalterex.model.SubscribeSourceDetailBean;
import com.dalterex.news.R;
import com.dalterex.presenter.AddOrCancelSubscribeResponseHandler;
import com.dalterex.presenter.GetSubscribeSourceDetailResponseHandler;
import com.dalterex.presenter.GetSubscribeSourceListResponseHandler;
import com.dalterex.presenter.SubscribePresenter;
import com.dalterex.presenter.SubscribeSourceDetailPresenter;
import com.dalterex.utils.ActionActivitySubscribeEvent;
import com.dalterex.utils.ActionFragmentSubscribeEvent;
import com.dalterex.utils.Constants;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SubscribeSourceDetailActivity extends ShareActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        AbsListView.OnScrollListener {
    /**
     * Set in a list request's onStart and cleared in its onFinish; onRefresh and onScroll both
     * check it so another page is not requested while one is pending.
     */
    private boolean mLoading = false;
    private Animation mViewAnimationOut, mViewAnimationIn;
    private RelativeLayout mAddOrCancelSubs;
    private TextView mSubsTv;
    private TextView titleName;
    private TextView mListViewFooter;
    private LinearLayout mFooter;
    private RelativeLayout mHeaderView;
    private PullToRefreshListView mPullRefreshView;
    private ListView mListView;
    private SubscribeSourceDetailAdapter mAdapter;
    private SubscribeSourceDetailPresenter mPresenter;
    private SubscribePresenter mSubsPresenter;
    private IWXAPI wxApi;
    Drawable mDrawable;
    private long mSourceId;
    /**
     * Last state reported by onScrollStateChanged; onScroll needs it so that reaching the bottom
     * without the user scrolling does not start a load.
     */
    private int mCurrentScrollState;
    private RelativeLayout mShareLayer;
    private LinearLayout mShareLinearLayout, mShare;
    /**
     * Comes from the is_header_display extra; it picks the header plus share icon layout or the
     * right-button menu layout, and loadDescData fills the header only when it is true.
     */
    private boolean mIsHeaderDisplay;
    private ImageView mShareImage, mWeixin, mFriends;
    private Button mRightButton, mShareToFriends, mDetailsDes, mNoSubscribe, mCancelButton;
    private RelativeLayout mShareCenter;
    private RelativeLayout mSubsDetail;
    private TextView mCancelText;
    private LinearLayout mSubsShareLayr;
    private String mImageUrl;
    /**
     * Thumbnail bytes for the share message; they are computed on the first share and reused by
     * later shares in this activity.
     */
    private byte[] array;
    /**
     * The SubscribeBean passed in the extras; it supplies the share title, description and image
     * url and is forwarded to DetailActivity.
     */
    private SubscribeBean mBean;
    private long mNewsId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_source_detail);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mDrawable = getResources().getDrawable(R.drawable.subscribe);
        mPresenter = new SubscribeSourceDetailPresenter(this);
        mSubsPresenter=new SubscribePresenter(this);
        // The extras are read without a null check, and mBean is dereferenced right away, so the
        // launching intent must carry subs_id, is_header_display and a SubscribeBean under "bean".
        Bundle bundle = getIntent().getExtras();
        mSourceId = bundle.getLong("subs_id");
        mIsHeaderDisplay = bundle.getBoolean("is_header_display");
        mBean= (SubscribeBean) bundle.getSerializable("bean");
        mPresenter.getImageBitmap(mBean.img_url);
        // Views must exist before the two loads, because their callbacks write into titleName, the
        // header views and the footer text.
        initView();
        loadDescData();
        // Time 0 with type 0 asks for the first page the same way a pull does, so the refresh
        // animation is ended in onFinish.
        loadListData(0, 0);
    }

    /**
     * Builds a webpage share for this source and sends it; flag becomes the request scene, 0 from
     * the mWeixin icon and 1 from the mFriends icon.
     */
    private void wechatShare(int flag) {
        String firstUrl = null;
        NewsBean bean = null;
        // The top list item, position 0, is the fallback source of a thumbnail and description;
        // bean stays null when the list is empty.
        if (mAdapter.getCount() != 0) {
            bean = mAdapter.getItem(0);
        }

        List<String> ImgUrl=null;
        if(bean!=null ) {
            ImgUrl=bean.getImgUrl();
        }
        if(ImgUrl !=null && !ImgUrl.isEmpty()) {
            firstUrl = bean.getImgUrl().get(0);
            // Requests the bitmap of that item's first image; the choice below only uses
            // Constants.firstBit if it is non-null when the check runs.
            mPresenter.getFirstImageBitmap(firstUrl);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        String UrlMessage="http://www.news-portal.example/webapp/subscribe.html?sid="+mSourceId+"&type=1";
        webpage.webpageUrl =UrlMessage;
        //分享标题
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =mBean.name;
        mImageUrl=mBean.img_url;
        Bitmap thumb;
        // Thumbnail and description fall back in order: Constants.bit with mBean.describe when
        // img_url is non-empty and that bitmap is set; otherwise Constants.firstBit with the
        // item's news title when firstUrl is non-empty and that bitmap is set; otherwise the
        // share_logo drawable with an empty description.
        if(!StringTool.isNotEmpty(mImageUrl) || Constants.bit==null) {
            if (!StringTool.isNotEmpty(firstUrl) || Constants.firstBit==null) {
                msg.description = "";
                thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
            } else {
            msg.description = bean.getNewsTitle();
                thumb = Constants.firstBit;
            }
        } else  {
            thumb = Constants.bit;
            msg.description =mBean.describe;
        }
        // Only the first share converts a bitmap to bytes, so a later share keeps the bytes from
        // whichever thumbnail was chosen first.
        if (array == null) {

            array = Util.bmpToByteArray(thumb, true);
        }
        msg.setThumbImage(thumb);
        msg.thumbData = array;
        //分享之前包装成请求结构体
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //分享的场景：朋友圈或则好友
        req.scene = flag;
        wxApi.sendReq(req);
    }
    @Override
    public void onResume(){
        super.onResume();

    }

    /**
     * Finds every view, wires the two overlays (the mSubsDetail menu and the mShareLayer share
     * sheet), and attaches the header, adapter, footer and scroll listener to the list.
     */
    private void initView() {
        mAdapter = new SubscribeSourceDetailAdapter(this, this);
        mShareToFriends= (Button) findViewById(R.id.share_to_friends);
        mDetailsDes= (Button) findViewById(R.id.detail_des);
        mNoSubscribe= (Button) findViewById(R.id.detail_nosubs);
        mCancelButton= (Button) findViewById(R.id.detail_cancel);
        mShareLayer = (RelativeLayout) findViewById(R.id.subs_share_layer);
        mShareCenter= (RelativeLayout) findViewById(R.id.subs_share_center);
        mShareLinearLayout= (LinearLayout) findViewById(R.id.subs_share_linearlayout);
        mWeixin= (ImageView) findViewById(R.id.subs_share_weixin);
        mFriends= (ImageView) findViewById(R.id.subs_share_weixin_friends);
        mCancelText= (TextView) findViewById(R.id.share_cancel_text);
        mViewAnimationOut = AnimationUtils.loadAnimation(this,
                R.anim.menu_main_out);
        mViewAnimationIn = AnimationUtils.loadAnimation(this,
                R.anim.menu_main_in);
        mSubsDetail= (RelativeLayout) findViewById(R.id.source_detail_share);
        mSubsShareLayr= (LinearLayout) findViewById(R.id.share_subs_layout);
        mShare= (LinearLayout) findViewById(R.id.source_detail);

        mPullRefreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
        mPullRefreshView.setTextType(0);
        mPullRefreshView.setOnRefreshListener(this);
        mListView = mPullRefreshView.getRefreshableView();
        mRightButton= (Button) findViewById(R.id.right_button);
        ImageView titleCancelSubscribe= (ImageView) findViewById(R.id.title_cancel_subscribe);
        ImageView titleShareSubscribe= (ImageView) findViewById(R.id.title_share_subscribe);
        // The header variant hides the right button and shows a share icon that opens the share
        // sheet directly; the other variant shows the right button, which opens the menu instead.
        if(mIsHeaderDisplay) {
            mRightButton.setVisibility(View.GONE);
            titleCancelSubscribe.setVisibility(View.GONE);
            titleShareSubscribe.setVisibility(View.VISIBLE);
            mHeaderView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_subscribe_source_detail_header, null);
            mAddOrCancelSubs = (RelativeLayout) mHeaderView.findViewById(R.id.rl_add_subs);
            mSubsTv = (TextView) mHeaderView.findViewById(R.id.add_subs);
            // The header is added here, before setAdapter further down, since older platform
            // versions reject addHeaderView once an adapter is set.
            mListView.addHeaderView(mHeaderView);
            titleShareSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareLayer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mRightButton.setVisibility(View.VISIBLE);
            titleCancelSubscribe.setVisibility(View.VISIBLE);
            titleShareSubscribe.setVisibility(View.GONE);
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSubsDetail.setVisibility(View.VISIBLE);
                }
            });
        }
        // Tapping the menu's outer layout or its cancel button only hides the menu, with no
        // request sent.
        mSubsShareLayr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubsDetail.setVisibility(View.GONE);
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubsDetail.setVisibility(View.GONE);
            }
        });
        mDetailsDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubsDetail.setVisibility(View.GONE);
                Intent intent=new Intent(SubscribeSourceDetailActivity.this,DetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean",mBean);
                intent.putExtras(bundle);
                startActivity(intent);
                Utils.overridePendingTransition(SubscribeSourceDetailActivity.this);
            }
        });
        // Sends action 1 for mBean, the same value the header toggle uses to cancel, and hides the
        // menu only when the response code is 0.
        mNoSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubsPresenter.addOrCancelSubscribe(mBean.subs_id, 1, 1, new AddOrCancelSubscribeResponseHandler() {
                    @Override
                    public void onSuccess(int code) {

                        if (code == 0) {
                            mSubsDetail.setVisibility(View.GONE);


                        }
                    }
                });

            }
        });
        // Moves from the menu to the share sheet by hiding one overlay and showing the other.
        mShareToFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubsDetail.setVisibility(View.GONE);
                mShareLayer.setVisibility(View.VISIBLE);
            }
        });
        mShareLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayer.setVisibility(View.GONE);

            }
        });
        // Each share icon hides the sheet before sending, so the sheet is gone even if the send
        // does nothing.
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayer.setVisibility(View.GONE);
                wechatShare(0);
            }
        });
        mFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mShareLayer.setVisibility(View.GONE);
                wechatShare(1);

            }
        });
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayer.setVisibility(View.GONE);

            }
        });
        titleName = (TextView)findViewById(R.id.title_name);
        mAdapter = new SubscribeSourceDetailAdapter(this, this);
        mListView.setAdapter(mAdapter);
        mFooter = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView)mFooter.findViewById(R.id.list_view_footer);

        // The footer's TextView is the one loadListData switches between the loading and
        // no-more-data messages.
        mListView.addFooterView(mFooter);
        mListView.setOnScrollListener(this);
    }
    /**
     * Fetches the source's details; the title is always set, but the header and toggle are only
     * filled when mIsHeaderDisplay is true, because mHeaderView, mSubsTv and mAddOrCancelSubs are
     * only created in that case.
     */
    public void loadDescData(){
        mPresenter.getSubscribeSource(mSourceId, new GetSubscribeSourceDetailResponseHandler() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onSuccess( final SubscribeSourceDetailBean bean) {
                titleName.setText(bean.name);
                if(!mIsHeaderDisplay) return ;

                Drawable drawable=getResources().getDrawable(R.drawable.subscribe);
                // Status 1 shows the subscribe label and status 2 the cancel label; any other
                // value leaves the layout's default text.
                if(bean.status==1) {
                    mSubsTv.setText("订阅");
                }else if (bean.status==2) {
                    mSubsTv.setText("取消订阅");
                }

                ImageView img = (ImageView) mHeaderView.findViewById(R.id.img_url);
                TextView name = (TextView) mHeaderView.findViewById(R.id.subs_name);
                TextView desc = (TextView) mHeaderView.findViewById(R.id.subs_describe);

                // The logo is cached in memory and drawn by RoundedBitmapDisplayer with a corner
                // radius of 180.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .displayer(new RoundedBitmapDisplayer(180)).build();
                ImageLoader.getInstance().displayImage(bean.img_url, img, options);
                name.setText(bean.name);
                desc.setText(bean.describe);
                mAddOrCancelSubs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle reads bean.status at click time, and each success flips it:
                        // status 1 sends action 0 and becomes 2, status 2 sends action 1 and
                        // becomes 1, so the next click does the opposite. A failed call leaves
                        // status and label unchanged.
                        if (bean.status == 1) {
                            mSubsPresenter.addOrCancelSubscribe(bean.sourceId, 0, 1, new AddOrCancelSubscribeResponseHandler() {
                                @Override
                                public void onSuccess(int code) {
                                    if (code == 0) {
                                        mSubsTv.setText("取消订阅");
                                        bean.status = 2;
                                        // Both events are posted so listeners elsewhere learn the
                                        // subscription changed.
                                        EventBus.getDefault().post(new ActionFragmentSubscribeEvent());
                                        EventBus.getDefault().post(new ActionActivitySubscribeEvent());
                                    }
                                }
                            });
                        } else {
                            mSubsPresenter.addOrCancelSubscribe(bean.sourceId, 1, 1, new AddOrCancelSubscribeResponseHandler() {
                                @Override
                                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                public void onSuccess(int code) {
                                    if (code == 0) {
                                        mSubsTv.setText("订阅");
                                        bean.status = 1;
                                        EventBus.getDefault().post(new ActionFragmentSubscribeEvent());
                                        EventBus.getDefault().post(new ActionActivitySubscribeEvent());
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }
    /**
     * Requests one page of this source's news anchored at newsTime; type 0 comes from a pull or
     * the first load, type 1 from scrolling to the bottom, and the same type is passed to
     * addItems.
     */
    public void loadListData(long newsTime, final int type){

        mPresenter.getSubscribeNewsList(mSourceId, 1, newsTime, type, new GetSubscribeSourceListResponseHandler() {
            @Override
            public void onStart() {
                mLoading = true;
                // The loading message only shows once the adapter holds more than 20 items; for
                // example 25 items shows it and 10 do not.
                if (mAdapter.getCount() > 20) {
                    mListViewFooter.setText("正在加载...");
                }
            }
            @Override
            public void onSuccess(ArrayList<NewsBean> list) {
                // An empty page only changes the footer for type 1, marking the end of the list;
                // an empty type 0 page changes nothing.
                if (list.size() == 0) {
                    if (type == 1) {
                        mListViewFooter.setText("没有更多数据...");
                    }
                } else {
                    mAdapter.addItems(list,type);
                }
            }
            @Override
            public void onFinish() {
                mLoading = false;
                // Only type 0 requests end the pull-to-refresh animation, since scroll loads never
                // start one.
                if (type == 0) {
                    mPullRefreshView.onRefreshComplete();
                }
            }
        });
    }
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When every row fits on screen, visibleItemCount equals totalItemCount and nothing loads.
        // Otherwise a load starts once the last visible position reaches the total, which counts
        // header and footer rows, while the state is not idle. For example, first 10 plus visible
        // 8 against a total of 18 triggers a type 1 request anchored at the last item's time.
        if (visibleItemCount != totalItemCount) {
            if (!mLoading && firstVisibleItem + visibleItemCount >= totalItemCount && mCurrentScrollState != SCROLL_STATE_IDLE) {
                NewsBean newsBean = mAdapter.getItem(mAdapter.getCount() - 1);
                loadListData(newsBean.getNewsTime(), 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only stores the state; onScroll reads it on the next scroll callback.
        mCurrentScrollState = scrollState;
    }
    /**
     * Closes the activity and plays the pull_in_left and pull_out_right transition.
     */
    @Override
    public void clickFinish(View v) {
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
    }
}
