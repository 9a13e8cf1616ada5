/*
 * Shows a live list of flash news items grouped under pinned day headers, with pull-to-refresh,
 * paging as the list scrolls, and a toggle that limits the list to important items. Loads go
 * through EventListPresenter, which reports back through onLoadEvents, onLoadMoreEvents and
 * onLoadEventsFailed; those callbacks turn each FlashData into adapter rows with buildItems, and
 * convertItem binds each row by its view type. Each flash card wires its own expand, comment,
 * share, listen, image preview, related-content and inline video actions. RxBus events keep the
 * important flag in step across channel tabs, rebind rows when the picture mode changes and stop
 * an inline video. The setup in initViews4 must run after onCreate has read the tab arguments,
 * because the first load reads the tab's channel id.
 */
package com.dalterex.news.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.sharesdk.framework.Platform;

import com.andview.refreshview.XRefreshView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.transforms.DefaultTransformer;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.RelativeExpandableTextView;
import com.dalterex.news.common.ImportantGestureListener;
import com.dalterex.news.common.bean.ExpertComment;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.bean.FlashImportant;
import com.dalterex.news.common.bean.RelNews;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.LiveTrackHelper;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.SpeechUtil;
import com.dalterex.news.common.tool.util.TextViewUtil;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.MyMediaController;
import com.dalterex.news.common.widgets.zhcustom.CommentListNoReply;
import com.dalterex.news.common.widgets.zhcustom.FlashNewsImageHolder;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.SharePictureActivity1;
import com.dalterex.news.ui.activity.SwitchFullScreenActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.ZFlashNewsPlayerActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import com.dalterex.news.ui.fragment.views.MyVideoView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.PinnedHeaderItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.upload.UserManager;
import app.explain.PermissionCallback;
import com.dalterex.news.app.view.EventListView;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;
import app.presenter.EventListPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import bus.RxBus;
import share.ShareConstants;
import statelayout.ResourceIdConfig;
import statelayout.StateListener;
import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;

public class FlashFragmentNew extends BaseLayoutFragment implements EventListView, SpeechUtil.OnReadChangedListener {

    protected XRefreshView refreshView;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    public EventListPresenter listPresenter;
    protected QuickAdapter<ItemContent> adapter;
    protected TextView tipView;
    protected ResourceIdConfig stateConfig;
    protected MultiItemTypeSupport<ItemContent> itemTypeSupport;
    protected TabItem tabItem;
    protected PageConfig pageConfig;
    /**
     * Time of the last first-page result; 0 means no page has loaded yet, which setUserVisibleHint
     * uses to skip its hourly auto-refresh.
     */
    protected long lastLoadTime = 0L;
    /**
     * When true, every presenter call passes 1 as its first argument instead of 0. The value is
     * restored from shared preferences in onViewsReady and written back on each toggle.
     */
    private boolean importantOnly;
    /**
     * Publish time of the last item loaded so far; loadMore and reloadFirstPage pass it to the
     * presenter as the paging cursor.
     */
    private long lastPubTime = 0;
    /**
     * Publish time of the first item of the latest first page, passed to the presenter next to
     * lastPubTime.
     */
    private long firstPubTime = 0;
    /**
     * Only read and cleared by the "fragment_pass_message" subscriber; a reload happens on that
     * event only while this is true.
     */
    private boolean resumePending = false;
    private HeaderAndFooterRecyclerViewAdapter headerWrapper = null;
    private List<FlashData> flashList;
    /**
     * Day key of the last date header built. It persists across buildItems calls, so a page that
     * goes on with the same day adds no second header; onLoadEvents clears it before rebuilding
     * the list.
     */
    private String lastDateKey = "";
    /**
     * The video view, play button and cover of the inline video started most recently. The
     * "close_playing_video" subscriber pauses and hides them, so only the last video started can
     * be closed this way.
     */
    private MyVideoView videoPlayer;
    private ImageView coverImage;
    private ImageView playButton;
    private LinearLayout emptyView;
    /**
     * The row whose comments screen was opened last, and its adapter position, so onActivityResult
     * can copy the returned counts into it and rebind that row.
     */
    private TabItem.ItemContent<FlashData> pendingContent;
    private int pendingPosition = -1;

    private View relatedImageRow;

    private Observable<String> closeVideoObservable;
    private Observable<Boolean> picModelObservable;
    private Observable<FlashImportant> importantObservable;
    private Observable<String> passMessageObservable;


    /**
     * Clearing the key makes the next buildItems call start with a header even if its first item
     * is on the same day as the last item shown.
     */
    private void resetDateKey() {
        lastDateKey = "";
    }

    // 日期变化时先插入一个日期头
    private List<TabItem.ItemContent> buildItems(List<FlashData> datas) {
        List<TabItem.ItemContent> list = new ArrayList<>();
        for (FlashData d : datas) {
            if (!lastDateKey.equals(DateUtil.format(d.getPub_time(), "yyyy年MM月dd日"))) {
                lastDateKey = DateUtil.format(d.getPub_time(), "yyyy年MM月dd日");
                TabItem.ItemContent item = new TabItem.ItemContent<FlashData>();
                item.mContent = d;
                item.mViewType = 3;
                list.add(item);
            }
            TabItem.ItemContent item = new TabItem.ItemContent<FlashData>();
            item.mContent = d;
            item.mViewType = 1;
            list.add(item);
        }
        return list;
    }

