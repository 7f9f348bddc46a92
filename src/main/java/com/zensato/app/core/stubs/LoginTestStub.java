/*
 * Supplies username and password pairs as LoginDetails. Each getter first calls init to fill the
 * static fields, so no separate setup call is needed.
 */
package com.zensato.app.core.stubs;

import android.content.Context;

import com.zensato.app.core.client.user.LoginDetails;

public class LoginTestStub {

    private static String RELEASE_USERNAME;
    private static String RELEASE_PASSWORD;
    private static String DEBUG_USERNAME;
    private static String DEBUG_PASSWORD;

    /**
     * With real true this returns the DEBUG_ pair; with false it returns the RELEASE_ pair.
     */
    public static LoginDetails getLoginDetails(Context context, boolean real) {
        init(context);
        if (real)
            return new LoginDetails(DEBUG_USERNAME, DEBUG_PASSWORD);
        else
            return new LoginDetails(RELEASE_USERNAME, RELEASE_PASSWORD);
    }

    /**
     * Pairs DEBUG_USERNAME with a fixed password that differs from DEBUG_PASSWORD, giving
     * credentials for a login expected to fail.
     */
    public static LoginDetails getFailLoginDetails(Context context) {
        init(context);
        return new LoginDetails(DEBUG_USERNAME, "blabla123");
    }


    /**
     * Reassigns all four fields on each call, so the getters never see them null.
     */
    static void init(Context context) {
        RELEASE_USERNAME = "demo.user";
        RELEASE_PASSWORD = "PASSWORD_PLACEHOLDER";
        DEBUG_USERNAME = "demo.user";
        DEBUG_PASSWORD = "PASSWORD_PLACEHOLDER";
    }

}
