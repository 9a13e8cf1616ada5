// Stand-in for the app's HTTP API and Thrift service (test and device use only): one JDK HttpServer
// on localhost, state in memory seeded from seed.json. Every path is matched by its last one or two
// segments, so any base URL prefix (ApiConfig.baseUrl, BASE_URL, serverUrl ...) reaches it.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsServer {

    /** One request: form, query string and JSON body fields merged (JSON nested values as text). */
    public static final class Req {
        public final String path;
        public final Map<String, String> p = new HashMap<>();
        public final JSONObject json;

        Req(String path, JSONObject json) {
            this.path = path;
            this.json = json;
        }

        public String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        public long l(String k) {
            try {
                return (long) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int i(String k, int def) {
            return p.containsKey(k) && !s(k).isEmpty() ? (int) l(k) : def;
        }
    }

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    final Map<String, Route> routes = new HashMap<>();
    final Store store;
    private final int wantedPort;
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private final AtomicInteger answering = new AtomicInteger();
    /** Handles a raw Thrift request body (set by ThriftEndpoint). */
    interface BytesRoute {
        byte[] handle(byte[] in) throws Exception;
    }

    BytesRoute thrift;

    public NewsServer(int port) {
        this(port, loadSeed());
    }

    public NewsServer(int port, String seedJson) {
        this.wantedPort = port;
        this.store = new Store(JSON.parseObject(seedJson));
        ContentRoutes.register(this);
        UserRoutes.register(this);
        ThriftEndpoint.register(this);
    }

    void on(String key, Route r) {
        routes.put(key, r);
    }

    public synchronized NewsServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        http.createContext("/", ex -> {
            answering.incrementAndGet();
            try {
                serve(ex);
            } finally {
                answering.decrementAndGet();
            }
        });
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        store.base = baseUrl();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL to give ApiConfig: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** URL of the Thrift endpoint (ApiConfig.MINI_SERVICE_URL). */
    public String thriftUrl() {
        return baseUrl() + "thrift";
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** How many requests are being answered now. */
    public int answering() {
        return answering.get();
    }

    /** The SMS code last sent to this phone (what the user would read on the phone), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The live state, for tests that check what the server holds. */
    public Store store() {
        return store;
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                synchronized (store) {
                    out = store.files.get(path.substring(5));
                }
                if (out == null) out = placeholder(path);
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else if (path.endsWith("/thrift")) {
                synchronized (store) {
                    out = thrift.handle(body);
                }
                type = "application/x-thrift";
            } else {
                Req r = parse(ex, path, body);
                Route route = find(path);
                Object res;
                if (route == null) {
                    code = 404;
                    res = fail("no such path: " + path);
                } else {
                    synchronized (store) {
                        res = route.handle(r);
                    }
                }
                out = (res instanceof String ? (String) res
                        : JSON.toJSONString(res, SerializerFeature.DisableCircularReferenceDetect)).replace("\"/img/", "\"" + baseUrl() + "img/")
                        .replace("\"/upload", "\"" + baseUrl() + "upload").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = JSON.toJSONString(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // one request a connection: a kept-alive connection that the server has closed meanwhile fails the client's next call
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Route find(String path) {
        String[] seg = path.replaceAll("^/+", "").split("/");
        int n = seg.length;
        if (n >= 2 && routes.containsKey(seg[n - 2] + "/" + seg[n - 1])) return routes.get(seg[n - 2] + "/" + seg[n - 1]);
        if (routes.containsKey(seg[n - 1])) return routes.get(seg[n - 1]);
        if (n >= 2) return routes.get(seg[n - 2] + "/");
        return null;
    }

    private static Req parse(HttpExchange ex, String path, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject json = null;
        if (text.startsWith("{")) {
            try {
                json = JSON.parseObject(text);
            } catch (RuntimeException ignored) {
            }
        }
        Req r = new Req(path, json);
        decode(ex.getRequestURI().getRawQuery(), r.p);
        if (json != null) {
            for (Map.Entry<String, Object> e : json.entrySet())
                r.p.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        } else if (!text.contains("Content-Disposition")) {
            decode(text, r.p);
        } else {
            multipart(text, r.p);
        }
        return r;
    }

    private static void decode(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text fields of a multipart body (file parts keep only their file name). */
    private static void multipart(String text, Map<String, String> into) {
        for (String part : text.split("\r?\n--")) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[\\s\\S]*?\r?\n\r?\n([\\s\\S]*)").matcher(part);
            if (m.find()) into.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3).replaceAll("\r?\n$", ""));
        }
    }

    /** Media of the seed: a small PNG in a colour taken from the name, empty bytes for anything else. */
    private static byte[] placeholder(String path) throws IOException {
        if (!path.endsWith(".png")) return new byte[0];
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) bo.write(buf, 0, k);
        return bo.toByteArray();
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("code", 0);
        o.put("message", "");
        o.put("data", data == null ? new JSONObject() : data);
        return o;
    }

    static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("code", 1);
        o.put("message", msg);
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k + 1 < kv.length; k += 2) o.put((String) kv[k], kv[k + 1]);
        return o;
    }

    /** A shallow copy (new JSONObject(map) would share the map). */
    static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    static JSONArray arr(Iterable<?> items) {
        JSONArray a = new JSONArray();
        for (Object o : items) a.add(o);
        return a;
    }

    static String loadSeed() {
        try {
            String prop = System.getProperty("standin.seed");
            if (prop != null) return Files.readString(Paths.get(prop));
            InputStream in = NewsServer.class.getResourceAsStream("/seed.json");
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
            for (String c : new String[]{"stubs/server/resources/seed.json", "../stubs/server/resources/seed.json"}) {
                Path p = Paths.get(c);
                if (Files.exists(p)) return Files.readString(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstandin.seed=PATH)");
    }

    public static void main(String[] args) throws Exception {
        NewsServer s = new NewsServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(s.port());
    }
}
