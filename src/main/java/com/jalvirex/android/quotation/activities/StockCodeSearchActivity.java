/*
 * Screen for looking up stock codes. Typed text, entered through a custom on-screen keyboard
 * instead of the system one, is debounced and sent to the search service. Results or the saved
 * history fill one pull-to-refresh list through a shared adapter. onCreate fixes the order: views
 * are found, then the service, controller and adapter are built, the keyboard and list are set up,
 * listeners are registered and the theme is applied. Last, an optional incoming key_word is put in
 * the field, which fires the text watcher and so starts a search. The controller receives view
 * events and can read the field, clear icon, keyboard, text and market type through public
 * accessors.
 */
package com.jalvirex.android.quotation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.controllers.StockCodeSearchController;
import com.jalvirex.android.quotation.adapters.StockCodeSearchAdapter;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 描述： 搜索页面
 */
public class StockCodeSearchActivity extends BasicQuotationActivity implements ITheme
{
	private StockCodeSearchServiceImpl mStockCodeSearchService;
	private StockCodeSearchController mStockCodeSearchActivityController;
	private TextView mTvClearHistory;
	private Button mBtnCancel;
	private EditText mSearchEdittext;
	private TextView mSearch_nohistory;
	private ProgressBar mSearchProcessBar;
	private ImageView mSearchImageView;
	private RelativeLayout mHistoryHintRl;
	private StockCodeSearchAdapter mAdapter;
	/**
	 * Mirror of the field's text, updated in afterTextChanged and read by searchStockCach and the
	 * controller.
	 */
	private String mEditContent = "";
	private ImageView mSearchCleanIV;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mSearchListview;
	private KeyboardManager mKeyboard;
	private TextView mNosearchText;
	private Handler handler = new Handler();
	private LinearLayout mTopBarLL;

	/**
	 * Debounce delay in milliseconds between the last edit and the search.
	 */
	private static final int INPUTOUTOFTIME = 500;
	/**
	 * 滑动返回控件
	 */
	private SwipeBackLinearLayout mSwipeBackLinearLayout = null;

	/**
	 * Posted on handler after each non-empty edit and removed before the next one, so only the
	 * last edit within 500 ms triggers a search: typing 6 then 0 quickly runs one search, for
	 * "60".
	 */
	private Runnable runnable = new Runnable()
	{

		@Override
		public void run()
		{
			searchStockCach();
		}
	};

	/**
	 * Results of the latest search. Cleared on every edit so the keyboard's complete action never
	 * opens a result for older text.
	 */
	private ArrayList<CodeTableBean> searchList = new ArrayList<CodeTableBean>();
	/**
	 * Market filter passed to each search. It starts at 3, is forced to 1 when IS_NEED_GG_SEARCH
	 * is "false", and can be changed through setMarketType.
	 */
	private int marketType = 3;

	private void initObject()
	{
		mStockCodeSearchService = new StockCodeSearchServiceImpl(this);
		// 初始化控制类
		mStockCodeSearchActivityController = new StockCodeSearchController(this, mStockCodeSearchService);

		// 初始化adapter
		mAdapter = new StockCodeSearchAdapter(this);
	}

	public String getEditContent()
	{
		return mEditContent;
	}

	public KeyboardManager getKeyboard()
	{
		return mKeyboard;
	}

	public int getMarketType()
	{
		return marketType;
	}

