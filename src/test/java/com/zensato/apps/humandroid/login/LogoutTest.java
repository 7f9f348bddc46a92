/*
 * Signs in and checks that the stub server's me endpoint accepts the stored bearer token. It then
 * logs out through AccountManager and checks that the local token is cleared and that the server
 * rejects the old token. The me helper uses a raw HttpURLConnection instead of the app's client,
 * so the check sends the token exactly as stored. A fresh server starts before each test and stops
 * after it.
 */
package com.zensato.apps.humandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.testing.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/**
 * Log out through the account manager: the server drops the token and the app forgets the
 * session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutTest {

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
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        SignIn.asEmployee(context);
        String token = AppPrefs.getString("prefs:account_token");
        assertEquals(200, me(token));

        AccountManager accountManager = SignIn.accountManager(context);
        // The account manager is newly built, so the session that SignIn stored is restored into
        // it before logout.
        accountManager.restoreSession();
        boolean[] done = new boolean[1];
        accountManager.logout(context, () -> done[0] = true);
        SignIn.idleUntil(() -> done[0]);

        assertTrue(AppPrefs.getString("prefs:account_token").isEmpty());
        // The server's rejection is polled rather than asserted once, since the token may still be
        // accepted for a while after the local callback fires.
        SignIn.idleUntil(() -> me(token) == 401);
    }

    /**
     * Returns the HTTP status of GET api/v2/me with the token: 200 while the server accepts it,
     * 401 once it does not.
     */
    private int me(String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/v2/me").openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (IOException e) {
            // I/O failures become an AssertionError, so callers, including the idleUntil lambda,
            // need no checked-exception handling.
            throw new AssertionError(e);
        }
    }
}
