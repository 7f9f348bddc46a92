// Stand-in for Crashlytics (com.crashlytics.android), a crash-reporting service that no registry
// serves: written from the project's callers. It accepts what the app reports and writes it to
// the log; nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user: " + identifier);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + ": " + value);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "reported", throwable);
    }
}
