package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.NewsServer;

/** The news detail's menu starts ReportActivity: a reason is needed, then the report is sent and the screen closes; a user author is blocked from it and listed in Settings' blacklist. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void reportNeedsAReasonThenIsSent() {
        NewsDetailActivity detail = NewsDetailTest.open(1001);
        detail.findViewById(R.id.r_footer_shar).performClick();
        GridView menu = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("举报", menu.getAdapter().getItem(8).toString());
        menu.performItemClick(null, 8, 8);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // the reasons and 提交 are laid out on the screen
        assertNotNull(shown(report.getWindow().getDecorView(), "低俗色情"));
        assertNotNull(shown(report.getWindow().getDecorView(), "提交"));
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals(report.getString(R.string.report_choose_category), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        RadioGroup reasons = report.findViewById(R.id.rg_category);
        reasons.check(reasons.getChildAt(0).getId());
        ((EditText) report.findViewById(R.id.et_content)).setText("标题与内容不符");
        report.findViewById(R.id.tv_submit).performClick();
        TestServer.idleUntil(report::isFinishing);
        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userAuthorIsBlockedAndListedInSettings() throws Exception {
        NewsServer server = TestServer.start();
        TestServer.logIn(103);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", 1008L)).setup().get();
        TestServer.idleUntil(() -> ((TextView) detail.findViewById(R.id.news_detail_title4)).length() > 0);
        detail.findViewById(R.id.r_footer_shar).performClick();
        GridView menu = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("拉黑", menu.getAdapter().getItem(10).toString()); // offered for a user author only
        menu.performItemClick(null, 10, 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        TestServer.idleUntil(() -> server.store().set("black:1:101").contains("u103"));

        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        TestServer.idleUntil(() -> Screen.find(blacklist.getWindow().getDecorView(), "老股民") != null);
    }
}
