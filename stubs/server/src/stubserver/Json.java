/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. JSON building and reading helpers shared by the route classes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {

    private Json() {
    }

    /** Builds an object from key/value pairs; values go through {@link #of}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], of(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(of(item));
        return a;
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(of(item));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), of(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String k, String def) {
        String s = str(o, k);
        return s == null ? def : s;
    }

    static long lng(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        String s = p.getAsString();
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray fresh = new JsonArray();
        if (o != null) o.add(k, fresh);
        return fresh;
    }

    static List<Long> longs(JsonArray a) {
        List<Long> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsLong());
        return out;
    }

    static boolean containsLong(JsonArray a, long v) {
        return longs(a).contains(v);
    }

    static boolean containsString(JsonArray a, String v) {
        if (a != null) for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(v)) return true;
        return false;
    }

    static void removeLong(JsonArray a, long v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).isJsonPrimitive() && a.get(i).getAsLong() == v) a.remove(i);
    }

    /** Comma- or space-separated ids, as the app sends them in form fields. */
    static List<Long> ids(String csv) {
        List<Long> out = new ArrayList<>();
        if (csv == null) return out;
        for (String part : csv.replace("[", "").replace("]", "").split("[,\\s]+")) {
            if (part.isEmpty()) continue;
            try {
                out.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    /**
     * Copies each given form field the request holds into target; a field whose stored value is a
     * number stays a number.
     */
    static void copyForm(Http.Req r, JsonObject target, String... keys) {
        for (String k : keys) {
            if (!r.has(k)) continue;
            String v = r.f(k);
            JsonElement old = target.get(k);
            boolean numeric = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber();
            boolean looksNumeric = v.matches("^-?(0|[1-9]\\d*)(\\.\\d+)?$");
            if (looksNumeric && (numeric || old == null)) {
                target.add(k, new JsonPrimitive(v.contains(".") ? (Number) Double.parseDouble(v) : (Number) Long.parseLong(v)));
            } else {
                target.addProperty(k, v);
            }
        }
    }

    /** Copies into target each of the given keys that the source holds. */
    static void copy(JsonObject source, JsonObject target, String... keys) {
        for (String k : keys) if (source.has(k)) target.add(k, source.get(k).deepCopy());
    }
}
