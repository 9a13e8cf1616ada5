package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state: what LoginActivity stores is read back at the next launch; a cleared login is a guest. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @After
    public void nextLaunch() {
        UserManager.instance = null;
    }

    @Test
    public void storedLoginIsReadAtLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        Login login = new Login();
        login.setUser_id(102);
        login.setUserToken("seed-token-102");
        SharepreferenceUtil.builder(app).saveLoginUser(login);
        UserManager.instance = null;
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("seed-token-102", UserManager.getInstance().getFeUser().getToken());

        SharepreferenceUtil.builder(app).saveLoginUser(null); // as MainActivity logs a user out
        UserManager.instance = null;
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(0, UserManager.getInstance().getFeUser().user_id);
    }
}
