/*
 * Holds one shift cell's display values, with equality driven by the underlying shift's state.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.graphics.drawable.Drawable
import com.zensato.app.core.model.Shift

/**
 * position here is an Int separate from shift.position, and only shift.position takes part in
 * equality.
 */
class GridShiftItemData(
    val id: Long,
    val shift: Shift,
    val startTime: CharSequence,
    val endTime: CharSequence,
    val icon: Drawable?,
    val position: Int,
    val openData: GridOpenData?
) {
    /**
     * Equal when id and the shift's position, start and end stamps, working, openSlots, published
     * and edited values all match. startTime, endTime, icon, the outer position and openData are
     * ignored, so a change only in those leaves two items equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GridShiftItemData

        if (id != other.id) return false
        if (shift.position != other.shift.position) return false
        if (shift.startTStamp != other.shift.startTStamp) return false
        if (shift.endTStamp != other.shift.endTStamp) return false
        if (shift.working != other.shift.working) return false
        if (shift.openSlots != other.shift.openSlots) return false
        if (shift.published != other.shift.published) return false
        if (shift.edited != other.shift.edited) return false
        return true
    }

    /**
     * Uses the same eight values as equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + shift.position.hashCode()
        result = 31 * result + shift.startTStamp.hashCode()
        result = 31 * result + shift.endTStamp.hashCode()
        result = 31 * result + shift.working.hashCode()
        result = 31 * result + shift.openSlots.hashCode()
        result = 31 * result + shift.published.hashCode()
        result = 31 * result + shift.edited.hashCode()
        return result
    }
}
