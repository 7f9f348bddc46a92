/*
 * Adapts a CustomShiftItem to PreviewItem: the wrapped item, its shift id as a string for the
 * record id, and its item id.
 */
package com.zensato.apps.humandroid.adapter.items.grid_preview

import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

class CustomShiftPreviewItem(val customShiftItem: CustomShiftItem) : PreviewItem {
    override fun getItem(): CustomShiftItem {
        return customShiftItem
    }

    override fun getRecordId(): String {
        return customShiftItem.shift.id.toString()
    }

    override fun getItemId(): Long {
        return customShiftItem.itemId
    }
}
