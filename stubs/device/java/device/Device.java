package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.NewsServer;

/**
 * Stand-in for the phone: boots the app under Robolectric as Android does (the manifest's Application, then its
 * LAUNCHER activity), with the server stand-in on a free localhost port as the app's server, follows each activity
 * that is started, and after each step prints the screen's visible texts and writes a PNG.
 * Run by the README's start command; steps come from -Ddevice.steps, separated by ';':
 * {@code open:ActivityClass?key=value&key2=value2}, {@code click:view_id_name} (or {@code click:view_id_name#N}, the Nth
 * shown view with that id), {@code tap:TEXT} (the first shown view showing TEXT, as a finger taps it),
 * {@code type:view_id_name=text}, {@code sms:view_id_name=PHONE} (types the code the server sent to PHONE), {@code back}.
 * Toasts shown during a step are printed as {@code [toast]}; a finished activity hands its result to the one below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    private static NewsServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
    private final List<String> toasts = new ArrayList<>();
    private int toastsSeen;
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
        start(new IntentForResult(launch, -1));
        show("launch");
        for (String step : System.getProperty("device.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (stack.isEmpty()) break;
            if (step.startsWith("open:")) open(step.substring(5));
            else if (step.startsWith("click:")) find(step.substring(6)).performClick();
            else if (step.startsWith("tap:")) tap(step.substring(4));
            else if (step.startsWith("type:") || step.startsWith("sms:")) {
                String[] idText = step.substring(step.indexOf(':') + 1).split("=", 2);
                ((TextView) find(idText[0])).setText(step.startsWith("sms:") ? server.smsCode(idText[1]) : idText[1]);
            } else if (step.equals("back")) back();
            else throw new IllegalArgumentException("unknown step " + step);
            show(step);
        }
    }

    /** The back key: a showing dialog or popup takes it first, then the activity. */
    private void back() {
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) dialog.onBackPressed();
        else if (popup != null && popup.isFocusable()) popup.dismiss();
        else current().onBackPressed();
    }

    /** Taps the first shown view whose text holds TEXT (dialog, then popup, then screen): the nearest clickable view
     *  around it, or its row in a list. */
    private void tap(String text) {
        Rect onScreen = new Rect();
        View view = null;
        for (View root : roots()) {
            List<View> found = shown(root, v -> v instanceof TextView && !(v instanceof EditText)
                    && ((TextView) v).getText().toString().contains(text) && v.getGlobalVisibleRect(onScreen));
            if (!found.isEmpty()) {
                view = found.get(0);
                break;
            }
        }
        if (view == null) throw new IllegalArgumentException("no text " + text + " on " + current().getClass().getSimpleName());
        for (View v = view; ; v = (View) v.getParent()) {
            ViewParent parent = v.getParent();
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!(parent instanceof View)) throw new IllegalArgumentException("nothing to tap around " + text);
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
        start(new IntentForResult(intent, -1));
    }

    @SuppressWarnings("unchecked")
    private void start(IntentForResult request) throws Exception {
        Intent intent = request.intent;
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) previous.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requests.put(current(), request);
        if (previous != null) previous.stop();
        settle();
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Destroys finished activities; the top one hands its result to the one below, which comes back to the front. */
    private void finishDone() {
        for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
            if (below != stack.peek() && below.get().isFinishing()) {
                stack.remove(below);
                requests.remove(below.get());
                below.destroy();
            }
        }
        if (!current().isFinishing()) return;
        ActivityController<? extends Activity> done = stack.pop().pause();
        IntentForResult request = requests.remove(done.get());
        if (!stack.isEmpty()) {
            stack.peek().restart();
            if (request.requestCode >= 0) {
                shadowOf(current()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            stack.peek().resume();
        }
        done.stop().destroy();
        if (stack.isEmpty()) System.out.println("[device] the app has closed");
    }

    /** Lets the app's background work and main-thread messages run (up to 4 s of the app's clock), then follows
     *  started and finished activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 40 && !stack.isEmpty(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            noteToasts();
            IntentForResult next = shadowOf(current()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                System.out.println("[device] started " + next.intent.getComponent().getClassName());
                start(next);
                return;
            }
            finishDone();
        }
    }

    /** Keeps the text of each toast shown since the last look (a toast with its own view: that view's texts). */
    private void noteToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            View view = shown.get(toastsSeen).getView();
            if (view != null) {
                StringBuilder text = new StringBuilder();
                for (View v : shown(view, v -> v instanceof TextView)) text.append(' ').append(((TextView) v).getText());
                toasts.add(text.toString().trim());
            } else if (toastsSeen == shown.size() - 1) {
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The view with that id: {@code name#N} the Nth shown one; else the first shown one, looking in a showing dialog,
     *  then a showing popup, then the activity. */
    private View find(String spec) {
        String[] idAndIndex = spec.split("#", 2);
        int id = current().getResources().getIdentifier(idAndIndex[0], "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) found.addAll(shown(root, v -> v.getId() == id));
        int n = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 1;
        if (found.size() >= n) return found.get(n - 1);
        View view = idAndIndex.length > 1 ? null : roots().get(0).findViewById(id);
        if (view == null) view = current().findViewById(id);
        if (view == null || idAndIndex.length > 1) {
            throw new IllegalArgumentException("no view " + spec + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    /** The windows a finger can reach, topmost first: a showing dialog, a showing popup, the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        if (popup != null) roots.add(popup.getContentView().getRootView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == current() ? dialog : null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == current() ? popup : null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The visible views under root (a window's root, or a toast's view) that match, in drawing order. */
    private static List<View> shown(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return found;
        if (match.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(shown(group.getChildAt(i), match));
        }
        return found;
    }

    private void show(String step) throws Exception {
        settle();
        if (stack.isEmpty()) return;
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) root = dialog.getWindow().getDecorView();
        System.out.println("[device] " + step + " -> " + activity.getClass().getSimpleName());
        texts(root, "  ");
        if (popup != null) {
            System.out.println("  [popup]");
            texts(popup.getContentView().getRootView(), "    ");
        }
        for (String toast : toasts) System.out.println("  [toast] " + toast);
        toasts.clear();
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
