/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. The main app's own time clock: on-my-way, clock in/out, breaks, notes, tips, position
 * and location events, photos, timesheets, manual entries, edits, approval and force clock-out.
 *
 * A stored clock: {id, company, employee, position, location, shift, in, out (0 while open),
 * in_gps, out_gps, in_photo, out_photo (the photo upload's answer, as JSON, that the punch
 * sends), approved, events:[{id, type, at, position, location, tips, notes}]}. Event types: 1 break start, 2 break end, 3 note, 4 location, 5 photo,
 * 6 position, 8 tips.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

/**
 * Registers the time clock routes on the stub server when constructed, and each handler reads and
 * changes the shared store's time clock records in place. Clock-in adds a record whose out is 0,
 * and the open lookup finds an employee's record with out 0, which clock-out, status and force
 * clock-out then act on. Closing a clock first adds a break-end event when the event replay shows
 * a break still open, so break time stops at the clock-out. Break state and break seconds come
 * from walking the events in list order, which is why the event route re-sorts the events by time
 * after adding one, so backdated events replay in place. Viewing is allowed to the clock's own
 * employee or a manager of the same company, while editing also depends on the business's
 * preferences for employees. Render turns a record into the reply shape, counting break minutes up
 * to now while the clock is still open.
 */
final class TimeClockRoutes {

    private static final Map<String, Integer> EVENT_TYPES = Map.of("breakin", 1, "breakout", 2, "notes", 3, "note", 3,
            "location", 4, "picture", 5, "position", 6, "tips", 8);

    private final StubServer s;
    private final Store st;

    TimeClockRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        // The lookup fails while no "on my way" was sent in the last four hours: the app then offers it.
        s.api("GET", "employees/{id}/preclockin", r -> Json.lng(r.me, "on_my_way") > st.now() - 4 * 3600
                ? ok(Json.obj("id", Json.lng(r.me, "on_my_way"))) : fail(404, "No pre clock-in"));
        s.api("POST", "employees/{id}/preclockin", r -> {
            JsonObject e = st.employee(r.id("id"));
            if (e == null) return fail(404, "Employee not found");
            e.addProperty("on_my_way", st.now());
            return ok(Json.obj("id", st.now()));
        });
        s.api("POST", "employees/{id}/clockin", this::clockIn);
        s.api("PUT", "employees/{id}/clockout", this::clockOut);
        s.api("GET", "timeclocks", this::list);
        s.api("GET", "timeclocks/location", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : st.where("locations", l -> sameCompany(r.me, l) && !Json.bool(l, "deleted"))) {
                out.add(Json.obj("id", Json.lng(l, "id"), "name", Json.str(l, "name"), "type", Json.lng(l, "type"), "ip", Json.str(l, "ip", "")));
            }
            return ok(out);
        });
        s.api("POST", "timeclocks/picture", r -> ok(upload(r.f("photo", ""))));
        s.api("GET", "timeclocks/status/{id}/{details}", r -> {
            JsonObject open = open(r.id("id"));
            return ok(open == null ? Json.of("out") : render(open));
        });
        s.api("POST", "timeclocks/event/{id}", this::event);
        s.api("DELETE", "timeclocks/event/{id}", this::deleteEvent);
        s.api("GET", "timeclocks/{id}", r -> {
            JsonObject c = st.get("timeclocks", r.id("id"));
            return c == null || !mayView(r, c) ? fail(404, "Time clock not found") : ok(render(c));
        });
        s.api("PUT", "timeclocks/{id}", this::edit);
        s.api("DELETE", "timeclocks/{id}", r -> {
            JsonObject c = st.get("timeclocks", r.id("id"));
            if (c == null) return fail(404, "Time clock not found");
            if (!mayEdit(r, c)) return fail(403, "You can't delete this time clock");
            st.remove("timeclocks", r.id("id"));
            return ok("Time clock deleted");
        });
        s.api("POST", "timeclock/addclocktime", this::add);
        s.api("PUT", "timeclock/manage", this::approve);
        s.api("PUT", "timeclock/forceclockout", r -> {
            if (!isManager(r.me)) return fail(403, "Only managers can clock others out");
            JsonObject c = st.get("timeclocks", r.num("id", 0));
            if (c == null) c = open(r.num("id", 0));
            if (c == null || Json.lng(c, "out") > 0) return fail(400, "This employee is not clocked in");
            close(c, st.now());
            return ok("Clocked out");
        });
        s.rpc("utility.getIP", "GET", r -> ok(r.header("x-forwarded-for") != null ? r.header("x-forwarded-for") : "127.0.0.1"));
    }

    JsonObject open(long employee) {
        for (JsonObject c : st.where("timeclocks", c -> Json.lng(c, "employee") == employee && Json.lng(c, "out") == 0)) return c;
        return null;
    }

    static boolean onBreak(JsonObject c) {
        long state = 0;
        for (JsonElement e : Json.a(c, "events")) {
            long t = Json.lng(e.getAsJsonObject(), "type");
            if (t == 1) state = 1;
            if (t == 2) state = 0;
        }
        return state == 1;
    }

    /** Seconds spent on breaks, an open break counting up to the given time. */
    static long breakSeconds(JsonObject c, long until) {
        long total = 0;
        long started = 0;
        for (JsonElement e : Json.a(c, "events")) {
            JsonObject ev = e.getAsJsonObject();
            if (Json.lng(ev, "type") == 1) started = Json.lng(ev, "at");
            if (Json.lng(ev, "type") == 2 && started > 0) {
                total += Json.lng(ev, "at") - started;
                started = 0;
            }
        }
        return started > 0 ? total + until - started : total;
    }

    private boolean mayView(Http.Req r, JsonObject c) {
        return Json.lng(c, "employee") == r.meId() || isManager(r.me) && sameCompany(r.me, c);
    }

    private boolean mayEdit(Http.Req r, JsonObject c) {
        if (isManager(r.me)) return sameCompany(r.me, c);
        JsonObject b = s.business(r.me);
        if (Json.lng(c, "employee") != r.meId() || Json.lng(b, "pref_tc_empl_edittime") != 1) return false;
        return Json.lng(c, "approved") == 0 || Json.lng(b, "pref_tc_prevent_empl_edittime_approved") != 1;
    }

    JsonObject render(JsonObject c) {
        JsonArray events = new JsonArray();
        for (JsonElement e : Json.a(c, "events")) {
            JsonObject ev = e.getAsJsonObject();
            events.add(Json.obj("id", Json.lng(ev, "id"), "type", Json.lng(ev, "type"), "timestamp", st.dt(Json.lng(ev, "at")),
                    "data", Json.obj("position", Json.lng(ev, "position"), "location", Json.lng(ev, "location"),
                            "tips", Json.dbl(ev, "tips"), "notes", Json.str(ev, "notes", ""))));
        }
        long out = Json.lng(c, "out");
        return Json.obj("id", Json.lng(c, "id"), "store", Json.lng(c, "location"), "schedule", Json.obj("id", Json.lng(c, "position")),
                "created", Json.lng(c, "in"), "in_timestamp", Json.lng(c, "in"), "out_timestamp", out,
                "in_gps", Json.str(c, "in_gps", ""), "out_gps", Json.str(c, "out_gps", ""), "shift", Json.lng(c, "shift"),
                "events", events, "employee", Json.obj("id", Json.lng(c, "employee")), "approved_time", Json.lng(c, "approved"),
                "in_picture_url", Json.str(c, "in_photo", ""), "out_picture_url", Json.str(c, "out_photo", ""),
                "in_location", Json.str(c, "in_location", ""), "out_location", Json.str(c, "out_location", ""),
                "break_time", breakSeconds(c, out == 0 ? st.now() : out) / 60);
    }

    private JsonObject upload(String photo) {
        if (photo.isEmpty()) return Json.obj("full", "", "large", "", "small", "", "tiny", "");
        String data = photo.contains(",") ? photo.substring(photo.indexOf(',') + 1) : photo;
        // The app reads the picture's address relative to the server root.
        String saved = StaffRoutes.saveUpload(st, s, data.replaceAll("\\s", ""), "image/jpeg");
        String url = saved.substring(saved.indexOf("uploads/"));
        return Json.obj("full", url, "large", url, "small", url, "tiny", url);
    }

    private static String gps(Http.Req r) {
        String lat = r.f("latitude", "");
        String lon = r.f("longitude", "");
        return lat.isEmpty() || lon.isEmpty() ? "" : lat + "," + lon;
    }

    /** The employee's shift under way now, or starting within the hour. */
    private JsonObject currentShift(long employee, long at) {
        for (JsonObject sh : st.where("shifts", sh -> Json.lng(sh, "deleted") == 0 && Json.containsLong(Json.a(sh, "employees"), employee))) {
            if (Json.lng(sh, "start") - 3600 <= at && at < Json.lng(sh, "end")) return sh;
        }
        return null;
    }

    private Http.Reply clockIn(Http.Req r) {
        JsonObject e = st.employee(r.id("id"));
        if (e == null) return fail(404, "Employee not found");
        if (e != r.me && !isManager(r.me)) return fail(403, "You can only clock yourself in");
        JsonObject b = s.business(e);
        if (Json.lng(b, "pref_timeclock") != 1) return fail(403, "The time clock is turned off");
        if (open(Json.lng(e, "id")) != null) return fail(400, "You are already clocked in");
        JsonObject shift = currentShift(Json.lng(e, "id"), st.now());
        if (shift == null && Json.lng(b, "pref_restrict_empl_clockinout") == 1 && !isManager(r.me)) {
            return fail(403, "You can only clock in for a scheduled shift");
        }
        if (Json.lng(b, "pref_tc_gps") == 1 && gps(r).isEmpty() && Json.lng(b, "pref_tc_unavailable_gps") != 1) {
            return fail(400, "Your location is needed to clock in");
        }
        JsonObject c = st.add("timeclocks", Json.obj("company", Math.max(1, Json.lng(e, "company")), "employee", Json.lng(e, "id"),
                "position", shift == null ? firstPosition(e) : ShiftRoutes.position(shift), "location", shift == null ? 0 : Json.lng(shift, "location"),
                "shift", shift == null ? 0 : Json.lng(shift, "id"), "in", st.now(), "out", 0, "in_gps", gps(r),
                "in_photo", r.f("photo", ""), "approved", 0, "events", new JsonArray()));
        e.remove("on_my_way");
        return ok(render(c));
    }

    private static long firstPosition(JsonObject e) {
        List<Long> p = Json.longs(Json.a(e, "positions"));
        return p.isEmpty() ? 0 : p.get(0);
    }

    private void close(JsonObject c, long at) {
        if (onBreak(c)) addEvent(c, 2, at);
        c.addProperty("out", at);
    }

    private JsonObject addEvent(JsonObject c, int type, long at) {
        JsonArray events = Json.a(c, "events");
        long id = Json.lng(c, "id") * 1000 + events.size() + 1;
        JsonObject ev = Json.obj("id", id, "type", type, "at", at);
        events.add(ev);
        return ev;
    }

    private boolean hasEvent(JsonObject c, int type) {
        for (JsonElement e : Json.a(c, "events")) if (Json.lng(e.getAsJsonObject(), "type") == type) return true;
        return false;
    }

    private Http.Reply clockOut(Http.Req r) {
        JsonObject e = st.employee(r.id("id"));
        if (e == null) return fail(404, "Employee not found");
        if (e != r.me && !isManager(r.me)) return fail(403, "You can only clock yourself out");
        JsonObject c = open(Json.lng(e, "id"));
        if (c == null) return fail(400, "You are not clocked in");
        JsonObject b = s.business(e);
        String notes = r.f("notes", "");
        if (Json.lng(b, "pref_tc_require_notes") == 1 && notes.isEmpty() && !hasEvent(c, 3)) return fail(400, "A note is needed to clock out");
        if (Json.lng(b, "pref_tc_require_pos") == 1 && r.num("schedule", 0) == 0 && Json.lng(c, "position") == 0) {
            return fail(400, "Choose a position to clock out");
        }
        if (!notes.isEmpty()) addEvent(c, 3, st.now()).addProperty("notes", notes);
        if (r.num("schedule", 0) > 0) c.addProperty("position", r.num("schedule", 0));
        c.addProperty("out_gps", gps(r));
        c.addProperty("out_photo", r.f("photo", ""));
        close(c, st.now());
        return ok(render(c));
    }

    private Http.Reply event(Http.Req r) {
        JsonObject c = st.get("timeclocks", r.id("id"));
        if (c == null || !mayView(r, c)) return fail(404, "Time clock not found");
        Integer type = EVENT_TYPES.get(r.f("type", "").toLowerCase());
        if (type == null) return fail(400, "Unknown event type");
        boolean openClock = Json.lng(c, "out") == 0;
        long at = r.has("timestamp") && r.num("timestamp", 0) > 0 ? r.num("timestamp", 0) : st.now();
        if (type == 1 || type == 2) {
            if (openClock && type == 1 && onBreak(c)) return fail(400, "You are already on a break");
            if (openClock && type == 2 && !onBreak(c)) return fail(400, "You are not on a break");
            if (openClock && type == 1 && Json.lng(s.business(st.employee(Json.lng(c, "employee"))), "pref_enable_break_button") != 1) {
                return fail(403, "Breaks are turned off");
            }
        }
        JsonObject ev = addEvent(c, type, at);
        if (type == 3) ev.addProperty("notes", r.f("notes", ""));
        if (type == 8) ev.addProperty("tips", Double.parseDouble(r.f("tips", "0")));
        if (type == 4) {
            ev.addProperty("location", r.num("location", 0));
            c.addProperty("location", r.num("location", 0));
        }
        if (type == 6) {
            ev.addProperty("position", r.num("position", 0));
            c.addProperty("position", r.num("position", 0));
        }
        List<JsonElement> sorted = new ArrayList<>(Json.a(c, "events").asList());
        sorted.sort(Comparator.comparingLong(x -> Json.lng(x.getAsJsonObject(), "at")));
        c.add("events", Json.of(sorted));
        return ok(Json.obj("event", String.valueOf(Json.lng(ev, "id"))));
    }

    private Http.Reply deleteEvent(Http.Req r) {
        JsonObject c = st.get("timeclocks", r.id("id"));
        if (c == null) return fail(404, "Time clock not found");
        if (!mayEdit(r, c) && Json.lng(c, "employee") != r.meId()) return fail(403, "You can't change this time clock");
        long id = Json.lng(r.jsonObj(), "event");
        JsonArray events = Json.a(c, "events");
        for (int i = events.size() - 1; i >= 0; i--) if (Json.lng(events.get(i).getAsJsonObject(), "id") == id) events.remove(i);
        return ok(Json.obj("event", String.valueOf(id)));
    }

    private long[] bounds(Http.Req r) {
        long a = st.parseInstant(r.f("start_date"));
        long b = st.parseInstant(r.f("end_date"));
        if (a == 0) a = st.dayStart(st.today().minusDays(14));
        if (b == 0) b = st.now() + 86400;
        else if (r.f("end_date").trim().length() <= 10) b += 86400;
        return new long[]{a, b};
    }

    private Http.Reply list(Http.Req r) {
        long[] range = bounds(r);
        long employee = r.num("employee", 0);
        String status = r.f("status", "2");
        List<Long> positions = Json.ids(r.f("schedule"));
        List<JsonObject> found = st.where("timeclocks", c -> mayView(r, c)
                && (employee == 0 || Json.lng(c, "employee") == employee)
                && (isManager(r.me) || Json.lng(c, "employee") == r.meId())
                && Json.lng(c, "in") < range[1] && (Json.lng(c, "out") == 0 || Json.lng(c, "out") >= range[0])
                && (status.equals("2") || status.isEmpty() || (status.equals("1") == (Json.lng(c, "approved") > 0)))
                && (positions.isEmpty() || positions.contains(Json.lng(c, "position"))));
        Comparator<JsonObject> order = Comparator.comparingLong(c -> Json.lng(c, "in"));
        if (!"asc".equalsIgnoreCase(r.f("direction", "desc"))) order = order.reversed();
        found.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject c : found) out.add(render(c));
        return ok(out);
    }

    private Http.Reply edit(Http.Req r) {
        JsonObject c = st.get("timeclocks", r.id("id"));
        if (c == null) return fail(404, "Time clock not found");
        if (!mayEdit(r, c)) return fail(403, "You can't edit this time clock");
        long in = r.has("start_date") ? st.at(r.f("start_date"), r.f("start_time")) : Json.lng(c, "in");
        long out = r.has("end_date") && !r.f("end_date", "").isEmpty() ? st.at(r.f("end_date"), r.f("end_time")) : Json.lng(c, "out");
        if (in == 0 || out != 0 && out <= in) return fail(400, "The clock-out must come after the clock-in");
        c.addProperty("in", in);
        c.addProperty("out", out);
        if (r.num("schedule", 0) > 0) c.addProperty("position", r.num("schedule", 0));
        if (!r.f("notes", "").isEmpty()) addEvent(c, 3, in).addProperty("notes", r.f("notes"));
        if (!r.f("tips", "").isEmpty()) addEvent(c, 8, in).addProperty("tips", Double.parseDouble(r.f("tips")));
        if (!isManager(r.me)) c.addProperty("approved", 0);
        return ok(render(c));
    }

    private Http.Reply add(Http.Req r) {
        long employee = r.num("employee", r.meId());
        JsonObject e = st.employee(employee);
        if (e == null) return fail(404, "Employee not found");
        if (employee != r.meId() && !isManager(r.me)) return fail(403, "You can only add your own time");
        if (employee == r.meId() && !isManager(r.me) && Json.lng(s.business(e), "pref_tc_empl_addtime") != 1) {
            return fail(403, "Adding time by hand is turned off");
        }
        long in = st.parseInstant(r.f("datein"));
        boolean onlyIn = r.num("onlyin", 0) == 1;
        long out = onlyIn ? 0 : st.parseInstant(r.f("dateout"));
        if (in == 0 || !onlyIn && out <= in) return fail(400, "The clock-out must come after the clock-in");
        if (onlyIn && open(employee) != null) return fail(400, "This employee is already clocked in");
        JsonObject c = st.add("timeclocks", Json.obj("company", Math.max(1, Json.lng(e, "company")), "employee", employee,
                "position", r.num("schedule", firstPosition(e)), "location", r.num("remote_site", 0), "shift", 0,
                "in", in, "out", out, "approved", 0, "events", new JsonArray()));
        if (!r.f("notes", "").isEmpty()) addEvent(c, 3, in).addProperty("notes", r.f("notes"));
        if (!r.f("tips", "").isEmpty() && Double.parseDouble(r.f("tips")) != 0) addEvent(c, 8, in).addProperty("tips", Double.parseDouble(r.f("tips")));
        return ok(String.valueOf(Json.lng(c, "id")));
    }

    private Http.Reply approve(Http.Req r) {
        if (!isManager(r.me)) return fail(403, "Only managers approve time clocks");
        boolean approve = !r.f("action", "approve").toLowerCase().startsWith("un");
        for (long id : Json.ids(r.f("id"))) {
            JsonObject c = st.get("timeclocks", id);
            if (c == null) continue;
            if (approve && Json.lng(c, "out") == 0) return fail(400, "An open time clock can't be approved");
            c.addProperty("approved", approve ? st.now() : 0);
        }
        return ok(new JsonObject());
    }
}
