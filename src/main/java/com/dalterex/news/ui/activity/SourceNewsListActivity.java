/*
 * Shows the news list of one subscription source on top of the list screen it extends, with a
 * header for the source's picture, name, description and a subscribe toggle. initParams takes the
 * FeSubscribeSource from the "source" extra, sets the inherited subId, subscribeType and title,
 * and binds the header. The header button calls SubscribePresenter, and onSubscribed and
 * onUnsubscribed update the source's status, restyle the button and post the change on RxBus. init
 * also listens on the bus for status changes of the same source made elsewhere, and onDestroy
 * removes that listener.
 */
package com.dalterex.news.ui.activity;

import presenter.SubscribePresenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bus.RxBus;
import contract.SubscribeView;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.common.tool.util.JsonUtil;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeSource;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umzid.R;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import app.upload.UserManager;

public class SourceNewsListActivity extends SubscribeNewsListActivity implements SubscribeView {
    /**
     * Inflated once in bindHeaderView and then reused.
     */
    View headerView;
    private TextView subscribeButton;
    /**
     * Type and id sent to the presenter; they start as null and 0 and are refreshed from source
     * before each call.
     */
    private FE_SUBSCRIBE_TYPE subscribeType2;
    private long sourceId;
    /**
     * Created anew each time bindHeaderView runs; the subscribe calls need it to exist.
     */
    private SubscribePresenter presenter2;
    /**
     * Shared by the header, share, click and bus handlers; its status is changed only by
     * onSubscribed and onUnsubscribed.
     */
    FeSubscribeSource source;
    /**
     * Kept so onDestroy can unobserve the same observable that init registered.
     */
    private Observable<FeSubscribeSource> sourceObservable;


    private void unsubscribeSource() {
        // With a source, the id and type come from it; without one, the last stored values are
        // sent.
        if (source != null) {
            subscribeType2 = FE_SUBSCRIBE_TYPE.SOURCE;
            sourceId = source.id;
        }
        presenter2.unsubscribe(sourceId, subscribeType2);
    }

    private void subscribeSource() {
        if (source != null) {
            subscribeType2 = FE_SUBSCRIBE_TYPE.SOURCE;
            sourceId = source.id;
        }
        presenter2.subscribe(sourceId, subscribeType2);
    }