	/**
	 * Restarts the search from page one with a page size of 20. With empty text it instead stops
	 * the spinner, shows history and shows a centered prompt toast.
	 */
	private void searchStockCach()
	{
		mStockCodeSearchService.setCurrentPage(1);
		if (mEditContent.length() > 0)
		{
			startSearching();
			mHistoryHintRl.setVisibility(View.GONE);
			mPullToRefreshListView.setPullLoadEnabled(true);
			// Old results are cleared and the list redrawn before the request, so nothing stale
			// shows while it runs.
			mStockCodeSearchService.clearSearchList();
			mAdapter.notifyDataSetChanged();

			if (QuotationConfigUtils.getConfigValue("IS_NEED_GG_SEARCH").equals("false"))
			{
				marketType = 1;
			}
			mStockCodeSearchService.setPageSize(20);
			// Both callbacks end with stopSearching, so the spinner is hidden whether the request
			// succeeds or fails.
			mStockCodeSearchService.getSearchList(mEditContent, mStockCodeSearchService.getmCurrentPage(),
					mStockCodeSearchService.getPageSize(), false, null, marketType, new ICallBack()
					{
						@Override
						public void failCallBack(String errorCode, String errorInfo)
						{
							// 请求失败
							ToastUtils.Toast(StockCodeSearchActivity.this,
									"错误代码:" + errorCode + "\r\n错误信息:" + errorInfo);
							stopSearching();
						}
						@Override
						public void successCallBack(Object result)
						{
							// The result is cast without a check, so the service must deliver an
							// ArrayList of CodeTableBean.
							showSearchListView((ArrayList<CodeTableBean>) result);
							stopSearching();
						}
					});
		}
		else if (mEditContent.length() <= 0)
		{
			stopSearching();
			mPullToRefreshListView.setPullLoadEnabled(false);
			showHistoryListView(mStockCodeSearchService.getHistoryList());
			Toast toast = Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public ImageView getmSearchCleanIV()
	{
		return mSearchCleanIV;
	}

	public EditText getmSearchEdittext()
	{
		return mSearchEdittext;
	}

	@Override
	public void findViews()
	{
		mTopBarLL = (LinearLayout) findViewById(R.id.ll_title_search);
		mHistoryHintRl = (RelativeLayout) findViewById(R.id.search_history_hint);
		mTvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mSearchEdittext = (EditText) findViewById(R.id.search_edittext);
		mSearchProcessBar = (ProgressBar) findViewById(R.id.sesrch_pro);
		mSearchImageView = (ImageView) findViewById(R.id.search_imageview);
		mNosearchText = (TextView) findViewById(R.id.search_notext);
		mSearch_nohistory = (TextView) findViewById(R.id.search_nohistory);
		mSearchCleanIV = (ImageView) findViewById(R.id.search_imageview_clean);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_listview);
		mSearchListview = mPullToRefreshListView.getRefreshableView();
		mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_stock_code_serarch_ll);

	}

	/**
	 * Must run after setListeners: setText fires the text watcher, which schedules the search for
	 * the passed keyword.
	 */
	@Override
	public void initData()
	{
		//如果从外部跳入,自动检索
		Bundle bundle = getIntent().getExtras();

		if (bundle != null && bundle.containsKey("key_word"))
		{
			mEditContent = bundle.getString("key_word");
			mSearchEdittext.setText(mEditContent);
		}
	}

	@Override
	protected int initStatusBarColor() {
		return R.color.theme_color;
	}

