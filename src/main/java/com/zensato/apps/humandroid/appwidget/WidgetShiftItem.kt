/*
 * Holds one shift row's display text, colour and id; ShiftsCallback builds it and
 * WidgetHost.getViewAt reads it.
 */
package com.zensato.apps.humandroid.appwidget

data class WidgetShiftItem(
        val shiftId: Long,
        val day: String,
        val date: String,
        val time: String,
        val position: String,
        val positionColor: Int,
        val tagText: String,
        val location: String,
        val nextShift: Boolean
)