    private void bindHeaderView(FeSubscribeSource source) {
        // The header is added to the recycler view only on the first call; later calls rebind the
        // existing one.
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.fragment_newsmaker_header, null);
            RecyclerViewUtils.addHeaderView(recyclerView, headerView);
        }
        ImageView sourceImage = (ImageView) headerView.findViewById(R.id.iv_more_list_avatar);
        TextView nameText = (TextView) headerView.findViewById(R.id.tv_more_list_name);
        TextView describeText = (TextView) headerView.findViewById(R.id.tv_more_list_desc);
        presenter2 = new SubscribePresenter(this, this);
        subscribeButton = (TextView) headerView.findViewById(R.id.tv_list_subscribe);
        subscribeButton.setOnClickListener(this);
        // Only status YSE shows the subscribed label and alternate background; null or any other
        // status shows the subscribe label. The button is enabled either way.
        if (source.getStatus() != null && source.getStatus().getValue() == FE_SUBSCRIBE_STATUS.YSE.getValue()) {
            subscribeButton.setText("已订阅");
            subscribeButton.setEnabled(true);
            subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_text_other);
        } else {
            subscribeButton.setText("+ 订阅");
            subscribeButton.setEnabled(true);
            subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_text);
        }
        if (!TextUtils.isEmpty(source.getImgUrl())) {
            // RGB_565 uses 2 bytes per pixel with no alpha. NO_CACHE skips the memory cache lookup
            // and NO_STORE keeps the result out of it. With no URL the placeholder is not applied
            // either.
            Picasso.with(this).load(source.getImgUrl())
                    .placeholder(R.drawable.default_icon).config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(sourceImage);
        }
        nameText.setText(source.getName());
        describeText.setText(source.getDescribe());
    }

    @Override
    protected void initParams() {
        // subTitle, subId and subscribeType are inherited from the parent list screen.
        subTitle = "来源";
        Bundle bundle = getIntent().getExtras();
        // The id, type and title are set only when the intent has extras.
        if (bundle != null) {
            source = (FeSubscribeSource) bundle.getSerializable("source");
            subId = source.getId();
            subscribeType = FE_SUBSCRIBE_TYPE.SOURCE;
            titleView.setText(source.getName());
        }
        bindHeaderView(source);
    }

    @Override
    protected void share() {
        // Nothing is shared without a source.
        if (source == null) {
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(source.getName());
        // Built from the source id and the current user's id, then used as both the title link and
        // the page URL.
        String shareUrl = "http://webapp.newsportal.example/subscribe/" + source.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
        shareParams.setTitleUrl(shareUrl);
        // The text falls back from description to news title to name, taking the first non-empty
        // one.
        if (!TextUtils.isEmpty(source.getDescribe())) {
            shareParams.setText(source.getDescribe());
        } else if (!TextUtils.isEmpty(source.getNewsTitle())) {
            shareParams.setText(source.getNewsTitle());
        } else {
            shareParams.setText(source.getName());
        }
        shareParams.setUrl(shareUrl);
        // A fixed default image stands in when the source has no image URL.
        if (TextUtils.isEmpty(source.getImgUrl())) {
            shareParams.setImageUrl("http://qn-cover.newsportal.example/weixin_share.png");
        } else {
            shareParams.setImageUrl(source.getImgUrl());
        }
        shareParams.set("share_name", "subid");
        // The source id is stored as a string by concatenating it with "".
        shareParams.set("share_id", "" + source.getId());
        showShareDialog(shareParams, 1, 5);
    }

    @Override
    protected void init() {
        super.init();
        // The key must match the poster's spelling exactly, as it stands here.
        sourceObservable = RxBus.getInstance().observe("notify_subsrcibe_list", FeSubscribeSource.class);
        // Delivery on the main thread lets the handler update the subscribe button.
        sourceObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FeSubscribeSource>() {
                    @Override
                    public void call(FeSubscribeSource feSubscribeSource) {
                        // Only events for this page's source update it, and the handler then
                        // posts the page's own source back out on the bus.
                        if (source == null || feSubscribeSource.getId() != source.getId()) {
                            return;
                        }
                        // Status YSE runs onSubscribed and anything else onUnsubscribed; both post
                        // under keys other than the one observed here.
                        if (feSubscribeSource.getStatus() != null && feSubscribeSource.getStatus().getValue() == FE_SUBSCRIBE_STATUS.YSE.getValue()) {
                            onSubscribed();
                        } else {
                            onUnsubscribed();
                        }
                    }
                });
    }

    /**
     * Required by SubscribeView; this screen ignores list results.
     */
    @Override
    public void onSubscribeListLoaded(FeSubscribeListResult result) {

    }

    @Override
    public void onSubscribeListFailed(FeSubscribeListResult result) {

    }

    @Override
    public void onSubscribed() {
        // The local status set here decides what the next tap on the header button does.
        source.setStatus(FE_SUBSCRIBE_STATUS.YSE);
        subscribeButton.setText("已订阅");
        subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_text_other);
        // Other screens are told through three distinct keys, none of which is observed in init.
        RxBus.getInstance().post("notify_newsdetail_subscribersource", source);
        RxBus.getInstance().post("source_subscribe_refresh", true);
        RxBus.getInstance().post("header_subscribe_notify", source);
    }

    @Override
    public void onUnsubscribed() {
        source.setStatus(FE_SUBSCRIBE_STATUS.NO);
        subscribeButton.setText("+ 订阅");
        subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_text);
        RxBus.getInstance().post("notify_newsdetail_subscribersource", source);
        RxBus.getInstance().post("source_subscribe_refresh", true);
        RxBus.getInstance().post("header_subscribe_notify", source);
    }

    @Override
    public void onClick(View view) {
        // super handles the inherited ids first; this class adds only the header's subscribe
        // button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_list_subscribe:
                // A subscribed source is unsubscribed and logged with isAdd false; otherwise it is
                // subscribed and logged with isAdd true.
                if (source.getStatus() != null && source.getStatus().getValue() == FE_SUBSCRIBE_STATUS.YSE.getValue()) {
                    unsubscribeSource();
                    this.recordBehaviorWithPageName("pg_news_subscribe_detail", "click", "click_subscribe",
                            JsonUtil.getJsonStr("subid", this.source.id, "isAdd", false));
                } else {
                    subscribeSource();
                    this.recordBehaviorWithPageName("pg_news_subscribe_detail", "click", "click_subscribe",
                            JsonUtil.getJsonStr("subid", this.source.id, "isAdd", true));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so Umeng can pair the start and end.
        MobclickAgent.onPageEnd("订阅详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订阅详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so bus events stop reaching this finished activity.
        RxBus.getInstance().unobserve("notify_subsrcibe_list", sourceObservable);
        super.onDestroy();
    }

}
