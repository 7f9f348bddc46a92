/*
 * Turns the dashboard request counts into a group of count items, one for each category that has
 * something waiting, and every item shares the given click listener.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import com.zensato.app.core.manager.DashboardManager
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.dashboard.CountItem

class DashboardCountItemsFactory {
    /**
     * Items are added in a fixed order: availability, trades, messages, pending, then leave.
     * Counts of zero or below add nothing, so if every count is zero and trades is off, the group
     * comes back empty.
     */
    fun buildDashboardItems(requestData: DashboardManager.DashboardRequestData, itemListener: ItemClickListener<Int>): ItemGroup {
        val group = ItemGroup()
        if (requestData.manageAvailability > 0) {
            group.addItem(
                CountItem(
                    requestData.manageAvailability,
                    1,
                    itemListener
                )
            )
        }
        // Trades is a flag, not a count, so when it is set the item always carries a count of 1.
        if (requestData.manageTrades) {
            group.addItem(
                CountItem(
                    1,
                    2,
                    itemListener
                )
            )
        }
        if (requestData.messages > 0) {
            group.addItem(
                CountItem(
                    requestData.messages,
                    5,
                    itemListener
                )
            )
        }
        if (requestData.pending > 0) {
            group.addItem(
                CountItem(
                    requestData.pending,
                    3,
                    itemListener
                )
            )
        }
        // Pending leave adds one item whenever any is waiting, with a fixed first argument.
        if (requestData.leave > 0) {
            group.addItem(
                CountItem(
                    2,
                    4,
                    itemListener
                )
            )
        }

        // The group holds between zero and five items.
        return group
    }
}
