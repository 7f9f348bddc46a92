/*
 * Wraps one PagedSegmentItemData, exposes its recordId as segmentId, and hands equals and hashCode
 * to the wrapped data, so two wrappers are equal exactly when their data are.
 */
package com.selvavik.apps.tcp_employee.adapter.item_data

import com.selvavik.apps.tcp_employee.datasource.PagedSegmentItemData

class PagedTimeSegmentItem(
    val itemData: PagedSegmentItemData
) {
    val segmentId: Long
        get() = itemData.recordId

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other?.javaClass != PagedTimeSegmentItem::class.java)
            return false

        other as PagedTimeSegmentItem

        return itemData == other.itemData
    }

    override fun hashCode(): Int {
        return itemData.hashCode()
    }
}
