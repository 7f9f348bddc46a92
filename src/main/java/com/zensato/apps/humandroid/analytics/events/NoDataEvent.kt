/*
 * Singleton analytics event signalling that no data is available.
 */
package com.zensato.apps.humandroid.analytics.events

object NoDataEvent : AnalyticsEvent()
