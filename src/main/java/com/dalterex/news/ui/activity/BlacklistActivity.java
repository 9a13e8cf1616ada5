package com.dalterex.news.ui.activity;

import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Fans;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.List;

import toast.ToastUtil;
import util.ListUtil;

/**
 * The accounts the user has blocked, ten to a page; "remove" on a row takes it off the blacklist.
 */
public class BlacklistActivity extends CommonOnlyMoreActivity {

    private int pageNum = 0;

    @Override
    protected void initDataManager() {
        pageName = "pg_blacklist";
        super.initDataManager();
        emptyText.setText("暂无黑名单");
    }

    @Override
    protected void setupTitleBar() {
        titleView.setText("黑名单");
        titleView.hideRight();
    }

    @Override
    void requestData() {
        dataManager.loadBlacklist(pageNum);
    }

    @Override
    int getItemViewType(int position, Object item) {
        return 0;
    }

    @Override
    int getItemLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }

    @Override
    void convertItem(final QuickViewHolder holder, Object item) {
        final Fans fans = (Fans) item;
        ImageLoadHelper.loadHead(this, holder.getImageView(R.id.iv_avatar), fans.getAvatar_addr());
        holder.getTextView(R.id.tv_name).setText(fans.getName());
        holder.getTextView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataManager.cancelBlacklist(holder.getAbsoluteAdapterPosition(), fans.getUser_id(), 3);
            }
        });
    }

    @Override
    public void onDataLoaded(int type, Object data) {
        List<Fans> list = (List<Fans>) data;
        adapter.clear();
        if (ListUtil.isEmpty(list)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        adapter.addAll(list);
        pageNum = 1;
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, list.size(), LoadingFooter.State.Normal, null);
    }

    @Override
    public void onMoreDataLoaded(int type, Object data) {
        List<Fans> list = (List<Fans>) data;
        if (ListUtil.isEmpty(list)) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(R.string.the_end));
            return;
        }
        adapter.addAll(list);
        pageNum++;
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, list.size(), LoadingFooter.State.Normal, null);
    }

    /** Result of removing a row from the blacklist; type is the row's position. */
    @Override
    public void onRequestResult(int type, boolean success, int errorType, String errorMsg) {
        if (success) {
            adapter.remove(type);
            ToastUtil.show("解除成功");
        } else {
            ToastUtil.show(errorMsg);
        }
    }
}
