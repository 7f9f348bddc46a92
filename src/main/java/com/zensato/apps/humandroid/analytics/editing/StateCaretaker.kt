/*
 * Keeps the last EditingStateResolver saved under each key, and a later save replaces it. restore
 * resolves the current converter against it, or returns an empty EditingEvent for keys never
 * saved.
 */
package com.zensato.apps.humandroid.analytics.editing

/**
 * Holder and restorer of previous states
 */
class StateCaretaker {
    private val states: HashMap<String, EditingStateResolver> = HashMap()

    fun restore(key: String, current: EditingStateConverter): EditingEvent {
        val stateEvent = states[key]?.resolveState(current)

        return stateEvent ?: EditingEvent()
    }

    fun save(key: String, state: EditingStateResolver) {
        states[key] = state
    }
}
