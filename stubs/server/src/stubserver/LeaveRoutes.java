/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Leave: types and balances, requests, approval, cancelling, blocked dates and the
 * schedule-grid leave query. Balances (days) drop when a leave is approved and come back when it
 * is cancelled or un-approved.
 *
 * A stored leave: {id, company, employee, type, start, end, hourly, days, status (0 waiting,
 * 1 approved, -1 rejected, -2 cancelled, -3 unapproved), comments, reason, requested, updated_by}.
 * Balances live on the employee: leave_balances:{typeId:{entitled, remaining}}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

final class LeaveRoutes {

    private final StubServer s;
    private final Store st;

    LeaveRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.api("GET", "leave-types", r -> ok(StubServer.list(st.where("leave_types", t -> sameCompany(r.me, t)))));
        s.api("GET", "employees/{id}/leave-types", this::balances);
        s.api("GET", "leaves", this::list);
        s.api("POST", "leaves", this::create);
        s.api("GET", "leaves/{id}", r -> {
            JsonObject l = st.get("leaves", r.id("id"));
            if (l == null || !canSee(r.me, l)) return fail(404, "Leave not found");
            return ok(render(l, r.num("conflicts", 0) == 1));
        });
        s.api("PUT", "leaves/{id}", this::update);
        s.api("DELETE", "leaves/{id}", this::unapprove);
        s.api("GET", "fe/blocked-leave-dates", r -> {
            long[] range = st.range(r.f("from"), r.f("to"), 365);
            JsonArray out = new JsonArray();
            for (JsonElement d : st.root.getAsJsonArray("blocked_leave_dates")) {
                long day = Json.lng(d.getAsJsonObject(), "date");
                if (day >= range[0] && day < range[1]) out.add(Json.obj("date", st.iso(day)));
            }
            return ok(out);
        });
        s.api("POST", "fe/leaves/get", this::gridLeaves);
    }

    private boolean canSee(JsonObject me, JsonObject l) {
        if (Json.lng(l, "employee") == Json.lng(me, "id") || isManager(me)) return sameCompany(me, l);
        return sameCompany(me, l) && (Json.lng(l, "status") == 1 || Json.lng(s.business(me), "pref_employee_see_vacations") == 1);
    }

    private JsonObject type(long id) {
        return st.get("leave_types", id);
    }

    private JsonObject render(JsonObject l, boolean withConflicts) {
        JsonObject t = type(Json.lng(l, "type"));
        JsonArray shifts = new JsonArray();
        if (withConflicts) {
            for (JsonObject sh : st.where("shifts", sh -> Json.lng(sh, "deleted") == 0
                    && Json.containsLong(Json.a(sh, "employees"), Json.lng(l, "employee"))
                    && ShiftRoutes.overlaps(Json.lng(sh, "start"), Json.lng(sh, "end"), Json.lng(l, "start"), Json.lng(l, "end")))) {
                shifts.add(Json.obj("id", Json.lng(sh, "id")));
            }
        }
        return Json.obj("id", Json.lng(l, "id"), "employee", Json.lng(l, "employee"), "comments", Json.str(l, "comments", ""),
                "conflicts", Json.obj("count", shifts.size(), "data", shifts), "leave_type", Json.lng(l, "type"),
                "leave_type_name", Json.str(t, "name", ""), "total_time_alotted", Json.obj("days", Math.round(Json.dbl(l, "days"))),
                "start_day", Store.ts(Json.lng(l, "start")), "end_day", Store.ts(Json.lng(l, "end")),
                "until", Store.ts(Json.lng(l, "end")), "status", Json.lng(l, "status"), "is_hourly", Json.lng(l, "hourly"),
                "requested_on", Store.ts(Json.lng(l, "requested")), "total_quarters_used", Math.round(Json.dbl(l, "days") * 8 * 4),
                "reason", Json.str(l, "reason", ""), "updated_by", Json.lng(l, "updated_by"));
    }

    private Http.Reply balances(Http.Req r) {
        JsonObject e = st.employee(r.id("id"));
        if (e == null) return fail(404, "Employee not found");
        JsonObject types = new JsonObject();
        JsonObject stored = Json.o(e, "leave_balances");
        for (JsonObject t : st.where("leave_types", t -> sameCompany(e, t))) {
            JsonObject b = Json.o(stored, String.valueOf(Json.lng(t, "id")));
            double entitled = b == null ? Json.dbl(t, "entitled") : Json.dbl(b, "entitled");
            double remaining = b == null ? entitled : Json.dbl(b, "remaining");
            types.add(String.valueOf(Json.lng(t, "id")), Json.obj("enabled", b != null || Json.dbl(t, "entitled") > 0,
                    "entitled", entitled, "remaining", remaining));
        }
        return ok(Json.obj("leave_types", types));
    }

    private Http.Reply list(Http.Req r) {
        long[] range = st.range(r.f("start_date"), r.f("end_date"), 365);
        String mode = r.f("mode");
        long user = r.num("user_id", 0);
        long location = r.num("location", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : st.all("leaves")) {
            if (!canSee(r.me, l) || !ShiftRoutes.overlaps(Json.lng(l, "start"), Json.lng(l, "end"), range[0], range[1])) continue;
            long who = Json.lng(l, "employee");
            if (user > 0 && who != user) continue;
            if (location > 0 && Json.lng(st.employee(who), "location") != location) continue;
            if ("upcoming".equals(mode) && (who != r.meId() || Json.lng(l, "end") < st.now())) continue;
            if ("manage".equals(mode) && (!isManager(r.me) || who == r.meId() && Json.lng(r.me, "group") > 1)) continue;
            found.add(l);
        }
        Comparator<JsonObject> order = Comparator.comparingLong(l -> Json.lng(l, "start"));
        if ("manage".equals(mode)) order = Comparator.<JsonObject>comparingLong(l -> Json.lng(l, "status") == 0 ? 0 : 1).thenComparing(order);
        if (r.f("sortby", "").toLowerCase().contains("desc")) order = order.reversed();
        found.sort(order);
        if (r.has("limit") && r.num("limit", 0) > 0) {
            int limit = (int) r.num("limit", 20);
            int from = (int) Math.max(0, (r.num("page", 1) - 1) * limit);
            found = from >= found.size() ? new ArrayList<>() : new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit)));
        }
        JsonArray out = new JsonArray();
        for (JsonObject l : found) out.add(render(l, true));
        return ok(out);
    }

    private double remaining(JsonObject e, long typeId) {
        JsonObject b = Json.o(Json.o(e, "leave_balances"), String.valueOf(typeId));
        return b == null ? Json.dbl(type(typeId), "entitled") : Json.dbl(b, "remaining");
    }

    /** Adds days back (positive) or takes them (negative) from the employee's balance of the type. */
    private void adjust(JsonObject l, double days) {
        JsonObject e = st.employee(Json.lng(l, "employee"));
        JsonObject t = type(Json.lng(l, "type"));
        if (e == null || t == null || Json.dbl(t, "entitled") <= 0) return;
        JsonObject balances = Json.o(e, "leave_balances");
        if (balances == null) e.add("leave_balances", balances = new JsonObject());
        String key = String.valueOf(Json.lng(t, "id"));
        JsonObject b = Json.o(balances, key);
        if (b == null) balances.add(key, b = Json.obj("entitled", Json.dbl(t, "entitled"), "remaining", Json.dbl(t, "entitled")));
        b.addProperty("remaining", Json.dbl(b, "remaining") + days);
    }

    private Http.Reply create(Http.Req r) {
        long employee = r.num("employee", r.meId());
        if (employee == 0) employee = r.meId();
        if (employee != r.meId() && !isManager(r.me)) return fail(403, "You can only request leave for yourself");
        JsonObject t = type(r.num("leavetype", 0));
        if (t == null) return fail(400, "Choose a leave type");
        boolean hourly = r.num("is_hourly", 0) == 1;
        if (hourly && Json.lng(t, "allow_hourly") != 1) return fail(400, "This leave type can't be taken by the hour");
        LocalDate first = st.parseDay(r.f("start_date"));
        LocalDate last = st.parseDay(r.f("end_date", r.f("start_date")));
        if (first == null || last == null || last.isBefore(first)) return fail(400, "The leave needs a start day on or before its end day");
        long start;
        long end;
        double days;
        if (hourly) {
            start = st.at(r.f("start_date"), r.f("start_time"));
            end = st.at(r.f("end_date", r.f("start_date")), r.f("end_time"));
            if (end <= start) return fail(400, "The leave needs a start time before its end time");
            days = (end - start) / 3600.0 / 8.0;
        } else {
            start = st.dayStart(first);
            end = st.dayStart(last.plusDays(1));
            days = last.toEpochDay() - first.toEpochDay() + 1;
        }
        long advance = Json.lng(t, "days_booked_in_advance");
        if (advance > 0 && first.isBefore(st.today().plusDays(advance)) && !isManager(r.me)) {
            return fail(400, "This leave must be requested " + advance + " days ahead");
        }
        for (JsonElement d : st.root.getAsJsonArray("blocked_leave_dates")) {
            long day = Json.lng(d.getAsJsonObject(), "date");
            if (day >= st.dayStart(first) && day < st.dayStart(last.plusDays(1))) return fail(400, "Leave can't be taken on " + st.day(day));
        }
        JsonObject e = st.employee(employee);
        for (JsonObject other : st.where("leaves", o -> Json.lng(o, "employee") == Json.lng(e, "id") && Json.lng(o, "status") >= 0)) {
            if (ShiftRoutes.overlaps(Json.lng(other, "start"), Json.lng(other, "end"), start, end)) return fail(400, "Date already exists");
        }
        if (Json.dbl(t, "entitled") > 0 && remaining(e, Json.lng(t, "id")) < days) return fail(400, "Not enough " + Json.str(t, "name") + " left");
        JsonObject l = st.add("leaves", Json.obj("company", Math.max(1, Json.lng(e, "company")), "employee", employee,
                "type", Json.lng(t, "id"), "start", start, "end", end, "hourly", hourly ? 1 : 0, "days", days, "status", 0,
                "comments", r.f("comments", ""), "requested", st.now(), "updated_by", r.meId()));
        return ok(render(l, false));
    }

    private Http.Reply update(Http.Req r) {
        JsonObject l = st.get("leaves", r.id("id"));
        if (l == null) return fail(404, "Leave not found");
        long status = r.num("status", Json.lng(l, "status"));
        long old = Json.lng(l, "status");
        boolean own = Json.lng(l, "employee") == r.meId();
        if (status == -2) {
            if (!own && !isManager(r.me)) return fail(403, "You can only cancel your own leave");
            if (old == 1 && !isManager(r.me) && Json.lng(s.business(r.me), "pref_employee_delete_vacations") != 1) {
                return fail(403, "Approved leave can only be cancelled by a manager");
            }
        } else if (!isManager(r.me)) {
            return fail(403, "Only managers can approve or reject leave");
        } else if (status == 1 && old != 1 && Json.dbl(type(Json.lng(l, "type")), "entitled") > 0
                && remaining(st.employee(Json.lng(l, "employee")), Json.lng(l, "type")) < Json.dbl(l, "days")) {
            return fail(400, "The employee does not have enough leave left");
        }
        if (old == 1 && status != 1) adjust(l, Json.dbl(l, "days"));
        if (old != 1 && status == 1) adjust(l, -Json.dbl(l, "days"));
        l.addProperty("status", status);
        l.addProperty("updated_by", r.meId());
        if (r.has("reason")) l.addProperty("reason", r.f("reason"));
        return ok(render(l, false));
    }

    private Http.Reply unapprove(Http.Req r) {
        JsonObject l = st.get("leaves", r.id("id"));
        if (l == null) return fail(404, "Leave not found");
        if (!isManager(r.me)) return fail(403, "Only managers can un-approve leave");
        if (Json.lng(l, "status") == 1) adjust(l, Json.dbl(l, "days"));
        l.addProperty("status", -3);
        l.addProperty("updated_by", r.meId());
        return ok(new JsonObject());
    }

    private Http.Reply gridLeaves(Http.Req r) {
        JsonObject body = r.jsonObj();
        long from = st.parseInstant(Json.str(body, "start_datetime"));
        long to = st.parseInstant(Json.str(body, "end_datetime"));
        if (to == 0) to = Long.MAX_VALUE;
        List<Long> employees = Json.longs(Json.a(body, "employee_ids"));
        List<Long> statuses = Json.longs(Json.a(body, "status"));
        JsonArray out = new JsonArray();
        for (JsonObject l : st.all("leaves")) {
            if (!canSee(r.me, l) || !ShiftRoutes.overlaps(Json.lng(l, "start"), Json.lng(l, "end"), from, to)) continue;
            if (!employees.isEmpty() && !employees.contains(Json.lng(l, "employee"))) continue;
            if (!statuses.isEmpty() && !statuses.contains(Json.lng(l, "status"))) continue;
            JsonObject t = type(Json.lng(l, "type"));
            out.add(Json.obj("id", Json.lng(l, "id"), "employee_id", Json.lng(l, "employee"), "status", Json.lng(l, "status"),
                    "start_datetime", st.iso(Json.lng(l, "start")), "end_datetime", st.iso(Json.lng(l, "end")),
                    "leave_type", Json.obj("id", Json.lng(t, "id"), "name", Json.str(t, "name", "")),
                    "is_hourly", Json.lng(l, "hourly") == 1));
        }
        return ok(out);
    }
}
