package com.zensato.apps.humandroid;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.scottyab.rootbeer.RootBeer;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Stand-ins for the phone the app expects, used by runs under Robolectric: Play services is
 * installed, the device is not rooted (the root checks would otherwise inspect this host), and
 * Retrofit hands its callbacks to the main thread.
 * Given with @Config(shadows = ..., instrumentedPackages = their packages).
 */
public final class DeviceStandIns {

    private DeviceStandIns() {
    }

    /**
     * Creates the content providers the manifest declares, as a device does before the app runs
     * (Robolectric leaves them until first use; Firebase starts from its provider).
     */
    public static void startProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Retrofit runs each call's callback on the main thread, as it does on a phone, where it finds
     * Android; on this host's JVM it would run them on OkHttp's threads.
     */
    @Implements(className = "retrofit2.Platform")
    public static class MainThreadCallbacks {
        @Implementation
        protected Executor defaultCallbackExecutor() {
            return new Handler(Looper.getMainLooper())::post;
        }
    }

    @Implements(RootBeer.class)
    public static class UnrootedDevice {
        @Implementation
        protected boolean checkForBinary(String filename) {
            return false;
        }

        @Implementation
        protected boolean checkSuExists() {
            return false;
        }
    }
}
