/*
 * Records events as New Relic custom events, with a HashMap of attributes as the payload. Each put
 * method routes to putValue, which stores the value only when the payload is a HashMap. trackEvent
 * then records that map under the event key. startNewRelic does not need an instance and starts
 * the agent with the given application token.
 */
package com.selvavik.apps.common.analytics

import android.content.Context
import com.newrelic.agent.android.NewRelic

class NewRelicTracker(): AnalyticsTracker<HashMap<String, Any?>> {
    companion object {
        /**
         * Crash reporting is turned off before the agent starts, and the maximum event buffer time
         * is set to 30 afterwards.
         */
        fun startNewRelic(context: Context, key: String) {
            val newRelic = NewRelic.withApplicationToken(key)
            newRelic.withCrashReportingEnabled(false)
            newRelic.start(context)
            NewRelic.setMaxEventBufferTime(30)
        }
    }

    override fun putFloat2(payload: Any?, key: String, value: Float) {
        putValue(payload, key, value)
    }

    override fun putDouble2(payload: Any?, key: String, value: Double) {
        putValue(payload, key, value)
    }

    override fun putInt2(payload: Any?, key: String, value: Int) {
        putValue(payload, key, value)
    }

    override fun putString2(payload: Any?, key: String, value: String) {
        putValue(payload, key, value)
    }

    override fun putLong2(payload: Any?, key: String, value: Long) {
        putValue(payload, key, value)
    }

    override fun putBoolean2(payload: Any?, key: String, value: Boolean) {
        putValue(payload, key, value)
    }

    override fun createPayload(): HashMap<String, Any?>{
        return HashMap()
    }

    fun putValue(payload: Any?, key: String, value: Any?) {
        if (payload is HashMap<*, *>) (payload as HashMap<String, Any?>)[key] = value
    }

    override fun trackEvent(eventKey: String, trackPayload: Any?) {
        if (trackPayload is HashMap<*, *>) NewRelic.recordCustomEvent(eventKey, trackPayload as HashMap<String, Any?>)
    }

}
