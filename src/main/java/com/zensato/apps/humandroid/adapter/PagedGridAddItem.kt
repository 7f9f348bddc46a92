/*
 * Grid cell for adding an entry, with view type 3, identified by itemId as its string id. Equality
 * and hashing consider only itemId and enabled, so a changed tint, icon or position alone is not
 * seen as a content change during diffing.
 */
package com.zensato.apps.humandroid.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.zensato.apps.humandroid.testing.CreateShiftCell

class PagedGridAddItem(val itemId: Long, val enabled: Boolean, val tintList: ColorStateList, val icon: Drawable?, val position: Long, val describedGridCreate: CreateShiftCell) : PagedItem {

    override val viewType: Int
        get() = 3

    override fun <T: PagedItem> hasSameContent(other: T): Boolean =
        when (other){
            is PagedGridAddItem -> this == other
            else -> false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagedGridAddItem

        if (itemId != other.itemId) return false
        if (enabled != other.enabled) return false

        return true
    }

    /**
     * The id is the decimal itemId, e.g. 42 gives "42".
     */
    override val id: String
        get() = itemId.toString()

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
