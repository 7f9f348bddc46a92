/*
 * Wraps a wall post with its author's EmployeeItem and display flags, as the wall item of view
 * type 1 whose id is the post id. Equality and hashing include every constructor field. A change
 * in pin, edit, attachment or read state therefore makes hasSameContent false while the id still
 * matches.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.WallPost

class PagedWallPostItem(
    val wallPost: WallPost,
    val employeeItem: EmployeeItem,
    private val hasAttachment: Boolean,
    val isPinned: Boolean,
    val isEditable: Boolean,
    override val isRead: Boolean
) : PagedWallItem {
    override val viewType: Int
        get() = 1

    /**
     * Returns the same value as isRead.
     */
    fun isReadFlag(): Boolean {
        return isRead
    }

    /**
     * A reply item never matches a post here, even when the ids coincide.
     */
    override fun <T : PagedWallItem> hasSameContent(other: T): Boolean {
        return if (other is PagedWallPostItem) {
            this == other
        } else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as PagedWallPostItem
        if (wallPost != that.wallPost) return false
        if (employeeItem != that.employeeItem) return false
        // hasAttachment is private but still takes part in equality.
        if (hasAttachment != that.hasAttachment) return false
        if (isPinned != that.isPinned) return false
        return if (isEditable != that.isEditable) false else isRead == that.isRead
    }

    override val id: Long
        get() = wallPost.id

    override fun hashCode(): Int {
        var result = wallPost.hashCode()
        result = 31 * result + employeeItem.hashCode()
        result = 31 * result + hasAttachment.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + isEditable.hashCode()
        result = 31 * result + isRead.hashCode()
        return result
    }
}
