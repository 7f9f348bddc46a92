/*
 * Signs in with email and password through the SignIn helper against a per-test stub server, once
 * with the right password and once with a wrong one. Success is judged by the returned employee
 * and by what AppPrefs keeps: the current employee and a non-empty account token. Failure is read
 * from the ApiResponse2 result through errorOrNull, and it must leave the token empty.
 */
package com.zensato.apps.humandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.response.APICallResultKt;
import com.zensato.app.core.content.response.LoginResponseData;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.testing.SignIn;
import com.selvavik.apps.common.content.response.ApiResponse2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Email + password login through the account manager against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordLoginTest {

    private StubServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void employeeSignsInAndTheSessionIsStored() {
        Employee employee = SignIn.asEmployee(context);

        assertEquals(SignIn.EMPLOYEE, employee.getEmail());
        assertEquals(SignIn.EMPLOYEE, AppPrefs.getCurrentEmployee().getEmail());
        // An empty token string is how these tests read "no session".
        assertFalse(AppPrefs.getString("prefs:account_token").isEmpty());
    }

    @Test
    public void wrongPasswordGivesTheServersMessageAndNoSession() {
        ApiResponse2<LoginResponseData> result = SignIn.login(context, SignIn.EMPLOYEE, "wrong");

        // errorOrNull pulls the AppError out of the failed result. The test expects error code 3
        // and the server's own wording to reach the caller unchanged.
        AppError error = APICallResultKt.errorOrNull(result);
        assertTrue(error.hasErrorCode(3));
        assertEquals("Invalid username and password combination", error.getJoinedMessage());
        // The failed attempt must not have stored any token.
        assertTrue(AppPrefs.getString("prefs:account_token").isEmpty());
    }
}
