package com.zensato.apps.humandroid.adapter

/**
 * Interface that must implement the paged items identified by a numeric id
 */
interface PagedKeyedItem {
    val viewType: Int
    /**
     * Callers pair this with id, so two items must first share an identity before their contents
     * are compared.
     */
    fun <T : PagedKeyedItem> hasSameContent(other: T): Boolean
    val id: Long
}
