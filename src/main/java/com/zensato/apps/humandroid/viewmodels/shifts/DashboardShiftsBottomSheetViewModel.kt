/*
 * Holds a growing, paged list of the current employee's shifts and publishes it as grouped items
 * for a bottom sheet. Items arrive either through appendShiftItems or through loadSeeMoreShifts,
 * which fetches one month range per call. rebuildShiftSections then turns the shared shiftItems
 * list into month headers, shift rows and an optional trailing hint, and posts the result to
 * shiftListLiveData. createShiftDetailsIntent remembers which shift was opened, so a later
 * reloadSelectedShift can refresh, replace or remove that row and rebuild the list, with errors
 * going to errorLiveData.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem
import com.zensato.apps.humandroid.adapter.items.HintItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.use_cases.dashboard.ShiftItemsUseCase
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.extensions.getMonthRange

import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.HashSet

internal class DashboardShiftsBottomSheetViewModel(
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    private val ktShiftsManager: ShiftsManager,
    private val ktShiftsPresenter: ShiftsPresenter,
) : ViewModel() {

    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private val dashboardShiftsUseCase = ShiftItemsUseCase(persistence, permissionHandler)

    val shiftListLiveData by lazy { MutableLiveData<ItemGroup>() }
    val errorLiveData by lazy { MutableLiveData<String>() }

    /**
     * Set only by appendShiftItems; when true the list ends without a hint item and
     * reloadSelectedShift does nothing.
     */
    internal var allShiftsShown = false
    /**
     * Offset passed to getMonthRange; starts at 1 and grows by one only after a successful load,
     * so a failed call is retried with the same range.
     */
    private var pageNumber = 1
    private val shiftItems = ArrayList<CustomShiftItem>()
    /**
     * Id of the shift last opened for details; 0 means nothing is waiting for a refresh, and the
     * callback resets it to 0 after handling the result.
     */
    private var selectedShiftId: Long = 0

    /**
     * Empties the list without posting anything; the page number and the selection are kept.
     */
    fun clearShiftItems() {
        shiftItems.clear()
    }

    fun createShiftDetailsIntent(context: Context, item: CustomShiftItem): Intent {
        val intent = ShiftDetailsActivity.createIntent(
            context,
            item,
            "dashboard_see_more"
        )
        // Stored so that reloadSelectedShift knows which row to refresh when the user comes back.
        this.selectedShiftId = item.shift.id
        return intent
    }

    fun loadSeeMoreShifts(context: Context) {
        // The !! throws if no calendar is returned for the employee.
        val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)!!
        val dateRange = startCal.getMonthRange(pageNumber)
        // Runs in viewModelScope, so it is cancelled with the ViewModel; on failure nothing is
        // posted and pageNumber is unchanged.
        viewModelScope.launch {
            ktShiftsManager.getEmployeeShiftsAndTagsByDate(
                context,
                currentEmployee,
                dateRange.first,
                dateRange.second
            ).onSuccess { shifts ->
                pageNumber++
                val shiftsItemGroup =
                    dashboardShiftsUseCase.loadShiftItems(context, currentEmployee, shifts, false)
                // The cast assumes every item in the group is a CustomShiftItem; any other type
                // throws ClassCastException.
                shiftItems.addAll(shiftsItemGroup.items.map { it as CustomShiftItem })

                rebuildShiftSections()
            }
        }
    }

    /**
     * A header is added whenever the month rises within a year or the year rises, so shiftItems
     * must be in ascending start order. For months 2, 2, 3 of one year the group is header, shift,
     * shift, header, shift.
     */
    fun rebuildShiftSections() {
        val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        var lastMonth = -1
        var lastYear = calendar.get(Calendar.YEAR)
        val items = ItemGroup()
        for (i in shiftItems.indices) {
            // startTStamp is multiplied by 1000, so it is treated as seconds since the epoch.
            calendar.timeInMillis = shiftItems[i].shift.startTStamp * 1000
            val month = calendar.get(Calendar.MONTH)
            val contextYear = calendar.get(Calendar.YEAR)
            // The first item always opens a section, and a year change opens one even when the
            // month number drops. A later item in an earlier month of the same year gets no
            // header.
            if (lastMonth == -1 || lastMonth < month || lastYear < contextYear) {
                val dateHeader = SectionHeaderItem()
                dateHeader.setBeginDate(calendar.time)
                dateHeader.highlighted = true
                items.addItem(dateHeader)
                lastMonth = month
                lastYear = contextYear
            }
            items.addItem(shiftItems[i])
        }
        // The hint closes the list only while more shifts may follow.
        if (!allShiftsShown) {
            items.addItem(HintItem())
        }
        shiftListLiveData.value = items
    }

    fun reloadSelectedShift(context: Context): Boolean {
        // Refreshes only when a shift was opened and paging is not finished; otherwise it returns
        // false and leaves the list untouched.
        val shouldReloadShiftDetails = selectedShiftId != 0L && !allShiftsShown
        val includeTags = HashSet<Int>().apply { add(2) }
        // Refresh the shift last opened in details, then update or drop it in the list
        return if (shouldReloadShiftDetails) {
            // The outcome arrives through the callback; returning true only means the request was
            // made.
            ktShiftsPresenter.loadShift(
                context,
                selectedShiftId,
                true,
                currentEmployee,
                5,
                includeTags,
                0,
                object : ShiftsPresenter.ShiftActionCallback {
                    override fun onShiftLoaded(
                        item: CustomShiftItem,
                        working: HashSet<Long>,
                        onCall: HashSet<Long>,
                        additionalShiftData: ShiftsPresenter.AdditionalShiftData
                    ) {
                        applyToShiftItem(item.shift.id) {
                            // An employee missing from both the working and on-call sets no longer
                            // belongs to the shift, so the row is dropped. Otherwise the fresh
                            // item replaces the old one at the same index.
                            if (!working.contains(currentEmployee.id) && !onCall.contains(
                                    currentEmployee.id
                                )
                            ) {
                                shiftItems.removeAt(it)
                            } else {
                                shiftItems[it] = item
                            }
                        }
                    }

                    override fun onShiftDeleted(errorResId: Long, message: String) {
                        // The first argument is used as the shift id of the row to remove.
                        applyToShiftItem(errorResId) {
                            shiftItems.removeAt(it)
                        }
                    }

                    // Acts only on the first row with a matching id. With no match the list is
                    // unchanged, but the selection is still cleared and the list is republished.
                    private fun applyToShiftItem(itemId: Long, itemAction: (Int) -> Unit) {
                        for (int in 0 until shiftItems.size) {
                            if (shiftItems[int].shift.id == itemId) {
                                itemAction.invoke(int)
                                break
                            }
                        }

                        selectedShiftId = 0
                        rebuildShiftSections()
                    }

                    override fun onError(error: String) {
                        // An error leaves selectedShiftId set, so the next reloadSelectedShift
                        // asks for the same shift again.
                        errorLiveData.value = error
                    }
                }
            )
            true
        } else {
            false
        }
    }

    /**
     * Appends without republishing or removing duplicates; rebuildShiftSections must be called to
     * show the change.
     */
    fun appendShiftItems(allShiftsShown: Boolean, shiftItems: ArrayList<CustomShiftItem>) {
        this.allShiftsShown = allShiftsShown

        this.shiftItems.addAll(shiftItems)
    }
}
