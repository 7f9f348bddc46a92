/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Conversations (inbox, sent box, threads, replies, delete through the RPC entry), the
 * message wall with comments, and the dashboard cards computed from the other data: pending
 * counts, who is on now or late, and birthdays.
 *
 * A stored message: {id, conversation, sender, subject, message, sent, receivers:[employee ids],
 * groups:[position ids], read_by:[ids], deleted_by:[ids]}. A wall post: {id, company, user, title,
 * post, sticky, date, comments:[{id, user, comment, date}]}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.isManager;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

final class MessageRoutes {

    private final StubServer s;
    private final Store st;

    MessageRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.api("GET", "messages", this::messages);
        s.rpc("messaging.conversation", "CREATE", this::send);
        s.rpc("messaging.conversations", "DELETE", this::deleteThreads);
        s.api("GET", "messages/wall", this::wall);
        s.api("POST", "messages/wall", this::post);
        s.api("DELETE", "messages/wall/{id}", r -> deletePost(r, r.id("id"), Json.str(r.jsonObj(), "delete")));
        // The older wall client sends the same three operations through the legacy RPC.
        s.rpc("messaging.wall", "GET", this::wall);
        s.rpc("messaging.wall", "CREATE", this::post);
        s.rpc("messaging.wall", "DELETE", r -> deletePost(r, r.num("id", 0), r.f("delete")));
        s.api("GET", "dashboard/notifications", this::counts);
        s.api("GET", "dashboard/birthdays", this::birthdays);
        s.api("GET", "dashboard/onnow", this::onNow);
    }

    // ---- conversations ----

    /** Everyone in a thread: its senders and receivers. */
    private Set<Long> participants(long conversation) {
        Set<Long> out = new TreeSet<>();
        for (JsonObject m : st.where("messages", m -> Json.lng(m, "conversation") == conversation)) {
            out.add(Json.lng(m, "sender"));
            out.addAll(Json.longs(Json.a(m, "receivers")));
        }
        return out;
    }

    private JsonObject render(JsonObject m, long me) {
        JsonObject receivers = Json.obj("individuals", Json.a(m, "receivers").deepCopy());
        for (long g : Json.longs(Json.a(m, "groups"))) receivers.add(String.valueOf(g), Json.arr(g));
        boolean read = Json.lng(m, "sender") == me || Json.containsLong(Json.a(m, "read_by"), me);
        return Json.obj("id", Json.lng(m, "id"), "conversation", Json.lng(m, "conversation"), "sender", Json.lng(m, "sender"),
                "subject", Json.str(m, "subject", ""), "message", Json.str(m, "message", ""), "read", read ? 1 : 0,
                "receivers", receivers, "sent", Json.lng(m, "sent"));
    }

    private Http.Reply messages(Http.Req r) {
        long me = r.meId();
        JsonObject out = new JsonObject();
        int offset = (int) r.num("offset", 0);
        if (r.has("id") && r.num("id", 0) > 0) {
            long conversation = r.num("id", 0);
            if (!participants(conversation).contains(me)) return fail(404, "Conversation not found");
            List<JsonObject> thread = st.where("messages", m -> Json.lng(m, "conversation") == conversation
                    && !Json.containsLong(Json.a(m, "deleted_by"), me));
            thread.sort(Comparator.comparingLong(m -> Json.lng(m, "sent")));
            int i = 0;
            for (JsonObject m : thread.subList(Math.min(offset, thread.size()), thread.size())) {
                out.add(String.valueOf(i++), render(m, me));
                if (!Json.containsLong(Json.a(m, "read_by"), me)) Json.a(m, "read_by").add(me);
            }
            return ok(out);
        }
        boolean inbox = !"sentbox".equals(r.f("mode"));
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject m : st.all("messages")) {
            if (Json.containsLong(Json.a(m, "deleted_by"), me)) continue;
            boolean mine = Json.lng(m, "sender") == me;
            boolean toMe = Json.containsLong(Json.a(m, "receivers"), me);
            if (inbox ? !toMe : !mine) continue;
            JsonObject prev = latest.get(Json.lng(m, "conversation"));
            if (prev == null || Json.lng(m, "sent") >= Json.lng(prev, "sent")) latest.put(Json.lng(m, "conversation"), m);
        }
        List<JsonObject> threads = new ArrayList<>(latest.values());
        threads.sort(Comparator.comparingLong((JsonObject m) -> Json.lng(m, "sent")).reversed());
        int limit = (int) r.num("limit", 50);
        int i = 0;
        for (JsonObject m : threads.subList(Math.min(offset, threads.size()), Math.min(threads.size(), offset + limit))) {
            out.add(String.valueOf(i++), render(m, me));
        }
        return ok(out);
    }

    private Http.Reply send(Http.Req r) {
        JsonObject b = s.business(r.me);
        long conversation = r.num("conversation", 0);
        Set<Long> receivers = new TreeSet<>(Json.ids(r.f("individual_receivers")));
        List<Long> groups = Json.ids(r.f("group_receivers"));
        for (long g : groups) {
            for (JsonObject e : st.where("employees", e -> Json.containsLong(Json.a(e, "positions"), g))) receivers.add(Json.lng(e, "id"));
        }
        String subject = r.f("subject", "");
        if (conversation > 0) {
            Set<Long> people = participants(conversation);
            if (!people.contains(r.meId())) return fail(200, "Conversation not found");
            if (Json.lng(b, "pref_pm_reply") != 1 && !isManager(r.me)) return fail(200, "Replies are turned off");
            receivers.addAll(people);
            if (subject.isEmpty()) {
                for (JsonObject m : st.where("messages", m -> Json.lng(m, "conversation") == conversation)) subject = Json.str(m, "subject", "");
            }
        } else if (Json.lng(b, "pref_pm") != 1 && !isManager(r.me)) {
            return fail(200, "Private messages are turned off");
        }
        receivers.remove(r.meId());
        if (receivers.isEmpty()) return fail(200, "Choose who gets the message");
        if (r.f("message", "").isBlank()) return fail(200, "The message is empty");
        JsonObject m = st.add("messages", Json.obj("conversation", conversation, "sender", r.meId(), "subject", subject,
                "message", r.f("message"), "sent", st.now(), "receivers", Json.of(new ArrayList<>(receivers)),
                "groups", Json.of(groups), "read_by", new JsonArray(), "deleted_by", new JsonArray()));
        if (conversation == 0) m.addProperty("conversation", Json.lng(m, "id"));
        return ok(Json.obj("id", Json.lng(m, "id"), "conversation", Json.lng(m, "conversation")));
    }

    private Http.Reply deleteThreads(Http.Req r) {
        int count = 0;
        for (long conversation : Json.ids(r.f("messages"))) {
            for (JsonObject m : st.where("messages", m -> Json.lng(m, "conversation") == conversation || Json.lng(m, "id") == conversation)) {
                if (!Json.containsLong(Json.a(m, "deleted_by"), r.meId())) {
                    Json.a(m, "deleted_by").add(r.meId());
                    count++;
                }
            }
        }
        return ok(count);
    }

    // ---- wall ----

    private JsonObject renderPost(JsonObject p) {
        JsonArray comments = new JsonArray();
        for (JsonElement c : Json.a(p, "comments")) {
            JsonObject co = c.getAsJsonObject();
            comments.add(Json.obj("id", Json.lng(co, "id"), "comment", Json.str(co, "comment", ""),
                    "user", Json.obj("id", Json.lng(co, "user")), "date", Json.lng(co, "date")));
        }
        return Json.obj("id", Json.lng(p, "id"), "sticky", Json.bool(p, "sticky") ? 1 : 0, "date", Json.lng(p, "date"),
                "post", Json.str(p, "post", ""), "post_formatted", Json.str(p, "post", ""),
                "title_formatted", Json.str(p, "title", ""), "user", Json.obj("id", Json.lng(p, "user")), "comments", comments);
    }

    private Http.Reply wall(Http.Req r) {
        if (Json.lng(s.business(r.me), "pref_message_wall_on") != 1) return ok(new JsonArray());
        List<JsonObject> posts = st.where("wall", p -> sameCompany(r.me, p));
        posts.sort(Comparator.comparing((JsonObject p) -> !Json.bool(p, "sticky")).thenComparing(p -> -Json.lng(p, "date")));
        int offset = (int) r.num("offset", 0);
        int limit = (int) r.num("limit", 20);
        JsonArray out = new JsonArray();
        for (JsonObject p : posts.subList(Math.min(offset, posts.size()), Math.min(posts.size(), offset + limit))) out.add(renderPost(p));
        return ok(out);
    }

    private Http.Reply post(Http.Req r) {
        JsonObject b = s.business(r.me);
        if (Json.lng(b, "pref_message_wall_on") != 1) return fail(403, "The message wall is turned off");
        String text = r.f("post", "").trim();
        if (text.isEmpty()) return fail(400, "The post is empty");
        if (r.has("id") && r.num("id", 0) > 0) {
            JsonObject p = st.get("wall", r.num("id", 0));
            if (p == null) return fail(404, "Post not found");
            if (Json.lng(b, "pref_message_wall_comments") != 1) return fail(403, "Comments are turned off");
            JsonArray comments = Json.a(p, "comments");
            long id = Json.lng(p, "id") * 1000 + comments.size() + 1;
            comments.add(Json.obj("id", id, "user", r.meId(), "comment", text, "date", st.now()));
            return ok(Json.obj("id", id));
        }
        if (!isManager(r.me) && Json.lng(b, "pref_message_wall_emp") != 1) return fail(403, "Only managers can post on the wall");
        JsonObject p = st.add("wall", Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "user", r.meId(),
                "title", r.f("title", ""), "post", text, "sticky", r.num("sticky", 0) == 1 && isManager(r.me), "date", st.now(),
                "comments", new JsonArray()));
        return ok(Json.obj("id", Json.lng(p, "id")));
    }

    private Http.Reply deletePost(Http.Req r, long id, String kind) {
        if ("comment".equals(kind)) {
            for (JsonObject p : st.all("wall")) {
                JsonArray comments = Json.a(p, "comments");
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject c = comments.get(i).getAsJsonObject();
                    if (Json.lng(c, "id") != id) continue;
                    if (Json.lng(c, "user") != r.meId() && !isManager(r.me)) return fail(403, "You can only delete your own comments");
                    comments.remove(i);
                    return ok(new JsonObject());
                }
            }
            return fail(404, "Comment not found");
        }
        JsonObject p = st.get("wall", id);
        if (p == null) return fail(404, "Post not found");
        if (Json.lng(p, "user") != r.meId() && !isManager(r.me)) return fail(403, "You can only delete your own posts");
        st.remove("wall", id);
        return ok(new JsonObject());
    }

    // ---- dashboard ----

    private Http.Reply counts(Http.Req r) {
        long me = r.meId();
        boolean manager = isManager(r.me);
        long unread = st.where("messages", m -> Json.containsLong(Json.a(m, "receivers"), me)
                && !Json.containsLong(Json.a(m, "read_by"), me) && !Json.containsLong(Json.a(m, "deleted_by"), me)).size();
        long tradesForMe = st.where("trades", t -> {
            if (Json.lng(t, "status") != 0) return false;
            for (JsonElement u : Json.a(t, "users")) {
                JsonObject tu = u.getAsJsonObject();
                if (Json.lng(tu, "employee") == me && Json.lng(tu, "confirmed") == 0) return true;
            }
            return false;
        }).size();
        long tradesToApprove = !manager ? 0 : st.where("trades", t -> {
            if (Json.lng(t, "status") != 0 || !sameCompany(r.me, t)) return false;
            for (JsonElement u : Json.a(t, "users")) if (Json.lng(u.getAsJsonObject(), "confirmed") == 1) return true;
            return false;
        }).size();
        return ok(Json.obj("availability_requests", manager ? st.where("availability", a -> Json.lng(a, "status") == 0 && !a.has("deleted_by")).size() : 0,
                "new_conversation_messages", unread,
                "shift_pickups_approval", manager ? st.where("shift_requests", q -> Json.lng(q, "status") == 0).size() : 0,
                "shift_trades", tradesForMe, "trades_approval_before_after", tradesToApprove,
                "vacation_approval", manager ? st.where("leaves", l -> Json.lng(l, "status") == 0 && sameCompany(r.me, l)).size() : 0));
    }

    private Http.Reply birthdays(Http.Req r) {
        JsonArray out = new JsonArray();
        LocalDate today = st.today();
        List<JsonObject> people = st.where("employees", e -> sameCompany(r.me, e) && Json.lng(e, "birth_month") > 0 && Json.lng(e, "status") >= 0);
        people.sort(Comparator.comparingLong(e -> daysUntil(today, e)));
        for (JsonObject e : people) {
            long days = daysUntil(today, e);
            if (days > 30) continue;
            int month = (int) Json.lng(e, "birth_month");
            int day = (int) Json.lng(e, "birth_day");
            out.add(Json.obj("id", Json.lng(e, "id"), "human_readable",
                    java.time.Month.of(month).getDisplayName(TextStyle.SHORT, Locale.US) + " " + day,
                    "birth_month", month, "birth_day", day, "is_today", days == 0));
        }
        return ok(Json.obj("birthdays", out));
    }

    private static long daysUntil(LocalDate today, JsonObject e) {
        try {
            LocalDate next = LocalDate.of(today.getYear(), (int) Json.lng(e, "birth_month"), (int) Math.max(1, Json.lng(e, "birth_day")));
            if (next.isBefore(today)) next = next.plusYears(1);
            return next.toEpochDay() - today.toEpochDay();
        } catch (java.time.DateTimeException ex) {
            return 999;
        }
    }

    private Http.Reply onNow(Http.Req r) {
        JsonArray out = new JsonArray();
        long now = st.now();
        if (r.num("lateforwork", 0) == 1) {
            for (JsonObject sh : st.where("shifts", sh -> Json.lng(sh, "deleted") == 0 && ShiftRoutes.published(sh) && sameCompany(r.me, sh)
                    && Json.lng(sh, "start") < now && Json.lng(sh, "end") > now)) {
                for (long e : Json.longs(Json.a(sh, "employees"))) {
                    boolean in = !st.where("timeclocks", c -> Json.lng(c, "employee") == e && Json.lng(c, "out") == 0).isEmpty();
                    if (!in) out.add(who(e, sh, null, (now - Json.lng(sh, "start")) / 60 + " min"));
                }
            }
        }
        for (JsonObject c : st.where("timeclocks", c -> Json.lng(c, "out") == 0 && sameCompany(r.me, c))) {
            JsonObject sh = st.get("shifts", Json.lng(c, "shift"));
            out.add(who(Json.lng(c, "employee"), sh, c, null));
        }
        return ok(out);
    }

    private JsonObject who(long employee, JsonObject shift, JsonObject clock, String late) {
        JsonObject e = st.employee(employee);
        long position = shift != null ? ShiftRoutes.position(shift) : Json.lng(clock, "position");
        JsonObject p = st.get("positions", position);
        JsonObject avatar = Json.o(e, "avatar_url");
        return Json.obj("employee_id", employee, "employee_name", st.employeeName(employee),
                "employee_avatar_url", avatar == null ? null : Json.str(avatar, "small"),
                "schedule_id", position, "schedule_name", Json.str(p, "name", ""), "schedule_color", Json.lng(p, "color"),
                "clockin_time", clock == null ? null : Store.ts(Json.lng(clock, "in")), "lateDuration", late,
                "shift_start", shift == null ? null : Store.ts(Json.lng(shift, "start")),
                "shift_end", shift == null ? null : Store.ts(Json.lng(shift, "end")),
                "timeclock_id", clock == null ? 0 : Json.lng(clock, "id"));
    }
}
