/*
 * Creates a DashboardBottomSheetFragment from the stored items, title and mode on each invocation.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.ParcelableItem

class DashboardBottomSheetProvider(
    private val items: List<ParcelableItem>,
    private val title: String,
    private val mode: Int
): () -> DashboardBottomSheetFragment {

    override fun invoke(): DashboardBottomSheetFragment {
        // The items are copied into a new ArrayList before being passed to newInstance.
        val list = ArrayList<ParcelableItem>(items)
        return DashboardBottomSheetFragment.newInstance(list, title, mode)
    }

}
