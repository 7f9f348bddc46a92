/*
 * Shared contract for grid previews: wrapped item, record id, item id.
 */
package com.zensato.apps.humandroid.adapter.items.grid_preview

interface PreviewItem {
    fun getItem(): Any

    fun getRecordId(): String

    fun getItemId(): Long
}
