/*
 * Shows a city picker: CityPresenter loads cities, and onLoadCitiesResult sorts them by pinyin and
 * prepends a current-city row. A QuickAdapter wrapped for headers renders the rows, with letter
 * group headings from CustomItemDecoration. allCities keeps the full sorted set, searchResults
 * holds matches, and displayCities mirrors what the adapter shows, since the decoration and letter
 * index read positions from it. Tapping a city other than the current one opens a
 * ChangeCityDialog, and confirming posts the City on RxBus as change_city and finishes the screen.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.widgets.ChangeCityDialog;
import com.dalterex.news.common.widgets.CustomItemDecoration;
import com.dalterex.news.common.widgets.FastIndexView;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.presenter.CityPresenter;

import bus.RxBus;

import toast.ToastUtil;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import com.dalterex.news.app.view.CityView;

import util.ListUtil;

public class CitySelectActivity extends NBaseActivity implements CityView {
    private TextView letterHint;
    private FastIndexView indexView;
    private TextView cancelView;
    private EditText searchEdit;
    private LinearLayoutManager layoutManager;
    private RecyclerView cityList;
    /**
     * Must stay in the same order as the adapter's items, because the group decoration and
     * scrollToLetter index into it by position.
     */
    private List<City> displayCities;
    /**
     * Full sorted list without the current-city row; search and cancel rebuild displayCities from
     * it.
     */
    private List<City> allCities;
    private List<City> searchResults;
    /**
     * Taken from the city_name and city_code intent extras; a row counts as current only when both
     * match.
     */
    private String currentCityName;
    private String currentCityCode;
    private QuickAdapter<City> cityAdapter;
    /**
     * Recreated on every letter update, so only the last update's task hides the hint.
     */
    private Timer hideTimer;
    private TimerTask hideTask;
    private ChangeCityDialog changeDialog;

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(CitySelectActivity.this.getCurrentFocus().getWindowToken(), 0);
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(this);
        cityList.setLayoutManager(layoutManager);
        // Group id and name come from each City's getFirst value at the row's position, uppercased
        // for the heading.
        cityList.addItemDecoration(new CustomItemDecoration(this, new CustomItemDecoration.TitleDecorationCallback() {
            @Override
            public String getGroupId(int position) {
                return displayCities.get(position).getFirst();
            }

            @Override
            public String getGroupName(int position) {
                return displayCities.get(position).getFirst().toUpperCase();
            }
        }));

        MultiItemTypeSupport<City> multiItemTypeSupport = new MultiItemTypeSupport<City>() {
            @Override
            public int getLayoutId(int viewType) {

                if (viewType == 0) {
                    return R.layout.item_current_city;
                } else {
                    return R.layout.item_city_name;
                }
            }

            @Override
            public int getItemViewType(int position, City item) {
                // Type 1 is the current-city row (convert binds it to current_city), shown with the
                // current-city layout.
                if (item.getType() == 1) return 0;
                else return 1;
            }
        };
        cityAdapter = new QuickAdapter<City>(this, multiItemTypeSupport) {
            @Override
            protected void convert(final QuickViewHolder holder, final City city) {
                if (city.getType() == 1) {
                    holder.setText(R.id.current_city, city.getTitle());
                } else {
                    holder.setText(R.id.item_tv_name, city.getTitle());
                    // Both the name and the code must match for the checkmark. The intent extras
                    // can be null, which this comparison tolerates.
                    if (TextUtils.equals(currentCityName, city.getTitle()) && TextUtils.equals(currentCityCode, city.getCode())) {
                        holder.setVisible(R.id.current_check, true);
                    } else {
                        holder.setVisible(R.id.current_check, false);
                    }

                    // The background is reset to white on every bind, since a holder may be reused
                    // after being greyed by a click.
                    holder.setBackgroundColor(R.id.layout_item_content, Color.parseColor("#FFFFFF"));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the current city does nothing. For another city the row is
                            // greyed while the dialog is open, and cancel restores white.
                            if (!TextUtils.equals(currentCityName, city.getTitle()) || !TextUtils.equals(currentCityCode, city.getCode())) {
                                holder.setBackgroundColor(R.id.layout_item_content, Color.parseColor("#33222222"));
                                // One dialog is created lazily and reused; its listener is
                                // replaced on each tap so it acts on the latest city and row.
                                if (null == changeDialog) {
                                    changeDialog = new ChangeCityDialog(CitySelectActivity.this, 0);
                                }
                                changeDialog.setChangeListener(new ChangeCityDialog.ChangeListener() {

                                    @Override
                                    public void clickCancel() {
                                        holder.setBackgroundColor(R.id.layout_item_content, Color.parseColor("#FFFFFF"));
                                    }

                                    @Override
                                    public void clickChange() {
                                        RxBus.getInstance().post("change_city", city);
                                        CitySelectActivity.this.finish();
                                    }
                                });
                                changeDialog.show();
                            }
                        }
                    });
                }
            }
        };
        // The RecyclerView receives the wrapper, but items are still added and cleared through
        // cityAdapter.
        HeaderAndFooterRecyclerViewAdapter myAdapter = new HeaderAndFooterRecyclerViewAdapter(cityAdapter);
        cityList.setAdapter(myAdapter);
    }

    /**
     * Finds the first row whose uppercased getFirst equals the letter and scrolls it to the top
     * with zero offset. The index's # is looked up as *, and no match leaves the list where it is.
     */
    private void scrollToLetter(String letter) {
        if ("#".equals(letter)) letter = "*";

        for (int i = 0; i < displayCities.size(); i++) {
            String headerValue = displayCities.get(i).getFirst().toUpperCase();
            if (headerValue.equals(letter)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * Case-sensitive substring match on title or pinyin across allCities, sorted by pinyin; for
     * example, the query an keeps every city whose title or pinyin contains an exactly as typed.
     * Results replace the displayed list without the current-city row, and an empty query only
     * shows a toast.
     */
    private void searchCity(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            ToastUtil.show("搜索词不能为空");
            return;
        }
        searchResults.clear();
        for (City city : allCities) {
            if (city.getTitle().contains(cityName) || city.getPinyin().contains(cityName)) {
                searchResults.add(city);
            }
        }
        Collections.sort(searchResults, new Comparator<City>() {
            @Override
            public int compare(City city, City t1) {
                return city.getPinyin().compareTo(t1.getPinyin());
            }
        });
        displayCities.clear();
        displayCities.addAll(searchResults);
        cityAdapter.clear();
        cityAdapter.addAll(displayCities);
        hideKeyboard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void init() {
        super.init();
        currentCityName = getIntent().getStringExtra("city_name");
        currentCityCode = getIntent().getStringExtra("city_code");
        searchResults = new ArrayList<>();
        allCities = new ArrayList<>();
        displayCities = new ArrayList<>();
        initList();
        new CityPresenter(this, "select_city").loadCities();
    }

    @Override
    protected void initViews() {
        searchEdit = (EditText) findViewById(R.id.edit_search_key);
        cancelView = (TextView) findViewById(R.id.cancel);
        cityList = (RecyclerView) findViewById(R.id.city_list);
        indexView = (FastIndexView) findViewById(R.id.letter_index_view);
        letterHint = (TextView) findViewById(R.id.letter_hint_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.cancel:
                // Restores the full list with the current-city row back at index 0, then clears
                // and unfocuses the search box and hides this button.
                displayCities.clear();
                displayCities.addAll(allCities);

                displayCities.add(0, new City(currentCityName, currentCityCode, 1, "当前定位城市"));
                cityAdapter.clear();
                cityAdapter.addAll(displayCities);
                hideKeyboard();
                searchEdit.setText("");
                searchEdit.clearFocus();
                cancelView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void setListeners() {
        cancelView.setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    cancelView.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                // Only the search action triggers a search, but returning true consumes every
                // editor action.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    searchCity(searchEdit.getText().toString().trim());
                }
                return true;
            }
        });

        indexView.setListener(new FastIndexView.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                letterHint.setText(letter);
                letterHint.setVisibility(View.VISIBLE);
                scrollToLetter(letter);

                //隐藏提示框
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                if (hideTask != null) {
                    hideTask.cancel();
                    hideTask = null;
                }
                hideTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The Timer runs its task on its own thread, so the visibility change is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                letterHint.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                hideTimer = new Timer();
                hideTimer.schedule(hideTask, 500);
            }
        });
    }

    @Override
    public void onLoadCitiesResult(boolean isSuccess, List<City> list, String message) {
        if (isSuccess && !ListUtil.isEmpty(list)) {
            // The loaded list becomes displayCities and is sorted in place by pinyin. It is copied
            // into allCities before the current-city row is inserted, so later searches and cancel
            // never see that row twice.
            displayCities = list;
            Collections.sort(displayCities, new Comparator<City>() {
                @Override
                public int compare(City city, City t1) {
                    return city.getPinyin().compareTo(t1.getPinyin());
                }
            });
            allCities.addAll(displayCities);
            displayCities.add(0, new City(currentCityName, currentCityCode, 1, "当前定位城市"));
            cityAdapter.addAll(displayCities);
        } else {
            // Failure or an empty list shows the given message, or a default one when the message
            // is empty.
            if (TextUtils.isEmpty(message)) message = "没有开通城市";
            ToastUtil.show(message);
        }
    }
}
