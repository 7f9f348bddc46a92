/*
 * Analytics event that carries a single integer count.
 */
package com.zensato.apps.humandroid.analytics.events

class CountEvent(val value: Int) : AnalyticsEvent()
