/*
 * Shows one flash-news item as the header above the comment list inherited from
 * CommonCommentNewActivity, and lets the reader share it, listen to it, resize its text and open
 * its related item. initPresenter reads the item id from the intent, and bindHeaderView asks
 * EventDetailPresenter to load that id. onFlashDataLoaded stores the result in flashData and calls
 * bindContent, which fills the title, body, time, image banner and related item, wires the listen
 * button and requests the first comment page. The share paths and setResultData read the shared
 * flashData and flashId and do nothing while flashData is null. A MobLink scene can later swap
 * flashId and reload through the same path.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.bean.RelNews;
import com.dalterex.news.common.custom.ZoomTouchRecyclerVIew;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SpeechUtil;
import com.dalterex.news.common.widgets.MyMediaController;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.TextSizeSetDialog;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.dalterex.news.common.widgets.zhcustom.FlashNewsImageHolder;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.fragment.views.MyVideoView;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bus.RxBus;
import toast.ToastUtil;
import com.bigkoo.convenientbanner.transforms.DefaultTransformer;
import share.ShareConstants;
import app.upload.UserManager;
import app.explain.PermissionCallback;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import cc.shinichi.library.view.listener.OnDownloadClickListener;
import app.presenter.EventDetailPresenter;
import stack.ActivityStackUtil;
import z3.EventDetailView;
import com.dalterex.news.common.widgets.vplayer.DensityUtil;
import util.ListUtil;
import util.NetworkUtil;

/**
 * 快讯详情
 */

