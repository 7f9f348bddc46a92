package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.client.preferences.WidgetOrder
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.use_cases.widgets.WidgetOrderProvider

/**
 * Logic for selecting which widget types should be shown on the dashboard.
 */
class DashboardWidgetSelector(val permissionHandler: PermissionsManager) {
    /**
     * Collects the widget types in the order of the stored widget orders. Known widget types are
     * only added when switched on, any other type is always added.
     */
    fun loadWidgetTypes(context: Context): AllWidgetTypesData {
        // Types are collected in the stored order, so the dashboard follows the user's ordering.
        // For example, orders [2 on, 1 off, 9] give types [2, 9].
        val orders = WidgetOrderProvider(permissionHandler).getWidgetOrders(context)
        val widgetTypes = ArrayList<Int>()
        // Each order matches at most one known type, so the order of the checks below does not
        // change the result.
        for (i in orders.indices) {
            when {
                addWidgetIfMatches(orders, widgetTypes, i, 2) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 1) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 6) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 5) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 4) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 3) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 0) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 7) -> continue
                addWidgetIfMatches(orders, widgetTypes, i, 10) -> continue
                else -> widgetTypes.add(orders[i].type)
            }
        }
        return AllWidgetTypesData(orders, widgetTypes)
    }

    /**
     * Returns true for any matching type, even one switched off, so the caller skips its fallback
     * add. It returns false only for a type not in the known list.
     */
    private fun addWidgetIfMatches(
        orders: ArrayList<WidgetOrder>,
        widgetTypes: ArrayList<Int>,
        index: Int,
        widgetType: Int
    ): Boolean {
        return if (orders[index].type == widgetType) {
            if (orders[index].isWidgetOn) {
                widgetTypes.add(orders[index].type)
            }
            true
        } else false
    }

    data class AllWidgetTypesData(val widgetOrders: ArrayList<WidgetOrder>, val types: ArrayList<Int>)
}
