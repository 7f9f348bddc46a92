/*
 * Turns one state number into button permissions: 1 to 3 are active request states, 4 is the trade
 * state, and any other value, including the default 0, allows nothing.
 */
package com.zensato.apps.humandroid.ui.custom_views.shift_details_actions

// States: 1 full request, 2 full and partial request, 3 partial request, 4 trade
class RequestConfiguration (
    val state: Int = 0,
) {
    val isTrade: Boolean
        get() = state == 4

    /**
     * State 4 is not in this list, so bindActions checks isTrade only after this check fails.
     */
    val isActive: Boolean
        get() = ACTIVE_STATES.contains(state)

    val isCantWorkAllowed: Boolean
        get() = state == 1 || state == 2

    val isPartialAllowed: Boolean
        get() = state == 3 || state == 2

    companion object {
        private val ACTIVE_STATES = listOf(
            1,
            2,
            3,
        )
    }
}
