/*
 * Shows the news list for one subscribed stock. initParams reads the FeSubscribeStork passed under
 * astork, sets the parent's subId and subscribeType, and titles the screen with the stock's name.
 * share builds a webpage share whose link carries the stock id, the STORK type value and the
 * current user's id. Its text is the description, else the news title, else the name, and its
 * image is the stock's image or a default one.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import app.upload.UserManager;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeSubscribeStork;
import com.umeng.analytics.MobclickAgent;

public class AstorkNewsListActivity extends SubscribeNewsListActivity {
    FeSubscribeStork subscribeStork;
    private String shareTitleFormat = "个股订阅-%s";

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subscribeStork = ((FeSubscribeStork) bundle.getSerializable("astork"));
            // subId and subscribeType tell the parent list which subscription's news to
            // load.
            subId = subscribeStork.getId();
            subscribeType = FE_SUBSCRIBE_TYPE.STORK;
            titleView.setText(subscribeStork.getName());
        }
    }

    @Override
    protected void share() {
        // Without extras no stock is set, so sharing does nothing.
        if (subscribeStork == null) return;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(String.format(shareTitleFormat, subscribeStork.getName()));
        // The same link serves as both the title link and the page URL.
        String content = "http://webapp.news.example/webapp/subscribe.html?sid=" + subscribeStork.getId() + "&type=" + FE_SUBSCRIBE_TYPE.STORK.getValue() +
                "&user_id=" + UserManager.getInstance().getUser().getUser_id();
        sp.setTitleUrl(content);    //标题的超链接
        sp.setUrl(content);
        if (!TextUtils.isEmpty(subscribeStork.getDescribe())) {
            sp.setText(subscribeStork.getDescribe());
        } else if (!TextUtils.isEmpty(subscribeStork.getNewsTitle())) {
            sp.setText(subscribeStork.getNewsTitle());
        } else {
            sp.setText(subscribeStork.getName());
        }

        if (TextUtils.isEmpty(subscribeStork.getImgUrl()))
            sp.setImageUrl("http://cdn.news.example/weixin_share.png");
        else
            sp.setImageUrl(subscribeStork.getImgUrl());
        showShareDialog(sp, 1, 5);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page name matches the one started in onResume.
        MobclickAgent.onPageEnd("A股详情列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("A股详情列表");
        MobclickAgent.onResume(this);
    }
}
