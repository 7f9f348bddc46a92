/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Staff, positions, locations, company settings, employee notes, push contacts, avatars,
 * data export and the partner integrations list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.sameCompany;

final class StaffRoutes {

    private static final String[] EMPLOYEE_FORM = {"middle_name", "nick_name", "username", "email", "home_phone",
            "cell_phone", "address", "city", "state", "zip", "job_title", "birth_day", "birth_month", "gender", "p_email",
            "p_phone", "timezone_id", "notes", "eid", "location", "wage", "work_start_date", "employee_type", "pay_type",
            "pref_mtimebshifts", "undertime", "overtime", "monthly_undertime", "monthly_overtime", "daily_overtime",
            "max_days_row", "pref_shift_autoconfirm", "language"};

    private final StubServer s;
    private final Store st;

    StaffRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.api("GET", "employees", r -> ok(employees(r, null)));
        s.api("GET", "fe/employees", r -> ok(employees(r, r.f("filter[statuses]"))));
        s.api("POST", "employees", this::createEmployee);
        s.api("GET", "employees/export", this::export);
        s.open("GET", "/exports/{token}", this::exportFile);
        s.api("GET", "employees/{id}", r -> {
            JsonObject e = st.employee(r.id("id"));
            return e == null || !sameCompany(r.me, e) ? fail(404, "Employee not found") : ok(AuthRoutes.render(st, e));
        });
        s.api("PUT", "employees/{id}", this::updateEmployee);
        s.api("GET", "employees/{id}/manage-positions", r -> {
            JsonArray out = new JsonArray();
            JsonObject e = st.employee(r.id("id"));
            for (long pid : Json.longs(Json.a(e, "manage_positions"))) {
                out.add(Json.obj("id", r.id("id") * 1000 + pid, "position_id", pid, "employee_id", r.id("id")));
            }
            return ok(out);
        });
        s.api("GET", "employees/{id}/notes", r -> ok(list(st.where("notes",
                n -> Json.lng(n, "employee_id") == r.id("id") && !n.has("deleted_at")))));
        s.rpc("staff.note", "CREATE", this::createNote);
        s.rpc("staff.note", "UPDATE", this::updateNote);
        s.rpc("staff.note", "DELETE", this::deleteNote);
        s.rpc("staff.employees", "UPDATE", this::assignPositions);
        s.api("GET", "skills", r -> ok(list(st.all("skills"))));
        s.api("POST", "employee/contact", r -> pushContact(r, true));
        s.api("DELETE", "employee/contact", r -> pushContact(r, false));
        s.rpc("api.config", "GET", r -> {
            JsonObject sets = new JsonObject();
            for (JsonObject c : st.all("colorsets")) sets.add(String.valueOf(Json.lng(c, "id")), Json.a(c, "colors"));
            return ok(Json.obj("newcolorsets", sets));
        });
        // The older clients send the same contact through the legacy RPC, with no channel.
        s.rpc("staff.contact", "CREATE", r -> pushContact(r, r.f("contact", "{}"), null, true));
        s.rpc("staff.contact", "DELETE", r -> pushContact(r, r.f("contact", "{}"), null, false));
        s.api("POST", "employee/{id}/avatar", this::uploadAvatar);
        s.api("DELETE", "employee/{id}/avatar", r -> {
            JsonObject e = st.employee(r.id("id"));
            if (e == null) return fail(404, "Employee not found");
            e.add("avatar_url", new JsonObject());
            return ok(new JsonObject());
        });
        s.open("GET", "/uploads/{name}", r -> {
            JsonObject up = st.where("uploads", u -> r.p("name").equals(Json.str(u, "name"))).stream().findFirst().orElse(null);
            if (up == null) return fail(404, "No such file");
            return new Http.Reply(200, Json.str(up, "type", "image/jpeg"), Base64.getDecoder().decode(Json.str(up, "data")));
        });

        s.api("GET", "company/business", r -> ok(s.business(r.me)));
        s.api("GET", "company/integrations_settings", r -> ok(st.root.get("integration_settings")));
        s.api("GET", "company/{id}/quadrant", r -> ok(Json.obj("quadrant", Json.lng(s.companyOf(r.me), "quadrant"))));
        s.api("GET", "integrations/vendors", r -> ok(st.root.get("vendors")));
        s.api("POST", "integrations/clair", r -> {
            long id = Json.lng(r.jsonObj(), "employee_id");
            return ok(Json.obj("widgetUrl", "http://127.0.0.1:" + s.port() + "/clair/widget?employee_id=" + (id == 0 ? r.meId() : id)));
        });
        s.open("GET", "/clair/widget", r -> Http.Reply.html("<html><body><h1>Pay partner</h1><p>Employee "
                + r.f("employee_id", "") + " has no earned-wage account yet.</p></body></html>"));

