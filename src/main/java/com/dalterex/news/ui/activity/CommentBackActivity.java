/*
 * Shows a list of live-news items handed in through the "list" extra as a SerializeBean, whose
 * title goes to titleView. init builds the recycler view with a QuickAdapter wrapped in a
 * HeaderAndFooterRecyclerViewAdapter, then loadItems wraps each FeLiveNewsV2 in an ItemContent of
 * view type 1 and replaces the adapter contents. Each row binds its time, comment count, share
 * button, expandable content text, image banner, first related news and a flash-news player
 * button. Taps open CommentsActivity, a related-news destination chosen by skip type, or
 * ZFlashNewsPlayerActivity, which receives the adapter over RxBus 300 ms later. Read state lives
 * in LiveTrackHelper for content text and in ItemContent.hasRead for related news.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.transforms.DefaultTransformer;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.SerializeBean;
import com.dalterex.news.common.custom.EllipsizingTextView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.LiveTrackHelper;
import com.dalterex.news.common.tool.util.TextViewUtil;
import com.dalterex.news.common.widgets.LiveNewsNetWorkImageHolderView;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import bus.RxBus;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import app.upload.UserManager;
import util.ListUtil;
import util.NetworkUtil;

public class CommentBackActivity extends NBaseActivity {
    private QuickAdapter<TabItem.ItemContent> adapter;

    /**
     * Adapter position of the last tapped content text, or -1 when none; the next tap uses it to
     * rebind that row back to its collapsed state.
     */
    private int selectedPosition = -1;
    private Observable<ArrayList> keywordObservable = RxBus.getInstance().register("keyword_back", ArrayList.class);
    private LinearLayoutManager layoutManager;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    /**
     * Forwards adapter item clicks to the overridable onItemClick.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            CommentBackActivity.this.onItemClick(v, position);
        }
    };
    /**
     * Created during activity construction, so the task posted from bindFlashNewsButton runs on
     * that thread's looper; handleMessage does nothing because only postDelayed is used.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    protected MultiItemTypeSupport<TabItem.ItemContent> viewTypeProvider;
    protected RecyclerView recyclerView;

    /**
     * items stays null unless the extras hold a non-null SerializeBean; an empty title is shown as
     * "".
     */
    private void loadItems() {

        List<FeLiveNewsV2> items = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SerializeBean serializeBean = (SerializeBean) bundle.get("list");
            if (serializeBean != null) {
                items = serializeBean.getArrayList();
                String title = serializeBean.getTitle();
                titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }

        // instanceof is false for null, so with no extras or no bean the adapter is left
        // untouched.
        if (items instanceof List) {
            List<TabItem.ItemContent> datas = convertDataType(items);
            adapter.replaceAll(datas);
        }

    }

    /**
     * A null item opens nothing; otherwise the item is passed serialized, with isNews false and
     * its id as newsId.
     */
    private void openComments(FeLiveNewsV2 liveNews) {
        if (liveNews != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("liveNews", liveNews);
            bundle.putBoolean("isNews", false);
            bundle.putLong("newsId", liveNews.getId());
            GOTO(CommentsActivity.class, bundle);
        }

    }

    /**
     * Only view type 3 counts as pinned; convertDataType assigns 1 to every item, so rows loaded
     * here are not pinned.
     */
    protected boolean isPinnedType(int viewType) {
        if (viewType == 3) {
            return true;
        }
        return false;
    }

    /**
     * An empty or null list hides the banner. A single image turns off looping and the indicator
     * dots; two or more turn both on. Tapping a page opens ImagePreview at that index over the
     * same image list.
     */
    private void setupBanner(final List<String> images, ConvenientBanner banner) {
        if (ListUtil.isEmpty(images)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            if (images.size() == 1) {
                banner.setCanLoop(false);
                banner.setPointViewVisible(false);
            } else {
                banner.setCanLoop(true);
                banner.setPointViewVisible(true);
            }
            banner.setPages(new CBViewHolderCreator<LiveNewsNetWorkImageHolderView>() {
                @Override
                public LiveNewsNetWorkImageHolderView createHolder() {
                    return new LiveNewsNetWorkImageHolderView();
                }
            }, images)
                    .setPageIndicator(new int[]{R.drawable.ic_point, R.drawable.ic_point_focus})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(new DefaultTransformer());
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ImagePreview.getInstance().setContext(CommentBackActivity.this).setIndex(position).setImageList(images).start();
                }
            });
        }
    }


    /**
     * A comment count of zero hides the counter instead of showing "0".
     */
    private void bindCommentInfo(QuickViewHolder helper, final FeLiveNewsV2 feLiveNew) {
        if (feLiveNew.getCommentNum() == 0) {
            helper.getTextView(R.id.num_comments).setVisibility(View.GONE);
        } else {
            helper.getTextView(R.id.num_comments).setVisibility(View.VISIBLE);
            helper.getTextView(R.id.num_comments).setText(String.valueOf(feLiveNew.getCommentNum()));
        }

        helper.getImageView(R.id.comment_image).setImageResource(R.mipmap.comments_light);

        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applies the read colours from updateTitleColor right away, so the row looks read
                // before any rebind: level 1 or above turns word_red_s, lower levels turn
                // word_gray.
                if (feLiveNew.getLevel() >= 1) {
                    helper.getTextView(R.id.news_content_text).setTextColor(ContextCompat.getColor(CommentBackActivity.this, R.color.word_red_s));
                } else {
                    helper.getTextView(R.id.news_content_text).setTextColor(ContextCompat.getColor(CommentBackActivity.this, R.color.word_gray));
                }
                markAsRead(feLiveNew, helper.getTextView(R.id.news_content_text));
                openComments(feLiveNew);
            }
        });
    }

    @Override
    protected void attachSlidr(boolean isFull, SlideConfig helper) {
    }

    @Override
    protected void init() {
        super.init();
        initRecyclerView();
        loadItems();
    }

    /**
     * Fills one live-news row; the content text receives the item's current adapter position,
     * which its tap handler keeps until the row is bound again.
     */
    private void bindLiveNewsItem(QuickViewHolder helper, ItemContent<FeLiveNewsV2> itemContent) {
        FeLiveNewsV2 feLiveNew = itemContent.mContent;

        // pubTime is formatted to hours and minutes, for example "14:05".
        helper.getTextView(R.id.news_time).setText(DateUtil.format(feLiveNew.pubTime, "HH:mm"));
        bindCommentInfo(helper, feLiveNew);
        bindShareButton(helper, feLiveNew);
        EllipsizingTextView textView = (EllipsizingTextView) helper.getTextView(R.id.news_content_text);

        bindContentText(feLiveNew, textView, adapter.getItemPosition(itemContent));
        bindFlashNewsButton(helper, textView, feLiveNew, itemContent);
        setupBanner(feLiveNew.getImages(), (ConvenientBanner) helper.getView(R.id.banner_image));
        bindRelatedNews(helper, itemContent);
    }

    /**
     * Produces one ItemContent per news item, each with view type 1, keeping input order; an empty
     * list yields an empty list.
     */
    private List<TabItem.ItemContent> convertDataType(List<FeLiveNewsV2> datas) {
        List<ItemContent> newDatas = new ArrayList<>();
        ItemContent itemContent;
        for (FeLiveNewsV2 data : datas) {
            itemContent = new ItemContent();
            itemContent.mContent = data;
            itemContent.mViewType = 1;
            newDatas.add(itemContent);
        }
        return newDatas;
    }


    /**
     * Only the first related news entry is shown; with none, the whole bottom container is hidden.
     */
    private void bindRelatedNews(QuickViewHolder helper, ItemContent<FeLiveNewsV2> itemContent) {

        FeLiveNewsV2 feLiveNew = itemContent.mContent;
        final List<FeRelatedNews> relatedNews = feLiveNew.getRelated_news();

        if (ListUtil.isEmpty(relatedNews)) {
            helper.getView(R.id.bottom_container).setVisibility(View.GONE);
        } else {

            helper.getView(R.id.bottom_container).setVisibility(View.VISIBLE);
            final FeRelatedNews news = relatedNews.get(0);

            if (!ListUtil.isEmpty(news.getImages())) {
                // Loads the first image of the related news with the size arguments 150 and 120;
                // without images the default feed drawable is used.
                ImageLoadHelper.load(this, helper.getImageView(R.id.title_image), news.getImages().get(0), 150, 120);

            } else {
                ImageLoadHelper.load(this, helper.getImageView(R.id.title_image), R.mipmap.default_feed);
            }

            helper.getTextView(R.id.tv_content).setText(news.title);

            // hasRead is stored on the ItemContent, so a recycled or rebound row keeps the gray
            // colour after its related news has been opened.
            if (itemContent.hasRead) {
                helper.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(this, R.color.word_gray));
            } else {
                helper.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(this, R.color.word_black_s));
            }

            helper.getView(R.id.rl_related_news_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 标记成已读
                    itemContent.hasRead = true;
                    ((TextView) v.findViewById(R.id.tv_content)).setTextColor(ContextCompat.getColor(CommentBackActivity.this, R.color.word_gray));

                    // Sets hasRead and recolours the text directly, without notifying the adapter,
                    // then navigates.
                    openRelatedNews(itemContent.mContent, news);
                }
            });
        }
    }


    private void bindShareButton(QuickViewHolder helper, final FeLiveNewsV2 liveNews) {
        helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNews(liveNews);
            }
        });
    }

    /**
     * The button opens the flash-news player for this row; the view and feNewsLiveNews arguments
     * are not read inside.
     */
    private void bindFlashNewsButton(QuickViewHolder helper, TextView view, FeLiveNewsV2 feNewsLiveNews, final ItemContent<FeLiveNewsV2> itemContent) {
        helper.getView(R.id.ll_news_real_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection a toast is shown and no player is started.
                if (!NetworkUtil.isConnected(CommentBackActivity.this)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CommentBackActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                // 进入speech play，并同步数据
                Bundle bundle = new Bundle();
                bundle.putSerializable("flash_news_adapter", itemContent);
                // The player receives the item and its current adapter position.
                bundle.putInt("flash_news_position", adapter.getItemPosition(itemContent));
                Intent intent = new Intent(CommentBackActivity.this, ZFlashNewsPlayerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // 延迟发送event给播放界面初始化数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the whole adapter, not just this item, on the "flash_speech_init"
                        // channel.
                        RxBus.getInstance().post("flash_speech_init", adapter);
                    }
                }, 300);
            }
        });
    }


    /**
     * A null skip type opens nothing, and any skip type other than AD, TOPIC or NORMAL is ignored.
     */
    private void openRelatedNews(FeLiveNewsV2 liveNews, FeRelatedNews news) {
        if (news.skip == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (news.skip) {
            case AD:
                // Ads open through GOTOAD with their title and URL and an empty third argument.
                GOTOAD(news.title, news.news_url, "");
                break;
            case TOPIC:
                bundle.putLong("topicId", news.id);
                GOTO(TopicActivity.class, bundle);
                break;
            case NORMAL:

                bundle.putLong("newsId", news.id);
                bundle.putInt("commentsSum", news.comment_count);
                bundle.putBoolean("isNews", true);


                // 判断是否为早间点讯，则打开不同的detail页面
                if (news.getOrigin() == null || news.getOrigin().is_partner != true || news.getOrigin().getId() != 149) {
                    GOTO(NewsDetailActivity.class, bundle);
                } else {
                    GOTO(FeMorningNewsDetailActivity.class, bundle);
                }

                break;
            default:
                // do nothing
        }
    }

    /**
     * Persists the item id as read in LiveTrackHelper, where updateTitleColor looks it up on the
     * next bind; a null item is ignored.
     */
    private void markAsRead(FeLiveNewsV2 liveNews, TextView view) {
        if (liveNews == null) {
            return;
        }
        LiveTrackHelper.getInstance().save(liveNews.getId());
    }

    /**
     * Four cases: read with level 1 or above gives word_red_s, read below level 1 gives word_gray,
     * unread with level 1 or above gives Color.RED, and unread below level 1 gives word_black_s.
     */
    private void updateTitleColor(FeLiveNewsV2 liveNews, TextView textView) {
        if (LiveTrackHelper.getInstance().hasSaved(liveNews.getId())) {
            if (liveNews.getLevel() >= 1) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.word_red_s));
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.word_gray));
            }
        } else {
            if (liveNews.getLevel() >= 1) {
                textView.setTextColor(Color.RED);
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.word_black_s));
            }
        }
    }

    /**
     * Alternates between 4 and 100 lines: a fresh bind at 4 expands to 100 on the first tap and
     * collapses to 4 on the next.
     */
    private void toggleExpand(EllipsizingTextView contentText) {
        if (contentText.getMaxLines() > 4) {
            contentText.setMaxLines(4);
        } else {
            contentText.setMaxLines(100);
        }
    }

    /**
     * Resets to 4 lines on every bind, because recycled views would otherwise keep the expanded
     * state of another row.
     */
    private void bindContentText(final FeLiveNewsV2 feLiveNew, final EllipsizingTextView contentText, final int position) {
        updateTitleColor(feLiveNew, contentText);
        contentText.setMaxLines(4);
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand(contentText);
                markAsRead(feLiveNew, contentText);
                // Rebinding the previously tapped row collapses it and refreshes its colour. For
                // example, tapping row 2 sets selectedPosition to 2; tapping row 5 then rebinds
                // row 2 and sets it to 5; tapping row 5 again collapses it, rebinds it and sets
                // -1.
                if (selectedPosition != -1) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                if (selectedPosition == position) {
                    selectedPosition = -1;

                } else {
                    selectedPosition = position;
                }

            }
        });

        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TextViewUtil.copy(CommentBackActivity.this, contentText);
                // Returning true consumes the long press, so the following click handler does not
                // toggle the text.
                return true;
            }
        });

        TextViewUtil.setSpan(CommentBackActivity.this, contentText, feLiveNew.content);
    }


    /**
     * Overridable hook; every row is bound as a live-news item regardless of its view type.
     */
    protected void bindItem(QuickViewHolder helper, TabItem.ItemContent itemContent) {
        bindLiveNewsItem(helper, itemContent);
    }

    /**
     * Every view type uses the same getItemLayout layout; the view type itself comes from the
     * item's mViewType.
     */
    protected void initRecyclerView() {
        recyclerView = getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        viewTypeProvider = new MultiItemTypeSupport<TabItem.ItemContent>() {

            @Override
            public int getLayoutId(int viewType) {
                return getItemLayout();
            }

            @Override
            public int getItemViewType(int position, ItemContent itemContent) {
                return itemContent.mViewType;
            }
        };

        setupAdapter();

    }

    /**
     * The recycler view holds the header/footer wrapper, while item data, pinning and click
     * handling belong to the inner QuickAdapter.
     */
    protected void setupAdapter() {

        adapter = new QuickAdapter<ItemContent>(this, viewTypeProvider) {

            @Override
            public boolean isPinnedViewType(int viewType) {

                return CommentBackActivity.this.isPinnedType(viewType);
            }

            @Override
            protected void convert(QuickViewHolder helper, ItemContent itemContent) {
                bindItem(helper, itemContent);
            }
        };

        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };

        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(wrapperAdapter);
    }


    /**
     * Null items and pinned view-type-3 items are ignored; any other item is marked read and opens
     * its comments.
     */
    protected void onItemClick(View v, int position) {

        ItemContent itemContent = adapter.getItem(position);
        if (itemContent == null || itemContent.mViewType == 3) {
            return;
        }
        markAsRead((FeLiveNewsV2) itemContent.mContent, (TextView) v.findViewById(R.id.news_content_text));
        openComments((FeLiveNewsV2) itemContent.mContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_back;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Ends the page span that onResume starts under the same name, keeping the MobclickAgent page
     * tracking paired.
     */
    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("评论反馈");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("评论反馈");
        MobclickAgent.onResume(this);
    }

    /**
     * Overridable row layout used for every view type by viewTypeProvider.
     */
    protected int getItemLayout() {
        return R.layout.item_feed_news;
    }

    /**
     * Builds the share URL from the item id and the current user's id, and sets the share text to
     * the item content with HTML tags removed.
     */
    private void shareNews(final FeLiveNewsV2 feLiveNews) {
        String user_id = UserManager.getInstance().getUser().getUser_id() +"";
        String url = "http://webapp.newsapp.example/event/" + feLiveNews.getId() + "/" + user_id;

        try {
            // Only the brackets and quotes are encoded, so the query becomes
            // path=%5B%27/scene/flashNewsDetail%27%5D; if encoding fails, the trace is printed and
            // the URL is shared without the query.
            url = url + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/flashNewsDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(getString(R.string.share_title_flash_news));
        sp.setTitleUrl(url);
        sp.setText(HtmlUtil.removeHtmlTag(feLiveNews.content));
        sp.setUrl(url);
        sp.setImageUrl("http://qn-cover.newsapp.example/weixin_share.png");
        showShareDialog(sp, 1, 2);
    }
}
