/*
 * Pages a prepared list of grid inputs held in sourceInput into display items for a shift grid.
 * load takes the next slice of sourceInput.items, counted by loadedCount rather than by the page
 * key, and the key only numbers the next page. buildItems turns each input into one PagedItem
 * according to its type: shift, add cell, blank, employee header, leave day or availability slot.
 * The colors for manageable and non-manageable add cells are resolved once at construction and
 * shared by every page.
 */
package com.zensato.apps.humandroid.datasource.shifts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.PagedGridAddItem
import com.zensato.apps.humandroid.adapter.PagedGridAvailabilityItem
import com.zensato.apps.humandroid.adapter.PagedGridEmployeeItem
import com.zensato.apps.humandroid.adapter.PagedGridEmptyItem
import com.zensato.apps.humandroid.adapter.PagedGridLeaveItem
import com.zensato.apps.humandroid.adapter.PagedGridShiftItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.testing.AvailabilitySlotCell
import com.zensato.apps.humandroid.testing.CreateShiftCell
import com.zensato.apps.humandroid.testing.EmployeeHeaderCell
import com.zensato.apps.humandroid.testing.LeaveDayCell
import com.zensato.apps.humandroid.testing.ShiftDetailCell
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.item_factories.GridAvailabilityItemFactory
import com.zensato.apps.humandroid.ui.item_factories.GridLeaveItemFactory
import com.zensato.apps.humandroid.ui.item_factories.ItemFactory
import com.zensato.apps.humandroid.ui.ColorResolver

class ShiftPagingSource(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private var sourceInput: ShiftSourceInput,
) : PagingSource<Int, PagedItem>() {

    /**
     * Counts the inputs already handed out. It grows by the requested load size rather than by the
     * number actually taken, so near the end it can exceed the list size; drop then gives an empty
     * slice.
     */
    private var loadedCount = 0

    /**
     * Resolved once here and reused for the stroke and tint of every add cell.
     */
    private val selectedColor: Int = ContextCompat.getColor(context, ColorIds.primary)
    private val selectedTint = ColorStateList
        .valueOf(selectedColor)

    private val unselectedColor: Int = ContextCompat.getColor(context, ColorIds.disabled)
    private val unselectedTint = ColorStateList
        .valueOf(unselectedColor)

    /**
     * The output keeps the input order, with one item per recognised input; an input of any other
     * type adds nothing.
     */
    fun buildItems(context: Context, rawData: List<InputGrid>): List<PagedItem> {
        val items = mutableListOf<PagedItem>()

        // All shifts in this slice are handed to the shift item factory before any shift item is
        // built.
        val shifts = rawData
            .filterIsInstance<ShiftInputGrid>()
            .map { it.shift }

        val shiftItemFactory = ItemFactory.Factory.create(
            1,
            persistence,
            permissionHandler,
            shifts
        )

        val leaveItemFactory: GridLeaveItemFactory = GridLeaveItemFactory.create()

        val availItemFactory = GridAvailabilityItemFactory.create(context)

        rawData.forEach { item ->

            if (item is ShiftInputGrid) {
                val itemData = shiftItemFactory.createItem(context, item.itemId, item.shift)
                val datedTestElement = ShiftDetailCell(item.employeeId, item.shift)
                items.add(PagedGridShiftItem(itemData, datedTestElement))
            } else if (item is AddInputGrid) {
                // mutate gives this cell its own drawable state, so recoloring the dashed stroke
                // does not change the background of other cells. If the drawable is not a
                // GradientDrawable, no stroke is set.
                val background = ContextCompat.getDrawable(context, StyleIds.addItemBackground)?.mutate()
                val empId = item.employeeId
                (background as? GradientDrawable)?.setStroke(
                    2,
                    if (item.canManageEmployee) selectedColor else unselectedColor,
                    15f,
                    15f,
                )

                val timestamp = item.timestamp

                // The test cell gets the timestamp in milliseconds, while PagedGridAddItem keeps
                // the seconds value.
                val datedTestElement = CreateShiftCell(
                    empId,
                    timestamp * 1000
                )

                items.add(
                    PagedGridAddItem(
                        item.timestamp,
                        item.canManageEmployee,
                        if (item.canManageEmployee) selectedTint else unselectedTint,
                        background,
                        empId,
                        datedTestElement,
                    )
                )
            } else if (item is EmptyInputGrid) {
                items.add(PagedGridEmptyItem())
            } else if (item is EmployeeInputGrid) {
                val employeeItem = item.employeeItem
                val positionColor = ColorResolver.resolveColor(context, employeeItem.firstPositionColor)
                // A null hours value shows as an empty string.
                val hours = item.hours?.let { UiUtils.formatTwoDecimals(it) } ?: ""
                val id = employeeItem.employeeId
                // Placeholder employees show the fixed empty-employee name instead of a display
                // name.
                val name = if (!employeeItem.isEmptyItem) {
                    employeeItem.employee.displayFirstLast
                } else {
                    context.getString(ResourceIds2.emptyEmployeeName)
                }
                val photoUrl = employeeItem.imageUrl
                val datedTestElement = EmployeeHeaderCell(employeeItem.employeeId)
                items.add(
                    PagedGridEmployeeItem(
                        id,
                        name,
                        hours,
                        photoUrl,
                        positionColor,
                        datedTestElement
                    )
                )
            } else if (item is LeaveInputGrid) {
                val itemData =
                    leaveItemFactory.createItem(
                        context,
                        item.itemId,
                        item.leave,
                        item.employeeItem
                    )
                // dayTs is in seconds and is converted to milliseconds for the test cell.
                val datedTestElement = LeaveDayCell(item.leave.getId(), item.dayTs * 1000)
                items.add(PagedGridLeaveItem(itemData, datedTestElement))
            } else if (item is AvailabilityInputGrid) {
                val itemData =
                    availItemFactory.createItem(
                        context,
                        item.itemId,
                        item.availability,
                        item.employeeItem
                    )
                val datedTestElement = AvailabilitySlotCell(
                    item.availability.id,
                    item.availability.startTimeInMillis
                )
                items.add(PagedGridAvailabilityItem(itemData, datedTestElement))
            }
        }

        return items
    }

    /**
     * Returns the anchor position itself as the refresh key.
     */
    override fun getRefreshKey(state: PagingState<Int, PagedItem>): Int? {
        return state.anchorPosition
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedItem> {
        // The key defaults to 1 on the first load. For example, with 50 inputs and a load size of
        // 30, the first call takes inputs 0-29 and the second takes 30-49, leaving loadedCount at
        // 60. A third call then gets an empty slice, and its null next key ends paging.
        var page = params.key ?: 1
        val pageSize = params.loadSize
        val rawData = sourceInput.items.drop(loadedCount).take(pageSize)
        // Advanced before building, so the counts logged on failure already include this slice.
        loadedCount += pageSize
        return try {
            val items = buildItems(context, rawData)
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (items.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            // Any exception from building is logged with the list size, slice size, page size and
            // loaded count, then returned as an error result instead of being thrown.
            CrashLogger.recordThrowable(
                Throwable(
                    "original items: ${sourceInput.items.size} " +
                            "inputs: ${rawData.size} " +
                            "page size: $pageSize " +
                            "loaded count: $loadedCount",
                    e
                )
            )
            LoadResult.Error(e)
        }
    }
}