        s.api("GET", "locations", r -> ok(list(st.where("locations", l -> sameCompany(r.me, l)
                && (r.num("include_deleted", 0) == 1 || !Json.bool(l, "deleted"))))));
        s.api("GET", "locations/{id}", r -> {
            JsonObject l = st.get("locations", r.id("id"));
            return l == null ? fail(404, "Location not found") : ok(l);
        });
        s.api("POST", "locations", this::createLocation);
        s.api("PUT", "locations/{id}", this::updateLocation);
        s.api("DELETE", "locations/{id}", r -> {
            JsonObject l = st.get("locations", r.id("id"));
            if (l == null) return fail(404, "Location not found");
            if (!StubServer.isManager(r.me)) return fail(403, "Only managers can delete locations");
            l.addProperty("deleted", true);
            return ok("Location deleted");
        });

        s.api("GET", "positions", r -> ok(list(st.where("positions", p -> sameCompany(r.me, p)
                && (r.num("include_deleted", 0) == 1 || !Json.bool(p, "deleted"))))));
        s.api("GET", "positions/{id}", r -> {
            JsonObject p = st.get("positions", Long.parseLong(r.p("id")));
            return p == null ? fail(404, "Position not found") : ok(p);
        });
        s.api("GET", "positions/{id}/tags", r -> {
            JsonObject p = st.get("positions", r.id("id"));
            return ok(Json.arr(Json.obj("position_id", r.id("id"), "relationships",
                    Json.obj("tags", p == null ? new JsonArray() : Json.a(p, "tags")))));
        });
        s.api("POST", "positions", this::createPosition);
        s.api("PUT", "positions/{id}", this::updatePosition);
        s.api("DELETE", "positions/{id}", r -> {
            JsonObject p = st.get("positions", r.id("id"));
            if (p == null) return fail(404, "Position not found");
            if (!StubServer.isManager(r.me)) return fail(403, "Only managers can delete positions");
            p.addProperty("deleted", true);
            for (JsonObject e : st.all("employees")) Json.removeLong(Json.a(e, "positions"), r.id("id"));
            return ok(new JsonObject());
        });
    }

    private JsonArray employees(Http.Req r, String statuses) {
        boolean withDeleted = r.num("include_deleted", 0) == 1 || r.num("filter[include_deleted]", 0) == 1;
        List<Long> wanted = statuses == null ? null : Json.ids(statuses.replace("-1", "x"));
        JsonArray out = new JsonArray();
        for (JsonObject e : st.all("employees")) {
            if (!sameCompany(r.me, e)) continue;
            if (!withDeleted && Json.lng(e, "deleted") == 1) continue;
            if (wanted != null && !wanted.isEmpty() && !wanted.contains(Json.lng(e, "status"))) continue;
            out.add(AuthRoutes.render(st, e));
        }
        return out;
    }

    private Http.Reply createEmployee(Http.Req r) {
        if (!StubServer.isManager(r.me)) return fail(403, "Only managers can add employees");
        String email = r.f("email", "");
        if (!email.isEmpty() && AuthRoutes.findLogin(st, email) != null) return fail(400, "This email is already in use");
        JsonObject e = Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "firstname", r.f("fname", ""),
                "lastname", r.f("lname", ""), "email", email, "username", email, "cell_phone", r.f("cell_phone", ""),
                "group", r.num("group", 5), "positions", Json.of(Json.ids(r.f("positions"))),
                "location", 0, "language", "en", "settings", Json.o(r.me, "settings") == null ? new JsonObject() : Json.o(r.me, "settings").deepCopy());
        String password = r.f("password", "");
        e.addProperty("status", password.isEmpty() ? r.num("status", 0) : 1);
        if (!password.isEmpty()) e.addProperty("password", password);
        st.add("employees", e);
        if (r.num("send_activation", 0) == 1 && !email.isEmpty()) {
            String code = Store.token().substring(0, 10);
            e.addProperty("activation_code", code);
            st.add("outbox", Json.obj("to", email, "subject", "You are invited", "link", s.baseUrl() + "activation?code=" + code, "sent", st.now()));
        }
        return ok(AuthRoutes.render(st, e));
    }

    private Http.Reply updateEmployee(Http.Req r) {
        JsonObject e = st.employee(r.id("id"));
        if (e == null || !sameCompany(r.me, e)) return fail(404, "Employee not found");
        boolean self = Json.lng(e, "id") == r.meId();
        if (!self && !StubServer.isManager(r.me)) return fail(403, "You can only edit your own profile");
        if (r.has("first_name")) e.addProperty("firstname", r.f("first_name"));
        if (r.has("last_name")) e.addProperty("lastname", r.f("last_name"));
        Json.copyForm(r, e, EMPLOYEE_FORM);
        if (r.has("settings")) e.add("settings", merge(Json.o(e, "settings"), JsonParser.parseString(r.f("settings"))));
        if (r.has("custom") && r.f("custom").trim().startsWith("{")) e.add("custom", JsonParser.parseString(r.f("custom")));
        if (StubServer.isManager(r.me)) {
            JsonArray positions = Json.a(e, "positions");
            for (long pid : Json.ids(r.f("addschedule"))) if (!Json.containsLong(positions, pid)) positions.add(pid);
            for (long pid : Json.ids(r.f("removeschedule"))) Json.removeLong(positions, pid);
        }
        return ok(AuthRoutes.render(st, e));
    }

    /** Deep merge of the settings object the app sends into the stored one. */
    private static JsonObject merge(JsonObject base, JsonElement update) {
        JsonObject out = base == null ? new JsonObject() : base;
        if (!update.isJsonObject()) return out;
        for (var en : update.getAsJsonObject().entrySet()) {
            JsonObject inner = Json.o(out, en.getKey());
            if (inner != null && en.getValue().isJsonObject()) merge(inner, en.getValue());
            else out.add(en.getKey(), en.getValue());
        }
        return out;
    }

    private Http.Reply export(Http.Req r) {
        String token = Store.token();
        st.add("exports", Json.obj("token", token, "employee", r.meId()));
        return ok(Json.obj("url", "http://127.0.0.1:" + s.port() + "/exports/" + token));
    }

    private Http.Reply exportFile(Http.Req r) {
        JsonObject x = st.where("exports", o -> r.p("token").equals(Json.str(o, "token"))).stream().findFirst().orElse(null);
        if (x == null) return fail(404, "No such export");
        long id = Json.lng(x, "employee");
        JsonObject data = Json.obj("profile", AuthRoutes.render(st, st.employee(id)),
                "shifts", list(st.where("shifts", sh -> Json.containsLong(Json.a(sh, "employees"), id))),
                "leaves", list(st.where("leaves", l -> Json.lng(l, "employee") == id)),
                "timeclocks", list(st.where("timeclocks", t -> Json.lng(t, "employee") == id)));
        return Http.Reply.json(data).with("Content-Disposition", "attachment; filename=\"my-data.json\"");
    }

    private Http.Reply createNote(Http.Req r) {
        if (!StubServer.isManager(r.me)) return fail(200, "Only managers can add notes");
        JsonObject n = st.add("notes", Json.obj("employee_id", r.num("employee_id", 0), "content", r.f("content", ""),
                "created_by", r.meId(), "updated_by", r.meId(), "created_at", st.dt(st.now()), "updated_at", st.dt(st.now())));
        return ok(n);
    }

    private Http.Reply updateNote(Http.Req r) {
        JsonObject n = st.get("notes", r.num("id", 0));
        if (n == null) return fail(200, "Note not found");
        n.addProperty("content", r.f("content", ""));
        n.addProperty("updated_by", r.meId());
        n.addProperty("updated_at", st.dt(st.now()));
        return ok(n);
    }

    private Http.Reply deleteNote(Http.Req r) {
        JsonObject n = st.get("notes", r.num("id", 0));
        if (n == null) return fail(200, "Note not found");
        n.addProperty("deleted_at", st.dt(st.now()));
        return ok(n);
    }

    private Http.Reply assignPositions(Http.Req r) {
        if (!StubServer.isManager(r.me)) return fail(200, "Only managers can change positions");
        long add = r.num("add_position", 0);
        long remove = r.num("remove_position", 0);
        for (long id : Json.ids(r.f("ids"))) {
            JsonObject e = st.employee(id);
            if (e == null) continue;
            JsonArray positions = Json.a(e, "positions");
            if (add > 0 && !Json.containsLong(positions, add)) positions.add(add);
            if (remove > 0) Json.removeLong(positions, remove);
        }
        return ok(new JsonObject());
    }

    private Http.Reply pushContact(Http.Req r, boolean register) {
        JsonObject body = r.jsonObj();
        return pushContact(r, Json.str(body, "contact", "{}"), Json.str(body, "channel"), register);
    }

    private Http.Reply pushContact(Http.Req r, String contact, String channel, boolean register) {
        String token = Json.str(JsonParser.parseString(contact).getAsJsonObject(), "token", "");
        JsonArray contacts = Json.a(r.me, "push_contacts");
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (token.equals(Json.str(contacts.get(i).getAsJsonObject(), "token"))) contacts.remove(i);
        }
        if (register) contacts.add(Json.obj("channel", channel, "platform", "fcm", "token", token));
        return ok(new JsonObject());
    }

    private Http.Reply uploadAvatar(Http.Req r) {
        JsonObject e = st.employee(r.id("id"));
        if (e == null) return fail(404, "Employee not found");
        if (e != r.me && !StubServer.isManager(r.me)) return fail(403, "You can only change your own photo");
        String photo = r.f("photo", "");
        int comma = photo.indexOf(',');
        if (photo.startsWith("data:") && comma > 0) photo = photo.substring(comma + 1);
        try {
            Base64.getDecoder().decode(photo.replaceAll("\\s", ""));
        } catch (IllegalArgumentException ex) {
            return fail(400, "The photo is not valid image data");
        }
        String url = saveUpload(st, s, photo.replaceAll("\\s", ""), "image/jpeg");
        e.add("avatar_url", Json.obj("small", url, "large", url, "profile", url));
        return ok(Json.obj("full", url, "large", url, "small", url, "tiny", url));
    }

    /** Keeps uploaded base64 data and returns the URL that serves it. */
    static String saveUpload(Store st, StubServer s, String base64, String type) {
        String name = Store.token().substring(0, 16);
        st.add("uploads", Json.obj("name", name, "type", type, "data", base64));
        return "http://127.0.0.1:" + s.port() + "/uploads/" + name;
    }

    private Http.Reply createLocation(Http.Req r) {
        if (!StubServer.isManager(r.me)) return fail(403, "Only managers can add locations");
        String name = r.f("name", "").trim();
        if (name.isEmpty()) return fail(400, "The location needs a name");
        JsonObject l = Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "name", name, "deleted", false);
        Json.copyForm(r, l, "type", "address", "country", "lat", "lon", "timezone_id", "notes", "phone_number");
        st.add("locations", l);
        return ok(l);
    }

    private Http.Reply updateLocation(Http.Req r) {
        JsonObject l = st.get("locations", r.id("id"));
        if (l == null) return fail(404, "Location not found");
        if (!StubServer.isManager(r.me)) return fail(403, "Only managers can edit locations");
        Json.copyForm(r, l, "name", "type", "address", "country", "lat", "lon", "timezone_id", "notes", "phone_number");
        return ok(l);
    }

    private Http.Reply createPosition(Http.Req r) {
        if (!StubServer.isManager(r.me)) return fail(403, "Only managers can add positions");
        JsonObject body = r.jsonObj();
        String name = Json.str(body, "name", r.f("name", "")).trim();
        if (name.isEmpty()) return fail(400, "The position needs a name");
        JsonObject p = Json.obj("company", Math.max(1, Json.lng(r.me, "company")), "name", name,
                "color", Json.lng(body, "color"), "location", Json.obj("id", String.valueOf(Json.lng(body, "location"))),
                "visible", !body.has("visible") || Json.bool(body, "visible"), "deleted", false, "tags", new JsonArray());
        st.add("positions", p);
        return ok(p);
    }

    private Http.Reply updatePosition(Http.Req r) {
        JsonObject p = st.get("positions", r.id("id"));
        if (p == null) return fail(404, "Position not found");
        if (!StubServer.isManager(r.me)) return fail(403, "Only managers can edit positions");
        if (r.has("name")) p.addProperty("name", r.f("name"));
        if (r.has("color")) p.addProperty("color", r.num("color", 0));
        if (r.has("location")) p.add("location", Json.obj("id", String.valueOf(r.num("location", 0))));
        return ok(p);
    }
}
