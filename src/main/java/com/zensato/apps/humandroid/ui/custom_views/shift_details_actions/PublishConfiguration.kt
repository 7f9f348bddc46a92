/*
 * Carries a mode; the actions view shows the publish button only for mode 1.
 */
package com.zensato.apps.humandroid.ui.custom_views.shift_details_actions

class PublishConfiguration(
    val mode: Int = 0
)
