/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Drop, trade and release of shifts: candidates, requests, answers by coworkers and
 * managers, and the conflicts a trade would cause.
 *
 * A stored trade: {id, company, initiator, shift, reason, swap, status (0 pending, 1 done,
 * -1 rejected, -2 cancelled), created, users:[{id, employee, shift, confirmed}], and once a manager
 * approved it before the coworkers answer, confirmed_before 1 and notified (the coworkers' ids)}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

final class TradeRoutes {

    private final StubServer s;
    private final Store st;

    TradeRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.api("GET", "shifts/{id}/tradelist_v2", this::candidates);
        s.api("POST", "shifts/{id}/drop", this::drop);
        s.api("GET", "mobile/trade/manage", r -> ok(render(trades(r, t -> isManager(r.me) && sameCompany(r.me, t)))));
        s.api("GET", "mobile/trade/available", r -> ok(render(st.where("trades", t -> Json.lng(t, "status") == 0
                && user(t, r.meId()) != null && Json.lng(user(t, r.meId()), "confirmed") == 0))));
        s.api("GET", "mobile/trade/requested", r -> ok(render(trades(r, t -> Json.lng(t, "initiator") == r.meId()))));
        s.api("POST", "mobile/trade", this::create);
        s.api("GET", "mobile/trade/{id}", r -> {
            JsonObject t = st.get("trades", r.id("id"));
            return t == null ? fail(404, "Request not found") : ok(render(t));
        });
        s.api("PUT", "mobile/trade/{id}/approve", r -> answer(r, 1));
        s.api("PUT", "mobile/trade/{id}/reject", r -> answer(r, -1));
        s.api("PUT", "mobile/trade/{id}/cancel", this::cancel);
        s.api("PUT", "mobile/trade/{id}/activate", this::managerApprove);
        s.api("PUT", "mobile/trade/{id}/deactivate", r -> {
            JsonObject t = st.get("trades", r.id("id"));
            if (t == null) return fail(404, "Request not found");
            if (!isManager(r.me)) return fail(403, "Only managers can deny requests");
            t.addProperty("status", -1);
            return ok(render(t));
        });
        s.api("GET", "trade/{id}/conflicts", this::conflicts);
    }

    private List<JsonObject> trades(Http.Req r, Predicate<JsonObject> p) {
        long[] range = st.range(r.f("start_date"), r.f("end_date"), 60);
        return st.where("trades", t -> {
            JsonObject sh = st.get("shifts", Json.lng(t, "shift"));
            return p.test(t) && sh != null && Json.lng(sh, "start") >= range[0] && Json.lng(sh, "start") < range[1];
        });
    }

    private static JsonObject user(JsonObject trade, long employee) {
        for (JsonElement u : Json.a(trade, "users")) if (Json.lng(u.getAsJsonObject(), "employee") == employee) return u.getAsJsonObject();
        return null;
    }

    private JsonObject innerShift(long shiftId) {
        JsonObject sh = st.get("shifts", shiftId);
        if (sh == null) return Json.obj("id", shiftId);
        return Json.obj("id", shiftId, "start_timestamp", st.dt(Json.lng(sh, "start")), "end_timestamp", st.dt(Json.lng(sh, "end")),
                "schedule", Json.lng(sh, "position"), "location", Json.lng(sh, "location"));
    }

    private static String describe(long status) {
        return status == 1 ? "Completed" : status == -1 ? "Rejected" : status == -2 ? "Cancelled" : "Pending";
    }

    private JsonObject render(JsonObject t) {
        JsonObject sh = st.get("shifts", Json.lng(t, "shift"));
        boolean expired = sh != null && Json.lng(sh, "start") < st.now() && Json.lng(t, "status") == 0;
        JsonArray users = new JsonArray();
        for (JsonElement u : Json.a(t, "users")) {
            JsonObject tu = u.getAsJsonObject();
            long c = Json.lng(tu, "confirmed");
            JsonObject o = Json.obj("id", Json.lng(tu, "id"), "employee", Json.obj("id", Json.lng(tu, "employee")), "confirmed", c,
                    "status_description", c == 1 ? "Accepted" : c == -1 ? "Declined" : "Pending", "expired", expired);
            if (Json.lng(tu, "shift") > 0) o.add("shift", innerShift(Json.lng(tu, "shift")));
            users.add(o);
        }
        JsonObject b = Json.o(s.companyOf(st.employee(Json.lng(t, "initiator"))), "business");
        return Json.obj("id", Json.lng(t, "id"), "employee", Json.obj("id", Json.lng(t, "initiator")),
                "shift", innerShift(Json.lng(t, "shift")), "trade_users", users, "reason", Json.str(t, "reason", ""),
                "swap", Json.lng(t, "swap"), "confirm_before", Json.lng(t, "confirmed_before"),
                "confirm_after", Json.lng(b, "pref_confirm_trade_after"), "expired", expired,
                "status_description", describe(Json.lng(t, "status")), "status", Json.lng(t, "status"));
    }

    private JsonArray render(List<JsonObject> trades) {
        JsonArray out = new JsonArray();
        for (JsonObject t : trades) out.add(render(t));
        return out;
    }

    /** Coworkers in the shift's position who are free then; with swap=1, their shifts in the range. */
    private Http.Reply candidates(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        boolean swap = r.num("swap", 0) == 1;
        long[] range = st.range(r.f("start_date"), r.f("end_date"), 60);
        JsonArray out = new JsonArray();
        for (JsonObject e : st.all("employees")) {
            long id = Json.lng(e, "id");
            if (id == r.meId() || !sameCompany(r.me, e) || Json.lng(e, "status") != 1) continue;
            if (!Json.containsLong(Json.a(e, "positions"), ShiftRoutes.position(sh)) || Json.containsLong(Json.a(sh, "employees"), id)) continue;
            if (swap) {
                JsonArray shifts = new JsonArray();
                for (JsonObject o : st.where("shifts", o -> Json.lng(o, "deleted") == 0 && ShiftRoutes.published(o)
                        && Json.containsLong(Json.a(o, "employees"), id) && Json.lng(o, "start") >= range[0]
                        && Json.lng(o, "start") < range[1] && Json.lng(o, "start") > st.now())) {
                    shifts.add(Json.obj("id", Json.lng(o, "id"), "shift_user_id", shiftUser(Json.lng(o, "id"), id),
                            "start_timestamp", st.dt(Json.lng(o, "start")), "end_timestamp", st.dt(Json.lng(o, "end"))));
                }
                if (shifts.size() > 0) out.add(Json.obj("employee", Json.obj("id", id), "shifts", shifts));
            } else {
                JsonArray conflicts = new JsonArray();
                for (JsonObject o : st.where("shifts", o -> Json.lng(o, "deleted") == 0 && Json.containsLong(Json.a(o, "employees"), id)
                        && ShiftRoutes.overlaps(Json.lng(o, "start"), Json.lng(o, "end"), Json.lng(sh, "start"), Json.lng(sh, "end")))) {
                    conflicts.add(Json.arr("overlap", "Works another shift then (" + st.dt(Json.lng(o, "start")) + ")"));
                }
                out.add(Json.obj("id", id, "conflict_groups", conflicts));
            }
        }
        return ok(out);
    }

    /** One number for "this employee on this shift", as the trade candidates list names it. */
    static long shiftUser(long shiftId, long employeeId) {
        return shiftId * 100000 + employeeId;
    }

    private Http.Reply drop(Http.Req r) {
        JsonObject sh = st.get("shifts", r.id("id"));
        if (sh == null) return fail(404, "Shift not found");
        if (!Json.containsLong(Json.a(sh, "employees"), r.meId())) return fail(400, "You do not work this shift");
        if (Json.lng(s.business(r.me), "pref_shift_drop") != 1) return fail(403, "Dropping shifts is turned off");
        Json.removeLong(Json.a(sh, "employees"), r.meId());
        sh.addProperty("edited", st.now());
        return ok(Json.obj("id", r.id("id")));
    }

    private Http.Reply create(Http.Req r) {
        JsonObject sh = st.get("shifts", r.num("shift_id", 0));
        if (sh == null) return fail(404, "Shift not found");
        if (!Json.containsLong(Json.a(sh, "employees"), r.meId())) return fail(400, "You do not work this shift");
        if (Json.lng(sh, "start") < st.now()) return fail(400, "This shift has already started");
        for (JsonObject t : st.where("trades", t -> Json.lng(t, "shift") == Json.lng(sh, "id") && Json.lng(t, "status") == 0)) {
            if (Json.lng(t, "initiator") == r.meId()) return fail(400, "You already have an open request for this shift");
        }
        boolean swap = r.num("swap", 0) == 1;
        JsonArray users = new JsonArray();
        if (swap) {
            for (long su : Json.ids(r.f("shift_user_ids"))) {
                users.add(Json.obj("id", su, "employee", su % 100000, "shift", su / 100000, "confirmed", 0));
            }
        } else {
            long id = nextUserId();
            for (long e : Json.ids(r.f("employee_ids"))) users.add(Json.obj("id", id++, "employee", e, "confirmed", 0));
        }
        if (users.size() == 0) return fail(400, "Choose at least one coworker");
        JsonObject t = st.add("trades", Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "initiator", r.meId(),
                "shift", Json.lng(sh, "id"), "reason", r.f("reason", ""), "swap", swap ? 1 : 0, "status", 0, "created", st.now(),
                "users", users));
        return ok(render(t));
    }

    /** Ids for release receivers, unique across trades. */
    private long nextUserId() {
        long max = 1000;
        for (JsonObject t : st.all("trades")) for (JsonElement u : Json.a(t, "users")) max = Math.max(max, Json.lng(u.getAsJsonObject(), "id"));
        return max + 1;
    }

    private Http.Reply answer(Http.Req r, int confirmed) {
        JsonObject t = st.get("trades", r.id("id"));
        if (t == null) return fail(404, "Request not found");
        if (Json.lng(t, "status") != 0) return fail(400, "This request is closed");
        List<Long> ids = Json.ids(r.f("trade_user_ids"));
        JsonObject mine = null;
        for (JsonElement u : Json.a(t, "users")) {
            JsonObject tu = u.getAsJsonObject();
            if (Json.lng(tu, "employee") == r.meId() && (ids.isEmpty() || ids.contains(Json.lng(tu, "id")))) mine = tu;
        }
        if (mine == null) return fail(403, "This request was not sent to you");
        mine.addProperty("confirmed", confirmed);
        if (r.has("reason")) mine.addProperty("reason", r.f("reason"));
        if (confirmed == 1) {
            if (Json.lng(s.business(r.me), "pref_confirm_trade_after") != 1) complete(t, mine);
        } else {
            boolean anyLeft = false;
            for (JsonElement u : Json.a(t, "users")) anyLeft |= Json.lng(u.getAsJsonObject(), "confirmed") >= 0;
            if (!anyLeft) t.addProperty("status", -1);
        }
        return ok(render(t));
    }

    /** Moves the shift (and for a swap, the coworker's shift) and closes the trade. */
    private void complete(JsonObject t, JsonObject receiver) {
        JsonObject sh = st.get("shifts", Json.lng(t, "shift"));
        long initiator = Json.lng(t, "initiator");
        long other = Json.lng(receiver, "employee");
        Json.removeLong(Json.a(sh, "employees"), initiator);
        Json.a(sh, "employees").add(other);
        sh.addProperty("edited", st.now());
        if (Json.lng(t, "swap") == 1) {
            JsonObject theirs = st.get("shifts", Json.lng(receiver, "shift"));
            Json.removeLong(Json.a(theirs, "employees"), other);
            Json.a(theirs, "employees").add(initiator);
            theirs.addProperty("edited", st.now());
        }
        t.addProperty("status", 1);
        t.addProperty("completed_with", Json.lng(receiver, "id"));
    }

    private Http.Reply cancel(Http.Req r) {
        JsonObject t = st.get("trades", r.id("id"));
        if (t == null) return fail(404, "Request not found");
        if (Json.lng(t, "initiator") != r.meId() && !isManager(r.me)) return fail(403, "Only the sender can cancel this request");
        if (Json.lng(t, "status") != 0) return fail(400, "This request is closed");
        t.addProperty("status", -2);
        return ok(render(t));
    }

    private Http.Reply managerApprove(Http.Req r) {
        JsonObject t = st.get("trades", r.id("id"));
        if (t == null) return fail(404, "Request not found");
        if (!isManager(r.me)) return fail(403, "Only managers can approve requests");
        if (Json.lng(t, "status") != 0) return fail(400, "This request is closed");
        List<Long> ids = Json.ids(r.f("trade_user_ids"));
        if (Json.lng(s.business(r.me), "pref_confirm_trade_before") == 1 && Json.lng(t, "confirmed_before") != 1) {
            // Approved before the coworkers answer: the request goes on to the coworkers chosen.
            t.addProperty("confirmed_before", 1);
            t.add("notified", Json.of(ids));
            return ok(render(t));
        }
        JsonObject chosen = null;
        for (JsonElement u : Json.a(t, "users")) {
            JsonObject tu = u.getAsJsonObject();
            if (ids.contains(Json.lng(tu, "id")) || (ids.isEmpty() && Json.lng(tu, "confirmed") == 1)) chosen = tu;
        }
        if (chosen == null) return fail(400, "No coworker has accepted this request yet");
        complete(t, chosen);
        return ok(render(t));
    }

    private Http.Reply conflicts(Http.Req r) {
        JsonObject t = st.get("trades", r.id("id"));
        if (t == null) return fail(404, "Request not found");
        JsonObject sh = st.get("shifts", Json.lng(t, "shift"));
        JsonArray out = new JsonArray();
        for (JsonElement u : Json.a(t, "users")) {
            JsonObject tu = u.getAsJsonObject();
            long e = Json.lng(tu, "employee");
            JsonArray group = new JsonArray();
            for (JsonObject o : st.where("shifts", o -> o != sh && Json.lng(o, "id") != Json.lng(tu, "shift") && Json.lng(o, "deleted") == 0
                    && Json.containsLong(Json.a(o, "employees"), e)
                    && ShiftRoutes.overlaps(Json.lng(o, "start"), Json.lng(o, "end"), Json.lng(sh, "start"), Json.lng(sh, "end")))) {
                group.add(Json.obj("employee", e, "trade_user_id", Json.lng(tu, "id"),
                        "description", "Already works " + st.dt(Json.lng(o, "start")) + " to " + st.dt(Json.lng(o, "end"))));
            }
            out.add(group);
        }
        return ok(out);
    }
}
