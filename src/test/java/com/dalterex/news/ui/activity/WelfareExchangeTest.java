package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import standin.NewsServer;

/** A life product is exchanged for points (delivered to a saved address) and listed in the exchange records; addresses are added. */
@RunWith(RobolectricTestRunner.class)
public class WelfareExchangeTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static int points(long id) {
        return server.store().get("users", "user_id", id).getIntValue("heap_score");
    }

    private static WelfareActivity product(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class).putExtra("type", 2).putExtra("type_id", id);
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> welfare.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        return welfare;
    }

    /** Opens the product, adds to the count, confirms it, and opens the payment screen this starts. */
    private static WPayActivity order(int id, int more) {
        WelfareActivity welfare = product(id);
        Screen.tap(welfare.findViewById(R.id.text_view_action_button));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < more; i++) SettingsTest.tapText(dialog, " + ");
        SettingsTest.tapText(dialog, "确定");
        return Robolectric.buildActivity(WPayActivity.class, shadowOf(welfare).getNextStartedActivity()).setup().get();
    }

    /** Picks the saved address on the address screen, then confirms the payment. */
    private static void pay(WPayActivity pay) {
        pay.findViewById(R.id.item_receive_info).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.container) != null);
        list.getChildAt(0).findViewById(R.id.container).performClick();
        shadowOf(pay).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        Screen.tap(pay.findViewById(R.id.tv_pay));
        SettingsTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认支付");
        TestServer.idleUntil(pay::isFinishing);
    }

    @Test
    public void exchangeTakesPointsAndIsRecorded() {
        TestServer.logIn(101);
        int before = points(101);
        WPayActivity pay = order(8001, 0);
        pay(pay);
        assertEquals(before - 100, points(101));
        assertEquals("张三", server.store().t("exchanges").get(server.store().t("exchanges").size() - 1).getString("receive_name"));
        assertEquals(WExchangeDetailActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        ExchangeRecordsActivity records = Robolectric.buildActivity(ExchangeRecordsActivity.class).setup().get();
        TestServer.idleUntil(() -> Screen.shown(records.getWindow().getDecorView(), "财经杂志电子版") != null);
    }

    @Test
    public void countCostingMoreThanThePointsIsRefused() {
        TestServer.logIn(101);
        int before = points(101);
        WPayActivity pay = order(8002, 1);
        pay(pay);
        assertEquals(before, points(101));
        WExchangeDetailActivity result = Robolectric.buildActivity(WExchangeDetailActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("很抱歉，\n积分不足", ((TextView) result.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void notEnoughPointsRefusesTheExchange() {
        TestServer.logIn(102);
        WelfareActivity welfare = product(8002);
        TextView button = welfare.findViewById(R.id.text_view_action_button);
        assertEquals("财币不足", button.getText().toString());
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void addedAddressIsListed() {
        TestServer.logIn(102);
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        TestServer.idleUntil(() -> addresses.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        Screen.tap(addresses.findViewById(R.id.tv_right));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, shadowOf(addresses).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_receive_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_receive_phone)).setText("13800000002");
        ((EditText) edit.findViewById(R.id.et_receive_address)).setText("北京市朝阳区建国路2号");
        SettingsTest.tapText(edit.getWindow().getDecorView(), "保存");
        TestServer.idleUntil(edit::isFinishing);
        TestServer.idleUntil(() -> Screen.shown(addresses.getWindow().getDecorView(), "李四 13800000002") != null);
    }
}
