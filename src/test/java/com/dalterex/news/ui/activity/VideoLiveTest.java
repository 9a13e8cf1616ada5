package com.dalterex.news.ui.activity;

import static com.dalterex.news.TestServer.logIn;
import static com.dalterex.news.ui.activity.CommunityTest.row;
import static com.dalterex.news.ui.activity.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.upload.UserManager;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoPagerAdapter;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.fragment.LiveFragment;
import com.dalterex.news.ui.fragment.VideoChannelFragment;
import com.dalterex.news.ui.fragment.VideoTabFragment;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.NewsServer;

/**
 * The video tab lists a channel's videos; one plays in the vertical player with its comments; older ones come on
 * the next page. A guest sees the lives and reserves a coming one after logging in.
 */
@RunWith(RobolectricTestRunner.class)

public class VideoLiveTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void phonePlayer() {
        // the phone's player: every served video plays for 3 minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    private static MainActivity videoTab() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_radio_video).performClick();
        TestServer.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(VideoTabFragment.class.getName()) != null);
        return main;
    }

    private static RecyclerView channel(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(VideoTabFragment.class.getName()).getChildFragmentManager().getFragments())
            if (f instanceof VideoChannelFragment && f.getView() != null && f.getView().isShown()) return f.getView().findViewById(R.id.recycler_view);
        return null;
    }

    /** Logged in as 101, taps the channel's row of this video and opens the vertical player it starts. */
    private static TikTok2Activity play(String title) {
        logIn(101);
        MainActivity main = videoTab();
        TestServer.idleUntil(() -> channel(main) != null && row(channel(main), title) != null);
        row(channel(main), title).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(TikTok2Activity.class.getName(), play.getComponent().getClassName());
        return Robolectric.buildActivity(TikTok2Activity.class, play).setup().get();
    }

    /** Plays the channel video 基金定投入门 and opens its comments, which list 定投贵在坚持. */
    private static TikTok2Activity commentsOfFundVideo() {
        return commentsOf(play("基金定投入门"));
    }

    /** Opens the comments of the fund video playing in this player. */
    private static TikTok2Activity commentsOf(TikTok2Activity player) {
        TestServer.idleUntil(() -> text(player.getWindow().getDecorView(), "基金定投入门") != null);
        player.findViewById(R.id.tv_comment_count).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "定投贵在坚持") != null);
        return player;
    }

    @Test
    public void channelVideoPlaysWithItsComments() {
        commentsOfFundVideo();
    }

    @Test
    public void copyingACommentPutsItsTextOnTheClipboard() {
        TikTok2Activity player = commentsOfFundVideo();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "定投贵在坚持").performLongClick();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(player.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(R.id.pre_bt) != null) v.findViewById(R.id.pre_bt).performClick();
        assertEquals("定投贵在坚持", String.valueOf(((ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE)).getText()));
    }

    @Test
    public void turningThePhoneWithTheCommentsOpenClosesThem() {
        logIn(101);
        Video video = new Video(); // as a search result opens it, the video in the intent
        video.setId(3002);
        video.setTitle("基金定投入门");
        video.setUrl("/img/v2.mp4");
        TikTok2Activity player = commentsOf(Robolectric.buildActivity(TikTok2Activity.class, new Intent().putExtra("video", video)
                .putExtra("from", "关键词搜索").putExtra("video_channel_id", -1)).setup().get());
        player.recreate(); // as the system rebuilds the screen, and the sheet on it, when the phone turns
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void olderVideosComeOnTheNextPage() {
        for (int i = 1; i <= 20; i++) // twenty older clips: the first page of 20 ends before the last three
            server.store().t("videos").add(new JSONObject().fluentPut("id", 3100 + i).fluentPut("channel_id", 1).fluentPut("title", "Clip_" + i)
                    .fluentPut("url", "/img/c.mp4").fluentPut("img_thum_url", "/img/c.png").fluentPut("duration", 60).fluentPut("width", 720)
                    .fluentPut("height", 1280).fluentPut("source_id", 501).fluentPut("source_type", 2)
                    .fluentPut("pub_time", System.currentTimeMillis() - (300 - i) * 60_000L));
        try {
            logIn(101);
            MainActivity main = videoTab();
            TestServer.idleUntil(() -> channel(main) != null && row(channel(main), "Clip_4") != null);
            RecyclerView list = channel(main);
            int firstPage = list.getAdapter().getItemCount();
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            list.smoothScrollToPosition(firstPage - 1);
            TestServer.idleUntil(() -> list.getAdapter().getItemCount() > firstPage && row(list, "Clip_1") != null);
        } finally {
            server.store().t("videos").removeIf(v -> v.getLongValue("id") > 3100);
        }
    }

    @Test
    public void guestOpensLivesAndReservesOnceLoggedIn() {
        UserManager.getInstance().saveUser(new Login());
        MainActivity main = videoTab();
        main.findViewById(R.id.button_live).performClick();
        TestServer.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getName()) != null);
        RecyclerView lives = main.getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getName()).getView().findViewById(R.id.recycler);
        TestServer.idleUntil(() -> row(lives, "年终策略会") != null);
        row(lives, "年终策略会").findViewById(R.id.tvReserve).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn(101);
        row(lives, "年终策略会").findViewById(R.id.tvReserve).performClick();
        TestServer.idleUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().set("reserve:4001").contains("u101"));
        // the row says so and offers 预约 no more
        assertTrue(text(row(lives, "年终策略会"), "已预约") != null);
        assertFalse(row(lives, "年终策略会").findViewById(R.id.tvReserve).isShown());
    }

    @Test
    public void refreshWithoutCarouselListsEachLiveOnce() {
        UserManager.getInstance().saveUser(new Login());
        MainActivity main = videoTab();
        main.findViewById(R.id.button_live).performClick();
        TestServer.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getName()) != null);
        View page = main.getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getName()).getView();
        RecyclerView lives = page.findViewById(R.id.recycler);
        XRefreshView refresh = page.findViewById(R.id.xRefreshView);
        TestServer.idleUntil(() -> row(lives, "美联储议息会议解读") != null);
        server.store().t("banners").add(null); // the carousel call fails; the lives and the history load
        try {
            lives.scrollToPosition(0);
            refresh.startRefresh(); // as a pull down the list's top does
            TestServer.idleUntil(() -> !refresh.mPullRefreshing);
        } finally {
            server.store().t("banners").remove(null);
        }
        int rows = 0;
        for (int i = 0; i < lives.getAdapter().getItemCount(); i++) {
            lives.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = lives.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView, "年终策略会") != null) rows++;
        }
        assertEquals(1, rows);
    }

    /** The follow button of the page on screen. */
    private static TextView followButton(TikTok2Activity player) {
        ViewPager pager = player.findViewById(R.id.vp_videos);
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoPagerAdapter.ViewHolder page = (VideoPagerAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (page.position == pager.getCurrentItem()) return page.followButton;
        }
        return null;
    }

    @Test
    public void followFromThePlayerTogglesTheSource() {
        TikTok2Activity player = play("基金定投入门");
        TestServer.idleUntil(() -> followButton(player) != null && followButton(player).isShown());
        TextView follow = followButton(player);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        TestServer.idleUntil(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(server.store().set("follow:2:502").contains("u101"));

        follow.performClick();
        TestServer.idleUntil(() -> "+ 关注".contentEquals(follow.getText()));
        assertFalse(server.store().set("follow:2:502").contains("u101"));
    }
}
