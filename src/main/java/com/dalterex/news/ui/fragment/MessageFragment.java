package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.BaseFragment;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.TipNotice;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.TimeUtil;
import com.dalterex.news.ui.activity.CommentNotificationActivity;
import com.dalterex.news.ui.activity.NewFansNotificationActivity;
import com.dalterex.news.ui.activity.PraiseNotificationActivity;
import com.dalterex.news.ui.activity.SystemNotificationActivity;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import app.upload.UserManager;
import presenter.MessagePresenter;
import iview.MessageView;
import bus.RxBus;

/**
 * Rows are a push-switch header at position 0, then the notices at positions 1..4.
 */
public class MessageFragment extends BaseFragment implements MessageView {
    private RecyclerView recyclerView;
    private QuickAdapter adapter;
    private MessagePresenter presenter;
    private ArrayList<TipNotice> tipNotices;

    /**
     * Indexed by adapter position - 1. The order (praise, comment, system, new fans) must match
     * the order of tips and the click switch below. tips.get(3) is the new-fans notice.
     */
    private int[] icons = {R.mipmap.default_topic_cover, R.mipmap.user_ic_agree_checked, R.mipmap.user_ic_icons_2, R.mipmap.user_ic_icons_3};
    private String[] titles = {"点赞通知", "评论通知", "系统通知", "新的粉丝"};

