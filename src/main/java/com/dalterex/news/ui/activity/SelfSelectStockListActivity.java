/*
 * Shows the user's subscribed stocks with live quotes and a three-way sort by change percent.
 * loadStocks asks SelfSelectStockPresenter for the subscribed list, and onSubscribeListLoaded
 * fills the rows and collects their codes. A Handler message then starts a quote loop that
 * requests quotes for those codes and re-arms itself every 60 seconds after each success or
 * failure. Quotes are stored by code in the static quoteMap. The sort button cycles the orders,
 * and a "stock_order_change" bus event carrying true resets the sort and reloads the list.
 */
package com.dalterex.news.ui.activity;

import presenter.SelfSelectStockPresenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.SelfSelectStockView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeQuotesResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeStork;
import com.library.thrift.api.service.thrift.gen.Quote;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import adapter.SelfSelectStockAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;

/**
 * 自选股行情跟踪
 */
public class SelfSelectStockListActivity extends NBaseActivity implements SelfSelectStockView {

  private SelfSelectStockPresenter presenter;
  /**
   * Static and keyed by stock code, so its contents outlive a single activity instance; insertion
   * order is kept.
   */
  public static LinkedHashMap<String, Quote> quoteMap = new LinkedHashMap<>();
  private RecyclerView recyclerView;
  private SelfSelectStockAdapter adapter;
  private List<FeSubscribeStork> storks = new ArrayList<>();
  private ArrayList<String> codes = new ArrayList<>();
  /**
   * 60 * 1000 ms, one minute between quote refreshes.
   */
  private long refreshInterval = 60 * 1000;
  private FE_SUBSCRIBE_TYPE subscribeType = FE_SUBSCRIBE_TYPE.ALL;
  private FE_SUBSCRIBE_STATUS subscribeStatus = FE_SUBSCRIBE_STATUS.YSE;
  private String keyword = "";
  /**
   * Index 0 means server order, 1 ascending change percent and 2 descending. sortStocks checks the
   * label text, not sortIndex.
   */
  private String[] sortOrders = new String[]{"涨幅↑↓", "涨幅↑", "涨幅↓"};
  private int sortIndex = 0;
  private TextView sortView;
  private LinearLayout contentLayout;
  private LinearLayout emptyLayout;
  /**
   * Set when the user taps sort. While it is true, a list reload keeps the cached quotes instead
   * of clearing them.
   */
  private boolean sortChanged = false;
  private Observable orderObservable;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_selfselectstock_list;
  }

  @Override
  protected void initViews() {
    super.initViews();
    sortView = (TextView) getView(R.id.tv_sort);
    titleView.setRightTextColor(ContextCompat.getColor(this, R.color.black_40));
    titleView.setOnRightClickListner(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GOTO(SelfSelectStockAddActivity.class);
      }
    });

    contentLayout = (LinearLayout) findViewById(R.id.myStockLayout);
    emptyLayout = (LinearLayout) findViewById(R.id.emptyStockLayout);

    initRecycler();
    loadStocks();

    // Unregistered under the same key in onDestroy.
    orderObservable = RxBus.getInstance().register("stock_order_change", boolean.class);
    orderObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean aBoolean) {
        if (aBoolean) {
          sortChanged = false;
          sortView.setText(sortOrders[0]);
          sortIndex = 0;
          loadStocks();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops pending refresh messages so the loop stops with the screen.
    refreshHandler.removeCallbacksAndMessages(null);
    RxBus.getInstance().unregister("stock_order_change", orderObservable);
  }

  @Override
  public void onSubscribeListLoaded(FeSubscribeListResult result) {
    final List<FeSubscribeStork> stork_list = result.stork_list;
    storks.clear();
    codes.clear();
    if (!sortChanged) {
      quoteMap.clear();
    }

    // Cancelling the pending refresh keeps a single refresh loop alive when the list is reloaded.
    refreshHandler.removeMessages(0);
    if (stork_list == null || stork_list.size() == 0) {
      contentLayout.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      contentLayout.setVisibility(View.VISIBLE);
      emptyLayout.setVisibility(View.GONE);
      storks.addAll(stork_list);
      adapter.notifyDataSetChanged();
      refreshHandler.removeMessages(0);
      // Codes are collected on a worker thread. The message it sends is handled on the thread that
      // created refreshHandler, and that starts the first quote fetch.
      new Thread(new Runnable() {
        @Override
        public void run() {
          for (int i = 0; i < stork_list.size(); i++) {
            codes.add(stork_list.get(i).code);
          }
          refreshHandler.sendEmptyMessage(0);
        }
      }).start();

    }
  }

  /**
   * Message 0 drives the quote loop: handleMessage fetches quotes, and onQuotesLoaded or
   * onRequestFailed posts the next message 60 seconds later.
   */
  Handler refreshHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      refreshQuotes();
    }
  };

  public void refreshQuotes() {
    // With no codes no request is sent, so no callback reschedules and the loop stays stopped
    // until the list reloads.
    if (codes.size() != 0) {
      presenter.fetchQuotes(codes);
    }
  }

  @Override
  public void onQuotesLoaded(FeQuotesResult result) {
    List<Quote> quote_list = result.quote_list;
    // Each quote overwrites the entry for its code. An empty reply keeps the old quotes but still
    // schedules the next refresh.
    if (quote_list != null && quote_list.size() != 0) {
      for (int i = 0; i < quote_list.size(); i++) {
        Quote quote = quote_list.get(i);
        quoteMap.put(quote.code, quote);
      }
      adapter.notifyDataSetChanged();
    }
    refreshHandler.sendEmptyMessageDelayed(0, refreshInterval);
  }

  @Override
  public void onRequestFailed() {
    refreshHandler.removeMessages(0);
    refreshHandler.sendEmptyMessageDelayed(0, refreshInterval);
  }

  public void initRecycler() {
    recyclerView = (RecyclerView) getView(R.id.rcv_my_stock);
    adapter = new SelfSelectStockAdapter(this, storks);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .color(ContextCompat.getColor(this, R.color.light_gray_line)).size(1).build());
    recyclerView.setAdapter(adapter);
  }

  // 加载服务器自选股
  public void loadStocks() {
    if (presenter == null) {
      presenter = new SelfSelectStockPresenter(this, this);
    }
    presenter.fetchSubscribeList(subscribeType, subscribeStatus, keyword);
  }

  public synchronized void sortStocks() {
    // Choosing server order reloads from the server rather than sorting locally. Because
    // sortChanged is true at that point, the quotes stay cached.
    if (sortView.getText().toString().equals(sortOrders[0])) {
      loadStocks();
      return;
    }
    if (storks.size() <= 1) {
      return;
    }
    Collections.sort(storks, new Comparator<FeSubscribeStork>() {
      @Override
      public int compare(FeSubscribeStork stork, FeSubscribeStork t1) {
        String code1 = stork.code;
        String code2 = t1.code;
        // A stock without a quote sorts as "0.00", and every changepercent must parse as a float.
        String target_changepercent1 = "0.00";
        String target_changepercent2 = "0.00";
        if (quoteMap.containsKey(code1)) {
          // A suspended stock is placed after every stock that is not suspended.
          if (quoteMap.get(code1).stop) {
            return quoteMap.containsKey(code2) && quoteMap.get(code2).stop ? 0 : 1;
          }
          target_changepercent1 = quoteMap.get(code1).changepercent;
        }

        if (quoteMap.containsKey(code2)) {
          // Reached only when the first stock is not suspended, so it goes ahead of a suspended
          // second one.
          if (quoteMap.get(code2).stop) {
            return -1;
          }
          target_changepercent2 = quoteMap.get(code2).changepercent;
        }

        float difference = 0;
        // Descending swaps the operands. For 1.5 and -0.3, ascending gives 1.8 so -0.3 comes
        // first, and descending gives -1.8 so 1.5 comes first.
        if (sortView.getText().toString().equals(sortOrders[2])) {
          difference = Float.parseFloat(target_changepercent2) - Float.parseFloat(target_changepercent1);
        } else {
          difference = Float.parseFloat(target_changepercent1) - Float.parseFloat(target_changepercent2);
        }

        if (difference < 0) {
          return -1;
        } else {
          return difference > 0 ? 1 : 0;
        }
      }
    });
    adapter.notifyDataSetChanged();
  }

  /**
   * Opens the add screen, as the title bar's right button does.
   */
  public void addSelfSelectStock(View view) {
    GOTO(SelfSelectStockAddActivity.class);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("自选股列表");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("自选股列表");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void setListeners() {
    super.setListeners();
    sortView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        sortChanged = true;
        // Cycles 0, 1, 2, 0 and updates the label before sorting, since sortStocks reads the
        // label.
        sortIndex = (sortIndex + 1) % 3;
        sortView.setText(sortOrders[sortIndex]);
        sortStocks();
      }
    });
  }
}
