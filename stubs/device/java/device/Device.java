package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import standin.NewsServer;

/**
 * Stand-in for the phone: boots the app under Robolectric as Android does (the manifest's Application, then its
 * LAUNCHER activity), with the server stand-in on a free localhost port as the app's server, follows each activity
 * that is started, and after each step prints the texts visible in the window and writes a PNG. The windows draw their
 * frames as the phone's display does, so scrolls and animations move on and settle; a step lets the app's clock run
 * only as long as its work needs (see settle), so a timed screen (an ad's countdown) is still there for the next step.
 * Run by the README's start command; steps come from -Ddevice.steps, separated by ';':
 * {@code open:ActivityClass?key=value&key2=value2}, {@code click:view_id_name} (or {@code click:view_id_name#N}, the Nth
 * shown view with that id), {@code tap:TEXT} (the first shown view showing TEXT, as a finger taps it),
 * {@code type:view_id_name=text} (a touch on the field, then the text), {@code sms:view_id_name=PHONE} (types the
 * code the server sent to PHONE), {@code scroll:view_id_name} (swipes to the list's end),
 * {@code scroll:view_id_name=TEXT} (swipes a screen at a time, with no fling, until a row showing TEXT lies in the
 * window), {@code back}, {@code home} (to the background and back).
 * Toasts shown during a step are printed as {@code [toast]}, web pages as {@code [web]}; a finished activity hands its
 * result to the one below; media plays; a permission asked for is allowed; a page a web view loads finishes.
 * {@code -Ddevice.location=LAT,LNG,CITY} is the phone's location, allowed to the app, which its geocoder names CITY.
 * The phone's calendar keeps the events the app adds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.PhoneGeocoder.class)
public class Device {

    /** The phone's geocoder: names the city of the fix given by -Ddevice.location (within about a kilometre). */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        static Location fix;
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> addresses = new ArrayList<>();
            if (fix == null || Math.abs(fix.getLatitude() - latitude) > 0.01) return addresses;
            if (Math.abs(fix.getLongitude() - longitude) > 0.01) return addresses;
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(city);
            address.setAddressLine(0, city);
            addresses.add(address);
            return addresses.subList(0, Math.min(maxResults, 1));
        }
    }

    /** The phone's calendar, the provider behind CalendarContract (com.android.calendar): calendars, events and
     *  reminders kept in memory, each row under its _id; instances/when/BEGIN/END lists the events within that time. */
    public static class PhoneCalendar extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new HashMap<>();
        private long nextId = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("_id", nextId);
            tables.computeIfAbsent(uri.getPathSegments().get(0), table -> new ArrayList<>()).add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId++);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            boolean instances = path.get(0).equals("instances");
            List<ContentValues> rows = new ArrayList<>(tables.getOrDefault(instances ? "events" : path.get(0), new ArrayList<>()));
            Set<String> columns = new LinkedHashSet<>(Collections.singletonList("_id"));
            for (ContentValues row : rows) columns.addAll(row.keySet());
            if (instances) {
                long begin = Long.parseLong(path.get(2));
                long end = Long.parseLong(path.get(3));
                rows.removeIf(event -> event.getAsLong("dtstart") > end || event.getAsLong("dtend") < begin);
                columns.add("event_id");
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (ContentValues row : rows) {
                List<Object> values = new ArrayList<>();
                for (String column : columns) values.add(column.equals("event_id") ? row.get("_id") : row.get(column));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> rows = tables.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>());
            return rows.removeIf(row -> row.getAsLong("_id") == ContentUris.parseId(uri)) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private static NewsServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
    private final List<String> toasts = new ArrayList<>();
    private final Map<WebView, String> pages = new HashMap<>();
    private final List<PermissionsRequest> answered = new ArrayList<>();
    private int toastsSeen;
    private final File out = new File(System.getProperty("device.out", "target/device"));
    private int shot;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsServer(0).start();
        System.setProperty("news.server", server.baseUrl());
        System.setProperty("qiniu.upload.url", server.baseUrl() + "upload");
        System.setProperty("jpush.device.url", server.baseUrl() + "v3/devices/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        out.mkdirs();
        ShadowView.setUseRealDrawTraversals(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
        String location = System.getProperty("device.location", "");
        if (!location.isEmpty()) locate(location.split(",", 3));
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
                TextView field = (TextView) find(idText[0]);
                drag(field, 0.5f, 0.5f, 0, 0);
                field.setText(step.startsWith("sms:") ? server.smsCode(idText[1]) : idText[1]);
            } else if (step.startsWith("scroll:")) {
                String[] idText = step.substring(7).split("=", 2);
                scroll(find(idText[0]), idText.length > 1 ? idText[1] : null);
            } else if (step.equals("back")) back();
            else if (step.equals("home")) home();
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

    /** The phone's location, allowed to the app: a last known fix from GPS and the network, and the geocoder's city. */
    private static void locate(String[] latLngCity) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latLngCity[0]));
        fix.setLongitude(Double.parseDouble(latLngCity[1]));
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
        PhoneGeocoder.fix = fix;
        PhoneGeocoder.city = latLngCity[2];
    }

    /** The home key, then the app's icon: the activity in front goes to the background and comes back. */
    private void home() {
        stack.peek().userLeaving().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stack.peek().restart().resume();
    }

    /** Swipes up the list or scroll view at (or first under) that view until its end shows, then once more at the end,
     *  as a finger pulls for more; a list that loads its next page on the way stops there. With a text, swipes a screen
     *  at a time, held still before lifting (no fling past rows), and pulls for more at the end, until a row showing
     *  the text lies (its whole height) in the window. */
    private void scroll(View view, String text) {
        List<View> lists = shown(view, v -> v instanceof AbsListView || v instanceof RecyclerView
                || v instanceof ScrollView || v instanceof NestedScrollView);
        if (lists.isEmpty()) throw new IllegalArgumentException("nothing to scroll at " + view);
        View list = lists.get(0);
        int rows = rows(list);
        Rect onScreen = new Rect();
        for (int swipe = 0; swipe <= 20; swipe++) {
            if (text != null && !shown(list, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)
                    && v.getGlobalVisibleRect(onScreen) && onScreen.height() == v.getHeight()).isEmpty()) return;
            boolean atEnd = !list.canScrollVertically(1);
            drag(list, 0.9f, 0.1f, 10, text == null ? 0 : 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (text == null && (atEnd || rows(list) > rows)) return;
        }
        if (text != null) {
            throw new IllegalArgumentException("no row showing " + text + " after 21 swipes on " + current().getClass().getSimpleName());
        }
    }

    /** The rows a list holds now (0 for a scroll view). */
    private static int rows(View list) {
        if (list instanceof AbsListView) return ((AbsListView) list).getCount();
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) return ((RecyclerView) list).getAdapter().getItemCount();
        return 0;
    }

    /** A finger put down on the view's middle at a fraction of its height, drawn (in moves of 10 ms) to another, held
     *  still there for hold ms (it lifts with no fling), lifted. */
    private static void drag(View view, float from, float to, int moves, int hold) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, fromY = at[1] + view.getHeight() * from, toY = at[1] + view.getHeight() * to;
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int move = 1; move <= moves + hold / 10; move++) {
            float y = fromY + (toY - fromY) * Math.min(move, moves) / moves;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + move * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + moves * 10 + hold + 10, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Taps the first shown view whose text is TEXT, else the first whose text holds it (dialog, then popup, then
     *  screen), so a dialog's 确定 is not its question 确定退出登录吗？: the nearest clickable view
     *  around it, or its row in a list; with neither, a finger's touch on it. */
    private void tap(String text) {
        Rect onScreen = new Rect();
        View view = null;
        for (View root : roots()) {
            List<View> found = shown(root, v -> v instanceof TextView && !(v instanceof EditText)
                    && ((TextView) v).getText().toString().contains(text) && v.getGlobalVisibleRect(onScreen));
            if (!found.isEmpty()) {
                view = found.get(0);
                for (View v : found) {
                    if (((TextView) v).getText().toString().trim().equals(text)) {
                        view = v;
                        break;
                    }
                }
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
            if (!(parent instanceof View)) {
                drag(view, 0.5f, 0.5f, 0, 0);
                return;
            }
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

    /** Lets the app's clock run as long as its work needs (up to 4 s): the server answers the app's calls, and the
     *  clock goes on to what falls due on the main thread within a second of the step, of an activity's start or of the
     *  last answer (so a timer ticking each second ticks once); follows started and finished activities. */
    private void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long now = SystemClock.uptimeMillis(), end = now + 4000, since = now;
        for (int quiet = 0; quiet < 3 && !stack.isEmpty(); ) {
            main.idle();
            noteToasts();
            allowPermissions();
            finishPageLoads();
            IntentForResult next = shadowOf(current()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                System.out.println("[device] started " + next.intent.getComponent().getClassName());
                start(next);
                since = SystemClock.uptimeMillis();
                quiet = 0;
            }
            finishDone();
            now = SystemClock.uptimeMillis();
            long due = main.getNextScheduledTaskTime().toMillis();
            if (server.answering() > 0) {
                since = now;
                quiet = 0;
                Thread.sleep(10);
            } else if (due > 0 && due < since + 1000 && now < end) {
                quiet = 0;
                main.idleFor(Duration.ofMillis(Math.max(due - now, 16))); // a frame at least
            } else {
                quiet++;
                Thread.sleep(50);
            }
        }
    }

    /** Answers a runtime permission request as a user who allows it. */
    private void allowPermissions() {
        PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null || answered.contains(request)) return;
        answered.add(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The web engine: a page that a shown web view was told to load finishes loading, once. */
    private void finishPageLoads() {
        for (View root : roots()) {
            for (View view : shown(root, v -> v instanceof WebView)) {
                WebView web = (WebView) view;
                String url = shadowOf(web).getLastLoadedUrl();
                if (url == null || url.startsWith("javascript:") || url.equals(pages.get(web))) continue;
                pages.put(web, url);
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) client.onPageFinished(web, url);
            }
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

    /** The view with that id, looking in a showing dialog, then a showing popup, then the activity: {@code name#N} the
     *  Nth shown one; else the first one on screen, else the first shown one, else any. */
    private View find(String spec) {
        String[] idAndIndex = spec.split("#", 2);
        int id = current().getResources().getIdentifier(idAndIndex[0], "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) found.addAll(shown(root, v -> v.getId() == id));
        View view = found.isEmpty() ? current().findViewById(id) : found.get(0);
        if (idAndIndex.length > 1) {
            int n = Integer.parseInt(idAndIndex[1]);
            view = found.size() < n ? null : found.get(n - 1);
        } else {
            for (View onScreen : found) if (onScreen.getGlobalVisibleRect(new Rect())) return onScreen;
        }
        if (view == null) throw new IllegalArgumentException("no view " + spec + " on " + current().getClass().getSimpleName());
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

    /** The dialog in front: the last shown that is still showing over the current activity (one that closed on top
     *  of it leaves it in front). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == current()) return dialog;
        }
        return null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == current() ? popup : null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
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
        for (View web : shown(root, v -> pages.containsKey(v))) System.out.println("  [web] " + pages.get(web));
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
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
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
