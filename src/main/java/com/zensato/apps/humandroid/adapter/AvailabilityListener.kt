/*
 * Callbacks for picking an availability, with optional no-op cancel and date hooks.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.app.core.model.Availability
import java.util.Date

interface AvailabilityListener {
    fun onAvailabilitySelected(availability: Availability?)
    fun onCancel() {}
    fun onDateSelected2(date: Date) {}
}
