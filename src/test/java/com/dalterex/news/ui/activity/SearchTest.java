package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.find;
import static com.dalterex.news.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.ui.fragment.SearchAllFragment;
import com.dalterex.news.ui.fragment.SearchNewsFragment;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search shows the hot words, then what matches a typed word, by type (a flash with its time, a post with its author); a word that matches nothing shows empty. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchNewActivity search;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void openSearch() {
        Intent intent = new Intent().putExtra("searchTerm", "财经早餐");
        search = Robolectric.buildActivity(SearchNewActivity.class, intent).setup().get();
    }

    private SearchAllFragment typed(String word) {
        ((EditText) search.findViewById(R.id.mEtSearch)).setText(word);
        SearchAllFragment[] all = {null};
        TestServer.idleUntil(() -> {
            search.getSupportFragmentManager().getFragments().forEach(f -> all[0] = f instanceof SearchAllFragment && f.getView() != null ? (SearchAllFragment) f : all[0]);
            return all[0] != null && !((SwipeRefreshLayout) all[0].getView().findViewById(R.id.refreshLayout)).isRefreshing();
        });
        return all[0];
    }

    @Test
    public void hotWordOpensItsNews() {
        View list = search.findViewById(R.id.recyclerView);
        // the hot words are laid out on the screen under the history header
        TestServer.idleUntil(() -> shown(list, "降准") != null && shown(list, "新能源") != null);
        View row = shown(list, "降准");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("newsId", 0));
    }

    @Test
    public void typedWordListsMatchesByType() {
        SearchAllFragment all = typed("降准");
        // the results are laid out on 综合, under the section's header
        TestServer.idleUntil(() -> shown(all.getView(), "央行宣布降准0.5个百分点") != null);
        assertEquals(View.GONE, all.getView().findViewById(R.id.empty).getVisibility());

        // "more" on the news section opens the 文章 tab, which lists the news matches
        all.getView().findViewById(R.id.more).performClick();
        ViewPager pager = search.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        TestServer.idleUntil(() -> search.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchNewsFragment
                && f.getView() != null && find(f.getView(), "央行宣布降准0.5个百分点") != null));
    }

    @Test
    public void flashMatchShowsItsTime() {
        SearchAllFragment all = typed("逆回购");
        // the flash row is laid out on 综合 with the time since it was published
        TestServer.idleUntil(() -> shown(all.getView(), "【重要】央行今日开展逆回购操作2000亿元。") != null);
        TextView time = ((View) shown(all.getView(), "【重要】央行今日开展逆回购操作2000亿元。").getParent()).findViewById(R.id.time);
        assertTrue(time.getText().toString().endsWith("前") && shown(time, time.getText().toString()) != null);
    }

    @Test
    public void postMatchShowsItsAuthor() {
        SearchAllFragment all = typed("大盘");
        // the community post is laid out on 综合 with its author's name beside the avatar
        TestServer.idleUntil(() -> shown(all.getView(), "今天大盘放量上涨，明天继续看好。") != null && shown(all.getView(), "老股民") != null);
    }

    @Test
    public void wordMatchingNothingShowsEmpty() {
        SearchAllFragment all = typed("无此内容");
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.empty).getVisibility());
    }
}
