/*
 * Callbacks for a reloaded item, a removed item id with an optional message, or an error text.
 */
package com.zensato.apps.humandroid.adapter

interface ItemReloadListener<in T> {
    fun onReloadedItem(item: T)
    fun onRemoveItem(itemId: Long, message: String?)
    fun onError(error: String)
}
