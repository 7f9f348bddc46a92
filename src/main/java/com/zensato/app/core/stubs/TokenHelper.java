/*
 * Logs in with credentials from LoginTestStub, or takes a token given by the caller, and wires
 * that token into a RetrofitService. getValidToken runs the login call synchronously, sets up the
 * me controller and then all other controllers, and turns logging on. storeValidToken repeats only
 * the controller setup for a token the caller already holds. storeFailToken installs a fixed token
 * on all controllers, skipping the me controller.
 */
package com.zensato.app.core.stubs;

import android.content.Context;

import com.zensato.app.core.client.user.LoginDetails;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.LoginResponse;

import java.io.IOException;

public class TokenHelper{


    /**
     * Blocks the calling thread on the network call through execute(). It raises IOException
     * rather than returning null when no body comes back.
     */
    public static String getValidToken(Context context, RetrofitService retrofitService, boolean real) throws IOException {

        LoginDetails ld = LoginTestStub.getLoginDetails(context, real);

        // Sends both service keys, the literal "password" and the chosen username and password.
        // The cast assumes the body is a LoginResponse.
        LoginResponse loginResponse = (LoginResponse) retrofitService.getAccountController()
                .getLogin(RetrofitService.APP_KEY,
                        RetrofitService.S_KEY,
                        "password",
                        ld.getUsername(),
                        ld.getPassword())
                .execute()
                .body();

        // Retrofit's body() is null when no body was parsed, for example on a non-2xx status, so
        // this check stops before a token is read.
        if (loginResponse == null) {
            throw new IOException("Login failed: no token in response");
        }

        System.out.println("Token received");
        String token = loginResponse.getToken();

        retrofitService.setupMeController(token);
        retrofitService.setupAllControllers(token);
        retrofitService.setLoggingEnabled(true);

        return token;
    }

    public static void storeFailToken(RetrofitService retrofitService) {

        // Only setupAllControllers is called here, so the me controller keeps whatever token it
        // had before.
        retrofitService.setupAllControllers("000bfceab6d27b42bd2d1c68707a79730c9fe000");

    }

    public static void storeValidToken(RetrofitService retrofitService, String token) {

        retrofitService.setupMeController(token);
        retrofitService.setupAllControllers(token);
    }
}
