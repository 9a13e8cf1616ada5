/*
 * Shows the personal menu screen: a header with the user's avatar and name, and entries for notes,
 * collection, history, invitations and downloads. Only the header tap checks login, sending
 * logged-out users to the login screen, while the other entries open their screens directly.
 * onResume refreshes the header each time the screen returns, so a login finished elsewhere shows
 * up here.
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import app.upload.UserManager;
import com.dalterex.news.common.widgets.ItemWidget;
import com.squareup.picasso.Picasso;

public class MineMenusActivity extends NBaseActivity {
    private ItemWidget menuNoteItem;
    private ItemWidget menuCollectItem;
    private ItemWidget menuTrackItem;
    private ItemWidget menuRecommendItem;
    private ItemWidget menuDownloadItem;
    private LinearLayout headLayout;
    private ImageView headImage;
    private TextView nameText;

    /**
     * Opens the given screen for a logged-in user and the login screen otherwise.
     */
    private void startActivityIfLoggedIn(Class<?> clazz) {
        if (UserManager.getInstance().isLogin()) {
            GOTO(clazz);
        } else {
            GOTO(LoginActivity.class);
        }
    }
    /**
     * 打开个人信息页面
     */
    private void openUserInfo() {
        startActivityIfLoggedIn(UserInfoActivity.class);

    }

    /**
     * 打开晨间笔记页面
     */
    private void openMorningNotes() {
        GOTO(FeMorningNoteListActivity.class);
    }
    /**
     * 打开我的收藏页面
     */

    private void openCollect() {
        GOTO(MyCollectActivity.class);
    }

    private void openTrack() {
        GOTO(HistoryActivity.class);
    }

    private void openRecommend() {
        GOTO(InvateFriendActivity.class);
    }

    /**
     * A logged-in user sees their name and avatar, with the default head image used both while
     * loading and if loading fails. Logged-out users see the login prompt text and the default
     * head.
     */
    private void updateUserInfo() {
        UserManager helper = UserManager.getInstance();
        if (helper.isLogin()) {
            nameText.setText(helper.getUserInfo()
                    .getName());
            Picasso.with(this)
                    .load(helper.getUserInfo()
                            .getAvatar())
                    .placeholder(R.mipmap.mine_head)
                    .error(R.mipmap.mine_head)
                    .into(headImage);
        } else {
            nameText.setText(R.string.login_nofication);
            headImage.setImageResource(R.mipmap.mine_head);
        }
    }

    @Override
    protected void setListeners() {
        menuNoteItem.setOnClickListener(this);
        menuCollectItem.setOnClickListener(this);
        menuTrackItem.setOnClickListener(this);
        menuRecommendItem.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        menuDownloadItem.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        menuNoteItem = (ItemWidget) findViewById(R.id.femorning_note);
        menuCollectItem = (ItemWidget) findViewById(R.id.iw_collect);
        menuTrackItem = (ItemWidget) findViewById(R.id.iw_track);
        menuRecommendItem = (ItemWidget) findViewById(R.id.iw_recommend);
        menuDownloadItem = (ItemWidget) findViewById(R.id.iw_download);
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        // The avatar and name are looked up inside the header layout, because that whole layout is
        // the tap target.
        headImage = (ImageView) headLayout.findViewById(R.id.img_head);
        nameText = (TextView) headLayout.findViewById(R.id.tv_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_meaus;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.femorning_note:
                openMorningNotes();
                break;
            case R.id.iw_collect:
                openCollect();
                break;
            case R.id.iw_track:
                openTrack();
                break;
            case R.id.iw_recommend:
                openRecommend();
                break;
            case R.id.ll_head:
                openUserInfo();
                break;
            case R.id.iw_download:
                GOTO(DownloadCenterActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume rather than once, so the header reflects logins and logouts
        // made on other screens.
        updateUserInfo();
    }
}
