/*
 * Sends events to Segment, with a HashMap of properties as the payload. Building an instance
 * creates the Analytics client, then registers IpEnrichmentPlugin so each track event carries an
 * ip entry in its context. The put methods write into the map through putValue, and trackEvent
 * sends the map with a serializer that handles mixed value types.
 */
package com.selvavik.apps.common.analytics

import android.content.Context
import com.segment.analytics.kotlin.android.Analytics as createAnalytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.JsonAnySerializer
import kotlinx.serialization.serializer

class SegmentTracker(context: Context, key: String): AnalyticsTracker<HashMap<String, Any?>> {
    /**
     * Application lifecycle events are tracked automatically. Queued events are flushed once 10
     * are waiting or when the 30 interval passes.
     */
    var analytics: Analytics = createAnalytics(key, context) {
        trackApplicationLifecycleEvents = true
        flushInterval = 30
        flushAt = 10
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after analytics is
     * assigned and adds the plugin to an existing client.
     */
    init {
        // Set IP so all track events have an IP.
        analytics.add(IpEnrichmentPlugin(analytics, Plugin.Type.Enrichment))
    }

    override fun createPayload(): HashMap<String, Any?> {
        return HashMap()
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

    private fun putValue(payload: Any?, key: String, value: Any?) {
        if (payload is HashMap<*, *>) (payload as HashMap<String, Any?>)[key] = value
    }

    /**
     * Payloads other than a HashMap, null included, are dropped without any call to Segment.
     */
    override fun trackEvent(eventKey: String, trackPayload: Any?) {
        // The serializer comes from JsonAnySerializer's module, which lets map values of mixed
        // types be serialized.
        if (trackPayload is HashMap<*, *>) analytics.track(eventKey, trackPayload as HashMap<String, Any?>, JsonAnySerializer.serializersModule.serializer())
    }
}
