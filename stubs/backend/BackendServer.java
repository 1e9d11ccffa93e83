/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback (the
 * JDK's own com.sun.net.httpserver) seeded from the class path resource backend/seed.json. It
 * keeps the seeded tables in memory (Store), issues and checks access/refresh tokens, keeps an SMS
 * outbox and answers in the app's envelope {"code":"10000","message":"成功","data":...}. Each part
 * of the app adds its endpoints with route(...) from its own *Routes class, registered in start().
 * Usable from tests in the same JVM (start(0), url(), stop()) and on its own through main.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String OK_CODE = "10000";
    public static final String TOKEN_INVALID_CODE = "40001";
    /** Refresh tokens stay valid this long unless revoked. */
    private static final long REFRESH_LIFETIME_MS = 30L * 24 * 3600 * 1000;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<String, RefreshToken> refreshTokens = new HashMap<>();
    private final Map<String, String> smsOutbox = new HashMap<>();
    private int tokenLifetime = 7200;
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(Store store) {
        this.store = store;
    }

    public static BackendServer start(int port) {
        BackendServer server = new BackendServer(Store.fromResource("backend/seed.json"));
        LoginRoutes.register(server);
        CommonRoutes.register(server);
        StationRoutes.register(server);
        OrderRoutes.register(server);
        InspectionRoutes.register(server);
        WarningRoutes.register(server);
        SetRoutes.register(server);
        MessageRoutes.register(server);
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::dispatch);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to that phone, or null if none was sent. */
    public String smsCode(String phone) {
        synchronized (store) {
            return smsOutbox.get(phone);
        }
    }

    /** Lifetime in seconds of the access tokens issued from now on. */
    public void setTokenLifetime(int seconds) {
        synchronized (store) {
            tokenLifetime = seconds;
        }
    }

    /** Adds an endpoint that needs a valid access token. pathRegex matches the whole path, e.g. "/api/v3/x/([^/]+)". */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler, true));
    }

    /** Adds an endpoint that works without a token (the user is still resolved when one is sent). */
    public void openRoute(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler, false));
    }

    // ---- envelope helpers ----

    public static Response ok(Object data) {
        return ok("成功", data);
    }

    public static Response ok(String message, Object data) {
        return envelope(200, OK_CODE, message, data);
    }

    public static Response fail(String code, String message) {
        return envelope(200, code, message, null);
    }

    public static Response envelope(int status, String code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return Response.json(status, body);
    }

    // ---- tokens and SMS, used by the routes ----

    /** Sends an SMS code to the phone's outbox (what the phone would show). Call under the store lock. */
    void sendSms(String phone, String code) {
        smsOutbox.put(phone, code);
    }

    /** Issues a new access and refresh token for the user. Call under the store lock. */
    AccessToken issueSession(String username) {
        RefreshToken refresh = new RefreshToken(randomToken(), username, System.currentTimeMillis() + REFRESH_LIFETIME_MS);
        refreshTokens.put(refresh.value, refresh);
        return issueAccess(refresh);
    }

    /** A new access token for a valid refresh token, or null when it is unknown, expired or revoked. */
    AccessToken refresh(String refreshValue) {
        RefreshToken refresh = refreshValue == null ? null : refreshTokens.get(refreshValue);
        if (refresh == null || refresh.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return issueAccess(refresh);
    }

    /** Revokes every access and refresh token of the user except those of the session keep (may be null). */
    void revokeUserTokens(String username, AccessToken keep) {
        String keepRefresh = keep == null ? null : keep.refresh.value;
        refreshTokens.values().removeIf(r -> r.username.equals(username) && !r.value.equals(keepRefresh));
        accessTokens.values().removeIf(a -> a.refresh.username.equals(username) && !a.refresh.value.equals(keepRefresh));
    }

    private AccessToken issueAccess(RefreshToken refresh) {
        AccessToken access = new AccessToken(randomToken(), refresh, tokenLifetime,
                System.currentTimeMillis() + tokenLifetime * 1000L);
        accessTokens.put(access.value, access);
        return access;
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = handle(exchange);
        } catch (Exception e) {
            response = envelope(500, "50000", "服务器错误: " + e, null);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private Response handle(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equalsIgnoreCase(method) || !m.matches()) {
                continue;
            }
            Request req = new Request(exchange, m);
            synchronized (store) {
                req.token = findAccessToken(exchange.getRequestHeaders().getFirst("Authorization"));
                if (req.token != null) {
                    req.user = store.findOne("users", "username", req.token.refresh.username);
                }
                if (route.needsToken && req.user == null) {
                    return envelope(401, TOKEN_INVALID_CODE, "token无效或已过期", null);
                }
                return route.handler.handle(req);
            }
        }
        return envelope(404, "40400", "接口不存在: " + method + " " + path, null);
    }

    private AccessToken findAccessToken(String header) {
        if (header == null || header.trim().isEmpty()) {
            return null;
        }
        String[] parts = header.trim().split("\\s+");
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("bearer")) {
            return null;
        }
        AccessToken token = accessTokens.get(parts[1]);
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return token;
    }

    // ---- types ----

    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        final boolean needsToken;

        Route(String method, Pattern pattern, Handler handler, boolean needsToken) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            this.needsToken = needsToken;
        }
    }

    static class RefreshToken {
        final String value;
        final String username;
        final long expiresAt;

        RefreshToken(String value, String username, long expiresAt) {
            this.value = value;
            this.username = username;
            this.expiresAt = expiresAt;
        }
    }

    public static class AccessToken {
        public final String value;
        final RefreshToken refresh;
        public final int lifetime;
        final long expiresAt;

        AccessToken(String value, RefreshToken refresh, int lifetime, long expiresAt) {
            this.value = value;
            this.refresh = refresh;
            this.lifetime = lifetime;
            this.expiresAt = expiresAt;
        }

        public String refreshValue() {
            return refresh.value;
        }
    }

    /** One uploaded part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final List<String> groups = new ArrayList<>();
        public final Map<String, String> query;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<Part> parts = new ArrayList<>();
        /** The JSON body when it is an object, else null. */
        public JsonObject json;
        /** The raw body parsed as JSON (object, array...), or null. */
        public JsonElement jsonBody;
        /** The signed-in user's row from the "users" table, or null. */
        public JsonObject user;
        /** The access token the request carried, or null. */
        public AccessToken token;

        Request(HttpExchange exchange, Matcher m) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            for (int i = 1; i <= m.groupCount(); i++) {
                groups.add(m.group(i));
            }
            query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(type, body);
            } else if (body.length > 0 && lower.contains("json")) {
                jsonBody = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                json = jsonBody.isJsonObject() ? jsonBody.getAsJsonObject() : null;
            }
        }

        public String group(int i) {
            return groups.get(i - 1);
        }

        /** A form field, else a query parameter, else null. */
        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        public int intParam(String name, int def) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            return Integer.parseInt(v.trim());
        }

        /** A string member of the JSON body, or null. */
        public String jsonString(String name) {
            if (json == null || !json.has(name) || json.get(name).isJsonNull()) {
                return null;
            }
            return json.get(name).getAsString();
        }

        private void parseMultipart(String type, byte[] body) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!bm.find()) {
                return;
            }
            byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2; // CRLF before the next delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = headerParam(headers, "name");
                String fileName = headerParam(headers, "filename");
                String contentType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring("content-type:".length()).trim();
                    }
                }
                Part part = new Part(name, fileName, contentType, content);
                parts.add(part);
                if (fileName == null && name != null) {
                    form.put(name, part.text());
                }
                pos = next;
            }
        }

        private static String headerParam(String headers, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] target, int from) {
            outer:
            for (int i = from; i <= data.length - target.length; i++) {
                for (int j = 0; j < target.length; j++) {
                    if (data[i + j] != target[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    public static class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, JsonElement body) {
            return new Response(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
