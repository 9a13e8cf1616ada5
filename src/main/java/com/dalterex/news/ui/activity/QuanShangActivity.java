/*
 * Shows a pull-to-refresh list of brokerage entries loaded by a presenter, where each row offers
 * account-opening and trading buttons. initViews finds the views, creates the presenter and starts
 * the first load. init then builds the list around those views. The presenter reports back through
 * showQsList, which ends the refresh animation and swaps in the new rows. A pull-down calls
 * loadData, which runs the same load again. Button clicks branch on the row's title string and
 * either start an external account-opening activity with intent extras or call TkSdkAgent to open
 * an account or to trade.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.invest_sd.agent.TkSdkAgent;
import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.mvp.presenter.QuanShangPresenter;
import com.dalterex.news.mvp.view.QuanShangView;
import com.library.thrift.api.service.thrift.gen.FeQSListResult;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.thrift.api.service.thrift.gen.QuanShang;
import util.ListUtil;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.library.widget.loadmorerecyclerview.LoadMoreHelper;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

public class QuanShangActivity extends NBaseActivity implements QuanShangView{

    /**
     * Created in initViews; both the first load and every refresh go through it.
     */
    QuanShangPresenter     presenter;
    RecyclerView           recyclerView;
    LinearLayoutManager    layoutManager;
    QuickAdapter           adapter;
    XRefreshView           refreshView;
    protected LoadMoreHelper loadMoreHelper;
    /**
     * Wraps adapter and is what the RecyclerView actually holds, so rows must be changed through
     * adapter, not this wrapper.
     */
    private HeaderAndFooterRecyclerViewAdapter loadMoreAdapter = null;

    /**
     * Both null and "" count as empty for TextUtils.isEmpty, so either one shows the default
     * image; otherwise the URL is loaded at 80 by 80.
     */
    private void loadImage ( ImageView view,String url) {
        if(!TextUtils.isEmpty(url)){
            ImageLoadHelper.load(getBaseContext(), view, url, 80, 80);
        }else{
            ImageLoadHelper.load(getBaseContext(), view,R.mipmap. default_img);
        }
    }

    /**
     * Needs recyclerView and refreshView already found, so it must run after initViews.
     */
    private void setupList () {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.blue_green))
                .size(getResources().getDimensionPixelSize(R.dimen.space_xxs))
                        .build());
        recyclerView.setHasFixedSize(true);//如果 可以感知Adapter的所有内容变化，则可以设置该属性为true
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//item动画
        CustomRefreshHeader header = new CustomRefreshHeader(this);

        refreshView.setCustomHeaderView(header); //顶部自定义
        CustomRefreshFoot foot=new CustomRefreshFoot(this);
        refreshView.setCustomFooterView(foot);
        refreshView.setSilenceLoadMore(true); //设置上拉加载为静默加载模式
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1500);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);
        // The row binding is routed through convertItem and the layout through getItemLayoutId, so
        // a subclass can override either one without touching this setup.
        adapter = new QuickAdapter(this, getItemLayoutId()) {
            @Override
            protected void convert ( QuickViewHolder holder, Object item) {
                convertItem(holder,item);
            }
        };
        // Sends clicks to the overridable onItemClick, which does nothing in this class.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick ( View view, int position) {
                QuanShangActivity.this.onItemClick(view,position);
            }
        });
        loadMoreAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(loadMoreAdapter);
    }

    protected void onItemClick ( View view, int position) {

    }

    @Override
    public void showQsList ( FeQSListResult result) {
        // Stopping the refresh before the empty check means an empty result still ends the
        // pull-down animation; an empty list leaves the previously shown rows unchanged.
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(result.qsList)) {
         adapter.replaceAll(result.qsList);
        }
    }

    @Override
    public void showStatus ( FeStatus status) {

    }



    /**
     * The cast fails for any item that is not a QuanShang. The row's image, title and text are
     * bound first, then the three buttons are wired, and finally the flags decide which buttons
     * are visible.
     */
    protected void convertItem ( QuickViewHolder holder, Object item) {
        final QuanShang quanShang= (QuanShang) item;

        loadImage(holder.getImageView(R.id.im_icon),quanShang.getImg_thum_url());

        holder.getTextView(R.id.tv_title).setText(quanShang.getTitle());
        holder.getTextView(R.id.tv_desc).setText(quanShang.getContent());
        final TextView tvOnlyKaihu=holder.getTextView(R.id.tv_only_kaihu);
        tvOnlyKaihu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v) {
                if(quanShang.getTitle().equals("西南证券")) {

                    // Starts the external account-opening activity with the same fixed extras that
                    // the tvKaihu handler uses below.
                    Intent intent = new Intent(QuanShangActivity.this, com.torvora.app.sjkh.MainActivity.class);
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.TYPE.getName(), 0);//类型，0-普通开户；1-两融开户
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.CHANNEL.getName(), "");//渠道号（需要向西南申请）
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.IS_ONLY_SUPPORT_TAKE_PICTURE.getName(), false);//是否仅支持拍照上传（只限安卓）
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);//手动关闭SDK时，是否需要提示
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.MOBILE_NO.getName(), "");//手机号（用于自动填充手机号）
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.APPID.getName(), "200");
                    startActivity(intent);
                }else if(quanShang.getTitle().equals("光大证券")){
                    // This button also serves as "马上交易" when only trading is supported; for
                    // this firm it then trades, otherwise it opens an account.
                    if(quanShang.is_jiaoyi&&!quanShang.is_kaihu){
                        TkSdkAgent.getInstance( QuanShangActivity.this).toTrade();
                    }else{
                        TkSdkAgent.getInstance( QuanShangActivity.this).toOpenAccount();
                    }
                }

            }
        });
        // This button is visible only when both flags are set; for either recognised title it
        // opens an account.
        final TextView tvKaihu=holder.getTextView(R.id.tv_kaihu);
        tvKaihu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v) {
                if(quanShang.getTitle().equals("光大证券")) {
                    TkSdkAgent.getInstance(QuanShangActivity.this).toOpenAccount();
                }else if(quanShang.getTitle().equals("西南证券")){

                    Intent intent = new Intent(QuanShangActivity.this, com.torvora.app.sjkh.MainActivity.class);
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.TYPE.getName(), 0);//类型，0-普通开户；1-两融开户
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.CHANNEL.getName(), "");//渠道号（需要向西南申请）
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.IS_ONLY_SUPPORT_TAKE_PICTURE.getName(), false);//是否仅支持拍照上传（只限安卓）
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);//手动关闭SDK时，是否需要提示
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.MOBILE_NO.getName(), "");//手机号（用于自动填充手机号）
                    intent.putExtra(com.torvora.app.sjkh.MainActivity.CRHParam.APPID.getName(), "200");
                    startActivity(intent);

                }

            }
        });
        // Only the second recognised title acts on this button; for the first title the click does
        // nothing.
        TextView tvJiaoyi=holder.getTextView(R.id.tv_jiaoyi);
        tvJiaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v) {
                if(quanShang.getTitle().equals("西南证券")) {

                }else if(quanShang.getTitle().equals("光大证券")){
                    TkSdkAgent.getInstance(QuanShangActivity.this).toTrade();
                }
            }
        });
        // This separator sits between the two buttons and is shown only when both of them are.
        View spView=holder.getView(R.id.v_sp);
        // 同时支持开户和交易时显示两个按钮，否则只显示一个按钮
        if(quanShang.is_jiaoyi&&quanShang.is_kaihu){
            tvOnlyKaihu.setVisibility(View.GONE);
            tvKaihu.setVisibility(View.VISIBLE);
            tvJiaoyi.setVisibility(View.VISIBLE);
            spView.setVisibility(View.VISIBLE);

        }else if(quanShang.is_jiaoyi&&!quanShang.is_kaihu){
            tvOnlyKaihu.setVisibility(View.VISIBLE);
            tvOnlyKaihu.setText("马上交易");
            tvKaihu.setVisibility(View.GONE);
            tvJiaoyi.setVisibility(View.GONE);
            spView.setVisibility(View.GONE);
        }else if(quanShang.is_kaihu&&!quanShang.is_jiaoyi){
            tvOnlyKaihu.setVisibility(View.VISIBLE);
            tvOnlyKaihu.setText("极速开户");
            tvKaihu.setVisibility(View.GONE);
            tvJiaoyi.setVisibility(View.GONE);
            spView.setVisibility(View.GONE);
        }
    }

    /**
     * Every refresh reloads the whole list through loadData, whether or not it came from a
     * pull-down.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener=new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh ( boolean isPullDown) {
            super.onRefresh(isPullDown);
            loadData();
        }

    };
    @Override
    protected void setListeners () {
        // Registers the same listener instance that setupList installs, so refresh gestures reach
        // loadData.
        refreshView.setXRefreshViewListener(refreshListener);
    }

    @Override
    protected void init () {
        super.init();
        loadMoreHelper = new LoadMoreHelper();
        // Depends on the views found in initViews, which super.init() runs first.
        setupList();
    }

    @Override
    protected void initViews () {
        // The first load is requested here, before init has run setupList.
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        refreshView = (XRefreshView) getView(R.id.srlayout);
        presenter=new QuanShangPresenter(getBaseContext(),this);
        presenter.loadQsList();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.activity_quanshang;
    }


    /**
     * convertItem looks up im_icon, tv_title, tv_desc, tv_only_kaihu, tv_kaihu, tv_jiaoyi and
     * v_sp, so any layout returned here must contain all of them.
     */
    protected int getItemLayoutId () {
        return R.layout.item_quanshang;
    }
    /**
     * The result comes back through showQsList, which replaces every row rather than appending.
     */
    protected void loadData () {
        presenter.loadQsList();
    }
}
