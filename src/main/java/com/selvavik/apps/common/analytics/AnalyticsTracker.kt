/*
 * Common interface for analytics backends. T is the payload type that createPayload produces. The
 * put methods take Any?, and FirebaseTracker, NewRelicTracker and SegmentTracker each ignore
 * payloads of the wrong type.
 */
package com.selvavik.apps.common.analytics

interface AnalyticsTracker<T> {

    //============== Value Input ==============//
    fun putFloat2(payload: Any?, key: String, value: Float)
    fun putDouble2(payload: Any?, key: String, value: Double)
    fun putString2(payload: Any?, key: String, value: String)
    fun putLong2(payload: Any?, key: String, value: Long)
    fun putInt2(payload: Any?, key: String, value: Int)
    fun putBoolean2(payload: Any?, key: String, value: Boolean)


    //============== MISC ==============//
    fun trackEvent(eventKey: String, trackPayload: Any?)

    /**
     * Create the 'payload' we 'track'
     * */
    fun createPayload(): T
}
