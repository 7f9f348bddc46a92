/*
 * Builds the selectable shift-type options for a filter list and marks the one matching the
 * current choice. Users with primary, limited or specific-group permission get managerTypes, and
 * everyone else gets employeeTypes. Types whose feature is disabled are then skipped. Each
 * remaining value becomes a SelectableItem, labelled by ShiftTypeLabelProvider, that reports taps
 * through itemListener.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zensato.app.core.client.preferences.filter.ShiftTypeConstants
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.permissions.isSpecificGroupPermission
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.use_cases.shifts.ShiftTypeLabelProvider

class ShiftTypeFilterViewModel(private val permissionHandler: PermissionsManager) : ViewModel() {

    fun buildShiftTypeItems(
        context: Context,
        currentShiftType: Int,
        itemListener: ValueCallback<Int>
    ): ItemGroup {
        val itemGroup = ItemGroup()
        val labelProvider = ShiftTypeLabelProvider()
        val permissionResult = permissionHandler.permissionResult
        val isManagerRole = permissionResult.isPrimaryOrLimited() ||
                permissionResult.isSpecificGroupPermission()
        val shiftTypes = if (isManagerRole) {
            ShiftTypeConstants.managerTypes
        } else {
            ShiftTypeConstants.employeeTypes
        }
        for (intValue in shiftTypes) {
            val shiftTypeValue = intValue.toInt()
            // Types 4 and 5, and type 3, are only offered when their feature is available
            if ((!permissionHandler.availabilityResolver.isShiftPublishEnabled() &&
                        (shiftTypeValue == 4 ||
                                shiftTypeValue == 5)) ||
                (!permissionHandler.availabilityResolver.isOnCallEnabled() &&
                        shiftTypeValue == 3)
            ) {
                // A skipped type gets no item, so a currentShiftType equal to it leaves nothing
                // selected.
                continue
            }
            val item = SelectableItem(
                shiftTypeValue,
                labelProvider.getShiftTypeLabel(context, shiftTypeValue),
                itemListener
            )
            // Only the item equal to currentShiftType is selected; if none matches, every item
            // stays unselected.
            item.setSelected(currentShiftType == shiftTypeValue)
            itemGroup.addItem(item)
        }
        return itemGroup
    }
}
