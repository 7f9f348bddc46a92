/*
 * Sealed base type for analytics event results, such as counts or no data.
 */
package com.zensato.apps.humandroid.analytics.events

sealed class AnalyticsEvent
