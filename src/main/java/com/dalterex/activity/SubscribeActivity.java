/*
 * Lists the sources the user has not subscribed to, using data loaded through SubscribePresenter
 * into NotSubcribeListViewAdapter. Both the list header and the button inside it open
 * SingleStockActivity. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. Between those calls, every ActionActivitySubscribeEvent triggers loadData again.
 */
package com.dalterex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalterex.adapter.NotSubcribeListViewAdapter;
import com.dalterex.model.SubscribeBean;
import com.dalterex.news.R;
import com.dalterex.presenter.GetNotSubscribeListResponseHandler;
import com.dalterex.presenter.SubscribePresenter;
import com.dalterex.utils.ActionActivitySubscribeEvent;
import com.dalterex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SubscribeActivity extends Activity {
    public ListView mListView;
    private RelativeLayout mHeaderView;
    private SubscribePresenter mPresenter;
    private NotSubcribeListViewAdapter mNotSubsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        mPresenter = new SubscribePresenter(this);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initView() {

        Button back = (Button) findViewById(R.id.left_button);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Zero enter animation with a slide-right exit, so the screen appears to slide
                // back out.
                overridePendingTransition(0,
                        R.anim.base_slide_right_out);
            }
        });

        mListView = (ListView) findViewById(R.id.list_view);
        // Inflated without a parent, so the ListView gives it layout params when it is added as a
        // header.
        mHeaderView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_subscribe_header, null);

        Button button = (Button) mHeaderView.findViewById(R.id.private_stock_bt);
        // The header is added before setAdapter below. Older Android versions reject header views
        // added after an adapter is set.
        mListView.addHeaderView(mHeaderView);

        // Tapping anywhere on the header, or on its button below, leads to the same
        // SingleStockActivity.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubscribeActivity.this, SingleStockActivity.class);
                startActivity(intent);
                Utils.overridePendingTransition(SubscribeActivity.this);
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscribeActivity.this, SingleStockActivity.class);
                startActivity(intent);
                Utils.overridePendingTransition(SubscribeActivity.this);
            }
        });


        mNotSubsAdapter = new NotSubcribeListViewAdapter(this, this);
        mListView.setAdapter(mNotSubsAdapter);
    }


    public void loadData() {
        // onSuccess clears the adapter before adding the result, so each reload replaces the list
        // instead of appending duplicates.
        mPresenter.loadSourceList(new GetNotSubscribeListResponseHandler() {
            @Override
            public void onSuccess(ArrayList<SubscribeBean> result) {
                mNotSubsAdapter.clearItems();
                mNotSubsAdapter.addItems(result);
            }
        });
    }

    /**
     * Called by greenrobot EventBus on the main thread for each posted
     * ActionActivitySubscribeEvent, so the adapter is updated on the UI thread.
     */
    public void onEventMainThread(ActionActivitySubscribeEvent event) {
        loadData();
    }
}
