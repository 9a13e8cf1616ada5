package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J4: the flash tab lists the flash news; a flash opens its detail, where a comment is sent, listed, counted and liked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FlashNewsTest {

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

    @Test
    public void readCommentAndLikeFlash() {
        TestServer.logIn(101);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_radio_flash).performClick();
        TestServer.idleUntil(() -> shownList(main.getSupportFragmentManager()) != null
                && texts(shownList(main.getSupportFragmentManager()).recyclerView).contains("央行今日开展逆回购操作2000亿元"));
        // row 0 is the date, row 1 the newest flash
        shownList(main.getSupportFragmentManager()).recyclerView.getChildAt(1).findViewById(R.id.comment_group).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("2004", open.getStringExtra("newsId"));

        FlashNewsCommentActivity detail = Robolectric.buildActivity(FlashNewsCommentActivity.class, open).setup().get();
        TestServer.idleUntil(() -> texts(detail.recyclerView).contains("央行今日开展逆回购操作2000亿元"));
        // the news the flash relates to opens its detail
        assertTrue(texts(detail.recyclerView).contains("央行宣布降准0.5个百分点|"));
        detail.findViewById(R.id.rel_news_layout).performClick();
        assertEquals(1001L, shadowOf(detail).getNextStartedActivity().getLongExtra("newsId", 0));
        ((EditText) detail.findViewById(R.id.circleEt)).setText("逆回购利好市场");
        detail.findViewById(R.id.sendIv).performClick();
        TestServer.idleUntil(() -> texts(detail.recyclerView).contains("逆回购利好市场|"));
        assertTrue(texts(detail.recyclerView).contains("全部1条评论"));

        detail.recyclerView.getChildAt(2).findViewById(R.id.ll_like).performClick();
        TestServer.idleUntil(() -> "1".equals(((TextView) detail.recyclerView.getChildAt(2).findViewById(R.id.tv_like_number)).getText().toString()));
        // back on the list, the flash shows its comment count
        detail.onBackPressed();
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestServer.idleUntil(() -> "1".equals(((TextView) shownList(main.getSupportFragmentManager()).recyclerView.getChildAt(1)
                .findViewById(R.id.comment_count)).getText().toString()));
        // opened again, the flash lists the comment with its like
        FlashNewsCommentActivity again = Robolectric.buildActivity(FlashNewsCommentActivity.class, open).setup().get();
        TestServer.idleUntil(() -> texts(again.recyclerView).contains("逆回购利好市场|"));
        assertEquals("1", ((TextView) again.recyclerView.getChildAt(2).findViewById(R.id.tv_like_number)).getText().toString());
    }
}
