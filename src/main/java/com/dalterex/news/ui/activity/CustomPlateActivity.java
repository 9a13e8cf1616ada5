/*
 * Lets the user choose which paragraphs of a news item are marked as unliked, for the news_id in
 * the intent. The presenter loads the plate, and onPlateLoaded keeps a copy of the original unlike
 * list before showing the adapter. Confirm compares the adapter's current list with that copy and
 * calls saveParagraph only when they differ. A successful save returns result code 2 and closes
 * the screen.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.CustomPlate;
import com.dalterex.news.common.tool.util.StatusBarUtil;

import app.adapter.CustomPlateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ParagraphPresenter;

import toast.ToastUtil;

import util.ListUtil;

import views.ParagraphView;

/**
 * 我的自定义板块
 */
public class CustomPlateActivity extends NBaseActivity implements ParagraphView {

    private RecyclerView recyclerView;
    private long newsId;

    private ParagraphPresenter plateManager;
    private CustomPlateAdapter plateAdapter;

    //记录未改变的原始数据
    private List<String> originalUnlikeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to 0 when the intent carries no news_id, and is sent to the presenter as a
        // string.
        newsId = getIntent().getLongExtra("news_id", 0);
        recyclerView = (RecyclerView) getView(R.id.list);
        plateManager = new ParagraphPresenter(this, "自定义模板");
        plateManager.loadParagraphList(newsId + "");
    }

    @Override
    public void onEditResult(boolean success, String msg) {
        if (success) {
            ToastUtil.show("编辑成功");
            // The caller receives result code 2 only after a successful save. Cancel and unchanged
            // confirms finish without setting it.
            setResult(2);
            finish();
        } else {
            ToastUtil.show(msg);
        }

    }

    @Override
    public void onPlateLoaded(boolean success, CustomPlate customPlate, String message) {
        if (success) {
            // The snapshot is taken before the adapter can change anything, so confirm can tell
            // whether the user made edits.
            originalUnlikeList.addAll(customPlate.getUnlike_list());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            plateAdapter = new CustomPlateAdapter(this, customPlate);
            recyclerView.setAdapter(plateAdapter);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.confirm) {
            // If confirm is pressed before the plate has loaded, nothing happens.
            if (plateAdapter == null) {
                return;
            }
            // Three cases: both lists empty closes without a request. Both non-empty saves only
            // when their toString text differs, which is order-sensitive, so [a, b] against [b, a]
            // is saved. Exactly one empty always saves, which covers clearing every unliked
            // paragraph.
            List<String> newdata = plateAdapter.getUnlikeList();
            //如果不喜欢的段落两个都为空
            if (ListUtil.isEmpty(originalUnlikeList) && ListUtil.isEmpty(newdata)) {
                finish();
            } else if (!ListUtil.isEmpty(originalUnlikeList) && !ListUtil.isEmpty(newdata)) {
                // 如果两个list都不空
                if (originalUnlikeList.toString().equals(newdata.toString())) {
                    finish();
                } else {
                    //存在数据变化
                    plateManager.saveParagraph(newsId + "", newdata);
                }
                //其中有一个是空
            } else {
                plateManager.saveParagraph(newsId + "", newdata);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, so the status bar colour is set once the activity has been
        // created.
        StatusBarUtil.setStatusBarColor(this,R.color.text_white);
    }

    @Override
    protected void setListeners() {
        // The activity itself is the listener, and onClick tells the two buttons apart by view id.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }
}
