package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.NewsServer;

/** A source followed from "add subscription" is listed in "my subscriptions"; a search that finds nothing shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** The row of the list whose title is this name. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void followedSourceListedInMySubscriptions() {
        // a phone used by touch: no view takes the focus at start (a focused search box clears the list)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TestServer.logIn(101);
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        SettingsTest.tapText(mine.getWindow().getDecorView(), "添加");
        AddSubscribeActivity add = Robolectric.buildActivity(AddSubscribeActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView sources = add.findViewById(R.id.list);
        TestServer.idleUntil(() -> row(sources, "证券观察") != null);
        Screen.tap(row(sources, "证券观察").findViewById(R.id.state));
        TestServer.idleUntil(() -> row(sources, "证券观察") != null
                && "已关注".equals(((TextView) row(sources, "证券观察").findViewById(R.id.state)).getText().toString()));
        assertTrue(server.store().set("follow:2:502").contains("u101"));

        // back on "my subscriptions", which reloaded on the follow; its tiles are one screen wide each
        RecyclerView tiles = mine.findViewById(R.id.rv_subscribe);
        int[] tile = {0};
        TestServer.idleUntil(() -> {
            if (tiles.getAdapter().getItemCount() > 0) tiles.scrollToPosition(tile[0]++ % tiles.getAdapter().getItemCount());
            return row(tiles, "证券观察") != null;
        });
    }

    @Test
    public void searchWithoutResultShowsEmpty() {
        TestServer.logIn(101);
        AddSubscribeActivity add = Robolectric.buildActivity(AddSubscribeActivity.class).setup().get();
        EditText keyword = add.findViewById(R.id.keyword);
        keyword.setText("没有这个号");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.idleUntil(() -> Screen.shown(add.getWindow().getDecorView(), "没有找到相关的订阅号") != null);
        assertEquals(View.GONE, add.findViewById(R.id.list).getVisibility());
    }
}
