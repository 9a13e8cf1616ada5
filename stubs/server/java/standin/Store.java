// State of the server stand-in: tables of JSON objects (seeded from seed.json, then changed by the
// requests), named sets (likes, follows ...), SMS codes, sessions, and the points rules.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public final class Store {
    final JSONObject seed;
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, Set<String>> sets = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> smsSent = new HashMap<>();
    /** guest token -> machine code (get-user-token / feGetToken for a user not logged in) */
    final Map<String, String> guestTokens = new HashMap<>();
    /** machine code -> the user logged in on that device (known from the token step and the login) */
    final Map<String, Long> deviceUsers = new HashMap<>();
    /** per client and feed: how many recommended items were handed out */
    final Map<String, Integer> cursors = new HashMap<>();
    final Random random = new Random();
    /** when who joined a set ("set:key|who") */
    final Map<String, Long> markedAt = new HashMap<>();
    /** uploaded media, served at /img/<name> */
    final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 900000;
    /** http://127.0.0.1:port/ once the server runs (for media paths in Thrift answers). */
    String base = "";

    Store(JSONObject seed) {
        this.seed = seed;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) e.getValue())
                    if (o instanceof JSONObject) rows.add(relative(JSON.parseObject(((JSONObject) o).toJSONString())));
                tables.put(e.getKey(), rows);
            }
        }
        // who was in a set (a like, a follow) when the seed was written
        for (JSONObject m : t("marks")) {
            String set = m.getString("set") + ":" + m.getString("key");
            set(set).add(m.getString("who"));
            markedAt.put(set + "|" + m.getString("who"), m.getLongValue("create_time"));
        }
    }

    /** Seed times given as small numbers are minutes from now (negative: in the past). */
    static JSONObject relative(JSONObject o) {
        for (String k : o.keySet()) {
            Object v = o.get(k);
            if (k.endsWith("time") && v instanceof Number && Math.abs(((Number) v).longValue()) < 100000000L)
                o.put(k, now() + ((Number) v).longValue() * 60000L);
            else if (v instanceof JSONArray)
                for (Object x : (JSONArray) v) if (x instanceof JSONObject) relative((JSONObject) x);
        }
        return o;
    }

    public List<JSONObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JSONObject get(String table, String key, Object value) {
        for (JSONObject o : t(table)) if (Objects.equals(String.valueOf(o.get(key)), String.valueOf(value))) return o;
        return null;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    public Set<String> set(String name) {
        return sets.computeIfAbsent(name, k -> new LinkedHashSet<>());
    }

    /** Toggles membership of who in the set of key; returns the new size. */
    int mark(String set, String key, String who, boolean on) {
        Set<String> s = set(set + ":" + key);
        if (on && !s.contains(who)) markedAt.put(set + ":" + key + "|" + who, now());
        if (on) s.add(who);
        else s.remove(who);
        return s.size();
    }

    boolean has(String set, String key, String who) {
        return set(set + ":" + key).contains(who);
    }

    int count(String set, String key) {
        return set(set + ":" + key).size();
    }

    public JSONObject conf(String key) {
        JSONObject o = seed.getJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    /** A seed media path ("/img/...") as a full URL. */
    String abs(String url) {
        return url != null && url.startsWith("/") && !base.isEmpty() ? base + url.substring(1) : url;
    }

    long id() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- users and sessions

    /** The logged-in user making the request (user_id with its token), or null. */
    JSONObject me(NewsServer.Req r) {
        JSONObject u = get("users", "user_id", r.l("user_id"));
        return u != null && !r.s("user_token").isEmpty() && r.s("user_token").equals(u.getString("token")) ? u : null;
    }

    /** Who is asking: "u<id>" for a user, else the guest's device or token. */
    String who(NewsServer.Req r) {
        JSONObject u = me(r);
        if (u != null) return "u" + u.getLongValue("user_id");
        String t = r.s("user_token").isEmpty() ? r.s("access_token") : r.s("user_token");
        return "g" + guestTokens.getOrDefault(t, t);
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(now());
    }

    /** Finds the user with this phone or creates one. */
    JSONObject userByPhone(String phone) {
        JSONObject u = get("users", "phone", phone);
        if (u == null) {
            u = NewsServer.obj("user_id", id(), "phone", phone, "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                    "avatar", "", "sex", 0, "summary", "", "level", 1, "heap_score", 0);
            t("users").add(u);
        }
        return u;
    }

    // ---- points

    /**
     * Gives the points of a task (by its action: sign, comment ...) once more when its daily limit allows; returns per_integration and
     * task_title (empty when nothing was given).
     */
    JSONObject award(JSONObject user, String taskCode) {
        JSONObject res = none();
        JSONObject task = get("tasks", "action", taskCode);
        if (user == null || task == null) return res;
        if (doneToday(user, taskCode) >= task.getIntValue("max_frequency")) return res;
        int add = task.getIntValue("per_integration");
        addScore(user, add, taskCode, task.getString("name"));
        res.put("per_integration", String.valueOf(add));
        res.put("task_title", task.getString("name"));
        return res;
    }

    /** award(), but only the first time this user does the task on this key (a like, a share). */
    JSONObject awardOnce(JSONObject user, String taskCode, String key) {
        if (user == null || !set("awarded:" + taskCode + ":" + key).add("u" + user.getLongValue("user_id"))) return none();
        return award(user, taskCode);
    }

    static JSONObject none() {
        return NewsServer.obj("per_integration", "", "task_title", "");
    }

    int doneToday(JSONObject user, String taskCode) {
        long day = now() - now() % 86400000L;
        int n = 0;
        for (JSONObject s : t("scores"))
            if (s.getLongValue("user_id") == user.getLongValue("user_id") && taskCode.equals(s.getString("task_code"))
                    && s.getLongValue("create_time") >= day) n++;
        return n;
    }

    void addScore(JSONObject user, int add, String code, String what) {
        user.put("heap_score", user.getIntValue("heap_score") + add);
        t("scores").add(0, NewsServer.obj("user_id", user.getLongValue("user_id"), "create_time", now(), "task_code", code,
                "add_heap_score", (add >= 0 ? "+" : "") + add, "heap_score_detail", what));
    }

    // ---- paging

    /** Items sorted by key, newest first. */
    static List<JSONObject> newest(List<JSONObject> items, String key) {
        List<JSONObject> l = new ArrayList<>(items);
        l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(key)).reversed());
        return l;
    }

    /** Up to limit items whose key is below the cursor (all from the top when cursor <= 0). */
    static List<JSONObject> before(List<JSONObject> items, String key, long cursor, int limit) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : newest(items, key))
            if ((cursor <= 0 || o.getLongValue(key) < cursor) && out.size() < limit) out.add(o);
        return out;
    }

    /** Items whose key is above the cursor, newest first. */
    static List<JSONObject> after(List<JSONObject> items, String key, long cursor, int limit) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : newest(items, key)) if (o.getLongValue(key) > cursor && out.size() < limit) out.add(o);
        return out;
    }

    /** Page pageNum (1-based; 0 counts as 1) of size items. */
    static <T> List<T> page(List<T> items, int pageNum, int size) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** The next limit items for this client's feed; a fresh start when restart is set. */
    <T> List<T> next(String client, List<T> items, int limit, boolean restart) {
        int from = restart ? 0 : cursors.getOrDefault(client, 0);
        List<T> out = from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
        cursors.put(client, from + out.size());
        return out;
    }
}
