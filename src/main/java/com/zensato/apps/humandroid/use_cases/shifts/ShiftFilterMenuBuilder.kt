/*
 * Builds the shift filter popup by inflating the filter menu in a themed context and removing
 * items that the current permissions or store size don't allow. It then restyles every remaining
 * title so the selected filter is coloured and the rest are plain. The permission result and the
 * availability resolver are read once, when the builder is constructed, and kept as fields. When
 * the caller passes 0 as the selected filter, the saved preference is used instead.
 */
package com.zensato.apps.humandroid.use_cases.shifts

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.MenuIds
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.StyleableIds
import com.zensato.apps.humandroid.presenter.ShiftsPresenter

class ShiftFilterMenuBuilder(
    private val permissionHandler: PermissionsManager
) {

    private val permissions: PermissionBase = permissionHandler.permissionResult
    private val shiftResolver: ShiftPermissionResolver = permissionHandler.availabilityResolver
    fun createFilterMenu(
        context: Context,
        selectedFilter: Int,
        filterHolder: View
    ): PopupMenu {
        val contWrap = ContextThemeWrapper(context, StyleableIds.filterPopupTheme)

        val filterPopup = PopupMenu(contWrap, filterHolder)

        val popupMenu = filterPopup.menuInflater
        val employeesInStore = AppPrefs.getInt("prefs:employee_in_store")
        popupMenu.inflate(MenuIds.shiftFilterMenu, filterPopup.menu)

        // Stores with more than 50 employees lose the employee filter item; exactly 50 keeps it.
        if (employeesInStore > 50) {
            filterPopup.menu.removeItem(ResourceIds.employeeFilterItem)
        }

        // A value of 0 means the caller has no selection, so the saved filter is used.
        val sFilterSelection = if (selectedFilter == 0) {
            AppPrefs.getInt("prefs:filter_selection")
        } else {
            selectedFilter
        }

        // The employee and schedule items are removed only when the user can't view all schedules,
        // isn't primary or limited, and has no position ids. The same-position item is kept if
        // that visibility is enabled.
        if (!shiftResolver.canViewAllSchedules() && !permissions.isPrimaryOrLimited() && !permissionHandler.hasPositionIds()) {
            filterPopup.menu.removeItem(ResourceIds.employeeFilterItem)
            filterPopup.menu.removeItem(ResourceIds.scheduleFilterItem)

            if (!shiftResolver.isVisibleShiftsSamePosition()) {
                filterPopup.menu.removeItem(ResourceIds.samePositionFilterItem)
            }
        }

        // The position filter depends only on having position ids, regardless of the checks above.
        if (!permissionHandler.hasPositionIds()) {
            filterPopup.menu.removeItem(ResourceIds.positionFilterItem)
        }

        val selectedItemId = ShiftsPresenter.getMenuItemForFilter(sFilterSelection)

        // findItem returns null when the selected item was removed above or isn't in the menu, and
        // then no title gets the selected colour.
        val selectedItem = filterPopup.menu.findItem(selectedItemId)
        for (n in 0 until filterPopup.menu.size()) {
            val menuItem = filterPopup.menu.getItem(n)
            val spanString = SpannableString(menuItem.title)
            if (selectedItem != null && selectedItem.itemId == menuItem.itemId) {
                spanString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            ColorIds.selectedFilterColor
                        )
                    ), 0, spanString.length, 0
                )
            } else {
                spanString.setSpan(StyleSpan(Typeface.NORMAL), 0, spanString.length, 0)
            }
            filterPopup.menu.getItem(n).title = spanString
        }

        return filterPopup
    }
}
