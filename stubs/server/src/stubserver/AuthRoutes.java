/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. Sign-in and account routes of the main API: token.php (a plain stand-in that checks the
 * seed passwords and issues tokens), me, version, password reset, SSO domain list, activation,
 * and business sign-up.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class AuthRoutes {

    private static final String[] INTERNAL = {"password", "activation_code", "reset_code", "tcp", "sso_domain",
            "leave_balances", "push_contacts", "company", "manage_positions", "on_my_way"};

    private final StubServer s;
    private final Store st;

    AuthRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.open("POST", StubServer.AUTH + "token.php", this::token);
        s.api("GET", "me", r -> ok(render(st, r.me)));
        s.api("GET", "me/logout", this::logout);
        s.open("GET", StubServer.API + "version", r -> ok(st.root.get("version")));
        s.open("POST", "/account/reset/request", this::requestReset);
        s.open("POST", "/account/reset/password", this::resetPassword);
        s.open("GET", "/reset_password", r -> Http.Reply.html("<html><body><p>Open this link on the phone to set a new password.</p></body></html>"));
        s.open("GET", StubServer.API + "utility/special/login/domains", r -> {
            JsonArray domains = new JsonArray();
            for (JsonObject c : st.all("companies")) domains.add(Json.str(c, "domain"));
            return ok(domains);
        });
        s.open("PUT", StubServer.API + "employees/activate", this::activate);
        s.rpc("staff.employee-info", "GET", this::employeeInfo);
        s.open("POST", StubServer.API + "sales/store", this::createStore);
        s.open("PUT", StubServer.API + "sales/storeinit", this::storeInit);
        s.open("PUT", StubServer.API + "sales/store", this::updateStore);
    }

    /** The employee as the app reads it: the stored record less the server-only fields, plus derived ones. */
    static JsonObject render(Store st, JsonObject e) {
        JsonObject out = e.deepCopy();
        for (String k : INTERNAL) out.remove(k);
        out.addProperty("name", Json.str(e, "firstname", "") + " " + Json.str(e, "lastname", ""));
        JsonObject schedules = new JsonObject();
        for (long pid : Json.longs(Json.a(e, "positions"))) {
            JsonObject p = st.get("positions", pid);
            if (p != null && !Json.bool(p, "deleted")) schedules.addProperty(String.valueOf(pid), Json.str(p, "name"));
        }
        out.add("schedules", schedules);
        JsonObject skills = new JsonObject();
        for (long sid : Json.longs(Json.a(e, "employee_skills"))) {
            JsonObject sk = st.get("skills", sid);
            if (sk != null) skills.addProperty(String.valueOf(sid), Json.str(sk, "name"));
        }
        out.add("skills", skills);
        if (!out.has("avatar_url")) out.add("avatar_url", new JsonObject());
        if (!out.has("custom")) out.add("custom", new JsonObject());
        if (!out.has("deleted")) out.addProperty("deleted", 0);
        return out;
    }

    private JsonObject issue(long employeeId) {
        String access = Store.token();
        String refresh = Store.token();
        st.accessTokens.put(access, employeeId);
        st.refreshTokens.put(refresh, employeeId);
        return Json.obj("access_token", access, "refresh_token", refresh, "token_type", "Bearer", "expires_in", 3600);
    }

    private static Http.Reply loginError(int code, String error, String description) {
        return Http.Reply.json(code, Json.obj("error", error, "error_description", description));
    }

    static JsonObject findLogin(Store st, String username) {
        if (username == null) return null;
        for (JsonObject e : st.all("employees")) {
            if (username.equalsIgnoreCase(Json.str(e, "email", "")) || username.equalsIgnoreCase(Json.str(e, "username", ""))) return e;
        }
        return null;
    }

    private Http.Reply token(Http.Req r) {
        String grant = r.f("grant_type", "password");
        if (grant.equals("refresh_token")) {
            Long id = st.refreshTokens.remove(r.f("refresh_token", ""));
            if (id == null) return loginError(401, "invalid_grant", "Invalid refresh token");
            return Http.Reply.json(issue(id));
        }
        if (grant.equals("tcp_sso")) {
            JsonObject session = st.sessions.get("sso:" + r.f("access_token", ""));
            if (session == null) return loginError(401, "invalid_grant", "Invalid single sign-on token");
            return Http.Reply.json(issue(Json.lng(session, "employee")));
        }
        JsonObject e = findLogin(st, r.f("username"));
        if (e == null || !r.f("password", "").equals(Json.str(e, "password"))) {
            return loginError(401, "invalid_grant", "Invalid username and password combination");
        }
        if (Json.lng(e, "status") < 0) return loginError(401, "invalid_grant", "This account is disabled");
        // One sign-in in several companies: the host of a company (its domain first) signs in there;
        // any other host answers 405 with the companies to choose from.
        String host = r.header("host") == null ? "" : r.header("host");
        JsonArray companies = new JsonArray();
        for (JsonObject other : st.all("employees")) {
            if (!Json.str(e, "email", "").equalsIgnoreCase(Json.str(other, "email", "")) || !Json.str(e, "password").equals(Json.str(other, "password"))) continue;
            JsonObject c = st.get("companies", Math.max(1, Json.lng(other, "company")));
            if (host.startsWith(Json.str(c, "domain") + ".")) return Http.Reply.json(issue(Json.lng(other, "id")));
            companies.add(Json.obj("companyName", Json.str(c, "name"), "domain", Json.str(c, "domain")));
        }
        if (companies.size() > 1) {
            return Http.Reply.json(405, Json.obj("error", "multiple_companies", "error_description", "Choose a company", "companies", companies));
        }
        return Http.Reply.json(issue(Json.lng(e, "id")));
    }

    private Http.Reply logout(Http.Req r) {
        String auth = r.header("authorization");
        st.accessTokens.remove(auth.substring(7).trim());
        return ok(new JsonObject());
    }

    private Http.Reply requestReset(Http.Req r) {
        JsonObject e = findLogin(st, r.f("email"));
        if (e == null) return Http.Reply.json(Json.obj("status", 0, "text", "No account uses this email address"));
        String code = Store.token().substring(0, 12);
        e.addProperty("reset_code", code);
        String link = s.baseUrl() + "reset_password?id=" + Json.lng(e, "id") + "&token=" + code;
        st.add("outbox", Json.obj("to", Json.str(e, "email"), "subject", "Reset your password", "link", link, "sent", st.now()));
        return Http.Reply.json(Json.obj("status", 1, "text", "We sent you an email with a link to reset your password"));
    }

    private Http.Reply resetPassword(Http.Req r) {
        JsonObject e = st.employee(r.num("employee_id", 0));
        String code = r.f("reset_code", "");
        if (e == null || code.isEmpty() || !code.equals(Json.str(e, "reset_code"))) {
            return Http.Reply.json(Json.obj("status", 0, "text", "This reset link is not valid any more"));
        }
        String password = r.f("password", "");
        if (password.length() < 6) return Http.Reply.json(Json.obj("status", 0, "text", "The password needs at least 6 characters"));
        if (!password.equals(r.f("confirm_password", ""))) return Http.Reply.json(Json.obj("status", 0, "text", "The passwords do not match"));
        e.addProperty("password", password);
        e.remove("reset_code");
        return Http.Reply.json(Json.obj("status", 1, "text", "Your password was changed"));
    }

    private JsonObject byActivation(String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonObject e : st.all("employees")) if (code.equals(Json.str(e, "activation_code"))) return e;
        return null;
    }

    private Http.Reply employeeInfo(Http.Req r) {
        JsonObject e = byActivation(r.f("activation_code"));
        if (e == null) return ok(Json.obj("message", Json.obj("activation_code", "This activation code is not valid")));
        return ok(Json.obj("first_name", Json.str(e, "firstname"), "last_name", Json.str(e, "lastname"),
                "email", Json.str(e, "email"), "username", Json.str(e, "username")));
    }

    private Http.Reply activate(Http.Req r) {
        JsonObject e = byActivation(r.f("activation_code"));
        if (e == null) return ok(Json.obj("message", Json.obj("activation_code", "This activation code is not valid")));
        String password = r.f("password", "");
        if (password.length() < 6) {
            return ok(Json.obj("message", Json.obj("password", Json.obj("tooShort", "The password needs at least 6 characters"))));
        }
        JsonObject other = findLogin(st, r.f("email"));
        if (other != null && other != e) {
            return ok(Json.obj("message", Json.obj("email", Json.obj("taken", "This email is already in use"))));
        }
        e.addProperty("password", password);
        if (r.f("username") != null) e.addProperty("username", r.f("username"));
        if (r.f("email") != null) e.addProperty("email", r.f("email"));
        if (r.f("first_name") != null) e.addProperty("firstname", r.f("first_name"));
        if (r.f("last_name") != null) e.addProperty("lastname", r.f("last_name"));
        e.addProperty("status", 1);
        e.remove("activation_code");
        return ok(Json.obj("token", Json.str(issue(Json.lng(e, "id")), "access_token"), "message", null));
    }

    private Http.Reply createStore(Http.Req r) {
        String email = r.f("email", "");
        if (!email.contains("@")) return fail(400, "Enter a valid email address");
        if (findLogin(st, email) != null) return fail(400, "This email is already in use");
        String business = r.f("business", "New business");
        String domain = business.toLowerCase().replaceAll("[^a-z0-9]", "");
        JsonObject template = st.get("companies", 1);
        JsonObject company = st.add("companies", Json.obj("name", business, "domain", domain, "created", st.now(),
                "business", template == null ? new JsonObject() : Json.o(template, "business").deepCopy()));
        long cid = Json.lng(company, "id");
        String[] names = r.f("name", "New Owner").trim().split("\\s+", 2);
        JsonObject owner = st.add("employees", Json.obj("company", cid, "firstname", names[0],
                "lastname", names.length > 1 ? names[1] : "", "email", email, "username", email, "group", 1,
                "status", 1, "positions", new JsonArray(), "password", Store.token()));
        company.addProperty("owner", Json.lng(owner, "id"));
        JsonObject reply = Json.obj("status", 1, "token", Json.str(issue(Json.lng(owner, "id")), "access_token"),
                "data", Json.obj("id", cid, "status", 1, "name", business, "domain", domain, "user", Json.lng(owner, "id"),
                        "created", st.now(), "created_date", st.now()));
        return Http.Reply.json(reply);
    }

    private Http.Reply storeInit(Http.Req r) {
        if (!s.signIn(r)) return StubServer.tokenError();
        String password = r.f("password", "");
        if (password.length() < 6) return fail(400, "The password needs at least 6 characters");
        r.me.addProperty("password", password);
        JsonObject c = s.companyOf(r.me);
        if (r.f("business") != null) c.addProperty("name", r.f("business"));
        return ok(new JsonObject());
    }

    private Http.Reply updateStore(Http.Req r) {
        if (!s.signIn(r)) return StubServer.tokenError();
        JsonObject c = s.companyOf(r.me);
        if (r.f("business") != null) c.addProperty("name", r.f("business"));
        if (r.f("phone") != null) Json.o(c, "business").addProperty("phone_number", r.f("phone"));
        Json.copyForm(r, c, "industry", "functional_role", "company_size");
        return ok(new JsonObject());
    }
}
