/*
 * Shows a fixed five-row list of message categories, each with an unread badge, and opens a
 * matching detail screen when a row is tapped. initViews builds the row adapter, wraps it for the
 * RecyclerView and asks MessagePresenter to load; the presenter answers through onLoadMessages,
 * which packs five TipNotice objects in a fixed order and replaces the rows. The row position is
 * the shared key: it picks the title, the icon, the logged type and the target screen.
 * onRightClicked asks the presenter to clear the red dots, and a successful onRefreshResult loads
 * the rows again.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.MessageData;
import com.dalterex.news.common.bean.TipNotice;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.TimeUtil;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import contract.MessageListView;
import app.presenter.MessagePresenter;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import toast.ToastUtil;

public class MessageActivity extends NBaseActivity implements MessageListView {

    private RecyclerView recyclerView;
    private QuickAdapter<TipNotice> adapter;

    /**
     * titles and icons are read by adapter position, so their order must match the order
     * onLoadMessages adds notices and the order of the click switch; both hold five entries, so
     * the list can show at most five rows.
     */
    private String[] titles = {"财经要闻", "点赞通知", "评论通知", "系统通知","新的粉丝"};
    private int[] icons = {R.mipmap.ic_msg_nw, R.mipmap.ic_msg_zan, R.mipmap.ic_msg_comment, R.mipmap.ic_msg_tip,R.mipmap.ic_msg_fans};
    private ArrayList<TipNotice> notices;
    private MessagePresenter presenter;


    @Override
    public void onLoadMessages(boolean success, MessageData data, String errorMsg) {
        // On failure or null data the current rows stay as they are and only the error text is
        // shown as a toast.
        if (success && data != null) {
            // Rows 0 to 4 are finance, praise, comment, system and friend notices, in the same
            // order as titles, icons and the click targets.
            ArrayList<TipNotice> tips = new ArrayList<>();
            tips.add(data.getFinance_notice());
            tips.add(data.getPraise_notice());
            tips.add(data.getComment_notice());
            tips.add(data.getSystem_notice());
            tips.add(data.getFriend_notice());
            notices = tips;
            // replaceAll swaps the whole data set, so a reload after onRefreshResult does not add
            // the five rows a second time.
            adapter.replaceAll(tips);
        }else {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        // The page name "pg_msg" is the same one passed to recordBehaviorWithPageName when a row
        // is tapped.
        presenter = new MessagePresenter(this, "pg_msg");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickAdapter<TipNotice>(this, R.layout.item_message) {
            @Override
            protected void convert(QuickViewHolder holder, TipNotice item) {
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_avatar);
                ImageLoadHelper.load(MessageActivity.this, imageView, icons[holder.getAdapterPosition()]);

                holder.getTextView(R.id.tv_name).setText(titles[holder.getAdapterPosition()]);
                holder.getTextView(R.id.tv_content).setText(item.getExpression());

                final TextView tvCount = holder.getTextView(R.id.tv_red_circle);
                final View ivRed = holder.getView(R.id.iv_red_dot);
                // A count of zero or less hides both the dot and the number badge; a positive
                // count shows the plain dot on row 0 and the number badge on other rows.
                if (item.getCount() > 0) {
                    // the first row shows a plain red dot, the others show the unread count
                    if (holder.getAbsoluteAdapterPosition() == 0) {
                        ivRed.setVisibility(View.VISIBLE);
                        tvCount.setVisibility(View.GONE);
                    } else {
                        ivRed.setVisibility(View.GONE);
                        tvCount.setVisibility(View.VISIBLE);
                        // The cast assumes the badge sits in a RelativeLayout; its size is set
                        // again on every bind because recycled views keep the previous row's size.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCount.getLayoutParams();
                        // Counts above 99 show "99+" in a wider 28x20 dp badge, so 150 shows
                        // "99+", while 7 shows "7" in an 18 dp circle.
                        if (item.getCount() > 99) {
                            layoutParams.width = DeviceInfoUtil.dp2px(MessageActivity.this, 28);
                            layoutParams.height = DeviceInfoUtil.dp2px(MessageActivity.this, 20);
                            tvCount.setLayoutParams(layoutParams);
                            tvCount.setText("99+");
                        } else {
                            layoutParams.width = DeviceInfoUtil.dp2px(MessageActivity.this, 18);
                            layoutParams.height = DeviceInfoUtil.dp2px(MessageActivity.this, 18);
                            tvCount.setLayoutParams(layoutParams);
                            tvCount.setText(item.getCount() + "");
                        }
                    }
                } else {
                    ivRed.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }

                // A create_time of 0 leaves the time empty; any other value is divided by 1000
                // before formatting, so 5000 reaches TimeUtil as 5.
                holder.getTextView(R.id.tv_time).setText(item.getCreate_time() != 0 ? TimeUtil.getTimeStr(item.getCreate_time() / 1000) : "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The logged "type" is the row position, 0 to 4, the same value the switch
                        // below uses to choose a screen.
                        recordBehaviorWithPageName("pg_msg", "click", "click_msg_item",
                                JsonUtil.getJsonStr("type", holder.getAdapterPosition()));
                        View tvCount = holder.getTextView(R.id.tv_red_circle);
                        tvCount.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        switch (holder.getAdapterPosition()) {
                            case 0:
                                intent.setClass(MessageActivity.this, PushHistoryActivity.class);
                                break;
                            case 1:
                                intent.setClass(MessageActivity.this, PraiseNotificationActivity.class);
                                break;
                            case 2:
                                intent.setClass(MessageActivity.this, CommentNotificationActivity.class);
                                break;
                            case 3:
                                intent.setClass(MessageActivity.this, SystemNotificationActivity.class);
                                break;
                            case 4:
                                intent.setClass(MessageActivity.this, NewFansNotificationActivity.class);
                                break;
                        }
                        // Setting the count to 0 on the item means a later rebind of this row
                        // keeps both badges hidden until the next load replaces the data.
                        item.setCount(0);
                        ivRed.setVisibility(View.GONE);
                        tvCount.setVisibility(View.GONE);
                        startActivity(intent);
                    }
                });
            }

        };
        // The wrapper adapter is what the RecyclerView gets; loading starts only after the adapter
        // exists, because onLoadMessages calls adapter.replaceAll.
        HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        presenter.loadNotices();
    }

    @Override
    public void onRightClicked() {
        // The clear request's result comes back through onRefreshResult, which reloads the rows so
        // the badges match the cleared state.
        presenter.clearRedDot();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent onPause here and onResume below must stay paired with the activity
        // lifecycle so the analytics session is measured.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRefreshResult(boolean isSuccess, String string) {
        // On success the notices are fetched again instead of being edited in place; on failure
        // the message from the presenter is shown.
        if(isSuccess){
            presenter.loadNotices();
        }else {
            ToastUtil.show(string);
        }
    }
}
