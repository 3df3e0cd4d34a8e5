package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 (a free port) with
 * in-memory state. It serves the endpoints the app calls and computes each answer from what was sent
 * and what it holds. Every answer is the app's envelope {code, message, data}; code 200 is success,
 * 100401 an unknown or expired token. The app finds it through the system property evrotix.api.url.
 */
public class StubBackend {

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String token;
        /** Headers a handler adds to its answer (e.g. Set-Cookie). */
        public final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Call(String method, String path, Map<String, String> query, JsonObject body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    /** An answer with a code other than 200. */
    public static final class Failure {
        final int code;
        final String message;
        final Object data;

        public Failure(int code, String message) {
            this(code, message, null);
        }

        public Failure(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    /** access token -> user (mobile). */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** community id -> banner page type -> banners ({picUrl, advId, router, title, content, pageType}). */
    public final Map<String, Map<Integer, List<Map<String, Object>>>> banners = new ConcurrentHashMap<>();
    /** The app's resource configuration: splashRes, mallRes, grayTurnOn. */
    public final Map<String, Object> resConfig = new ConcurrentHashMap<>();
    /** The published notices, newest last; a user who answered one (notice/callback) is not shown it again. */
    public final List<Map<String, Object>> notices = new ArrayList<>();
    private final Map<String, List<String>> noticesAnswered = new ConcurrentHashMap<>();
    /** The latest published app version. */
    public final Map<String, Object> version = new ConcurrentHashMap<>();
    /** Every call served, as "METHOD path", for the start log. */
    public final List<String> served = new ArrayList<>();
    /** The login endpoints and their accounts. */
    public final LoginEndpoints login;
    /** The H5 pages' share and organisation endpoints. */
    public final H5Endpoints h5;
    /** OSS upload: the STS endpoint and the object store. */
    public final OssEndpoints oss;
    /** The shared library's own endpoints: cloud config, community payment check, payment channels. */
    public final SharedApiEndpoints shared;
    /** The users' messages (unread count, mark read). */
    public final MessageEndpoints messages;
    /** Likes on posts and comments. */
    public final SocialEndpoints social;
    /** The home tab: the home feed and the privacy policy version. */
    public final HomeEndpoints home;
    /** The community door system (door lists, remote open, QR pass, elevator release). */
    public final DoorEndpoints doors;
    /** Living payment: bills, arrears, confirmed bills, prepay orders and pay results. */
    public final PaymentEndpoints payment;
    /** The profile part: personal info, WeChat unbinding, stars, the 我的 tab's menus, feedback. */
    public final ProfileEndpoints profile;
    /** Goods passes, visitors and decoration. */
    public final VisitorEndpoints visitors;
    /** Work orders: create, list, details, rating, charges. */
    public final WorkOrderEndpoints workOrders;
    /** Parking cards and month cards (ParkingEndpoints). */
    public final ParkingEndpoints parking;
    /** The users' own posts. */
    public final DiscoveryEndpoints discovery;
    /** The users' houses and their household members. */
    public final HouseEndpoints houses;
    /** The mall tab's page and feed tabs (MallEndpoints). */
    public final MallEndpoints mall;

    public StubBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        resConfig.put("grayTurnOn", false);
        version.put("versionCode", 0);
        version.put("versionName", "");
        version.put("forceUpgrade", false);
        version.put("title", "");
        version.put("content", "");
        version.put("downloadUrl", "");
        startPath();
        login = new LoginEndpoints(this);
        h5 = H5Endpoints.register(this);
        oss = OssEndpoints.register(this);
        shared = SharedApiEndpoints.register(this);
        messages = MessageEndpoints.register(this);
        social = SocialEndpoints.register(this);
        home = HomeEndpoints.register(this);
        doors = DoorEndpoints.register(this);
        payment = PaymentEndpoints.register(this);
        profile = ProfileEndpoints.register(this);
        visitors = VisitorEndpoints.register(this);
        workOrders = WorkOrderEndpoints.register(this);
        parking = ParkingEndpoints.register(this);
        discovery = DiscoveryEndpoints.register(this);
        houses = HouseEndpoints.register(this);
        mall = MallEndpoints.register(this);
    }

    public static StubBackend start() throws IOException {
        StubBackend backend = new StubBackend();
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        oss.stop();
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Signs a user in directly (what the login endpoints do), giving the token the app then sends. */
    public String issueToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private void startPath() {
        route("PUT", "/usercenter/client/user/token/refresh", call -> {
            // The old token stays valid: the splash does not wait for this answer, so the requests that the app
            // sends meanwhile still carry it.
            String user = call.token == null ? null : tokens.get(call.token);
            if (user == null) return new Failure(100401, "登录已过期");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oldToken", call.token);
            data.put("newToken", issueToken(user));
            return data;
        });
        route("GET", "/joy_system/app_preload/open/config", call -> new LinkedHashMap<>(resConfig));
        route("POST", "/joy_app_client/index/bannerList", call -> {
            Map<Integer, List<Map<String, Object>>> byType = banners.getOrDefault(string(call.body, "communityId"), new HashMap<>());
            Map<String, Object> map = new LinkedHashMap<>();
            if (call.body != null && call.body.has("pageTypes")) {
                for (JsonElement type : call.body.getAsJsonArray("pageTypes")) {
                    map.put(String.valueOf(type.getAsInt()), byType.getOrDefault(type.getAsInt(), new ArrayList<>()));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bannersMap", map);
            return data;
        });
        route("GET", "/joy_app_client/index/notice", call -> {
            List<String> answered = noticesAnswered.getOrDefault(String.valueOf(tokens.get(call.token)), new ArrayList<>());
            synchronized (notices) {
                for (int i = notices.size() - 1; i >= 0; i--) {
                    if (!answered.contains(String.valueOf(notices.get(i).get("id")))) return notices.get(i);
                }
            }
            return null;
        });
        route("POST", "/joy_app_client/index/notice/callback", call -> {
            noticesAnswered.computeIfAbsent(String.valueOf(tokens.get(call.token)), k -> new ArrayList<>()).add(string(call.body, "id"));
            return true;
        });
        route("GET", "/joy_system/version_info", call -> new LinkedHashMap<>(version));
    }

    private static String string(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        synchronized (served) {
            served.add(method + " " + path);
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = null;
        if (raw.trim().startsWith("{")) {
            body = JsonParser.parseString(raw).getAsJsonObject();
        } else if (!raw.isEmpty()) {
            body = GSON.toJsonTree(form(raw)).getAsJsonObject();
        }
        String token = null;
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("access_token") && !kv[1].isEmpty()) token = kv[1];
            }
        }
        Handler handler = routes.get(method + " " + path);
        Call call = new Call(method, path, query, body, token);
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        if (handler == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("message", "no such endpoint: " + method + " " + path);
        } else {
            Object data = handler.handle(call);
            if (data instanceof Failure) {
                envelope.put("code", ((Failure) data).code);
                envelope.put("message", ((Failure) data).message);
                if (((Failure) data).data != null) envelope.put("data", ((Failure) data).data);
            } else {
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            }
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }
}
