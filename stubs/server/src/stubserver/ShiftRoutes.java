/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Schedule and shifts: listing by mode, details with staff status, create/edit/delete,
 * repeat, publish, acknowledgements, breaks, tags, tasks, templates, conflicts, and open shifts
 * with full and partial requests.
 *
 * A stored shift: {id, company, position, location, start, end, title, notes, needed, type,
 * open_slots_type, employees:[ids], on_call:[ids], published, edited, acks:{emp:status},
 * breaks:[{id,employee_id,start,end,paid}], schedule_breaks:[{id,employee,start,end}],
 * tags:[ids], tasks:[...], repeat:{series, rule, staff}}; times are epoch seconds.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

/**
 * Registers the schedule routes on the stub server's API and keeps every shift, request and break
 * as JSON objects in the shared Store, changing them in place. Most handlers check the signed-in
 * employee's company and manager flag, and shift replies go through render, which derives the
 * working staff, paid hours net of unpaid breaks, pending full and partial requests, open trades,
 * the repeat count and, when detailed, staffStatus's sorting of company staff into buckets.
 * Deleting a shift only stamps its deleted field and marks its requests cancelled, so most lookups
 * skip it by that field. Approving a request adds the employee to the shift; for a partial request
 * it instead copies the asked part into a new one-slot shift and can open the uncovered parts, and
 * once no slot is left the other pending requests are rejected. Repeat copies and series edits are
 * linked through the repeat.series id, and tasks keep per-employee records that are created the
 * first time they are read.
 */
final class ShiftRoutes {

    static final int REQUEST_PENDING = 0;
    static final int REQUEST_APPROVED = 1;
    static final int REQUEST_REJECTED = 99;
    static final int REQUEST_CANCELLED = -1;

    private final Store st;

    ShiftRoutes(StubServer s) {
        this.st = s.st();
        s.api("GET", "shifts", this::list);
        s.api("POST", "shifts", this::create);
        s.api("GET", "shifts/clear", r -> {
            for (long id : Json.ids(r.f("shifts"))) st.remove("shifts", id);
            return ok("Shifts cleared");
        });
        s.api("GET", "shifts/publish", this::publish);
        s.api("GET", "shifts/acknowledgements_count", r -> ok(ackShifts(r).size()));
        s.api("GET", "shifts/acknowledgements", this::acknowledgements);
        s.api("POST", "shifts/acknowledgements", this::acknowledge);
        s.api("PUT", "shifts/requests/{id}", this::answerRequest);
        s.api("GET", "shifts/{id}", r -> {
            JsonObject sh = visible(r, r.id("id"));
            return sh == null ? fail(404, "Shift not found") : ok(render(st, sh, r.me, r.num("detailed", 0) == 1));
        });
        s.api("PUT", "shifts/{id}", this::update);
        s.api("DELETE", "shifts/{id}", this::delete);
        s.api("GET", "shifts/{id}/breaks", r -> {
            JsonObject sh = st.get("shifts", r.id("id"));
            return sh == null ? fail(404, "Shift not found") : ok(employeeBreaks(sh));
        });
        s.api("POST", "shifts/{id}/breaks", this::crudBreaks);
        s.api("POST", "shifts/{id}/breaks/conflicts", r -> ok(new JsonArray()));
        s.api("GET", "shifts/{id}/shiftbreaks", r -> {
            JsonObject sh = st.get("shifts", r.id("id"));
            return sh == null ? fail(404, "Shift not found") : ok(scheduleBreaks(sh));
        });
        s.api("POST", "shifts/{id}/shiftbreaks", this::createScheduleBreaks);
        s.api("DELETE", "shifts/{id}/shiftbreaks", this::deleteScheduleBreaks);
        s.api("GET", "shifts/{ids}/tags", r -> {
            JsonArray out = new JsonArray();
            for (long id : Json.ids(r.p("ids"))) {
                JsonObject sh = st.get("shifts", id);
                if (sh != null) out.add(tagsOf(sh));
            }
            return ok(out);
        });
        s.api("PATCH", "shifts/{id}/tags", this::setTags);
        s.api("POST", "shifts/{id}/requests", this::requestOpenShift);
        s.api("GET", "shifts/{id}/requests", this::requestsOf);
        s.api("POST", "shifts/{id}/partial/requests", r -> partialRequest(r, null));
        s.api("PUT", "shifts/{id}/partial/request/{rid}", r -> partialRequest(r, st.get("shift_requests", r.id("rid"))));
        s.api("PUT", "shifts/{id}/partial/requests/{rids}", this::answerPartial);
        s.api("GET", "fe/shifts/templates", r -> ok(st.root.get("shift_templates")));
        s.api("GET", "fe/conflicts", this::conflicts);
        s.api("GET", "employees/tasks", this::legacyTasks);
        s.api("PUT", "employees/tasks", this::checkLegacyTasks);
        s.api("GET", "mobile/shifts/{ids}/tasks/employees", this::employeeTasks);
        s.api("GET", "mobile/shifts/{id}/tasks_details", this::taskDetails);
        s.api("POST", "mobile/employee-task/{tid}/activity", this::taskActivity);
    }

    // ---- shared helpers ----

    static long position(JsonObject shift) {
        return Json.lng(shift, "position");
    }

    static boolean overlaps(long s1, long e1, long s2, long e2) {
        return s1 < e2 && s2 < e1;
    }

    static boolean published(JsonObject sh) {
        return Json.lng(sh, "published") > 0;
    }

    /** A shift the signed-in employee may see: their company's, and published unless they manage. */
    private JsonObject visible(Http.Req r, long id) {
        JsonObject sh = st.get("shifts", id);
        if (sh == null || Json.lng(sh, "deleted") > 0 || !sameCompany(r.me, sh)) return null;
        return published(sh) || isManager(r.me) || Json.containsLong(Json.a(sh, "employees"), r.meId()) ? sh : null;
    }

    long[] range(Http.Req r, String from, String to) {
        return st.range(r.f(from), r.f(to), 30);
    }

