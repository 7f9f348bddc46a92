/*
 * Callbacks an availability host exposes to its pages for refreshing, propagating filter state and
 * closing the action menu.
 */
package com.zensato.apps.humandroid.fragment.availability

import com.zensato.apps.humandroid.ui.interfaces.DualActionListener

interface AvailabilityView : DualActionListener {
    fun refreshAvailability()
    fun setChildrenFiltered(filtered: Boolean)
    fun closeFabMenu()
}
