/*
 * Pairs the display data for one grid shift with its detail cell, as a PagedItem of view type 1.
 * Identity, equality and hashing all use only gridShiftItemData, so describedGridShift never
 * affects diffing.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.apps.humandroid.testing.ShiftDetailCell
import com.zensato.apps.humandroid.ui.item_factories.GridShiftItemData

/**
 * ShiftEx: Shift item shown by the [PagedShiftGridAdapter]
 */
class PagedGridShiftItem(
    val gridShiftItemData: GridShiftItemData,
    val describedGridShift: ShiftDetailCell
) : PagedItem {
    override val viewType: Int
        get() = 1

    /**
     * Content matches only when the other item is also a PagedGridShiftItem with equal
     * gridShiftItemData.
     */
    override fun <T : PagedItem> hasSameContent(other: T): Boolean {
        return if (other is PagedGridShiftItem) {
            this == other
        } else false
    }

    val shiftId: Long
        get() = gridShiftItemData.shift.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as PagedGridShiftItem
        return gridShiftItemData == that.gridShiftItemData
    }

    /**
     * The list id is the data's own id in string form, while shiftId exposes the underlying
     * shift's id.
     */
    override val id: String
        get() = gridShiftItemData.id.toString()

    override fun hashCode(): Int {
        return gridShiftItemData.hashCode()
    }
}
