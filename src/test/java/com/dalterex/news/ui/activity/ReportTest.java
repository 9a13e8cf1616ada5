package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7 report (ReportActivity, as the news detail's menu starts it): a reason is needed, then the report is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void reportNeedsAReasonThenIsSent() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("type", "news").putExtra("data", "1001")).setup().get();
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