    static double paidHours(JsonObject sh, long employee) {
        long seconds = Json.lng(sh, "end") - Json.lng(sh, "start");
        for (JsonElement b : Json.a(sh, "breaks")) {
            JsonObject br = b.getAsJsonObject();
            if (Json.lng(br, "employee_id") == employee && Json.lng(br, "paid") == 0) seconds -= Json.lng(br, "end") - Json.lng(br, "start");
        }
        return Math.round(seconds / 36.0) / 100.0;
    }

    static List<JsonObject> requests(Store st, long shiftId, int type, int status) {
        return st.where("shift_requests", q -> Json.lng(q, "shift") == shiftId
                && (type == 0 || Json.lng(q, "type") == type) && Json.lng(q, "status") == status);
    }

    static int openSlots(JsonObject sh) {
        return (int) Math.max(0, Json.lng(sh, "needed") - Json.a(sh, "employees").size());
    }

    /** The shift as the app reads it. */
    static JsonObject render(Store st, JsonObject sh, JsonObject me, boolean detailed) {
        long id = Json.lng(sh, "id");
        JsonArray employees = new JsonArray();
        for (long e : Json.longs(Json.a(sh, "employees"))) {
            employees.add(Json.obj("id", e, "paidtime", paidHours(sh, e), "acknowledgement_status", ackStatus(sh, e)));
        }
        JsonArray onCall = new JsonArray();
        for (long e : Json.longs(Json.a(sh, "on_call"))) onCall.add(Json.obj("id", e));
        JsonArray full = new JsonArray();
        JsonArray partial = new JsonArray();
        for (JsonObject q : requests(st, id, 0, REQUEST_PENDING)) {
            JsonObject o = Json.obj("request_id", Json.lng(q, "id"), "id", Json.lng(q, "employee"),
                    "employee_id", Json.lng(q, "employee"), "flag", 0, "request_type", Json.lng(q, "type"),
                    "created_at", st.iso(Json.lng(q, "created")));
            if (Json.lng(q, "type") == 2) {
                o.addProperty("from", st.iso(Json.lng(q, "from")));
                o.addProperty("to", st.iso(Json.lng(q, "to")));
                partial.add(o);
            } else {
                full.add(o);
            }
        }
        JsonObject out = Json.obj("id", id, "schedule", String.valueOf(position(sh)), "title", Json.str(sh, "title", ""),
                "notes", Json.str(sh, "notes", ""), "needed", Json.lng(sh, "needed"), "working", employees.size(),
                "deleted", Json.lng(sh, "deleted"), "edited", Json.lng(sh, "edited"), "published", Json.lng(sh, "published"),
                "start_date", Store.ts(Json.lng(sh, "start")), "end_date", Store.ts(Json.lng(sh, "end")),
                "employees", employees, "employeesOnCall", onCall, "requests", full, "partial_requests", partial,
                "conflicts", new JsonObject(), "type", Json.lng(sh, "type"), "open_slots_type", Json.lng(sh, "open_slots_type"),
                "employee_breaks", employeeBreaksOf(st, sh));
        if (Json.lng(sh, "location") > 0) out.add("location", Json.obj("id", Json.lng(sh, "location")));
        if (me != null) {
            boolean eligible = Json.containsLong(Json.a(me, "positions"), position(sh))
                    && !Json.containsLong(Json.a(sh, "employees"), Json.lng(me, "id"));
            boolean requested = st.where("shift_requests", q -> Json.lng(q, "shift") == id
                    && Json.lng(q, "employee") == Json.lng(me, "id") && Json.lng(q, "status") == REQUEST_PENDING).size() > 0;
            out.addProperty("available", openSlots(sh) > 0 && eligible && !requested);
        }
        JsonArray trades = new JsonArray();
        for (JsonObject t : st.where("trades", t -> Json.lng(t, "shift") == id && Json.lng(t, "status") == 0)) {
            trades.add(Json.obj("trade_id", Json.lng(t, "id"), "id", Json.lng(t, "initiator")));
        }
        if (trades.size() > 0) out.add("trades", trades);
        JsonObject repeat = Json.o(sh, "repeat");
        if (repeat != null) {
            out.add("repeats", Json.obj("rule", Json.obj("id", Json.lng(repeat, "rule"), "staff", Json.lng(repeat, "staff")),
                    "times", st.where("shifts", o -> Json.lng(Json.o(o, "repeat"), "series") == Json.lng(repeat, "series")).size()));
        }
        if (detailed) out.add("staff", staffStatus(st, sh));
        return out;
    }

