/*
 * Shows the subscription feed tab: followed sources, each as a header row followed by a preview of
 * its latest articles, flash items and videos, plus a card that tracks a video upload. A presenter
 * loads pages of source groups, keyed by the last group's sort id, and hands them back through
 * onSubscribeNews. That method flattens the groups into one mixed adapter list, and getItemType,
 * getSpanSize and convertItem then map each entry to a layout and bind it. One muted, looping
 * video view is shared across the list. After each refresh and whenever scrolling stops, it moves
 * into the first video container that is fully on screen. Upload callbacks from the uploader
 * singleton update the card, and the publish button opens a popup for posting text, articles or a
 * video picked from the gallery.
 */
package com.dalterex.news.ui.fragment;

import com.dalterex.news.app.view.SubscribeView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNews;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.dalterex.news.common.custom.PublishPopubWindow;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DebounceClickUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MySubscribeActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.PublishContentActivity;
import com.dalterex.news.ui.activity.PublishVideoActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnEmptyClickFinishListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.umeng.analytics.MobclickAgent;

import engine.PictureImageEngine;
import util.ListUtil;
import util.NetworkUtil;

import bus.RxBus;
import toast.ToastUtil;
import app.explain.PermissionCallback;
import app.upload.PlayerManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.UserManager;
import app.upload.VideoUploader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import app.presenter.SubscribePresenter;

/**
 * Acts as the presenter's view, the parent's channel listener and the uploader's listener at once,
 * so all three registrations are made in initViews4 and undone in onDestroy.
 */
public class ZHSubscribeFragment extends NewTabItemFragment implements SubscribeView, NewsTabItemFragment.ChannelChangeListener, VideoUploader.UploadListener {
    private SubscribePresenter subscribePresenter;
    /**
     * Paging cursor: the sort id of the last source group received, passed to the presenter for
     * the next page; refreshes reset it to 0.
     */
    private int lastSortId = 0;
    private RelativeLayout uploadLayout;
    private RoundCornerImageView coverView;
    private TextView uploadPercentText, uploadTipText, uploadTitleText;
    private ImageView retryButton, closeButton;
    /**
     * Channel id last reported by the parent; it stays 0 until onChannelSelected runs, and
     * autoplay after a refresh only happens while it equals this tab's own channel id.
     */
    private int currentChannelId;
    /**
     * Kept so onDestroy can unregister the same observable from the bus.
     */
    private Observable<String> clickObservable;
    private ProgressBar uploadProgress;

    @Override
    public int getItemType(int pos, Object object) {
        // Type codes: 1 is a source header group, 10 and 11 are articles without and with an
        // image, 2 is a flash item, 4 is any other news kind (rendered as video), and 3 is the
        // Integer remainder row.
        if (object instanceof SubscribeNewsData) {
            return 1;
        } else if (object instanceof SubscribeNews) {
            SubscribeNews news = (SubscribeNews) object;
            // An img_flag of exactly "0" selects the text-only article layout; any other value,
            // including an empty string, selects the image layout.
            if (news.getObj_type() == 1) {
                if (news.getImg_flag().equals("0")) {
                    return 10;
                } else {
                    return 11;
                }
            } else if (news.getObj_type() == 2) {
                return 2;
            }
            // Every SubscribeNews whose obj_type is neither 1 nor 2 falls here and is bound by the
            // video branch of convertItem.
            return 4;
        } else if (object instanceof Integer) {
            // The Integer entries are the total article counts that onSubscribeNews inserts after
            // a truncated group.
            return 3;
        }
        // Type 0 falls through to the common footer layout in getSpanSize.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_fragment_layout;
    }

    @Override
    protected int getSpanSize(int viewType) {
        // Returns a layout resource id for each view type from getItemType rather than a span
        // count; unknown types get the common footer layout.
        switch (viewType) {
            case 1:
                return R.layout.item_subscribe_header;
            case 2:
                return R.layout.item_subscribe_flash;
            case 10:
                return R.layout.item_subscribe_news_noimg;
            case 11:
                return R.layout.item_subscribe_news_img;
            case 3:
                return R.layout.item_flash_remain_footer;
            case 4:
                return R.layout.item_subscribe_video;
        }
        return R.layout.item_common_footer;
    }

