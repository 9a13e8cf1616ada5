package com.dalterex.news.common.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download queue (newsDownload): a queued file is downloading until the system reports it done to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FeSQLiteHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void doneDownloadLeavesQueue() {
        Context app = RuntimeEnvironment.getApplication();
        SharepreferenceUtils.builder(app).putBoolean("privacy_situation", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        FeSQLiteHelper queue = FeSQLiteHelper.getInstance(app);
        queue.addDownloadItem(7, "早餐.mp3");
        assertTrue(queue.isDownloading("早餐.mp3"));

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(queue.isDownloading("早餐.mp3"));
    }
}