    /** Who can work the shift, and why the others can't: rows of [id, name, message]. */
    static JsonObject staffStatus(Store st, JsonObject sh) {
        String[] keys = {"scheduled", "available", "negativeTag", "requiredSkills", "unavail", "mintime", "vacation",
                "vacation_requests", "overlap", "sameday", "dailyOvertime", "weeklyOvertime", "monthlyOvertime", "oncall", "maxDaysInARow"};
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, new JsonArray());
        long start = Json.lng(sh, "start");
        long end = Json.lng(sh, "end");
        for (JsonObject e : st.all("employees")) {
            long id = Json.lng(e, "id");
            if (!sameCompany(e, sh) || Json.lng(e, "status") < 0) continue;
            JsonArray row = Json.arr(String.valueOf(id), st.employeeName(id), "");
            if (Json.containsLong(Json.a(sh, "employees"), id)) {
                out.getAsJsonArray("scheduled").add(row);
                continue;
            }
            if (Json.containsLong(Json.a(sh, "on_call"), id)) out.getAsJsonArray("oncall").add(row.deepCopy());
            if (!Json.containsLong(Json.a(e, "positions"), position(sh))) continue;
            String key = "available";
            for (JsonObject l : st.where("leaves", l -> Json.lng(l, "employee") == id)) {
                if (!overlaps(Json.lng(l, "start"), Json.lng(l, "end"), start, end)) continue;
                if (Json.lng(l, "status") == 1) key = "vacation";
                else if (Json.lng(l, "status") == 0 && key.equals("available")) key = "vacation_requests";
            }
            if (key.equals("available")) {
                for (JsonObject a : st.where("availability", a -> Json.lng(a, "employee_id") == id && Json.lng(a, "type") == 1
                        && Json.lng(a, "status") == 1)) {
                    if (overlaps(Json.lng(a, "start"), Json.lng(a, "end"), start, end)) key = "unavail";
                }
            }
            if (key.equals("available")) {
                for (JsonObject o : st.where("shifts", o -> o != sh && Json.lng(o, "deleted") == 0
                        && Json.containsLong(Json.a(o, "employees"), id))) {
                    if (overlaps(Json.lng(o, "start"), Json.lng(o, "end"), start, end)) key = "overlap";
                    else if (key.equals("available") && st.dayOf(Json.lng(o, "start")).equals(st.dayOf(start))) key = "sameday";
                }
            }
            out.getAsJsonArray(key).add(row);
        }
        return out;
    }

    static JsonArray employeeBreaksOf(Store st, JsonObject sh) {
        JsonArray out = new JsonArray();
        for (JsonElement b : Json.a(sh, "breaks")) {
            JsonObject br = b.getAsJsonObject();
            out.add(Json.obj("id", Json.lng(br, "id"), "employee_id", Json.lng(br, "employee_id"),
                    "start", st.dt(Json.lng(br, "start")), "end", st.dt(Json.lng(br, "end")), "paid", Json.lng(br, "paid")));
        }
        return out;
    }

    private JsonArray employeeBreaks(JsonObject sh) {
        return employeeBreaksOf(st, sh);
    }

    private static JsonObject tagsOf(JsonObject sh) {
        JsonArray tags = new JsonArray();
        for (JsonElement t : Json.a(sh, "tags")) tags.add(t);
        return Json.obj("shift_id", Json.lng(sh, "id"), "relationships", Json.obj("tags", tags));
    }

    // ---- listing ----

    private Http.Reply list(Http.Req r) {
        String mode = r.f("mode", "schedule");
        List<JsonObject> found = new ArrayList<>();
        if (mode.equals("multiple")) {
            for (long id : Json.ids(r.f("ids"))) {
                JsonObject sh = visible(r, id);
                if (sh != null) found.add(sh);
            }
        } else {
            long[] range = range(r, "start_date", "end_date");
            List<Long> employeeFilter = Json.ids(r.f("employees"));
            List<Long> positionFilter = Json.ids(r.f("schedule"));
            for (JsonObject sh : st.all("shifts")) {
                if (Json.lng(sh, "deleted") > 0 || !sameCompany(r.me, sh)) continue;
                if (!overlaps(Json.lng(sh, "start"), Json.lng(sh, "end"), range[0], range[1])) continue;
                boolean mine = Json.containsLong(Json.a(sh, "employees"), r.meId()) || Json.containsLong(Json.a(sh, "on_call"), r.meId());
                if (!published(sh) && !isManager(r.me) && !mine) continue;
                switch (mode) {
                    case "employee":
                        long who = employeeFilter.isEmpty() ? r.meId() : employeeFilter.get(0);
                        if (!Json.containsLong(Json.a(sh, "employees"), who) && !Json.containsLong(Json.a(sh, "on_call"), who)) continue;
                        break;
                    case "open":
                        if (openSlots(sh) == 0 || !published(sh)) continue;
                        if (!isManager(r.me) && !Json.containsLong(Json.a(r.me, "positions"), position(sh))) continue;
                        break;
                    case "openapproval":
                        if (requests(st, Json.lng(sh, "id"), 0, REQUEST_PENDING).isEmpty()) continue;
                        break;
                    default:
                        if (!positionFilter.isEmpty() && !positionFilter.contains(position(sh))) continue;
                }
                found.add(sh);
            }
            found.sort((a, b) -> Long.compare(Json.lng(a, "start"), Json.lng(b, "start")));
            if (r.has("start_limit") || r.has("end_limit")) {
                int from = (int) Math.max(0, r.num("start_limit", 0));
                int to = (int) Math.min(found.size(), r.num("end_limit", found.size()));
                found = from >= to ? new ArrayList<>() : new ArrayList<>(found.subList(from, to));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject sh : found) out.add(render(st, sh, r.me, false));
        return ok(out);
    }

    // ---- create, update, delete, publish ----

    private Http.Reply create(Http.Req r) {
        if (!isManager(r.me)) return fail(403, "Only managers can create shifts");
        long start = st.at(r.f("start_date"), r.f("start_time"));
        long end = st.at(r.f("end_date", r.f("start_date")), r.f("end_time"));
        if (start == 0 || end == 0) return fail(400, "The shift needs a start and an end");
        if (end <= start) end += 24 * 3600;
        long pos = r.num("schedule", 0);
        if (pos > 0 && st.get("positions", pos) == null) return fail(400, "Unknown position");
        List<Long> employees = Json.ids(r.f("employee_id"));
        employees.removeIf(e -> e <= 0);
        JsonObject sh = Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "position", pos,
                "location", r.num("location", 0), "start", start, "end", end, "title", r.f("title", ""),
                "notes", r.f("notes", ""), "type", r.num("type", 0), "open_slots_type", 0,
                "needed", Math.max(r.num("needed", 1), employees.size()), "employees", Json.of(employees),
                "on_call", new JsonArray(), "published", 0, "edited", st.now(), "deleted", 0, "acks", new JsonObject(),
                "breaks", new JsonArray(), "tags", new JsonArray());
        st.add("shifts", sh);
        return ok(render(st, sh, r.me, false));
    }

    private Http.Reply update(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null || Json.lng(sh, "deleted") > 0) return fail(404, "Shift not found");
        if (!isManager(r.me)) return fail(403, "Only managers can edit shifts");
        if (r.has("start_date") || r.has("start_time")) {
            String day = r.f("start_date", st.day(Json.lng(sh, "start")));
            String endDay = r.f("end_date", day);
            long start = st.at(day, r.f("start_time", st.dt(Json.lng(sh, "start")).substring(11)));
            long end = st.at(endDay, r.f("end_time", st.dt(Json.lng(sh, "end")).substring(11)));
            if (end <= start) end += 24 * 3600;
            sh.addProperty("start", start);
            sh.addProperty("end", end);
        }
        if (r.has("schedule")) sh.addProperty("position", r.num("schedule", position(sh)));
        Json.copyForm(r, sh, "title", "notes", "location", "needed", "open_slots_type", "type");
        JsonArray employees = Json.a(sh, "employees");
        for (long e : Json.ids(r.f("add"))) if (!Json.containsLong(employees, e)) employees.add(e);
        for (long e : Json.ids(r.f("remove"))) Json.removeLong(employees, e);
        JsonArray onCall = Json.a(sh, "on_call");
        for (long e : Json.ids(r.f("addOnCall"))) if (!Json.containsLong(onCall, e)) onCall.add(e);
        for (long e : Json.ids(r.f("removeOnCall"))) Json.removeLong(onCall, e);
        if (Json.lng(sh, "needed") < employees.size()) sh.addProperty("needed", employees.size());
        long rule = r.num("repeat", 0);
        if (rule == 1 || rule == 90 || rule == 91) repeat(r, sh, rule);
        if (r.num("update_series", 0) == 1) updateSeries(r, sh);
        sh.addProperty("edited", st.now());
        return ok(render(st, sh, r.me, false));
    }

    /**
     * Copies the shift until repeat_until by the rule the app sends: 90 every repeat_cycle_step days or weeks
     * (repeat_cycle), 91 on repeat_cycle_on days in a row then off repeat_cycle_step days; rule 1, sent with no
     * cycle, every week as before (the app's code does not say what rule 1 is). repeat_staff 2 keeps its
     * employees on the copies, 1 copies the shift time only.
     */
    private void repeat(Http.Req r, JsonObject sh, long rule) {
        LocalDate until = st.parseDay(r.f("repeat_until"));
        if (until == null) until = st.dayOf(Json.lng(sh, "start")).plusWeeks(4);
        long step = Math.max(1, r.num("repeat_cycle_step", 1));
        long on = Math.max(1, r.num("repeat_cycle_on", 1));
        boolean days = r.f("repeat_cycle", "week").startsWith("day");
        long series = Json.lng(sh, "id");
        sh.add("repeat", Json.obj("series", series, "rule", rule, "staff", r.num("repeat_staff", 2)));
        long length = Json.lng(sh, "end") - Json.lng(sh, "start");
        LocalDate day = st.dayOf(Json.lng(sh, "start"));
        long timeOfDay = Json.lng(sh, "start") - st.dayStart(day);
        for (int i = 1; i < 1200; i++) {
            LocalDate next = rule == 91 ? day.plusDays(i) : days ? day.plusDays(step * i) : day.plusWeeks(step * i);
            if (next.isAfter(until)) break;
            if (rule == 91 && i % (on + step) >= on) continue;
            JsonObject copy = sh.deepCopy();
            copy.remove("id");
            copy.addProperty("start", st.dayStart(next) + timeOfDay);
            copy.addProperty("end", st.dayStart(next) + timeOfDay + length);
            copy.add("acks", new JsonObject());
            copy.add("breaks", new JsonArray());
            if (r.num("repeat_staff", 2) != 2) copy.add("employees", new JsonArray());
            st.add("shifts", copy);
        }
    }

    /** Applies the edited shift's staff, time, notes or position to the later shifts of its series. */
    private void updateSeries(Http.Req r, JsonObject sh) {
        JsonObject repeat = Json.o(sh, "repeat");
        if (repeat == null) return;
        long series = Json.lng(repeat, "series");
        long timeOfDay = Json.lng(sh, "start") - st.dayStart(st.dayOf(Json.lng(sh, "start")));
        long length = Json.lng(sh, "end") - Json.lng(sh, "start");
        for (JsonObject o : st.where("shifts", o -> o != sh && Json.lng(Json.o(o, "repeat"), "series") == series
                && Json.lng(o, "start") > Json.lng(sh, "start"))) {
            if (r.num("update_staff", 0) == 1) o.add("employees", Json.a(sh, "employees").deepCopy());
            if (r.num("update_notes", 0) == 1) o.addProperty("notes", Json.str(sh, "notes", ""));
            if (r.num("update_schedule", 0) == 1) o.addProperty("position", position(sh));
            if (r.num("update_type", 0) == 1) o.addProperty("type", Json.lng(sh, "type"));
            if (r.num("update_time", 0) == 1) {
                long day = st.dayStart(st.dayOf(Json.lng(o, "start")));
                o.addProperty("start", day + timeOfDay);
                o.addProperty("end", day + timeOfDay + length);
            }
            o.addProperty("edited", st.now());
        }
    }

    private Http.Reply delete(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null || Json.lng(sh, "deleted") > 0) return fail(404, "Shift not found");
        if (!isManager(r.me)) return fail(403, "Only managers can delete shifts");
        String rule = Json.str(r.jsonObj(), "rule", "");
        JsonObject repeat = Json.o(sh, "repeat");
        List<JsonObject> doomed = new ArrayList<>();
        doomed.add(sh);
        if (repeat != null && (rule.contains("future") || rule.contains("all"))) {
            doomed.addAll(st.where("shifts", o -> o != sh && Json.lng(Json.o(o, "repeat"), "series") == Json.lng(repeat, "series")
                    && (rule.contains("all") || Json.lng(o, "start") > Json.lng(sh, "start"))));
        }
        for (JsonObject o : doomed) {
            o.addProperty("deleted", st.now());
            for (JsonObject q : st.where("shift_requests", q -> Json.lng(q, "shift") == Json.lng(o, "id"))) q.addProperty("status", REQUEST_CANCELLED);
        }
        return ok("Shift deleted");
    }

    private Http.Reply publish(Http.Req r) {
        if (!isManager(r.me)) return fail(403, "Only managers can publish");
        int count = 0;
        for (long id : Json.ids(r.f("shifts"))) {
            JsonObject sh = st.get("shifts", id);
            if (sh == null || Json.lng(sh, "deleted") > 0) continue;
            sh.addProperty("published", st.now());
            sh.addProperty("edited", 0);
            if (r.num("dont_delete_acknowledgements", 0) != 1) sh.add("acks", new JsonObject());
            count++;
        }
        if (r.num("notify", 0) == 1 && count > 0) {
            st.add("outbox", Json.obj("to", "staff", "subject", "Schedule published", "text", r.f("message", ""), "sent", st.now()));
        }
        return ok(count + " shifts published");
    }

    // ---- acknowledgements ----

    static final int ACK_PAGE = 5;

    private List<JsonObject> ackShifts(Http.Req r) {
        long user = r.num("user", r.meId());
        long[] range = range(r, "start_date", "end_date");
        return st.where("shifts", sh -> Json.lng(sh, "deleted") == 0 && published(sh)
                && Json.containsLong(Json.a(sh, "employees"), user) && Json.lng(sh, "start") >= range[0]
                && Json.lng(sh, "start") < range[1] && ackStatus(sh, user) == -1);
    }

    /** The employee's answer to the shift: 1 acknowledged, 0 answered with a note, -1 not answered yet. */
    static long ackStatus(JsonObject sh, long employee) {
        JsonObject acks = Json.o(sh, "acks");
        return acks == null || !acks.has(String.valueOf(employee)) ? -1 : Json.lng(acks, String.valueOf(employee));
    }

    private Http.Reply acknowledgements(Http.Req r) {
        JsonObject out = new JsonObject();
        List<JsonObject> all = ackShifts(r);
        // Pages of ACK_PAGE shifts, numbered from 1: the app asks for several pages at once.
        int from = (int) Math.max(0, (r.num("page", 1) - 1) * ACK_PAGE);
        for (JsonObject sh : all.subList(Math.min(from, all.size()), Math.min(from + ACK_PAGE, all.size()))) {
            JsonObject rendered = render(st, sh, r.me, false);
            out.add(String.valueOf(Json.lng(sh, "id")), Json.obj("start_timestamp", st.dt(Json.lng(sh, "start")),
                    "end_timestamp", st.dt(Json.lng(sh, "end")), "shift", Json.lng(sh, "id"), "schedule", position(sh),
                    "users", rendered.get("employees")));
        }
        return ok(out);
    }

    private Http.Reply acknowledge(Http.Req r) {
        long employee = r.num("employee", r.meId());
        if (employee != r.meId() && !isManager(r.me)) return fail(403, "You can only acknowledge your own shifts");
        long status = r.num("status", 1);
        for (long id : Json.ids(r.f("shifts"))) {
            JsonObject sh = st.get("shifts", id);
            if (sh == null || !Json.containsLong(Json.a(sh, "employees"), employee)) continue;
            JsonObject acks = Json.o(sh, "acks");
            if (acks == null) sh.add("acks", acks = new JsonObject());
            acks.addProperty(String.valueOf(employee), status);
            if (r.has("reason")) sh.addProperty("ack_reason_" + employee, r.f("reason"));
        }
        return ok(new JsonObject());
    }

    // ---- breaks ----

    private Http.Reply crudBreaks(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        JsonArray breaks = Json.a(sh, "breaks");
        JsonElement updates = JsonParser.parseString(r.f("breaks", "[]"));
        for (JsonElement u : updates.getAsJsonArray()) {
            JsonObject up = u.getAsJsonObject();
            long employee = Json.lng(up, "employee_id");
            for (JsonElement d : Json.a(up, "deleted")) {
                long id = d.isJsonObject() ? Json.lng(d.getAsJsonObject(), "id") : d.getAsLong();
                for (int i = breaks.size() - 1; i >= 0; i--) if (Json.lng(breaks.get(i).getAsJsonObject(), "id") == id) breaks.remove(i);
            }
            for (JsonElement c : Json.a(up, "updated")) {
                JsonObject ch = c.getAsJsonObject();
                for (JsonElement b : breaks) {
                    JsonObject br = b.getAsJsonObject();
                    if (Json.lng(br, "id") != Json.lng(ch, "id")) continue;
                    br.addProperty("start", st.parseInstant(Json.str(ch, "start")));
                    br.addProperty("end", st.parseInstant(Json.str(ch, "end")));
                    br.addProperty("paid", Json.lng(ch, "paid"));
                }
            }
            for (JsonElement c : Json.a(up, "created")) {
                JsonObject ch = c.getAsJsonObject();
                long next = st.now() * 10 + breaks.size();
                breaks.add(Json.obj("id", next, "employee_id", employee, "start", st.parseInstant(Json.str(ch, "start")),
                        "end", st.parseInstant(Json.str(ch, "end")), "paid", Json.lng(ch, "paid")));
            }
        }
        return ok(employeeBreaks(sh));
    }

    private JsonArray scheduleBreaks(JsonObject sh) {
        JsonArray out = new JsonArray();
        for (long e : Json.longs(Json.a(sh, "employees"))) {
            JsonArray list = new JsonArray();
            for (JsonElement b : Json.a(sh, "schedule_breaks")) {
                JsonObject br = b.getAsJsonObject();
                if (Json.lng(br, "employee") != e) continue;
                list.add(Json.obj("id", Json.lng(br, "id"), "shift_employee_id", e,
                        "start", st.dt(Json.lng(br, "start")), "end", st.dt(Json.lng(br, "end"))));
            }
            out.add(Json.obj("employee", e, "breaks", list));
        }
        return out;
    }

    private Http.Reply createScheduleBreaks(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        if (!isManager(r.me)) return fail(403, "Only managers can schedule breaks");
        JsonArray list = Json.a(sh, "schedule_breaks");
        for (JsonElement b : Json.a(r.jsonObj(), "breaks")) {
            JsonObject in = b.getAsJsonObject();
            long start = st.parseInstant(Json.str(in, "start"));
            long end = st.parseInstant(Json.str(in, "end"));
            if (start == 0 || end <= start) return fail(400, "A break needs a start before its end");
            if (start < Json.lng(sh, "start") || end > Json.lng(sh, "end")) return fail(400, "A break must lie within the shift");
            list.add(Json.obj("id", st.now() * 10 + list.size(), "employee", Json.lng(in, "employee_id"), "start", start, "end", end));
        }
        return ok(scheduleBreaks(sh));
    }

    private Http.Reply deleteScheduleBreaks(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        List<Long> ids = Json.longs(Json.a(r.jsonObj(), "breaks"));
        JsonArray list = Json.a(sh, "schedule_breaks");
        for (int i = list.size() - 1; i >= 0; i--) if (ids.contains(Json.lng(list.get(i).getAsJsonObject(), "id"))) list.remove(i);
        return ok(scheduleBreaks(sh));
    }

    // ---- tags ----

    private Http.Reply setTags(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        JsonObject pos = st.get("positions", position(sh));
        String raw = r.f("tags", "");
        List<String> wanted = new ArrayList<>();
        if (raw.trim().startsWith("{")) {
            // A patch: {add: [{id}], remove: [{id}]} against the shift's tags.
            JsonObject patch = JsonParser.parseString(raw).getAsJsonObject();
            for (JsonElement t : Json.a(sh, "tags")) wanted.add(Json.str(t.getAsJsonObject(), "id"));
            for (JsonElement t : Json.a(patch, "add")) wanted.add(Json.str(t.getAsJsonObject(), "id"));
            for (JsonElement t : Json.a(patch, "remove")) wanted.remove(Json.str(t.getAsJsonObject(), "id"));
        } else if (raw.trim().startsWith("[")) {
            for (JsonElement t : JsonParser.parseString(raw).getAsJsonArray()) {
                wanted.add(t.isJsonObject() ? Json.str(t.getAsJsonObject(), "id") : t.getAsString());
            }
        } else {
            for (String t : raw.split(",")) if (!t.isBlank()) wanted.add(t.trim());
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : Json.a(pos, "tags")) if (wanted.contains(Json.str(t.getAsJsonObject(), "id"))) tags.add(t);
        sh.add("tags", tags);
        return ok(Json.arr(tagsOf(sh)));
    }

    // ---- open shifts ----

    private Http.Reply requestOpenShift(Http.Req r) {
        JsonObject sh = visible(r, r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        if (openSlots(sh) == 0) return fail(400, "This shift has no open slots");
        if (!Json.containsLong(Json.a(r.me, "positions"), position(sh))) return fail(400, "You are not in this shift's position");
        if (Json.containsLong(Json.a(sh, "employees"), r.meId())) return fail(400, "You already work this shift");
        boolean again = st.where("shift_requests", q -> Json.lng(q, "shift") == Json.lng(sh, "id")
                && Json.lng(q, "employee") == r.meId() && Json.lng(q, "status") == REQUEST_PENDING).size() > 0;
        if (again) return fail(400, "You requested this shift previously");
        JsonObject q = st.add("shift_requests", Json.obj("shift", Json.lng(sh, "id"), "employee", r.meId(), "type", 1,
                "status", REQUEST_PENDING, "from", Json.lng(sh, "start"), "to", Json.lng(sh, "end"), "created", st.now()));
        if (Json.lng(r.me, "pref_shift_autoconfirm") == 1) approve(q, false);
        return ok(Json.obj("request_id", Json.lng(q, "id"), "status", Json.lng(q, "status")));
    }

    private JsonObject newRequest(JsonObject q) {
        return Json.obj("id", Json.lng(q, "id"), "employee_id", Json.lng(q, "employee"), "shift_id", Json.lng(q, "shift"),
                "request_type", Json.lng(q, "type"), "status", Json.lng(q, "status"), "created_at", st.iso(Json.lng(q, "created")),
                "from_date", st.iso(Json.lng(q, "from")), "to_date", st.iso(Json.lng(q, "to")),
                "requestor_notes", Json.str(q, "notes", ""), "created_shift_id", Json.lng(q, "created_shift"),
                "is_valid", Json.lng(q, "status") == REQUEST_PENDING);
    }

    private Http.Reply requestsOf(Http.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject q : st.where("shift_requests", q -> Json.lng(q, "shift") == r.id("id"))) {
            if (isManager(r.me) || Json.lng(q, "employee") == r.meId()) out.add(newRequest(q));
        }
        return Http.Reply.json(Json.obj("status", 1, "data", out, "metadata", Json.obj("count", out.size())));
    }

    private Http.Reply partialRequest(Http.Req r, JsonObject existing) {
        JsonObject sh = visible(r, r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        long from = st.parseInstant(r.f("from"));
        long to = st.parseInstant(r.f("to"));
        if (from == 0 || to <= from) return fail(400, "The requested part needs a start before its end");
        if (from < Json.lng(sh, "start") || to > Json.lng(sh, "end")) return fail(400, "The requested part must lie within the shift");
        long minimum = Json.lng(Json.o(st.get("companies", 1), "business"), "partial_shift_request_minimal_duration");
        if (minimum > 0 && to - from < minimum * 60) return fail(400, "The requested part is shorter than allowed");
        JsonObject q = existing;
        if (q == null) {
            q = st.add("shift_requests", Json.obj("shift", Json.lng(sh, "id"), "employee", r.meId(), "type", 2,
                    "status", REQUEST_PENDING, "created", st.now()));
        } else if (Json.lng(q, "employee") != r.meId() || Json.lng(q, "status") != REQUEST_PENDING) {
            return fail(400, "This request can no longer be changed");
        }
        q.addProperty("from", from);
        q.addProperty("to", to);
        q.addProperty("notes", r.f("requestor_notes", ""));
        return ok(newRequest(q));
    }

    /** The action ("approve", "reject", "cancel") is read from mode or notes, whichever holds it. */
    private static String action(Http.Req r) {
        for (String k : new String[]{"mode", "notes"}) {
            String v = r.f(k, "");
            if (v.equals("approve") || v.equals("reject") || v.equals("cancel")) return v;
        }
        return "";
    }

    private static String note(Http.Req r) {
        String mode = r.f("mode", "");
        return action(r).equals(mode) ? r.f("notes", "") : mode;
    }

    /**
     * Approves a request: the employee joins the shift, or gets a new shift for the part asked; the
     * open slot is then used up, and with leftovers the uncovered parts of it become open shifts.
     */
    private void approve(JsonObject q, boolean leftovers) {
        JsonObject sh = st.get("shifts", Json.lng(q, "shift"));
        q.addProperty("status", REQUEST_APPROVED);
        if (Json.lng(q, "type") == 2) {
            q.addProperty("created_shift", Json.lng(copy(sh, Json.lng(q, "from"), Json.lng(q, "to"), Json.lng(q, "employee")), "id"));
            sh.addProperty("needed", Math.max(Json.a(sh, "employees").size(), Json.lng(sh, "needed") - 1));
            if (leftovers && Json.lng(q, "from") > Json.lng(sh, "start")) copy(sh, Json.lng(sh, "start"), Json.lng(q, "from"), 0);
            if (leftovers && Json.lng(q, "to") < Json.lng(sh, "end")) copy(sh, Json.lng(q, "to"), Json.lng(sh, "end"), 0);
        } else {
            Json.a(sh, "employees").add(Json.lng(q, "employee"));
        }
        if (openSlots(sh) == 0) {
            for (JsonObject other : requests(st, Json.lng(sh, "id"), 0, REQUEST_PENDING)) other.addProperty("status", REQUEST_REJECTED);
        }
        sh.addProperty("edited", st.now());
    }

    /** A one-slot copy of the shift for [start, end), worked by the employee, or open when 0. */
    private JsonObject copy(JsonObject sh, long start, long end, long employee) {
        JsonObject part = sh.deepCopy();
        part.remove("id");
        part.remove("repeat");
        part.addProperty("start", start);
        part.addProperty("end", end);
        part.add("employees", employee == 0 ? new JsonArray() : Json.arr(employee));
        part.addProperty("needed", 1);
        part.add("acks", new JsonObject());
        part.add("breaks", new JsonArray());
        return st.add("shifts", part);
    }

    private Http.Reply answerRequest(Http.Req r) {
        JsonObject q = st.get("shift_requests", r.id("id"));
        if (q == null) return fail(404, "Request not found");
        String action = action(r);
        if (action.equals("cancel")) {
            if (Json.lng(q, "employee") != r.meId()) return fail(403, "You can only cancel your own request");
            if (Json.lng(q, "status") != REQUEST_PENDING) return fail(400, "This request is no longer pending");
            q.addProperty("status", REQUEST_CANCELLED);
            return ok(Json.obj("id", Json.lng(q, "id")));
        }
        if (!isManager(r.me)) return fail(403, "Only managers can answer requests");
        if (Json.lng(q, "status") != REQUEST_PENDING) return fail(400, "This request is no longer pending");
        JsonObject sh = st.get("shifts", Json.lng(q, "shift"));
        q.addProperty("answer_note", note(r));
        if (action.equals("approve")) {
            if (Json.lng(q, "type") == 1 && openSlots(sh) == 0) return fail(400, "This shift has no open slots left");
            approve(q, false);
        } else if (action.equals("reject")) {
            q.addProperty("status", REQUEST_REJECTED);
        } else {
            return fail(400, "Unknown action");
        }
        return ok(Json.obj("id", Json.lng(q, "id"), "status", Json.lng(q, "status")));
    }

    private Http.Reply answerPartial(Http.Req r) {
        if (!isManager(r.me)) return fail(403, "Only managers can answer requests");
        String action = action(r);
        JsonArray out = new JsonArray();
        for (long id : Json.ids(r.p("rids"))) {
            JsonObject q = st.get("shift_requests", id);
            if (q == null || Json.lng(q, "status") != REQUEST_PENDING) continue;
            q.addProperty("answer_note", note(r));
            if (action.equals("approve")) approve(q, r.num("create_leftovers", 0) == 1);
            else q.addProperty("status", REQUEST_REJECTED);
            out.add(Json.obj("request_id", id, "id", id, "employee_id", Json.lng(q, "employee"),
                    "flag", Json.lng(q, "status"), "request_type", Json.lng(q, "type"), "created_at", st.iso(Json.lng(q, "created")),
                    "from", st.iso(Json.lng(q, "from")), "to", st.iso(Json.lng(q, "to"))));
        }
        return ok(out);
    }

    // ---- conflicts ----

    private Http.Reply conflicts(Http.Req r) {
        long from = st.parseInstant(r.f("from"));
        long to = st.parseInstant(r.f("to"));
        long pos = r.num("positionId", 0);
        String[] keys = {"overlappingShifts", "dailyOvertime", "weeklyOvertime", "monthlyOvertime", "minimumTimeBetweenShifts",
                "isOnLeave", "isPendingLeave", "maxDaysInARow", "disabledEmployee", "scheduledThatDay", "availableEmployees",
                "unavailable", "negativeTag", "contaminations", "customRuleConflicts"};
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, new JsonArray());
        for (JsonObject e : st.all("employees")) {
            long id = Json.lng(e, "id");
            if (!sameCompany(r.me, e) || (pos > 0 && !Json.containsLong(Json.a(e, "positions"), pos))) continue;
            JsonObject info = Json.obj("employee", Json.obj("id", id));
            String key = "availableEmployees";
            if (Json.lng(e, "status") < 0) key = "disabledEmployee";
            for (JsonObject l : st.where("leaves", l -> Json.lng(l, "employee") == id && overlaps(Json.lng(l, "start"), Json.lng(l, "end"), from, to))) {
                key = Json.lng(l, "status") == 1 ? "isOnLeave" : Json.lng(l, "status") == 0 ? "isPendingLeave" : key;
            }
            for (JsonObject a : st.where("availability", a -> Json.lng(a, "employee_id") == id && Json.lng(a, "type") == 1
                    && Json.lng(a, "status") == 1 && overlaps(Json.lng(a, "start"), Json.lng(a, "end"), from, to))) {
                if (key.equals("availableEmployees")) key = "unavailable";
            }
            for (JsonObject sh : st.where("shifts", sh -> Json.lng(sh, "deleted") == 0 && Json.containsLong(Json.a(sh, "employees"), id))) {
                if (!key.equals("availableEmployees") && !key.equals("scheduledThatDay")) break;
                if (overlaps(Json.lng(sh, "start"), Json.lng(sh, "end"), from, to)) key = "overlappingShifts";
                else if (from > 0 && st.dayOf(Json.lng(sh, "start")).equals(st.dayOf(from))) key = "scheduledThatDay";
            }
            out.getAsJsonArray(key).add(info);
        }
        return ok(out);
    }

    // ---- tasks ----

    private List<JsonObject> tasksOf(JsonObject sh) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : Json.a(sh, "tasks")) out.add(t.getAsJsonObject());
        return out;
    }

    private JsonObject employeeTask(JsonObject task, long employee) {
        for (JsonElement e : Json.a(task, "employee_tasks")) {
            if (Json.lng(e.getAsJsonObject(), "employee") == employee) return e.getAsJsonObject();
        }
        JsonObject created = Json.obj("id", Json.str(task, "id") + "-" + employee, "employee", employee, "status", 0);
        Json.a(task, "employee_tasks").add(created);
        return created;
    }

    private JsonObject activity(JsonObject et, boolean iso) {
        long started = Json.lng(et, "started_at");
        long ended = Json.lng(et, "ended_at");
        return Json.obj("startedAt", started == 0 ? null : st.iso(started), "endedAt", ended == 0 ? null : st.iso(ended),
                "startedBy", Json.lng(et, "started_by"), "endedBy", Json.lng(et, "ended_by"), "status", Json.lng(et, "status"));
    }

    private Http.Reply employeeTasks(Http.Req r) {
        JsonArray out = new JsonArray();
        for (long id : Json.ids(r.p("ids"))) {
            JsonObject sh = st.get("shifts", id);
            if (sh == null) continue;
            for (JsonObject task : tasksOf(sh)) {
                for (long e : Json.longs(Json.a(sh, "employees"))) {
                    if (!isManager(r.me) && e != r.meId()) continue;
                    JsonObject et = employeeTask(task, e);
                    out.add(Json.obj("id", Json.str(et, "id"), "employeeId", e, "shiftTaskId", Json.str(task, "id"),
                            "shiftId", id, "type", Json.lng(task, "type"), "activity", activity(et, true)));
                }
            }
        }
        return ok(out);
    }

    private Http.Reply taskDetails(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        JsonArray out = new JsonArray();
        for (JsonObject task : tasksOf(sh)) {
            JsonArray employees = new JsonArray();
            for (long e : Json.longs(Json.a(sh, "employees"))) {
                JsonObject et = employeeTask(task, e);
                employees.add(Json.obj("id", String.valueOf(e), "name", st.employeeName(e), "employeeTaskId", Json.str(et, "id"),
                        "activity", activity(et, true)));
            }
            out.add(Json.obj("shiftTaskId", Json.str(task, "id"), "taskId", Json.str(task, "task_id", Json.str(task, "id")),
                    "shiftId", Json.lng(sh, "id"), "name", Json.str(task, "name"), "description", Json.str(task, "description", ""),
                    "employees", employees, "options", Json.obj("startTime", st.dt(Json.lng(sh, "start")), "dueTime", st.dt(Json.lng(sh, "end")))));
        }
        return ok(out);
    }

    /** Status 1 starts the task, 2 finishes it, 0 resets it. */
    private Http.Reply taskActivity(Http.Req r) {
        String id = r.p("tid");
        for (JsonObject sh : st.all("shifts")) {
            for (JsonObject task : tasksOf(sh)) {
                for (JsonElement e : Json.a(task, "employee_tasks")) {
                    JsonObject et = e.getAsJsonObject();
                    if (!id.equals(Json.str(et, "id"))) continue;
                    if (Json.lng(et, "employee") != r.meId() && !isManager(r.me)) return fail(403, "This is not your task");
                    long status = r.num("status", 0);
                    et.addProperty("status", status);
                    if (status >= 1 && Json.lng(et, "started_at") == 0) {
                        et.addProperty("started_at", st.now());
                        et.addProperty("started_by", r.meId());
                    }
                    if (status == 2) {
                        et.addProperty("ended_at", st.now());
                        et.addProperty("ended_by", r.meId());
                    } else if (status == 0) {
                        et.remove("started_at");
                        et.remove("ended_at");
                    }
                    return ok(Json.obj("activity", activity(et, true)));
                }
            }
        }
        return fail(404, "Task not found");
    }

    private Http.Reply legacyTasks(Http.Req r) {
        JsonArray out = new JsonArray();
        long only = r.num("shift_id", 0);
        for (JsonObject sh : st.all("shifts")) {
            if (only > 0 && Json.lng(sh, "id") != only) continue;
            if (only == 0 && !Json.containsLong(Json.a(sh, "employees"), r.meId())) continue;
            for (JsonObject task : tasksOf(sh)) {
                out.add(Json.obj("id", Long.parseLong(Json.str(task, "id").replaceAll("\\D", "0")), "task", Json.str(task, "name"),
                        "checked", Json.lng(employeeTask(task, r.meId()), "status") == 2 ? 1 : 0));
            }
        }
        return ok(out);
    }

    private Http.Reply checkLegacyTasks(Http.Req r) {
        JsonObject sh = st.get("shifts", r.num("shift", 0));
        if (sh == null) return fail(404, "Shift not found");
        List<Long> done = Json.ids(r.f("ids"));
        List<Long> undone = Json.ids(r.f("uncheck"));
        for (JsonObject task : tasksOf(sh)) {
            long id = Long.parseLong(Json.str(task, "id").replaceAll("\\D", "0"));
            JsonObject et = employeeTask(task, r.meId());
            if (done.contains(id)) {
                et.addProperty("status", 2);
                et.addProperty("ended_at", st.now());
                et.addProperty("ended_by", r.meId());
            } else if (undone.contains(id)) {
                et.addProperty("status", 0);
                et.remove("ended_at");
            }
        }
        return ok(new JsonObject());
    }
}
