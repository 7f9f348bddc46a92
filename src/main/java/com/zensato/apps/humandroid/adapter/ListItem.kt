package com.zensato.apps.humandroid.adapter

/**
 * Represents an item that goes in a list
 */
interface ListItem {
    /**
     * Adapters treat items with different view types as different before ever comparing ids.
     */
    val viewType: Int
    // Whether the contents of a list item are the same
    fun <T : ListItem> isContentSame(other: T): Boolean
    // ID of the list item
    val id: Long
}
