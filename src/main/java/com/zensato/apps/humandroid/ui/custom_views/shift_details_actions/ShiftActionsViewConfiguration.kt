/*
 * Bundles the request and publish settings that ShiftDetailsActionsView.bindActions reads together
 * in a single call.
 */
package com.zensato.apps.humandroid.ui.custom_views.shift_details_actions

data class ShiftActionsViewConfiguration(
    var requestConfiguration: RequestConfiguration = RequestConfiguration(),
    var publishConfiguration: PublishConfiguration = PublishConfiguration()
)
