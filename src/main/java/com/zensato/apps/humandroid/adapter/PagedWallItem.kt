/*
 * Contract for wall list items: view type, numeric id, read state.
 */
package com.zensato.apps.humandroid.adapter

interface PagedWallItem {
    fun <T : PagedWallItem> hasSameContent(other: T): Boolean
    val viewType: Int
    val id: Long
    val isRead: Boolean
}
