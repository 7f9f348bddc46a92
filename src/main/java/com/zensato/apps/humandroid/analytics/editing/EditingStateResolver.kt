/*
 * Holds a converter; resolveState hands its argument to that stored converter's convert.
 */
package com.zensato.apps.humandroid.analytics.editing

class EditingStateResolver(private val state: EditingStateConverter) {

    fun resolveState(state: EditingStateConverter): EditingEvent {
        return this.state.convert(state)
    }
}
