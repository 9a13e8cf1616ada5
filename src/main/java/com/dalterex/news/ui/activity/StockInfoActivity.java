/*
 * Shows the related-news list for one topic. The topic is chosen by the intent's "type" extra:
 * hot_news, replay or anouncement. Pull-to-refresh, the initial startRefresh and scroll-to-end
 * loading call the presenter, and its topic callbacks funnel into showTopic. showTopic appends
 * articles to newsList, which the StockNewsAdapter shares, and advances the lastSort cursor. It
 * then collects the articles' stock codes and starts a handler loop that reloads quotes into the
 * static quoteMap every minute. For replay and announcement pages, a header switch adds or removes
 * a JPush tag, and RxBus "fupan_gonggao" events keep that switch in step.
 */
package com.dalterex.news.ui.activity;

import presenter.TopicPresenter;

import bus.RxBus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvpview.TopicView;

import toast.ToastUtil;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.StockFelatedNews;
import com.dalterex.news.common.bean.TopicBean;
import com.dalterex.news.common.bean.TopicListBean;
import com.dalterex.news.common.bean.TopicTags;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.custom.SwitchView;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.ItemWidget;
import com.library.thrift.api.service.thrift.gen.FeQuotesResult;
import com.library.thrift.api.service.thrift.gen.Quote;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import adapter.StockNewsAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.upload.UserManager;

import util.ListUtil;

/**
 * 股票相关新闻页面
 *
 */
public class StockInfoActivity extends NBaseActivity implements TopicView {

