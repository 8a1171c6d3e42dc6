// Stand-in for the app's REST server, which can't be had: a small working replacement on the
// JDK's HTTP server and fastjson, with its state in memory, seeded from seed.json.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: listens on the loopback address only, routes each request to one handler method of
 * the API classes, checks the "Authorization: Token ..." header where the route asks for it
 * (missing or unknown: 401, expired: 410), and answers JSON, or HTML for the web pages. Handlers
 * run one at a time, under the store's lock.
 */
public class StandInServer {

    /** Whether a route needs the user: not at all, when a token is sent, or always. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    interface Handler { Resp handle(Req r); }

    private static final class Route {
        final String method; final Pattern pattern; final Auth auth; final Handler handler;
        Route(String method, Pattern pattern, Auth auth, Handler handler) {
            this.method = method; this.pattern = pattern; this.auth = auth; this.handler = handler;
        }
    }

    /** One request: the path without its outer slashes, query and form parameters, the user if any. */
    static final class Req {
        final String method, path, rawPath;
        final Map<String, String> query, form;
        Matcher m;
        JSONObject user;
        String token;

        Req(String method, String rawPath, Map<String, String> query, Map<String, String> form) {
            this.method = method; this.rawPath = rawPath; this.query = query; this.form = form;
            this.path = rawPath.replaceAll("^/+|/+$", "");
        }

        /** A parameter from the form body, else from the query; null when absent. */
        String p(String k) { return form.containsKey(k) ? form.get(k) : query.get(k); }
        /** The parameter trimmed, "" when absent. */
        String s(String k) { return p(k) == null ? "" : p(k).trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }
        int i(String k, int def) { try { return has(k) ? Integer.parseInt(p(k).trim()) : def; } catch (NumberFormatException e) { return def; } }
        /** A number captured by the route's pattern. */
        int seg(int group) { return Integer.parseInt(m.group(group)); }
        int userId() { return user == null ? 0 : user.getIntValue("id"); }
    }

    /** One reply: status, content type and body. */
    static final class Resp {
        final int status; final String type; final byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        static Resp json(int status, Object o) {
            String s = JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            return new Resp(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
        static Resp json(Object o) { return json(200, o); }
        static Resp html(String s) { return new Resp(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        /** The action reply {"status":true,"message":...,"info":...}. */
        static Resp ok(String message, Object info) { return json(Store.obj("status", true, "message", message, "info", info)); }
        static Resp ok(Object info) { return ok("", info); }
        static Resp fail(String message) { return json(Store.obj("status", false, "message", message, "info", null)); }
        /** An error status, with a body the app can still read as an action reply. */
        static Resp error(int status, String message) {
            return json(status, Store.obj("status", false, "message", message, "info", null, "detail", message));
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final Store store;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        new AccountApi(this, store).register();
        new ContentApi(this, store).register();
        new GameApi(this, store).register();
        new GiftApi(this, store).register();
        new Pages(this, store).register();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    /** The base address, e.g. "http://localhost:PORT/": the value for the property steambang.base_url. */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code issued to a mobile, or null. */
    public String issuedCode(String mobile) {
        synchronized (store) { return store.codes.get(mobile); }
    }

    /** Port from args[0] (default 8080); prints the base URL and runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    void route(String method, String regex, Auth auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), parse(ex.getRequestURI().getRawQuery()),
                    parse(utf8(ex.getRequestBody())));
            synchronized (store) {
                resp = dispatch(r, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = Resp.error(500, "服务器内部错误");
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Resp dispatch(Req r, String authorization) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.m = m;
            if (route.auth != Auth.NONE) {
                String token = authorization != null && authorization.startsWith("Token ") ? authorization.substring(6).trim() : "";
                JSONObject tok = token.isEmpty() ? null : store.token(token);
                if (tok != null && tok.getBooleanValue("expired")) return Resp.error(410, "登录已过期");
                if (tok != null) {
                    r.token = token;
                    r.user = store.user(tok.getIntValue("user"));
                }
                if (route.auth == Auth.REQUIRED && r.user == null) return Resp.error(401, "请先登录");
            }
            return route.handler.handle(r);
        }
        return pathKnown ? Resp.error(405, "不支持的请求方法") : Resp.error(404, "未找到");
    }

    /**
     * The page of items the request asks for (page from 1, count default 15) as {"next","results"}:
     * next is this URL for the following page while there is one, else null. Null past the last page.
     */
    JSONObject pageOf(Req r, List<?> items) {
        int page = Math.max(1, r.i("page", 1)), count = Math.max(1, r.i("count", 15));
        int from = (page - 1) * count, to = Math.min(items.size(), from + count);
        if (page > 1 && from >= items.size()) return null;
        String next = null;
        if (to < items.size()) {
            Map<String, String> q = new LinkedHashMap<>(r.query);
            q.put("page", String.valueOf(page + 1));
            List<String> pairs = new ArrayList<>();
            q.forEach((k, v) -> pairs.add(k + "=" + code(v, true)));
            next = baseUrl + r.rawPath.substring(1) + "?" + String.join("&", pairs);
        }
        return Store.obj("next", next, "results", new ArrayList<>(items.subList(Math.min(from, items.size()), to)));
    }

    /** A bare paged list reply; 404 past the last page. */
    Resp page(Req r, List<?> items) {
        JSONObject o = pageOf(r, items);
        return o == null ? Resp.error(404, "没有更多内容了") : Resp.json(o);
    }

    /** Parses "k=v&k=v" (URL-encoded) into an ordered map. */
    private static Map<String, String> parse(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(code(k, false), code(v, false));
        }
        return map;
    }

    /** URL-encodes (or decodes) as UTF-8; an undecodable text stays as it is. */
    private static String code(String s, boolean encode) {
        try {
            return encode ? URLEncoder.encode(s, "UTF-8") : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The whole stream as UTF-8 text. */
    static String utf8(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
