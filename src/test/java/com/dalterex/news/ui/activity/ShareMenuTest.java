package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.widgets.TextSizeSetDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share menu offers, after the five platforms, the items that the screen acts on at those places. */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The menu's grid, with the texts of its laid-out items. */
    private static GridView menu() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestServer.idleUntil(() -> ReportTest.grid(root) != null && ReportTest.grid(root).getChildCount() > 5);
        return ReportTest.grid(root);
    }

    @Test
    public void flashMenuOpensThePosterOfTheFlash() {
        TestServer.logIn(101);
        FlashNewsCommentActivity detail = Robolectric.buildActivity(FlashNewsCommentActivity.class,
                new Intent().putExtra("newsId", "2004")).setup().get();
        // the share button answers once the flash has come
        TestServer.idleUntil(() -> {
            detail.findViewById(R.id.share_button).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        GridView menu = menu();
        assertTrue(texts(menu), texts(menu).startsWith("微信|朋友圈|QQ|QQ空间|微博|财友圈|分享图片|举报|字体大小|"));

        menu.performItemClick(menu.getChildAt(6), 6, 6);
        Intent poster = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharePictureActivity1.class.getName(), poster.getComponent().getClassName());
        SharePictureActivity1 picture = Robolectric.buildActivity(SharePictureActivity1.class, poster).setup().get();
        assertTrue(texts(picture.findViewById(R.id.share_view)).contains("逆回购操作2000亿元"));
    }

    @Test
    public void posterOfAFlashWithoutTitleCloseShowsItsText() {
        TestServer.logIn(101);
        FlashData flash = new FlashData();
        flash.setId(2004);
        flash.setPub_time(System.currentTimeMillis());
        flash.setContent("【央行开展逆回购操作2000亿元");
        SharePictureActivity1 picture = Robolectric.buildActivity(SharePictureActivity1.class,
                new Intent().putExtra("flashdata", flash)).setup().get();
        assertTrue(texts(picture.findViewById(R.id.share_view)).contains("央行开展逆回购操作2000亿元"));
    }

    @Test
    public void newsMenuOpensTheFontSizes() {
        NewsDetailActivity detail = NewsDetailTest.open(1001);
        detail.findViewById(R.id.r_footer_shar).performClick();
        GridView menu = menu();
        assertTrue(texts(menu), texts(menu).startsWith("微信|朋友圈|QQ|QQ空间|微博|财友圈|分享图片|收藏|举报|字体|"));

        menu.performItemClick(menu.getChildAt(9), 9, 9);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextSizeSetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