    /**
     * Passed to RecyclerViewStateUtils whenever the footer state is changed.
     */
    private int pageSize=10;
    private int loadSize=10;
    protected StockNewsAdapter stockAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private XRefreshView refreshView;
    /**
     * The same list instance is handed to StockNewsAdapter in initAdapter. showTopic appends to it
     * and refreshNews clears it.
     */
    private List<StockFelatedNews> newsList=new ArrayList<>();
    private TopicPresenter presenter;
    /**
     * Sort value of the last article of the most recent non-empty page, sent as the cursor by
     * loadMoreNews. refreshNews resets it to 0.
     */
    public int lastSort;
    /**
     * Makes the header image load only from the first topic response, not on every page.
     */
    private boolean headerLoaded = false;
    private TopicBean topicBean;
    /**
     * Assigned as a side effect of getPageTitle, which is first called from initViews.
     */
    private String type;
    private ImageView headerImage;
    SwitchView switchView;
    private String title;
    /**
     * Filled on a background thread in showTopic from every article's stock tags, read by
     * refreshQuotes, and emptied by refreshNews.
     */
    private ArrayList<String> stockCodes=new ArrayList<>();
    private LinearLayout pushLayout;
    /**
     * Prefix of the share link built in shareTopic.
     */
    private String baseUrl= "http://webapp.example/subject/";
    /**
     * Delay between quote reloads: 60000 ms, or one minute.
     */
    public final long refreshIntervalMs=60000;
    /**
     * Kept so onDestroy can unregister the same observable from RxBus.
     */
    private Observable<Integer> quotesObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.item_stock_info;
    }

    /**
     * Swaps in a new LinearLayoutManager whose canScrollVertically returns the given flag.
     * refreshNews passes false to lock the list while reloading. The first-page callbacks,
     * onQuotesLoaded and onLoadFailed pass true, and the latter two first check the current
     * manager's canScrollVertically.
     */
    private void setListScrollable(final boolean scrollable)
    {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this)
        {
            @Override
            public boolean canScrollVertically() {
                return scrollable;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Removes the JPush tag, giving 1002 as the sequence for "gonggao" and 1003 for any other tag,
     * so each operation has its own sequence value.
     */
    private void deletePushTag(String type)
    {
        Set<String> tagSet = new HashSet<>();
        tagSet.add(type);
        tagSet.add(type);
        if(type.equals("gonggao"))
            JPushInterface.deleteTags(this, 1002, tagSet);
        else
            JPushInterface.deleteTags(this, 1003, tagSet);

    }

    /**
     * Counterpart of deletePushTag: adds the tag with sequence 1000 for "gonggao" and 1001
     * otherwise.
     */
    private void addPushTag(String type)
    {
        Set<String> tagSet = new HashSet<>();
        tagSet.add(type);
        if(type.equals("gonggao"))
            JPushInterface.addTags(StockInfoActivity.this,1000,tagSet);
        else
            JPushInterface.addTags(StockInfoActivity.this,1001,tagSet);

    }

    /**
     * Does nothing until a topic has been loaded. The link is baseUrl + topic id + "/" + user id +
     * "?path=" with the brackets and quotes percent-encoded. For topic 7 and user 42 the suffix
     * becomes "7/42?path=%5B%27/scene/topicList%27%5D". The image is set only when the thumbnail
     * list is non-empty.
     */
    private void shareTopic()
    {
        if(topicBean!=null) {
            Platform.ShareParams sp=new Platform.ShareParams();
            sp.setShareType(4);
            sp.setTitle(topicBean.getSummary());
            sp.setText(topicBean.getTitle());
            String url=baseUrl+topicBean.getId()+"/"+ UserManager.getInstance().getUser().getUser_id();
            try {
                url+="?path="+ URLEncoder.encode("['","UTF-8")+"/scene/topicList"+URLEncoder.encode("']","UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sp.setTitleUrl(url);
            sp.setUrl(url);
            if(!ListUtil.isEmpty(topicBean.getImg_thum()))
                sp.setImageUrl(topicBean.getImg_thum().get(0));
            sp.set("share_name","type");
            sp.set("share_id",titleView.getText());
            showShareDialog(sp,1,3);
        }
    }

    /**
     * Expects the intent to carry extras, since getString is called on them directly. Re-reads
     * "type" on every call and returns the matching Chinese title, or "" for any other value.
     * initViews, onPause and onResume all call it.
     */
    private String getPageTitle()
    {
        Bundle data=getIntent().getExtras();
        type=data.getString("type");
        if("hot_news".equals(type))
            return "要闻";
        if("replay".equals(type))
            return "复盘";
        if("anouncement".equals(type))
            return "公告";
        return "";
    }

    /**
     * Unlocks scrolling even when the result is empty. Each quote is stored in quoteMap under its
     * code, so a later quote with the same code replaces the earlier one. The inner adapter is
     * notified only when at least one quote arrived.
     */
    @Override
    public void onQuotesLoaded(FeQuotesResult quotes) {
        if(!recyclerView.getLayoutManager().canScrollVertically())
            setListScrollable(true);
        List<Quote> list=quotes.quote_list;
        if(list==null||list.size()==0)
            return;
        for(int i=0;i<list.size();i++)
        {
            Quote quote=list.get(i);
            quoteMap.put(quote.code,quote);
        }
        stockAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the footer to Normal because the scroll listener skips loading while the footer is
     * Loading, so without this a failed load would block later ones. Also stops the refresh
     * animation and unlocks the list that refreshNews locked.
     */
    @Override
    public void onLoadFailed() {
        refreshView.stopRefresh();
        if(!recyclerView.getLayoutManager().canScrollVertically())
            setListScrollable(true);
        RecyclerViewStateUtils.setFooterViewState(StockInfoActivity.this, recyclerView, pageSize, LoadingFooter.State.Normal, null);
        ToastUtil.show("加载失败");
    }

    /**
     * Page 0 is the refresh request from refreshNews, so the scroll lock is lifted only once fresh
     * data is shown.
     */
    @Override
    public void onTopicLoaded(TopicBean topic, int page) {
        showTopic(topic,page);
        if(page==0)
            setListScrollable(true);
    }

    /**
     * Same handling as onTopicLoaded.
     */
    @Override
    public void onTopicResult(TopicBean topic, int page) {
        showTopic(topic,page);
        if(page==0)
            setListScrollable(true);
    }

    /**
     * Same handling as onTopicLoaded.
     */
    @Override
    public void onTopicData(TopicBean topic, int page) {
        showTopic(topic,page);
        if(page==0)
            setListScrollable(true);
    }

    /**
     * Wraps each bean in a StockFelatedNews built with the flag true, keeping input order.
     */
    public synchronized List<StockFelatedNews> toStockNews(List<TopicListBean> beanList)
    {
        List<StockFelatedNews> listNews=new ArrayList<>();
        for(TopicListBean bean:beanList)
            listNews.add(new StockFelatedNews(bean,true));
        return listNews;
    }

    // Reloads the quotes and schedules the next reload
    Handler refreshHandler=new Handler()
    {
        // Removing pending what=0 messages before re-posting keeps at most one scheduled reload.
        // For example, a message handled at time 0 reloads quotes now and posts the next for 60 s
        // later. The Handler is built in a field initializer, so it runs on the thread that
        // created the activity, even when showTopic's worker thread posts to it.
        @Override
        public void handleMessage(Message msg) {
            refreshQuotes();
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0,refreshIntervalMs);
        }
    };

    /**
     * Skips the request while no stock codes have been collected.
     */
    public void refreshQuotes()
    {
        if(stockCodes.size()==0)
            return;
        presenter.loadQuotes(stockCodes);
    }

    /**
     * Stops the refresh animation and sets the footer back to Normal before anything else, so
     * these run even when the page is empty. The header image comes from the first topic_img
     * entry. An empty or null article list shows "no more data" and returns, leaving lastSort,
     * stockCodes and the quote loop unchanged. A load-more page (page 1) scrolls to the last
     * inner-adapter item after the list is updated.
     */
    public void showTopic(TopicBean topic,int page)
    {
        refreshView.stopRefresh();
        RecyclerViewStateUtils.setFooterViewState(StockInfoActivity.this, recyclerView, pageSize, LoadingFooter.State.Normal, null);
        topicBean=topic;
        if(!headerLoaded)
        {
            Picasso.with(this).load(topicBean.getTopic_img().get(0)).placeholder(R.mipmap.bg_top).error(R.mipmap.bg_top).into(headerImage);
            headerLoaded=true;
        }
        if(!NotificationUtils.isHuaweiDevice(this)&&("replay".equals(getIntent().getExtras().getString("type"))||"anouncement".equals(getIntent().getExtras().getString("type"))))
            pushLayout.setVisibility(View.VISIBLE);
        List<TopicListBean> list=topicBean.getRel_article();
        if(list==null||list.size()==0)
        {
            ToastUtil.show("没有更多数据");
            return;
        }
        lastSort=list.get(list.size()-1).getSort();
        newsList.addAll(toStockNews(list));
        adapter.notifyDataSetChanged();
        if(page==1) {
            recyclerView.scrollToPosition(stockAdapter.getItemCount() - 1);
        }
        // Collects every tagged stock code of this topic's articles off the main thread. It then
        // sends an immediate message, which reloads quotes at once and restarts the one-minute
        // cycle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<topicBean.getRel_article().size();i++)
                {
                    TopicListBean article=topicBean.getRel_article().get(i);
                    List<TopicTags> topicTags=article.getS_tags();
                    if(topicTags==null||topicTags.size()==0)
                        continue;
                    for(int j=0;j<topicTags.size();j++)
                        stockCodes.add(topicTags.get(j).getStock_code());
                }
                refreshHandler.removeMessages(0);
                refreshHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * The first argument is 630, 631 or 632 depending on type, with page 1 and lastSort as the
     * cursor. An unknown type sends no request but the behavior event is still recorded.
     */
    public void loadMoreNews()
    {
        if("hot_news".equals(type))
            presenter.loadTopicNews(630L,1,lastSort);
        else if("replay".equals(type))
            presenter.loadTopicNews(631L,1,lastSort);
        else if("anouncement".equals(type))
            presenter.loadTopicNews(632L,1,lastSort);
        recordBehaviorWithPageName("pg_news_stock_topic","requestOldData","oldData_detail", JsonUtil.getJsonStr("type",titleView.getText()));
    }

    /**
     * Order matters: lastSort is zeroed before the request so page 0 is fetched from the start.
     * The list, stock codes and quotes are cleared so showTopic rebuilds them from the new
     * response. Scrolling stays locked until the page-0 callback, onQuotesLoaded or onLoadFailed
     * unlocks it.
     */
    public void refreshNews()
    {
        setListScrollable(false);
        lastSort=0;newsList.clear();stockCodes.clear();quoteMap.clear();
        refreshView.startRefresh();
        if("hot_news".equals(type))
            presenter.loadTopicNews(630L,0,lastSort);
        else if("replay".equals(type))
            presenter.loadTopicNews(631L,0,lastSort);
        else if("anouncement".equals(type))
            presenter.loadTopicNews(632L,0,lastSort);
    }

    /**
     * StockNewsAdapter is wrapped in HeaderAndFooterRecyclerViewAdapter so the header view can be
     * set on the list afterwards. Article clicks parse the article id with Long.valueOf into the
     * "newsId" extra before opening TopicNewsDetailActivity.
     */
    protected void initAdapter(){
        stockAdapter=new StockNewsAdapter(this,newsList,titleView.getText());
        stockAdapter.setOnStockNewsListener(new StockNewsAdapter.OnStockNewsListener() {
            @Override
            public void onStockExpand(boolean state, String stockId) {
                recordBehaviorWithPageName("pg_news_stock_topic","click","click_stock_index_controller", JsonUtil.getJsonStr("type",titleView.getText(),"stockid",stockId,"sExpand",state));
            }

            @Override
            public void onArticleClick(TopicListBean topic) {
                Bundle data=new Bundle();
                data.putLong("newsId",Long.valueOf(topic.getArticle_id()));
                GOTO(TopicNewsDetailActivity.class,data);
                recordBehaviorWithPageName("pg_news_stock_topic","click","click_stock", JsonUtil.getJsonStr("type",titleView.getText(),"articleid",topic.getArticle_id()));
            }
        });
        adapter=new HeaderAndFooterRecyclerViewAdapter(stockAdapter);
        recyclerView.setAdapter(adapter);
        LinearLayout parent=new LinearLayout(this);
        LayoutInflater inflater=LayoutInflater.from(this);
        // Inflating against a LinearLayout parent without attaching gives the header's children
        // LinearLayout.LayoutParams, which the cast below relies on.
        View headerView=inflater.inflate(R.layout.view_header,parent,false);
        LinearLayout.LayoutParams params=null;
        headerImage=(ImageView)headerView.findViewById(R.id.headerImage);
        params = (LinearLayout.LayoutParams) headerImage.getLayoutParams();
        params.width=getResources().getDisplayMetrics().widthPixels;
        // Height is 0.57 of the screen width, truncated. For example, a 1080 px wide screen gives
        // a height of 615 px.
        params.height=(int)((float)params.width*0.57f);
        headerImage.setLayoutParams(params);
        pushLayout= (LinearLayout) headerView.findViewById(R.id.pushLayout);
        // The switch is hidden on Huawei devices and for any type other than replay or
        // anouncement. In that case switchView stays null, which the RxBus handler checks.
        if((!"replay".equals(getIntent().getExtras().getString("type"))&&
                !"anouncement".equals(getIntent().getExtras().getString("type")))||NotificationUtils.isHuaweiDevice(this))
            pushLayout.setVisibility(View.GONE);
        else {
            ItemWidget itemWidget = (ItemWidget) pushLayout.findViewById(R.id.itemWidget);
            switchView = (SwitchView) pushLayout.findViewById(R.id.switchView);
            switchView.setVisibility(View.VISIBLE);
            // The replay switch state is read from the "openreplay" key, and turning it on or off
            // writes that key. The announcement switch reads "opempushnotice", which this class never
            // writes.
            if ("replay".equals(getIntent().getExtras().getString("type"))) {
                switchView.setOpened(HawkUtil.get("openreplay", false));
                switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(View view) {
                        addPushTag("fupan");
                        Hawk.put("openreplay", true);
                        recordBehaviorWithPageName("pg_news_stock_topic", "click", "click_push_switch", JsonUtil.getJsonStr("type", titleView.getText(), "isOn", true));
                    }

                    @Override
                    public void toggleToOff(View view) {
                        deletePushTag("fupan");
                        Hawk.put("openreplay", false);
                        recordBehaviorWithPageName("pg_news_stock_topic", "click", "click_push_switch", JsonUtil.getJsonStr("type", titleView.getText(), "isOn", false));
                    }
                });
            } else {
                switchView.setOpened(HawkUtil.get("opempushnotice", false));
                switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(View view) {
                        addPushTag("gonggao");
                        recordBehaviorWithPageName("pg_news_stock_topic", "click", "click_push_switch", JsonUtil.getJsonStr("type", titleView.getText(), "isOn", true));
                    }

                    @Override
                    public void toggleToOff(View view) {
                        deletePushTag("gonggao");
                        recordBehaviorWithPageName("pg_news_stock_topic", "click", "click_push_switch", JsonUtil.getJsonStr("type", titleView.getText(), "isOn", false));
                    }
                });
            }
        }
        RecyclerViewUtils.setHeaderView(recyclerView,headerView);
    }

    /**
     * initAdapter is called here, so stockAdapter, headerImage, pushLayout and switchView exist
     * once this returns. The refresh listener is wired here, before initViews calls startRefresh.
     */
    protected void initRecyclerView()
    {
        recyclerView=(RecyclerView)getView(R.id.list);
        refreshView=(XRefreshView)getView(R.id.custom_view);
        refreshView.setPullLoadEnable(true);
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoRefresh(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CustomRefreshHeader header=new CustomRefreshHeader(this);
        refreshView.setCustomHeaderView(header);
        CustomRefreshFoot footer=new CustomRefreshFoot(this);
        refreshView.setCustomFooterView(footer);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1500);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider is 8 dp converted to pixels. For example, a density of 3.0 gives 24 px.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .color(androidx.core.content.ContextCompat.getColor(this,R.color.app_items_divider))
                .size((int)(getResources().getDisplayMetrics().density*8)).build());
        // Events arrive on the main thread. Values 1 and 3 open and close the switch on the replay
        // page (title "复盘"), and 0 and 2 do the same on the announcement page (title "公告"). Other
        // values are ignored. title is set in onResume.
        quotesObservable= RxBus.getInstance().register("fupan_gonggao", Integer.class);
        quotesObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer sendType) {
                        if(switchView==null)
                            return;
                        switch (sendType)
                        {
                            case 1:
                            {
                                if(title.equals("复盘"))
                                    switchView.setOpened(true);
                                break;
                            }
                            case 3:
                            {
                                if(title.equals("复盘"))
                                    switchView.setOpened(false);
                                break;
                            }
                            case 0:
                            {
                                if(title.equals("公告"))
                                    switchView.setOpened(true);
                                break;
                            }
                            case 2:
                            {
                                if(title.equals("公告"))
                                    switchView.setOpened(false);
                                break;
                            }
                        }
                    }
                });
        initAdapter();
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * A pull-down on the refresh view triggers a full reload through refreshNews.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener=new XRefreshView.SimpleXRefreshListener()
    {
        @Override
        public void onRefresh(boolean pullRefresh) {
            super.onRefresh(pullRefresh);
            refreshNews();
        }
    };

    protected View.OnClickListener loadMoreClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(StockInfoActivity.this, recyclerView, pageSize, LoadingFooter.State.Loading, null);
            loadMoreNews();
        }
    };

    /**
     * The Loading footer state acts as the in-flight flag. onLoadNextPage sets it before
     * loadMoreNews, and showTopic or onLoadFailed sets it back to Normal. onScrolled skips the
     * parent's handling while a load is pending, so no second page request starts.
     */
    protected EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener()
    {
        @Override
        public void onLoadNextPage(View refreshView) {
            super.onLoadNextPage(refreshView);
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading)
                return;
            else {
                RecyclerViewStateUtils.setFooterViewState(StockInfoActivity.this, recyclerView, pageSize, LoadingFooter.State.Loading, null);
                loadMoreNews();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (RecyclerViewStateUtils.getFooterViewState(StockInfoActivity.this.recyclerView) == LoadingFooter.State.Loading)
                return;
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * The presenter is created after the views and before startRefresh, so refreshNews has a
     * presenter to call once the refresh starts.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(getPageTitle());
        initRecyclerView();
        presenter=new TopicPresenter(this,this,"pg_news_stock_topic");
        refreshView.startRefresh();
    }

    /**
     * Drops the pending quote reload so the handler loop does not keep calling the presenter after
     * the activity is gone. Also releases the RxBus registration made in initRecyclerView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshHandler.removeMessages(0);
        RxBus.getInstance().unregister("fupan_gonggao",quotesObservable);
    }

    /**
     * Ends the analytics page using the title recomputed from the intent.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageTitle());
        MobclickAgent.onPause(this);
    }

    /**
     * Caches the title, which the RxBus handler compares against to decide which switch events
     * apply to this page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        title=getPageTitle();
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    /**
     * Sharing is a no-op before a topic loads, but the click is recorded either way.
     */
    @Override
    public void onRightClicked() {
        shareTopic();
        recordBehaviorWithPageName("pg_news_stock_topic","click","click_stock_share",JsonUtil.getJsonStr("type",titleView.getText()));
    }

    /**
     * Static, so the quotes are shared by every instance and outlive the activity. Entries are
     * keyed by stock code and kept in insertion order. refreshNews in any instance clears the
     * whole map.
     */
    public static LinkedHashMap<String, Quote> quoteMap=new LinkedHashMap<>();
}
