/*
 * Shows keyword search results for followable sources, with a follow or unblock button on each
 * row. initPresenter reads the keyword, calls the base, and then subscribes to the "follow_author"
 * RxBus topic. That topic keeps the follow state of rows in step when it changes elsewhere, and
 * onDestroy unregisters the same topic. A button tap calls presenter4.setFollow or
 * presenter4.cancelBlacklist with the row's current adapter position. The results come back
 * through onFollowResult and onPageResult, which patch that one item and redraw it. Paging follows
 * the same rules as the other search tabs: onDataLoaded replaces the list and onDataEmpty appends
 * to it.
 */
package com.dalterex.news.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import com.squareup.picasso.Picasso;
import app.upload.UserManager;
import bus.RxBus;
import toast.ToastUtil;
import util.ListUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
  *
  *搜索关注
 **/


public class SearchFollowFragment extends CommonOnlyMoreFragment1 {
    /**
     * Holds the bus stream registered in initPresenter. It is kept so onDestroy can pass the same
     * object back when it unregisters.
     */
    private Observable<RxSubscribe> followSubscription;
    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Every scroll state change hides the keyboard. The host must be a SearchNewActivity for
        // the cast to work.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    (((SearchNewActivity) activity)).hideInputMethod();
                }
            }
        });
    }

    @Override
    public void onDataLoaded(Object data) {
       super.onDataLoaded(data);
        // An empty result shows the empty view. Otherwise the list is replaced and page advances
        // so the next request fetches the following page.
        List<SubscribeInfo> lives = (List<SubscribeInfo>) data;
        if (ListUtil.isEmpty(lives)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.addAll(lives);
            page++;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDataEmpty(Object data) {
        List<SubscribeInfo> lives = (List<SubscribeInfo>) data;
        // An empty batch marks the end of results with the TheEnd footer. A non-empty batch is
        // appended, and page advances.
        if (ListUtil.isEmpty(lives)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(lives);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Keeps the last item from before the append in view. For example, if the count is 25
            // after adding 5, the target is 25 - 5 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - lives.size() - 1);
            page++;
        }
    }

    @Override
    public void onPageResult(int position, boolean isOk, int blackstatus, String errorMsg) {
        // Handles the result of cancelBlacklist. On success the item takes the new blacklist
        // status from the result and is marked as not followed, so the row redraws with the "+ 关注"
        // button. On failure the server message is shown.
        if (isOk) {
            ToastUtil.show("解除成功");
            try {
                // The position was captured when the button was tapped. If it no longer maps to a
                // SubscribeInfo, the thrown exception is swallowed and no row changes.
                SubscribeInfo item = (SubscribeInfo) adapter.getItem(position);
                item.setBlacklist_status(blackstatus);
                item.setIs_subscribe(0);
                adapter.notifyItemChanged(position);
            } catch (Exception e) {

            }
        } else {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void onFollowResult(int position, boolean isOk, boolean isFollow, String errorMsg) {
        // On success the local flag becomes 1 when following and 0 when unfollowing, and only that
        // row is rebound. On failure only the error message is shown.
        if (isOk) {
            try {
                SubscribeInfo item = (SubscribeInfo) adapter.getItem(position);
                item.setIs_subscribe(isFollow ? 1 : 0);
                adapter.notifyItemChanged(position);
            } catch (Exception e) {

            }

        } else {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same topic string as the register call in initPresenter. The two must match, or
        // the subscription stays registered after the fragment is destroyed.
        RxBus.getInstance().unregister("follow_author", followSubscription);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((ImageView) findViewById2(R.id.iv_empty)).setImageResource(R.mipmap.ic_empty_search);
        ((TextView) findViewById2(R.id.tv_empty)).setText("暂无搜索记录");
    }

    @Override
    void convertItem(QuickViewHolder holder, Object item) {
         final SubscribeInfo subscribeInfo = (SubscribeInfo) item;
        Picasso.with(getActivity()) .load(subscribeInfo.getAvatar()).placeholder(R.mipmap.ic_user).into(holder.getImageView(R.id.iv_image));
        holder.setText(R.id.title,subscribeInfo.getName());
        holder.setText(R.id.description,subscribeInfo.getDescription());
        SourceInfo base_info = subscribeInfo.getBase_info();
        if(base_info!=null){
            // Level 2 shows the verification badge. An identify_type of "personal" picks the
            // personal icon, and any other value picks the company icon.
            if(base_info.getLevel()==2){
                holder.setVisible(R.id.ic_verified,true);
                holder.setImageResource(R.id.ic_verified,base_info.getIdentify_type().equals("personal")?R.mipmap.icon_authentication_personal:R.mipmap.icon_authentication_company);
            }else{
                holder.setVisible(R.id.ic_verified,false);
            }
        }
         TextView textView = holder.getTextView(R.id.tv_follow);
        // The button is hidden when the row is the logged-in user's own entry, meaning the same id
        // with source_type 3. INVISIBLE keeps its space in the layout.
        if (subscribeInfo.getSource_id() == UserManager.getInstance().getUser().getUser_id() && subscribeInfo.getSource_type() == 3) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Blacklist status 1 or 2 turns the button into "解除" with a leading icon. The click
            // handler below checks the same two values and sends cancelBlacklist instead of a
            // follow request.
            if (subscribeInfo.getBlacklist_status() == 1 || subscribeInfo.getBlacklist_status() == 2) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_remove);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                // drawable is sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText("解除");
                textView.setTextColor(getResources().getColor(R.color.color_unfollow_button_text_color));
                textView.setBackgroundResource(R.drawable.bg_crcle_alpha_20);
            } else {
                // The icon is cleared here because recycled views may still carry the "解除" styling
                // from a row bound earlier.
                textView.setCompoundDrawables(null, null, null, null);
                textView.setGravity(Gravity.CENTER);
                if (subscribeInfo.getIs_subscribe() == 0) {
                    textView.setText("+ 关注");
                    textView.setTextColor(getResources().getColor(R.color.color_unfollow_button_text_color));
                    textView.setBackgroundResource(R.drawable.bg_crcle_main10);
                } else {
                    textView.setText("已关注");
                    textView.setTextColor(getResources().getColor(R.color.color_share_title));
                    textView.setBackgroundResource(R.drawable.bg_crcle_black87_20);
                }
            }

        }
        holder.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to LoginActivity, and no request is made.
                if (!UserManager.getInstance().isLogin()) {
                    ((NBaseActivity) getActivity()).GOTO(LoginActivity.class);
                    return;
                }
                if (subscribeInfo.getBlacklist_status() == 1 || subscribeInfo.getBlacklist_status() == 2) {
                    presenter4.cancelBlacklist(holder.getAdapterPosition(), subscribeInfo.getSource_id(), subscribeInfo.getSource_type());
                } else {
                    // getAdapterPosition is read at click time rather than bind time. That way the
                    // position handed to presenter4, and later to onFollowResult, matches where
                    // the row currently sits. Passing is_subscribe == 0 asks to follow, and
                    // anything else asks to unfollow.
                    presenter4.setFollow(holder.getAdapterPosition(), subscribeInfo.getIs_subscribe() == 0, subscribeInfo.getSource_id(), subscribeInfo.getSource_type());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("source_id", subscribeInfo.getSource_id());
                bundle.putInt("source_type", subscribeInfo.getSource_type());
                // The row's current position is passed along with the source id and type to
                // PersonalHomePageActivity.
                bundle.putInt("position", holder.getAdapterPosition());
                (((NBaseActivity) getActivity())).GOTO(PersonalHomePageActivity.class, bundle);
            }
        });
    }

    @Override
    void loadData() {
        // The type "sub" selects subscribable sources in the shared searchMore call.
        presenter4.searchMore(keyword,"sub",page, SubscribeInfo.class);
    }

    @Override
    int getItemViewType(int postion, Object object) {
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_search_subscribe;
    }

    @Override
    protected void initPresenter() {
        channel="pg_search_more";
        keyword=getArguments().getString("keyword");
        super.initPresenter();
        // Registers after super.initPresenter(), so the adapter used in the callback already
        // exists by the time events are handled on the main thread.
        followSubscription = RxBus.getInstance().register("follow_author", RxSubscribe.class);
        followSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxSubscribe>() {
                    @Override
                    public void call(RxSubscribe subscribe) {
                        List<SubscribeInfo> subscribeInfos = (List<SubscribeInfo>) adapter.getData();
                        if (ListUtil.isEmpty(subscribeInfos)) {
                            return;
                        }
                        int size = subscribeInfos.size();
                        // The loop finds the first row whose source id and type both match the
                        // event. It sets that row's follow flag from isIs_follow, redraws it, and
                        // stops. If no row matches, nothing changes.
                        for (int i = 0; i < size; i++) {
                            SubscribeInfo info = subscribeInfos.get(i);
                            if (info.getSource_id() == subscribe.getSource_id() && info.getSource_type() == subscribe.getSource_type()) {
                                info.setIs_subscribe(subscribe.isIs_follow() ? 1 : 0);
                                adapter.notifyItemChanged(i);
                                break;
                            }

                        }
                    }
                });
    }
}
