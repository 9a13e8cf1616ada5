package com.dalterex.news.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.ChoiceLife;
import com.dalterex.news.common.bean.ChoiceTopicBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.Live;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.SelectData;
import com.dalterex.news.common.bean.Template;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.vplayer.JZVideoPlayer;
import com.dalterex.news.common.widgets.vplayer.JZVideoPlayerStandard;
import com.dalterex.news.common.widgets.zhcustom.RecommendImageHolder;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import util.ListUtil;

/**
 * 精选 list (ChoicenessFragment): one page a row, each as tall as the list. Row 0 is the head page
 * (carousel, flash news, live bar, notice and the first selected page); the rows after it are
 * selected pages (SelectData) and full-page ads (CommonAD). A page shows its first article.
 */
public class SelectedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_SELECT = 1;
    private static final int TYPE_AD = 2;

    private final Context context;
    private final int itemHeight;
    private final ClickListener listener;
    private final List<Object> data = new ArrayList<>();
    private List<Object> carouselItems = new ArrayList<>();
    private List<FeLiveNewsV2> flashNews;
    private AllConfig config;
    private SelectData firstData;
    private int totalCount;
    private JZVideoPlayerStandard playingVideo;

    public SelectedListAdapter(Context context, int itemHeight, ClickListener listener) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.listener = listener;
        data.add(TYPE_HEAD);
    }

    public List<Object> getData() {
        return data;
    }

    public JZVideoPlayerStandard getPlayingVideo() {
        return playingVideo;
    }

    public void setBanners(List<BannerNews> banners) {
        carouselItems = new ArrayList<Object>(banners);
        notifyItemChanged(0);
    }

    public List<Object> getCarouselItems() {
        return carouselItems;
    }

    public void setCarouselItems(List<Object> items) {
        carouselItems = items;
        notifyItemChanged(0);
    }

    public void setFlashNews(List<FeLiveNewsV2> flashNews) {
        this.flashNews = flashNews;
        notifyItemChanged(0);
    }

    public void setConfig(AllConfig config) {
        this.config = config;
        notifyItemChanged(0);
    }

    public void setFirstData(SelectData firstData) {
        this.firstData = firstData;
        notifyItemChanged(0);
    }

    /** Articles in all pages loaded so far; the head page shows it. */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyItemChanged(0);
    }

    public void addSelectData(List<SelectData> pages) {
        int start = data.size();
        data.addAll(pages);
        notifyItemRangeInserted(start, pages.size());
    }

    public void insertAd(int position, CommonAD ad, boolean refreshAll) {
        data.add(position, ad);
        if (refreshAll) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    public void appendAd(CommonAD ad, boolean refreshAll) {
        data.add(ad);
        if (refreshAll) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(data.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return data.get(position) instanceof CommonAD ? TYPE_AD : TYPE_SELECT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEAD ? R.layout.item_selected_head
                : viewType == TYPE_AD ? R.layout.item_selected_ad : R.layout.item_selected_page;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        view.getLayoutParams().height = itemHeight;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View root = holder.itemView;
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            bindHead(root);
            bindPage(root, firstData);
        } else if (type == TYPE_AD) {
            final CommonAD ad = (CommonAD) data.get(position);
            ((TextView) root.findViewById(R.id.title)).setText(ad.getTitle());
            ImageLoadHelper.loadChoice(context, (ImageView) root.findViewById(R.id.cover), ad.getImg());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick(ad);
                }
            });
        } else {
            bindPage(root, (SelectData) data.get(position));
        }
    }

    private void bindHead(View root) {
        ConvenientBanner banner = (ConvenientBanner) root.findViewById(R.id.convenientBanner);
        banner.setVisibility(ListUtil.isEmpty(carouselItems) ? View.GONE : View.VISIBLE);
        if (!ListUtil.isEmpty(carouselItems)) {
            final List items = carouselItems;
            final View bannerView = banner;
            banner.setPages(new CBViewHolderCreator<RecommendImageHolder>() {
                @Override
                public RecommendImageHolder createHolder() {
                    return new RecommendImageHolder();
                }
            }, items).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    listener.onBannerClick(items, position, bannerView);
                }
            });
            banner.startTurning(4000);
        }

        TextView flashView = (TextView) root.findViewById(R.id.flash_content);
        flashView.setVisibility(ListUtil.isEmpty(flashNews) ? View.GONE : View.VISIBLE);
        if (!ListUtil.isEmpty(flashNews)) {
            final List<FeLiveNewsV2> news = flashNews;
            flashView.setText(news.get(0).getContent());
            flashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFlashNewsClick(news, 0);
                }
            });
        }

        // The live bar shows the trailer before start_time_live and the live title until
        // end_time_live; outside those times it is hidden.
        TextView liveView = (TextView) root.findViewById(R.id.liveMsg);
        final Live live = config == null ? null : config.getLive();
        long now = System.currentTimeMillis();
        final boolean trailer = live != null && "live".equals(live.getType())
                && live.getStart_time_yugao() <= now && now < live.getStart_time_live();
        boolean onAir = live != null && live.getStart_time_live() <= now && now < live.getEnd_time_live();
        liveView.setVisibility(trailer || onAir ? View.VISIBLE : View.GONE);
        if (trailer || onAir) {
            liveView.setText(trailer ? live.getTitle_yugao() : live.getTitle_live());
            liveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLiveClick(live.getTitle_live(), trailer ? live.getUrl_yugao() : live.getUrl_live(),
                            trailer ? live.getTitle_yugao() : live.getTitle_live(), live.getType());
                }
            });
        }

        TextView noticeView = (TextView) root.findViewById(R.id.tv_notice);
        final boolean hasNotice = config != null && config.getNotice() != null && !TextUtils.isEmpty(config.getNotice().getUrl());
        noticeView.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        if (hasNotice) {
            noticeView.setText(config.getNotice().getTitle());
            noticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onWebLinkClick(config.getNotice().getTitle(), config.getNotice().getUrl());
                }
            });
        }
        ((TextView) root.findViewById(R.id.tv_num)).setText(totalCount > 0 ? "共" + totalCount + "篇" : "");
    }

    private void bindPage(View root, SelectData page) {
        final SelectBean bean = page == null || ListUtil.isEmpty(page.getData()) ? null : page.getData().get(0);
        TextView titleView = (TextView) root.findViewById(R.id.title);
        ImageView coverView = (ImageView) root.findViewById(R.id.cover);
        LinearLayout topicLayout = (LinearLayout) root.findViewById(R.id.ll_topic);
        final JZVideoPlayerStandard player = (JZVideoPlayerStandard) root.findViewById(R.id.player);
        topicLayout.removeAllViews();
        player.setVisibility(View.GONE);
        if (bean == null) {
            titleView.setText("");
            root.setOnClickListener(null);
            return;
        }
        final Template template = bean.getTemplate();
        titleView.setText(bean.getTitle());
        ((TextView) root.findViewById(R.id.origin)).setText(bean.getOrigin());
        ((TextView) root.findViewById(R.id.time)).setText(DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
        ((TextView) root.findViewById(R.id.desc)).setText(template == null ? "" : template.getSummary());
        if (!ListUtil.isEmpty(bean.getImages())) {
            ImageLoadHelper.loadChoice(context, coverView, bean.getImages().get(0));
        } else {
            ImageLoadHelper.loadChoice(context, coverView, null);
        }
        if ("video".equals(bean.getObj_type()) && template != null && template.getVideo() != null) {
            player.setVisibility(View.VISIBLE);
            player.setUp(template.getVideo().getVideo_url(), JZVideoPlayer.SCREEN_WINDOW_LIST, bean.getTitle());
            player.setOnVideoPlayClickListener(new JZVideoPlayerStandard.OnVideoPlayClickListener() {
                @Override
                public void videoPlayClick() {
                    playingVideo = player;
                    listener.onVideoClick(bean.getObj_id());
                }
            });
        }
        if ("topic".equals(bean.getObj_type()) && template != null && template.getTopic() != null
                && !ListUtil.isEmpty(template.getTopic().getData())) {
            for (final ChoiceTopicBean child : template.getTopic().getData()) {
                TextView childView = new TextView(context);
                childView.setText(child.getTitle());
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onContentClick(child.getObj_id(), child.getObj_type(), v);
                    }
                });
                topicLayout.addView(childView);
            }
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageClick(bean, v);
            }
        });
    }

    private void onPageClick(SelectBean bean, View view) {
        String type = bean.getObj_type();
        if ("news".equals(type)) {
            listener.onArticleClick(bean.getObj_id(), view);
        } else if ("topic".equals(type)) {
            listener.onTopicClick(bean.getObj_id());
        } else if ("discuss".equals(type)) {
            listener.onDiscussClick((int) bean.getObj_id());
        } else if ("life".equals(type) || "welfare".equals(type)) {
            ChoiceLife life = bean.getTemplate() == null ? null
                    : "life".equals(type) ? bean.getTemplate().getLife() : bean.getTemplate().getWelfare();
            listener.onWelfareClick("life".equals(type) ? 2 : 3, (int) bean.getObj_id(), life == null ? null : life.getWeb_url());
        } else if ("video".equals(type)) {
            listener.onVideoClick(bean.getObj_id());
        }
    }

    public interface ClickListener {
        void onArticleClick(long mArticleId, View view);

        void onWebLinkClick(String title, String url);

        void onTopicClick(long mTopicId);

        void onBannerClick(List infoList, int position, View view);

        void onDiscussClick(int id);

        void onWelfareClick(int type, int typeId, String jumpUrl);

        void onFlashNewsClick(List<FeLiveNewsV2> liveNews, int position);

        void onVideoClick(long id);

        void onLiveClick(String channelName, String url, String liveTitle, String jsonStr);

        void onContentClick(long id, int contentType, View view);

        void onAdClick(CommonAD itemData);
    }
}
