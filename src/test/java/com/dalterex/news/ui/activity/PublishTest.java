package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.NewsServer;

/** J13: a video is uploaded (upload token, Qiniu upload) and published; a cover picked for a web post is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** A picture file on the phone (Robolectric can't decode video frames, so the "video" is its first frame). */
    private static String mediaFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static int uploads() {
        return server.store().t("uploads").size();
    }

    @Test
    public void videoUploadedAndPublished() throws Exception {
        TestServer.logIn(101);
        String path = mediaFile("clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putExtra("path", path).putExtra("alailable_path", path).putExtra("width", 720).putExtra("height", 1280);
        PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.description_edit)).setText("我的第一个视频");
        TestServer.idleUntil(() -> ((ImageView) publish.findViewById(R.id.iv_cover)).getDrawable() != null);
        int before = uploads();
        publish.findViewById(R.id.titleView).findViewById(R.id.title_bg).performClick();
        TestServer.idleUntil(() -> !server.store().where("comments", c -> "我的第一个视频".equals(c.getString("title"))).isEmpty());
        assertEquals(before + 1, uploads());
    }

    @Test
    public void emptyVideoTitleNotPublished() throws Exception {
        TestServer.logIn(101);
        String path = mediaFile("clip2.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putExtra("path", path).putExtra("alailable_path", path).putExtra("width", 720).putExtra("height", 1280);
        PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ((ImageView) publish.findViewById(R.id.iv_cover)).getDrawable() != null);
        publish.findViewById(R.id.titleView).findViewById(R.id.title_bg).performClick();
        assertEquals(false, publish.isFinishing());
    }

    @Test
    public void pickedCoverUploaded() throws Exception {
        TestServer.logIn(101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishContentActivity.class)
                .putExtra("webUrl", server.baseUrl() + "creator_center/discuss.html").putExtra("hide_right", true);
        PublishContentActivity publish = Robolectric.buildActivity(PublishContentActivity.class, intent).setup().get();
        int before = uploads();
        // the web page asks for a cover among its images; the picker answers with a local file
        publish.jsCallAndroidForSelectCover(new String[]{"/img/p1.png"});
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), 3, new Intent().putExtra("path", mediaFile("cover.png")));
        TestServer.idleUntil(() -> uploads() == before + 1);
    }
}
