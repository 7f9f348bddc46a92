package com.zensato.apps.humandroid.fragment.shifts

import android.view.View

import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

/**
 * Opens the filter when the filter indicator is clicked.
 */
internal class ItemsLoadedItemClickListener(private val outer: LoadCustomFilterDisplayListener) : OnItemClickListener {
    /**
     * Any item click opens the filter; the item and view are ignored.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        outer.fragment.filterClicked()
    }
}