public class FlashNewsCommentActivity extends CommonCommentNewActivity implements EventDetailView, SceneRestorable {
    /**
     * Created in initPresenter. Its loadEventDetail is called with flashId, and onFlashDataLoaded
     * is the EventDetailView callback this class implements to receive a loaded item.
     */
    private EventDetailPresenter eventPresenter;
    private ImageView listenButton, fontSizeButton;
    /**
     * Taken from listenButton's drawable on the first listen tap that starts reading, and stopped
     * on back press and on destroy. While it is non-null, speechUtil.isOnResume() decides whether
     * the next tap pauses or starts reading.
     */
    private AnimationDrawable speakAnimation;
    /**
     * Stays null until onFlashDataLoaded. shareFlash, shareToPlatform and setResultData return
     * early while it is null, and setResultData writes the current comment count into it.
     */
    private FlashData flashData;
    /**
     * Kept by initBanner each time the header is bound. It is assigned before the null check
     * there, so it is set even when there is no item.
     */
    ConvenientBanner banner;
    TextView titleView3;
    /**
     * Comes from the "newsId" extra or from a MobLink scene, and is copied into the inherited
     * contentId each time it is set. It is also put into share URLs and analytics payloads, and it
     * is parsed as an int when opening the picture-share screen.
     */
    private String flashId;
    /**
     * Created lazily on the first listen tap while the network is up. It is released and set to
     * null in onDestroy.
     */
    private SpeechUtil speechUtil;
    /**
     * Set only when a related video starts in setupVideo. The scroll listener in init pauses and
     * closes it on any scroll state change.
     */
    private MyVideoView videoView;
    private ImageView videoPlayButton;
    private ImageView videoCoverView;
    private TextView videoTitleView;
    /**
     * Comes from the "from_flash_list" extra and defaults to false. When true, leaving through
     * either back path stores the updated item as the activity result and may post "isFlashMsg" on
     * RxBus.
     */
    private boolean fromFlashList;
    /**
     * Shown while the comment box is unfocused and hidden while it has focus, always the opposite
     * of sendView.
     */
    private ImageView shareButton;
    /**
     * The body text view, assigned in bindContent. showTextSizeDialog does nothing while it is
     * still null.
     */
    private SelectableTextView contentText;

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.activity_flash_comment_head, null);
    }

    @Override
    public void resetInput() {
        // After the base reset, restores the unfocused layout used by the focus listener in
        // initViews: the share button is shown and the send view is hidden.
        super.resetInput();
        shareButton.setVisibility(View.VISIBLE);
        sendView.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        // pageKey is assigned before super.initPresenter(), so any base-class setup that reads it
        // sees this page's key.
        pageKey = "pg_live_detail";
        super.initPresenter();
        eventPresenter = new EventDetailPresenter(this, "pg_live_detail");
        if (getIntent().hasExtra("newsId")) {
            // Without the extra, flashId stays null and the header load is requested with a null
            // id.
            flashId = getIntent().getStringExtra("newsId");
        }
        fromFlashList = getIntent().getBooleanExtra("from_flash_list", false);
        // Copies the id into the inherited contentId, and onReturnSceneData keeps the two in step.
        // sourceType is fixed at 1 on this screen.
        contentId = flashId;
        sourceType = 1;
    }

    @Override
    public void showMessage(final String hint) {
        ToastUtil.show(hint);
    }


    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        // Same swap as resetInput, so closing the keyboard also brings back the share button.
        shareButton.setVisibility(View.VISIBLE);
        sendView.setVisibility(View.GONE);
    }

    @Override
    protected void bindHeaderView(View headerView) {
        // Only starts the load here. The rest of the header stays unbound until onFlashDataLoaded
        // runs bindContent.
        headerView.findViewById(R.id.v_line1).setVisibility(View.GONE);
        eventPresenter.loadEventDetail(flashId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_comment_detail;
    }

    @Override
    public void onBackClicked() {
        // From the list, setResultData runs before super.onBackClicked(), so the result with the
        // fresh comment count is set before the base class handles leaving. "isFlashMsg" is posted
        // only when the activity stack holds at most one entry.
        if (fromFlashList) {
            setResultData();
            super.onBackClicked();
            if (ActivityStackUtil.getInstance().size() <= 1) {
                RxBus.getInstance().post("isFlashMsg", Boolean.TRUE);
            }
        } else {
            super.onBackClicked();
        }
    }

    @Override
    protected void init() {
        super.init();
        // Any scroll state change, including returning to idle, stops the inline related video and
        // shows the play button and cover again. Resuming means tapping play, which runs
        // setupVideo again from the start.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //在滑动时关闭已经在播放的视频
                if (videoView != null) {
                    videoView.pause();
                    videoView.closePlayer();
                    if (videoPlayButton != null) videoPlayButton.setVisibility(View.VISIBLE);
                    if (videoCoverView != null) videoCoverView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView title = findViewById(R.id.tv_name);
        // Builds the title from two fixed strings: the first is wrapped in a black font tag, and
        // the second keeps the view's own text colour.
        title.setText(Html.fromHtml("<font color=#000000 >" + "新闻速递" + "</font>" + "快讯"));
        listenButton = (ImageView) getView(R.id.iv_speak);
        fontSizeButton = (ImageView) getView(R.id.iv_text_size);
        shareButton = (ImageView) getView(R.id.share_button);
        shareButton.setOnClickListener(this);
        getView(R.id.iv_send).setOnClickListener(this);
        getView(R.id.iv_back).setOnClickListener(this);
        // Focus decides which control shows in the input bar: with focus the send view appears and
        // the share button hides, and without focus the reverse.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    sendView.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                    sendView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops the listen animation and cancels speech so reading does not go on after the screen
        // closes. When opened from the list, it posts "isFlashMsg" if the stack size is at most
        // one, then sets the result, all before super.onBackPressed().
        if (speakAnimation != null && speakAnimation.isRunning()) {
            speakAnimation.stop();
        }
        if (speechUtil != null) {
            speechUtil.cancel();
        }
        if (fromFlashList) {
            if (ActivityStackUtil.getInstance().size() <= 1) {
                RxBus.getInstance().post("isFlashMsg", Boolean.TRUE);
            }
            setResultData();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first for every click, and then these ids are handled. The two
        // share buttons pass different type codes to shareFlash. The WeChat, Moments and Weibo
        // icons live in the header, are wired in bindContent, and share straight to that platform.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_button:
                shareFlash(21);
                break;
            case R.id.iv_back:
                onBackClicked();
                break;
            case R.id.iv_send:
                shareFlash(2);
                break;
            case R.id.iv_friend:
                shareToPlatform(WechatMoments.NAME);
                break;
            case R.id.iv_weibo:
                shareToPlatform(SinaWeibo.NAME);
                break;
            case R.id.iv_wechat:
                shareToPlatform(Wechat.NAME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the animation and releases the speech engine before the base teardown. speechUtil
        // is set to null so nothing can reuse a released instance.
        if (speakAnimation != null && speakAnimation.isRunning()) {
            speakAnimation.stop();
        }
        if (speechUtil != null) {
            speechUtil.release();
            speechUtil = null;
        }
        if (videoPlayButton != null) {
            videoPlayButton = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent() returns the new intent when MobLink reads it.
        // MobLink is given this SceneRestorable, whose onReturnSceneData handles any scene it
        // returns.
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page timing: onPageEnd here pairs with onPageStart in onResume under the same page
        // name, so the page must keep one name in both places.
        MobclickAgent.onPageEnd("快讯详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("快讯详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> params = scene.params;
        // Replaces the id and the comment id and resets the comment cursor, then reloads the
        // detail for the new flashId, whose bindContent requests the first comment page.
        if (params.containsKey("flashId")) {
            try {
                // A value that is not a String fails the cast before any field changes. The
                // exception is only printed, and the screen keeps its current item.
                flashId = (String) params.get("flashId");
                contentId = flashId;
                lastCommentId = 0;
                if (eventPresenter != null) {
                    eventPresenter.loadEventDetail(flashId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once until the item has loaded. Otherwise it logs the click, registers the share
     * object as ("lives", flashId), shows the share dialog built from buildShareParams() with mode
     * 3 and the caller's type, and then sets the item listener. Each call sets a new listener.
     */
    public void shareFlash(final int shareType) {
        if (flashData == null) {
            return;
        }
        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_share", JsonUtil.getJsonStr("liveid", flashId));
        setShareObjInfo("lives", "" + flashId);
        showShareDialog(buildShareParams(), 3, shareType);
        setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (position == 6) {
                    // Copies the id into the item before passing it on. flashId must be a decimal
                    // integer string here, or Integer.parseInt throws NumberFormatException.
                    flashData.setId(Integer.parseInt(flashId));
                    Intent intent = new Intent(FlashNewsCommentActivity.this, SharePictureActivity1.class);
                    intent.putExtra("flashdata", flashData);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Built lazily on the first call to showTextSizeDialog and then reused, so the listener below
     * is attached only once.
     */
    TextSizeSetDialog textSizeDialog;

    public void showTextSizeDialog() {
        if (contentText != null) {
            if (textSizeDialog == null) {
                textSizeDialog = new TextSizeSetDialog(this);
                // Each option sets the body size in sp, saves it in Hawk under "textSize" (which
                // initTextZoom reads the next time content is bound) and logs the new size. The
                // sizes are small 16, normal 18, big 20, large 22 and huge 24, so onSetLarge is
                // larger than onSetBig and only onSetHuge is larger still.
                textSizeDialog.setTextSizeChangeListener(new TextSizeSetDialog.onTextSizeChangeListener() {
                    @Override
                    public void dismiss() {
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font_finish", JsonUtil.getJsonStr("liveid", flashId));
                    }

                    @Override
                    public void onSetBig(String bigger) {
                        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        Hawk.put("textSize", 20);
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font_change", JsonUtil.getJsonStr("liveid", flashId, "fontSize", 20));
                    }

                    @Override
                    public void onSetHuge(String biggerest) {
                        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        Hawk.put("textSize", 24);
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font_change", JsonUtil.getJsonStr("liveid", flashId, "fontSize", 24));
                    }


                    @Override
                    public void onSetLarge(String big) {
                        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        Hawk.put("textSize", 22);
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font_change", JsonUtil.getJsonStr("liveid", flashId, "fontSize", 22));
                    }

                    @Override
                    public void onSetNormal(String normal) {
                        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        Hawk.put("textSize", 18);
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font_change", JsonUtil.getJsonStr("liveid", flashId, "fontSize", 18));
                    }

                    @Override
                    public void onSetSmall(String small) {
                        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        Hawk.put("textSize", 16);
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font_change", JsonUtil.getJsonStr("liveid", flashId, "fontSize", 16));
                    }
                });
            }

            // initCheck runs before every show, not only after the dialog is created.
            textSizeDialog.initCheck();
            textSizeDialog.show();
        }
    }

    @Override
    public void onFlashDataLoaded(FlashData data) {
        flashData = data;
        // bindContent dereferences flashData, so it is only called for a non-null result. The
        // score toast only appears when points are present.
        if (data != null) {
            bindContent(headerView);
        }
        if (data != null && !TextUtils.isEmpty(data.getPer_integration())) {
            // Joins the task title, a space, the points value and a fixed currency suffix. For
            // example, title "Read" with points "5" gives "Read 5" followed by the suffix.
            String message = data.getTask_title() + " " + data.getPer_integration() + "财币";
            ScoreToast.show(message);
        }
    }

    /**
     * Opens the first related item by type. Type 1 opens the morning-edition detail when
     * is_femorning is 1 and the regular news detail otherwise, and type 2 opens the topic page.
     * Types 1 and 2 both log a behaviour event and the Umeng "live_rel_click" event with obj_type.
     * Type 3 and any other type do nothing. Type 4 videos never reach here, because
     * showRelatedNews plays them inline.
     */
    private void openRelatedNews(RelNews news) {
        HashMap<String, String> paramsType = new HashMap<>();
        paramsType.put("obj_id", "" + flashId);
        Bundle bundle = new Bundle();
        switch (news.getType()) {
            case 1:
                bundle.putLong("newsId", news.getId());
                bundle.putBoolean("isNews", true);
                if (news.getIs_femorning() == 1) {
                    GOTO(FeMorningNewsDetailActivity3.class, bundle);
                    recordBehaviorWithPageName("pg_live_detail", "click", "click_live_related_news", JsonUtil.getJsonStr("liveid", flashId, "type", "morning", "contentid", news.getId()));
                } else {
                    GOTO(NewsDetailActivity.class, bundle);
                    recordBehaviorWithPageName("pg_live_detail", "click", "click_live_related_news", JsonUtil.getJsonStr("liveid", flashId, "type", "news", "contentid", news.getId()));
                }
                paramsType.put("obj_type", "news");
                MobclickAgent.onEvent(NewsApplication.getAppContext(), "live_rel_click", paramsType);
                break;
            case 2:
                bundle.putLong("topicId", news.getId());
                GOTO(TopicActivity.class, bundle);
                recordBehaviorWithPageName("pg_live_detail", "click", "click_live_related_news", JsonUtil.getJsonStr("liveid", flashId, "type", "topic", "contentid", news.getId()));
                paramsType.put("obj_type", "topic");
                MobclickAgent.onEvent(NewsApplication.getAppContext(), "live_rel_click", paramsType);
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    /***********************************浏览的条目，返回数据至浏览的列表*************************************************/
    private void setResultData() {
        // Writes the inherited commentCount into flashData so the list screen can show the updated
        // count, and returns it under result code 1. Nothing is set when the item never loaded.
        if (flashData != null) {
            Intent intent = new Intent();
            flashData.setComment_num(commentCount);
            intent.putExtra("flashData", flashData);
            setResult(1, intent);
        }
    }

    /***********************************默认字体大小*************************************************/
    private void initTextZoom() {
        // The starting size is the saved Hawk "textSize", or 18 sp when none is saved.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, HawkUtil.get("textSize", Integer.valueOf(18)).intValue());
        ((ZoomTouchRecyclerVIew) recyclerView).setZoomListener(new ZoomTouchRecyclerVIew.ZoomListener() {
            @Override
            public void zoomIn() {
                // zoomIn shrinks the text: it converts the current pixel size back to sp with
                // scaledDensity, then subtracts 2 sp down to a floor of 16. For example, 20
                // becomes 18, while 16 stays 16 but still shows the toast and logs. The event is
                // recorded as "zoomOut".
                int textSize = DensityUtil.px2sp(contentText.getTextSize(), getResources().getDisplayMetrics().scaledDensity);
                if (textSize > 16) {
                    textSize = textSize - 2;
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    Hawk.put("textSize", textSize);
                }
                showFontSizeToast(textSize);
                recordBehaviorWithPageName("pg_live_detail", "zoomOut", "zoomOut_content", JsonUtil.getJsonStr("newsid", flashId, "fontSize", textSize));
            }

            @Override
            public void zoomOut() {
                // zoomOut grows the text by 2 sp up to a cap of 24. For example, 22 becomes 24,
                // while 24 stays unchanged but still shows the toast. The event is recorded as
                // "zoomIn" and saved to Hawk like the other size changes.
                int textSize = DensityUtil.px2sp(contentText.getTextSize(), getResources().getDisplayMetrics().scaledDensity);
                if (textSize < 24) {
                    textSize = textSize + 2;
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    Hawk.put("textSize", textSize);
                }
                showFontSizeToast(textSize);
                recordBehaviorWithPageName("pg_live_detail", "zoomIn", "zoomIn_content", JsonUtil.getJsonStr("newsid", flashId, "fontSize", textSize));
            }
        });
    }

    /*********************************************相关资讯展示***********************************************/
    private void showRelatedNews(List<RelNews> relNews, final View view) {
        // Only the first related item is shown. An empty or null list hides both the container and
        // its tip label.
        if (ListUtil.isEmpty(relNews)) {
            view.findViewById(R.id.relative_news_container).setVisibility(View.GONE);
            view.findViewById(R.id.tv_rel_news_tips).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.relative_news_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_rel_news_tips).setVisibility(View.VISIBLE);
            final RelNews news = relNews.get(0);
            String tips = "";
            // The tip label depends on the type: 1, 2 and 3 each get their own text, and every
            // other type, including video type 4, falls to the default text.
            switch (news.getType()) {
                case 1:
                    tips = "更多相关阅读";
                    break;
                case 2:
                    tips = "更多相关专题";
                    break;
                case 3:
                    tips = "更多相关广告";
                    break;
                default:
                    tips = "更多相关视频";
                    break;
            }
            ((TextView) view.findViewById(R.id.tv_rel_news_tips)).setText(tips);
            if (news.getType() == 4) {
                view.findViewById(R.id.rel_news_layout).setVisibility(View.GONE);
                final View relVideoLayout = view.findViewById(R.id.rel_video_layout);
                relVideoLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) relVideoLayout.getLayoutParams();
                // Sizes the video block to the display width minus 32 dp, at 16:9 with integer
                // division. For example, a 1080 px display at density 3 gives 1080 - 96 = 984 px
                // wide and 984 * 9 / 16 = 553 px high.
                videoParams.width = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 32);
                videoParams.height = videoParams.width * 9 / 16;
                relVideoLayout.setLayoutParams(videoParams);
                videoCoverView = (ImageView) view.findViewById(R.id.iv_video_cover);
                videoPlayButton = (ImageView) view.findViewById(R.id.iv_rel_play);
                // A non-empty thumbnail is loaded with Picasso in RGB_565 and is neither read from
                // nor stored in the memory cache. An empty thumbnail shows the fixed placeholder
                // image instead.
                if (!TextUtils.isEmpty(news.getThumbnail()))
                    Picasso.with(this).load(news.getThumbnail()).config(Bitmap.Config.RGB_565).placeholder(R.mipmap.bg_image_detail).error(R.mipmap.bg_image_detail1).memoryPolicy(MemoryPolicy.NO_CACHE,
                            MemoryPolicy.NO_STORE).into(videoCoverView);
                else
                    ImageLoadHelper.load(NewsApplication.getAppContext(), videoCoverView, R.mipmap.bg_image_detail);
                videoTitleView = (TextView) view.findViewById(R.id.tv_video_title);
                videoTitleView.setText(news.getTitle());
                videoTitleView.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.VISIBLE);

                // Tapping play hides the cover and the button itself and starts inline playback
                // through setupVideo. It then logs the video URL and sends a Umeng event with
                // obj_type "video".
                videoPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoCoverView.setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                        videoTitleView.setVisibility(View.VISIBLE);
                        MyVideoView videoPlayer = (MyVideoView) view.findViewById(R.id.rel_video_player);
                        MyMediaController controller = (MyMediaController) view.findViewById(R.id.rel_video_controller);
                        setupVideo(videoPlayer, controller, view, news);
                        recordBehaviorWithPageName("pg_live_detail", "click", "click_live_related_video", JsonUtil.getJsonStr("liveid", flashId, "videoUrl", news.getVideo_url()));
                        HashMap<String, String> paramsType = new HashMap<>();
                        paramsType.put("obj_id", "" + flashId);
                        paramsType.put("obj_type", "video");
                        MobclickAgent.onEvent(NewsApplication.getAppContext(), "live_rel_click", paramsType);
                    }
                });
            } else {
                view.findViewById(R.id.rel_news_layout).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rel_video_layout).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(news.getThumbnail())) {
                    // A non-empty thumbnail is loaded at 150 by 120. Otherwise the fallback
                    // placeholder is shown.
                    ImageLoadHelper.load(this, (ImageView) view.findViewById(R.id.iv_rel_news_thumb), news.getThumbnail(), 150, 120);
                } else {
                    ImageLoadHelper.load(this, (ImageView) view.findViewById(R.id.iv_rel_news_thumb), R.mipmap.bg_image_detail1);
                }
                ((TextView) view.findViewById(R.id.tv_rel_news_title)).setText(news.getTitle());

                // v is the clicked layout, so v.findViewById finds that layout's own title, which
                // is tinted green to mark it as read before openRelatedNews runs.
                view.findViewById(R.id.rel_news_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v.findViewById(R.id.tv_rel_news_title)).setTextColor(ContextCompat.getColor(FlashNewsCommentActivity.this, R.color.day_green_text));
                        openRelatedNews(news);
                    }
                });
            }
        }
    }

    private void setupVideo(final MyVideoView videoPlayer, MyMediaController controller, View view, final RelNews news) {
        // Keeps the player in videoView so the scroll listener can stop it, hides the info block
        // and shows the full-screen button.
        videoView = videoPlayer;
        videoPlayer.setVisibility(View.VISIBLE);
        view.findViewById(R.id.rel_video_info).setVisibility(View.GONE);
        ImageButton fullScreen = (ImageButton) view.findViewById(R.id.play_fullscreen);
        fullScreen.setVisibility(View.VISIBLE);
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going full screen puts the cover and play button back over the inline player. It
                // then passes the URL, the current position and the title to
                // SwitchFullScreenActivity so playback can pick up there.
                videoPlayButton.setVisibility(View.VISIBLE);
                videoCoverView.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("playUrl", news.getVideo_url());
                bundle.putInt("seekPosition", videoPlayer.getCurrentPosition());
                bundle.putString("videoTitle", news.getTitle());
                Intent intent = new Intent(FlashNewsCommentActivity.this, SwitchFullScreenActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        controller.setTitle(news.getTitle());
        videoPlayer.setMediaController(controller);
        // Sets the path with this page's key and starts playback. The completion listener restores
        // the cover, button and title. onStart hides them, and the title becomes INVISIBLE rather
        // than GONE, so its space is kept. The other callbacks do nothing.
        videoPlayer.setVideoPath(news.getVideo_url(), "pg_live_detail");
        videoPlayer.start();
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoPlayButton.setVisibility(View.VISIBLE);
                videoCoverView.setVisibility(View.VISIBLE);
                videoTitleView.setVisibility(View.VISIBLE);
            }
        });
        videoPlayer.setVideoViewCallback(new MyVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullScreen) {

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                videoPlayButton.setVisibility(View.GONE);
                videoCoverView.setVisibility(View.GONE);
                videoTitleView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }
        });
    }

    /*********************************************聆听按钮***********************************************/

    private void initListenButton(final View view) {
        // Both header buttons become visible only once content is bound, because this runs from
        // bindContent.
        listenButton.setVisibility(View.VISIBLE);
        fontSizeButton.setVisibility(View.VISIBLE);
        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextSizeDialog();
                recordBehaviorWithPageName("pg_live_detail", "click", "click_live_font", null);
            }
        });

        listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordBehaviorWithPageName("pg_live_detail", "click", "click_live_listen", JsonUtil.getJsonStr("liveid", flashId));
                MobclickAgent.onEvent(FlashNewsCommentActivity.this, "live_listen_click");
                // With no network it shows a toast and returns before any speech engine is
                // created.
                if (!NetworkUtil.isNetworkAvailable(FlashNewsCommentActivity.this)) {
                    Toast.makeText(FlashNewsCommentActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The animated drawable is set before the branch, so the getDrawable() cast to
                // AnimationDrawable below gets this resource. In the pause branch it is replaced
                // at once by the static pause icon.
                listenButton.setImageResource(R.drawable.play_flash);
                if (speechUtil == null) {
                    speechUtil = SpeechUtil.builder(getApplicationContext());
                    speechUtil.init(FlashNewsCommentActivity.this);
                    speechUtil.setVoiceType(3);
                }
                // The tap pauses when an animation exists and speech reports it is playing.
                // Otherwise it starts the animation and either resumes paused speech or reads the
                // body from the start, with HTML tags removed. Empty content starts the animation
                // without speaking.
                if (speakAnimation != null && speechUtil.isOnResume()) {
                    listenButton.setImageResource(R.mipmap.ic_speak_pause);
                    speakAnimation.stop();
                    speechUtil.pause();
                } else {
                    speakAnimation = (AnimationDrawable) listenButton.getDrawable();
                    speakAnimation.start();
                    if (speechUtil.isOnPause()) {
                        speechUtil.resume();
                    } else if (!TextUtils.isEmpty(flashData.getContent())) {
                        speechUtil.speak(HtmlUtil.removeHtmlTag(flashData.getContent()), 0);

                        // A new read listener is set with each fresh speak. When a callback
                        // arrives with isStop false, the animation is stopped and the static pause
                        // icon is set on the UI thread.
                        speechUtil.setReadChangedListener(new SpeechUtil.OnReadChangedListener() {
                            @Override
                            public void onReadChanged(int progress, boolean isStop) {
                                if (!isStop) {
                                    speakAnimation.stop();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listenButton.setImageResource(R.mipmap.ic_speak_pause);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /*********************************************内容加载***********************************************/
    private void bindContent(final View view) {
        view.setVisibility(View.VISIBLE);
        titleView3 = (TextView) view.findViewById(R.id.tv_title);
        contentText = (SelectableTextView) view.findViewById(R.id.tv_content);
        String content = flashData.getContent();
        // Worked example: for "【Rates】Bank holds", index is 0 and index1 is 6, so the title is
        // "Rates" and the body is "Bank holds". Without any 【, index is -1 and the whole text is
        // shown even if a 】 is present.
        int index = content.indexOf("【");
        int index1 = content.indexOf("】", index + 1);
        if (index >= 0 && index1 >= 0) {
            // The title is the text between the first 【 and the next 】; the body is everything
            // after that 】. Content with a 【 but no 】 after it is shown whole.
            String title = content.substring(index + 1, index1);
            titleView3.setText(title);
            contentText.setText(content.substring(index1 + 1));
        } else {
            titleView3.setVisibility(View.GONE);
            contentText.setText(content);
        }

        // Runs after contentText is assigned, because initTextZoom sets its size. The comment page
        // is requested only after the header is filled, and the header share icons respond only
        // from this point on.
        initTextZoom();
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtil.format(flashData.getPub_time(), "yyyy-MM-dd HH:mm"));
        initBanner((ConvenientBanner) view.findViewById(R.id.convenient_banner));
        showRelatedNews(flashData.getRel_news(), view);
        initListenButton(view);
        requestCommentPage();
        headerView.findViewById(R.id.iv_wechat).setOnClickListener(this);
        headerView.findViewById(R.id.iv_friend).setOnClickListener(this);
        headerView.findViewById(R.id.iv_weibo).setOnClickListener(this);
    }

    private void initBanner(ConvenientBanner view) {
        banner = view;
        if (flashData == null) {
            return;
        }
        // getImg_url() must return an ArrayList at runtime, or this cast throws
        // ClassCastException.
        final ArrayList<String> imageUrls = (ArrayList<String>) flashData.getImg_url();
        // No images hides the banner. Otherwise it is sized like the related video, at the display
        // width minus 32 dp in 16:9.
        if (ListUtil.isEmpty(imageUrls)) {
            view.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 32);
            layoutParams.height = layoutParams.width * 9 / 16;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            // A single image turns off looping and the page dots, and two or more images turn both
            // on.
            if (imageUrls.size() == 1) {
                view.setCanLoop(false);
                view.setPointViewVisible(false);
            } else {
                view.setCanLoop(true);
                view.setPointViewVisible(true);
            }
            view.setPages(new CBViewHolderCreator<FlashNewsImageHolder>() {
                @Override
                public FlashNewsImageHolder createHolder() {
                    return new FlashNewsImageHolder();
                }
            }, imageUrls).setPageIndicator(new int[]{R.drawable.dot_zl, R.drawable.dot_nl}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageTransformer(new DefaultTransformer());
            view.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Opens a full-screen preview at the tapped position over the whole image
                    // list.
                    ImagePreview.getInstance().setContext(FlashNewsCommentActivity.this)
                            .setIndex(position)
                            .setImageList(imageUrls)
                            .setDownloadClickListener(new OnDownloadClickListener() {
                                @Override
                                public boolean isInterceptDownload() {
                                    // Returns true so that the onClick below handles the preview's
                                    // download button.
                                    return true;
                                }

                                @Override
                                public void onClick(Activity activity, View view, int i) {
                                    // Asks for storage write permission through the explanation
                                    // screen, and downloads image i only when it is granted. A
                                    // denial does nothing.
                                    ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                        @Override
                                        public void onCallback(Boolean granted) {
                                            if (granted) {
                                                DownloadPictureUtil.INSTANCE.downloadPicture(activity, i, imageUrls.get(i));
                                            }
                                        }
                                    }, new ExplainBean("存储权限", "“新闻速递”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
                                }
                            })
                            .start();
                }
            });
        }
    }

    private void showFontSizeToast(int textSize) {
        String fontSize = getResources().getString(R.string.zh_fontsize);
        // Maps the even steps from 16 to 24 to their size labels. Any other value keeps the normal
        // label set above. For example, 19 shows the normal label.
        switch (textSize) {
            case 16:
                fontSize = getResources().getString(R.string.small_fontsize);
                break;
            case 18:
                fontSize = getResources().getString(R.string.zh_fontsize);
                break;
            case 20:
                fontSize = getResources().getString(R.string.middle_fontsize);
                break;
            case 22:
                fontSize = getResources().getString(R.string.big_fontsize);
                break;
            case 24:
                fontSize = getResources().getString(R.string.bigest_fontsize);
                break;
        }
        ToastUtil.show(fontSize);
    }

    private Platform.ShareParams buildShareParams() {
        final Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        // Builds the share link from a fixed base, flashId and the current user's id. The query
        // then adds a path, with only its bracket-and-quote wrappers URL-encoded, and the item's
        // ukey. UTF-8 is always supported, so the catch is not reached in practice.
        String url = "http://webapp.news.example/event/" + flashId + "/" + UserManager.getInstance().getUserInfo().getUser_id();
        try {
            url += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/flashNewsDetail" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + flashData.getUkey();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String content = HtmlUtil.removeHtmlTag(flashData.getContent());
        int titleBegin = content.indexOf("【");
        int titleEnd = content.indexOf("】", titleBegin + 1);
        if (titleBegin >= 0 && titleEnd >= 0) {
            // Uses the same 【…】 rule as bindContent, but on the text with HTML tags removed, so a
            // bracket sitting inside a tag is not seen here.
            String localText = content.substring(titleBegin + 1, titleEnd);
            params.setTitle(localText);
        } else {
            // Without a 【…】 title, the share title is the first 15 characters of the tag-free
            // text. For example, 40 characters give the first 15, and 10 characters give all 10.
            if (content.length() >= 15) {
                params.setTitle(content.substring(0, 15));
            } else {
                params.setTitle(content.substring(0, content.length()));
            }
        }
        params.setTitleUrl(url);
        params.setText(content);
        params.setUrl(url);
        boolean isVideo = false;
        List<RelNews> relNews = flashData.getRel_news();
        // The share counts as video only when the first related item has type 4.
        if (!ListUtil.isEmpty(relNews) && relNews.get(0).getType() == 4) {
            isVideo = true;
        }
        // The image is partake_img when present, or the default image when not. Either one gets
        // the "-waterPrintVideo" suffix when the share counts as video.
        if (TextUtils.isEmpty(flashData.getPartake_img())) {
            if (isVideo) {
                params.setImageUrl("http://cover.news.example/weixin_share.png-waterPrintVideo");
            } else {
                params.setImageUrl("http://cover.news.example/weixin_share.png");
            }
        } else {
            if (isVideo) {
                params.setImageUrl(flashData.getPartake_img() + "-waterPrintVideo");
            } else {
                params.setImageUrl(flashData.getPartake_img());
            }
        }
        // forward_image uses the same partake_img-or-default choice, but never adds the video
        // suffix.
        params.set("forward_image", (TextUtils.isEmpty(flashData.getPartake_img())) ? "http://cover.news.example/weixin_share.png" : flashData.getPartake_img());
        params.set("obj_type", ShareConstants.OBJ_TYPE);
        params.set("obj_id", flashId + "");
        // Extra keys passed along with the share parameters: the object type and id, the whole
        // item, and the id under the "liveid" share name.
        params.set("flashdata", flashData);
        params.set("share_name", "liveid");
        params.set("share_id", flashId + "");
        return params;
    }

    private void shareToPlatform(final String platform) {
        if (flashData == null) {
            return;
        }
        // Reuses the inherited shareDialog, creating it lazily, and shares straight to the given
        // platform with mode 2. It returns without sharing until the item has loaded.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.share(buildShareParams(), platform, 2);
    }
}
