package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.shown;
import static com.dalterex.news.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import app.upload.VideoUploader;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.NewsServer;

/**
 * The community's 发布 menu opens the discussion editor; a video is uploaded (upload token, Qiniu upload) and
 * published; a cover picked for a web post is uploaded.
 */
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

    /** The shown window listing the three ways to publish, or null. */
    private static View publishMenu(MainActivity main) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (shown(v, "发讨论") != null && shown(v, "写文章") != null && shown(v, "传视频") != null) return v;
        return null;
    }

    @Test
    public void publishMenuOpensTheDiscussionEditor() {
        TestServer.logIn(101);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_radio_caiyou).performClick();
        TestServer.idleUntil(() -> shown(main.getWindow().getDecorView(), "发布") != null);
        tap(shown(main.getWindow().getDecorView(), "发布"));
        TestServer.idleUntil(() -> publishMenu(main) != null);
        tap(shown(publishMenu(main), "发讨论"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://webapp.newsapp.example/creator_center/index.html#/pages/dispatches/discuss", open.getStringExtra("webUrl"));
    }

    /** The publish screen for a recorded clip, as the recorder opens it. */
    private static PublishVideoActivity publishScreen(String clip) throws Exception {
        String path = mediaFile(clip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putExtra("path", path).putExtra("alailable_path", path).putExtra("width", 720).putExtra("height", 1280);
        return Robolectric.buildActivity(PublishVideoActivity.class, intent).setup().get();
    }

    @Test
    public void videoUploadedAndPublished() throws Exception {
        TestServer.logIn(101);
        PublishVideoActivity publish = publishScreen("clip.mp4");
        ((EditText) publish.findViewById(R.id.description_edit)).setText("我的第一个视频");
        // the video's first frame shows as the cover
        TestServer.idleUntil(() -> ((ImageView) publish.findViewById(R.id.iv_cover)).getDrawable() != null
                && publish.findViewById(R.id.iv_cover).getGlobalVisibleRect(new Rect()));
        int before = uploads();
        publish.findViewById(R.id.titleView).findViewById(R.id.title_bg).performClick();
        TestServer.idleUntil(() -> !server.store().where("comments", c -> "我的第一个视频".equals(c.getString("title"))).isEmpty());
        assertEquals(before + 1, uploads());
        // published, the uploader takes the next video, whether or not a screen follows the upload
        TestServer.idleUntil(() -> VideoUploader.getInstance().getState() == 0);
    }

    @Test
    public void emptyVideoTitleNotPublished() throws Exception {
        TestServer.logIn(101);
        PublishVideoActivity publish = publishScreen("clip2.mp4");
        TestServer.idleUntil(() -> ((ImageView) publish.findViewById(R.id.iv_cover)).getDrawable() != null);
        publish.findViewById(R.id.titleView).findViewById(R.id.title_bg).performClick();
        assertEquals(false, publish.isFinishing());
    }

    @Test
    public void publishTappedBeforeTheCoverLoadsGoesThroughLater() throws Exception {
        TestServer.logIn(101);
        PublishVideoActivity publish = publishScreen("clip3.mp4");
        ((EditText) publish.findViewById(R.id.description_edit)).setText("换了封面的视频");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the gallery ignores taps 0.6 s apart
        tap(publish.findViewById(R.id.back_btn));
        // the gallery (no pictures here) answers with a picked cover; publish is tapped before it has loaded
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(mediaFile("cover3.png"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        View button = publish.findViewById(R.id.titleView).findViewById(R.id.title_bg);
        button.performClick();
        assertEquals("等待封面下载完成", ShadowToast.getTextOfLatestToast());
        // once the cover shows, a tap publishes
        TestServer.idleUntil(() -> ((ImageView) publish.findViewById(R.id.iv_cover)).getDrawable() != null);
        tap(button);
        TestServer.idleUntil(() -> !server.store().where("comments", c -> "换了封面的视频".equals(c.getString("title"))).isEmpty());
        TestServer.idleUntil(() -> VideoUploader.getInstance().getState() == 0);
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
