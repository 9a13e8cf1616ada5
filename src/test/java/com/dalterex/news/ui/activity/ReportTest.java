package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 report: the news detail's menu starts ReportActivity: a reason is needed, then the report is sent and the screen closes. */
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
}
