/*
 * Shows paged account search results of the "sub" type for the keyword in the fragment arguments,
 * each row with avatar, name, description, a verification badge and a follow button. loadData asks
 * presenter4 for the current page; onDataLoaded replaces the rows, onDataEmpty appends them, and
 * page grows only when rows arrive. The follow button either lifts a blacklist entry or toggles
 * following through presenter4, and onPageResult and onFollowResult apply outcomes to the row at
 * the given adapter position. Follow changes published on the "follow_author" bus also update the
 * matching row, for as long as the registration made in initPresenter lasts.
 */
package com.dalterex.news.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import util.ListUtil;

import java.util.List;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;

import toast.ToastUtil;


public class SearchSubscribeFragment extends CommonOnlyMoreFragment1 {

    /**
     * This is registered in initPresenter and unregistered in onDestroy under the same
     * "follow_author" key, so the two must stay matched.
     */
    private Observable<RxSubscribe> followSubscription;

    @Override
    protected void initPresenter() {
        channel = "pg_search_more";
        keyword = getArguments().getString("keyword");
        super.initPresenter();
        // Keep the follow state of listed items in sync with follow changes made elsewhere
        followSubscription = RxBus.getInstance().register("follow_author", RxSubscribe.class);
        // Events are handled on the main thread because the handler changes adapter items and
        // notifies the adapter.
        followSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxSubscribe>() {
                    @Override
                    public void call(RxSubscribe rxSubscribe) {
                        List data = SearchSubscribeFragment.this.adapter.getData();
                        // With nothing listed there is no row to update.
                        if (ListUtil.isEmpty(data)) {
                            return;
                        }
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            SubscribeInfo sub = (SubscribeInfo) data.get(i);
                            // A row matches only when both source_id and source_type equal the
                            // event's; the loop stops at the first match, so at most one row
                            // changes per event.
                            if (sub.getSource_id() == rxSubscribe.getSource_id() && sub.getSource_type() == rxSubscribe.getSource_type()) {
                                // is_follow true maps to 1 and false to 0, the values convertItem
                                // reads for the button state.
                                sub.setIs_subscribe(rxSubscribe.isIs_follow() ? 1 : 0);
                                SearchSubscribeFragment.this.adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
    }


    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll state change hides the soft keyboard of the host, which the cast
                // assumes is SearchNewActivity.
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity=getActivity();
                if(activity!=null){
                    ((SearchNewActivity)activity).hideInputMethod();
                }
            }
        });
    }

    @Override
    public void onDataEmpty(Object o) {
        List<SubscribeInfo> data = (List<SubscribeInfo>) o;
        // An empty page means there is nothing more, so the footer shows its end state and page
        // stays the same.
        if (ListUtil.isEmpty(data)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize,
                    LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize,
                    LoadingFooter.State.Normal, null);
            // Scrolls to the last row present before the append, e.g. 30 rows after adding 10
            // gives 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);
            page++;
        }
    }
    @Override
    public void onPageResult(int position, boolean succeed, int blacklist_status, String message){
        // On success the row takes the returned blacklist_status and is marked unfollowed before
        // being redrawn; on failure the message is shown.
        if (succeed) {
            ToastUtil.show("解除成功");
            // Any exception while looking up or updating the row, such as a position no longer in
            // the list, is swallowed and the row is left as drawn.
            try {
                SubscribeInfo bean = (SubscribeInfo) adapter.getItem(position);
                bean.setBlacklist_status(blacklist_status);
                bean.setIs_subscribe(0);
                adapter.notifyItemChanged(position);

            } catch (Exception e) {
            }
        } else {
            ToastUtil.show(message);
        }

    }

    @Override
    public void onFollowResult(int position, boolean succeed, boolean subscribed, String message) {
        if (succeed) {
            try {
                SubscribeInfo bean = (SubscribeInfo) adapter.getItem(position);
                // subscribed becomes 1 or 0 so convertItem draws the matching button state.
                bean.setIs_subscribe(subscribed ? 1 : 0);
                adapter.notifyItemChanged(position);
            } catch (Exception e) {
            }
        } else {
            // Only failures show a toast here; a successful follow change just redraws the row.
            ToastUtil.show(message);
        }
    }


    @Override
    public void onDataLoaded(Object o) {
        super.onDataLoaded(o);
        List<SubscribeInfo> data = (List<SubscribeInfo>) o;
        if (ListUtil.isEmpty(data)) {
            // An empty result shows the empty view and leaves page unchanged.
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // A new result replaces the shown rows before page advances.
            adapter.clear();
            adapter.addAll(data);
            page++;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize,
                LoadingFooter.State.Normal, null);
        // Jumps back to the top so the new results start in view.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the "follow_author" registration made in initPresenter.
        RxBus.getInstance().unregister("follow_author", followSubscription);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((ImageView) findView(R.id.iv_empty)).setImageResource(R.mipmap.ic_find_view_011c);
        ((TextView) findView(R.id.tv_empty)).setText("暂无搜索记录");
    }


    @Override
    int getItemLayoutType(int viewType) {
        // Every row uses one layout whatever viewType is.
        return R.layout.item_search_subscribe_019f;
    }

    @Override
    void convertItem(QuickViewHolder helper, Object item) {
        final SubscribeInfo subscribeInfo = (SubscribeInfo) item;

        // Picasso shows the placeholder until the avatar has loaded.
        Picasso.with(getActivity())
                .load(subscribeInfo.getAvatar())
                .placeholder(R.mipmap.ic_search_subscribe_01c4)
                .into(helper.getImageView(R.id.iv_portrait));

        helper.setText(R.id.title, subscribeInfo.getName());
        helper.setText(R.id.desc, subscribeInfo.getDescription());
        SourceInfo base_info = subscribeInfo.getBase_info();
        if (base_info != null) {
            // Level 2 shows the badge, with identify_type "personal" choosing one icon and any
            // other value the other; any other level hides it.
            if (base_info.getLevel() == 2) {
                helper.setVisible(R.id.iv_authentication, true);
                helper.setImageResource(R.id.iv_authentication,
                        base_info.getIdentify_type().equals("personal")
                                ?
                                R.mipmap.ic_helper_0012
                                :
                                R.mipmap.ic_get_identify_type_0010
                );
            } else {
                helper.setVisible(R.id.iv_authentication, false);
            }
        }

        TextView mBtnFollow = helper.getTextView(R.id.tv_follow);
        // The current user's own account cannot be followed
        if (subscribeInfo.getSource_id() == UserManager.getInstance().getUser().getUser_id() && subscribeInfo.getSource_type() == 3) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift for the user's own account.
            mBtnFollow.setVisibility(View.INVISIBLE);
        } else {
            mBtnFollow.setVisibility(View.VISIBLE);
            // Blacklist status 1 or 2 turns the button into the unblock action, with an icon on
            // its left.
            if (subscribeInfo.getBlacklist_status() == 1 || subscribeInfo.getBlacklist_status() == 2) {
                Drawable headIcon = getResources().getDrawable(R.mipmap.ic_if_0137);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first or nothing would show.
                headIcon.setBounds(0, 0, headIcon.getMinimumWidth(), headIcon.getMinimumHeight());
                mBtnFollow.setCompoundDrawables(headIcon, null, null, null);

                mBtnFollow.setGravity(Gravity.CENTER_VERTICAL);
                mBtnFollow.setText("解除");
                mBtnFollow.setTextColor(getResources().getColor(R.color.white));
                mBtnFollow.setBackgroundResource(R.drawable.bg_btn_follow_00f1);
            } else {
                // Recycled views may still carry the unblock icon and gravity, so both are reset
                // before the follow states are drawn.
                mBtnFollow.setCompoundDrawables(null, null, null, null);
                mBtnFollow.setGravity(Gravity.CENTER);
                // is_subscribe 0 means not followed; any other value is drawn as followed.
                if (subscribeInfo.getIs_subscribe() == 0) {
                    mBtnFollow.setText("+ 关注");
                    mBtnFollow.setTextColor(getResources().getColor(R.color.white));
                    mBtnFollow.setBackgroundResource(R.drawable.bg_btn_follow_015b);
                } else {
                    mBtnFollow.setText("已关注");
                    mBtnFollow.setTextColor(getResources().getColor(R.color.c_btn_follow_0339));
                    mBtnFollow.setBackgroundResource(R.drawable.bg_btn_follow_0105);
                }
            }
        }
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to login and no request is made.
                if (!UserManager.getInstance().isLogin()) {
                    ((NBaseActivity) getActivity()).GOTO(LoginActivity.class);
                    return;
                }
                if (subscribeInfo.getBlacklist_status() == 1 || subscribeInfo.getBlacklist_status() == 2) {
                    // The adapter position is read at click time, not at bind time, so it still
                    // names this row after earlier rows have moved.
                    presenter4.cancelBlacklist(helper.getAdapterPosition(),subscribeInfo.getSource_id(),subscribeInfo.getSource_type());
                } else {
                    // Passes true when is_subscribe is 0, that is when the row currently shows the
                    // follow action, and false when it shows as followed.
                    presenter4.setFollow(helper.getAdapterPosition(),
                            subscribeInfo.getIs_subscribe() == 0,
                            subscribeInfo.getSource_id(),
                            subscribeInfo.getSource_type()
                    );
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The profile screen gets the source id, its type and this row's current adapter
                // position.
                bundle.putInt("source_id", subscribeInfo.getSource_id());
                bundle.putInt("source_type", subscribeInfo.getSource_type());
                bundle.putInt("position",helper.getAdapterPosition());
                ((NBaseActivity) getActivity()).GOTO(PersonalHomePageActivity.class,bundle);
            }
        });

    }

    @Override
    int getItemViewType(int position, Object listBean) {
        // A single view type serves all rows.
        return 0;
    }

    @Override
    void loadData() {
        // Requests the current page of "sub" results for the keyword.
        presenter4.searchMore(keyword, "sub", page, SubscribeInfo.class);
    }

}
