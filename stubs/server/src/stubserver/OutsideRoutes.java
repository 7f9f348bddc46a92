/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. The outside services the app calls: address geocoding under /maps/api/ (answered from
 * the seed's locations and places), the in-app survey under /survey/, the sign-up form post under
 * /forms/, and the partner web widgets under /timeco/ (the widget URLs for the employee the
 * partner knows by PIN and company namespace; timecard and leave pages drawn from the store; the
 * leave page files real leave requests).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the outside-service routes on the stub server and answers them from the shared Store.
 * Geocoding matches the query against stored locations and seed places by substring, in either
 * direction. Form posts and survey answers are appended to the store, and each survey answer gets
 * a fresh token that a later GET on /survey/{token} looks up. Widget URL lookups find the employee
 * by time-clock PIN and namespace and return links carrying the employee id, which the widget
 * pages read to list timeclocks or leaves, or to file a leave request.
 */
final class OutsideRoutes {

    private static final String[] WIDGETS = {"HumanityTimecardWidget", "HumanityLeaveRequestWidget", "TimecardViewWidget"};

    private final StubServer s;
    private final Store st;

    OutsideRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        s.open("GET", "/maps/api/geocode/json", this::geocode);
        s.open("POST", "/forms/submissions/v3/integration/submit/{portal}/{form}", r -> {
            JsonObject body = r.jsonObj();
            if (Json.a(body, "fields").size() == 0) return Http.Reply.json(400, Json.obj("status", "error", "message", "No fields"));
            st.add("form_submissions", Json.obj("portal", r.p("portal"), "form", r.p("form"), "body", body, "at", st.now()));
            return Http.Reply.json(Json.obj("status", 1, "data", Json.obj("inlineMessage", "Thanks for submitting the form.")));
        });
        s.open("GET", "/survey/{key}", this::survey);
        s.open("POST", "/survey/{key}", this::answerSurvey);
        s.open("GET", "/survey/{key}/done", r -> Http.Reply.html("<html><body><p>Thank you for your feedback.</p></body></html>"));
        s.open("POST", "/timeco/VendorIntegrationService/json/employee/widgeturls", this::widgetUrls);
        s.open("GET", "/timeco/widget/{name}", this::widget);
        s.open("POST", "/timeco/widget/{name}", this::widgetLeave);
    }

    private Http.Reply geocode(Http.Req r) {
        String address = r.f("address", "").toLowerCase().trim();
        JsonArray results = new JsonArray();
        List<JsonObject> places = new ArrayList<>(st.all("locations"));
        for (JsonElement p : st.root.getAsJsonArray("places")) places.add(p.getAsJsonObject());
        for (JsonObject p : places) {
            String name = Json.str(p, "address", Json.str(p, "name", ""));
            if (address.isEmpty() || !(name.toLowerCase().contains(address) || address.contains(name.toLowerCase()))) continue;
            if (Json.str(p, "lat") == null) continue;
            results.add(Json.obj("formatted_address", name, "geometry", Json.obj("location",
                    Json.obj("lat", Json.dbl(p, "lat"), "lng", Json.dbl(p, "lon")), "location_type", "ROOFTOP")));
        }
        // An empty address gives ZERO_RESULTS here, every hit gets location_type ROOFTOP, and no
        // API key is read. The Google Geocoding API instead answers INVALID_REQUEST when the
        // address is missing, answers REQUEST_DENIED without a valid key, and sets location_type
        // by how precise the match is.
        return Http.Reply.json(Json.obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK"));
    }

    /** The survey hashes the version reply offers. */
    private boolean isSurvey(String key) {
        for (JsonElement sv : Json.a(Json.o(st.root, "version"), "surveys")) {
            for (JsonElement d : Json.a(sv.getAsJsonObject(), "survey_data")) {
                if (key.equals(Json.str(d.getAsJsonObject(), "hash"))) return true;
            }
        }
        return false;
    }

    /** A survey page (with its embed_data status) for a survey hash, or a respondent's token record. */
    private Http.Reply survey(Http.Req r) {
        String key = r.p("key");
        if (isSurvey(key)) {
            boolean closed = !st.where("survey_responses", x -> key.equals(Json.str(x, "survey")) && r.f("user", "").equals(Json.str(x, "user"))).isEmpty();
            String status = Json.obj("collector_closed", false, "survey_closed", false, "responded", closed).toString();
            return Http.Reply.html("<html><body><script id=\"embed_data\" type=\"application/json\" data-json='" + status + "'></script>"
                    + "<form method=\"post\" action=\"/survey/" + SsoRoutes.esc(key) + "\"><input type=\"hidden\" name=\"user\" value=\""
                    + SsoRoutes.esc(r.f("user", "")) + "\"><label>How easy was this screen to use (1-5)?</label>"
                    + "<input name=\"rating\" type=\"number\" min=\"1\" max=\"5\"><textarea name=\"comment\"></textarea>"
                    + "<button type=\"submit\">Send</button></form></body></html>");
        }
        for (JsonObject x : st.where("survey_responses", x -> key.equals(Json.str(x, "token")))) {
            return Http.Reply.json(Json.obj("respondent_token", key, "mashery_api_key", "stub-survey-" + Json.str(x, "survey")));
        }
        return Http.Reply.json(404, Json.obj("error", "Unknown survey or respondent"));
    }

    private Http.Reply answerSurvey(Http.Req r) {
        String key = r.p("key");
        if (!isSurvey(key)) return Http.Reply.json(404, Json.obj("error", "Unknown survey"));
        long rating = r.num("rating", 0);
        if (rating < 1 || rating > 5) return Http.Reply.html("<html><body><p>Choose a rating from 1 to 5.</p></body></html>");
        String token = Store.token();
        st.add("survey_responses", Json.obj("survey", key, "user", r.f("user", ""), "rating", rating, "comment", r.f("comment", ""), "token", token, "at", st.now()));
        return Http.Reply.redirect("/survey/" + key + "/done?respondent=" + token);
    }

    private JsonObject employeeOf(String id) {
        try {
            return st.employee(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The partner knows an employee by the time-clock PIN and the company by its namespace, as the TCP sign-in stores them. */
    private Http.Reply widgetUrls(Http.Req r) {
        String pin = Json.str(r.jsonObj(), "EmployeeId", "");
        String company = Json.str(Json.o(r.jsonObj(), "Company"), "CompanyId", "");
        JsonObject e = null;
        for (JsonObject o : st.where("employees", o -> o.has("tcp"))) {
            if (pin.equals(Json.str(Json.o(o, "tcp"), "pin")) && company.equalsIgnoreCase(Json.str(Json.o(o, "tcp"), "namespace", ""))) e = o;
        }
        if (e == null) return Http.Reply.json(404, Json.arr());
        JsonArray urls = new JsonArray();
        for (String w : WIDGETS) urls.add(s.baseUrl() + "timeco/widget/" + w + "?employee=" + Json.lng(e, "id"));
        return Http.Reply.json(urls);
    }

    private Http.Reply widget(Http.Req r) {
        JsonObject e = employeeOf(r.f("employee", ""));
        if (e == null) return Http.Reply.html("<html><body><p>Unknown employee</p></body></html>");
        long id = Json.lng(e, "id");
        StringBuilder html = new StringBuilder("<html><body><h1>" + SsoRoutes.esc(st.employeeName(id)) + "</h1><ul>");
        if (r.p("name").contains("Leave")) {
            for (JsonObject l : st.where("leaves", l -> Json.lng(l, "employee") == id)) {
                html.append("<li>").append(st.day(Json.lng(l, "start"))).append(" to ").append(st.day(Json.lng(l, "end") - 1))
                        .append(": status ").append(Json.lng(l, "status")).append("</li>");
            }
            html.append("</ul><form method=\"post\"><input name=\"employee\" type=\"hidden\" value=\"").append(id)
                    .append("\"><input name=\"start_date\" type=\"date\"><input name=\"end_date\" type=\"date\">")
                    .append("<input name=\"comments\"><button type=\"submit\">Request leave</button></form>");
        } else {
            for (JsonObject c : st.where("timeclocks", c -> Json.lng(c, "employee") == id)) {
                html.append("<li>").append(st.dt(Json.lng(c, "in"))).append(" - ")
                        .append(Json.lng(c, "out") == 0 ? "now" : st.dt(Json.lng(c, "out"))).append("</li>");
            }
            html.append("</ul>");
        }
        return Http.Reply.html(html.append("</body></html>").toString());
    }

    private Http.Reply widgetLeave(Http.Req r) {
        JsonObject e = employeeOf(r.f("employee", ""));
        LocalDate first = st.parseDay(r.f("start_date"));
        LocalDate last = st.parseDay(r.f("end_date", r.f("start_date")));
        if (e == null || first == null || last == null || last.isBefore(first)) {
            return Http.Reply.html("<html><body><p>Enter a start day on or before the end day.</p></body></html>");
        }
        JsonObject type = st.all("leave_types").get(0);
        st.add("leaves", Json.obj("company", Math.max(1, Json.lng(e, "company")), "employee", Json.lng(e, "id"), "type", Json.lng(type, "id"),
                "start", st.dayStart(first), "end", st.dayStart(last.plusDays(1)), "hourly", 0,
                "days", last.toEpochDay() - first.toEpochDay() + 1, "status", 0, "comments", r.f("comments", ""),
                "requested", st.now(), "updated_by", Json.lng(e, "id")));
        return Http.Reply.redirect("/timeco/widget/" + r.p("name") + "?employee=" + Json.lng(e, "id"));
    }
}
