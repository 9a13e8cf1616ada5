package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;
import com.dalterex.news.app.view.CaibiMallView;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.MallBanner;
import com.dalterex.news.ui.activity.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.MallPresenter;
import toast.ToastUtil;

/**
 * The coin mall: goods that can be exchanged for points, newest first, eight to a page. Scrolling
 * to the end loads the next page; tapping a goods opens its detail, where it is exchanged.
 */
public class MarketFragment extends NBaseFragment implements CaibiMallView {

    private MallPresenter presenter;
    private final List<ExchangeRecord> goods = new ArrayList<>();
    private GoodsAdapter adapter;
    private int pageNum = 1;
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_goods);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() == goods.size() - 1) {
                    loading = true;
                    presenter.loadList(pageNum, false);
                }
            }
        });
        presenter = new MallPresenter(getContext(), this, "pg_caibi_mall");
        loading = true;
        presenter.loadList(pageNum, true);
    }

    @Override
    public void showList(List<ExchangeRecord> list) {
        loading = false;
        if (list == null || list.isEmpty()) {
            return;
        }
        goods.addAll(list);
        pageNum++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showListError(String message) {
        loading = false;
        ToastUtil.show(message);
    }

    @Override
    public void showBanners(List<MallBanner> banners) {
    }

    @Override
    public void showBannerError(String message) {
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_goods, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ExchangeRecord item = goods.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getGoods_name());
            ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(item.getCaibi_num() + "财币");
            Glide.with(holder.itemView).load(item.getImg_thumb()).into((ImageView) holder.itemView.findViewById(R.id.iv_cover));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), GoodsDetailActivity.class);
                    intent.putExtra("goods_name", item.getGoods_name());
                    intent.putExtra("goods_id", String.valueOf(item.getGoods_id()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }
}
