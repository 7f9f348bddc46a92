/*
 * Part of the stub server: a small replacement for the app's servers (main API, TCP time-clock
 * API, SSO and the outside services the app calls), for runs and tests on this machine.
 * This file holds the HTTP plumbing: requests, replies and the path router.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    private Http() {
    }

    /** One request: method, decoded path, query, form fields, raw body, headers and path parameters. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers;
        final String body;
        /** The signed-in main-API employee, set by the server before an authenticated handler runs. */
        JsonObject me;
        private JsonElement json;

        Req(String method, String path, String rawQuery, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = parsePairs(rawQuery);
            this.headers = headers;
            this.body = body == null ? "" : body;
            String trimmed = this.body.trim();
            if (!trimmed.startsWith("{") && !trimmed.startsWith("[") && trimmed.contains("=")) {
                form.putAll(parsePairs(trimmed));
            }
        }

        /** Form field, else query parameter, else null. */
        String f(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        String f(String name, String def) {
            String v = f(name);
            return v == null || v.isEmpty() ? def : v;
        }

        boolean has(String name) {
            return form.containsKey(name) || query.containsKey(name);
        }

        long num(String name, long def) {
            String v = f(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v.trim());
                } catch (NumberFormatException e2) {
                    return def;
                }
            }
        }

        String p(String name) {
            return params.get(name);
        }

        long id(String name) {
            return Long.parseLong(params.get(name));
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The body as JSON; an empty object when there is none. */
        JsonElement json() {
            if (json == null) {
                String t = body.trim();
                json = t.isEmpty() ? new JsonObject() : JsonParser.parseString(t);
            }
            return json;
        }

        JsonObject jsonObj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        long meId() {
            return me == null ? 0 : me.get("id").getAsLong();
        }
    }

    /** One reply: status, content type, body and extra headers. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement body) {
            return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }

        Reply with(String header, String value) {
            headers.put(header, value);
            return this;
        }
    }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /**
     * Matches "VERB /a/{param}/b" patterns segment by segment, in the order they were added; "*"
     * matches any one segment.
     */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, Handler h) {
            routes.add(new Object[]{method, split(pattern), h});
        }

        Handler match(Req r) {
            String[] segs = split(r.path);
            for (Object[] route : routes) {
                if (!route[0].equals(r.method)) continue;
                String[] pat = (String[]) route[1];
                if (pat.length != segs.length) continue;
                Map<String, String> found = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < pat.length && ok; i++) {
                    if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                        String name = pat[i].substring(1, pat[i].length() - 1);
                        // {id} and {rid} take digits only, so "employees/tasks" never reads as an id.
                        if ((name.equals("id") || name.equals("rid")) && !segs[i].matches("\\d+")) ok = false;
                        found.put(name, segs[i]);
                    } else if (!pat[i].equals("*") && !pat[i].equalsIgnoreCase(segs[i])) {
                        ok = false;
                    }
                }
                if (ok) {
                    r.params.clear();
                    r.params.putAll(found);
                    return (Handler) route[2];
                }
            }
            return null;
        }

        private static String[] split(String path) {
            String p = path;
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            return p.isEmpty() ? new String[0] : p.split("/");
        }
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
