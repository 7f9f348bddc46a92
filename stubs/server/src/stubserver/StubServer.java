/*
 * The stub server: one small HTTP server that replaces the app's servers (the main scheduling
 * API with its legacy RPC entry, the TCP time-clock API, the TCP SSO host, and the outside
 * services the app calls: geocoding, survey, form post, partner widgets), for runs and tests on
 * this machine. It starts from stubs/server/seed.json, keeps what the app sends in memory and
 * answers from it. Sign-in is a plain stand-in that checks the seed passwords and issues tokens.
 *
 * Start: mvn -q -o test-compile exec:java@stub-server   (port 8089, or the first argument)
 * In tests: StubServer s = StubServer.start(0); s.baseUrl(); s.stop();
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 8089;
    /** Main API: admin suffix and API suffix under the root. */
    static final String AUTH = "/oauth2/";
    static final String API = "/api/v2/";

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    final Http.Router router = new Http.Router();
    private final Map<String, Http.Handler> rpc = new HashMap<>();
    private static boolean verbose;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        new AuthRoutes(this);
        new StaffRoutes(this);
        new ShiftRoutes(this);
        new TradeRoutes(this);
        new LeaveRoutes(this);
        new AvailabilityRoutes(this);
        new TimeClockRoutes(this);
        new MessageRoutes(this);
        new TrainingRoutes(this);
        new TcpRoutes(this);
        new SsoRoutes(this);
        new OutsideRoutes(this);
        open("POST", "/api", this::dispatchRpc);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 with the seed data; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(Store.load(Store.findSeed()), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root URL the app's server_root_url setting points at, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port);
        System.out.println("Stub server on " + s.baseUrl() + " (seed sign-ins:");
        for (JsonObject e : s.store.all("employees")) {
            String password = Json.str(e, "password");
            System.out.println("  " + Json.str(e, "email") + (password != null ? " / " + password
                    : " (not activated; activation code " + Json.str(e, "activation_code") + ")"));
        }
        System.out.println(")");
    }

    // ---- registration, used by the route classes ----

    Store st() {
        return store;
    }

    /** A main-API route under /api/v2/ that needs a signed-in employee. */
    void api(String method, String pattern, Http.Handler h) {
        router.add(method, API + pattern, r -> {
            if (!signIn(r)) return tokenError();
            return h.handle(r);
        });
    }

    /** A route taken as written, with no sign-in check. */
    void open(String method, String pattern, Http.Handler h) {
        router.add(method, pattern, h);
    }

    /** A legacy RPC operation behind POST /api/ (form field data), e.g. rpc("messaging.conversation", "CREATE", ...). */
    void rpc(String module, String method, Http.Handler h) {
        rpc.put(module + " " + method, h);
    }

    /** Sets r.me from the Bearer token; false when there is no valid token. */
    boolean signIn(Http.Req r) {
        String auth = r.header("authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Long id = token == null ? null : store.accessTokens.get(token);
        r.me = id == null ? null : store.employee(id);
        return r.me != null;
    }

    // ---- main-API envelopes ----

    /** {"status":1,"data":...}: the success form every main-API callback accepts. */
    static Http.Reply ok(Object data) {
        return Http.Reply.json(Json.obj("status", 1, "data", data == null ? new JsonObject() : data));
    }

    /** An error in the forms the app reads: error text, errors[].detail, and a non-1 status. */
    static Http.Reply fail(int code, String message) {
        return Http.Reply.json(code, Json.obj("status", 0, "error", message,
                "errors", Json.arr(Json.obj("detail", message)), "data", null));
    }

    /** status 3 makes the app refresh its token and retry. */
    static Http.Reply tokenError() {
        return Http.Reply.json(401, Json.obj("status", 3, "error", "Invalid or expired token"));
    }

    // ---- dispatch ----

    private Http.Reply dispatchRpc(Http.Req r) throws Exception {
        JsonObject data = JsonParser.parseString(r.f("data", "{}")).getAsJsonObject();
        JsonObject request = Json.o(data, "request");
        if (request == null) return fail(400, "Missing request");
        Http.Handler h = rpc.get(Json.str(request, "module") + " " + Json.str(request, "method"));
        if (h == null) return fail(404, "Unknown method " + Json.str(request, "module"));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            JsonElement v = e.getValue();
            String s = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            form.append(form.length() == 0 ? "" : "&").append(enc(e.getKey())).append('=').append(enc(s));
        }
        Http.Req inner = new Http.Req("POST", "/api", null, r.headers, form.toString());
        Long id = store.accessTokens.get(Json.str(data, "token", ""));
        inner.me = id == null ? null : store.employee(id);
        if (inner.me == null && !"staff.employee-info".equals(Json.str(request, "module"))) {
            return fail(200, "Your session has expired, please log in again");
        }
        return h.handle(inner);
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        Http.Reply reply;
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The TCP client puts "api/v0000/" after its base; the routes are named without it.
        String path = ex.getRequestURI().getPath().replaceFirst("^/tcp/api/v\\d+/", "/tcp/");
        Http.Req r = new Http.Req(ex.getRequestMethod().toUpperCase(), path,
                ex.getRequestURI().getRawQuery(), headers, body);
        try {
            synchronized (store) {
                Http.Handler h = router.match(r);
                reply = h == null ? fail(404, "No route for " + r.method + " " + r.path) : h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, "Server error: " + e);
        }
        if (verbose) System.out.println(r.method + " " + r.path + " -> " + reply.code);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().add("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- shared model helpers ----

    /** The company record of an employee (company 1 when the record names none). */
    JsonObject companyOf(JsonObject employee) {
        long id = Math.max(1, Json.lng(employee, "company"));
        return store.get("companies", id);
    }

    /** The company settings the app reads, with the clock turned over to TCP for an employee who clocks there. */
    JsonObject business(JsonObject me) {
        JsonObject c = companyOf(me);
        JsonObject b = Json.o(c, "business").deepCopy();
        b.addProperty("id", Json.lng(c, "id"));
        b.addProperty("name", Json.str(c, "name"));
        b.addProperty("created", Json.lng(c, "created"));
        b.addProperty("user", Json.lng(c, "owner"));
        if (me.has("tcp")) b.addProperty("pref_timeclock", 0);
        return b;
    }

    /** True when a record belongs to the signed-in employee's company. */
    static boolean sameCompany(JsonObject me, JsonObject rec) {
        return Math.max(1, Json.lng(me, "company")) == Math.max(1, Json.lng(rec, "company"));
    }

    /** Managers: owner/admin, manager, supervisor and scheduler groups. */
    static boolean isManager(JsonObject employee) {
        long g = Json.lng(employee, "group");
        return g >= 1 && g <= 4;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
