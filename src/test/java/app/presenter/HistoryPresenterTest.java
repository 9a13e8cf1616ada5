package app.presenter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.ui.activity.HistoryActivity;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reading history kept in Hawk: the newest 200 news are kept, and the history screen shows them 10 at a time. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPresenterTest {

    private static final String KEY = "news_browsing_history_new";

    @Test
    public void keepsNewest200PagedBy10() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        List<TopicNewsDetailBean> read = new ArrayList<>();
        for (int i = 0; i < 205; i++) {
            TopicNewsDetailBean bean = new TopicNewsDetailBean();
            bean.setNews_id(1000 + i);
            bean.setTitle("新闻" + i);
            bean.setImg_flag("0");
            bean.setBrowsTime(System.currentTimeMillis());
            read.add(bean);
        }
        new HistoryPresenter(history).saveHistory(read);
        TestServer.idleUntil(() -> Hawk.get(KEY) != null && ((List<?>) Hawk.get(KEY)).size() == 200);
        List<TopicNewsDetailBean> kept = Hawk.get(KEY);
        assertEquals(1000, kept.get(0).getNews_id());
        assertEquals(1199, kept.get(199).getNews_id());

        RecyclerView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> shown = ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        TestServer.idleUntil(() -> shown.getItemCount() == 11); // one date title and 10 news
    }
}
