/*
 * Sends exceptions to Firebase Crashlytics and switches its collection on or off, both driven by
 * SetupFlag: while the flag is enabled, exceptions are dropped and collection is off.
 */
package com.selvavik.apps.common.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvavik.apps.common.setup.SetupFlag

public class CrashReporter {
    public companion object {
        public fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

        public fun logException(throwable: Throwable) {
            if (SetupFlag.enabled()) return

            getCrashlytics().recordException(throwable)
        }

        public fun updateCollectionEnabled() {
            // Collection state changes only when this runs, so it must be called again after
            // SetupFlag changes.
            getCrashlytics().setCrashlyticsCollectionEnabled(!SetupFlag.enabled())
        }
    }
}