    /**
     * Sums the counts of all notices. Returns 0 when the list is null or empty.
     */
    private int getUnreadCount() {
        int reddotCount = 0;
        if (tipNotices != null && tipNotices.size() > 0)
            for (TipNotice tipNotice : tipNotices)
                reddotCount += tipNotice.getCount();
        return reddotCount;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.ps_iv_delete);
        presenter = new MessagePresenter(this, "pg_msg");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // notices use type 1, the friend push switch header uses type 0
        MultiItemTypeSupport<Object> typeSelector = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object data) {
                // The header is the Integer 0 added in onTipsLoaded. Any item that is not a
                // TipNotice renders as the push switch.
                return data instanceof TipNotice ? 1 : 0;
            }

            @Override
            public int getLayoutId(int type) {
                return type == 1 ? R.layout.item_message_notice : R.layout.item_message_push;
            }
        };
        adapter = new QuickAdapter<Object>(getActivity(), typeSelector) {
            @Override
            protected void convert(final QuickViewHolder helper, Object item) {
                if (item instanceof TipNotice) {
                    final TipNotice tipNotice = (TipNotice) item;
                    CircleImageView icon = (CircleImageView) helper.getView(R.id.img_Dot);
                    // Subtract 1 for the header row. More than four notices would run past icons
                    // and titles.
                    ImageLoadHelper.load(MessageFragment.this.getContext(), icon, icons[helper.getAdapterPosition() - 1]);
                    helper.getTextView(R.id.thumb).setText(titles[helper.getAdapterPosition() - 1]);
                    helper.getTextView(R.id.tv_content).setText(tipNotice.getExpression());
                    TextView reddot = helper.getTextView(R.id.hideable);

                    if (tipNotice.getCount() > 0) {
                        reddot.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) reddot.getLayoutParams();
                        // Counts above 99 show "99+" in a wider 28x20dp badge. For example, 150
                        // shows "99+" and 7 shows "7" at 18x18dp. Both branches reset the size
                        // because rows are recycled.
                        if (tipNotice.getCount() > 99) {
                            lp.width = DeviceInfoUtil.dp2px(MessageFragment.this.getContext(), 28);
                            lp.height = DeviceInfoUtil.dp2px(MessageFragment.this.getContext(), 20);
                            reddot.setLayoutParams(lp);
                            reddot.setText("99+");
                        } else {
                            lp.width = DeviceInfoUtil.dp2px(MessageFragment.this.getContext(), 18);
                            lp.height = DeviceInfoUtil.dp2px(MessageFragment.this.getContext(), 18);
                            reddot.setLayoutParams(lp);
                            reddot.setText("" + tipNotice.getCount());
                        }
                    } else {
                        reddot.setVisibility(View.GONE);
                    }
                    // create_time is in milliseconds, and TimeUtil is given seconds:
                    // 1,700,000,000,000 ms becomes 1,700,000,000 s. A time of 0 shows blank.
                    helper.getTextView(R.id.top_widget_img).setText(
                            tipNotice.getCreate_time() != 0 ? TimeUtil.getTimeStr(tipNotice.getCreate_time() / 1000) : "");
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackEvent("pg_msg", "click", "click_msg_item", JsonUtil.getJsonStr("type", helper.getAdapterPosition()));
                            TextView reddot = helper.getTextView(R.id.hideable);
                            reddot.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            // The position at click time picks the target screen. Only 1..4 reach
                            // here, since position 0 is the header.
                            switch (helper.getAdapterPosition()) {
                                case 1:
                                    intent.setClass(NewsApplication.getInstance(), PraiseNotificationActivity.class);
                                    break;
                                case 2:
                                    intent.setClass(NewsApplication.getInstance(), CommentNotificationActivity.class);
                                    break;
                                case 3:
                                    intent.setClass(NewsApplication.getInstance(), SystemNotificationActivity.class);
                                    break;
                                case 4:
                                    intent.setClass(NewsApplication.getInstance(), NewFansNotificationActivity.class);
                                    RxBus.getInstance().post("new_contact_reddot", false);
                                    Hawk.put("acction", false);
                                    // 清除粉丝红点
                                    RxBus.getInstance().clear("MSG_FANS_REDDOT");
                                    break;
                            }
                            // Zeroed before recounting so new_msg_reddot reflects only the other
                            // notices.
                            tipNotice.setCount(0);
                            reddot.setVisibility(View.GONE);
                            if (getUnreadCount() > 0)
                                RxBus.getInstance().post("new_msg_reddot", true);
                            else
                                RxBus.getInstance().post("new_msg_reddot", false);
                            startActivity(intent);
                        }
                    });
                } else {
                    int push_switch = UserManager.getInstance().getUser().getFriend_push_switch();
                    helper.getView(R.id.selected).setBackgroundResource(push_switch == 1 ? R.mipmap.user_ic_push_switch_on : R.mipmap.user_ic_push_switch_off);
                    helper.getView(R.id.selected).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reread at click time because the value may have changed since
                            // binding. It toggles 1 to 0 and 0 to 1. Local state changes only when
                            // onFriendPushSwitchUpdated reports success.
                            int push_switch = UserManager.getInstance().getUser().getFriend_push_switch();
                            trackEvent("pg_msg", "click", "click_trace_attention_friend", JsonUtil.getJsonStr("isTrace", push_switch == 1));
                            presenter.setFriendPushSwitch(push_switch == 1 ? 0 : 1);
                        }
                    });
                }
            }
        };


        HeaderAndFooterRecyclerViewAdapter wrapper = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapper);
        presenter.loadTips();
    }


    @Override
    public void onLoadComplete(boolean isSuccess, String error) {

    }

    @Override
    public void onTipsLoaded(ArrayList<TipNotice> tips) {
        tipNotices = tips;
        // The header goes in first so the notices start at position 1.
        adapter.add(0);
        adapter.addAll(tips);
        if (getUnreadCount() > 0)
            RxBus.getInstance().post("new_msg_reddot", true);
        // Needs at least four tips, with index 3 being new fans. The stored flag lets
        // ContactFragment show the dot on its fans tab. Nothing is posted when the count is 0.
        if (tips != null && tips.get(3) != null && tips.get(3).getCount() > 0) {
            Hawk.put("acction", true);
            RxBus.getInstance().post("new_contact_reddot", true);
        }
    }

    @Override
    public void onFriendPushSwitchUpdated(boolean isSuccess, String error, int state) {
        if (isSuccess) {
            UserManager.getInstance().getUser().setFriend_push_switch(state);
            // Saved so the new switch state persists beyond the in-memory user. The rebind of
            // header row 0 then reads the updated value.
            SharepreferenceUtil.builder(NewsApplication.getInstance()).saveLoginUser(UserManager.getInstance().getUser());
            adapter.notifyItemChanged(0);
        }
    }
}
