/*
 * Wraps a post reply with its author's EmployeeItem and its pin and read flags, as the wall item
 * of view type 2. Its id is the reply id, and equality and hashing cover all four fields.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.PostReply

class PagedWallReplyItem(
    val postReply: PostReply,
    val employeeItem: EmployeeItem,
    val isPinned: Boolean,
    override val isRead: Boolean
) : PagedWallItem {
    override val viewType: Int
        get() = 2

    /**
     * Returns the same value as isRead.
     */
    fun isReadState(): Boolean {
        return isRead
    }

    /**
     * Only another PagedWallReplyItem can match; post items always return false.
     */
    override fun <T : PagedWallItem> hasSameContent(other: T): Boolean {
        return if (other is PagedWallReplyItem) {
            this == other
        } else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as PagedWallReplyItem
        if (postReply != that.postReply) return false
        if (employeeItem != that.employeeItem) return false
        return if (isPinned != that.isPinned) false else isRead == that.isRead
    }

    /**
     * The id comes from the reply alone, so a change in pin or read state keeps the same id.
     */
    override val id: Long
        get() = postReply.id

    override fun hashCode(): Int {
        var result = postReply.hashCode()
        result = 31 * result + employeeItem.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + isRead.hashCode()
        return result
    }
}
