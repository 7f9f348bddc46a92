/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. The in-memory data: loaded from stubs/server/seed.json at start, changed by the routes,
 * never written back. Seed strings "@<days> HH:mm" (or "@<days>") are times relative to today and
 * become epoch seconds when the seed loads; "@<days>d" becomes a "yyyy-MM-dd" day; an employee's
 * "birthday" day becomes its birth_month and birth_day.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    private static final Pattern RELATIVE = Pattern.compile("^@(-?\\d+)(?: (\\d{1,2}):(\\d{2}))?$");
    private static final Pattern RELATIVE_DAY = Pattern.compile("^@(-?\\d+)d$");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx", Locale.US);
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);

    final ZoneId zone = ZoneId.systemDefault();
    /** The resolved seed; arrays of records also live in {@link #tables}. */
    final JsonObject root;
    private final Map<String, LinkedHashMap<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    /** Main-API access and refresh tokens, and TCP/SSO sessions, each mapped to an employee id. */
    final Map<String, Long> accessTokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();

    Store(JsonObject seed) {
        LocalDate today = LocalDate.now(zone);
        root = resolve(seed, today).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (item.isJsonObject() && item.getAsJsonObject().has("id")) add(e.getKey(), item.getAsJsonObject());
            }
        }
        for (JsonObject emp : all("employees")) {
            LocalDate birthday = parseDay(Json.str(emp, "birthday"));
            if (birthday == null) continue;
            emp.remove("birthday");
            emp.addProperty("birth_month", birthday.getMonthValue());
            emp.addProperty("birth_day", birthday.getDayOfMonth());
        }
    }

    static Store load(Path seed) throws IOException {
        return new Store(JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The seed file: stubs/server/seed.json under the working directory or one of its parents. */
    static Path findSeed() {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return Path.of(prop);
        Path dir = Path.of("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return p;
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/server/seed.json not found");
    }

    private JsonElement resolve(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) out.add(en.getKey(), resolve(en.getValue(), today));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(resolve(item, today));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher day = RELATIVE_DAY.matcher(e.getAsString());
            if (day.matches()) return new JsonPrimitive(today.plusDays(Integer.parseInt(day.group(1))).format(DAY));
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = today.plusDays(Integer.parseInt(m.group(1)));
                LocalTime t = m.group(2) == null ? LocalTime.MIDNIGHT
                        : LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                return new JsonPrimitive(d.atTime(t).atZone(zone).toEpochSecond());
            }
        }
        return e.deepCopy();
    }

    // ---- tables ----

    Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** A part of the data that holds settings, not records (such as the time clock's, "tcp"). */
    public JsonObject settings(String name) {
        return root.getAsJsonObject(name);
    }

    /** The records of a table, e.g. all("employees"); tests read and change seed data through this and {@link #get}. */
    public List<JsonObject> all(String name) {
        return new ArrayList<>(table(name).values());
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(name).values()) if (p.test(o)) out.add(o);
        return out;
    }

    public JsonObject get(String name, long id) {
        return table(name).get(id);
    }

    /** Stores the record, giving it the next free id when it has none; returns the record (tests add seed data through this). */
    public JsonObject add(String name, JsonObject rec) {
        long id;
        if (rec.has("id") && Json.lng(rec, "id") > 0) {
            id = Json.lng(rec, "id");
        } else {
            id = nextIds.getOrDefault(name, 1L);
            while (table(name).containsKey(id)) id++;
            rec.addProperty("id", id);
        }
        nextIds.put(name, Math.max(nextIds.getOrDefault(name, 1L), id + 1));
        table(name).put(id, rec);
        return rec;
    }

    JsonObject remove(String name, long id) {
        return table(name).remove(id);
    }

    JsonObject company() {
        return root.getAsJsonObject("company");
    }

    JsonObject employee(long id) {
        return get("employees", id);
    }

    String employeeName(long id) {
        JsonObject e = employee(id);
        return e == null ? "" : Json.str(e, "firstname", "") + " " + Json.str(e, "lastname", "");
    }

    // ---- time ----

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    LocalDate today() {
        return LocalDate.now(zone);
    }

    long dayStart(LocalDate d) {
        return d.atStartOfDay(zone).toEpochSecond();
    }

    LocalDate dayOf(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(zone).toLocalDate();
    }

    String iso(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(zone).format(ISO);
    }

    String dt(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(zone).format(DT);
    }

    String day(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(zone).format(DAY);
    }

    static JsonObject ts(long epoch) {
        return Json.obj("timestamp", epoch);
    }

    /** A day in the forms the app sends: yyyy-MM-dd, MM/dd/yyyy, or any date-time below. */
    LocalDate parseDay(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim();
        for (String f : new String[]{"yyyy-MM-dd", "MM/dd/yyyy", "M/d/yyyy", "dd-MM-yyyy", "MMM dd, yyyy"}) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(f, Locale.US));
            } catch (DateTimeParseException ignored) {
                // next form
            }
        }
        long epoch = parseInstant(t);
        return epoch == 0 ? null : dayOf(epoch);
    }

    /** Epoch seconds from an ISO date-time (with or without offset), "yyyy-MM-dd HH:mm:ss", a day or an epoch number; 0 when unreadable. */
    long parseInstant(String s) {
        if (s == null || s.isBlank()) return 0;
        String t = s.trim();
        if (t.matches("^\\d{9,13}$")) {
            long v = Long.parseLong(t);
            return v > 100_000_000_000L ? v / 1000 : v;
        }
        try {
            return OffsetDateTime.parse(t).toEpochSecond();
        } catch (DateTimeParseException ignored) {
            // next form
        }
        String local = t.endsWith("Z") ? null : t;
        if (t.endsWith("Z")) {
            try {
                return LocalDateTime.parse(t.substring(0, t.length() - 1)).atZone(ZoneId.of("UTC")).toEpochSecond();
            } catch (DateTimeParseException ignored) {
                return 0;
            }
        }
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm"}) {
            try {
                return LocalDateTime.parse(local, DateTimeFormatter.ofPattern(f, Locale.US)).atZone(zone).toEpochSecond();
            } catch (DateTimeParseException ignored) {
                // next form
            }
        }
        for (String f : new String[]{"yyyy-MM-dd", "MM/dd/yyyy"}) {
            try {
                return dayStart(LocalDate.parse(local, DateTimeFormatter.ofPattern(f, Locale.US)));
            } catch (DateTimeParseException ignored) {
                // next form
            }
        }
        return 0;
    }

    /** A time of day as the app sends it: "9:00 AM", "09:00", "09:00:00"; null when unreadable. */
    static LocalTime parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim().toUpperCase(Locale.US).replaceAll("(?<=\\d)(AM|PM)$", " $1");
        for (String f : new String[]{"h:mm a", "hh:mm a", "H:mm", "HH:mm", "HH:mm:ss", "h:mm:ss a"}) {
            try {
                return LocalTime.parse(t, DateTimeFormatter.ofPattern(f, Locale.US));
            } catch (DateTimeParseException ignored) {
                // next form
            }
        }
        return null;
    }

    /** Epoch seconds from a day and a time of day; the time may be missing (start of day). */
    long at(String day, String time) {
        LocalDate d = parseDay(day);
        if (d == null) return 0;
        LocalTime t = parseTime(time);
        return d.atTime(t == null ? LocalTime.MIDNIGHT : t).atZone(zone).toEpochSecond();
    }

    /** [start, end) epoch seconds of the days from..to, the end day included; unreadable bounds fall back to a week ago and span days. */
    long[] range(String from, String to, int span) {
        LocalDate a = parseDay(from);
        LocalDate b = parseDay(to);
        if (a == null) a = today().minusDays(7);
        if (b == null) b = a.plusDays(span);
        return new long[]{dayStart(a), dayStart(b.plusDays(1))};
    }

    static String token() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }
}
