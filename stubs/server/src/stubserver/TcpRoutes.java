/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. The TCP time-clock API under /tcp/ (an "api/v0000/" step after it is ignored): log-on
 * with a session-id, company header and menu, the clock workflow (clock in/out with job and cost
 * code steps, and the steps the seed's TCP configuration turns on: a photo, custom fields and
 * unread employee messages on clock-in, a break entry on clock-out when the shift had none;
 * breaks, code changes, missed punches started from the menu (their time kept with the operation until the
 * further steps the company turns on are answered), a question on clock-out, the further steps
 * tcp.workflow_steps turns on, revert, cancel, QR),
 * hours with approval and notes, last punch, accruals with forecast, the accrual ledger, leave
 * requests, and login attestations. Replies are bare JSON; errors are {"IntType","StrMessage"},
 * and IntType 55 tells the app its session expired.
 *
 * The TCP employee's clock state lives on the employee record: tcp:{userId, pin, companyId,
 * namespace, state (out|in|break), job, cost, since, breakStart, breakType, breakSeconds}.
 * Punches: tcp_punches {id, employee, in, out, job, cost, breaks, approved, notes:[{at, note}],
 * missed_in, missed_out, geo_in, geo_out (the geoposition header of the request that made them),
 * photo, fields {id: value}, break_taken, entered_breaks:[{type, start, stop}], steps (the further steps'
 * answers)}; the messages an
 * employee marked read are on tcp.read_messages. Leave: tcp_requests {id, employee, date, start, hours, type, template,
 * calendar, status (1 pending, 2 approved, 3 denied, 5 cancelled), description, submitted}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class TcpRoutes {

    private static final long SESSION_IDLE = 30 * 60;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    private interface TcpHandler {
        JsonElement handle(Http.Req r, JsonObject session, JsonObject employee) throws Exception;
    }

    private final Store st;
    private final JsonObject cfg;

    TcpRoutes(StubServer s) {
        this.st = s.st();
        this.cfg = st.root.getAsJsonObject("tcp");
        s.open("POST", "/tcp/employeeSessions/0/ApplicationLogOn", this::logOn);
        tcp(s, "GET", "webClockHeader/0/GetHeaderInformation", (r, ss, e) -> Json.arr(
                Json.obj("LngEmployeeId", Json.lng(Json.o(e, "tcp"), "userId"), "StrEmployeeName", st.employeeName(Json.lng(e, "id"))),
                Json.obj("_ArrDatePeriods", periods(), "StrCompanyTimestamp", st.dt(st.now())), status(e)));
        tcp(s, "GET", "clockOperation/0/GatherGeolocationInformation", (r, ss, e) ->
                Json.obj("BlnPreventClockOperationWithInvalidLocation", Json.bool(cfg, "geo_required")));
        tcp(s, "POST", "clockOperation/0/StartClockIn", (r, ss, e) -> start(ss, e, "in"));
        tcp(s, "POST", "clockOperation/0/StartClockOut", (r, ss, e) -> start(ss, e, "out"));
        tcp(s, "POST", "clockOperation/0/StartChangeJobCode", (r, ss, e) -> start(ss, e, "job"));
        tcp(s, "POST", "clockOperation/0/StartChangeCostCode", (r, ss, e) -> start(ss, e, "cost"));
        tcp(s, "POST", "clockOperation/0/StartMissedClockIn", (r, ss, e) -> start(ss, e, "missed_in"));
        tcp(s, "POST", "clockOperation/0/StartMissedClockOut", (r, ss, e) -> start(ss, e, "missed_out"));
        tcp(s, "POST", "clockOperation/0/SubmitPhoto", this::photo);
        tcp(s, "POST", "clockOperation/0/SubmitCustomField", this::customField);
        tcp(s, "POST", "clockOperation/0/SubmitMessagesRead", (r, ss, e) -> {
            JsonObject op = Json.o(ss, "op");
            if (op == null) return error(1, "There is no clock operation in progress");
            JsonArray read = Json.a(Json.o(e, "tcp"), "read_messages");
            for (JsonElement id : r.json().getAsJsonArray()) if (!read.contains(id)) read.add(id);
            op.addProperty("messages_seen", true);
            return advance(ss, e);
        });
        tcp(s, "POST", "clockOperation/0/SubmitBreakOnClockOut", this::breakOnClockOut);
        tcp(s, "POST", "clockOperation/0/SubmitGatherMissedBreak", this::missedBreak);
        tcp(s, "POST", "clockOperation/{code}/SubmitJobCode", (r, ss, e) -> pick(ss, e, "job", Long.parseLong(r.p("code"))));
        tcp(s, "POST", "clockOperation/{code}/SubmitCostCode", (r, ss, e) -> pick(ss, e, "cost", Long.parseLong(r.p("code"))));
        tcp(s, "GET", "clockOperation/0/GetGatherBreakInfo", (r, ss, e) -> {
            JsonArray breaks = new JsonArray();
            for (JsonElement b : cfg.getAsJsonArray("breaks")) {
                breaks.add(Json.obj("LngKey", Json.lng(b.getAsJsonObject(), "id"), "StrText", Json.str(b.getAsJsonObject(), "name")));
            }
            return Json.arr(Json.obj("StrFeatureTitle", "Start a break"), Json.obj("ArrLongStringBreaks", breaks));
        });
        tcp(s, "POST", "clockOperation/{code}/StartBreak", (r, ss, e) -> startBreak(ss, e, Long.parseLong(r.p("code"))));
        tcp(s, "POST", "clockOperation/0/ReturnFromBreak", (r, ss, e) -> endBreak(ss, e));
        tcp(s, "POST", "clockOperation/0/SubmitQuestionOnClockOperation", (r, ss, e) -> {
            JsonObject op = Json.o(ss, "op");
            if (op == null) return error(1, "There is no clock operation in progress");
            op.addProperty("answer", "true".equalsIgnoreCase(r.f("response")));
            return advance(ss, e);
        });
        tcp(s, "POST", "clockOperation/0/SubmitMissedDateAndTime", this::missedPunch);
        tcp(s, "POST", "clockOperation/0/Cancel", (r, ss, e) -> {
            ss.remove("op");
            return status(e);
        });
        tcp(s, "POST", "clockOperation/0/Revert", this::revert);
        tcp(s, "POST", "QrCodeClockOperation/0/PerformClockOperation", this::qr);
        tcp(s, "POST", "clockOperation/0/FilterJobCodes", (r, ss, e) -> filtered(r, cfg.getAsJsonArray("job_codes"), true));
        tcp(s, "POST", "clockOperation/0/FilterCostCodes", (r, ss, e) -> filtered(r, cfg.getAsJsonArray("cost_codes"), false));
        tcp(s, "POST", "clockOperation/0/FilterWorkProfiles", (r, ss, e) -> {
            JsonArray out = new JsonArray();
            String q = Json.str(r.jsonObj(), "StrQuery", "").toLowerCase();
            for (JsonElement p : cfg.getAsJsonArray("work_profiles")) {
                JsonObject po = p.getAsJsonObject();
                if (Json.str(po, "name").toLowerCase().contains(q)) out.add(Json.obj("LngRecordId", Json.lng(po, "id"), "StrName", Json.str(po, "name")));
            }
            return Json.arr(page(out, Json.o(r.jsonObj(), "ObjPagingData")), r.jsonObj());
        });
        tcp(s, "POST", "clockOperation/0/FilteredData", (r, ss, e) -> {
            JsonObject filter = Json.o(r.jsonObj(), "ObjFilterData");
            String q = Json.str(filter, "StrQuery", "").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject other : st.where("employees", o -> o != e && StubServer.sameCompany(e, o))) {
                String name = st.employeeName(Json.lng(other, "id"));
                if (name.toLowerCase().contains(q)) out.add(Json.obj("LngRecordId", Json.lng(other, "id"), "StrFullName", name));
            }
            return Json.obj("ArrCoveredEmployees", page(out, Json.o(filter, "ObjPagingData")), "ObjFilterData", filter);
        });
        for (String step : new String[]{"SubmitTimeZone", "SubmitAttestation",
                "SubmitTrackedFields", "SubmitAttestationAcknowledgement",
                "SubmitPhotoAttestation", "SubmitQuestionOnClockOperationAcknowledgement", "ConfirmMissedPunch",
                "ConfirmMissedPunchSummary", "ConfirmEmployee", "SubmitShortenMissedPunch",
                "SubmitQuestionOnMealBreak", "SubmitMissedBreakQuestion"}) {
            tcp(s, "POST", "clockOperation/0/" + step, (r, ss, e) -> record(ss, e, step, r));
        }
        tcp(s, "POST", "clockOperation/*/SubmitLaborStandards", (r, ss, e) -> record(ss, e, "SubmitLaborStandards", r));
        tcp(s, "POST", "clockOperation/{code}/SubmitWorkProfile", (r, ss, e) -> record(ss, e, "SubmitWorkProfile", r));
        tcp(s, "POST", "clockOperation/{code}/SubmitCoveredEmployee", (r, ss, e) -> record(ss, e, "SubmitCoveredEmployee", r));
        tcp(s, "GET", "clockOperation/0/SkipMissedBreakEntry", (r, ss, e) -> record(ss, e, "SkipMissedBreakEntry", r));
        tcp(s, "GET", "viewEmployeeAttestation/0/GetInformation", (r, ss, e) -> {
            JsonObject a = nextAttestation(e);
            return a == null ? new JsonObject() : attestation(a);
        });
        tcp(s, "POST", "viewEmployeeAttestation/0/SubmitAttestation", this::attest);

        tcp(s, "GET", "viewHours/0/GetViewHoursInformation", (r, ss, e) -> Json.arr(Json.obj("BlnCanAccessNoteManagement", true)));
        tcp(s, "POST", "viewHours/0/GetDataForSpecifiedPeriod", (r, ss, e) -> {
            JsonObject body = r.jsonObj();
            ss.addProperty("hoursFrom", dayOrNow(Json.str(body, "datStartDate")));
            ss.addProperty("hoursTo", dayOrNow(Json.str(body, "datEndDate")));
            return hours(ss, e);
        });
        tcp(s, "POST", "viewHours/0/Approve", (r, ss, e) -> {
            for (JsonElement id : r.json().getAsJsonArray()) {
                JsonObject p = st.get("tcp_punches", id.getAsLong());
                if (p != null && Json.lng(p, "employee") == Json.lng(e, "id") && Json.lng(p, "out") > 0) p.addProperty("approved", !Json.bool(p, "approved"));
            }
            return hours(ss, e);
        });
        tcp(s, "GET", "employeeManageWorkSegmentNotes/0/GetSegmentNotesInformation", (r, ss, e) -> {
            JsonObject p = st.get("tcp_punches", r.num("workSegmentId", 0));
            if (p == null || Json.lng(p, "employee") != Json.lng(e, "id")) return error(1, "Work segment not found");
            ss.addProperty("noteSegment", Json.lng(p, "id"));
            JsonArray notes = new JsonArray();
            for (JsonElement n : Json.a(p, "notes")) {
                notes.add(Json.obj("StrFormattedDateEntered", shown(Json.lng(n.getAsJsonObject(), "at")), "StrNote", Json.str(n.getAsJsonObject(), "note")));
            }
            return Json.arr(Json.obj("BlnCanAddNote", true, "StrTitle", "Notes"), Json.obj("ArrWorkSegmentNotes", notes));
        });
        tcp(s, "POST", "employeeManageWorkSegmentNotes/0/SaveNote", (r, ss, e) -> {
            JsonObject p = st.get("tcp_punches", Json.lng(ss, "noteSegment"));
            String note = Json.str(r.jsonObj(), "strNote", "").trim();
            if (p == null || note.isEmpty()) return error(1, "Open a work segment and enter a note");
            Json.a(p, "notes").add(Json.obj("at", st.now(), "note", note));
            return new JsonObject();
        });
        tcp(s, "GET", "viewLastPunch/0/GetViewLastPunchInformation", (r, ss, e) -> {
            List<JsonObject> punches = punches(e);
            JsonObject last = punches.isEmpty() ? null : punches.get(punches.size() - 1);
            return Json.arr(Json.obj("StrLastPunch", "Last punch"), last == null ? Json.obj("StrFormattedDateTimeIn", "", "StrFormattedDateTimeOut", "")
                    : Json.obj("StrJobCodeDescription", codeName("job_codes", Json.lng(last, "job")), "StrCostCodeDescription", codeName("cost_codes", Json.lng(last, "cost")),
                    "StrFormattedDateTimeIn", shown(Json.lng(last, "in")), "StrFormattedDateTimeOut", Json.lng(last, "out") == 0 ? "" : shown(Json.lng(last, "out"))));
        });

        tcp(s, "GET", "viewHours/0/GetViewAccrualsInformation", (r, ss, e) -> Json.arr(
                Json.obj("StrViewAccruals", "Accruals", "ObjAccrualBanksSummaryConfig", Json.obj("BlnCanEditAccrualLedger", true,
                        "BlnShowBalanceOnly", false, "BlnShowForecast", true, "DatMinAccrualForecast", iso(st.now()),
                        "DatMaxAccrualForecast", iso(st.now() + 365 * 86400L), "StrAccrualBank", "Bank", "StrAccrualForecast", "Forecast",
                        "StrAccrued", "Accrued", "StrExpired", "Expired", "StrExpiredForecast", "Expired (forecast)", "StrLedger", "Ledger",
                        "StrRemaining", "Remaining", "StrTaken", "Taken", "StrTakenForecast", "Taken (forecast)")),
                accruals(e, st.today())));
        tcp(s, "GET", "viewHours/0/UpdateAccrualForecast", (r, ss, e) -> {
            LocalDate day = st.parseDay(r.f("accrualForecastDate"));
            if (day == null || day.isBefore(st.today())) return error(1, "Choose a forecast date from today on");
            return accruals(e, day);
        });
        tcp(s, "GET", "EmployeeAccrualLedger/{bank}/GetInformation", (r, ss, e) -> {
            ss.addProperty("ledgerBank", Long.parseLong(r.p("bank")));
            return Json.arr(Json.obj("BlnShouldShowAdjustment", true, "BlnShouldShowCarryOver", true, "BlnShouldShowDateExpired", true,
                    "BlnShouldShowExcess", false, "BlnShouldShowExpired", true, "BlnShouldShowImported", false, "BlnShouldShowManual", true,
                    "BlnShouldShowRuleId", false, "BlnShouldShowRuleName", true));
        });
        tcp(s, "POST", "EmployeeAccrualLedger/{bank}/GetPeriod", (r, ss, e) -> {
            JsonObject body = r.jsonObj();
            ss.addProperty("ledgerBank", Long.parseLong(r.p("bank")));
            ss.add("ledgerPeriod", Json.obj("DatStartDate", Json.str(body, "DatStartDate"), "DatEndDate", Json.str(body, "DatEndDate"),
                    "IntPeriod", Json.lng(body, "IntPeriod"), "StrDescription", Json.str(body, "StrDescription", "")));
            return new JsonObject();
        });
        tcp(s, "GET", "EmployeeAccrualLedger/{bank}/GetHistory", (r, ss, e) -> {
            ss.addProperty("ledgerBank", Long.parseLong(r.p("bank")));
            ss.remove("ledgerPeriod");
            return new JsonObject();
        });
        tcp(s, "GET", "EmployeeAccrualLedger/0/GetProgressStatus", this::ledger);

        tcp(s, "GET", "manageRequestsEmployee/{rid}/GetViewRequestsInfo", this::requestsInfo);
        tcp(s, "POST", "manageRequestsEmployee/0/GetViewRequestsData", this::requestsData);
        tcp(s, "GET", "EmployeeConfirmationAction/0/GetFeatureInformation", this::exceptions);
        tcp(s, "GET", "manageRequestsEmployee/0/SearchLeaveCalendars", (r, ss, e) -> {
            JsonArray out = new JsonArray();
            String q = r.f("query", "").toLowerCase();
            for (JsonElement c : cfg.getAsJsonArray("calendars")) {
                JsonObject co = c.getAsJsonObject();
                if (Json.str(co, "name").toLowerCase().contains(q)) out.add(Json.obj("_LngValue", Json.lng(co, "id"), "_StrText", Json.str(co, "name")));
            }
            return out;
        });
        tcp(s, "POST", "manageRequestsEmployee/0/SelectLeaveCalendarForEmployee", (r, ss, e) -> {
            JsonObject c = find("calendars", Json.lng(Json.o(r.jsonObj(), "objLongStringItemLeaveCalendar"), "LngKey"));
            if (c == null) return error(1, "Leave calendar not found");
            ss.addProperty("calendar", Json.lng(c, "id"));
            return Json.obj("ObjLongStringItemLeaveCalendar", Json.obj("LngKey", Json.lng(c, "id"), "StrText", Json.str(c, "name")));
        });
        tcp(s, "POST", "manageRequestsEmployee/0/SelectLeaveCalendar", (r, ss, e) -> {
            JsonObject c = find("calendars", Json.lng(Json.o(r.jsonObj(), "objLongStringItemLeaveCalendar"), "LngKey"));
            if (c == null) return error(1, "Leave calendar not found");
            ss.addProperty("editCalendar", Json.lng(c, "id"));
            return additional(ss, e, null, 0);
        });
        tcp(s, "GET", "manageRequestsEmployee/{rid}/GetAddEditEmployeeRequestInformation", (r, ss, e) -> {
            JsonObject req = r.id("rid") == 0 ? null : st.get("tcp_requests", r.id("rid"));
            if (r.id("rid") != 0 && (req == null || Json.lng(req, "employee") != Json.lng(e, "id"))) return error(1, "Request not found");
            ss.remove("editCalendar");
            return Json.arr(Json.obj("ArrIntRequestDays", Json.arr(1), "DatMinDate", st.dt(st.now()), "DatMaxDate", st.dt(st.now() + 365 * 86400L),
                    "BlnCanEditDays", false, "BlnCanAccessJobCode", false, "BlnCanEnterDescription", true, "BlnRequiresDescription", false,
                    "BlnCanAccessAccruals", true, "StrTitle", req == null ? "New request" : "Edit request", "StrLeaveCalendar", "Leave calendar"),
                    additional(ss, e, req, 0));
        });
        tcp(s, "GET", "manageRequestsEmployee/0/SelectEmployeeRequestTemplate", (r, ss, e) -> {
            if (find("templates", r.num("employeeRequestTemplateRecordId", 0)) == null) return error(1, "Template not found");
            return additional(ss, e, null, r.num("employeeRequestTemplateRecordId", 0));
        });
        tcp(s, "POST", "manageRequestsEmployee/0/SaveEmployeeRequest", this::saveRequest);
        tcp(s, "POST", "manageRequestsEmployee/0/DeleteRequests", (r, ss, e) -> closeRequests(r, e, true));
        tcp(s, "POST", "manageRequestsEmployee/0/Cancel", (r, ss, e) -> closeRequests(r, e, false));
    }

    /** Registers a session-checked TCP route under /tcp/. */
    private void tcp(StubServer s, String method, String pattern, TcpHandler h) {
        s.open(method, "/tcp/" + pattern, r -> {
            JsonObject session = st.sessions.get("tcp:" + r.header("session-id"));
            if (session == null || st.now() - Json.lng(session, "last") > SESSION_IDLE) {
                return Http.Reply.json(error(55, "Your session has expired"));
            }
            session.addProperty("last", st.now());
            JsonObject employee = st.employee(Json.lng(session, "employee"));
            // The clock calls send where the device is; punches made by this request keep it.
            String geo = r.header("geoposition");
            if (geo != null) Json.o(employee, "tcp").add("geo", com.google.gson.JsonParser.parseString(geo));
            return Http.Reply.json(h.handle(r, session, employee));
        });
    }

    /** Dates the app reads without its date adapter (forecast bounds, ledger postings): ISO 8601 with its offset. */
    private String iso(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(st.zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static JsonObject error(int type, String message) {
        return Json.obj("IntType", type, "StrMessage", message);
    }

    private Http.Reply logOn(Http.Req r) {
        JsonObject body = r.jsonObj();
        JsonObject company = Json.o(body, "ObjSelectedCompany");
        String userId = Json.str(Json.o(company, "ObjCustomFieldControlModelLogOnId"), "StrValue", "");
        String pin = Json.str(Json.o(company, "ObjCustomFieldControlModelLogOnEmployeePin"), "StrValue", "");
        for (JsonObject e : st.where("employees", e -> e.has("tcp"))) {
            JsonObject t = Json.o(e, "tcp");
            if (!userId.equals(Json.str(t, "userId")) || Json.lng(t, "companyId") != Json.lng(company, "_IntCompanyId")) continue;
            if (!Json.str(body, "StrNamespace", "").equalsIgnoreCase(Json.str(t, "namespace", ""))) continue;
            if (!pin.equals(Json.str(t, "pin", ""))) break;
            if (!Json.bool(t, "mobileClock")) return Http.Reply.json(error(2, "You do not have access to the mobile clock"));
            String id = Store.token();
            st.sessions.put("tcp:" + id, Json.obj("employee", Json.lng(e, "id"), "last", st.now()));
            return Http.Reply.json(Json.of(id));
        }
        return Http.Reply.json(error(1, "The ID or PIN is not valid"));
    }

    // ---- formatting ----

    private String shown(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(st.zone).format(SHOWN);
    }

    private static String hm(long seconds) {
        return (seconds / 3600) + ":" + String.format("%02d", (seconds % 3600) / 60);
    }

    private long dayOrNow(String s) {
        long v = st.parseInstant(s);
        LocalDate d = st.parseDay(s);
        return d != null ? st.dayStart(d) : v;
    }

    private JsonObject find(String list, long id) {
        for (JsonElement x : cfg.getAsJsonArray(list)) if (Json.lng(x.getAsJsonObject(), "id") == id) return x.getAsJsonObject();
        return null;
    }

    private String codeName(String list, long id) {
        JsonObject c = find(list, id);
        return c == null ? "" : Json.str(c, "description");
    }

    private JsonArray periods() {
        LocalDate week = st.today().with(DayOfWeek.MONDAY);
        return Json.arr(period(week, week.plusDays(6), 1, "This week"), period(week.minusWeeks(1), week.minusDays(1), 2, "Last week"),
                period(week.minusWeeks(1), week.plusDays(6), 3, "This pay period"));
    }

    private JsonObject period(LocalDate a, LocalDate b, int n, String text) {
        return Json.obj("DatStartDate", st.dt(st.dayStart(a)), "DatEndDate", st.dt(st.dayStart(b)), "IntPeriod", n, "StrDescription", text);
    }

    // ---- clock workflow ----

    private static String state(JsonObject e) {
        return Json.str(Json.o(e, "tcp"), "state", "out");
    }

    /** The clock status object: status text, the menu of actions the state allows, and the break start. */
    private JsonObject status(JsonObject e) {
        JsonObject t = Json.o(e, "tcp");
        String state = state(e);
        JsonArray menu = new JsonArray();
        String text;
        if (state.equals("out")) {
            text = "You are clocked out";
            menu.add(item("ClockIn", "Clock In"));
            menu.add(item("MissedClockIn", "Missed Clock In"));
        } else if (state.equals("in")) {
            text = "Clocked in since " + shown(Json.lng(t, "since")) + " on " + codeName("job_codes", Json.lng(t, "job"));
            menu.add(item("ClockOut", "Clock Out"));
            menu.add(item("Break", "Start Break"));
            menu.add(item("MissedClockOut", "Missed Clock Out"));
            menu.add(item("ChangeJob", "Change Job"));
            menu.add(item("ChangeCost", "Change Cost Code"));
        } else {
            text = "On break since " + shown(Json.lng(t, "breakStart"));
            menu.add(item("ReturnFromBreak", "Return From Break"));
        }
        menu.add(item("QrScanner", "Scan QR Code"));
        JsonObject requests = item("Requests", "Requests");
        menu.add(requests);
        JsonObject view = item("View", "View");
        Json.a(view, "ArrMenuItems").add(item("ViewAccruals", "Accruals"));
        Json.a(view, "ArrMenuItems").add(item("ViewLastPunch", "Last Punch"));
        Json.a(view, "ArrMenuItems").add(item("ViewHours", "Hours"));
        menu.add(view);
        return Json.obj("StrClockStatus", text, "ObjHeaderMenu", Json.obj("ArrMenuItems", menu),
                "StrBreakStartDateTime", state.equals("break") ? st.dt(Json.lng(t, "breakStart")) : null,
                "BlnHasAttestations", nextAttestation(e) != null);
    }

    private static JsonObject item(String command, String text) {
        return Json.obj("StrMenuCommand", command, "StrMenuText", text, "ArrMenuItems", new JsonArray());
    }

    private JsonObject finish(JsonObject e, String message, String title) {
        JsonObject out = status(e);
        out.addProperty("BlnShouldFinishWorkflow", true);
        out.addProperty("StrClockOperationSuccessful", message);
        out.addProperty("BlnCanRevert", true);
        out.addProperty("BlnCanCancel", false);
        out.addProperty("StrTitle", title);
        return out;
    }

    private JsonObject step(String command, String title, Object... kv) {
        JsonObject out = Json.obj(kv);
        out.addProperty("StrWorkflowStepCommand", command);
        out.addProperty("StrTitle", title);
        out.addProperty("StrWorkflowStepTitle", title);
        out.addProperty("BlnCanCancel", true);
        out.addProperty("BlnCanRevert", false);
        return out;
    }

    private JsonObject jobStep(JsonObject e) {
        JsonArray codes = new JsonArray();
        for (JsonElement c : cfg.getAsJsonArray("job_codes")) codes.add(jobCode(c.getAsJsonObject(), Json.lng(Json.o(e, "tcp"), "job")));
        return step("GatherJobCode", "Select a job", "ObjGatherJobCodeData", Json.obj("ArrEmployeeJobCodes", codes));
    }

    private static JsonObject jobCode(JsonObject c, long current) {
        return Json.obj("LngRecordId", Json.lng(c, "id"), "StrDescription", Json.str(c, "description"),
                "StrIdAndDescription", Json.str(c, "code") + " - " + Json.str(c, "description"), "BlnIsDefault", Json.lng(c, "id") == current || Json.bool(c, "default"));
    }

    private static JsonObject costCode(JsonObject c) {
        return Json.obj("LngRecordId", Json.lng(c, "id"), "StrFullCode", Json.str(c, "code"), "StrDescription", Json.str(c, "description"));
    }

    private JsonObject costStep(JsonObject e) {
        JsonArray codes = new JsonArray();
        for (JsonElement c : cfg.getAsJsonArray("cost_codes")) codes.add(costCode(c.getAsJsonObject()));
        JsonArray recent = new JsonArray();
        for (JsonObject p : punches(e)) {
            JsonObject c = find("cost_codes", Json.lng(p, "cost"));
            if (c != null && recent.size() < 3 && !recent.contains(costCode(c))) recent.add(costCode(c));
        }
        return step("GatherCostCode", "Select a cost code", "ObjGatherCostCodeData",
                Json.obj("ArrCostCodes", codes, "ArrRecentCostCodes", recent, "LngSelectedCostCodeId", Json.lng(Json.o(e, "tcp"), "cost")));
    }

    /** Starts an operation: checks the state allows it and asks for the first step it needs. */
    private JsonElement start(JsonObject ss, JsonObject e, String op) {
        String state = state(e);
        if (op.equals("in") && !state.equals("out")) return error(1, "You are already clocked in");
        if (op.equals("out") && state.equals("out")) return error(1, "You are not clocked in");
        if ((op.equals("job") || op.equals("cost")) && !state.equals("in")) return error(1, "Clock in before changing codes");
        if (op.equals("missed_in") && !state.equals("out")) return error(1, "You are already clocked in");
        if (op.equals("missed_out") && state.equals("out")) return error(1, "You are not clocked in");
        ss.add("op", Json.obj("kind", op));
        return advance(ss, e);
    }

    /** Asks for the next missing step of the operation in progress, or carries it out. */
    private JsonElement advance(JsonObject ss, JsonObject e) {
        JsonObject op = Json.o(ss, "op");
        String kind = Json.str(op, "kind");
        boolean needJob = (kind.equals("in") || kind.equals("job")) && !op.has("job") && cfg.getAsJsonArray("job_codes").size() > 0;
        if (needJob) return jobStep(e);
        boolean needCost = (kind.equals("cost") || kind.equals("in") && Json.bool(cfg, "cost_code_on_clock_in")) && !op.has("cost");
        if (needCost) return costStep(e);
        if (kind.startsWith("missed_") && !op.has("missed_at")) return missedStep(e, kind.equals("missed_in"));
        if (kind.equals("in") && Json.bool(cfg, "photo_on_clock_in") && !op.has("photo")) return photoStep();
        for (JsonElement f : kind.equals("in") ? Json.a(cfg, "custom_fields") : new JsonArray()) {
            if (!Json.bool(f.getAsJsonObject(), "off") && !Json.a(op, "fields_done").contains(f.getAsJsonObject().get("id"))) return fieldStep(f.getAsJsonObject());
        }
        JsonArray unread = unreadMessages(e);
        if (kind.equals("in") && unread.size() > 0 && !op.has("messages_seen")) {
            return step("PresentEmployeeMessages", "Messages", "ObjViewMessagesData", Json.obj("ArrEmployeeMessages", unread));
        }
        if (kind.equals("out") && Json.bool(cfg, "break_on_clock_out") && !op.has("break_entry") && !Json.bool(open(e), "break_taken")) {
            return breakOnClockOutStep(e);
        }
        String question = Json.str(cfg, "clock_out_question");
        if (kind.equals("out") && question != null && !op.has("answer")) {
            return step("GatherQuestion", "Clock Out", "StrQuestionOnClockOperation", question);
        }
        JsonObject more = moreStep(op, e);
        if (more != null) return more;
        ss.remove("op");
        JsonObject t = Json.o(e, "tcp");
        ss.add("undo", Json.obj("tcp", t.deepCopy(), "punch", open(e) == null ? null : open(e).deepCopy()));
        JsonObject done = carryOut(op, e, t);
        if (Json.a(op, "steps").size() > 0) last(e).add("steps", op.get("steps"));
        return done;
    }

    /**
     * The next of the steps the company turns on (tcp.workflow_steps, in order: its command, the operations it is asked on
     * in "on", the submit calls that answer it in "submit") that the app has not answered in this operation.
     */
    private JsonObject moreStep(JsonObject op, JsonObject e) {
        for (JsonElement x : Json.a(cfg, "workflow_steps")) {
            JsonObject s = x.getAsJsonObject();
            if (!Json.a(s, "on").contains(op.get("kind")) || answered(op, s)) continue;
            switch (Json.str(s, "command")) {
                case "GatherEmployeeConfirmation":
                    return confirmationStep(s, e);
                case "GatherPhotoAttestation":
                    return step("GatherPhotoAttestation", Json.str(s, "title"), "StrEmployeeAttestationMessage", Json.str(s, "message"));
                case "GatherEmployeeAttestation":
                    return step("GatherEmployeeAttestation", Json.str(s, "title"), "ObjViewAttestationContext", attestation(find("attestations", Json.lng(s, "attestation"))));
                case "GatherEmployeeAttestationAcknowledgement":
                    if (rejectedAttestation(op) == null) continue;
                    return step("GatherEmployeeAttestationAcknowledgement", Json.str(s, "title"), "StrAttestationAcknowledgement", Json.str(rejectedAttestation(op), "rejected_message"));
                case "GatherQuestionAcknowledgement":
                    if (!op.has("answer")) continue;
                    return step("GatherQuestionAcknowledgement", Json.str(s, "title"),
                            "StrQuestionOnClockOperationAcknowledgement", Json.str(s, Json.bool(op, "answer") ? "yes_message" : "no_message"));
                case "GatherTimeZone":
                    return timeZoneStep(s);
                case "GatherWorkProfile":
                    return workProfileStep(s);
                case "GatherCoveredEmployee":
                    return coveredEmployeeStep(s, e);
                case "GatherLaborStandards":
                    return laborStandardsStep(s);
                case "GatherTrackedValues":
                    return trackedValuesStep(s);
                case "GatherQuestionOnMealBreak":
                    return step(Json.str(s, "command"), Json.str(s, "title"), "StrQuestionOnMealBreak", Json.str(s, "question"));
                case "GatherQuestionOnMissedBreakEntry":
                case "GatherQuestionOnFirstMealBreakEntry":
                case "GatherQuestionOnSecondMealBreakEntry":
                    return step(Json.str(s, "command"), Json.str(s, "title"), "StrQuestionOnMissedBreak", Json.str(s, "question"));
                case "GatherBreakInfoForMissedBreak":
                case "GatherBreakInfoForMissedFirstMealBreak":
                case "GatherBreakInfoForMissedSecondMealBreak":
                    if (saidNo(op, "SubmitMissedBreakQuestion")) continue;
                    return step(Json.str(s, "command"), Json.str(s, "title"), "BlnShouldShowSkip", Json.bool(s, "skip"),
                            "ObjGatherMissedBreakContext", Json.o(breakOnClockOutStep(e), "ObjGatherBreakOnClockOutContext"));
                case "GatherMissedPunchConfirmation":
                case "GatherMissedPunchSummaryConfirmation":
                case "GatherShortenMissedPunch":
                    JsonObject asked = missedConfirmStep(op, e, s);
                    if (asked == null) continue;
                    return asked;
            }
        }
        return null;
    }

    /** Asks the employee to confirm who is clocking: the step's title, and its message with her name. */
    private JsonObject confirmationStep(JsonObject s, JsonObject e) {
        JsonObject out = step("GatherEmployeeConfirmation", Json.str(s, "title"));
        out.addProperty("StrTitle", String.format(Json.str(s, "message"), st.employeeName(Json.lng(e, "id"))));
        return out;
    }

    /** The attestation the employee turned down in this operation (answer 2, "I disagree"), or null. */
    private JsonObject rejectedAttestation(JsonObject op) {
        for (JsonElement done : Json.a(op, "steps")) {
            JsonObject body = Json.o(done.getAsJsonObject(), "body");
            if (Json.str(done.getAsJsonObject(), "step").equals("SubmitAttestation") && Json.lng(body, "IntSelectedResponse") == 2) {
                return find("attestations", Json.lng(body, "LngRecordId"));
            }
        }
        return null;
    }

    private static boolean answered(JsonObject op, JsonObject s) {
        for (JsonElement done : Json.a(op, "steps")) {
            if (Json.a(s, "submit").contains(done.getAsJsonObject().get("step"))) return true;
        }
        return false;
    }

    /** The time zones to choose from (value, text), the company's one ("selected") marked. */
    private JsonObject timeZoneStep(JsonObject s) {
        JsonArray zones = new JsonArray();
        for (JsonElement z : Json.a(s, "time_zones")) zones.add(Json.obj("_StrValue", Json.str(z.getAsJsonObject(), "value"), "StrText", Json.str(z.getAsJsonObject(), "text")));
        return step("GatherTimeZone", Json.str(s, "title"), "ObjGatherTimeZoneContext",
                Json.obj("ArrStringSelectItemTimeZones", zones, "ArrSelectedSelections", Json.arr(Json.str(s, "selected"))));
    }

    /** The company's work profiles (tcp.work_profiles); the screen pages through them with FilterWorkProfiles. */
    private JsonObject workProfileStep(JsonObject s) {
        JsonArray profiles = new JsonArray();
        for (JsonElement p : cfg.getAsJsonArray("work_profiles")) profiles.add(Json.obj("LngRecordId", Json.lng(p.getAsJsonObject(), "id"), "StrName", Json.str(p.getAsJsonObject(), "name")));
        return step("GatherWorkProfile", Json.str(s, "title"), "ObjGatherWorkProfileData", Json.obj("ArrEmployeeWorkProfiles", profiles));
    }

    /** The coworkers the employee may cover for; the screen pages through them with FilteredData. */
    private JsonObject coveredEmployeeStep(JsonObject s, JsonObject e) {
        JsonArray people = new JsonArray();
        for (JsonObject o : st.where("employees", o -> o != e && StubServer.sameCompany(e, o))) people.add(Json.obj("LngRecordId", Json.lng(o, "id"), "StrFullName", st.employeeName(Json.lng(o, "id"))));
        return step("GatherCoveredEmployee", Json.str(s, "title"), "ObjSelectCoveredEmployeeData", Json.obj("ArrCoveredEmployees", people));
    }

    /** The amounts to enter (labor_standards: id, label, min, max, precision), all on one page under "heading". */
    private JsonObject laborStandardsStep(JsonObject s) {
        JsonArray amounts = new JsonArray();
        for (JsonElement x : Json.a(s, "labor_standards")) {
            JsonObject l = x.getAsJsonObject();
            amounts.add(Json.obj("LngRecordId", Json.lng(l, "id"), "ObjDecimalInputAmount", Json.obj("IntPrecision", Json.lng(l, "precision"),
                    "StrMinValue", Json.str(l, "min"), "StrMaxValue", Json.str(l, "max"), "StrText", Json.str(l, "label"), "StrValue", "")));
        }
        return step("GatherLaborStandards", Json.str(s, "title"), "ObjGatherLaborStandardContext",
                Json.obj("ArrWorkflowLaborStandards", amounts, "StrTitle", Json.str(s, "heading"), "StrFormattedPageCount", "(1 of 1)"));
    }

    /** Up to three values to track (tracked_values: id, label, min, max, value), in the order given. */
    private JsonObject trackedValuesStep(JsonObject s) {
        JsonObject context = new JsonObject();
        JsonArray values = Json.a(s, "tracked_values");
        for (int i = 0; i < Math.min(3, values.size()); i++) {
            JsonObject v = values.get(i).getAsJsonObject();
            context.add("ObjTextInputTrack" + (i + 1), Json.obj("StrId", Json.str(v, "id"), "StrMinDecimalValue", Json.str(v, "min"),
                    "StrMaxDecimalValue", Json.str(v, "max"), "StrText", Json.str(v, "label"), "StrValue", Json.str(v, "value", "")));
        }
        return step("GatherTrackedValues", Json.str(s, "title"), "ObjTrackedFieldContext", context);
    }

    /** Makes the clock operation the app finished answering, and says so. */
    private JsonObject carryOut(JsonObject op, JsonObject e, JsonObject t) {
        String kind = Json.str(op, "kind");
        long now = st.now();
        switch (kind) {
            case "missed_in":
            case "missed_out":
                return makeMissed(op, e);
            case "in":
                t.addProperty("job", Json.lng(op, "job"));
                if (op.has("cost")) t.addProperty("cost", Json.lng(op, "cost"));
                clockIn(e, now, false);
                if (op.has("photo")) last(e).add("photo", op.get("photo"));
                if (op.has("fields")) last(e).add("fields", op.get("fields"));
                return finish(e, "You are clocked in", "Clock In");
            case "out":
                if (state(e).equals("break")) finishBreak(e, now);
                enterBreak(e, Json.o(op, "break_entry"));
                for (JsonElement b : Json.a(op, "missed_breaks")) enterBreak(e, b.getAsJsonObject());
                clockOut(e, now, false);
                if (op.has("answer")) Json.a(last(e), "answers").add(Json.obj("question", Json.str(cfg, "clock_out_question"), "answer", Json.bool(op, "answer")));
                return finish(e, "You are clocked out", "Clock Out");
            case "job":
                clockOut(e, now, false);
                t.addProperty("job", Json.lng(op, "job"));
                clockIn(e, now, false);
                return finish(e, "Your job is now " + codeName("job_codes", Json.lng(op, "job")), "Change Job");
            default:
                clockOut(e, now, false);
                t.addProperty("cost", Json.lng(op, "cost"));
                clockIn(e, now, false);
                return finish(e, "Your cost code is now " + codeName("cost_codes", Json.lng(op, "cost")), "Change Cost Code");
        }
    }

    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    private String hourMinute(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(st.zone).format(HOUR_MINUTE);
    }

    private JsonObject photoStep() {
        return step("GatherPhoto", "Clock-in photo", "ObjGatherPhotoData", Json.obj(
                "ObjCameraOptions", Json.obj("IntHeightInPixel", 480, "IntWidthInPixel", 480, "BlnIsFrontFaceCameraDirection", true),
                "ObjPhoto", Json.obj("StrEncodePrefix", "data:image/png;base64,"),
                "StrEnableCameraAccessMessage", "Allow the camera so you can take your clock-in photo.",
                "StrRetakePhoto", "Retake photo", "StrTakePhoto", "Take photo"));
    }

    /** The photo the app took: its prefix and base64 image, kept for the punch; none or unreadable data is refused. */
    private JsonElement photo(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject op = Json.o(ss, "op");
        if (op == null) return error(1, "There is no clock operation in progress");
        String data = Json.str(r.jsonObj(), "StrImageData", "");
        if (data.isEmpty()) return error(1, "You must submit a photo");
        try {
            java.util.Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException bad) {
            return error(1, "The photo could not be read");
        }
        op.addProperty("photo", Json.str(r.jsonObj(), "StrEncodePrefix", "") + data);
        return advance(ss, e);
    }

    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    /**
     * A custom field: its label, data type (9 text unless "type" says 4 date, 5 partial date or 6 time), input method
     * (1 typed in unless "input" says 2 list or 3 list with entry), its options (texts, or days for a date), the first and
     * last day a date may take ("min", "max"), and a text's length and the characters it allows. A field marked "off" is
     * not asked.
     */
    private JsonObject fieldStep(JsonObject f) {
        JsonArray texts = new JsonArray(), days = new JsonArray();
        for (JsonElement o : f.has("options") ? f.getAsJsonArray("options") : new JsonArray()) {
            if (Json.lng(f, "type") != 4) {
                texts.add(o);
                continue;
            }
            LocalDate day = LocalDate.parse(o.getAsString());
            days.add(Json.obj("_DatDate", day.format(MDY), "_StrFormattedDate", day.format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US))));
        }
        return step("GatherCustomField", Json.str(f, "label"), "ObjGatherCustomFieldContext", Json.obj("ObjCustomFieldControlCustomField",
                Json.obj("LngRecordId", Json.lng(f, "id"), "IntDataType", f.has("type") ? Json.lng(f, "type") : 9, "IntInputMethod", f.has("input") ? Json.lng(f, "input") : 1,
                        "IntMaxLength", Json.lng(f, "max_length"), "StrCharWhitelist", Json.str(f, "whitelist"), "StrText", Json.str(f, "label"), "StrValue", "",
                        "ArrStringOptions", texts, "ArrDateOptions", days, "DatMinDate", f.has("min") ? st.dt(Json.lng(f, "min")) : null, "DatMaxDate", f.has("max") ? st.dt(Json.lng(f, "max")) : null)));
    }

    private JsonElement customField(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject op = Json.o(ss, "op");
        if (op == null) return error(1, "There is no clock operation in progress");
        JsonObject sent = Json.o(r.jsonObj(), "ObjCustomFieldControlCustomField");
        JsonObject f = null;
        for (JsonElement x : Json.a(cfg, "custom_fields")) if (Json.lng(x.getAsJsonObject(), "id") == Json.lng(sent, "LngRecordId") && !Json.bool(x.getAsJsonObject(), "off")) f = x.getAsJsonObject();
        if (f == null) return error(1, "That field is not asked for");
        String value = Json.str(sent, "StrValue", "").trim();
        if (value.isEmpty() || f.has("max_length") && value.length() > Json.lng(f, "max_length") || !value.matches(Json.str(f, "whitelist", ".*"))
                || Json.lng(f, "input") == 2 && !f.getAsJsonArray("options").contains(new com.google.gson.JsonPrimitive(value)) || f.has("min") && !within(f, value)) {
            return error(1, "Enter a valid " + Json.str(f, "label").toLowerCase(Locale.US));
        }
        if (!op.has("fields")) op.add("fields", new JsonObject());
        Json.o(op, "fields").addProperty(String.valueOf(Json.lng(f, "id")), value);
        Json.a(op, "fields_done").add(f.get("id"));
        return advance(ss, e);
    }

    /** Whether a date field's answer (MM/dd/yyyy) falls on one of the days from its "min" to its "max". */
    private boolean within(JsonObject f, String value) {
        try {
            LocalDate day = LocalDate.parse(value, MDY);
            return !day.isBefore(st.dayOf(Json.lng(f, "min"))) && !day.isAfter(st.dayOf(Json.lng(f, "max")));
        } catch (java.time.format.DateTimeParseException bad) {
            return false;
        }
    }

    /** The company's messages the employee has not marked read. */
    private JsonArray unreadMessages(JsonObject e) {
        JsonArray out = new JsonArray();
        for (JsonElement m : Json.a(cfg, "employee_messages")) {
            JsonObject mo = m.getAsJsonObject();
            if (Json.a(Json.o(e, "tcp"), "read_messages").contains(mo.get("id"))) continue;
            out.add(Json.obj("LngRecordId", Json.lng(mo, "id"), "StrFormattedMessageSentDate", shown(Json.lng(mo, "sent")),
                    "StrSentByUserId", Json.str(mo, "from"), "StrMessage", Json.str(mo, "message"), "BlnCanMarkAsRead", true, "BlnIsRead", false));
        }
        return out;
    }

    /** Asks for the break of a shift that had none: its day, type and times, proposed in the middle of the shift. */
    private JsonObject breakOnClockOutStep(JsonObject e) {
        long in = Json.lng(open(e), "in");
        long now = st.now();
        long start = in + (now - in) / 2;
        JsonArray types = new JsonArray();
        for (JsonElement b : cfg.getAsJsonArray("breaks")) types.add(Json.obj("IntKey", Json.lng(b.getAsJsonObject(), "id"), "StrText", Json.str(b.getAsJsonObject(), "name")));
        JsonObject first = cfg.getAsJsonArray("breaks").get(0).getAsJsonObject();
        return step("GatherBreakOnClockOut", "Breaks on clock out", "ObjGatherBreakOnClockOutContext", Json.obj(
                "BlnEnterBreak", true, "BlnRequireBreak", false, "StrEnterBreak", "I took a break", "StrDoNotEnterBreak", "I took no break",
                "ObjTextInputClockIn", Json.obj("StrText", "Clock in", "StrValue", shown(in)),
                "ObjTextInputClockOut", Json.obj("StrText", "Clock out", "StrValue", shown(now)),
                "ObjSelectInputBreakType", Json.obj("StrLabel", "Break type", "StrText", Json.str(first, "name"), "ArrSelectItemOptions", types,
                        "LngValue", Json.lng(first, "id"), "BlnIsDisabled", false),
                "ObjSelectInputDate", Json.obj("StrLabel", "Break day", "ArrSelectItemOptions", Json.arr(Json.obj("IntKey", 1, "StrText", st.dayOf(in).format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)))), "LngValue", 1),
                "ObjTimeInputStartTime", Json.obj("StrText", "Break start", "TimValue", hourMinute(start)),
                "ObjTimeInputStopTime", Json.obj("StrText", "Break end", "TimValue", hourMinute(Math.min(now, start + 1800))),
                "DatDateIn", st.dt(in), "DatDateOut", st.dt(now), "TimTimeIn", hourMinute(in), "TimTimeOut", hourMinute(now)));
    }

    /** The break the employee entered on clock-out (or that there was none), kept until the clock-out is made. */
    private JsonElement breakOnClockOut(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject op = Json.o(ss, "op");
        if (op == null || !Json.str(op, "kind").equals("out")) return error(1, "There is no clock-out in progress");
        JsonObject body = r.jsonObj();
        Boolean took = bool(body, "BlnEnterBreak");
        if (Boolean.FALSE.equals(took) || Json.o(body, "ObjSelectInputBreakType") == null) {
            op.add("break_entry", new JsonObject());
            return advance(ss, e);
        }
        JsonObject entry = breakEntry(body);
        if (!entry.has("type")) return entry;
        op.add("break_entry", entry);
        return advance(ss, e);
    }

    /** The break a form enters (its type, start and stop), or the error that refuses it: an unknown type, or an end not after the start. */
    private JsonObject breakEntry(JsonObject body) {
        long type = Json.lng(Json.o(body, "ObjSelectInputBreakType"), "LngValue");
        LocalTime from = Store.parseTime(Json.str(Json.o(body, "ObjTimeInputStartTime"), "TimValue"));
        LocalTime to = Store.parseTime(Json.str(Json.o(body, "ObjTimeInputStopTime"), "TimValue"));
        if (find("breaks", type) == null) return error(1, "Choose a break type");
        if (from == null || to == null || !to.isAfter(from)) return error(1, "The break must end after it starts");
        return Json.obj("type", type, "start", from.toString(), "stop", to.toString());
    }

    /** A missed break the employee entered: checked as on clock-out, kept for the punch and recorded. */
    private JsonElement missedBreak(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject op = Json.o(ss, "op");
        if (op == null) return status(e);
        JsonObject entry = breakEntry(r.jsonObj());
        if (!entry.has("type")) return entry;
        Json.a(op, "missed_breaks").add(entry);
        return record(ss, e, "SubmitGatherMissedBreak", r);
    }

    /** Whether the employee answered no to the step answered by the given submit. */
    private static boolean saidNo(JsonObject op, String submit) {
        for (JsonElement done : Json.a(op, "steps")) {
            JsonObject d = done.getAsJsonObject();
            if (submit.equals(Json.str(d, "step")) && "false".equals(Json.str(Json.o(d, "query"), "response"))) return true;
        }
        return false;
    }

    /** Keeps the entered break on the open punch; an unpaid one comes off the hours. */
    private void enterBreak(JsonObject e, JsonObject entry) {
        JsonObject p = open(e);
        if (p == null || entry == null || !entry.has("type")) return;
        long seconds = java.time.Duration.between(LocalTime.parse(Json.str(entry, "start")), LocalTime.parse(Json.str(entry, "stop"))).getSeconds();
        if (!Json.bool(find("breaks", Json.lng(entry, "type")), "paid")) p.addProperty("breaks", Json.lng(p, "breaks") + seconds);
        if (!p.has("entered_breaks")) p.add("entered_breaks", new JsonArray());
        Json.a(p, "entered_breaks").add(entry);
    }

    /** The missed clock-in (from an hour ago, after the last punch) or clock-out (now, after the clock-in) to confirm or change. */
    private JsonObject missedStep(JsonObject e, boolean in) {
        long now = st.now() / 60 * 60;
        List<JsonObject> done = punches(e);
        long lastOut = done.isEmpty() ? 0 : Json.lng(done.get(done.size() - 1), "out");
        long at = in ? Math.max(now - 3600, (lastOut + 59) / 60 * 60) : now;
        long since = in ? at : Json.lng(Json.o(e, "tcp"), "since");
        return step(in ? "GatherMissedIn" : "GatherMissedOut", in ? "Missed Clock In" : "Missed Clock Out",
                "BlnCanEditMissedIn", in, "BlnCanEditMissedOut", !in,
                "DatMissedDateIn", st.dt(since), "TimMissedTimeIn", hourMinute(since), "DatMissedDateOut", st.dt(at), "TimMissedTimeOut", hourMinute(at),
                "BlnShouldAllowNote", true, "BlnShouldRequireNote", false,
                "DatMinMissedInDate", st.dt(Math.max(lastOut, now - 7 * 86400L)), "DatMinMissedOutDate", st.dt(since), "DatMaxMissedOutDate", st.dt(st.now()));
    }

    private JsonElement pick(JsonObject ss, JsonObject e, String key, long code) {
        JsonObject op = Json.o(ss, "op");
        if (op == null) return error(1, "There is no clock operation in progress");
        if (find(key.equals("job") ? "job_codes" : "cost_codes", code) == null) return error(1, "That code is not available");
        op.addProperty(key, code);
        return advance(ss, e);
    }

    /** Records a step the app sent for the operation in progress (its body, query and the record id in its path) and moves on; with none in progress the status is returned. */
    private JsonElement record(JsonObject ss, JsonObject e, String step, Http.Req r) {
        JsonObject op = Json.o(ss, "op");
        if (op == null) return status(e);
        Json.a(op, "steps").add(Json.obj("step", step, "body", r.body.isEmpty() ? null : r.json(), "query", Json.of(r.query), "id", r.p("code")));
        return advance(ss, e);
    }

    private JsonObject open(JsonObject e) {
        for (JsonObject p : st.where("tcp_punches", p -> Json.lng(p, "employee") == Json.lng(e, "id") && Json.lng(p, "out") == 0)) return p;
        return null;
    }

    private List<JsonObject> punches(JsonObject e) {
        List<JsonObject> out = st.where("tcp_punches", p -> Json.lng(p, "employee") == Json.lng(e, "id"));
        out.sort(Comparator.comparingLong(p -> Json.lng(p, "in")));
        return out;
    }

    private JsonObject last(JsonObject e) {
        List<JsonObject> p = punches(e);
        return p.get(p.size() - 1);
    }

    private void clockIn(JsonObject e, long at, boolean missed) {
        JsonObject t = Json.o(e, "tcp");
        t.addProperty("state", "in");
        t.addProperty("since", at);
        st.add("tcp_punches", Json.obj("employee", Json.lng(e, "id"), "in", at, "out", 0, "job", Json.lng(t, "job"),
                "cost", Json.lng(t, "cost"), "breaks", 0, "approved", false, "notes", new JsonArray(), "missed_in", missed, "missed_out", false,
                "geo_in", t.get("geo")));
    }

    private void clockOut(JsonObject e, long at, boolean missed) {
        JsonObject p = open(e);
        if (p != null) {
            p.addProperty("out", at);
            p.addProperty("missed_out", missed);
            p.add("geo_out", Json.o(e, "tcp").get("geo"));
        }
        Json.o(e, "tcp").addProperty("state", "out");
    }

    private JsonElement startBreak(JsonObject ss, JsonObject e, long breakId) {
        if (!state(e).equals("in")) return error(1, "Clock in before starting a break");
        if (find("breaks", breakId) == null) return error(1, "That break is not available");
        JsonObject t = Json.o(e, "tcp");
        ss.add("undo", Json.obj("tcp", t.deepCopy(), "punch", open(e).deepCopy()));
        t.addProperty("state", "break");
        t.addProperty("breakStart", st.now());
        t.addProperty("breakType", breakId);
        open(e).addProperty("break_taken", true);
        return finish(e, Json.str(find("breaks", breakId), "name") + " started", "Start Break");
    }

    private void finishBreak(JsonObject e, long at) {
        JsonObject t = Json.o(e, "tcp");
        JsonObject p = open(e);
        if (p != null && !Json.bool(find("breaks", Json.lng(t, "breakType")), "paid")) {
            p.addProperty("breaks", Json.lng(p, "breaks") + at - Json.lng(t, "breakStart"));
        }
        t.addProperty("state", "in");
    }

    private JsonElement endBreak(JsonObject ss, JsonObject e) {
        if (!state(e).equals("break")) return error(1, "You are not on a break");
        ss.add("undo", Json.obj("tcp", Json.o(e, "tcp").deepCopy(), "punch", open(e).deepCopy()));
        finishBreak(e, st.now());
        return finish(e, "Welcome back from your break", "Return From Break");
    }

    /** Puts back the clock state and punch from before the last finished operation. */
    private JsonElement revert(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject undo = Json.o(ss, "undo");
        if (undo == null) return error(1, "There is nothing to revert");
        ss.remove("undo");
        e.add("tcp", Json.o(undo, "tcp"));
        long since = Json.lng(Json.o(undo, "tcp"), "since");
        for (JsonObject p : st.where("tcp_punches", p -> Json.lng(p, "employee") == Json.lng(e, "id") && Json.lng(p, "in") >= since)) {
            st.remove("tcp_punches", Json.lng(p, "id"));
        }
        JsonObject punch = Json.o(undo, "punch");
        if (punch != null) st.add("tcp_punches", punch);
        return finish(e, "The last clock operation was reverted", "Revert");
    }

    /** The missed punch's date and time: checked, kept with the operation until the steps after it are answered. */
    private JsonElement missedPunch(Http.Req r, JsonObject ss, JsonObject e) {
        long at = st.parseInstant(r.f("formattedDate", "") + " " + r.f("formattedTime", ""));
        if (at == 0) at = st.at(r.f("formattedDate"), r.f("formattedTime"));
        if (at == 0) return error(1, "Enter the date and time of the missed punch");
        if (at > st.now()) return error(1, "A missed punch can't be in the future");
        if (state(e).equals("out")) {
            List<JsonObject> done = punches(e);
            if (!done.isEmpty() && Json.lng(done.get(done.size() - 1), "out") > at) return error(1, "The missed clock-in overlaps your last punch");
        } else if (at <= Json.lng(Json.o(e, "tcp"), "since")) {
            return error(1, "The missed clock-out must come after your clock-in");
        }
        if (Json.o(ss, "op") == null) ss.add("op", Json.obj("kind", state(e).equals("out") ? "missed_in" : "missed_out"));
        Json.o(ss, "op").addProperty("missed_at", at);
        Json.o(ss, "op").addProperty("note", r.f("note", ""));
        return advance(ss, e);
    }

    /**
     * A missed punch's confirmation (its time and the entry's message), summary (its times and job) or shortening
     * (asked only when a missed clock-out makes the shift longer than the entry's max_hours, which it is cut to).
     */
    private JsonObject missedConfirmStep(JsonObject op, JsonObject e, JsonObject s) {
        JsonObject t = Json.o(e, "tcp");
        boolean in = Json.str(op, "kind").equals("missed_in");
        long at = Json.lng(op, "missed_at");
        JsonObject job = Json.obj("StrJobCodeDescription", codeName("job_codes", Json.lng(t, "job")));
        switch (Json.str(s, "command")) {
            case "GatherMissedPunchConfirmation":
                return step(Json.str(s, "command"), Json.str(s, "title"), "StrMissedPunchConfirmationMessage",
                        (in ? "Clock-in at " : "Clock-out at ") + shown(at) + "|" + Json.str(s, "message"));
            case "GatherMissedPunchSummaryConfirmation":
                return step(Json.str(s, "command"), Json.str(s, "title"), "StrFormattedMissedDateTimeIn", shown(in ? at : Json.lng(t, "since")),
                        "StrFormattedMissedDateTimeOut", in ? "" : shown(at), "ObjGatherJobCodeData", job);
            default:
                long max = Json.lng(t, "since") + Json.lng(s, "max_hours") * 3600;
                if (in || at <= max) return null;
                op.addProperty("shorten_to", max);
                return step(Json.str(s, "command"), Json.str(s, "title"), "StrFormattedMissedDateTimeIn", shown(Json.lng(t, "since")),
                        "StrFormattedMissedDateTimeOut", shown(max), "StrRegisterMissedPunch", Json.str(s, "message"),
                        "ObjGatherJobCodeData", job);
        }
    }

    /** Makes the missed punch the app finished answering (a shortened clock-out ends at its cut), and says so. */
    private JsonObject makeMissed(JsonObject op, JsonObject e) {
        long at = op.has("shorten_to") ? Json.lng(op, "shorten_to") : Json.lng(op, "missed_at");
        String note = Json.str(op, "note", "");
        if (Json.str(op, "kind").equals("missed_in")) {
            clockIn(e, at, true);
        } else {
            if (state(e).equals("break")) finishBreak(e, at);
            clockOut(e, at, true);
        }
        if (!note.isEmpty()) Json.a(last(e), "notes").add(Json.obj("at", st.now(), "note", note));
        return finish(e, "Your missed punch was saved", "Missed Punch");
    }

    private JsonElement qr(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject body = r.jsonObj();
        JsonObject who = null;
        for (JsonObject o : st.where("employees", o -> o.has("tcp"))) {
            if (Json.str(Json.o(o, "tcp"), "userId", "").equals(String.valueOf(Json.lng(body, "LngEmployeeId")))) who = o;
        }
        if (who == null) return error(1, "This badge is not known");
        JsonObject t = Json.o(who, "tcp");
        if (Json.lng(body, "LngJobCodeRecordId") > 0) t.addProperty("job", Json.lng(body, "LngJobCodeRecordId"));
        if (Json.lng(body, "LngCostCodeRecordId") > 0) t.addProperty("cost", Json.lng(body, "LngCostCodeRecordId"));
        if (state(who).equals("out")) {
            clockIn(who, st.now(), false);
            return finish(who, "You are clocked in", "Clock In");
        }
        if (state(who).equals("break")) finishBreak(who, st.now());
        clockOut(who, st.now(), false);
        return finish(who, "You are clocked out", "Clock Out");
    }

    private JsonArray filtered(Http.Req r, JsonArray codes, boolean job) {
        JsonObject filter = r.jsonObj();
        String q = Json.str(filter, "StrQuery", "").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement c : codes) {
            JsonObject co = c.getAsJsonObject();
            if (!(Json.str(co, "code") + " " + Json.str(co, "description")).toLowerCase().contains(q)) continue;
            out.add(job ? jobCode(co, 0) : costCode(co));
        }
        return Json.arr(page(out, Json.o(filter, "ObjPagingData")), filter);
    }

    /** The page the app asks for (IntCurrentPage from 1, IntEntitiesPerPage); everything when it sends none. */
    private static JsonArray page(JsonArray all, JsonObject paging) {
        long size = Json.lng(paging, "IntEntitiesPerPage");
        if (paging == null || size <= 0) return all;
        long from = (Math.max(1, Json.lng(paging, "IntCurrentPage")) - 1) * size;
        JsonArray out = new JsonArray();
        for (long i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get((int) i));
        return out;
    }

    // ---- attestations ----

    private JsonObject nextAttestation(JsonObject e) {
        for (JsonElement a : cfg.getAsJsonArray("attestations")) {
            JsonObject ao = a.getAsJsonObject();
            String key = "attested_" + Json.lng(ao, "id");
            if (Json.lng(Json.o(e, "tcp"), key) < st.dayStart(st.today())) return ao;
        }
        return null;
    }

    private static JsonObject attestation(JsonObject a) {
        return Json.obj("LngRecordId", Json.lng(a, "id"), "IntSelectedResponse", 0, "BlnCanSkipResponse", false,
                "StrAttestationMessage", Json.str(a, "message"), "StrTitle", Json.str(a, "title"),
                "ObjIntStringItemAccept", Json.obj("IntKey", 1, "StrText", "I agree"), "ObjIntStringItemReject", Json.obj("IntKey", 2, "StrText", "I disagree"));
    }

    private JsonElement attest(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject body = r.jsonObj();
        long id = Json.lng(body, "LngRecordId");
        JsonObject a = null;
        for (JsonElement x : cfg.getAsJsonArray("attestations")) if (Json.lng(x.getAsJsonObject(), "id") == id) a = x.getAsJsonObject();
        if (a == null) return error(1, "Attestation not found");
        Json.o(e, "tcp").addProperty("attested_" + id, st.now());
        st.add("tcp_attestations", Json.obj("employee", Json.lng(e, "id"), "attestation", id, "response", Json.lng(body, "IntSelectedResponse"), "at", st.now()));
        if (Json.lng(body, "IntSelectedResponse") == 2) return Json.obj("StrRejectOperationMessage", Json.str(a, "rejected_message", "Your manager will be told."));
        JsonObject next = nextAttestation(e);
        return next == null ? new JsonObject() : attestation(next);
    }

    // ---- hours ----

    private JsonObject hours(JsonObject ss, JsonObject e) {
        long from = Json.lng(ss, "hoursFrom");
        long to = Json.lng(ss, "hoursTo") + 86400;
        JsonArray segments = new JsonArray();
        long total = 0;
        LocalDate today = st.today();
        for (JsonObject p : punches(e)) {
            if (Json.lng(p, "in") < from || Json.lng(p, "in") >= to) continue;
            long end = Json.lng(p, "out") == 0 ? st.now() : Json.lng(p, "out");
            long worked = end - Json.lng(p, "in") - Json.lng(p, "breaks");
            total += worked;
            boolean history = st.dayOf(Json.lng(p, "in")).isBefore(today.with(DayOfWeek.MONDAY).minusWeeks(1));
            segments.add(Json.obj("LngRecordId", Json.lng(p, "id"), "StrFormattedDateTimeIn", shown(Json.lng(p, "in")),
                    "StrFormattedDateTimeOut", Json.lng(p, "out") == 0 ? "" : shown(Json.lng(p, "out")),
                    "StrFormattedBreakLength", hm(Json.lng(p, "breaks")), "StrFormattedSegmentTotal", hm(worked),
                    "StrFormattedShiftTotal", hm(worked), "StrFormattedWeekTotal", hm(total),
                    "StrJobCodeDescription", codeName("job_codes", Json.lng(p, "job")), "StrCostCodeDescription", codeName("cost_codes", Json.lng(p, "cost")),
                    "StrTrack1Value", "", "StrTrack2Value", "", "StrTrack3Value", "",
                    "BlnIsApprovedByEmployee", Json.bool(p, "approved"), "BlnIsApprovedByManager", false, "BlnIsApprovedByOther", false,
                    "BlnHasNote", Json.a(p, "notes").size() > 0, "BlnCanViewNote", true, "BlnIsApprovedMissedIn", false, "BlnIsApprovedMissedOut", false,
                    "BlnIsFirstSegmentInShift", true, "BlnIsLastSegmentInShift", true, "BlnIsMiddleSegmentInShift", false,
                    "BlnIsMissedIn", Json.bool(p, "missed_in"), "BlnIsMissedOut", Json.bool(p, "missed_out"), "BlnIsHistory", history,
                    "ArrHourApprovalItems", new JsonArray()));
        }
        double leave = 0;
        for (JsonObject q : st.where("tcp_requests", q -> Json.lng(q, "employee") == Json.lng(e, "id") && Json.lng(q, "status") == 2
                && Json.lng(q, "date") >= from && Json.lng(q, "date") < to)) leave += Json.dbl(q, "hours");
        long regular = Math.min(total, 40 * 3600);
        return Json.obj("ObjPeriodBreakdownContext", Json.obj("ObjPeriodSummary", Json.obj("StrRegularHours", hm(regular),
                "StrOvertime1Hours", hm(total - regular), "StrOvertime2Hours", "0:00", "StrLeaveHours", hm((long) (leave * 3600)),
                "StrOverallHours", hm(total + (long) (leave * 3600)), "StrContractHours", "40:00", "StrCompTimeHours", "0:00",
                "StrCompOverTime1Hours", "0:00", "StrCompOverTime2Hours", "0:00", "StrSupplementalHours", "0:00"),
                "StrTotalContractedHours", "Contracted hours"),
                "_ArrWorkSegments", segments, "BlnCanApproveEmployee", true, "BlnCanViewEmployeeApprovalException", true);
    }

    // ---- accruals and ledger ----

    private List<JsonObject> banks(JsonObject e) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : cfg.getAsJsonArray("accrual_banks")) {
            if (Json.lng(b.getAsJsonObject(), "employee") == Json.lng(e, "id")) out.add(b.getAsJsonObject());
        }
        return out;
    }

    private double takenHours(JsonObject e, long bank, long until) {
        double taken = 0;
        for (JsonObject q : st.where("tcp_requests", q -> Json.lng(q, "employee") == Json.lng(e, "id") && Json.lng(q, "status") == 2
                && Json.lng(q, "date") < until)) {
            JsonObject tpl = find("templates", Json.lng(q, "template"));
            if (Json.lng(tpl, "bank") == bank) taken += Json.dbl(q, "hours");
        }
        return taken;
    }

    private JsonObject bankSummary(JsonObject e, JsonObject b, LocalDate forecast) {
        long id = Json.lng(b, "id");
        double weeks = Math.max(0, forecast.toEpochDay() - st.today().toEpochDay()) / 7.0;
        double accrued = Json.dbl(b, "accrued");
        double taken = Json.dbl(b, "taken") + takenHours(e, id, st.now());
        double takenForecast = Json.dbl(b, "taken") + takenHours(e, id, st.dayStart(forecast.plusDays(1)));
        double accruedForecast = accrued + weeks * Json.dbl(b, "rate_per_week");
        double expired = Json.dbl(b, "expired");
        return Json.obj("LngRecordId", id, "StrDescription", Json.str(b, "description"),
                "StrAmountAccrued", fmt(accrued), "StrAmountTaken", fmt(taken), "StrAmountExpired", fmt(expired),
                "StrAmountRemaining", fmt(accrued - taken - expired), "StrAmountAccrualForecast", fmt(accruedForecast),
                "StrAmountTakenForecast", fmt(takenForecast), "StrAmountExpiredForecast", fmt(expired));
    }

    private static double amount(JsonObject o, String key) {
        return Double.parseDouble(Json.str(o, key).split(" ")[0]);
    }

    /** An amount as the app shows it: number, then its unit. */
    private static String fmt(double hours) {
        return String.format(Locale.US, "%.2f hours", hours);
    }

    private JsonObject accruals(JsonObject e, LocalDate forecast) {
        JsonArray summaries = new JsonArray();
        for (JsonObject b : banks(e)) summaries.add(bankSummary(e, b, forecast));
        return Json.obj("ObjAccrualBanksSummaryData", Json.obj("ArrAccrualBankSummaries", summaries, "DatAccrualForecast", st.dt(st.dayStart(forecast))));
    }

    private JsonElement ledger(Http.Req r, JsonObject ss, JsonObject e) {
        long bankId = Json.lng(ss, "ledgerBank");
        JsonObject bank = null;
        for (JsonObject b : banks(e)) if (Json.lng(b, "id") == bankId) bank = b;
        if (bank == null) return error(1, "Open an accrual bank first");
        JsonObject period = Json.o(ss, "ledgerPeriod");
        long from = period == null ? 0 : st.parseInstant(Json.str(period, "DatStartDate"));
        long to = period == null ? Long.MAX_VALUE : st.parseInstant(Json.str(period, "DatEndDate")) + 86400;
        JsonArray records = new JsonArray();
        for (JsonElement x : cfg.getAsJsonArray("ledger")) {
            JsonObject l = x.getAsJsonObject();
            if (Json.lng(l, "bank") != bankId || Json.lng(l, "posted") < from || Json.lng(l, "posted") >= to) continue;
            records.add(Json.obj("BlnAdjusted", false, "BlnImported", false, "BlnManual", Json.bool(l, "manual"),
                    "DatDatePosted", iso(Json.lng(l, "posted")), "DatDateExpired", null, "LngRuleId", 1, "StrRuleName", Json.str(l, "rule", ""),
                    "StrAmountAccrued", fmt(Json.dbl(l, "accrued")), "StrAmountExcess", fmt(0), "StrAmountExpired", fmt(Json.dbl(l, "expired")),
                    "StrAmountTaken", fmt(Json.dbl(l, "taken")), "HrmCarryOverHours", "0:00"));
        }
        for (JsonObject q : st.where("tcp_requests", q -> Json.lng(q, "employee") == Json.lng(e, "id") && Json.lng(q, "status") == 2)) {
            if (Json.lng(find("templates", Json.lng(q, "template")), "bank") != bankId || Json.lng(q, "date") < from || Json.lng(q, "date") >= to) continue;
            records.add(Json.obj("BlnAdjusted", false, "BlnImported", false, "BlnManual", false, "DatDatePosted", iso(Json.lng(q, "date")),
                    "DatDateExpired", null, "LngRuleId", 2, "StrRuleName", "Leave taken", "StrAmountAccrued", fmt(0), "StrAmountExcess", fmt(0),
                    "StrAmountExpired", fmt(0), "StrAmountTaken", fmt(Json.dbl(q, "hours")), "HrmCarryOverHours", "0:00"));
        }
        JsonObject shownPeriod = Json.obj("DatStartDate", iso(from), "DatEndDate", iso(period == null ? st.now() : to - 86400),
                "IntPeriod", Json.lng(period, "IntPeriod"), "StrDescription", period == null ? "History" : Json.str(period, "StrDescription", ""));
        return Json.obj("ArrAccrualLedgerRecords", records, "IntSelectedPeriodOption", Json.lng(shownPeriod, "IntPeriod"),
                "ObjAccrualBankSummary", bankSummary(e, bank, st.today()), "ObjSelectedDatePeriod", shownPeriod,
                "ObjProgressStatus", Json.obj("BlnIsInProgress", false, "BlnHasExceptions", false));
    }

    // ---- leave requests ----

    private JsonObject request(JsonObject q) {
        JsonObject tpl = find("templates", Json.lng(q, "template"));
        long status = Json.lng(q, "status");
        long notice = Math.max(0, st.dayOf(Json.lng(q, "date")).toEpochDay() - st.dayOf(Json.lng(q, "submitted")).toEpochDay());
        return Json.obj("LngRecordId", Json.lng(q, "id"), "DatDateRequested", st.dt(Json.lng(q, "date")), "TimStartTime", Json.str(q, "start", "09:00"),
                "HrmHours", hm((long) (Json.dbl(q, "hours") * 3600)), "StrRequestType", Json.str(tpl, "name", ""),
                "StrRequestTypeDescription", Json.str(tpl, "name", ""), "IntStatus", status, "StrEmployeeName", st.employeeName(Json.lng(q, "employee")),
                "IntStatusLevel1", status, "IntStatusLevel2", 0, "IntStatusLevel3", 0, "BlnCanEdit", status == 1, "BlnCanDelete", status == 1,
                "BlnCanCancel", status == 2 && Json.lng(q, "date") > st.now(), "IntDaysNotice", notice, "StrDateSubmitted", shown(Json.lng(q, "submitted")),
                "StrDescription", Json.str(q, "description", ""), "StrResponse", Json.str(q, "response"),
                "StrFormattedDateRequested", st.dayOf(Json.lng(q, "date")).format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)));
    }

    private JsonObject calendarItem(JsonObject ss) {
        JsonObject c = find("calendars", Json.lng(ss, "calendar"));
        if (c == null) c = cfg.getAsJsonArray("calendars").get(0).getAsJsonObject();
        return Json.obj("LngKey", Json.lng(c, "id"), "StrText", Json.str(c, "name"));
    }

    private JsonElement requestsInfo(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject second = Json.obj("ObjLongStringItemLeaveCalendar", calendarItem(ss));
        long id = r.id("rid");
        if (id > 0) {
            JsonObject q = st.get("tcp_requests", id);
            if (q == null || Json.lng(q, "employee") != Json.lng(e, "id")) return error(1, "Request not found");
            second.add("ArrEmployeeRequestGroups", Json.arr(Json.obj("ArrEmployeeRequests", Json.arr(request(q)))));
        }
        return Json.arr(Json.obj("BlnCanAdd", true, "BlnCanEdit", true), second);
    }

    private JsonElement requestsData(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject body = r.jsonObj();
        JsonObject period = Json.o(body, "ObjDatePeriod");
        long from = st.parseInstant(Json.str(period, "DatStartDate"));
        long to = st.parseInstant(Json.str(period, "DatEndDate"));
        if (to == 0) to = Long.MAX_VALUE;
        else to += 86400;
        JsonObject filter = Json.o(body, "ObjEmployeeRequestStatusViewContext");
        List<Long> statuses = new ArrayList<>();
        if (filter == null || Json.bool(Json.o(filter, "ObjBooleanInputIncludePending"), "BlnValue")) statuses.add(1L);
        if (filter == null || Json.bool(Json.o(filter, "ObjBooleanInputIncludeApproved"), "BlnValue")) statuses.add(2L);
        if (filter == null || Json.bool(Json.o(filter, "ObjBooleanInputIncludeDenied"), "BlnValue")) statuses.add(3L);
        if (filter == null || Json.bool(Json.o(filter, "ObjBooleanInputIncludeCanceled"), "BlnValue")) statuses.add(5L);
        long end = to;
        List<JsonObject> found = st.where("tcp_requests", q -> Json.lng(q, "employee") == Json.lng(e, "id")
                && Json.lng(q, "date") >= from && Json.lng(q, "date") < end && statuses.contains(Json.lng(q, "status")));
        found.sort(Comparator.comparingLong(q -> Json.lng(q, "date")));
        JsonArray list = new JsonArray();
        for (JsonObject q : found) list.add(request(q));
        return Json.obj("ArrEmployeeRequestGroups", Json.arr(Json.obj("ArrEmployeeRequests", list)));
    }

    /** The request the last save conflicted with, and pending requests that would take a bank below zero, are the exceptions to confirm. */
    private JsonElement exceptions(Http.Req r, JsonObject ss, JsonObject e) {
        JsonArray list = new JsonArray();
        JsonObject conflict = st.get("tcp_requests", Json.lng(ss, "conflict"));
        if (conflict != null) list.add(Json.obj("IntType", 2, "StrId", String.valueOf(Json.lng(e, "id")), "StrDescription", st.employeeName(Json.lng(e, "id")),
                "StrException", "Another request on " + st.day(Json.lng(conflict, "date"))));
        for (JsonObject b : banks(e)) {
            double remaining = amount(bankSummary(e, b, st.today()), "StrAmountRemaining");
            for (JsonObject q : st.where("tcp_requests", q -> Json.lng(q, "employee") == Json.lng(e, "id") && Json.lng(q, "status") == 1)) {
                if (Json.lng(find("templates", Json.lng(q, "template")), "bank") != Json.lng(b, "id")) continue;
                remaining -= Json.dbl(q, "hours");
                if (remaining < 0) {
                    list.add(Json.obj("IntType", 1, "StrId", String.valueOf(Json.lng(e, "id")), "StrDescription", st.employeeName(Json.lng(e, "id")),
                            "StrException", "Request on " + st.day(Json.lng(q, "date")) + " exceeds the " + Json.str(b, "description") + " balance"));
                }
            }
        }
        return Json.arr(new JsonObject(), Json.obj("BlnCanConfirm", list.size() > 0, "IntAction", 1, "ObjExceptionListContext", Json.obj("ArrExceptions", list)));
    }

    /** The request-editing options: types, templates of the calendar, and the request being edited. */
    private JsonObject additional(JsonObject ss, JsonObject e, JsonObject req, long template) {
        long calendar = Json.lng(ss, "editCalendar") > 0 ? Json.lng(ss, "editCalendar") : req != null ? Json.lng(req, "calendar") : Json.lng(calendarItem(ss), "LngKey");
        JsonArray templates = new JsonArray();
        for (JsonElement t : cfg.getAsJsonArray("templates")) {
            JsonObject to = t.getAsJsonObject();
            if (Json.lng(to, "calendar") == calendar) templates.add(Json.obj("LngKey", Json.lng(to, "id"), "StrText", Json.str(to, "name")));
        }
        long chosen = template > 0 ? template : req != null ? Json.lng(req, "template") : templates.size() > 0 ? Json.lng(templates.get(0).getAsJsonObject(), "LngKey") : 0;
        JsonObject tpl = find("templates", chosen);
        ss.addProperty("template", chosen);
        JsonObject cal = find("calendars", calendar);
        JsonArray types = new JsonArray();
        for (JsonElement t : cfg.getAsJsonArray("request_types")) {
            types.add(Json.obj("IntKey", Json.lng(t.getAsJsonObject(), "id"), "StrText", Json.str(t.getAsJsonObject(), "name")));
        }
        long date = req != null ? Json.lng(req, "date") : st.dayStart(st.today().plusDays(1));
        JsonObject request = Json.obj("LngRecordId", req == null ? 0 : Json.lng(req, "id"), "BlnRequireResponse", false,
                "DatDateRequested", st.dt(date), "HrmHours", hm((long) ((req != null ? Json.dbl(req, "hours") : Json.dbl(tpl, "hours")) * 3600)),
                "IntDays", 1, "IntRequestType", Json.lng(tpl, "type"), "ObjLongStringItemEmployee", Json.obj("LngKey", Json.lng(e, "id"), "StrText", st.employeeName(Json.lng(e, "id"))),
                "ObjLongStringItemJobCode", Json.obj("LngKey", 0, "StrText", ""), "ObjLongStringItemLeaveCalendar", Json.obj("LngKey", calendar, "StrText", Json.str(cal, "name", "")),
                "ObjLongStringItemLeaveGroup", Json.obj("LngKey", 0, "StrText", ""), "ObjLongStringItemFmlaCase", null,
                "StrDescription", req == null ? "" : Json.str(req, "description", ""), "StrQuestion", "", "TimStartTime", req == null ? "09:00" : Json.str(req, "start", "09:00"));
        return Json.obj("ArrIntStringItemEmployeeRequestTypes", types, "ArrLongStringItemEmployeeRequestTemplates", templates,
                "ArrLongStringItemLeaveGroups", new JsonArray(), "ArrSelectItemJobCodes", new JsonArray(), "LngEmployeeRequestTemplateRecordId", chosen,
                "ObjEmployeeRequest", request, "ObjEmployeeRequestAccessContext", Json.obj("BlnCanEditDate", true, "BlnCanEditFMLA", false,
                        "BlnCanEditHours", true, "BlnCanEditJobCode", false, "BlnCanEditLeaveGroup", false, "BlnCanEditStartTime", true),
                "ObjStringSelectInputResponse", Json.obj("ArrStringSelectItemOptions", new JsonArray(), "StrValue", null));
    }

    /** "8:00", "8.5" or a time of day read as a duration. */
    private static double parseHours(String s) {
        if (s == null || s.isBlank()) return 0;
        String t = s.trim();
        if (t.matches("\\d+(\\.\\d+)?")) return Double.parseDouble(t);
        if (t.matches("\\d+:\\d{2}(:\\d{2})?")) {
            String[] p = t.split(":");
            return Integer.parseInt(p[0]) + Integer.parseInt(p[1]) / 60.0;
        }
        LocalTime lt = Store.parseTime(t);
        return lt == null ? 0 : lt.getHour() + lt.getMinute() / 60.0;
    }

    private JsonElement saveRequest(Http.Req r, JsonObject ss, JsonObject e) {
        JsonObject body = r.jsonObj();
        JsonObject tpl = find("templates", Json.lng(ss, "template"));
        if (tpl == null) {
            for (JsonElement t : cfg.getAsJsonArray("templates")) {
                if (Json.lng(t.getAsJsonObject(), "type") == Json.lng(body, "IntRequestType")) tpl = t.getAsJsonObject();
            }
        }
        if (tpl == null) return error(1, "Choose a request type");
        LocalDate day = st.parseDay(Json.str(body, "DatDateRequested"));
        if (day == null) return error(1, "Choose the day of the request");
        if (day.isBefore(st.today())) return error(1, "Requests can't be made for past days");
        double hours = parseHours(Json.str(body, "HrmHours"));
        if (hours <= 0 || hours > 24) return error(1, "Enter the hours requested");
        long id = Json.lng(body, "LngRecordId");
        JsonObject existing = id > 0 ? st.get("tcp_requests", id) : null;
        if (id > 0 && (existing == null || Json.lng(existing, "status") != 1)) return error(1, "This request can no longer be edited");
        long dayStart = st.dayStart(day);
        for (JsonObject q : st.where("tcp_requests", q -> Json.lng(q, "employee") == Json.lng(e, "id") && Json.lng(q, "date") == dayStart
                && Json.lng(q, "id") != id && (Json.lng(q, "status") == 1 || Json.lng(q, "status") == 2))) {
            if (!Boolean.TRUE.equals(bool(body, "blnConfirmSaveConflictingRequest"))) {
                ss.addProperty("conflict", Json.lng(q, "id"));
                return Json.obj("BlnRequiresConflictingRequestConfirmation", true);
            }
        }
        long bank = Json.lng(tpl, "bank");
        for (JsonObject b : banks(e)) {
            if (Json.lng(b, "id") != bank) continue;
            double remaining = amount(bankSummary(e, b, day), "StrAmountRemaining");
            if (remaining - hours < 0 && !Boolean.TRUE.equals(bool(body, "BlnConfirmSaveNegativeAccrualBalance"))) {
                return Json.obj("BlnRequiresNegativeAccrualConfirmation", true, "StrNegativeAccrualBalanceConfirmMessage",
                        "This request takes " + Json.str(b, "description") + " below zero. Save anyway?");
            }
        }
        ss.remove("conflict");
        JsonObject q = existing != null ? existing : Json.obj("employee", Json.lng(e, "id"), "status", 1, "submitted", st.now());
        q.addProperty("date", dayStart);
        LocalTime start = Store.parseTime(Json.str(body, "TimStartTime"));
        q.addProperty("start", start == null ? "09:00" : start.toString());
        q.addProperty("hours", hours);
        q.addProperty("template", Json.lng(tpl, "id"));
        q.addProperty("calendar", Json.lng(tpl, "calendar"));
        q.addProperty("description", Json.str(body, "StrDescription", ""));
        // A new request is stored only once it is whole, so a reader never sees it half-made.
        if (existing == null) st.add("tcp_requests", q);
        return new JsonObject();
    }

    private static Boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBoolean() : null;
    }

    private JsonElement closeRequests(Http.Req r, JsonObject e, boolean delete) {
        for (JsonElement id : r.json().getAsJsonArray()) {
            JsonObject q = st.get("tcp_requests", id.getAsLong());
            if (q == null || Json.lng(q, "employee") != Json.lng(e, "id")) return error(1, "Request not found");
            if (delete) {
                if (Json.lng(q, "status") != 1) return error(1, "Only pending requests can be deleted");
                st.remove("tcp_requests", Json.lng(q, "id"));
            } else {
                if (Json.lng(q, "status") != 2 && Json.lng(q, "status") != 1) return error(1, "This request can't be cancelled");
                q.addProperty("status", 5);
            }
        }
        return new JsonObject();
    }
}