    @Override
    protected void initViews4() {
        // The upload card views used below must already be bound by onViewsReady, or the upload
        // restore block throws on null views.
        super.initViews4();
        channelId = "订阅频道";
        showLoading();
        subscribePresenter = new SubscribePresenter(this, "pg_subscribe");
        initRecyclerView();
        pageState.totalCount = Integer.MAX_VALUE;
        // A lastRefreshTime of 0 means the list has not loaded yet; both the visibility check
        // below and setUserVisibleHint use it to trigger the first load.
        lastRefreshTime = 0;
        lastSortId = 0;
        // Registered here and removed in onDestroy, so upload callbacks reach this fragment only
        // while it exists.
        VideoUploader.getInstance().addListener(this);
        // If an upload was already running before this fragment was created, the card is rebuilt
        // from the uploader's current bean instead of waiting for the next callback.
        final VideoPublishBean uploadBean = VideoUploader.getInstance().getPublishBean();
        if (uploadBean != null) {
            int state = uploadBean.getCurrentState();
            if (state > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                // frame(0) makes the image loader decode the video's first frame as the cover;
                // RGB_565 halves the bitmap memory compared with ARGB_8888.
                Glide.with(this).load(uploadBean.getThumbnail()).apply(new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverView);
                if (state == 6) {
                    uploadTitleText.setText("视频正在上传中");
                    uploadTipText.setText("原创视频可以获得更多推荐哦~！");
                    uploadTipText.setTextColor(Color.parseColor("#999999"));
                    closeButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                } else if (state == 8) {
                    uploadTitleText.setText("视频正在上传中");
                    uploadTipText.setText("原创视频可以获得更多推荐哦~！");
                    uploadTipText.setTextColor(Color.parseColor("#999999"));
                    closeButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                }
            }
        }

        ((HeadlineFragment) getParentFragment()).addChannelChangeListener(this);
        // The shared player must exist before the first refresh, because a successful refresh may
        // post playVisibleVideo, which attaches it.
        initVideoPlayer();

        // Covers the case where the tab is already visible when its views are built;
        // setUserVisibleHint handles tabs that become visible later.
        if (getUserVisibleHint() && lastRefreshTime == 0 && isAdded()) {
            onRefreshing(false);
        }
        // Autoplay is reevaluated only when scrolling settles, not on every scroll frame, so the
        // player is not swapped repeatedly during a fling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFullyVisibleItem(recyclerView);
                }
            }
        });
        // Any tab click event whose payload is not "headline" stops the list video, so audio and
        // decoding do not continue behind another tab.
        clickObservable = RxBus.getInstance().register("click_other_tab", String.class);
        clickObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String action) {
                if (!action.equals("headline")) {
                    releaseVideo();
                }
            }
        });
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Binds the upload card views once; initViews4, initData and every upload callback depend
        // on these being non-null.
        uploadLayout = (RelativeLayout) findView(R.id.upload_layout);
        coverView = (RoundCornerImageView) findView(R.id.video_cover);
        uploadPercentText = (TextView) findView(R.id.upload_percent);
        uploadTitleText = (TextView) findView(R.id.upload_title);
        uploadTipText = (TextView) findView(R.id.upload_tip);
        retryButton = (ImageView) findView(R.id.upload_retry);
        closeButton = (ImageView) findView(R.id.upload_close);
        uploadProgress = (ProgressBar) findView(R.id.upload_progress);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // First load for a tab that becomes visible after its views exist. refreshView is null
        // before the views are built.
        if (lastRefreshTime == 0 && refreshView != null) {
            onRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HeadlineFragment) getParentFragment()).removeChannelChangeListener(this);
        VideoUploader.getInstance().removeListener(this);
        RxBus.getInstance().unregister("click_other_tab", clickObservable);
    }


    public void onUploadStateChange(int uploadState) {

    }

    @Override
    public void onProgress(int progress) {
        // Upload progress is capped at 99, so 100% only appears in onPublishSuccess; for example,
        // a reported 100 is shown as 99%.
        if (progress > 99) {
            progress = 99;
        }
        uploadProgress.setProgress(progress);
        uploadProgress.setVisibility(View.VISIBLE);
        uploadPercentText.setText(progress + "%");

    }

    @Override
    protected void initData() {
        findView(R.id.publish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero uploader state means a video is still in flight, and a second publish
                // is refused with a toast.
                if (VideoUploader.getInstance().getState() != 0) {
                    ToastUtil.show("请等待当前视频发布完成");
                    return;
                }
                showPublishPopup(v);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced so rapid taps do not start several retries.
                if (DebounceClickUtil.checkCanClick()) {
                    VideoUploader.getInstance().retry();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLayout.setVisibility(View.GONE);
                // Hiding the card and resetting the uploader clears the failed upload, which lets
                // the publish button pass its state check again.
                VideoUploader.getInstance().reset();
            }
        });
    }

    @Override
    public void loadMoreData() {
        // Appends the next page after the current cursor without clearing the list.
        subscribePresenter.loadSubscribeNews(false, lastSortId);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Reloads with the refresh flag but keeps the current cursor, unlike onRefreshing, which
        // resets it to 0.
        subscribePresenter.loadSubscribeNews(true, lastSortId);
    }

    @Override
    public void onRefreshing(boolean autoRefresh) {
        if (!isAdded()) {
            return;
        }
        // isRefreshTooFast throttles repeated refreshes; a refused call leaves the cursor and the
        // list as they are.
        if (isRefreshTooFast()) {
            return;
        }
        // The cursor is reset before the request so a refresh always starts from the first page.
        lastSortId = 0;
        subscribePresenter.loadSubscribeNews(true, 0);
    }

    @Override
    public void onSubscribeNews(boolean isRefresh, boolean success, List<SubscribeNewsData> datas, String msg) {
        // Stops the pull-to-refresh animation whether the load succeeded or not.
        refreshView.stopRefresh();
        if (success) {
            if (isRefresh) {
                // A successful refresh records the time, which also marks the tab as loaded, and
                // clears the old list before the new groups are added.
                lastRefreshTime = System.currentTimeMillis();
                adapter.clear();
            }
            if (adapter.getItemCount() == 0) {
                // A "head" String entry is kept at the top of a nonempty list; getItemType maps it
                // to type 0, and convertItem makes tapping it open the login screen or the
                // subscription list.
                adapter.add("head");
            }
            // Resets the loading footer to its normal state once a page arrives.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
            if (!ListUtil.isEmpty(datas)) {
                // The next page continues after the last group of this page, so the cursor must be
                // taken before the groups are flattened.
                lastSortId = datas.get(datas.size() - 1).getSort_id();
                showContent();
                List<Object> objectList = new ArrayList<>();
                // Each group with articles becomes a header followed by at most two articles; for
                // example, a group of 5 yields the header, articles 0 and 1, then the Integer 5,
                // which displays as 3 remaining. Groups with no articles are skipped entirely.
                for (SubscribeNewsData data : datas) {
                    List<SubscribeNews> newsList = data.getNews_list();
                    if (!ListUtil.isEmpty(newsList)) {
                        objectList.add(data);
                        int allSize = newsList.size();
                        if (newsList.size() > 2) {
                            objectList.addAll(newsList.subList(0, 2));
                            // The full size is stored, not the remainder; convertItem subtracts
                            // the two shown items when binding.
                            objectList.add(newsList.size());
                        } else {
                            // With one or two articles, the last one is flagged so convertItem
                            // gives it the closing background.
                            newsList.get(allSize - 1).setLast(true);
                            objectList.addAll(newsList);
                        }
                    }

                }
                adapter.addAll(objectList);
                // Autoplay is posted so it runs after the RecyclerView has laid out the new items;
                // otherwise findViewByPosition and the visibility checks would see the old layout.
                if (isRefresh && currentChannelId == tabItem.getmNewsChannel().getId()) {
                    recyclerView.post(() -> {
                        playVisibleVideo();
                    });
                }
            } else if (adapter.getItemCount() <= 0) {
                // An empty page shows the empty view only when the list holds nothing at all, not
                // even the head entry.
                showEmptyView();
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onLoadFailure(FeStatus status) {
        // Only the loading indicator is dismissed here; any list content stays as it was.
        dismissLoading();
    }

    @Override
    public void convertItem(QuickViewHolder helper, Object object) {
        if (object instanceof SubscribeNewsData) {
            SubscribeNewsData data = (SubscribeNewsData) object;
            // A missing avatar shows the launcher icon directly; a failed avatar load falls back
            // to the same icon through error().
            if (TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(getActivity()).load(R.mipmap.ic_launcher).into(helper.getImageView(R.id.icon));
            } else {
                Glide.with(getActivity()).load(data.getAvatar()).error(R.mipmap.ic_launcher).into(helper.getImageView(R.id.icon));
            }
            SourceInfo baseInfo = data.getBase_info();
            if (baseInfo != null) {
                // A level of 2 shows the verification badge, and an identify_type of "personal"
                // chooses the personal badge over the public one.
                if (baseInfo.getLevel() == 2) {
                    helper.setVisible(R.id.v, true);
                    helper.setImageResource(R.id.v, baseInfo.getIdentify_type().equals("personal") ? R.mipmap.ic_personal_v : R.mipmap.ic_public_v);
                } else {
                    helper.setVisible(R.id.v, false);
                }
            }
            helper.setText(R.id.title, data.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    // The click is logged to analytics with this tab's channel id before
                    // navigating.
                    map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                    MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                    Bundle bundle = new Bundle();
                    // The source's personal page is opened using both the source id and the source
                    // type.
                    bundle.putInt("source_id", data.getSource_id());
                    bundle.putInt("source_type", data.getSource_type());
                    ((NBaseActivity) getActivity()).GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
        } else if (object instanceof SubscribeNews) {
            SubscribeNews news = (SubscribeNews) object;
            // Group members flagged as last by onSubscribeNews get the closing background; all
            // others get the normal one.
            helper.setBackgroundRes(R.id.content, news.isLast() ? R.drawable.subscribe_last : R.drawable.subscribe_normal);
            int type = news.getObj_type();
            if (type == 1) {
                // Only image articles (img_flag not "0") have an image view to fill, which matches
                // the layout chosen in getItemType.
                if (!news.getImg_flag().equals("0")) {
                    ImageView imageView = helper.getImageView(R.id.img);
                    ImageLoadHelper.loadChoice(getActivity(), imageView, news.getImg_thum_url());
                }
                // Shows the publish time relative to the current moment, computed at bind time.
                helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                SelectableTextView textView = (SelectableTextView) helper.getView(R.id.title);
                textView.setText(news.getTitle());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                        Bundle bundle = new Bundle();
                        bundle.putLong("newsId", news.getObj_id());
                        bundle.putBoolean("isNews", true);
                        ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);
                    }
                });
            } else if (type == 2) {
                ImageView imageView = helper.getImageView(R.id.img);
                if (!TextUtils.isEmpty(news.getThumbnail())) {
                    ImageLoadHelper.loadChoice(getActivity(), imageView, news.getThumbnail());
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // The flash text starts with its publish time as HH:mm in a colored font tag,
                // followed by the content, parsed as HTML.
                helper.getTextView(R.id.tv_content).setText(Html.fromHtml("<font color=\"#0080AB\" >" + DateUtil.format(news.getPub_time(), "HH:mm") + "</font> " + news.getContent()));
                helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The flash comment screen takes the id as a String, while the article
                        // detail screen takes it as a long.
                        bundle.putString("newsId", news.getObj_id() + "");
                        activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                    }
                });
            } else {
                RelativeLayout videoLayout = (RelativeLayout) helper.getView(R.id.layout_img);
                ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                int placeHolder;
                // A width at least equal to the height (16:9 or square) gets a wide box of the
                // display width minus 42dp by 195dp with a wide placeholder; portrait videos get a
                // 195dp by 260dp box.
                if (news.getWidth() >= news.getHeight()) {
                    layoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 42);
                    layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 195);
                    placeHolder = R.mipmap.place_holder_500_281;
                } else {
                    layoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 195);
                    layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 260);
                    placeHolder = R.mipmap.video_1_1;
                }
                helper.setText(R.id.video_title, news.getTitle());
                // The thumbnail lives inside the list's prepare view, the same view that
                // playVideoAt later hands to the player controller.
                ImageView finalImageView = (ImageView) helper.getView(R.id.layout_prepare_view).findViewById(R.id.thumb);
                if (!TextUtils.isEmpty(news.getImg_thum_url())) {
                    ImageLoadHelper.loadNoCut(getContext(), finalImageView, news.getImg_thum_url(), placeHolder);
                } else {
                    finalImageView.setImageResource(placeHolder);
                }
                View itemVideoLayout = helper.getView(R.id.layout_video);
                itemVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Video video = new Video();
                        // The long object id is narrowed to int for the Video bean.
                        video.setId((int) news.getObj_id());
                        video.setUrl(news.getUrl());
                        video.setWidth(news.getWidth());
                        video.setHeight(news.getHeight());
                        video.setTitle(news.getTitle());
                        video.setOrigin(news.getOrigin());
                        video.setImg_thum_url(news.getImg_thum_url());
                        Intent intent = new Intent(activityRef.get(), TikTok2Activity.class);
                        intent.putExtra("video", video);
                        intent.putExtra("from", "引力号");
                        intent.putExtra("video_channel_id", -1);
                        // The full-screen player is opened at position 0 with a channel id of -1,
                        // carrying only this single video.
                        intent.putExtra("position", 0);

                        startActivity(intent);
                        // Pauses the global player after launching the full-screen screen so two
                        // players do not play at once.
                        if (PlayerManager.getInstance().isPlaying()) {
                            PlayerManager.getInstance().pause();
                        }
                    }
                });

            }
        } else if (object instanceof Integer) {
            // The Integer holds the group's full article count; two are already shown, so a count
            // of 7 reads as 5 remaining.
            helper.setText(R.id.remain_count, "余下" + (((int) object) - 2) + "篇");
        } else if (object instanceof String) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Viewing the subscription list requires a login, so logged-out users are sent
                    // to the login screen instead.
                    if (!UserManager.getInstance().isLogin()) {
                        ((NBaseActivity) getActivity()).GOTO(LoginActivity.class);
                        return;
                    }
                    ((NBaseActivity) getActivity()).GOTO(MySubscribeActivity.class);
                }
            });
        }
    }

    @Override
    public void onSourceInfo(boolean isRefresh, boolean succe, PersonalInfo data, String msg) {

    }

    @Override
    public void onSubscribeList(boolean isRefresh, boolean succe, List<SubscribeInfo> datas, String msg) {

    }

    @Override
    public void onMySubscribeInfo(boolean isRefresh, MySubscribeData data, String msg) {

    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onChannelSelected(int channelId) {
        this.currentChannelId = channelId;
        // Leaving this tab's channel stops the list video; the id is stored first, so
        // onSubscribeNews can also skip autoplay while another channel is selected.
        if (currentChannelId != tabItem.getmNewsChannel().getId()) {
            releaseVideo();
        }
    }

    @Override
    public void onBlacklistChanged(int position, boolean success, int subscribeStatus, String message) {

    }

    @Override
    public void onPublishSuccess() {
        // Publishing is the only step that shows 100%; the card is then hidden.
        uploadProgress.setProgress(100);
        uploadPercentText.setText("100%");
        uploadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess() {
        // Upload finished but publishing is still pending, so the bar holds at 99%, matching the
        // cap in onProgress.
        uploadProgress.setProgress(99);
        uploadPercentText.setText("99%");
        uploadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUploadError() {
        // On failure, the close and retry buttons appear, the tip turns red, and the progress bar
        // is cleared and hidden; initData wires both buttons.
        closeButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        uploadTitleText.setText("视频上传失败");
        uploadTipText.setText("请检查网络设置后重试~！");
        uploadTipText.setTextColor(Color.parseColor("#F82830"));
        uploadProgress.setProgress(0);
        uploadPercentText.setText("");
        uploadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        // Hides the card when the uploader resets.
        uploadLayout.setVisibility(View.GONE);
    }


    private void showPublishPopup(View v) {
        // Publishing requires a login; logged-out users go to the login screen and no popup is
        // shown.
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }
        PublishPopubWindow popubWindow = new PublishPopubWindow(activityRef.get());
        popubWindow.showUp2(v);
        popubWindow.setOnItemCellClick(new PublishPopubWindow.OnItemClick() {
            @Override
            public void itemClick(int postion) {
                // Popup item 0 opens the discussion page and item 1 the article page, both as web
                // pages with the right button hidden; any other item opens the video picker.
                if (postion == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.publisher.example/creator_center/index.html#/pages/dispatches/discuss");
                    bundle.putBoolean("hide_right", true);
                    activityRef.get().GOTO(PublishContentActivity.class, bundle);
                } else if (postion == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.publisher.example/creator_center/releaseArticle/index.html");
                    bundle.putBoolean("hide_right", true);
                    activityRef.get().GOTO(PublishContentActivity.class, bundle);
                } else {
                    //相冊
                    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                    // The picker's title bar and list are restyled dark with a custom title, and
                    // the cancel button is hidden.
                    TitleBarStyle titleBarStyle = new TitleBarStyle();
                    titleBarStyle.setTitleDefaultText("选择视频");
                    titleBarStyle.setHideCancelButton(true);
                    titleBarStyle.setTitleBackgroundColor(Color.parseColor("#333333"));
                    selectorStyle.setTitleBarStyle(titleBarStyle);
                    SelectMainStyle mainStyle = new SelectMainStyle();
                    mainStyle.setPreviewSelectNumberStyle(false);
                    mainStyle.setMainListBackgroundColor(Color.parseColor("#333333"));
                    // Grid spacing is given in sp and converted to pixels for the current device.
                    mainStyle.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(activityRef.get(), 7.0F));
                    selectorStyle.setSelectMainStyle(mainStyle);
                    // Holds the hand-off to the publish screen so the result callback below can
                    // call it with the first picked item.
                    final OnEmptyClickFinishListener emptyClickFinishListener = new OnEmptyClickFinishListener() {
                                @Override
                                public void onSelectMedia(LocalMedia media) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", media.getPath());
                                    // The key "alailable_path" is read by the publish screen under
                                    // exactly this spelling, so it must stay as written.
                                    bundle.putString("alailable_path", media.getAvailablePath());
                                    bundle.putInt("width", media.getWidth());
                                    bundle.putInt("height", media.getHeight());
                                    activityRef.get().GOTO(PublishVideoActivity.class, bundle);
                                }
                            };
                    // Single selection with direct return closes the picker on the first pick;
                    // isEmptyResultReturn lets it return an empty result, which onResult checks
                    // for.
                    PictureSelector.create(activityRef.get()).openGallery(SelectMimeType.ofVideo()).
                            setImageEngine(PictureImageEngine.createEngine()).setSelectorUIStyle(selectorStyle)
                            .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                        @Override
                        public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                            // Always reporting no permission routes every request through
                            // requestPermission, so the explanation screen is shown first.
                            return false;
                        }

                        @Override
                        public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                            // The explanation title and text are chosen by whether the first
                            // requested permission is the camera; otherwise the storage texts are
                            // used.
                            ExplainPermissionActivity.Companion.start(getActivity(), ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                        @Override
                                        public void onCallback(Boolean granted) {
                                            // The picker is told to continue only when the
                                            // permission is granted; on denial, the callback is
                                            // never invoked.
                                            if (granted) {
                                                call.onCall(permissionArray, true);
                                            }
                                        }
                                    },
                                    new ExplainBean(permissionArray[0].equals(Manifest.permission.CAMERA) ? "相机权限" : "存储权限", permissionArray[0].equals(Manifest.permission.CAMERA) ?
                                            "当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像" :
                                            "当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。", permissionArray[0].equals(Manifest.permission.CAMERA) ? "以拍摄视频" : "以查看图片", permissionArray));

                        }
                    }).isVideoPauseResumePlay(true).isAutoVideoPlay(true).isFilterSizeDuration(true).isEmptyResultReturn(true)
                            .setSelectionMode(SelectModeConfig.SINGLE).isDirectReturnSingle(true).
                            forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // An empty result is ignored; otherwise only the first item is
                                    // forwarded, matching the single-selection mode.
                                    if (!result.isEmpty()) emptyClickFinishListener.onSelectMedia(result.get(0));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            }
        });
    }

    ////////////////////视频处理//////////////////////////////////////////
    protected RoundedVideoView videoView;
    /**
     * One player and controller are shared by every video row; playVideoAt moves the player
     * between item containers instead of creating one per row.
     */
    protected StandardVideoController videoController;

    /**
     * 正在播放的位置
     */
    protected int playingPosition = -1;

    /**
     * 上次播放的位置
     */
    protected int previousPosition = -1;


    /**
     * 释放视频
     */
    private void releaseVideo() {
        // A null player means initVideoPlayer has not run yet, so there is nothing to release and
        // the playing position is left unchanged.
        if (videoView != null) {
            videoView.release();
            // Full screen is exited after release so the view is not left detached in the window.
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            Activity activity = getActivity();
            // Orientation is forced back to portrait only when it differs, which undoes any
            // rotation from full-screen playback.
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Clearing the position lets the next playVideoAt call for the same row start again
            // instead of returning early.
            playingPosition = -1;
        }
    }

    protected void initVideoPlayer() {
        // Scale type 3 and the custom render factory are applied once here; each playback reuses
        // this configuration.
        videoView = new RoundedVideoView(getActivity());
        videoView.setScreenScaleType(3);
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);
        // List playback is muted, looping and without audio focus, so autoplay never interrupts
        // other audio.
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When the player returns to idle, for example after release, it is detached from
                // its row and the old position is kept in previousPosition.
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                    previousPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        // The error, completion and mute components are added once; playVideoAt adds each row's
        // prepare view separately.
        videoController = new StandardVideoController(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        MuteView muteView = new MuteView(getActivity());
        videoController.addControlComponent(muteView);
        videoView.setVideoController(videoController);
    }

    /**
     * 播放该位置的视频
     */
    protected void playVideoAt(int position) {
        //如果将要播放的视频正在播放，则直接返回
        if (playingPosition == position) return;
        //释放之前的视频
        if (playingPosition != -1) {
            releaseVideo();
        }
        // The previous video is released before this bounds check, so an out-of-range position
        // still stops playback.
        if (position > adapter.getItemCount() - 1) {
            return;
        }
        try {
            // A non-video entry at this position fails the cast, and the catch below swallows it,
            // which leaves nothing playing.
            SubscribeNews news = (SubscribeNews) adapter.getItem(position);
            videoView.setUrl(news.getUrl());
            View itemView = layoutManager.findViewByPosition(position);
            // An item scrolled off screen has no view, so playback is abandoned after the URL has
            // been set.
            if (itemView == null) return;
            QuickViewHolder helper = (QuickViewHolder) itemView.getTag(R.string.tag_adapter_helper);
            FrameLayout mVideoContainer = (FrameLayout) helper.getView(R.id.item_video_layout);
            ListPrepareView prepareView = (ListPrepareView) helper.getView(R.id.layout_prepare_view);
            //把列表中预置的PrepareView添加到控制器中
            if (prepareView != null) {
                // The row's own prepare view, which holds its thumbnail, becomes the controller's
                // prepare component for this playback.
                videoController.addControlComponent(prepareView, true);
            }
            VideoViewUtil.removeFromParent(videoView);
            if (mVideoContainer != null) {
                // Index 0 places the player beneath the row's other children, so the prepare view
                // stays on top until playback begins.
                mVideoContainer.addView(videoView, 0);
            }
            videoView.start();
            // Recorded only after start succeeds, so a failed attach leaves the position at -1.
            playingPosition = position;
        } catch (Exception e) {

        }
    }

    private void playFullyVisibleItem(RecyclerView recyclerView) {
        boolean isPlay = false;
        if (recyclerView == null) {
            return;
        }
        // Only attached child views are scanned, from top to bottom, so the first fully visible
        // video wins.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView != null) {
                QuickViewHolder helper = (QuickViewHolder) itemView.getTag(R.string.tag_adapter_helper);
                if (helper != null) {
                    //列表中视频容器的可视区域
                    Rect bounds = new Rect();
                    View videoLayout = helper.getView(R.id.item_video_layout);
                    if (videoLayout != null) {
                        videoLayout.getLocalVisibleRect(bounds);
                        int height = videoLayout.getHeight();
                        // A container counts as fully visible only when its visible rect spans its
                        // whole height; a 600px container with bounds 0 to 600 plays, while bounds
                        // 120 to 600 (partly clipped) does not.
                        if (bounds.top == 0 && bounds.bottom == height) {
                            playVideoAt(helper.getAdapterPosition());
                            isPlay = true;
                            break;
                        }
                    }

                }
            }
        }
        // If no row qualifies, the current video is stopped rather than left playing off screen.
        if (!isPlay) {
            releaseVideo();
        }
    }


    private void playVisibleVideo() {
        // Used from the post after a refresh, once layout has placed the new rows.
        playFullyVisibleItem(this.recyclerView);
    }

    @Override
    public void onPreLoad() {
        // Without a network, the request is abandoned up front: refresh and footer are reset, the
        // empty view is shown if the list is empty, and pending subscriptions are dropped.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showRes(R.string.need_internet);
            refreshView.stopRefresh();
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0) {
                showEmptyView();
            }
            unsubscribeAll();
        }
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // The empty view is shown only when the adapter holds no items at all.
        if (adapter.getItemCount() <= 0) {
            showEmptyView();
        }
        refreshView.stopRefresh();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player is released whenever the fragment pauses, which also resets the
        // orientation to portrait.
        releaseVideo();
    }

    @Override
    public void onPrepared(String filePath) {
        uploadLayout.setVisibility(View.VISIBLE);
        // A new upload shows its first frame as the cover, with progress reset and hidden until
        // the first onProgress call makes it visible again.
        Glide.with(this).load(filePath).apply(new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverView);
        uploadTitleText.setText("视频正在上传中");
        uploadTipText.setText("原创视频可以获得更多推荐哦~！");
        uploadTipText.setTextColor(Color.parseColor("#999999"));
        uploadPercentText.setText("");
        uploadProgress.setProgress(0);
        // Retry and close are hidden while the upload is in progress; onUploadError shows them
        // again.
        uploadProgress.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

    }

    @Override
    public void onUploadStarted() {
        // Restores the in-progress text and grey tip color, undoing the red error styling if this
        // start follows a retry.
        uploadTitleText.setText("视频正在上传中");
        uploadTipText.setText("原创视频可以获得更多推荐哦~！");
        uploadTipText.setTextColor(Color.parseColor("#999999"));
        closeButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }


    @Override
    public void onFollowStateChanged(int vid, boolean success, boolean isDelete, String errorMsg) {

    }

}
