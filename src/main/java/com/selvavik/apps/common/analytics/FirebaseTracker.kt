/*
 * Sends events to Firebase Analytics with a Bundle as the payload. Callers get a fresh Bundle from
 * createPayload, fill it through the put methods, then pass it to trackEvent, which logs it under
 * the event key. Any payload that is not a Bundle, null included, is ignored by every put method
 * and by trackEvent.
 */
package com.selvavik.apps.common.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(
    val context: Context
): AnalyticsTracker<Bundle> {
    @SuppressLint("MissingPermission") //FirebaseAnalytics needs the Internet permission
    private var firebaseAnalytics: FirebaseAnalytics

    init {
        // Fetched once from the given context at construction and reused for every logged event.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun putFloat2(payload: Any?, key: String, value: Float) {
        if (payload is Bundle) payload.putFloat(key, value)
    }

    override fun putDouble2(payload: Any?, key: String, value: Double) {
        if (payload is Bundle) payload.putDouble(key, value)
    }

    override fun putInt2(payload: Any?, key: String, value: Int) {
        if (payload is Bundle) payload.putInt(key, value)
    }

    override fun putString2(payload: Any?, key: String, value: String) {
        if (payload is Bundle) payload.putString(key, value)
    }

    override fun putLong2(payload: Any?, key: String, value: Long) {
        if (payload is Bundle) payload.putLong(key, value)
    }

    override fun putBoolean2(payload: Any?, key: String, value: Boolean) {
        if (payload is Bundle) payload.putBoolean(key, value)
    }

    override fun createPayload(): Bundle{
        return Bundle()
    }

    override fun trackEvent(eventKey: String, trackPayload: Any?) {
        if (trackPayload is Bundle) firebaseAnalytics.logEvent(eventKey, trackPayload)
    }
}
