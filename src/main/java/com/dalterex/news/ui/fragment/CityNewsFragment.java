/*
 * Shows the city tab of the headline screen. It loads weather, banner news and the city's plate
 * list through a CityNewsPresenter, then fills one adapter with either plate modules and plate
 * news or plain News articles. Everything starts in onRefreshing, which requests the plates and
 * the banner advertisement. onPlatesLoaded then decides the mode: when plates exist it inserts a
 * "模板" plate-bar item and loads plate news, otherwise it loads city articles. The selected plate
 * and sub-plate indices, pageIndex and lastLoadTime are shared by the tab click handlers, the
 * RxBus subscribers and the presenter callbacks, and each of them resets or advances these values.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.CityPlate;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.PlateNews;
import com.dalterex.news.common.bean.PlateNewsModule;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.NewsTrackHelperNew;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.ChangeCityDialog;
import com.dalterex.news.ui.activity.CitySelectActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import bus.RxBus;
import com.dalterex.news.app.view.CityNewsView;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.CityNewsPresenter;
import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 头条-地市
 */
public class CityNewsFragment extends NewTabItemFragment
        implements CityNewsView, NewsTabItemFragment.ChannelChangeListener {

    private CityNewsPresenter presenter7;//地市接口类
    /**
     * 地市编码
     */
    private int cityCode;
    /**
     * 1-based page number sent with every list request. Each refresh, plate change, sub-plate
     * change and city change sets it back to 1, and it advances only after a page that returned a
     * non-empty list.
     */
    private int pageIndex = 1;
    /**
     * Sent to loadCityArticles for the plain-article mode, and replaced by the ts value each time
     * onNewsLoaded receives a page.
     */
    private long lastLoadTime;//最后加载的时间戳
    private ChangeCityDialog cityDialog;//切换城市弹窗
    private RelativeLayout headerLayout;//headerView（包含天气）
    /**
     * Latest banner list. It is kept so that onWeatherLoaded can show it when the banner arrives
     * before the weather view exists.
     */
    private List<News> bannerNews;
    /**
     * Snapshot of the News items in the adapter, taken by refreshCachedNews. getItemType uses it
     * to hide interest-tagged items while the interest label is switched off.
     */
    private List<News> cachedNews;//列表中已有的新闻
    private View weatherView;//天气信息布局
    //天气主次图标
    private ImageView weatherIconPrimary;
    private ImageView weatherIconSecondary;
    private TextView weatherText;//天气文字
    private TextView temperatureText;//天气温度
    private XBanner banner;
    private HorizontalScrollView plateScroll;
    private LinearLayout plateContainer;
    private LinearLayout subPlateContainer;
    /**
     * Registered when the fragment is constructed. It is handled in initViews4 and unregistered in
     * onDestroy under the same "change_city" key.
     */
    private Observable<City> cityObservable = RxBus.getInstance().register("change_city", City.class);
    /**
     * Fires when the interest-label setting changes. The handler re-reads the preference and
     * rebinds every row.
     */
    private Observable<Boolean> reloadObservable = RxBus.getInstance().register("reload_new_news", Boolean.class);
    /**
     * Read from the "show_Interest_label_switch" preference. It defaults to true when the key is
     * absent.
     */
    private boolean showInterestLabel = true;//是否显示兴趣标签
    /**
     * Index into plates. Index 0 is the synthetic "全部" plate that onPlatesLoaded puts ahead of the
     * server plates.
     */
    private int selectedPlate = 0;
    /**
     * Index into the selected plate's sub-plate list. That list has "全部" at index 0, inserted by
     * this class, so 0 means all sub-plates.
     */
    private int selectedSubPlate = 0;
    /**
     * Empty when the city has no plates. In that case paging and row binding switch to the plain
     * News article mode.
     */
    private List<CityPlate> plates = new ArrayList<>();//地市板块
    /**
     * Filled by renderPlates. While it is non-empty, news rows hide their source label.
     */
    private List<View> plateViews = new ArrayList<>();//板块view
    private List<View> subPlateViews = new ArrayList<>();//子板块view

    /**
     * Sets up the screen state in this order: subscriptions, city code, presenter, list, header,
     * first refresh, weather, then the city-change listener. The presenter must exist before
     * onRefreshing runs, because onRefreshing calls it.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        // Read once here, and read again on each reload event, so that getItemType and convertItem
        // see the current setting.
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        reloadObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
                // The snapshot is taken before notifyDataSetChanged so that getItemType can match
                // cached items when it re-derives view types.
                refreshCachedNews();
                adapter.notifyDataSetChanged();
            }
        });
        ((HeadlineTabFragment) getParentFragment()).addChannelChangeListener(this);
        // Starts article paging from the current time.
        lastLoadTime = System.currentTimeMillis();
        channelId = "城市频道";
        // Derived from the tab channel id by subtracting 100000000. A later city change replaces
        // it with the code parsed from the chosen City.
        cityCode = tabItem.getmNewsChannel().getId() - 100000000;
        showLoading();
        presenter7 = new CityNewsPresenter(this, "pg_city");
        initRecyclerView();
        addHeaderView();
        pageState.totalCount = Integer.MAX_VALUE;
        // Zero marks "never refreshed". The check below and setUserVisibleHint both trigger the
        // first load only while it is still 0.
        lastRefreshTime = 0;
        // If the tab is not visible yet, the first refresh happens later from setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (lastRefreshTime == 0L && isAdded()) {
                onRefreshing(false);
            }
        }
        // Weather is requested with the tab title as the city name. After a city change, the City
        // title is used instead.
        presenter7.loadWeather(tabItem.getmTabTitle());//天气
        cityObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<City>() {
                    @Override
                    public void call(City city) {
                        // Integer.parseInt throws NumberFormatException when the posted code is
                        // not a decimal integer.
                        cityCode = Integer.parseInt(city.getCode());
                        // All paging and plate selection is reset before the refresh, so the new
                        // city starts on the "全部" plate, page 1.
                        pageIndex = 1;
                        selectedPlate = 0;
                        selectedSubPlate = 0;
                        lastLoadTime = System.currentTimeMillis();
                        onRefreshing(false);
                        presenter7.loadWeather(city.getTitle());
                    }
                });
        refreshView.setBackgroundColor(Color.parseColor("#F2F2F6"));
    }

    /**
     * Returns a layout resource id for each view type produced by getItemType, not a span count.
     * Types 4, 12, 0, 11, 2, 1 and 3 each have their own layout. Every other type, including 9,
     * falls through to span_item_eleven.
     */
    @Override
    protected int getSpanSize(int viewType) {
        if (viewType == 4) {
            return R.layout.span_item_six;
        }
        if (viewType == 12) {
            return R.layout.span_item_seven;
        }
        if (viewType == 0) {
            return R.layout.span_item_one;
        }
        if (viewType == 11) {
            return R.layout.span_item_two;
        }
        if (viewType == 2) {
            return R.layout.span_item_plate;
        }
        if (viewType == 1) {
            return R.layout.head_view;
        }
        if (viewType == 3) {
            return R.layout.span_item_four;
        } else {
            return R.layout.span_item_eleven;
        }
    }

    /**
     * Binds one row by the runtime class of the item. A PlateNewsModule becomes a card of up to
     * three entries. The "模板" String becomes the plate bar. A PlateNews becomes a video or news
     * row. A News becomes an article row with tag and visited state.
     */
    @Override
    public void convertItem(QuickViewHolder holder, final Object obj) {
        //板块模块--视频/大图
        if (obj instanceof PlateNewsModule) {
            final PlateNewsModule module = (PlateNewsModule) obj;
            // The header shows the sub-plate name when there is one, and otherwise the plate name.
            holder.getTextView(R.id.tv_TagName).setText(
                    TextUtils.isEmpty(module.getSubPlate()) ? module.getPlate() : module.getSubPlate());
            // Tapping the header or "more" selects the module's plate and sub-plate by name, then
            // restarts from page 1. refreshPlates reloads the list with refresh set to true.
            holder.getTextView(R.id.tv_TagName).setOnClickListener((v) -> {
                selectPlate(module.getPlate(), module.getSubPlate());
                pageIndex = 1;
                refreshPlates();
            });
            holder.getView(R.id.tvMore).setOnClickListener((v) -> {
                selectPlate(module.getPlate(), module.getSubPlate());
                pageIndex = 1;
                refreshPlates();
            });
            // All four slots are hidden first, so a recycled holder does not keep the slots from a
            // previous binding. Only the slots used below are then shown.
            if (!ListUtil.isEmpty(module.getList())) {
                holder.getView(R.id.video_item).setVisibility(View.GONE);
                holder.getView(R.id.big_img).setVisibility(View.GONE);
                holder.getView(R.id.news_item).setVisibility(View.GONE);
                holder.getView(R.id.small_img).setVisibility(View.GONE);
                //两条及以上
                if (module.getList().size() > 1) {
                    if (module.getList().get(0).getObj_type() != 3) {
                        holder.getView(R.id.video_item).setVisibility(View.GONE);
                        holder.getView(R.id.big_img).setVisibility(View.VISIBLE);
                        PlateNews plateNews = module.getList().get(0);
                        // An img_flag of "0" shows the text-only variant. Any other value shows
                        // the image variant and loads img_url, or the default picture when the URL
                        // is empty.
                        if (plateNews.getImg_flag().equals("0")) {
                            holder.getView(R.id.big_img_text).setVisibility(View.VISIBLE);
                            holder.getView(R.id.big_img_zws).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.big_img_text).setVisibility(View.GONE);
                            holder.getView(R.id.big_img_zws).setVisibility(View.VISIBLE);
                            ImageView imageView = holder.getView(R.id.big_img)
                                    .findViewById(R.id.iv_image);
                            if (!TextUtils.isEmpty(plateNews.getImg_url())) {
                                ImageLoadHelper.load11(getContext(), imageView, plateNews.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), imageView, R.mipmap.bg_default_bigimg);
                            }
                        }
                        TextView tvContent = holder.getView(R.id.big_img)
                                .findViewById(R.id.tv_content);
                        TextView tvTime = holder.getView(R.id.big_img)
                                .findViewById(R.id.tv_time);
                        // pub_time is treated as epoch milliseconds by the Date constructor.
                        // DateUtil.compareDate turns the difference from now into the displayed
                        // text.
                        tvTime.setText(DateUtil.compareDate(new Date(), new Date(plateNews.getPub_time())));
                        tvContent.setText(plateNews.getTitle());
                        holder.getView(R.id.big_img).findViewById(R.id.source).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.video_item).setVisibility(View.VISIBLE);
                        holder.getView(R.id.big_img).setVisibility(View.GONE);
                        holder.getView(R.id.news_item).setVisibility(View.GONE);
                        holder.setText(R.id.title, module.getList().get(0).getTitle());
                        holder.setText(R.id.time,
                                DateUtil.compareDate(new Date(), new Date(module.getList().get(0).getPub_time())));
                        ImageLoadHelper.loadChoice(getContext(), holder.getImageView(R.id.video_img),
                                module.getList().get(0).getImg_url());
                        holder.getView(R.id.video_img).setOnClickListener((v) ->
                                playVideo(module.getList().get(0)));
                    }
                    // Entry 1 is read unconditionally here; this branch only runs when the list
                    // has more than one entry.
                    PlateNews plateNews = module.getList().get(1);
                    if (plateNews.getObj_type() != 3) {
                        holder.getView(R.id.news_item).setVisibility(View.VISIBLE);
                        if (plateNews.getImg_flag().equals("0")) {
                            holder.getView(R.id.news_zws).setVisibility(View.VISIBLE);
                            holder.getView(R.id.news_img).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.news_zws).setVisibility(View.GONE);
                            holder.getView(R.id.news_img).setVisibility(View.VISIBLE);
                            ImageView imageView = holder.getView(R.id.news_item).findViewById(R.id.iv_image);
                            if (!TextUtils.isEmpty(plateNews.getImg_url())) {
                                ImageLoadHelper.load11(getContext(), imageView, plateNews.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), imageView, R.mipmap.bg_default_bigimg);
                            }
                        }
                        TextView tvContent = holder.getView(R.id.news_item).findViewById(R.id.tv_content);
                        TextView tvTime = holder.getView(R.id.news_item).findViewById(R.id.tv_time);
                        tvTime.setText(DateUtil.compareDate(new Date(), new Date(plateNews.getPub_time())));
                        tvContent.setText(plateNews.getTitle());
                        holder.getView(R.id.news_item).findViewById(R.id.source).setVisibility(View.GONE);
                    }
                    // The size check comes first, so get(2) is only reached when a third entry
                    // exists.
                    if (module.getList().size() > 2 && module.getList().get(2).getObj_type() != 3) {
                        holder.getView(R.id.small_img).setVisibility(View.VISIBLE);
                        PlateNews thirdNews = module.getList().get(2);
                        if (thirdNews.getImg_flag().equals("0")) {
                            holder.getView(R.id.small_img_zws_zws).setVisibility(View.VISIBLE);
                            holder.getView(R.id.small_img_zws).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.small_img_zws_zws).setVisibility(View.GONE);
                            holder.getView(R.id.small_img_zws).setVisibility(View.VISIBLE);
                            ImageView imageView = holder.getView(R.id.small_img).
                                    findViewById(R.id.iv_image);
                            if (!TextUtils.isEmpty(thirdNews.getImg_url())) {
                                ImageLoadHelper.load11(getContext(), imageView, thirdNews.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), imageView, R.mipmap.bg_default_bigimg);
                            }
                        }
                        TextView tvContent = holder.getView(R.id.small_img)
                                .findViewById(R.id.tv_content);
                        TextView tvTime = holder.getView(R.id.small_img)
                                .findViewById(R.id.tv_time);
                        tvTime.setText(DateUtil.compareDate(new Date(), new Date(thirdNews.getPub_time())));
                        tvContent.setText(thirdNews.getTitle());
                        holder.getView(R.id.small_img).findViewById(R.id.source).setVisibility(View.GONE);
                    }
                    //只有一条新闻
                } else if (module.getList().size() == 1) {
                    if (module.getList().get(0).getObj_type() != 3) {
                        holder.getView(R.id.video_item).setVisibility(View.GONE);
                        holder.getView(R.id.big_img).setVisibility(View.GONE);
                        holder.getView(R.id.small_img).setVisibility(View.VISIBLE);
                        PlateNews plateNews = module.getList().get(0);
                        if (plateNews.getImg_flag().equals("0")) {
                            holder.getView(R.id.small_img_zws_zws).setVisibility(View.VISIBLE);
                            holder.getView(R.id.small_img_zws).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.small_img_zws_zws).setVisibility(View.GONE);
                            holder.getView(R.id.small_img_zws).setVisibility(View.VISIBLE);
                            ImageView imageView = holder.getView(R.id.small_img).
                                    findViewById(R.id.iv_image);
                            if (!TextUtils.isEmpty(plateNews.getImg_url())) {
                                ImageLoadHelper.load11(getContext(), imageView, plateNews.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), imageView, R.mipmap.bg_default_bigimg);
                            }
                        }
                        TextView tvContent = holder.getView(R.id.small_img)
                                .findViewById(R.id.tv_content);
                        TextView tvTime = holder.getView(R.id.small_img)
                                .findViewById(R.id.tv_time);
                        tvTime.setText(DateUtil.compareDate(new Date(), new Date(plateNews.getPub_time())));
                        tvContent.setText(plateNews.getTitle());
                        holder.getView(R.id.small_img).findViewById(R.id.source).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.video_item).setVisibility(View.VISIBLE);
                        holder.getView(R.id.big_img).setVisibility(View.GONE);
                        holder.getView(R.id.news_item).setVisibility(View.GONE);
                        holder.setText(R.id.title, module.getList().get(0).getTitle());
                        holder.setText(R.id.time,
                                DateUtil.compareDate(new Date(), new Date(module.getList().get(0).getPub_time())));
                        ImageLoadHelper.loadChoice(getContext(), holder.getImageView(R.id.video_img),
                                module.getList().get(0).getImg_url());
                        holder.getView(R.id.video_img).setOnClickListener((v) ->
                                playVideo(module.getList().get(0)));
                    }
                }
            } else {
                // A module with an empty or null list hides the whole row. onPlateNewsLoaded
                // already drops modules with empty lists.
                holder.itemView.setVisibility(View.GONE);
            }
            //大图
            holder.getView(R.id.big_img).setOnClickListener((v)
                    -> {
                // Each slot click logs the channel id event. obj_type 2 then opens
                // NewsDetailActivity, and any other type opens TopicNewsDetailActivity.
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                if (module.getList().get(0).getObj_type() == 2) {
                    openNewsDetail(module.getList().get(0).getObj_id(), true);
                } else {
                    openNewsDetail(module.getList().get(0).getObj_id(), false);
                }
            });
            //第一个小图
            holder.getView(R.id.news_item).setOnClickListener((v)
                    -> {
                // news_item is only visible when there are at least two entries, so index 1 exists
                // whenever this listener can fire.
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                if (module.getList().get(1).getObj_type() == 2) {
                    openNewsDetail(module.getList().get(1).getObj_id(), true);
                } else {
                    openNewsDetail(module.getList().get(1).getObj_id(), false);
                }
            });
            //第二个小图
            holder.getView(R.id.small_img).setOnClickListener((v)
                    -> {
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                // The small_img slot shows entry 0 when there is one entry and entry 2 when there
                // are more than two. The final branch covers the two-entry case, where it opens
                // entry 1.
                if (module.getList().size() == 1) {
                    if (module.getList().get(0).getObj_type() == 2) {
                        openNewsDetail(module.getList().get(0).getObj_id(), true);
                    } else {
                        openNewsDetail(module.getList().get(0).getObj_id(), false);
                    }
                } else if (module.getList().size() > 2) {
                    if (module.getList().get(2).getObj_type() == 2) {
                        openNewsDetail(module.getList().get(2).getObj_id(), true);
                    } else {
                        openNewsDetail(module.getList().get(2).getObj_id(), false);
                    }
                } else {
                    if (module.getList().get(1).getObj_type() == 2) {
                        openNewsDetail(module.getList().get(1).getObj_id(), true);
                    } else {
                        openNewsDetail(module.getList().get(1).getObj_id(), false);
                    }
                }
            });
            //板块栏
        } else if (obj instanceof String) {
            // The view references are kept in fields because refreshPlates and refreshSubPlates
            // rebuild the sub-plate row later, outside of binding.
            plateScroll = (HorizontalScrollView) holder.getView(R.id.plate_scroll);
            plateContainer = plateScroll.findViewById(R.id.plate_container);
            subPlateContainer = (LinearLayout) holder.getView(R.id.sub_plate_container);
            renderPlates();
            //板块新闻
        } else if (obj instanceof PlateNews) {
            final PlateNews plateNews = (PlateNews) obj;
            //视频
            if (plateNews.getObj_type() == 3) {
                holder.setText(R.id.title, plateNews.getTitle());
                holder.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(plateNews.getPub_time())));
                ImageLoadHelper.loadChoice(getContext(), holder.getImageView(R.id.video_img), plateNews.getImg_url());
                holder.getView(R.id.video_img).setOnClickListener((v) -> playVideo(plateNews));
                //普通新闻
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // The image is loaded only when img_flag is not "0". Rows with flag "0" get view
                // type 11, whose layout is span_item_two.
                if (!plateNews.getImg_flag().equals("0")) {
                    if (!TextUtils.isEmpty(plateNews.getImg_url())) {
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv_image), plateNews.getImg_url());
                    } else {
                        ImageLoadHelper.load(getContext(), holder.getImageView(R.id.iv_image), R.mipmap.bg_default_bigimg);
                    }
                }
                holder.getTextView(R.id.tv_time).setText(
                        DateUtil.compareDate(new Date(), new Date(plateNews.getPub_time())));
                holder.getTextView(R.id.tv_content).setText(plateNews.getTitle());
                TextView source = holder.getTextView(R.id.source);
                // The source label is shown only while no plate tabs have been rendered. Once
                // plateViews has entries, it stays hidden.
                if (plateViews.isEmpty()) {
                    String sourceStr = plateNews.getOrign();
                    if (TextUtils.isEmpty(sourceStr)) {
                        source.setVisibility(View.GONE);
                    } else {
                        source.setVisibility(View.VISIBLE);
                        // Sources longer than 9 characters are cut to their first 7 plus "...". A
                        // 10-character source therefore shows as 7 characters followed by "...".
                        if (sourceStr.length() > 9) {
                            sourceStr = sourceStr.substring(0, 7) + "...";
                            source.setText(sourceStr);
                        } else {
                            source.setText(sourceStr);
                        }
                    }
                } else {
                    source.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener((v) -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                    MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                    // Unlike the module card, a standalone plate row opens NewsDetailActivity for
                    // every obj_type except 1. Type 1 goes to TopicNewsDetailActivity.
                    openNewsDetail(plateNews.getObj_id(), !(plateNews.getObj_type() == 1));
                });
            }
            //有图无图--新闻item
        } else if (obj instanceof News) {
            final News news = (News) obj;
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // News rows use getImages as the image URL and fall back to the default picture when
            // it is empty.
            if (!news.getImg_flag().equals("0")) {
                if (!TextUtils.isEmpty(news.getImages())) {
                    ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv_image), news.getImages());
                } else {
                    ImageLoadHelper.load(getContext(), holder.getImageView(R.id.iv_image), R.mipmap.bg_default_bigimg);
                }
            }
            // Without plates, the row shows the updated time. In plate mode it shows pub_time.
            holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(),
                    new Date(plates.isEmpty() ? news.getUpdated() : news.getPub_time())));
            holder.getTextView(R.id.tv_content).setText(news.getTitle());
            // Titles of articles already opened are tinted with the visited colour. The same id is
            // saved on click below.
            if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
                holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.css_headline_news_titile_visited));
            } else {
                holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.css_headline_news_titile_default));
            }
            // The audio icon is shown only when the article has an audio URL.
            holder.setVisible(R.id.iv_video_type, !TextUtils.isEmpty(news.getAudioUrl()));
            TextView source = holder.getTextView(R.id.source);
            if (plateViews.isEmpty()) {
                String sourceStr = news.getOrigin();
                if (TextUtils.isEmpty(sourceStr)) {
                    source.setVisibility(View.GONE);
                } else {
                    source.setVisibility(View.VISIBLE);
                    if (sourceStr.length() > 9) {
                        sourceStr = sourceStr.substring(0, 7) + "...";
                        source.setText(sourceStr);
                    } else {
                        source.setText(sourceStr);
                    }
                }
            } else {
                source.setVisibility(View.GONE);
            }
            // Only the first tag is displayed. It is visible only when the label switch is on and
            // that tag is "猜你喜欢" or "兴趣"; every other tag hides both reason views.
            List<String> tags = news.getTag_name();
            if (!ListUtil.isEmpty(tags)) {
                holder.setVisible(R.id.reason_left, true);
                holder.setText(R.id.reason, tags.get(0));
                if (showInterestLabel && (tags.get(0).equals("猜你喜欢") || tags.get(0).equals("兴趣"))) {
                    holder.setVisible(R.id.reason_left, true);
                    holder.setVisible(R.id.reason, true);
                } else {
                    holder.setVisible(R.id.reason_left, false);
                    holder.setVisible(R.id.reason, false);
                }
            } else {
                holder.setVisible(R.id.reason, false);
                holder.setVisible(R.id.reason_left, false);
            }
            holder.itemView.setOnClickListener((v) -> {
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
                // The visited state is saved and the title is recoloured right away, so the row
                // changes without a rebind. onStop writes the tracked ids to disk.
                NewsTrackHelperNew.getInstance().save(news.getId());
                holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.css_headline_news_titile_visited));
                Bundle data = new Bundle();
                data.putLong("newsId", news.getId());
                data.putBoolean("isNews", true);
                // Opens the article detail with isNews set to true, the same extras openNewsDetail
                // uses for news items.
                activityRef.get().GOTO(NewsDetailActivity.class, data);
            });
        }
    }

    /**
     * 添加headerView
     */
    private void addHeaderView() {
        // The header layout is inflated once and reused. Banner and weather views are added into
        // this same instance later.
        if (headerLayout == null) {
            headerLayout = (RelativeLayout) View.inflate(getContext(), R.layout.testlayout, null);
        }
        // Any existing header is removed, and the layout is detached from any old parent before it
        // is added, because a view cannot have two parents.
        RecyclerViewUtils.removeHeader(recyclerView);
        if (headerLayout.getParent() != null) {
            ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
        }
        RecyclerViewUtils.addHeader(recyclerView, headerLayout);
    }

    /**
     * Rebuilds both tab rows from plates and the current selection. The sub-plate row comes from
     * the selected plate, with "全部" made its first entry.
     */
    private void renderPlates() {
        // Old tabs are removed so that rebinding the plate-bar row does not duplicate them.
        if (plateContainer.getChildCount() > 0) {
            plateContainer.removeAllViews();
        }
        if (subPlateContainer.getChildCount() > 0) {
            subPlateContainer.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each plate tab is tagged with its index. Its click handler reads the tag back as the new
        // selectedPlate, resets paging and the sub-plate, and reloads.
        for (int i = 0; i < plates.size(); i++) {
            View itemView = inflater.inflate(R.layout.city_tab_plate_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tv_tab_title);
            tvTitle.setText(plates.get(i).getPlate());
            if (selectedPlate == i) {
                itemView.setBackgroundResource(R.drawable.plate_bg);
            } else {
                itemView.setBackground(null);
            }
            tvTitle.setTextColor(selectedPlate == i ? Color.parseColor("#0080AB") : Color.parseColor("#818B9A"));
            itemView.setTag(i);
            plateViews.add(itemView);
            plateContainer.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPlate = (int) view.getTag();
                    pageIndex = 1;
                    selectedSubPlate = 0;
                    refreshPlates();
                }
            });
        }
        // This throws IndexOutOfBoundsException if plates is empty. The plate bar is only added to
        // the adapter when plates has entries.
        List<String> subPlateList = plates.get(selectedPlate).getSubPlate();
        if (!ListUtil.isEmpty(subPlateList)) {
            // This modifies the CityPlate's own list, so "全部" is inserted once. Later passes see
            // it at index 0 and skip the insert.
            if (!subPlateList.get(0).equals("全部")) {
                subPlateList.add(0, "全部");
            }
            for (int i = 0; i < subPlateList.size(); i++) {
                View itemView = inflater.inflate(R.layout.city_tab_sub_plate_item, null, false);
                TextView tvTitle = itemView.findViewById(R.id.tv_tab_title);
                tvTitle.setText(subPlateList.get(i));
                if (selectedSubPlate == i) {
                    itemView.setBackgroundResource(R.drawable.sub_plate_bg);
                } else {
                    itemView.setBackground(null);
                }
                tvTitle.setTextColor(selectedSubPlate == i ? Color.parseColor("#0080AB") : Color.parseColor("#ACB6C3"));
                itemView.setTag(i);
                subPlateViews.add(itemView);
                subPlateContainer.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedSubPlate = (int) view.getTag();
                        pageIndex = 1;
                        refreshSubPlates();
                    }
                });
            }
        }
    }

    /**
     * Fills the snapshot from the adapter's current News items only when it is null or empty. Once
     * filled, it is not rebuilt.
     */
    private void refreshCachedNews() {
        if (cachedNews == null || (ListUtil.isEmpty(cachedNews))) {
            cachedNews = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i) instanceof News) {
                    cachedNews.add((News) adapter.getItem(i));
                }
            }
        }
    }

    /**
     * 打开新闻详情页
     */
    private void openNewsDetail(long newsId, boolean isNews) {
        // isNews true opens NewsDetailActivity with the isNews extra. false opens
        // TopicNewsDetailActivity with only the id.
        Bundle data = new Bundle();
        if (isNews) {
            data.putLong("newsId", newsId);
            data.putBoolean("isNews", isNews);
            activityRef.get().GOTO(NewsDetailActivity.class, data);
        } else {
            data.putLong("newsId", newsId);
            activityRef.get().GOTO(TopicNewsDetailActivity.class, data);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(PlateNews plateNews) {
        // A null item does nothing.
        if (plateNews == null) {
            return;
        }
        Video video = new Video();
        // The long obj_id is narrowed to int, so ids above Integer.MAX_VALUE wrap around.
        video.setId((int) plateNews.getObj_id());
        video.setUrl(plateNews.getVideo_url());
        video.setWidth(plateNews.getWidth());
        video.setHeight(plateNews.getHeight());
        video.setTitle(plateNews.getTitle());
        video.setOrigin(plateNews.getOrign());
        video.setImg_thum_url(plateNews.getImg_url());
        Intent intent = new Intent(activityRef.get(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        // Any audio playing in PlayerManager is paused once the video player has been started.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * 设置banners
     */
    private void setBannerNews(List<News> bannerNews) {
        // Stores the banner list, and shows it only when the weather view already exists.
        // Otherwise onWeatherLoaded shows it once the weather arrives, so either order of the two
        // responses ends with the banner shown.
        refreshView.stopRefresh();
        this.bannerNews = bannerNews;
        if (weatherView != null) {
            showBanner(bannerNews);
        }
    }

    /**
     * Maps a module's plate and sub-plate names back to indices. The first plate with an equal
     * name wins. When no plate name matches, both indices keep their old values.
     */
    private void selectPlate(String plate, String subPlate) {
        for (int i = 0, size = plates.size(); i < size; i++) {
            CityPlate cityPlate = plates.get(i);
            if (cityPlate.getPlate().equals(plate)) {
                selectedPlate = i;
                List<String> subPlates = cityPlate.getSubPlate();
                if (!ListUtil.isEmpty(subPlates)) {
                    if (!subPlates.get(0).equals("全部")) {
                        subPlates.add(0, "全部");
                    }
                    // indexOf returns -1 when the sub-plate name is absent, for example when a
                    // module has no sub-plate. That case falls back to index 0, the "全部"
                    // entry.
                    selectedSubPlate = Math.max(0, subPlates.indexOf(subPlate));
                } else {
                    selectedSubPlate = 0;
                }
                break;
            }
        }
    }

    /**
     * 设置banner点击及图片加载
     */
    private void setupBanner(List newsList) {
        // The listener reads from the same list passed to setBannerData, so position indexes that
        // list. Entries are cast to News.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBanner, Object o, View view, int position) {
                Map map = new HashMap<>();
                map.put("channel_id", tabItem.getmNewsChannel().getId());
                map.put("position", "" + position);
                News news = (News) newsList.get(position);
                Bundle data = new Bundle();
                data.putLong("newsId", news.getId());
                data.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, data);
            }
        });
        banner.loadImage(new BannerAdapter(getActivity()));
    }

    private void refreshPlates() {
        Map<String, String> map = new HashMap<>();
        map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
        // Restyles the existing plate tabs to match selectedPlate without re-inflating them.
        for (int i = 0; i < plateViews.size(); i++) {
            TextView tvTitle = (TextView) plateViews.get(i);
            int tag = (int) tvTitle.getTag();
            if (selectedPlate == tag) {
                tvTitle.setBackgroundResource(R.drawable.plate_bg);
            } else {
                tvTitle.setBackground(null);
            }
            tvTitle.setTextColor(selectedPlate == tag ? Color.parseColor("#0080AB") : Color.parseColor("#818B9A"));
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The sub-plate row is rebuilt because the sub-plate list depends on which plate is
        // selected.
        if (subPlateContainer.getChildCount() > 0) {
            subPlateContainer.removeAllViews();
        }
        List<String> subPlateList = plates.get(selectedPlate).getSubPlate();
        if (!ListUtil.isEmpty(subPlateList)) {
            if (!subPlateList.get(0).equals("全部")) {
                subPlateList.add(0, "全部");
            }
            for (int i = 0; i < subPlateList.size(); i++) {
                View itemView = inflater.inflate(R.layout.city_tab_sub_plate_item, null, false);
                TextView tvTitle = itemView.findViewById(R.id.tv_tab_title);
                tvTitle.setText(subPlateList.get(i));
                if (selectedSubPlate == i) {
                    itemView.setBackgroundResource(R.drawable.sub_plate_bg);
                } else {
                    itemView.setBackground(null);
                }
                tvTitle.setTextColor(selectedSubPlate == i ? Color.parseColor("#0080AB") : Color.parseColor("#ACB6C3"));
                itemView.setTag(i);
                subPlateViews.add(itemView);
                subPlateContainer.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedSubPlate = (int) view.getTag();
                        pageIndex = 1;
                        refreshSubPlates();
                    }
                });
            }
        }
        // Requests the selected plate with refresh true. The sub-plate name is sent only when the
        // plate has sub-plates; it can be "全部" at index 0. Plate 0 has no sub-plates, so it sends
        // null.
        presenter7.loadCityNewsList(
                cityCode + "", pageIndex, plates.get(selectedPlate).getPlate(), !ListUtil.isEmpty(plates.get(selectedPlate).getSubPlate()) ?
                        plates.get(selectedPlate).getSubPlate().get(selectedSubPlate) : null, true);
    }

    /**
     * Restyles the sub-plate tabs for the new selection, then reloads the current plate filtered
     * by that sub-plate, with refresh true.
     */
    private void refreshSubPlates() {
        for (int i = 0; i < subPlateViews.size(); i++) {
            TextView tvTitle = (TextView) subPlateViews.get(i);
            int tag = (int) tvTitle.getTag();
            if (selectedSubPlate == tag) {
                tvTitle.setBackgroundResource(R.drawable.sub_plate_bg);
            } else {
                tvTitle.setBackground(null);
            }
            tvTitle.setTextColor(selectedSubPlate == tag ? Color.parseColor("#0080AB") : Color.parseColor("#ACB6C3"));
        }
        presenter7.loadCityNewsList(
                cityCode + "", pageIndex, plates.get(selectedPlate).getPlate(), !ListUtil.isEmpty(plates.get(selectedPlate).getSubPlate()) ?
                        plates.get(selectedPlate).getSubPlate().get(selectedSubPlate) : null, true);
    }

    /**
     * Calls loadCityPlate for the current city; onPlatesLoaded receives the result.
     */
    private void requestWeather() {
        presenter7.loadCityPlate(cityCode + "");
    }

    /**
     * 显示banner（没有-隐藏）
     */
    private void showBanner(List list) {
        // An empty or null list hides the current banner. One item uses single_banner, and more
        // than one uses multiple_banner. The view not chosen is hidden.
        if (ListUtil.isEmpty(list)) {
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        } else {
            if (list.size() == 1) {
                banner = (XBanner) headerLayout.findViewById(R.id.single_banner);
                headerLayout.findViewById(R.id.multiple_banner).setVisibility(View.GONE);
            } else {
                banner = (XBanner) headerLayout.findViewById(R.id.multiple_banner);
                headerLayout.findViewById(R.id.single_banner).setVisibility(View.GONE);
            }
            banner.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) banner.getLayoutParams();
            // The height is 40% of the screen width minus 24dp. For example, a 1080px-wide screen
            // at density 3 gives (1080 - 72) * 0.4 = 403 px.
            params.height = (int) ((getResources().getDisplayMetrics().widthPixels
                    - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
            banner.setLayoutParams(params);
            // A single banner does not auto-play.
            banner.setAutoPlayAble(list.size() > 1);
            setupBanner(list);
            if (list.size() == 1) {
                banner.setBannerData(R.layout.item_city_single_banner, list);
            } else {
                banner.setBannerData(R.layout.item_city_banner, list);
            }
        }
    }

    /**
     * Continues whichever mode is active. Plate mode requests the next pageIndex for the current
     * plate and sub-plate. Article mode passes lastLoadTime. Both request with refresh false.
     */
    @Override
    public void loadMoreData() {
        if (!plates.isEmpty()) {
            presenter7.loadCityNewsList("" + cityCode, pageIndex,
                    plates.get(selectedPlate).getPlate(), !ListUtil.isEmpty(plates.get(selectedPlate).getSubPlate()) ?
                            plates.get(selectedPlate).getSubPlate().get(selectedSubPlate) : null, false);
        } else {
            presenter7.loadCityArticles(false, cityCode, pageIndex, lastLoadTime);
        }
    }

    /**
     * 地市频道刷新
     */
    @Override
    public void onRefreshing(boolean isPrecache) {
        // Does nothing once the fragment is detached, because the presenter callbacks need a live
        // view.
        if (!isAdded()) {
            return;
        }
        // Restarts paging, then requests the plates, whose callback loads the list, together with
        // the banner advertisement.
        pageIndex = 1;
        requestWeather();
        presenter7.loadCityAdvertisement(cityCode);
    }

    @Override
    public void onBannerNewsLoaded(boolean hasMoreData, List<News> bannerNews, String reason) {
        // The banner is set only when the call reports success.
        if (hasMoreData) {//返回News为banner
            setBannerNews(bannerNews);
        }
    }

    /**
     * Handles a page of plate news. On refresh the rows below the plate bar are replaced. A
     * failure shows the network-error footer and a toast.
     */
    @Override
    public void onPlateNewsLoaded(boolean refresh, boolean hasMoreData, List<PlateNewsModule> plateNewsModules, String reason) {
        refreshView.stopRefresh();
        if (hasMoreData) {
            if (refresh) {
                lastRefreshTime = System.currentTimeMillis();
                // clearReplace is called with the same "模板" item that onPlatesLoaded adds for the
                // plate bar.
                adapter.clearReplace("模板");
            }
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                    LoadingFooter.State.Normal, null);
            if (!ListUtil.isEmpty(plateNewsModules)) {
                // On the "全部" plate, or on any plate that has sub-plates while its "全部" sub-plate
                // is selected, modules are shown as cards and empty modules are skipped. Otherwise
                // the first module's entries are added as separate rows.
                if (selectedPlate == 0 || (selectedPlate != 0 &&
                        !ListUtil.isEmpty(plates.get(selectedPlate).getSubPlate()) && selectedSubPlate == 0)) {
                    for (int i = 0; i < plateNewsModules.size(); i++) {
                        if (!plateNewsModules.get(i).getList().isEmpty()) {//过滤空数据
                            adapter.add(plateNewsModules.get(i));
                        }
                    }
                } else {
                    // Only module 0 is read in this branch. Any further modules in the response
                    // are ignored.
                    List<PlateNews> plateNewsList = plateNewsModules.get(0).getList();
                    adapter.addAll(plateNewsList);
                }
                // The page advances only when the response held modules, so an empty page repeats
                // the same pageIndex on the next load.
                pageIndex++;
                if (refresh) {
                    recyclerView.scrollToPosition(0);
                }
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(),
                    recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError, null);
            ToastUtil.showMessage(reason);
        }
    }

    /**
     * Handles a page of plain city articles. Refresh clears the adapter, and ts becomes
     * lastLoadTime for the next request. A failure only shows the reason.
     */
    @Override
    public void onNewsLoaded(boolean refresh, boolean hasMoreData, List<News> newsList, String reason, long ts) {
        refreshView.stopRefresh();
        if (hasMoreData) {
            if (refresh) {
                lastRefreshTime = System.currentTimeMillis();
                adapter.clear();
            }
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(),
                    recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
            lastLoadTime = ts;
            if (!ListUtil.isEmpty(newsList)) {
                showContent();
                pageIndex++;
                // With the label on, every "兴趣" tag is renamed to "猜你喜欢" before the item is added.
                // convertItem treats both tags the same, and getItemType checks for either.
                if (showInterestLabel) {
                    for (int i = 0; i < newsList.size(); i++) {
                        News n = newsList.get(i);
                        if (n.getTag_name() != null && !ListUtil.isEmpty(n.getTag_name())) {
                            if (n.getTag_name().contains("兴趣")) {
                                for (int j = 0; j < n.getTag_name().size(); j++) {
                                    if (n.getTag_name().get(j).equals("兴趣")) {
                                        n.getTag_name().set(j, "猜你喜欢");
                                    }
                                }
                            }
                        }
                        adapter.add(n);
                    }
                } else {
                    adapter.addAll(newsList);
                }
            } else {
                showContent();
            }
        } else {
            ToastUtil.showMessage(reason);
        }
    }

    /**
     * Offers to switch to the saved city at most once. The prompted flag is set even when no
     * dialog is shown.
     */
    @Override
    public void onPositionChanged(int position) {
        if (!UserManager.getInstance().isCityPrompted()) {
            HeadChannel headChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
            City city = SharepreferenceUtils.getCity(activityRef.get());
            // The dialog appears only when both values are stored and the saved city's title
            // differs from the head channel's name.
            if (headChannel != null && city != null && !city.getTitle().equals(headChannel.getName())) {
                // The dialog is created once. Its listener captures the city from the first call.
                if (cityDialog == null) {
                    cityDialog = new ChangeCityDialog(activityRef.get(), 1);
                    cityDialog.setChangeListener(new ChangeCityDialog.ChangeListener() {
                        @Override
                        public void clickCancel() {
                        }

                        @Override
                        public void clickChange() {
                            // Posting to "change_city" reaches the subscriber registered in
                            // initViews4, which resets the state and refreshes the list for that
                            // city.
                            RxBus.getInstance().post("change_city", city);
                            selectedPlate = 0;
                            selectedSubPlate = 0;
                            pageIndex = 1;
                        }
                    });
                }
                cityDialog.show();
            }
        }
        UserManager.getInstance().setCityPrompted(true);
    }

    /**
     * Chooses the list mode. Plates present means the plate bar plus plate news. An empty plate
     * list means plain articles with refresh true. A failure only shows the reason.
     */
    @Override
    public void onPlatesLoaded(boolean hasMoreData, List<CityPlate> cityPlateList, String reason) {
        refreshView.stopRefresh();
        if (hasMoreData) {
            // Both lists are cleared first, so a refresh never keeps plates or rows from a
            // previous city.
            plates.clear();
            adapter.clear();
            if (!cityPlateList.isEmpty()) {
                // The string "模板" is the plate-bar row; getItemType maps any String to type 1.
                adapter.add("模板");
                // The synthetic "全部" plate has no sub-plates and sits at index 0, so every server
                // plate's index is shifted by one.
                plates.add(new CityPlate("全部", null));
                plates.addAll(cityPlateList);
                // selectedPlate is reused from before the reload. It is not bounded by the new
                // plate count.
                List<String> subPlateList = plates.get(selectedPlate).getSubPlate();
                if (!ListUtil.isEmpty(subPlateList) && !subPlateList.get(0).equals("全部")) {
                    subPlateList.add(0, "全部");
                }
                presenter7.loadCityNewsList(cityCode + "", pageIndex,
                        plates.get(selectedPlate).getPlate(), !ListUtil.isEmpty(plates.get(selectedPlate).getSubPlate()) ?
                                plates.get(selectedPlate).getSubPlate().get(selectedSubPlate) : null, true);
            } else {
                presenter7.loadCityArticles(true, cityCode, pageIndex, lastLoadTime);
            }
        } else {
            ToastUtil.showMessage(reason);
        }
    }

    /**
     * Inflates the weather view into the header on first success, refreshes the banner, then sets
     * the temperature and maps the weather code to its text and icons.
     */
    @Override
    public void onWeatherLoaded(boolean hasWeather, String weather, String temperature) {
        if (hasWeather) {
            showContent();
            // The view is inflated once and added at position 0 of the header. The click handler
            // opens CitySelectActivity with the tab title and the current city code.
            if (weatherView == null) {
                weatherView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.weather_view, headerLayout, false);
                headerLayout.addView(weatherView, 0);
                weatherIconPrimary = headerLayout.findViewById(R.id.primary_weather_img);
                weatherIconSecondary = headerLayout.findViewById(R.id.secondary_weather_img);
                weatherText = headerLayout.findViewById(R.id.weather_string);
                temperatureText = headerLayout.findViewById(R.id.temperature);
                headerLayout.findViewById(R.id.change_city).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                        intent.putExtra("city_name", tabItem.getmTabTitle());
                        intent.putExtra("city_code", cityCode + "");
                        startActivity(intent);
                    }
                });
            }
            // A banner that arrived before the weather view is shown here. With no banner data,
            // any existing banner is hidden.
            if (!ListUtil.isEmpty(bannerNews)) {
                showBanner(bannerNews);
            } else {
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
            }
            temperatureText.setText(temperature);
            // A code not listed below leaves the previous text and icons in place.
            switch (weather) {
                case "CLEAR_DAY":
                    weatherText.setText("晴天");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_clear_day_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_clear_day);
                    break;
                case "CLEAR_NIGHT":
                    weatherText.setText("晴夜");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_clear_night_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_clear_night);
                    break;
                case "PARTLY_CLOUDY_DAY":
                    weatherText.setText("多云");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_partly_cloudy_day_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_partly_cloudy_day);
                    break;
                case "PARTLY_CLOUDY_NIGHT":
                    weatherText.setText("晴云");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_partly_cloudy_night_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_partly_cloudy_night);
                    break;
                case "HAZE":
                    weatherText.setText("阴霾");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_haze_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_haze);
                    break;
                case "CLOUDY":
                    weatherText.setText("阴");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_cloudy);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_partly_cloudy_day);
                    break;
                case "RAIN":
                    weatherText.setText("雨");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_rain_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_rain);
                    break;
                case "SNOW":
                    weatherText.setText("雪");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_snow_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_snow);
                    break;
                case "WIND":
                    weatherText.setText("风");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_wind_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_wind);
                    break;
                case "FOG":
                    weatherText.setText("雾");
                    weatherIconSecondary.setImageResource(R.mipmap.weather_fog_s);
                    weatherIconPrimary.setImageResource(R.mipmap.weather_fog);
                    break;

            }
        }
    }

    /**
     * View types: 1 is the plate bar, 2 a plate module, 3 a plate video, 11 or 0 a plate row
     * without or with an image, 12 or 4 a News item without or with an image, and 9 everything
     * else.
     */
    @Override
    public int getItemType(int position, Object item) {
        if (item instanceof String) {
            return 1;
        }
        if (item instanceof PlateNewsModule) {
            return 2;
        }
        if (item instanceof PlateNews) {
            if (((PlateNews) item).getObj_type() == 3) {
                return 3;
            }
            if (((PlateNews) item).getImg_flag().equals("0")) {
                return 11;
            }
            return 0;
        }
        if (item instanceof News) {
            News news = (News) item;
            // With the label off, a cached News item tagged "兴趣" or "猜你喜欢" gets type 9, which uses
            // the span_item_eleven layout. Items not in the snapshot keep their normal type.
            if (!showInterestLabel) {
                if (cachedNews != null && cachedNews.contains(news) &&
                        news.getTag_name() != null && !news.getTag_name().isEmpty() &&
                        (news.getTag_name().contains("兴趣") ||
                                news.getTag_name().contains("猜你喜欢"))) {
                    return 9;
                }
            }
            if (news.getImg_flag().equals("0")) {
                return 12;
            }
            return 4;
        }
        return 9;
    }

    /**
     * No action is taken when the headline channel changes.
     */
    @Override
    public void onChannelSelected(int previous) {
    }

    /**
     * Removes this fragment from the parent's listeners and unregisters both RxBus subjects under
     * the keys used to register them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HeadlineTabFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.getInstance().unregister("change_city", cityObservable);
        RxBus.getInstance().unregister("reload_new_news", reloadObservable);
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // An empty adapter after loading shows the error view instead of a blank list.
        if (adapter.getItemCount() <= 0) {
            showErrorView();
        }
        refreshView.stopRefresh();
    }

    @Override
    public void onLoadFailure(FeStatus errorInfo) {
        dismissLoading();
    }

    /**
     * When there is no network, this stops refreshing, resets the footer, shows the error view if
     * the list is empty, and drops pending requests through unsubscribeAll.
     */
    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.showResource(R.string.none_network_text);
            refreshView.stopRefresh();
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0) {
                showErrorView();
            }
            unsubscribeAll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the visited-article ids each time the fragment stops.
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Retrying restarts from the plate request, which then loads the list.
        requestWeather();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load on a visibility change only if the fragment was never refreshed
        // and its views exist. The refresh callbacks set lastRefreshTime, which stops later
        // repeats.
        if (lastRefreshTime == 0L && refreshView != null) {
            onRefreshing(false);
        }
    }
}
