package com.dalterex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.AnimationUtils;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table the code was built against: R$id.java's view ids, and anim at type 0x01, as the literals say. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void handWrittenRidMatchesAaptR() throws Exception {
        String src = Files.readString(Path.of("..", "src/main/java/com/dalterex/news/R$id.java"));
        Matcher m = Pattern.compile("public static final int (\\w+) = (-?\\d+);").matcher(src);
        int n = 0;
        while (m.find()) {
            assertEquals(m.group(1), Integer.parseInt(m.group(2)), R.id.class.getField(m.group(1)).getInt(null));
            n++;
        }
        assertTrue(n > 2000);
    }

    @Test
    public void animIsTypeOneInTheApk() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f01, R.anim.abc_fade_in >>> 16);
        assertEquals("anim", context.getResources().getResourceTypeName(R.anim.abc_fade_in));
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.abc_fade_in));
    }
}