	@Override
	public void initViews()
	{
		// When hosted inside a parent activity, the keyboard is bound to the parent instead of
		// this one.
		if (getParent() == null)
		{
			mKeyboard = new KeyboardManager(this, mSearchEdittext, (short) 2);
		}
		else
		{
			mKeyboard= new KeyboardManager(getParent(), mSearchEdittext, (short) 2);

		}
		//0：原样  ；1：黑色风格；2：白色风格
		String keyboardStyle = QuotationConfigUtils.getConfigValue("STOCK_SEACH_KEYBOARD_STYLE");
		// Comparing from the literal keeps a missing config value from throwing; anything but "0",
		// null included, selects theme 2.
		if("0".equals(keyboardStyle)){
			mKeyboard.setTheme((short) 1);
		}else{
			mKeyboard.setTheme((short) 2);
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 禁止系统软键盘弹出，改用自定义键盘
		try
		{
			Method setShowSoftInputOnFocus = mSearchEdittext.getClass().getMethod("setShowSoftInputOnFocus",
					boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			// A failure here is only printed and setup continues.
			setShowSoftInputOnFocus.invoke(mSearchEdittext, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Pull-to-refresh stays off throughout; pull-to-load is turned on only while a search has
		// returned a full page.
		mPullToRefreshListView.setPullRefreshEnabled(false);
		mPullToRefreshListView.setPullLoadEnabled(false);
		mSearchListview.setAdapter(mAdapter);
		// The screen opens on the history list with the custom keyboard shown.
		showHistoryListView(mStockCodeSearchService.getHistoryList());
		if (!mKeyboard.isShowing())
			mKeyboard.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_code_search);
		findViews();
		initObject();
		initViews();
		setListeners();
		setTheme();
		initData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The pending debounced search is dropped before the service is set to null, since the
		// search would call that service.
		handler.removeCallbacks(runnable);
		// Unregisters the service from the shared config list and removes this activity from the
		// inherited mList.
		QuotationConfigUtils.sServiceArrayList.remove(mStockCodeSearchService);
		mAdapter = null;
		mKeyboard = null;
		mStockCodeSearchActivityController = null;
		mStockCodeSearchService = null;
		mList.remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				// Reads the keyboard's private flag by reflection: if the keyboard is on screen,
				// back only dismisses it; otherwise back closes the activity.
				Field field = mKeyboard.getClass().getDeclaredField("mIsKeyboardAddedToWindow");
				field.setAccessible(true);
				if (field.getBoolean(mKeyboard))
				{
					mKeyboard.dismiss();
				}
				else
				{
					finish();
				}
			}
			catch (NoSuchFieldException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			// Back is reported as handled; if the field is missing, back does nothing.
			return true;
		}

		// Other keys go to default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Redraws the list each time the screen comes back to the front.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The custom keyboard is taken off screen whenever the activity stops being visible.
		mKeyboard.dismiss();
	}

	@Override
	public void setListeners()
	{
		// 设置输入字符监听器，当输入长度为零时隐藏清除图标
		mSearchEdittext.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable editable)
			{
				// Empty text cancels any pending search and runs searchStockCach at once, which
				// shows history. Other text shows the clear icon and schedules the search.
				mEditContent = mSearchEdittext.getText().toString();
				searchList.clear();
				mAdapter.notifyDataSetChanged();

				if (mEditContent.length() == 0)
				{
					mSearchCleanIV.setVisibility(View.GONE);
					handler.removeCallbacks(runnable);
					searchStockCach();
				}
				else
				{
					mSearchCleanIV.setVisibility(View.VISIBLE);
					handler.postDelayed(runnable, INPUTOUTOFTIME);
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				// Cancelling here and reposting in afterTextChanged restarts the 500 ms wait on
				// every keystroke.
				handler.removeCallbacks(runnable);
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

		});
		// Each view is handed to the controller under a numeric listener code. Cancel,
		// clear-history and the clear icon share one code, and the list and input field share
		// another.
		registerListener(7974913, mBtnCancel, mStockCodeSearchActivityController);
		registerListener(7974913, mTvClearHistory, mStockCodeSearchActivityController);
		registerListener(7974916, mSearchListview, mStockCodeSearchActivityController);
		registerListener(999, mPullToRefreshListView, mStockCodeSearchActivityController);
		// 软键盘监听
		registerListener(7974917, mSearchEdittext, mStockCodeSearchActivityController);
		registerListener(7974917, mSearchListview, mStockCodeSearchActivityController);

		registerListener(1000, mSwipeBackLinearLayout,
				mStockCodeSearchActivityController);

		// 清楚输入文本
		registerListener(7974913, mSearchCleanIV, mStockCodeSearchActivityController);

		// On the keyboard's complete action, opens the details screen for the first result of the
		// last search, if there is one.
		mKeyboard.setInputCompleteListener(new KeyboardManager.OnInputCompleteListener()
		{
			@Override
			public void onInputComplete()
			{
				if (searchList.size() > 0)
				{
					CodeTableBean focusStockInfo = searchList.get(0);
					Intent intent = new Intent(StockCodeSearchActivity.this, StockDetailsFragmentActivity.class);
					intent.putExtra("stockName", focusStockInfo.getName());
					intent.putExtra("stockCode", focusStockInfo.getCode());
					intent.putExtra("stockMarket", focusStockInfo.getMarket());
					// HK stocks get the fixed type -2; others pass their type as text, so type 2
					// becomes "2".
					if(focusStockInfo.getMarket().equals("HK")){
						intent.putExtra("stockType", "-2");
					}else{
						intent.putExtra("stockType", focusStockInfo.getType() + "");
					}
					setAnimType(0);
					startActivity(intent);
				}

			}
		});
	}

	public void setMarketType(int i)
	{
		marketType = i;
	}

	@Override
	public void setTheme()
	{
		// Without a current theme the layout's own colors stay. The theme color is a string parsed
		// by Color.parseColor, such as "#1A73E8".
		ThemePlan themePlan = QuotationConfigUtils.getCurrentTheme();
		if (themePlan != null)
		{
			mTopBarLL.setBackgroundColor(Color.parseColor(themePlan.getThemeColor()));
			mTvClearHistory.setBackgroundResource(themePlan.getCornnerBorderLineResourcesId());
			mTvClearHistory.setTextColor(Color.parseColor(themePlan.getThemeColor()));
			mSearchProcessBar.setIndeterminateDrawable(getResources().getDrawable(themePlan.getRefreshResourcesId()));
		}
	}

	public void setmSearchCleanIV(ImageView mSearchCleanIV)
	{
		this.mSearchCleanIV = mSearchCleanIV;
	}

	public void setmSearchEdittext(EditText mSearchEdittext)
	{
		this.mSearchEdittext = mSearchEdittext;
	}

	/**
	 * The history hint's visibility follows the service's history count, not the size of the list
	 * passed in; that list then replaces the adapter data.
	 */
	public void showHistoryListView(ArrayList<CodeTableBean> list)
	{
		if (mStockCodeSearchService.getHistoryListCount() > 0)
		{
			mHistoryHintRl.setVisibility(View.VISIBLE);
			mSearch_nohistory.setVisibility(View.GONE);
		}
		else
		{
			mHistoryHintRl.setVisibility(View.GONE);
			mSearch_nohistory.setVisibility(View.VISIBLE);
		}
		mAdapter.setmDataList(list);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Copies results into searchList, which the keyboard's complete action reads. A page shorter
	 * than the page size ends paging: 12 results with size 20 turns pull-to-load off, while 20
	 * keeps it on.
	 */
	public void showSearchListView(ArrayList<CodeTableBean> list)
	{
		searchList.clear();
		searchList.addAll(list);
		
		if (searchList.size() == 0)
		{
			mNosearchText.setVisibility(View.VISIBLE);
		}
		if (searchList.size() == 0 || searchList.size() < mStockCodeSearchService.getPageSize())
		{
			mPullToRefreshListView.setPullLoadEnabled(false);
		}

		// Ends any pull-to-load in progress before the new data is shown.
		mPullToRefreshListView.onLoadComplete();
		mAdapter.setmDataList(searchList);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Swaps the search icon for the spinner and hides the no-result and no-history texts;
	 * stopSearching swaps back but leaves those texts hidden.
	 */
	public void startSearching()
	{
		mNosearchText.setVisibility(View.GONE);
		mSearchImageView.setVisibility(View.GONE);
		mSearchProcessBar.setVisibility(View.VISIBLE);
		if (mSearch_nohistory.getVisibility() == View.VISIBLE)
		{
			mSearch_nohistory.setVisibility(View.GONE);
		}
	}

	public void stopSearching()
	{
		mSearchImageView.setVisibility(View.VISIBLE);
		mSearchProcessBar.setVisibility(View.GONE);
	}
}
