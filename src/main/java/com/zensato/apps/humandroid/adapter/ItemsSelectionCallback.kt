package com.zensato.apps.humandroid.adapter

/**
 * Callback that receives selectable items together with a position and a text
 */
fun interface ItemsSelectionCallback {
    /**
     * The items list and its entries may both be null. Receivers must check before use.
     */
    fun onItemsSelected(
        position: Int,
        items: List<ParcelableItem?>?,
        text: String
    )
}
