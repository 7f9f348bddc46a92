/*
 * Activates an invited account against the stub server, then signs in with the chosen password and
 * tries the same code again. Each test starts a fresh StubServer on the default port before it
 * runs and stops it afterwards. The activate helper turns the listener-based manager call into a
 * plain string: "ok" on completion, or the error's joined message. It waits until one of them
 * arrives.
 */
package com.zensato.apps.humandroid.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.selvavik.apps.common.content.AppError;
import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.apps.humandroid.testing.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * An invited employee activates the account with the code from the invitation; the chosen
 * password then signs in, and the code is used up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivationTest {

    private static final String CODE = "WELCOME42";
    private static final String EMAIL = "nina@harborcafe.example";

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
    public void activationSetsThePasswordThatSignsIn() {
        RetrofitService service = SignIn.service(context);
        DatabaseManager database = SignIn.database(context);
        // The employee manager gets the same service and database as the login manager it is
        // given, so both reach one stub server and one local store.
        EmployeeManager employeeManager = new EmployeeManager(context, service, database, new LoginManager(context, service, database));

        assertEquals("ok", activate(employeeManager));
        assertEquals(EMAIL, SignIn.asUser(context, EMAIL, "ninapass1").getEmail());
        // Reusing CODE after a successful activation must fail with the server's message, because
        // the code is single-use.
        assertEquals("This activation code is not valid", activate(employeeManager));
    }

    private static String activate(EmployeeManager employeeManager) {
        // A one-element array lets the anonymous listener, which can only capture effectively
        // final locals, hand its result back; null means no answer yet.
        String[] answer = new String[1];
        employeeManager.activateEmployee2(CODE, "nina", "ninapass1", EMAIL, "Nina", "Novak", new ApiCompletionListener() {
            @Override
            public void onComplete() {
                answer[0] = "ok";
            }

            @Override
            public void onError(AppError error) {
                answer[0] = error.getJoinedMessage();
            }
        });
        // The manager answers asynchronously, so SignIn.idleUntil holds the test thread until
        // either callback has filled the slot.
        SignIn.idleUntil(() -> answer[0] != null);
        return answer[0];
    }
}
