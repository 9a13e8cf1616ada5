package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.NewsServer;

/**
 * Stand-in for the phone: boots the app under Robolectric as Android does (the manifest's Application, then its
 * LAUNCHER activity), with the server stand-in on a free localhost port as the app's server, follows each activity
 * that is started, and after each step prints the screen's visible texts and writes a PNG.
 * Run by the README's start command; steps come from -Ddevice.steps, separated by ';':
 * {@code open:ActivityClass?key=value&key2=value2}, {@code click:view_id_name}, {@code type:view_id_name=text}, {@code back}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    private static NewsServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File(System.getProperty("device.out", "target/device"));
    private int shot;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsServer(0).start();
        System.setProperty("news.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        out.mkdirs();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        start(launch);
        show("launch");
        for (String step : System.getProperty("device.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.startsWith("open:")) open(step.substring(5));
            else if (step.startsWith("click:")) find(step.substring(6)).performClick();
            else if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                ((TextView) find(idText[0])).setText(idText[1]);
            } else if (step.equals("back")) current().onBackPressed();
            else throw new IllegalArgumentException("unknown step " + step);
            show(step);
        }
    }

    private void open(String spec) throws Exception {
        String[] classAndExtras = spec.split("\\?", 2);
        String name = classAndExtras[0].contains(".") ? classAndExtras[0] : "com.dalterex.news.ui.activity." + classAndExtras[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        if (classAndExtras.length > 1) {
            for (String pair : classAndExtras[1].split("&")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        start(intent);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) previous.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (previous != null) previous.stop();
        settle();
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Lets the app's background work and main-thread messages run (up to 4 s of the app's clock), then follows
     *  started and finished activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("[device] started " + next.getComponent().getClassName());
                start(next);
                return;
            }
            while (stack.size() > 1 && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            }
        }
    }

    private View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = current().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        return view;
    }

    private void show(String step) throws Exception {
        settle();
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
        System.out.println("[device] " + step + " -> " + activity.getClass().getSimpleName());
        texts(root, "  ");
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File(out, String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[device] screen " + png.getPath());
    }

    private static void texts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) {
                String id = "";
                try {
                    id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
                } catch (RuntimeException generatedId) {
                    // a view id made at run time has no name
                }
                System.out.println(indent + id + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), indent);
        }
    }
}
