package com.dalterex.news.ui.activity;

import static com.dalterex.news.TestServer.logIn;
import static com.dalterex.news.ui.activity.CommunityTest.row;
import static com.dalterex.news.ui.activity.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.PlayProgressStore;
import com.dalterex.news.common.service.MediaService;
import app.res.strings.AccountManager;
import app.upload.PlayerManager;
import com.dk.floatingview.FloatingViewHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.NewsServer;

/**
 * The morning briefing opens; a comment sent from it is listed on its comments page; its paragraphs are chosen; a
 * briefing that fails to load offers a retry. Playing the audio on the older briefing page (FeMorningNewsDetailActivity,
 * the only starter of MediaService) starts the media service.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningBriefingTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static FeMorningNewsDetailActivity3 open(long id) {
        logIn(101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeMorningNewsDetailActivity3.class)
                .putExtra("newsId", id).putExtra("isNews", true);
        return Robolectric.buildActivity(FeMorningNewsDetailActivity3.class, intent).setup().get();
    }

    private static FeMorningNewsDetailActivity3 open() {
        FeMorningNewsDetailActivity3 detail = open(1005L);
        TestServer.idleUntil(() -> text(detail.getWindow().getDecorView(), "美联储维持利率不变") != null);
        return detail;
    }

    @Test
    public void missingBriefingShowsTheRetryPage() {
        FeMorningNewsDetailActivity3 detail = open(999L);
        TestServer.idleUntil(() -> detail.findViewById(R.id.fragment_proxy_zx_errorlayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_proxy_zx_contentlayout).getVisibility());
    }

    @Test
    public void likeOnAMissingBriefingKeepsTheRetryPage() {
        FeMorningNewsDetailActivity3 detail = open(999L);
        TestServer.idleUntil(() -> detail.findViewById(R.id.fragment_proxy_zx_errorlayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.fragment_news_detail_praise).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fragment_proxy_zx_errorlayout).getVisibility());
    }

    @Test
    public void commentFromBriefingIsListed() {
        FeMorningNewsDetailActivity3 detail = open();
        detail.findViewById(R.id.fragment_choiceness_detail_comment_input).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_comment)).setText("Oil_up_tonight");
        dialog.findViewById(R.id.tv_send).performClick();
        TestServer.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(FemorningCommentActivity.class.getName(), comments.getComponent().getClassName());

        FemorningCommentActivity page = Robolectric.buildActivity(FemorningCommentActivity.class, comments).setup().get();
        TestServer.idleUntil(() -> row(page.recyclerView, "Oil_up_tonight") != null);
    }

    @Test
    public void paragraphLeftOutIsSaved() {
        FeMorningNewsDetailActivity3 detail = open();
        detail.findViewById(R.id.item_femorning_btn_custom).performClick();
        Intent custom = shadowOf(detail).getNextStartedActivity();
        CustomPlateActivity plates = Robolectric.buildActivity(CustomPlateActivity.class, custom).setup().get();
        RecyclerView list = plates.findViewById(R.id.list);
        TestServer.idleUntil(() -> list.getAdapter() != null && row(list, "商品") != null);
        row(list, "商品").findViewById(R.id.plate_item_tv_icon).performClick();
        plates.findViewById(R.id.confirm).performClick();
        TestServer.idleUntil(plates::isFinishing);
        assertEquals("[\"商品\"]", server.store().get("paragraph_prefs", "key", "u101:1005").getString("unlike_list"));
    }

    @Test
    public void playingTheBriefingShowsTheFloatingPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        FeMorningNewsDetailActivity3 detail = open();
        detail.findViewById(R.id.item_femorning_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_femorning_audioPanel).getVisibility());
        View player = FloatingViewHelper.getFloatingView().getView();
        assertTrue(((ImageView) player.findViewById(R.id.iv_audio_icon)).getDrawable() instanceof AnimationDrawable);
        assertEquals("关闭", ((TextView) player.findViewById(R.id.iv_close)).getText().toString());
        PlayerManager.getInstance().stop();
    }

    @Test
    public void playingTheAudioStartsTheMediaService() {
        logIn(101);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeMorningNewsDetailActivity.class).putExtra("newsId", 1005L);
        FeMorningNewsDetailActivity detail = Robolectric.buildActivity(FeMorningNewsDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> text(detail.getWindow().getDecorView(), "美联储维持利率不变") != null);
        detail.findViewById(R.id.audio_play).performClick();
        assertEquals(MediaService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void closedOlderBriefingPageIsNotUpdatedByLaterPlaybackAndKeepsItsResumePoint() {
        logIn(101);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeMorningNewsDetailActivity.class).putExtra("newsId", 1005L);
        ActivityController<FeMorningNewsDetailActivity> closed = Robolectric.buildActivity(FeMorningNewsDetailActivity.class, intent).setup();
        TestServer.idleUntil(() -> text(closed.get().getWindow().getDecorView(), "美联储维持利率不变") != null);
        TextView closedProgress = closed.get().findViewById(R.id.audio_progress);
        closed.pause().stop().destroy();
        ActivityController<FeMorningNewsDetailActivity> playing = Robolectric.buildActivity(FeMorningNewsDetailActivity.class, intent).setup();
        FeMorningNewsDetailActivity detail = playing.get();
        TestServer.idleUntil(() -> text(detail.getWindow().getDecorView(), "美联储维持利率不变") != null);
        detail.findViewById(R.id.audio_play).performClick();
        TestServer.idleUntil(() -> ((TextView) detail.findViewById(R.id.audio_progress)).getText().toString().endsWith("/01:00"));
        String closedShows = closedProgress.getText().toString();
        String url = AccountManager.getInstance().getCurrentSongUrl();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        playing.pause().stop().destroy();
        AccountManager.getInstance().stop();
        assertEquals("", closedShows);
        assertTrue(PlayProgressStore.getProgress(url) > 0);
    }
}
