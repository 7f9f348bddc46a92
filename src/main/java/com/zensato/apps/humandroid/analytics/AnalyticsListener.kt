/*
 * A single-method callback for objects that report themselves to analytics on request.
 */
package com.zensato.apps.humandroid.analytics

interface AnalyticsListener {
    fun logToAnalytics()
}
