/*
 * Adds tag names and a task summary to each shift item from the general factory. The parent init
 * runs first, so shiftIds is already filled. Tags and permission-filtered tasks for all shifts
 * load once, and the two overrides read them per shift.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTag
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.permissions.PermissionsManager

open class GeneralShiftTagTaskItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    shifts: List<Shift>
) : GeneralShiftItemFactory(appPersistence, permissionHandler, shifts) {

    private val tagsByShift: Map<Long, List<ShiftTag>>
    private val tasksByShift: Map<Long, List<ShiftTask>>

    init {
        tagsByShift = persistence.shiftTagRepository.findTagsByShiftIds(shiftIds)
        tasksByShift = persistence.shiftTaskRepository.findVisibleByShiftIds(
            permissionHandler,
            shiftIds
        )
    }

    override fun getTagsText(shiftId: Long): String {
        // Example: tags Bar and Kitchen give "Bar | Kitchen"; a shift with no entry gives "".
        val tags = tagsByShift[shiftId]?.map { it.tagName }
        return if (tags != null) TextUtils.join(" | ", tags) else ""
    }

    override fun getTasksText(context: Context, shiftId: Long): String {
        // Passes the whole task map with the shift id; taskHelper is the parent's summary for the
        // current employee.
        return taskHelper.formatSummaryForShift(context, tasksByShift, shiftId)
    }
}
