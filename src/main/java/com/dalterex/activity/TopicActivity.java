/*
 * Shows one topic: a header with a banner image, title and text above a list of the topic's news.
 * onCreate reads topicId from the extras, builds the header and list, and asks TopicPresenter for
 * the topic. loadDataSuccess then fills the header and adds the news items. Tapping an item marks
 * it read, records a track event and opens NewsDetailActivity. The share panel is shown by
 * clickShare, and its buttons go through newsDetailClick to sendWeixin, which builds the WeChat
 * message on a background thread.
 */
package com.dalterex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.adapter.TopicListViewAdapter;
import com.dalterex.model.NewsBean;
import com.dalterex.model.TopicBean;
import com.dalterex.news.R;
import com.dalterex.presenter.TopicPresenter;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.ui.SildingFinishLayout;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class TopicActivity extends Activity implements AdapterView.OnItemClickListener {

    private RelativeLayout mHeaderView;
    private ImageView mTopicImg;
    private TextView mTitle;
    private TextView mContent;
    private ListView mListView;
    private TopicListViewAdapter mListAdapter;
	private TopicBean mTopicBean;
    private TopicPresenter mTopicPresenter;
    private RelativeLayout mNewsShareRelative;
    private Animation mViewAnimationIn;
    private Animation mViewAnimationOut;
    private IWXAPI mWXAPI;
    private IWeiboShareAPI mWeiboShareAPI;

    private Long topicId;
    private String topicTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_topic);

        Bundle bundle = new Bundle();
        bundle = this.getIntent().getExtras();
        topicId = bundle.getLong("topicId");

        mListView = (ListView) findViewById(R.id.list_view);
        //滑动关闭手势
        final SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);
        // Finishes the activity when the swipe gesture completes.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                TopicActivity.this.finish();
            }
        });
        //设置touchView之后只有触摸此view才有拖动页面关闭的效果
        mSildingFinishLayout.setTouchView(mListView);

        mHeaderView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.topic_header, null);
        mTopicImg = (ImageView) mHeaderView.findViewById(R.id.topic_img);
        ViewGroup.LayoutParams params = mTopicImg.getLayoutParams();
        params.width = this.getWindowManager().getDefaultDisplay().getWidth();
        // The banner height is a quarter of the screen width. For example, width 1080 gives height
        // 270, the same 4:1 ratio as the 640x160 resize below.
        params.height = params.width/4;
        mTopicImg.setLayoutParams(params);

        mTitle = (TextView) mHeaderView.findViewById(R.id.title);
        mTitle.getPaint().setFakeBoldText(true);
        mContent = (TextView) mHeaderView.findViewById(R.id.content);

        // Adding the header as not selectable keeps taps on it from being passed as items. It
        // still shifts item positions by one.
        mListView.addHeaderView(mHeaderView, null, false);
        mListAdapter = new TopicListViewAdapter(this);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);

        mTopicPresenter = new TopicPresenter(this, this);
        mTopicPresenter.getTopic(topicId);

        mNewsShareRelative = (RelativeLayout) findViewById(R.id.newsShareUi);

        mViewAnimationIn = AnimationUtils.loadAnimation(this, R.anim.menu_main_in);
        mViewAnimationOut = AnimationUtils.loadAnimation(this, R.anim.menu_main_out);
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
    }

    public void loadDataSuccess(TopicBean topicBean) {
    	
    	// Kept for sendWeixin, which does nothing until this is set.
    	mTopicBean = topicBean;

        try {
            // Picasso loads the image asynchronously. Any exception from building the request is
            // printed so that the title and content are still filled.
            Picasso.with(this).load(topicBean.imageUrl).resize(640, 160).centerCrop().into(mTopicImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTitle.setText(topicBean.title);
        mContent.setText(topicBean.content);
        
        // An empty news list adds nothing and leaves the adapter untouched.
        if(topicBean.newsList.size() > 0) {
            mListAdapter.addItems(topicBean.newsList);
            mListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions include the header. With one header, tapped position 1 becomes adapter
        // index 0.
        position -= mListView.getHeaderViewsCount();
        NewsBean newsBean = mListAdapter.getItem(position);
        // The read flag is stored in the adapter's copy, and the visible title is recoloured right
        // away, so the row looks read without a full refresh.
        newsBean.setIsRead(1);
        UserTrackPresenter.saveTrack("topic", "news", newsBean.getNewsId() + "", "link");
        mListAdapter.updateItem(position, newsBean);

        TextView titleView = (TextView) view.findViewById(R.id.news_title);
        titleView.setTextColor(getResources().getColor(R.color.is_read));

        Intent intent = new Intent(this, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", newsBean.getNewsId());
        bundle.putString("sourceUrl",newsBean.getSourceUrl());
        // A collect value of 1 means true. Any other value gives false.
        bundle.putBoolean("isCollection", newsBean.getIsCollect()==1?true:false);
        if(newsBean.getImgUrl()!=null && newsBean.getImgUrl().size()>0){
            // The first image URL is reused with its size query swapped from 320x180 to 160x90. A
            // URL without that exact text passes through unchanged. With no images the extra is ""
            // rather than absent.
            String imageUrl = newsBean.getImgUrl().get(0).replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/160/h/90");
            bundle.putString("imageUrl", imageUrl);
        }else{
            bundle.putString("imageUrl", "");
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 500);
        Utils.overridePendingTransition(this);
    }

    private void sendWeixin(final int type) {
        if (mTopicBean == null) {
            return;
        }
        // The thumbnail is downloaded, so the share is built and sent off the main thread.
        new Thread() {
            @Override
            public void run() {
                // The link is built from topicId and the app token from GlobalData. Scene 0 sends
                // to a chat and 1 to Moments.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://www.news-portal.example/mobile/newshelper/newstopic/" + topicId + "/" + GlobalData.getInstance().getAppToken();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title=mTopicBean.title;
                msg.description="【" + mTopicBean.title + "】文章详细见：http://www.news-portal.example...";
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = type;
                // The bundled logo is the thumbnail when the topic has no image URL.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                if (StringTool.isNotEmpty(mTopicBean.imageUrl)) {
                    InputStream istr = null;
                    try {
                        URL u = new URL(mTopicBean.imageUrl);
                        istr = u.openStream();
                        Bitmap bmp = BitmapFactory.decodeStream(istr);
                        // The downloaded image is scaled to 150x150 before being turned into
                        // bytes. If the download or decoding throws, the message goes out with no
                        // thumbData set.
                        thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumb, true);
                    } catch (Exception e) {
                    } finally {
                        try {
                            if (istr != null)
                                istr.close();
                            // The thumbnail is recycled after conversion, whether it is the scaled
                            // image or the logo.
                            if (thumb != null)
                                thumb.recycle();
                        } catch (IOException e) {
                        }
                    }
                } else {
                    msg.thumbData = Util.bmpToByteArray(thumb, true);
                }
                mWXAPI.sendReq(req);
            }
        }.start();
    }

    private String buildTransaction(final String type) {
        // The transaction id is the type followed by the current time in milliseconds, for example
        // "webpage" plus those digits. A null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void newsDetailClick(View v) {
        final int id = v.getId();
        final InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Two ids send to Moments (scene 1), two ids hide the share panel, and the WeChat button
        // sends to a chat (scene 0).
        switch (id) {
            case R.id.WXCircleFriends:
            case R.id.share_weixin_friend:
                sendWeixin(1);
                break;
            case R.id.share_layer:
            case R.id.share_cancel:
                mNewsShareRelative.setAnimation(mViewAnimationOut);
                mNewsShareRelative.setVisibility(View.GONE);
                break;
            case R.id.share_weixin:
                sendWeixin(0);
                break;
        }
    }

    public void clickShare(View v) {
        // The animation starts before the panel is made visible. Hiding goes through
        // newsDetailClick.
        mNewsShareRelative.startAnimation(mViewAnimationIn);
        mNewsShareRelative.setVisibility(View.VISIBLE);
    }

    public void clickFinish(View v) {
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
    }
}
