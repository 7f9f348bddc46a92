/*
 * Runs the forgotten-password flow end to end against the stub server. It requests the email,
 * reads the email from the server's outbox, follows its link to set a new password, signs in with
 * that password, then reuses the link. The call helper turns LoginManager's VoidCallback methods
 * into a returned string, so each step is a single assertion. Each step passes its manager call as
 * a lambda that receives the listener.
 */
package com.zensato.apps.humandroid.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.apps.humandroid.testing.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * Forgot password. The reset email is requested through the login manager, the emailed link
 * sets a new password, and the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordResetTest {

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
    public void resetLinkSetsANewPasswordThatSignsIn() {
        LoginManager loginManager = new LoginManager(context, SignIn.service(context), SignIn.database(context));

        assertEquals("ok", call(listener -> loginManager.forgotPassword2(SignIn.EMPLOYEE, listener)));
        // The outbox collection is where the stub server records sent mail. Its last entry is the
        // one this request produced.
        List<JsonObject> outbox = server.store().all("outbox");
        JsonObject mail = outbox.get(outbox.size() - 1);
        assertEquals(SignIn.EMPLOYEE, mail.get("to").getAsString());

        Uri link = Uri.parse(mail.get("link").getAsString());
        // The link carries the reset id and token as query parameters. A link without an id makes
        // Long.parseLong throw NumberFormatException here.
        long id = Long.parseLong(link.getQueryParameter("id"));
        String token = link.getQueryParameter("token");
        // The same new password goes into both password arguments.
        assertEquals("ok", call(listener -> loginManager.resetPassword2(id, token, "newpass1", "newpass1", listener)));

        assertEquals(SignIn.EMPLOYEE, SignIn.asUser(context, SignIn.EMPLOYEE, "newpass1").getEmail());
        // The link is used up.
        assertEquals("This reset link is not valid any more",
                call(listener -> loginManager.resetPassword2(id, token, "other12", "other12", listener)));
    }

    /**
     * Lets call() receive any manager request as a lambda that takes the listener.
     */
    private interface Request {
        void send(VoidCallback listener);
    }

    /** "ok", or the error the manager reports. */
    private static String call(Request request) {
        // A single slot that either callback writes; it stays null until the manager answers.
        String[] answer = new String[1];
        request.send(new VoidCallback() {
            @Override
            public void onSuccess() {
                answer[0] = "ok";
            }

            @Override
            public void onError(String error) {
                answer[0] = error;
            }
        });
        // Blocks until one of the callbacks has fired.
        SignIn.idleUntil(() -> answer[0] != null);
        return answer[0];
    }
}
