/*
 * Computes how many milliseconds ago a location fix was taken, on the elapsed-since-boot clock.
 */
package com.zensato.apps.humandroid.extensions

import android.location.Location
import android.os.SystemClock
import java.util.concurrent.TimeUnit

fun Location.getAgeMillis(): Long {
    // Nanoseconds are truncated to milliseconds, so 1,999,999 ns becomes 1 ms.
    return SystemClock.elapsedRealtime() - TimeUnit.MILLISECONDS.convert(
        elapsedRealtimeNanos,
        TimeUnit.NANOSECONDS
    )
}
