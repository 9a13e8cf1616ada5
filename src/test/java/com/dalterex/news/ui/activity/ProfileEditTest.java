package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.NewsServer;

/** The nickname is changed from the profile editor; an unchanged nickname can't be saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static ModifyNicknameActivity editNickname(UserInfoActivity info) {
        TextView name = info.findViewById(R.id.tv_nick_name);
        TestServer.idleUntil(() -> "新手".equals(name.getText().toString()) || "新昵称".equals(name.getText().toString()));
        Screen.tap(name);
        return Robolectric.buildActivity(ModifyNicknameActivity.class, shadowOf(info).peekNextStartedActivity()).setup().get();
    }

    @Test
    public void nicknameChanged() {
        TestServer.logIn(103);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ModifyNicknameActivity modify = editNickname(info);
        ((EditText) modify.findViewById(R.id.edit_nickname)).setText("新昵称");
        SettingsTest.tapText(modify.getWindow().getDecorView(), "保存");
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        TestServer.idleUntil(() -> "新昵称".equals(server.store().get("users", "user_id", 103).getString("name")));
    }

    @Test
    public void unchangedNicknameNotSaved() {
        TestServer.logIn(103);
        ModifyNicknameActivity modify = editNickname(Robolectric.buildActivity(UserInfoActivity.class).setup().get());
        EditText edit = modify.findViewById(R.id.edit_nickname);
        edit.setText(edit.getText() + " ");
        assertFalse(modify.findViewById(R.id.tv_save).isEnabled());
    }
}
