/*
 * Holds a conversation row's display data for list diffing, with view type 1. Content sameness is
 * plain equality against another conversation item, so any field change, including the mutable
 * read flag, marks the row as changed. Equality and hashCode cover every field except
 * describedConversationCell.
 */
package com.zensato.apps.humandroid.adapter

import android.text.Spanned
import com.zensato.app.core.model.Conversation
import com.zensato.app.core.model.EmployeeItem
import com.zensato.apps.humandroid.testing.ConversationCell

class PagedConversationItem(
    val conversation: Conversation,
    val displayEmployeeItem: EmployeeItem,
    val sentToText: String,
    val displayTime: String,
    val sortIndex: Int,
    val rowSpan: Int,
    val columnSpan: Int,
    val conversationText: Spanned,
    var read: Boolean,
    val describedConversationCell: ConversationCell) : ComparableItem {

    override val viewType: Int
        get() = 1

    /**
     * Returns false for any item of another class, so only conversation items can match each
     * other's content.
     */
    override fun <T: ComparableItem> isContentSame(other: T): Boolean =
        when (other){
            is PagedConversationItem -> this == other
            else -> false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagedConversationItem

        if (conversation != other.conversation) return false
        if (displayEmployeeItem != other.displayEmployeeItem) return false
        if (sentToText != other.sentToText) return false
        if (displayTime != other.displayTime) return false
        if (sortIndex != other.sortIndex) return false
        if (rowSpan != other.rowSpan) return false
        if (columnSpan != other.columnSpan) return false
        if (conversationText != other.conversationText) return false
        // The read flag is mutable yet compared here, so toggling it changes equality and the
        // hash, even while the item sits in a hashed collection.
        if (read != other.read) return false

        return true
    }

    /**
     * Combines the same nine fields as equals with the multiply-by-31 scheme, so equal items get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = conversation.hashCode()
        result = 31 * result + displayEmployeeItem.hashCode()
        result = 31 * result + sentToText.hashCode()
        result = 31 * result + displayTime.hashCode()
        result = 31 * result + sortIndex.hashCode()
        result = 31 * result + rowSpan.hashCode()
        result = 31 * result + columnSpan.hashCode()
        result = 31 * result + conversationText.hashCode()
        result = 31 * result + read.hashCode()
        return result
    }
}
