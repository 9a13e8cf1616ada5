package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Brokers, as far as the code joins it: they come from the server, and one opens its account-opening screen. */
@RunWith(RobolectricTestRunner.class)
public class BrokerListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void brokerOpensAccountOpening() {
        QuanShangActivity brokers = Robolectric.buildActivity(QuanShangActivity.class).setup().get();
        RecyclerView list = brokers.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getChildCount() >= 2);
        View first = list.getChildAt(0);
        assertEquals(first.findViewById(R.id.tv_title), Screen.shown(first, "西南证券"));
        TextView open = first.findViewById(R.id.tv_only_kaihu);
        assertEquals("极速开户", open.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_jiaoyi).getVisibility());

        Screen.tap(open);
        assertEquals(com.torvora.app.sjkh.MainActivity.class.getName(), shadowOf(brokers).getNextStartedActivity().getComponent().getClassName());
    }
}
