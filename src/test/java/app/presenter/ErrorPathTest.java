package app.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.widgets.LoadingDialog;
import com.dalterex.news.ui.activity.FlashListActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.NewsServer;
import util.ApiConfig;

/** Presenters on their error paths: a failed call ends the loading state; a channel with no items shows as empty. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static FlashListActivity flashList(int channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashListActivity.class).putExtra("channel_id", channel);
        return Robolectric.buildActivity(FlashListActivity.class, intent).setup().get();
    }

    @Test
    public void failedCallEndsLoading() {
        ApiConfig.setServer("http://127.0.0.1:1"); // nothing listens there
        try {
            flashList(1);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertEquals(LoadingDialog.class, loading.getClass());
            TestServer.idleUntil(() -> !loading.isShowing());
        } finally {
            ApiConfig.setServer(server.baseUrl().replaceAll("/$", ""));
        }
        FlashListActivity flash = flashList(1);
        RecyclerView list = flash.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, flash.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void emptyChannelShowsEmpty() {
        FlashListActivity flash = flashList(9);
        View list = flash.findViewById(R.id.refreshView);
        TestServer.idleUntil(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, flash.findViewById(R.id.empty_layout).getVisibility());
    }
}
