package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of the stub server (stubs/server, the replacement for the app's servers on this machine):
 * its own rules over HTTP, namely sign-in, the two time clocks and leave balances.
 */
public class StubServerTest {

    private StubServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    private int lastCode;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonElement call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        for (int i = 0; i + 1 < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        lastCode = r.statusCode();
        return JsonParser.parseString(r.body());
    }

    private String login(String user, String password) throws Exception {
        JsonObject reply = call("POST", "oauth2/token.php", "grant_type=password&client_id=a&client_secret=b&username="
                + user + "&password=" + password, "Content-Type", "application/x-www-form-urlencoded").getAsJsonObject();
        return reply.has("access_token") ? "Bearer " + reply.get("access_token").getAsString() : null;
    }

    @Test
    public void wrongPasswordIsRefusedAndTheIssuedTokenOpensMe() throws Exception {
        assertEquals(null, login("employee@harborcafe.example", "nope"));
        assertEquals(401, lastCode);
        JsonObject noToken = call("GET", "api/v2/me", null).getAsJsonObject();
        assertEquals(3, noToken.get("status").getAsInt());
        String token = login("employee@harborcafe.example", "employee123");
        JsonObject me = call("GET", "api/v2/me", null, "Authorization", token).getAsJsonObject();
        assertEquals(1, me.get("status").getAsInt());
        assertEquals(2, me.getAsJsonObject("data").get("id").getAsLong());
        assertFalse(me.getAsJsonObject("data").has("password"));
    }

    @Test
    public void clockInThenStatusSaysClockedInUntilClockOut() throws Exception {
        String token = login("employee@harborcafe.example", "employee123");
        String form = "Content-Type";
        assertEquals("out", call("GET", "api/v2/timeclocks/status/2/1", null, "Authorization", token)
                .getAsJsonObject().get("data").getAsString());
        call("POST", "api/v2/employees/2/clockin", "latitude=1&longitude=2", "Authorization", token, form, "application/x-www-form-urlencoded");
        JsonObject status = call("GET", "api/v2/timeclocks/status/2/1", null, "Authorization", token).getAsJsonObject();
        assertEquals(0, status.getAsJsonObject("data").get("out_timestamp").getAsLong());
        call("POST", "api/v2/employees/2/clockin", "", "Authorization", token);
        assertEquals(400, lastCode);
        call("PUT", "api/v2/employees/2/clockout", "notes=done", "Authorization", token, form, "application/x-www-form-urlencoded");
        assertEquals("out", call("GET", "api/v2/timeclocks/status/2/1", null, "Authorization", token)
                .getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void tcpLogOnGivesSessionAndClockInWalksTheJobCodeStep() throws Exception {
        String logOn = "{\"IntApplicationId\":49,\"StrNamespace\":\"harborcafe\",\"ObjSelectedCompany\":{\"_IntCompanyId\":1,"
                + "\"ObjCustomFieldControlModelLogOnEmployeePin\":{\"StrValue\":\"%s\"},\"ObjCustomFieldControlModelLogOnId\":{\"StrValue\":\"1003\"}}}";
        assertTrue(call("POST", "tcp/api/v0000/employeeSessions/0/ApplicationLogOn", String.format(logOn, "0000")).getAsJsonObject().has("IntType"));
        String session = call("POST", "tcp/employeeSessions/0/ApplicationLogOn", String.format(logOn, "4321")).getAsString();
        assertEquals(55, call("POST", "tcp/clockOperation/0/StartClockIn", "", "session-id", "stale").getAsJsonObject().get("IntType").getAsInt());
        JsonObject step = call("POST", "tcp/clockOperation/0/StartClockIn", "", "session-id", session).getAsJsonObject();
        assertEquals("GatherJobCode", step.get("StrWorkflowStepCommand").getAsString());
        JsonObject done = call("POST", "tcp/clockOperation/12/SubmitJobCode", "", "session-id", session).getAsJsonObject();
        assertTrue(done.get("BlnShouldFinishWorkflow").getAsBoolean());
        JsonObject header = call("GET", "tcp/webClockHeader/0/GetHeaderInformation", null, "session-id", session).getAsJsonArray().get(2).getAsJsonObject();
        assertEquals("ClockOut", header.getAsJsonObject("ObjHeaderMenu").getAsJsonArray("ArrMenuItems").get(0).getAsJsonObject().get("StrMenuCommand").getAsString());
        assertEquals(1, call("POST", "tcp/clockOperation/0/StartClockIn", "", "session-id", session).getAsJsonObject().get("IntType").getAsInt());
    }

    @Test
    public void approvedLeaveTakesDaysFromTheBalanceAndCancellingGivesThemBack() throws Exception {
        String employee = login("employee@harborcafe.example", "employee123");
        String owner = login("owner@harborcafe.example", "owner123");
        String day = server.store().today().plusDays(30).toString();
        String form = "application/x-www-form-urlencoded";
        long id = call("POST", "api/v2/leaves", "leavetype=1&is_hourly=0&start_date=" + day + "&end_date=" + day,
                "Authorization", employee, "Content-Type", form).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        call("PUT", "api/v2/leaves/" + id, "status=1", "Authorization", employee, "Content-Type", form);
        assertEquals(403, lastCode);
        call("PUT", "api/v2/leaves/" + id, "status=1", "Authorization", owner, "Content-Type", form);
        assertEquals(11.0, remainingVacation(employee), 0.001);
        call("PUT", "api/v2/leaves/" + id, "status=-2", "Authorization", owner, "Content-Type", form);
        assertEquals(12.0, remainingVacation(employee), 0.001);
    }

    private double remainingVacation(String token) throws Exception {
        return call("GET", "api/v2/employees/2/leave-types", null, "Authorization", token).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("leave_types").getAsJsonObject("1").get("remaining").getAsDouble();
    }
}
