package com.zensato.apps.humandroid.analytics.editing

/**
 * Implemented by state objects such as ShiftState, which the tracker hands out as converters.
 */
interface EditingStateConverter {
    /**
     * Converts the given state object into an EditingEvent.
     */
    fun convert(state: Any): EditingEvent
}
