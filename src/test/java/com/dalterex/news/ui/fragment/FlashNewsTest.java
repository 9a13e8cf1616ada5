package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.shown;
import static com.dalterex.news.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.ZFlashNewsPlayerActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The flash tab shows the flash news; a flash opens its detail, where a comment is sent, shown, counted and liked;
 * its listen button opens the player reading it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashNewsTest {

    private static final String NEWEST = "【重要】央行今日开展逆回购操作2000亿元。";

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static FlashFragmentNew shownList(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FlashFragmentNew && f.isVisible()) return (FlashFragmentNew) f;
            FlashFragmentNew in = f.isAdded() ? shownList(f.getChildFragmentManager()) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The flash tab, once its newest flash shows on the screen; returns that flash's row. */
    private static View newestRow(MainActivity main) {
        main.findViewById(R.id.tab_radio_flash).performClick();
        TestServer.idleUntil(() -> shown(main.getWindow().getDecorView(), NEWEST) != null);
        return shownList(main.getSupportFragmentManager()).recyclerView.findContainingItemView(shown(main.getWindow().getDecorView(), NEWEST));
    }

    private static MainActivity main() {
        TestServer.logIn(101);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void readCommentAndLikeFlash() {
        MainActivity main = main();
        tap(newestRow(main).findViewById(R.id.comment_group));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("2004", open.getStringExtra("newsId"));

        FlashNewsCommentActivity detail = Robolectric.buildActivity(FlashNewsCommentActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        TestServer.idleUntil(() -> shown(screen, "央行今日开展逆回购操作2000亿元。") != null);
        // the news the flash relates to opens its detail
        tap(shown(screen, "央行宣布降准0.5个百分点"));
        assertEquals(1001L, shadowOf(detail).getNextStartedActivity().getLongExtra("newsId", 0));
        ((EditText) detail.findViewById(R.id.circleEt)).setText("逆回购利好市场");
        detail.findViewById(R.id.circleEt).requestFocus();
        TestServer.idleUntil(() -> shown(screen, "发送") != null);
        detail.findViewById(R.id.sendIv).performClick();
        TestServer.idleUntil(() -> shown(detail.recyclerView, "逆回购利好市场") != null && shown(screen, "全部1条评论") != null);

        detail.recyclerView.getChildAt(2).findViewById(R.id.ll_like).performClick();
        TestServer.idleUntil(() -> "1".equals(((TextView) detail.recyclerView.getChildAt(2).findViewById(R.id.tv_like_number)).getText().toString()));
        // back on the list, the flash shows its comment count
        detail.onBackPressed();
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestServer.idleUntil(() -> "1".equals(((TextView) shownList(main.getSupportFragmentManager()).recyclerView.getChildAt(1)
                .findViewById(R.id.comment_count)).getText().toString()));
        // opened again, the flash lists the comment with its like
        FlashNewsCommentActivity again = Robolectric.buildActivity(FlashNewsCommentActivity.class, open).setup().get();
        TestServer.idleUntil(() -> shown(again.recyclerView, "逆回购利好市场") != null);
        assertEquals("1", ((TextView) again.recyclerView.getChildAt(2).findViewById(R.id.tv_like_number)).getText().toString());
    }

    @Test
    public void listenButtonOpensThePlayer() {
        MainActivity main = main();
        tap(newestRow(main).findViewById(R.id.flash_speech_btn));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ZFlashNewsPlayerActivity.class.getName(), open.getComponent().getClassName());
        ZFlashNewsPlayerActivity player = Robolectric.buildActivity(ZFlashNewsPlayerActivity.class, open).setup().get();
        TestServer.idleUntil(() -> shown(player.getWindow().getDecorView(), NEWEST) != null);
    }

    @Test
    public void commentResultReachesARecreatedList() {
        TestServer.logIn(101);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        tap(newestRow(screen.get()).findViewById(R.id.comment_group));
        ShadowActivity.IntentForResult open = shadowOf(screen.get()).getNextStartedActivityForResult();
        FlashNewsCommentActivity detail = Robolectric.buildActivity(FlashNewsCommentActivity.class, open.intent).setup().get();
        TestServer.idleUntil(() -> shown(detail.getWindow().getDecorView(), "央行今日开展逆回购操作2000亿元。") != null);
        detail.onBackPressed();
        // the phone was turned while the comments were open, so the list is a new one when the result comes back
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(open.requestCode, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestServer.idleUntil(() -> shown(screen.get().getWindow().getDecorView(), NEWEST) != null);
    }
}
