package com.zensato.apps.humandroid.adapter

/**
 * Common interface to be notified to the parent host on conversation item actions.
 */
interface ItemChangeListener : ItemClickListener<PagedConversationItem> {
    /**
     * Gives the host a second event besides clicks, carrying the changed conversation item.
     */
    fun onItemChanged(item: PagedConversationItem)
}
