package com.dalterex.tencentim;

import android.content.Context;
import android.content.Intent;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;

/**
 * One-to-one chat with a user of the Tencent IM service (e.g. the customer-service account). The
 * IM service can't be reached here, so the screen shows the chat's name and no messages.
 */
public class TUIC2CChatActivity extends NBaseActivity {

    /** Opens the chat with the user chatId, titled chatName; isC2C marks a one-to-one chat. */
    public static void startChat(String chatId, String chatName, boolean isC2C) {
        Context context = NewsApplication.getAppContext();
        Intent intent = new Intent(context, TUIC2CChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("isC2C", isC2C);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_c2c_chat;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(getIntent().getStringExtra("chatName"));
        titleView.hideRight();
    }
}
