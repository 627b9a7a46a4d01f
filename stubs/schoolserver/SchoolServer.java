// Stand-in for the school backend (hc-app API, news, banner and version hosts) that can't be had: a small working server on 127.0.0.1 with its data from data.json.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.config.UrlConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves the calls the app makes: main API under /hc-app/, plus /get_focus_map, /android and
 * /cmsInformation, the paths of the other three hosts. Replies are HTTP 200 with
 * {flag, message, data}; flag 1 is success, 3 an unknown token, 0 a business failure. Pages the
 * app's web views load (such as /courseware) answer GET with HTML.
 * In tests: SchoolServer.get() (it also points the app's setting here). From a shell: main().
 */
public class SchoolServer {

    /** The app's setting (read by UrlConfig.server): base URL all backend calls go to. */
    public static final String SETTING = "topedu.server";

    static final String SUFFIX = "@6149";

    /** A call's work: returns the reply's data, or throws Fail. */
    interface Call {
        Object answer(Req req) throws Exception;
    }

    /** A business failure: answered as HTTP 200 with this flag and message. */
    static class Fail extends RuntimeException {
        final int flag;

        Fail(String message) {
            this(0, message);
        }

        Fail(int flag, String message) {
            super(message);
            this.flag = flag;
        }
    }

    /** One request: its JSON (or form) body, its bytes and type, and the user its token names (null if none). */
    static class Req {
        JsonElement json;
        JsonObject body;
        JsonObject user;
        byte[] bytes;
        String type;

        /** The value under the first key present, as text; "" when none. */
        String str(String... keys) {
            for (String key : keys) {
                JsonElement e = body.get(key);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return "";
        }

        JsonObject obj(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        int userId() {
            return user.get("id").getAsInt();
        }
    }

    private static class Route {
        final boolean login;
        final boolean envelope;
        final Call call;

        Route(boolean login, boolean envelope, Call call) {
            this.login = login;
            this.envelope = envelope;
            this.call = call;
        }
    }

    private static SchoolServer instance;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Call> pages = new HashMap<>();
    private HttpServer http;
    private String url;

    JsonObject data;
    /** token -> user id; SMS codes per phone; Alipay trades by out_trade_no; uploaded images by path. */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> trades = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Signs the live-class tokens; fresh on each start. */
    final String secret = Long.toHexString(new SecureRandom().nextLong());

    /**
     * The one server of this class loader, started on first use. Each call points the setting
     * and the app's cached base URL (Http.init, done at App start) at it, so call it before the
     * app makes its first request in each test.
     */
    public static synchronized SchoolServer get() {
        if (instance == null) {
            final SchoolServer server = new SchoolServer();
            // Started from a daemon thread so the server's threads are daemons and the test JVM
            // can end.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    server.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            instance = server;
        }
        System.setProperty(SETTING, instance.url);
        Http.init(UrlConfig.getBaseUrl());
        return instance;
    }

    /** Serves until killed; prints the URL to give the app as -Dtopedu.server=URL. */
    public static void main(String[] args) {
        SchoolServer server = new SchoolServer();
        server.start();
        System.out.println(server.url());
    }

    SchoolServer() {
        LoginCalls.register(this);
        PlayCalls.register(this);
        OrderCalls.register(this);
        HomeCalls.register(this);
        QuestionCalls.register(this);
        StudyCardCalls.register(this);
        CourseCalls.register(this);
        ClassCalls.register(this);
        ProfileCalls.register(this);
        IndexCalls.register(this);
        MineCalls.register(this);
    }

    private void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(null);
        http.start();
    }

    // ---------------- for tests ----------------

    /** Base URL, e.g. http://127.0.0.1:PORT/ */
    public String url() {
        return url;
    }

    /** Reloads data.json and forgets registered users, tokens, codes, trades and uploads. */
    public synchronized void reset() {
        tokens.clear();
        codes.clear();
        trades.clear();
        files.clear();
        String text = new String(read(SchoolServer.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{server}", url.substring(0, url.length() - 1)))
                .getAsJsonObject();
        days(data);
        HomeCalls.publish(this);
    }

    /** Stores a newer latest version for the update check; returns its package, as served. */
    public synchronized byte[] releaseVersion(String version, int forceUpdate) {
        JsonObject latest = data.getAsJsonObject("appVersion");
        latest.addProperty("version", version);
        latest.addProperty("force_update", forceUpdate);
        return HomeCalls.publish(this);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Registers a user as login/registe would; returns the customer id (source_id). */
    public synchronized int addUser(String phone, String password) {
        if (user(phone) != null) {
            throw new IllegalArgumentException(phone + " is registered");
        }
        return newUser(phone, password).get("id").getAsInt();
    }

    /** Logs the user in as login would; returns the token the app stores as "token". */
    public synchronized String tokenFor(String phone) {
        JsonObject user = user(phone);
        if (user == null) {
            throw new IllegalArgumentException(phone + " is not registered");
        }
        return newToken(user);
    }

    /** A copy of the stored order, or null. */
    public synchronized JsonObject order(Object saleOrderId) {
        JsonObject order = find("orders", "saleOrderId", String.valueOf(saleOrderId));
        return order == null ? null : order.deepCopy();
    }

    /** A copy of the user's stored learner card, or null. */
    public synchronized JsonObject learningCard(int customerId) {
        JsonObject card = StudyCardCalls.card(this, customerId);
        return card == null ? null : card.deepCopy();
    }

    /**
     * Payment notice, as Alipay's to the school: key is an out_trade_no from order/appAliPay (the
     * amount must match that trade; each trade is credited once) or a saleOrderId. Takes the
     * amount off what the order owes; nothing owed moves it to ORDER_STATUS_PAID.
     */
    public synchronized boolean markPaid(String key, double amount) {
        return OrderCalls.pay(this, key, amount);
    }

    // ---------------- used by the calls ----------------

    /** Adds a call of the main API (path relative to /hc-app/). */
    void api(String path, boolean login, Call call) {
        routes.put("/hc-app/" + path, new Route(login, true, call));
    }

    /** Adds a call on another path of the server; envelope false sends the data as the reply. */
    void root(String path, boolean envelope, Call call) {
        routes.put(path, new Route(false, envelope, call));
    }

    /** Adds a page the app's web views load (GET; the query's pairs are the body); the call returns its HTML. */
    void page(String path, Call call) {
        pages.put(path, call);
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first item of the named list whose key holds the value (compared as text), or null. */
    JsonObject find(String list, String key, String value) {
        return find(list(list), key, value);
    }

    /** The first item of the list whose key holds the value (compared as text), or null. */
    static JsonObject find(JsonArray list, String key, String value) {
        JsonArray all = where(list, key, value);
        return all.size() == 0 ? null : all.get(0).getAsJsonObject();
    }

    /** The items of the named list whose key holds the value (compared as text). */
    JsonArray where(String list, String key, String value) {
        return where(list(list), key, value);
    }

    /** The items of the list whose key holds the value (compared as text). */
    static JsonArray where(JsonArray list, String key, String value) {
        JsonArray all = new JsonArray();
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                all.add(e);
            }
        }
        return all;
    }

    /** The request's page (pageNum from 1, pageSize; 1 and 10 when not given) as {pageInfo: {pageNum, pageSize, total, list}}. */
    JsonObject page(JsonArray all, Req req) {
        int pageNum = Math.max(1, number(req.str("pageNum"), 1));
        int pageSize = Math.max(1, number(req.str("pageSize"), 10));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < all.size() && i < pageNum * pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("pageNum", pageNum);
        pageInfo.addProperty("pageSize", pageSize);
        pageInfo.addProperty("total", all.size());
        pageInfo.add("list", page);
        JsonObject bean = new JsonObject();
        bean.add("pageInfo", pageInfo);
        return bean;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The user with this account; a trailing @6149 is ignored. */
    JsonObject user(String account) {
        if (account.endsWith(SUFFIX)) {
            account = account.substring(0, account.length() - SUFFIX.length());
        }
        return find("users", "account", account);
    }

    JsonObject newUser(String phone, String password) {
        int id = 0;
        for (JsonElement e : list("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("account", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", "学员" + phone.substring(phone.length() - 4));
        user.addProperty("avatarUrl", "");
        list("users").add(user);
        return user;
    }

    String newToken(JsonObject user) {
        String token = hex(16);
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** A token derived from the parts and this run's secret (same parts, same token). */
    String sign(Object... parts) {
        StringBuilder text = new StringBuilder(secret);
        for (Object p : parts) {
            text.append(':').append(p);
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                s.append(String.format("%02x", d[i]));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Items with "dayOffset" get "scheduleDay" (yyyy-MM-dd) that many days from today. */
    private static void days(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                days(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("dayOffset")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, o.get("dayOffset").getAsInt());
                o.addProperty("scheduleDay", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            }
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                days(entry.getValue());
            }
        }
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && pages.containsKey(path)) {
            servePage(ex, pages.get(path));
            return;
        }
        if ("GET".equals(ex.getRequestMethod()) && files.containsKey(path)) {
            // an uploaded image or the app's package, served back as stored
            send(ex, 200, "application/octet-stream", files.get(path));
            return;
        }
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
            picture(ex);
            return;
        }
        Route route = routes.get(path);
        int status = 200;
        JsonElement reply;
        String json;
        if (route == null || !"POST".equals(ex.getRequestMethod())) {
            status = 404;
            json = gson.toJson("no such call: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        } else {
            byte[] bytes = read(ex.getRequestBody());
            String text = new String(bytes, StandardCharsets.UTF_8);
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                try {
                    Req req = new Req();
                    req.json = parse(text, ex.getRequestHeaders().getFirst("Content-Type"));
                    req.body = req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
                    req.bytes = bytes;
                    req.type = ex.getRequestHeaders().getFirst("Content-Type");
                    Integer id = token == null ? null : tokens.get(token);
                    req.user = id == null ? null : find("users", "id", String.valueOf(id));
                    if (route.login && (token == null || token.isEmpty())) {
                        // No token: quiet failure (the Me tab asks for its data logged out).
                        throw new Fail("");
                    }
                    if (route.login && req.user == null) {
                        throw new Fail(3, "登录已过期，请重新登录");
                    }
                    Object answer = route.call.answer(req);
                    JsonElement d = answer instanceof JsonElement ? (JsonElement) answer : gson.toJsonTree(answer);
                    reply = route.envelope ? envelope(1, "", d) : d;
                } catch (Fail f) {
                    reply = envelope(f.flag, f.getMessage(), JsonNull.INSTANCE);
                } catch (Exception e) {
                    status = 500;
                    reply = new JsonPrimitive(String.valueOf(e));
                }
                // Written while locked: the reply may hold stored items.
                json = gson.toJson(reply);
            }
        }
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void servePage(HttpExchange ex, Call page) throws IOException {
        int status = 200;
        String html;
        synchronized (this) {
            try {
                Req req = new Req();
                req.json = parse(String.valueOf(ex.getRequestURI().getRawQuery()), "application/x-www-form-urlencoded");
                req.body = req.json.getAsJsonObject();
                html = (String) page.answer(req);
            } catch (Fail f) {
                status = 404;
                html = f.getMessage();
            } catch (Exception e) {
                status = 500;
                html = String.valueOf(e);
            }
        }
        send(ex, status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** GET /img/NAME: a plain placeholder picture, one solid colour per name. */
    private static void picture(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(ex.getRequestURI().getPath().hashCode() & 0x7F7F7F));
        g.fillRect(0, 0, 160, 90);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static JsonObject envelope(int flag, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonElement parse(String text, String contentType) {
        text = text.trim();
        if (text.isEmpty() || contentType != null && contentType.startsWith("multipart/")) {
            return new JsonObject();
        }
        if (contentType != null && contentType.contains("x-www-form-urlencoded") && !text.startsWith("{")) {
            JsonObject form = new JsonObject();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    form.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return form;
        }
        return new JsonParser().parse(text);
    }

    private static byte[] read(InputStream in) {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
