/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Availability: one-off entries and RRULE series (each series is expanded into entries
 * that share its series_id), manager approval, and the legacy weekly/future availability behind
 * the RPC entry.
 *
 * A stored entry: {id, company_id, employee_id, type (1 unavailable, 2 preferred), start, end,
 * note, status (0 pending, 1 approved, 2 rejected), series_id, created, updated_by,
 * rejected_note}. Weekly/future v1 data: {employee, day|date, slots:{"1".."96":{approved,flag}}}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

final class AvailabilityRoutes {

    private static final Pattern LABEL_TIME = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*([AaPp][Mm])?$");

    private final StubServer s;
    private final Store st;

    AvailabilityRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.api("POST", "employees/availability", this::inRange);
        s.api("POST", "employees/availability/multiple", r -> {
            JsonArray out = new JsonArray();
            for (long id : Json.ids(r.f("ids"))) {
                JsonObject a = st.get("availability", id);
                if (a != null && (r.num("include_deleted", 0) == 1 || !a.has("deleted_by"))) out.add(render(a, false));
            }
            return ok(out);
        });
        s.api("POST", "employees/availability/create", this::create);
        s.api("POST", "employees/availability/requests", this::requests);
        s.api("POST", "employees/availability/series", this::createSeries);
        s.api("PUT", "employees/availability/approve", r -> decide(r, Json.ids(r.f("id")), 1));
        s.api("PUT", "employees/availability/reject", r -> decide(r, Json.ids(r.f("id")), 2));
        s.api("PUT", "employees/availability/series/approve/{sid}", r -> decide(r, seriesIds(r, "approve_from_slot_id"), 1));
        s.api("PUT", "employees/availability/series/reject/{sid}", r -> decide(r, seriesIds(r, "rejected_from_slot_id"), 2));
        s.api("DELETE", "employees/availability/series/{sid}", this::deleteSeries);
        s.api("PUT", "employees/availability/series/{sid}", this::updateSeries);
        s.api("GET", "employees/availability/{aid}", r -> {
            JsonObject a = st.get("availability", Long.parseLong(r.p("aid")));
            return a == null ? fail(404, "Availability not found") : ok(render(a, true));
        });
        s.api("PUT", "employees/availability/{aid}", this::update);
        s.api("DELETE", "employees/availability/{aid}", r -> {
            JsonObject a = st.get("availability", Long.parseLong(r.p("aid")));
            if (a == null) return fail(404, "Availability not found");
            if (!mayEdit(r, a)) return fail(403, "You can't change this availability");
            a.addProperty("deleted_by", r.meId());
            return ok(render(a, false));
        });
        s.rpc("availability.weekly", "GET", this::weekly);
        s.rpc("availability.weekly", "UPDATE", this::updateWeekly);
        s.rpc("availability.future", "GET", this::future);
        s.rpc("availability.future", "CREATE", this::createFuture);
        s.rpc("availability.future", "UPDATE", this::updateFuture);
        s.rpc("availability.future", "DELETE", r -> {
            st.remove("future_availability", r.num("id", 0));
            return ok("Deleted");
        });
        s.rpc("availability.approve", "CREATE", this::approveV1);
    }

    private boolean needsApproval(JsonObject me) {
        return Json.lng(s.business(me), "pref_approve_availability") == 1 && !isManager(me);
    }

    private boolean mayEdit(Http.Req r, JsonObject a) {
        if (isManager(r.me)) return true;
        if (Json.lng(a, "employee_id") != r.meId()) return false;
        return Json.lng(s.business(r.me), "restrict_employees_from_changing_availability") != 1;
    }

    private JsonObject render(JsonObject a, boolean withSeries) {
        JsonObject out = Json.obj("id", String.valueOf(Json.lng(a, "id")), "start_time", st.iso(Json.lng(a, "start")),
                "end_time", st.iso(Json.lng(a, "end")), "created_at", st.iso(Json.lng(a, "created")), "type", Json.lng(a, "type"),
                "title", Json.lng(a, "type") == 1 ? "Unavailable" : "Preferred", "note", Json.str(a, "note", ""),
                "status", Json.lng(a, "status"), "employee_id", Json.lng(a, "employee_id"), "company_id", Json.lng(a, "company_id"),
                "series_id", Json.lng(a, "series_id") == 0 ? null : String.valueOf(Json.lng(a, "series_id")),
                "updated_by", Json.lng(a, "updated_by"), "deleted_by", a.has("deleted_by") ? Json.lng(a, "deleted_by") : null,
                "rejected_note", Json.str(a, "rejected_note"));
        JsonObject series = st.get("availability_series", Json.lng(a, "series_id"));
        if (withSeries && series != null) out.add("series", Json.obj("id", String.valueOf(Json.lng(series, "id")), "rrule", Json.str(series, "rrule")));
        return out;
    }

    private JsonArray render(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(render(a, false));
        return out;
    }

    private Http.Reply inRange(Http.Req r) {
        long[] range = st.range(r.f("start_date"), r.f("end_date"), 30);
        List<Long> employees = Json.ids(r.f("employee_ids"));
        List<Long> types = Json.ids(r.f("types"));
        List<JsonObject> found = st.where("availability", a -> !a.has("deleted_by")
                && sameCompany(r.me, st.employee(Json.lng(a, "employee_id")))
                && (employees.isEmpty() ? isManager(r.me) || Json.lng(a, "employee_id") == r.meId() : employees.contains(Json.lng(a, "employee_id")))
                && (types.isEmpty() || types.contains(Json.lng(a, "type")))
                && ShiftRoutes.overlaps(Json.lng(a, "start"), Json.lng(a, "end"), range[0], range[1]));
        found.sort(Comparator.comparingLong(a -> Json.lng(a, "start")));
        return ok(render(found));
    }

    /** Other live entries of the employee that overlap [start, end). */
    private List<JsonObject> overlapping(long employee, long start, long end, long except) {
        return st.where("availability", a -> !a.has("deleted_by") && Json.lng(a, "employee_id") == employee
                && Json.lng(a, "id") != except && ShiftRoutes.overlaps(Json.lng(a, "start"), Json.lng(a, "end"), start, end));
    }

    /** With overlapping_type 0 an overlap is refused; otherwise the overlapped entries are replaced. */
    private String resolveOverlap(Http.Req r, long employee, long start, long end, long except) {
        List<JsonObject> clash = overlapping(employee, start, end, except);
        if (clash.isEmpty()) return null;
        if (r.num("overlapping_type", 0) == 0) return "Date already exists";
        for (JsonObject a : clash) a.addProperty("deleted_by", r.meId());
        return null;
    }

    private JsonObject newEntry(Http.Req r, long employee, long type, long start, long end, long series) {
        return st.add("availability", Json.obj("company_id", Math.max(1, Json.lng(st.employee(employee), "company")),
                "employee_id", employee, "type", type, "start", start, "end", end, "note", r.f("note", ""),
                "status", needsApproval(r.me) ? 0 : 1, "series_id", series, "created", st.now(), "updated_by", r.meId()));
    }

    private Http.Reply create(Http.Req r) {
        long employee = r.num("employee_id", r.meId());
        if (employee != r.meId() && !isManager(r.me)) return fail(403, "You can only add your own availability");
        if (employee == r.meId() && Json.lng(s.business(r.me), "restrict_employees_from_changing_availability") == 1 && !isManager(r.me)) {
            return fail(403, "Availability changes are turned off");
        }
        long start = st.parseInstant(r.f("start_datetime"));
        long end = st.parseInstant(r.f("end_datetime"));
        if (start == 0 || end <= start) return fail(400, "The entry needs a start before its end");
        String clash = resolveOverlap(r, employee, start, end, 0);
        if (clash != null) return fail(409, clash);
        return ok(render(newEntry(r, employee, r.num("type", 1), start, end, 0), false));
    }

    private Http.Reply update(Http.Req r) {
        JsonObject a = st.get("availability", Long.parseLong(r.p("aid")));
        if (a == null || a.has("deleted_by")) return fail(404, "Availability not found");
        if (!mayEdit(r, a)) return fail(403, "You can't change this availability");
        long start = r.has("start_datetime") ? st.parseInstant(r.f("start_datetime")) : Json.lng(a, "start");
        long end = r.has("end_datetime") ? st.parseInstant(r.f("end_datetime")) : Json.lng(a, "end");
        if (start == 0 || end <= start) return fail(400, "The entry needs a start before its end");
        String clash = resolveOverlap(r, Json.lng(a, "employee_id"), start, end, Json.lng(a, "id"));
        if (clash != null) return fail(409, clash);
        a.addProperty("start", start);
        a.addProperty("end", end);
        a.addProperty("status", needsApproval(r.me) ? 0 : 1);
        a.addProperty("updated_by", r.meId());
        return ok(render(a, false));
    }

    private Http.Reply requests(Http.Req r) {
        if (!isManager(r.me)) return fail(403, "Only managers review availability");
        List<Long> positions = Json.ids(r.f("position_ids"));
        List<Long> types = Json.ids(r.f("types"));
        List<JsonObject> found = st.where("availability", a -> {
            JsonObject e = st.employee(Json.lng(a, "employee_id"));
            if (a.has("deleted_by") || Json.lng(a, "status") != 0 || !sameCompany(r.me, e)) return false;
            if (!types.isEmpty() && !types.contains(Json.lng(a, "type"))) return false;
            if (positions.isEmpty()) return true;
            for (long p : Json.longs(Json.a(e, "positions"))) if (positions.contains(p)) return true;
            return false;
        });
        Comparator<JsonObject> order = Comparator.comparingLong(a -> Json.lng(a, r.f("sort_by", "").contains("created") ? "created" : "start"));
        if ("desc".equalsIgnoreCase(r.f("sort_direction"))) order = order.reversed();
        found.sort(order);
        int per = (int) Math.max(1, r.num("per_page", 50));
        int from = (int) Math.max(0, (r.num("page", 1) - 1) * per);
        found = from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + per));
        JsonArray out = new JsonArray();
        for (JsonObject a : found) out.add(render(a, true));
        return ok(out);
    }

    private List<Long> seriesIds(Http.Req r, String fromKey) {
        long series = Long.parseLong(r.p("sid"));
        JsonObject from = st.get("availability", r.num(fromKey, 0));
        long after = from == null ? 0 : Json.lng(from, "start");
        List<Long> ids = new ArrayList<>();
        for (JsonObject a : st.where("availability", a -> Json.lng(a, "series_id") == series && Json.lng(a, "start") >= after)) {
            ids.add(Json.lng(a, "id"));
        }
        return ids;
    }

    private Http.Reply decide(Http.Req r, List<Long> ids, int status) {
        if (!isManager(r.me)) return fail(403, "Only managers review availability");
        List<JsonObject> changed = new ArrayList<>();
        for (long id : ids) {
            JsonObject a = st.get("availability", id);
            if (a == null || a.has("deleted_by")) continue;
            a.addProperty("status", status);
            a.addProperty("updated_by", r.meId());
            if (status == 2 && r.has("rejected_note")) a.addProperty("rejected_note", r.f("rejected_note"));
            changed.add(a);
        }
        if (changed.isEmpty()) return fail(404, "Availability not found");
        return ok(render(changed));
    }

    // ---- series ----

    private Http.Reply createSeries(Http.Req r) {
        long employee = r.num("employee_id", r.meId());
        if (employee != r.meId() && !isManager(r.me)) return fail(403, "You can only add your own availability");
        long start = st.parseInstant(r.f("start_datetime"));
        long end = st.parseInstant(r.f("end_datetime"));
        if (start == 0 || end <= start) return fail(400, "The entry needs a start before its end");
        String rrule = r.f("rrule", "FREQ=WEEKLY;COUNT=4");
        List<Long> starts = expand(rrule, start);
        if (starts.isEmpty()) return fail(400, "The repeat rule gives no dates");
        for (long at : starts) {
            String clash = resolveOverlap(r, employee, at, at + end - start, 0);
            if (clash != null) return fail(409, clash);
        }
        JsonObject series = st.add("availability_series", Json.obj("employee_id", employee, "rrule", rrule, "type", r.num("type", 1)));
        for (long at : starts) newEntry(r, employee, r.num("type", 1), at, at + end - start, Json.lng(series, "id"));
        return ok(Json.obj("id", String.valueOf(Json.lng(series, "id")), "rrule", rrule));
    }

    private Http.Reply deleteSeries(Http.Req r) {
        long series = Long.parseLong(r.p("sid"));
        long from = st.parseInstant(Json.str(r.jsonObj(), "start_datetime"));
        JsonObject last = null;
        for (JsonObject a : st.where("availability", a -> Json.lng(a, "series_id") == series && !a.has("deleted_by") && Json.lng(a, "start") >= from)) {
            if (!mayEdit(r, a)) return fail(403, "You can't change this availability");
            a.addProperty("deleted_by", r.meId());
            last = a;
        }
        return last == null ? fail(404, "Availability not found") : ok(render(last, false));
    }

    private Http.Reply updateSeries(Http.Req r) {
        long series = Long.parseLong(r.p("sid"));
        JsonObject from = st.get("availability", r.num("update_from_slot_id", 0));
        if (from == null) return fail(404, "Availability not found");
        if (!mayEdit(r, from)) return fail(403, "You can't change this availability");
        long newStart = st.parseInstant(r.f("start_datetime"));
        long newEnd = st.parseInstant(r.f("end_datetime"));
        if (newStart == 0 || newEnd <= newStart) return fail(400, "The entry needs a start before its end");
        long shift = newStart - Json.lng(from, "start");
        long length = newEnd - newStart;
        for (JsonObject a : st.where("availability", a -> Json.lng(a, "series_id") == series && !a.has("deleted_by")
                && Json.lng(a, "start") >= Json.lng(from, "start"))) {
            a.addProperty("start", Json.lng(a, "start") + shift);
            a.addProperty("end", Json.lng(a, "start") + length);
            a.addProperty("status", needsApproval(r.me) ? 0 : 1);
            a.addProperty("updated_by", r.meId());
        }
        return ok(render(from, true));
    }

    /**
     * Start times of an RFC 5545 rule with FREQ DAILY or WEEKLY, INTERVAL, BYDAY, COUNT and UNTIL,
     * beginning at start; at most a year of dates.
     */
    List<Long> expand(String rrule, long start) {
        String freq = "WEEKLY";
        int interval = 1;
        int count = -1;
        LocalDate until = null;
        Set<DayOfWeek> days = new TreeSet<>();
        for (String part : rrule.replace("RRULE:", "").split(";")) {
            String[] kv = part.split("=", 2);
            if (kv.length < 2) continue;
            switch (kv[0].trim().toUpperCase()) {
                // Any FREQ other than DAILY takes the weekly branch below, so MONTHLY or YEARLY
                // repeat by week here, whereas RFC 5545 repeats them by month or year.
                case "FREQ": freq = kv[1].trim().toUpperCase(); break;
                case "INTERVAL": interval = Math.max(1, Integer.parseInt(kv[1].trim())); break;
                case "COUNT": count = Integer.parseInt(kv[1].trim()); break;
                case "UNTIL":
                    // Only the date part of UNTIL is read, so any start on that day is kept
                    // whatever its time. RFC 5545 instead bounds the series at the full date-time.
                    until = LocalDate.parse(kv[1].trim().substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
                    break;
                case "BYDAY":
                    for (String d : kv[1].split(",")) {
                        // A numeric prefix, as in +1MO, is dropped here, so every such weekday
                        // matches. In RFC 5545 the prefix picks one occurrence of that weekday
                        // within the month or year.
                        String code = d.trim().replaceAll("^[-+]?\\d+", "").toUpperCase();
                        for (DayOfWeek w : DayOfWeek.values()) if (w.name().startsWith(code)) days.add(w);
                    }
                    break;
                default:
                    break;
            }
        }
        LocalDateTime first = LocalDateTime.ofEpochSecond(start, 0, st.zone.getRules().getOffset(java.time.Instant.ofEpochSecond(start)));
        LocalDate firstDay = first.toLocalDate();
        LocalDate limit = until != null ? until : firstDay.plusYears(1);
        List<Long> out = new ArrayList<>();
        for (LocalDate d = firstDay; !d.isAfter(limit) && (count < 0 || out.size() < count) && out.size() < 370; d = d.plusDays(1)) {
            long offset = d.toEpochDay() - firstDay.toEpochDay();
            boolean hit;
            if (freq.equals("DAILY")) {
                hit = offset % interval == 0;
            } else {
                long week = (d.toEpochDay() - firstDay.with(DayOfWeek.MONDAY).toEpochDay()) / 7;
                hit = week % interval == 0 && (days.isEmpty() ? d.getDayOfWeek() == firstDay.getDayOfWeek() : days.contains(d.getDayOfWeek()));
            }
            if (hit) out.add(d.atTime(first.toLocalTime()).atZone(st.zone).toEpochSecond());
        }
        return out;
    }

    // ---- legacy weekly and future availability (RPC) ----

    private static JsonObject slots(JsonObject rec) {
        JsonObject slots = Json.o(rec, "slots");
        if (slots == null) rec.add("slots", slots = new JsonObject());
        return slots;
    }

    /**
     * Slot numbers 1..96 (quarter hours) from "1,2,5-8", a JSON array of numbers or of the app's
     * "day time" labels ("Sat, Dec 19, 2026 9:15 AM": the slot starting then), or the weekly form
     * {"day":["from","to"]}, a range.
     */
    private static List<Long> slotList(String raw) {
        List<Long> out = new ArrayList<>();
        if (raw == null) return out;
        if (raw.trim().startsWith("{")) {
            for (var en : JsonParser.parseString(raw).getAsJsonObject().entrySet()) {
                JsonArray range = en.getValue().getAsJsonArray();
                for (long i = range.get(0).getAsLong(); i <= range.get(range.size() - 1).getAsLong(); i++) out.add(i);
            }
            return out;
        }
        for (String part : raw.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            String p = part.trim();
            if (p.isEmpty()) continue;
            Matcher time = LABEL_TIME.matcher(p);
            if (time.find()) {
                long hour = Long.parseLong(time.group(1)) % (time.group(3) == null ? 24 : 12);
                if ("PM".equalsIgnoreCase(time.group(3))) hour += 12;
                out.add((hour * 60 + Long.parseLong(time.group(2))) / 15 + 1);
            } else if (p.matches("\\d+-\\d+")) {
                String[] ab = p.split("-");
                for (long i = Long.parseLong(ab[0]); i <= Long.parseLong(ab[1]); i++) out.add(i);
            } else if (p.matches("\\d+")) {
                out.add(Long.parseLong(p));
            }
        }
        return out;
    }

    private JsonObject weeklyDay(long employee, long day) {
        for (JsonObject w : st.where("weekly_availability", w -> Json.lng(w, "employee") == employee && Json.lng(w, "day") == day)) return w;
        return st.add("weekly_availability", Json.obj("employee", employee, "day", day, "slots", new JsonObject()));
    }

    private Http.Reply weekly(Http.Req r) {
        long user = r.num("user", r.meId());
        boolean approvedOnly = r.num("approved", 0) == 1;
        JsonObject out = new JsonObject();
        for (long day = 1; day <= 7; day++) {
            JsonObject w = weeklyDay(user, day);
            JsonObject data = Json.obj("id", day, "day", day);
            for (var en : slots(w).entrySet()) {
                if (approvedOnly && Json.lng(en.getValue().getAsJsonObject(), "approved") != 1) continue;
                data.add(en.getKey(), en.getValue().deepCopy());
            }
            out.add(String.valueOf(day), data);
        }
        return ok(out);
    }

    private Http.Reply updateWeekly(Http.Req r) {
        long user = r.num("user", r.meId());
        if (user != r.meId() && !isManager(r.me)) return fail(200, "You can only change your own availability");
        JsonObject w = weeklyDay(user, r.num("day", 1));
        long flag = r.num("flag", 1);
        long approved = needsApproval(r.me) ? 0 : 1;
        for (long slot : slotList(r.f("intervals"))) {
            if (flag == 2) slots(w).remove(String.valueOf(slot));
            else slots(w).add(String.valueOf(slot), Json.obj("approved", approved, "flag", flag));
        }
        return ok("Saved");
    }

    private Http.Reply future(Http.Req r) {
        long user = r.num("user", r.meId());
        long[] range = st.range(r.f("start_date"), r.f("end_date"), 60);
        JsonObject out = new JsonObject();
        for (JsonObject f : st.where("future_availability", f -> Json.lng(f, "employee") == user
                && Json.lng(f, "date") >= range[0] && Json.lng(f, "date") < range[1])) {
            out.add(String.valueOf(Json.lng(f, "id")), Json.obj("date", Store.ts(Json.lng(f, "date")),
                    "availability", slots(f).deepCopy(), "approved", Json.lng(f, "approved")));
        }
        return ok(out);
    }

    private Http.Reply createFuture(Http.Req r) {
        long user = r.num("user", r.meId());
        // The app sends the day as its list shows it ("Sat, Dec 19, 2026").
        LocalDate day = st.parseDay(r.f("start_date").replaceFirst("^[A-Za-z]{3}, ", ""));
        if (day == null) return fail(200, "Choose a date");
        for (JsonObject f : st.where("future_availability", f -> Json.lng(f, "employee") == user && Json.lng(f, "date") == st.dayStart(day))) {
            return fail(200, "Date already exists");
        }
        JsonObject f = st.add("future_availability", Json.obj("employee", user, "date", st.dayStart(day),
                "approved", needsApproval(r.me) ? 0 : 1, "slots", new JsonObject()));
        return ok(Json.lng(f, "id"));
    }

    private Http.Reply updateFuture(Http.Req r) {
        JsonObject f = st.get("future_availability", r.num("id", 0));
        if (f == null) return fail(200, "Availability not found");
        long flag = r.num("flag", 1);
        for (long slot : slotList(r.f("times"))) {
            if (flag == 2) slots(f).remove(String.valueOf(slot));
            else slots(f).add(String.valueOf(slot), Json.obj("approved", needsApproval(r.me) ? 0 : 1, "flag", flag));
        }
        f.addProperty("approved", needsApproval(r.me) ? 0 : 1);
        return ok("Saved");
    }

    private Http.Reply approveV1(Http.Req r) {
        if (!isManager(r.me)) return fail(200, "Only managers approve availability");
        long user = r.num("user", 0);
        for (JsonObject w : st.where("weekly_availability", w -> Json.lng(w, "employee") == user)) {
            for (var en : slots(w).entrySet()) en.getValue().getAsJsonObject().addProperty("approved", 1);
        }
        for (JsonObject f : st.where("future_availability", f -> Json.lng(f, "employee") == user)) {
            f.addProperty("approved", 1);
            for (var en : slots(f).entrySet()) en.getValue().getAsJsonObject().addProperty("approved", 1);
        }
        return ok("Approved");
    }
}
