/*
 * Lets the user search stocks and toggle their subscription, with results arriving from
 * SelfSelectStockPresenter through SelfSelectStockView callbacks. On open it lists the already
 * subscribed stocks. After that, every text change or search key in the box requests stocks of all
 * types and statuses matching the typed keyword, and each reply replaces the whole list. Tapping a
 * row sends a subscribe or unsubscribe request and flips the row's status locally at once.
 */
package com.dalterex.news.ui.activity;

import presenter.SelfSelectStockPresenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import adapter.StockAddAdapter;

/**
 * 添加自选股
 */
public class SelfSelectStockAddActivity extends NBaseActivity implements SelfSelectStockView {
  private RecyclerView recyclerView;
  private StockAddAdapter adapter;
  /**
   * Backing list shared with StockAddAdapter. Replies clear and refill it in place rather than
   * replacing the reference, so the adapter keeps seeing the same list.
   */
  private List<FeSubscribeStork> storks = new ArrayList<>();
  private SelfSelectStockPresenter presenter;
  private FE_SUBSCRIBE_TYPE subscribeType = FE_SUBSCRIBE_TYPE.ALL;
  private FE_SUBSCRIBE_STATUS subscribeStatus = FE_SUBSCRIBE_STATUS.ALL;
  private String keyword = "";
  private EditText searchEdit;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_stock_add;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The adapter must exist before loadSubscribedStocks, since its reply calls
    // adapter.notifyDataSetChanged.
    initRecyclerView();
    initSearch();
    loadSubscribedStocks();
  }

  @Override
  public void onSubscribeListLoaded(FeSubscribeListResult result) {
    List<FeSubscribeStork> stork_list = result.stork_list;
    // A null or empty list clears the rows, so a search with no match shows an empty list.
    if (stork_list == null || stork_list.size() == 0) {
      storks.clear();
      adapter.notifyDataSetChanged();
    } else {
      storks.clear();
      storks.addAll(stork_list);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onQuotesLoaded(FeQuotesResult result) {

  }

  public void initSearch() {
    ((ViewGroup) titleView.getRightLayout()).removeAllViews();
    searchEdit = (EditText) getView(R.id.search_edit);
    searchEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every edit, so each keystroke sends its own request.
        search();
      }
    });
    searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          search();
        }
        // Returning true consumes every editor action, not just search.
        return true;
      }
    });
  }

  public void search() {
    // Trims the text and removes all spaces, e.g. " 60 05 " becomes "6005".
    keyword = searchEdit.getText().toString().trim().replaceAll(" ", "");
    // The presenter is created lazily by whichever of search or loadSubscribedStocks runs first.
    if (presenter == null) {
      presenter = new SelfSelectStockPresenter(this, this);
    }
    presenter.fetchSubscribeList(subscribeType, subscribeStatus, keyword);
  }

  public void loadSubscribedStocks() {
    if (presenter == null) {
      presenter = new SelfSelectStockPresenter(this, this);
    }
    // Initial view: subscribed stocks only (status YSE), with no keyword.
    presenter.fetchSubscribeList(FE_SUBSCRIBE_TYPE.ALL, FE_SUBSCRIBE_STATUS.YSE, "");
  }

  @Override
  public void onRequestFailed() {}

  protected void initRecyclerView() {
    recyclerView = (RecyclerView) getView(R.id.rcv_my_stock);
    recyclerView.setHasFixedSize(true);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .color(ContextCompat.getColor(this, R.color.light_gray_line)).size(1).build());

    adapter = new StockAddAdapter(this, storks);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new StockAddAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(FeSubscribeStork stork, int position) {
        // 执行添加或者删除操作
        if (stork.status == FE_SUBSCRIBE_STATUS.YSE) {
          presenter.unsubscribeStock(stork.id);
          // The local status is flipped right after the request is sent, without waiting for a
          // reply. onRequestFailed leaves it as it is.
          storks.get(position).status = FE_SUBSCRIBE_STATUS.NO;
        } else {
          presenter.subscribeStock(stork.id);
          storks.get(position).status = FE_SUBSCRIBE_STATUS.YSE;
        }

        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("添加自选股");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("添加自选股");
    MobclickAgent.onResume(this);
  }
}
