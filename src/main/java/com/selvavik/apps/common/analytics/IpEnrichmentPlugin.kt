package com.selvavik.apps.common.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putInContext

/**
 * This class is used to attach an IP onto the context of all track events.
 * */
class IpEnrichmentPlugin(
    override var analytics: Analytics,
    override val type: Plugin.Type
) : EventPlugin {

    override fun track(payload: TrackEvent): BaseEvent? {
        payload.putInContext("ip", "0.0.0.0")
        return super.track(payload)
    }
}