    /**
     * Binds one type-1 card: time and its color, comment count, share, expandable text, read
     * marker, listen button, image banner, related content and expert comments. Each listener
     * captures this holder and item, and the next bind replaces it when the view is recycled.
     */
    private void bindFlashItem(QuickViewHolder holder, TabItem.ItemContent<FlashData> content) {
        final FlashData flash = content.mContent;
        // Checks the view type of the row one position above; when that is type 3, the divider
        // line is cleared so the card sits flush under its day header, and otherwise the line is
        // colored.
        if (adapter.getItemViewType(holder.getAdapterPosition() - 1) == 3) {
            holder.getView(com.luck.picture.lib.R.id.top_line).setBackground(null);
        } else {
            holder.setBackgroundColor(com.luck.picture.lib.R.id.top_line, getResources().getColor(R.color.black_300));
        }

        holder.getTextView(R.id.tv_pub_time)
                .setText(DateUtil.format(flash.getPub_time(), "HH:mm"));
        holder.getTextView(R.id.tv_pub_time)
                .setTextColor(ContextCompat.getColor(getContext(), flash.getLevel() >= 1 ? R.color.red_500 : R.color.black_500));

        bindCommentCount(holder, flash, content);
        bindShare(holder, flash);

        RelativeExpandableTextView content1 = (RelativeExpandableTextView) holder.getView(R.id.expandable_text);
        // expandedStates and the adapter position go to the text view so it can look up this row's
        // expanded state when the row is bound again.
        content1.setText(flash.getId(), flash.getLevel(), flash.getContent(), expandedStates, holder.getAdapterPosition());
        TextView title = (TextView) holder.getView(R.id.flash_title);


        // The marker is shown for items whose id LiveTrackHelper has already saved, that is, items
        // the user has expanded, tapped or commented on before.
        if (LiveTrackHelper.getInstance().hasSaved(flash.getId())) {
            holder.getView(R.id.my_flash).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.my_flash).setVisibility(View.GONE);
        }
        if (flash.getLevel() >= 1) {
            title.setTextColor(ContextCompat.getColor(getContext(), (R.color.red_500)));
        } else {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
        //展开与收起的监听
        content1.setOnExpandStateChangeListener(new RelativeExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean b) {
                // The first expand of an unseen item resets the activity's share info and records
                // a view event; saveLiveTrack after it marks the item as seen, so later expands
                // record nothing.
                if (b && !LiveTrackHelper.getInstance().hasSaved(flash.getId())) {
                    ((NBaseActivity) activityRef.get()).resetShareInfo();
                    eventTracker.recordEvent("view", "lives", "" + flash.getId());
                }
                saveLiveTrack(flash);
                // The seen marker is refreshed only when this row is the one recorded as expanded.
                // The toggle after it clears expandedPosition when the same row is tapped again
                // and otherwise moves it to this row.
                if (expandedPosition != -1 && expandedPosition == holder.getAdapterPosition()) {
                    if (LiveTrackHelper.getInstance().hasSaved(flash.getId())) {
                        holder.getView(R.id.my_flash).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.my_flash).setVisibility(View.GONE);
                    }
                }
                if (expandedPosition == holder.getAdapterPosition()) {
                    expandedPosition = -1;
                } else {
                    expandedPosition = holder.getAdapterPosition();
                }

            }

            @Override
            public void onLongClicked(TextView textView) {
                //复制
                TextViewUtil.copy(getContext(), flash.getContent());
                trackEvent("pg_live_list", "longClick", "longClick_live_content", JsonUtil.getJsonStr("liveid", flash.getId()));
            }

            @Override
            public void onNeedRefresh() {
                // The text view asks for a rebind, for example after its layout changes, so the
                // adapter redraws only this position.
                adapter.notifyItemChanged(holder.getAdapterPosition());
            }

