// Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service that no registry serves:
// written from the project's callers. It only records that the kits were started; nothing is
// sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void with(Context context, Object... kits) {
        initialized = true;
    }
}
