package com.zensato.apps.humandroid;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-ins for the phone the app expects, used by runs under Robolectric: Play services is
 * installed, and the device is not rooted (the root checks would otherwise inspect this host).
 * Given with @Config(shadows = ..., instrumentedPackages = their packages).
 */
public final class DeviceStandIns {

    private DeviceStandIns() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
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