            @Override
            public void onTextClicked(TextView textView) {
                // A plain tap takes the same seen-marker and expandedPosition steps as an expand,
                // but records no view event and does not reset share info.
                saveLiveTrack(flash);
                if (expandedPosition != -1 && expandedPosition == holder.getAdapterPosition()) {
                    if (LiveTrackHelper.getInstance().hasSaved(flash.getId())) {
                        holder.getView(R.id.my_flash).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.my_flash).setVisibility(View.GONE);
                    }
                }
                if (expandedPosition == holder.getAdapterPosition()) {
                    expandedPosition = -1;
                } else {
                    expandedPosition = holder.getAdapterPosition();
                }
            }
        });

        //语音播报
        bindListen(holder, flash, content);
        //图片
        bindBanner(flash.getId(), flash.getImg_url(), (ConvenientBanner) holder.getView(R.id.flash_banner));
        //相关内容
        bindRelated(holder, content);
        //专家评论
        bindExpertComments(holder, flash);
    }

    private int expandedPosition = -1;
    private SparseBooleanArray expandedStates = new SparseBooleanArray();


    /**
     * Binds a type-3 day header: the date with its weekday, taken from the item that follows, and
     * the important filter control drawn in its on or off colors.
     */
    private void bindImportantHeader(final QuickViewHolder holder, ItemContent<FlashData> content) {
        FlashData item = content.mContent;
        holder.getTextView(R.id.tv_date)
                .setText(DateUtil.formatWithWeek(item.getPub_time(), "MM月dd日"));
        holder.getTextView(R.id.important_text)
                .setTextColor(getResources().getColor(importantOnly ? R.color.red_900 : R.color.himalaya_300));
        holder.getImageView(R.id.important_icon)
                .setImageResource(importantOnly ? R.mipmap.ic_important_red : R.mipmap.ic_important_light);
        holder.getView(R.id.important_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toggle made during a pull refresh is ignored, so the flag cannot change while
                // a load is already running.
                if (!refreshView.mPullRefreshing) {
                    importantOnly = !importantOnly;
                    SharepreferenceUtils.builder(getActivity()).putBoolean("flash_important", importantOnly);
                    // startRefresh runs the refresh listener, which reloads the first page with
                    // the new flag. The bus post tells the other channel tabs, and the header is
                    // redrawn right away instead of waiting for the reload.
                    refreshView.startRefresh();
                    RxBus.getDefault().post("change_important_flash", new FlashImportant(tabItem.getmTabChannelId(), importantOnly));

                    holder.getTextView(R.id.important_text)
                            .setTextColor(getResources().getColor(importantOnly ? R.color.red_900 : R.color.himalaya_300));
                    holder.getImageView(R.id.important_icon)
                            .setImageResource(importantOnly ? R.mipmap.ic_important_red : R.mipmap.ic_important_light);
                }
            }
        });
    }

    /**
     * Starts the inline video of a type-4 related item in this card, and records its views in the
     * fragment fields so a later "close_playing_video" event can stop it.
     */
    private void setupVideo(final MyVideoView videoView, MyMediaController mediaController, final QuickViewHolder holder, RelNews relNews) {

        videoPlayer = videoView;
        playButton = holder.getImageView(R.id.play_arrow);
        coverImage = holder.getImageView(R.id.thumb);

        videoView.setVisibility(View.VISIBLE);
        holder.getImageView(R.id.banner_flash_title).setVisibility(View.GONE);
        ImageButton fullButton = (ImageButton) holder.getView(R.id.play_fullscreen);
        fullButton.setVisibility(View.VISIBLE);
        fullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before going fullscreen, the play button and cover are shown again, and the
                // current position goes to the fullscreen screen so playback can go on from there.
                holder.getImageView(R.id.play_arrow).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.thumb).setVisibility(View.VISIBLE);

                Bundle bundle = new Bundle();
                bundle.putString("playUrl", relNews.getVideo_url());
                bundle.putInt("seekPosition", videoView.getCurrentPosition());
                bundle.putString("videoTitle", relNews.getTitle());
                Intent intent = new Intent(getActivity(), SwitchFullScreenActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        mediaController.setTitle(relNews.getTitle());
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(relNews.getVideo_url(), "pg_friend_detail");
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends the cover, play button and title come back, so the card looks
                // as it did before play was tapped.
                holder.getImageView(R.id.play_arrow).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.thumb).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.topic_title).setVisibility(View.VISIBLE);
            }
        });
        videoView.setVideoViewCallback(new MyVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean b) {

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                // The title is made INVISIBLE rather than GONE, which keeps its space in the
                // layout while the video plays.
                holder.getImageView(R.id.play_arrow).setVisibility(View.GONE);
                holder.getImageView(R.id.thumb).setVisibility(View.GONE);
                holder.getTextView(R.id.topic_title).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }

        });
    }

    /**
     * Opens the comments screen with request code 1, which onActivityResult checks. It stores the
     * row's position and content first so the returned counts can be written back; a null item
     * does nothing.
     */
    private void openComments(FlashData accord, final ItemContent<FlashData> content) {
        if (accord != null) {
            Intent intent = new Intent(getActivity(), FlashNewsCommentActivity.class);

            pendingPosition = adapter.getItemPosition(content);
            pendingContent = content;
            intent.putExtra("newsId", "" + accord.getId());
            intent.putExtra("from_flash_list", true);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Shows the expert comment block only when the item has at least one expert comment; a null or
     * empty list hides the block, its title and its pointer image.
     */
    private void bindExpertComments(QuickViewHolder holder, final FlashData flashData) {

        List<ExpertComment> data = flashData.getExpert_comments();
        if (data == null || data.size() == 0) {
            holder.getLayout(R.id.expert_comment_layout).setVisibility(View.GONE);
            holder.getTextView(R.id.expert_comment_title).setVisibility(View.GONE);
            holder.getImageView(com.luck.picture.lib.R.id.triangle).setVisibility(View.GONE);
        } else {
            holder.getLayout(R.id.expert_comment_layout).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.expert_comment_title).setVisibility(View.VISIBLE);
            holder.getImageView(com.luck.picture.lib.R.id.triangle).setVisibility(View.VISIBLE);
            CommentListNoReply commentListNoReply = (CommentListNoReply) holder.getConvertView().findViewById(R.id.commentListNoReply);
            commentListNoReply.setDatas(data);
            commentListNoReply.setOnNameItemClickListener(new CommentListNoReply.OnNameItemClickListener() {
                @Override
                public void onNameItemClick(int cuserId) {
                }
            });

        }
    }


    /**
     * Sizes the banner to the screen width minus 70dp, at 16:9, even when it ends up hidden.
     * Example: a 1080px-wide screen at density 3 gives 1080 - 210 = 870px width and 870 * 9 / 16 =
     * 489px height, by integer division.
     */
    private void bindBanner(final int liveId, final List<String> images, ConvenientBanner banner) {

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        int real = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 70);
        p.width = real;
        p.height = p.width * 9 / 16;
        banner.setLayoutParams(p);

        if (ListUtil.isEmpty(images)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // With one image the banner neither loops nor shows page dots; with two or more it
            // does both.
            if (images.size() == 1) {
                banner.setCanLoop(false);
                banner.setPointViewVisible(false);
            } else {
                banner.setCanLoop(true);
                banner.setPointViewVisible(true);
            }
            banner.setPages(new CBViewHolderCreator<FlashNewsImageHolder>() {
                @Override
                public FlashNewsImageHolder createHolder() {
                    return new FlashNewsImageHolder();
                }
            }, images).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageTransformer(new DefaultTransformer());
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Tapping an image of an unseen item counts as a view just as expanding it
                    // does, but it does not mark the item as seen here.
                    if (!LiveTrackHelper.getInstance().hasSaved(liveId)) {
                        ((NBaseActivity) activityRef.get()).resetShareInfo();
                        eventTracker.recordEvent("view", "lives", "" + liveId);
                    }
                    ImagePreview.getInstance().setContext(getActivity())
                            .setIndex(position).setImageList(images).setDownloadClickListener(new OnDownloadClickListener() {
                        @Override
                        public boolean isInterceptDownload() {
                            // Returning true hands the preview's download button to the onClick
                            // below, which first asks for storage permission through the explain
                            // screen and downloads the image only when the callback reports true.
                            return true;
                        }

                        @Override
                        public void onClick(final Activity activity, View view, int position) {
                            ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                @Override
                                public void onCallback(Boolean data) {
                                    if (data) {
                                        DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, images.get(position));
                                    }
                                }
                            }, new ExplainBean("存储权限", "“掌上资讯”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"));
                        }
                    }).start();

                    trackEvent("pg_live_list", "click", "click_live_image", JsonUtil.getJsonStr("liveid", liveId, "index", position));
                }
            });
        }

    }


    /**
     * An item with no comments shows an empty count rather than 0. Tapping the group marks the
     * item as seen before opening its comments.
     */
    private void bindCommentCount(QuickViewHolder holder, final FlashData data, final ItemContent<FlashData> content) {

        holder.getTextView(R.id.comment_count)
                .setText(data.getComment_num() == 0 ? "" : String.valueOf(data.getComment_num()));
        holder.getView(R.id.comment_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLiveTrack(data);
                openComments(data, content);
                trackEvent("pg_live_list", "click", "click_live_comment", JsonUtil.getJsonStr("liveid", data.getId()));
            }
        });
    }


    /**
     * Only the first related entry is shown. Types 1, 2 and 3 pick their own label and any other
     * type keeps the video label; type 4 shows an inline video block, and every other type shows a
     * thumbnail row that opens through openRelatedNews.
     */
    private void bindRelated(final QuickViewHolder holder, final ItemContent<FlashData> content) {

        List<RelNews> relNews = content.mContent.getRel_news();
        if (ListUtil.isEmpty(relNews)) {
            holder.getView(R.id.related_group).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.related_group).setVisibility(View.VISIBLE);
            final RelNews item = relNews.get(0);

            int type = item.getType();
            String typeText = "更多相关视频";
            if (type == 1) {
                typeText = "更多相关阅读";
            } else if (type == 2) {
                typeText = "更多相关专题";
            } else if (type == 3) {
                typeText = "更多相关广告";
            }
            holder.getTextView(R.id.related_type).setText(typeText);

            if (type == 4) {
                // The last type-4 row bound is kept in relatedImageRow; the block is sized like
                // the banner, the screen width minus 70dp at 16:9, and that size is also used to
                // load the thumbnail.
                relatedImageRow = holder.retrieveView(R.id.media_container);
                relatedImageRow.setVisibility(View.VISIBLE);
                holder.getView(R.id.related_item).setVisibility(View.GONE);

                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) relatedImageRow.getLayoutParams();
                int real = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 70);
                p.width = real;
                p.height = p.width * 9 / 16;
                relatedImageRow.setLayoutParams(p);

                ImageView mThumb = holder.getImageView(R.id.thumb);
                if (!TextUtils.isEmpty(item.getThumbnail())) {
                    ImageLoadHelper.load(getContext(), mThumb, item.getThumbnail(), p.width, p.height);
                } else {
                    ImageLoadHelper.load(getContext(), mThumb, R.mipmap.ic_article_no_img);
                }

                holder.getTextView(R.id.topic_title).setText(item.getTitle());
                holder.getImageView(R.id.play_arrow).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.topic_title).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.play_arrow).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // Play hides the thumbnail, the button itself and the title, then hands
                        // the holder's video view and controller to setupVideo, which starts
                        // playback.
                        holder.getImageView(R.id.thumb).setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                        holder.getTextView(R.id.topic_title).setVisibility(View.INVISIBLE);
                        final MyVideoView videoView = (MyVideoView) holder.getView(R.id.video_view);
                        MyMediaController mediaController = (MyMediaController) holder.retrieveView(R.id.mediacontroller);

                        setupVideo(videoView, mediaController, holder, item);
                        trackEvent("pg_live_list", "click", "click_live_related_video", JsonUtil.getJsonStr("liveid", content.mContent.getId(), "videoUrl", item.getVideo_url()));
                        HashMap<String,String> map=new HashMap<>();
                        map.put("obj_id", "" + content.mContent.getId());
                        map.put("obj_type","video");
                        MobclickAgent.onEvent(getContext(), "live_rel_click",map);

                    }
                });

            } else {
                holder.getView(R.id.media_container).setVisibility(View.GONE);
                holder.getView(R.id.related_item).setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.getThumbnail())) {
                    ImageLoadHelper.load(getContext(), holder.getImageView(R.id.item_img), item.getThumbnail(), 150, 120);
                } else {
                    ImageLoadHelper.load(getContext(), holder.getImageView(R.id.item_img), R.mipmap.ic_loading_img);
                }
                holder.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(item.getTitle());

                // hasRead is kept on the row content, so a related row already opened stays grey
                // after the row is recycled and bound again.
                if (content.hasRead) {
                    holder.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                } else {
                    holder.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setTextColor(ContextCompat.getColor(getContext(), R.color.black_shallow));
                }

                holder.getView(R.id.related_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is marked read and greyed at once, before the related content
                        // opens.
                        content.hasRead = true;
                        TextView textView = (TextView) v.findViewById(com.bytedance.sdk.open.aweme.R.id.tv_content);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                        openRelatedNews(content.mContent, item);
                    }
                });

            }

        }


    }


    private void bindShare(QuickViewHolder holder, final FlashData item) {
        holder.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item makes the share tap do nothing, and no share event is tracked.
                if (item == null)
                    return;
                trackEvent("pg_live_list", "click", "click_live_share", JsonUtil.getJsonStr("liveid", item.getId()));
                shareFlash(item);
            }
        });
    }

    private void bindListen(final QuickViewHolder holder, final FlashData item, final ItemContent<FlashData> content) {
        holder.getView(R.id.flash_speech_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("pg_live_list", "click", "click_live_listen", JsonUtil.getJsonStr("liveid", item.getId()));
                MobclickAgent.onEvent(getActivity(),"live_listen_click");
                // Offline, the tap shows a toast and opens nothing.
                if (!NetworkUtil.isConnected(getContext())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    // The row content and its adapter position go to the player screen; 300ms
                    // later the adapter itself is posted on the bus for "flash_speech_init".
                    bundle.putSerializable("flash_news_adapter", content);
                    bundle.putInt("flash_news_position", adapter.getItemPosition(content));
                    Intent intent = new Intent(getActivity(), ZFlashNewsPlayerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.getDefault().post("flash_speech_init", adapter);
                        }
                    }, 300);

                }
            }
        });
    }

    /**
     * Must run before initRefresh, which gives this manager to the RecyclerView.
     */
    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    private void loadInitial() {
        loadFirstPage(false);
    }

    /**
     * Subscribes to the four bus topics used here; onDestroy unregisters the same four.
     */
    private void subscribeEvents() {
        if (!NotificationUtils.is8848Phone()) {
            passMessageObservable = RxBus.getDefault().toObservable("fragment_pass_message", String.class);
            passMessageObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String str) {
                    // Reloads the first page on this event only if resumePending is set, then
                    // clears it so the next event does nothing.
                    if (resumePending) {
                        loadFirstPage(false);
                        resumePending = false;
                    }
                }
            });
        }


        importantObservable = RxBus.getDefault().toObservable("change_important_flash", FlashImportant.class);
        importantObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FlashImportant>() {
            @Override
            public void call(FlashImportant flashImportant) {
                // Reacts only to toggles from other channels that disagree with this tab's flag.
                // Example: this tab (channel 5) posts its own toggle, the channel ids match and
                // the event is ignored; a post from channel 7 with a different flag updates
                // importantOnly here and reloads 20 items.
                if (flashImportant.getChannelId() != tabItem.getmTabChannelId() && importantOnly != flashImportant.isImportant()) {
                    importantOnly = flashImportant.isImportant();
                    listPresenter.loadEvents(importantOnly ? 1 : 0, 0, 0, 0, 20, true, tabItem.getmTabChannelId());
                }

            }
        });

        picModelObservable = RxBus.getDefault().toObservable("pic_model_changed", Boolean.class);
        picModelObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean str) {
                // The picture mode change rebinds every row so images are drawn again under the
                // new mode.
                adapter.notifyDataSetChanged();

            }
        });
        closeVideoObservable = RxBus.getDefault().toObservable("close_playing_video", String.class);
        closeVideoObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String str) {
                // Nothing happens if no inline video was started. Otherwise the last started video
                // is paused and closed, and its cover and play button come back.
                if (videoPlayer != null) {
                    videoPlayer.pause();
                    videoPlayer.closePlayer();
                    if (playButton != null) {
                        playButton.setVisibility(View.VISIBLE);
                    }
                    if (coverImage != null) {
                        coverImage.setVisibility(View.VISIBLE);
                    }
                    videoPlayer.setVisibility(View.GONE);
                }
            }
        });

    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            tabItem = (TabItem) args.getSerializable("tab_item");
        }
    }

    /**
     * Opens related content by type: type 1 opens a news detail screen, picked by the is_femorning
     * flag, and type 2 opens a topic. Type 0 returns before any tracking, and any other type
     * builds the bundle but opens nothing.
     */
    private void openRelatedNews(FlashData flashData, RelNews item) {
        if (item.getType() == 0)
            return;
        HashMap<String,String> map=new HashMap<>();
        map.put("obj_id", "" + flashData.getId());
        Bundle bundle = new Bundle();
        switch (item.getType()) {
            case 1:
                bundle.putLong("newsId", item.getId());
                bundle.putBoolean("isNews", true);

                if (item.getIs_femorning() == 1) {
                    getActivity().startActivity(new Intent(getActivity(), FeMorningNewsDetailActivity3.class).putExtras(bundle));
                    trackEvent("pg_live_list", "click", "click_live_related_news", JsonUtil.getJsonStr("liveid", flashData.getId(), "type", "morning", "contentid", item.getId()));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtras(bundle));
                    trackEvent("pg_live_list", "click", "click_live_related_news", JsonUtil.getJsonStr("liveid", flashData.getId(), "type", "news", "contentid", item.getId()));
                }
                map.put("obj_type","news");
                MobclickAgent.onEvent(getContext(),"live_rel_click",map);
                break;
            case 2:
                bundle.putLong("topicId", item.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                trackEvent("pg_live_list", "click", "click_live_related_news", JsonUtil.getJsonStr("liveid", flashData.getId(), "type", "topic", "contentid", item.getId()));
                map.put("obj_type","topic");
                MobclickAgent.onEvent(getContext(),"live_rel_click",map);
                break;
        }


    }

    /**
     * Both pull-down and other refresh triggers come here, and the pull-down flag is passed on as
     * loadFirstPage's argument.
     */
    private void onRefreshRequested(boolean silent) {
        loadFirstPage(silent);
    }

    /**
     * Replaces the field's initial scroll listener before initRefresh attaches it, so the attached
     * listener stops at the Loading or TheEnd footer states and does not consult
     * pageConfig.hasMore().
     */
    private void initLoadMore() {
        loadMoreListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // TheEnd is set by onLoadMoreEvents when a page comes back empty, so scrolling
                // stops asking for more after the first empty page.
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.Loading, null);
                loadMore();

            }
        };
    }

    /**
     * Returns false for a null item; otherwise returns whatever LiveTrackHelper.save returns for
     * the id. The callers here ignore the result.
     */
    private boolean saveLiveTrack(FlashData flashData) {
        if (flashData == null)
            return false;
        return LiveTrackHelper.getInstance().save(flashData.getId());
    }


    /**
     * Builds the share parameters for one item and opens the activity's share dialog. The link is
     * made of the item id, the current user's id, a URL-encoded path and the item's ukey.
     */
    private void shareFlash(final FlashData item) {

        String shareUrl = "http://webapp.flashnews.example/event/" + item.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
        try {
            shareUrl += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/flashNewsDetail" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + item.getUkey();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Platform.ShareParams share = new Platform.ShareParams();
        share.setShareType(4);
        String content = com.dalterex.news.common.tool.util.HtmlUtil.removeHtmlTag(item.getContent());
        // The title is the text between the first full-width opening bracket and the next closing
        // one; without both it is the first 15 characters. Example: content "【Rates cut】Bank
        // moves" gives "Rates cut"; a 10-character content with no brackets is used whole.
        String title = "";
        int titleBegin = content.indexOf("【");
        int titleEnd = content.indexOf("】", titleBegin + 1);
        if (titleBegin >= 0 && titleEnd >= 0) {
            title = content.substring(titleBegin + 1, titleEnd);
        } else {
            if (content.length() >= 15) {
                title = content.substring(0, 15);
            } else {
                title = content.substring(0, content.length());
            }

        }
        share.setTitle(title);
        share.setTitleUrl(shareUrl); // 标题的超链接
        share.setText(com.dalterex.news.common.tool.util.HtmlUtil.removeHtmlTag(item.getContent()));
        share.setUrl(shareUrl);

        List<RelNews> rel_news = item.getRel_news();
        String shareImage;
        // 相关内容是视频时分享图加视频水印
        boolean showWaterMark = false;
        // A type-4 first related entry adds a suffix to the share image URL. The forward image set
        // below never carries this suffix.
        if (!ListUtil.isEmpty(rel_news) && rel_news.get(0).getType() == 4) {
            showWaterMark = true;
        }

        String imgUrl = item.getPartake_img();
        // An item without its own share image uses a fixed default image.
        if (TextUtils.isEmpty(imgUrl)) {
            shareImage = "http://qn-cover.flashnews.example/weixin_share.png";
        } else {
            shareImage = imgUrl;
        }
        if (showWaterMark) {
            shareImage = shareImage + "-waterPrintVideo";
        }
        share.setImageUrl(shareImage);
        share.set("forward_image", TextUtils.isEmpty(imgUrl) ? "http://qn-cover.flashnews.example/weixin_share.png" : imgUrl);
        share.set("obj_type", ShareConstants.FLASH_OBJ_TYPE);
        share.set("obj_id", "" + item.getId());
        share.set("flashdata", item);
        share.set("share_name", "liveid");
        share.set("share_id", "" + item.getId());
        share.set("pageName", "pg_live_list");
        ((NBaseActivity) activityRef.get()).setShareObjInfo("lives", "" + item.getId());
        ((NBaseActivity) activityRef.get()).showShareDialog(share, 3, 22);
        ((NBaseActivity) activityRef.get()).setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                //添加一个跳转
                if (position == 6) {
                    Intent intent = new Intent(getActivity(), SharePictureActivity1.class);
                    intent.putExtra("flashdata", item);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Both arguments are ignored; every non-empty first page shows the same update tip.
     */
    private void showUpdateTip(List<FlashData> data, boolean animate) {
        showTip("最新快讯已更新");
    }

    /**
     * Handles a following page. A non-empty page moves the lastPubTime cursor to its last item and
     * appends its rows. buildItems runs without resetting the date key, so a page that goes on
     * with the same day adds no repeated header.
     */
    @Override
    public void onLoadMoreEvents(List<FlashData> data) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(data)) {
            lastPubTime = data.get(data.size() - 1).getPub_time();
            showContent();
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.Normal, null);

            List<TabItem.ItemContent> items = buildItems(data);
            if (flashList == null) {
                flashList = new ArrayList<>();
            }
            flashList.addAll(data);
            adapter.addAll(items);
        } else {
            // An empty page sets the footer to TheEnd with the end tip, which makes the attached
            // scroll listener stop asking for more pages.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.TheEnd, null, getString(R.string.footer_force_end_tip));
        }
    }

    @Override
    public void onLoadEventsFailed(String msg) {
        // A failure keeps rows already shown; the empty state appears only when the adapter has no
        // rows at all.
        if (adapter.getItemCount() <= 0) {
            showEmpty();
        }
        refreshView.stopRefresh();
    }

    /**
     * Handles a first page. Non-empty data replaces every row, scrolls to the top and sets both
     * paging cursors from the first and last items. Empty data with opKind 1 hides the list and
     * shows this fragment's own empty layout; any other opKind clears the list and shows the state
     * layout's empty view.
     */
    @Override
    public void onLoadEvents(int opKind, List<FlashData> data, boolean animate) {
        lastLoadTime = System.currentTimeMillis();
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(data)) {
            showContent();
            refreshView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            showUpdateTip(data, animate);
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.Normal, null);

            // The date key is cleared before building so the new first page always begins with a
            // day header.
            resetDateKey();
            List<TabItem.ItemContent> items = buildItems(data);
            flashList = data;
            adapter.replaceAll(items);
            recyclerView.scrollToPosition(0);
            firstPubTime = data.get(0).getPub_time();
            lastPubTime = data.get(data.size() - 1).getPub_time();
        } else {
            if (opKind == 1) {
                showContent();
                refreshView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                showEmpty();
                adapter.clear();
                refreshView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches by the view type buildItems gave each row: 1 binds a flash card, 3 a day header,
     * and any other type is left unbound.
     */
    protected void convertItem(final QuickViewHolder holder, ItemContent content) {
        int type = content.mViewType;
        switch (type) {
            case 1:
                bindFlashItem(holder, content);
                break;
            case 3:
                bindImportantHeader(holder, content);
                break;
        }
    }

    /**
     * Used by the retry tap on the error and empty views. Unlike loadFirstPage it passes both
     * current cursors rather than zeros, and it shows the loading state first.
     */
    public void reloadFirstPage() {
        showLoading();
        listPresenter.loadEvents(importantOnly ? 1 : 0, 0, lastPubTime, firstPubTime, 20, true, tabItem.getmTabChannelId());
    }

    /**
     * Both the error view and the empty view get the same retry tap, wired in bindRetry.
     */
    protected void initStateConfig() {
        stateConfig = ResourceIdConfig.create(this, new StateListener() {
            @Override
            public void onErrorView(View errorView) {
                bindRetry(errorView);
            }

            @Override
            public void onEmptyView(View emptyView) {
                bindRetry(emptyView);
            }

        });
    }

    /**
     * Sets up the refresh container, the row types, the adapter and the scroll and gesture
     * listeners. It needs layoutManager, pageConfig, tabItem and the loadMoreListener from
     * initLoadMore to exist already.
     */
    protected void initRefresh() {
        recyclerView = (RecyclerView) findViewById2(R.id.comment_recyclerView);
        refreshView = (XRefreshView) findViewById2(R.id.refreshView);
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        refreshView.setAutoRefresh(false);
        recyclerView.setLayoutManager(layoutManager);
        final CustomRefreshHeader header = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(header);
        final CustomRefreshFoot footer = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(footer);

        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1100);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);

        itemTypeSupport = new MultiItemTypeSupport<ItemContent>() {
            @Override
            public int getLayoutId(int itemViewType) {
                // Type 3 uses the header layout; every other view type falls back to the card
                // layout.
                int layoutId = R.layout.list_item_flash_card;
                switch (itemViewType) {
                    case 3:
                        layoutId = R.layout.list_item_flash_header;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, ItemContent content) {
                return content.mViewType;
            }
        };
        initAdapter();
        recyclerView.addOnScrollListener(loadMoreListener);

        // When the tab arrives with data already in it, its size is counted as loaded and the
        // content state is shown.
        if (!ListUtil.isEmpty(tabItem.getmDatas())) {
            pageConfig.loadedCount = tabItem.getmDatas().size();
            showContent();
        }




        // The gesture listener toggles the important filter as the header control does, with the
        // same guard against toggling during a pull refresh, but it does not redraw a header row
        // directly.
        final ImportantGestureListener touchListener = new ImportantGestureListener(getActivity(), recyclerView) {
            @Override
            public void onItemGesture(RecyclerView.ViewHolder vh) {
                if (!refreshView.mPullRefreshing) {
                    importantOnly = !importantOnly;
                    SharepreferenceUtils.builder(getActivity()).putBoolean("flash_important", importantOnly);
                    refreshView.startRefresh();
                    RxBus.getDefault().post("change_important_flash", new FlashImportant(tabItem.getmTabChannelId(), importantOnly));
                }
            }
        };
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Attached in initRefresh; initViews4 sets another refresh listener afterwards, and both call
     * loadFirstPage with the pull-down flag.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
            loadFirstPage(isPullDown);
        }
    };


    /**
     * The field's initial listener pages on pageConfig.hasMore(); initLoadMore replaces it before
     * initRefresh attaches the field.
     */
    protected EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (pageConfig.hasMore()) {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.Loading, null);
                loadMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * handleMessage does nothing; the handler is used only to run delayed tasks on the thread that
     * created it, such as the 300ms post in bindListen.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageConfig.pageSize, LoadingFooter.State.Loading, null);
            loadMore();
        }
    };

    /**
     * Requests the next 10 items after the lastPubTime cursor, passing 1 and false where a
     * first-page load passes 0 and a page size of 20.
     */
    public void loadMore() {
        listPresenter.loadEvents(importantOnly ? 1 : 0, 1, lastPubTime, firstPubTime, 10, false, tabItem.getmTabChannelId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cmy_flash_new;
    }

    /**
     * Order matters: pageConfig, the layout manager and the presenter must exist before
     * initRefresh and the first load use them, and the bus subscriptions start only after the
     * first load request.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        pageConfig = new PageConfig();
        initLayoutManager();
        showContent();
        eventTracker.setPageName("pg_live_list");
        showLoading();
        resetDateKey();
        pageConfig.pageSize = 10;
        // Setting the total to Integer.MAX_VALUE keeps pageConfig from treating any count as the
        // end; the end of the list comes from an empty page instead.
        pageConfig.totalCount = Integer.MAX_VALUE;
        listPresenter = new EventListPresenter(this, "pg_live_list");
        initLoadMore();
        initRefresh();
        emptyView = (LinearLayout) findViewById2(R.id.error_layout);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);

                onRefreshRequested(isPullDown);
            }
        });

        // tabItem comes from the arguments read in onCreate, so this first load can read the
        // channel id.
        loadInitial();
        subscribeEvents();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent changes nothing.
        if (data == null) {
            return;
        }
        //通过请求码判断
        if (requestCode == resultCode && resultCode == 1 && pendingContent != null) {
            FlashData flashData = (FlashData) data.getSerializableExtra("flashData");
            FlashData item = pendingContent.mContent;
            item.setComment_num(flashData.getComment_num());
            item.setGood(flashData.getGood());
            item.setIs_good(flashData.getIs_good());
            item.setIs_bad(flashData.getIs_bad());
            adapter.set(pendingPosition, pendingContent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tab before any view setup, because initRefresh and every load read tabItem.
        readArguments();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the four bus topics subscribed in subscribeEvents, so events posted after
        // the fragment is destroyed do not reach it.
        RxBus.getDefault().unregister("close_playing_video", closeVideoObservable);
        RxBus.getDefault().unregister("pic_model_changed", picModelObservable);
        RxBus.getDefault().unregister("change_important_flash", importantObservable);
        RxBus.getDefault().unregister("fragment_pass_message", passMessageObservable);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("快讯");
    }

    @Override
    public void onPreLoad() {
        // Offline, the refresh stops, the empty state appears only if no rows are shown, and
        // unsubscribeAll is called.
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show(R.string.activity_connect_uc_error);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0) {
                showEmpty();
            }
            unsubscribeAll();
        }
    }

    @Override
    public void onReadChanged(int index, boolean status) {
        // Scrolls the list to the row the reader has reached; index 0 does not scroll.
        if (index > 0) {
            recyclerView.smoothScrollToPosition(index);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("快讯");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the seen-item cache to disk whenever the fragment stops, so seen markers survive
        // a restart.
        LiveTrackHelper.getInstance().saveCacheToDisk();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the state layout config once the view exists, before showLoading in initViews4
        // needs it.
        initStateConfig();
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        tipView = (TextView) findViewById2(R.id.tipTextView);
        // Restores the important filter from preferences, with false as the default, so the first
        // load uses the saved choice.
        importantOnly = SharepreferenceUtils.builder(getActivity()).getBoolean("flash_important", false);
    }

    /**
     * Loads the newest 20 items with both cursors at 0 and clears the expanded row. The flag sent
     * to the presenter is the opposite of fromTabHome, so a pull-down refresh passes false.
     */
    public void loadFirstPage(boolean fromTabHome) {
        expandedPosition = -1;
        listPresenter.loadEvents(importantOnly ? 1 : 0, 0, 0, 0, 20, !fromTabHome, tabItem.getmTabChannelId());
    }

    @Override
    protected void initData() {
        findViewById2(R.id.important_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This control toggles without the pull-refresh guard that the header and gesture
                // toggles use.
                importantOnly = !importantOnly;
                SharepreferenceUtils.builder(getActivity()).putBoolean("flash_important", importantOnly);
                refreshView.startRefresh();
                RxBus.getDefault().post("change_important_flash", new FlashImportant(tabItem.getmTabChannelId(), importantOnly));
            }
        });
    }

    protected void initAdapter() {
        // The adapter is wrapped in a header and footer adapter, which holds the loading footer
        // that the footer-state calls update.
        adapter = new QuickAdapter<ItemContent>(getContext(), itemTypeSupport) {
            @Override
            public boolean isPinnedViewType(int viewType) {
                // Date headers (type 3) stick to the top through PinnedHeaderItemDecoration.
                return viewType == 3;
            }

            @Override
            protected void convert(QuickViewHolder holder, ItemContent item) {
                convertItem(holder, item);
            }
        };
        headerWrapper = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerWrapper);
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
    }


    // 可见且距上次加载超过一小时时自动刷新
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Auto-refreshes when the tab becomes visible more than 3600000ms, one hour, after the
        // last first page. lastLoadTime of 0 means nothing has loaded yet, so no refresh is
        // triggered.
        if (isVisibleToUser && lastLoadTime != 0 && System.currentTimeMillis() - lastLoadTime > 3600000) {
            loadFirstPage(false);
        }

    }

    @Override
    protected void showLoading() {
        stateConfig.showLoading();
    }

    public void bindRetry(View errorView) {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFirstPage();
            }
        });
    }

    public void showContent() {
        stateConfig.showContent();
    }

    public void showEmpty() {
        stateConfig.showEmpty();
    }

    protected void showTip(final String tip) {
        // A new tip is skipped while one is already visible, so repeated refreshes do not stack
        // tips.
        if (tipView.getVisibility() != View.VISIBLE) {
            // The tip appears with its animation when the delayed observable is subscribed and
            // fades out 1200ms later on the main thread; errors are swallowed.
            Observable.just("").delay(1200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            tipView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tip_appear_anim));
                            tipView.setVisibility(View.VISIBLE);
                            tipView.setText(tip);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String string) {
                            tipView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tip_fade_out_anim));
                            tipView.setVisibility(View.GONE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

}
