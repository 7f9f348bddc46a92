/*
 * Adds tag and task text to the rows that ShiftItemFactory builds. Tags and visible tasks for all
 * shifts are loaded once, at construction, and then looked up per shift.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTag
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskSummary

/**
 * Shift factory that includes shift tasks and shift tags.
 */
class ShiftTagTaskItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    shifts: List<Shift>
) : ShiftItemFactory(
    appPersistence,
    permissionHandler, shifts
) {
    /**
     * These initialisers run after the base init block, so shiftIds is already filled from the
     * shifts.
     */
    private val tagsByShiftId: Map<Long, List<ShiftTag>> =
        persistence.shiftTagRepository.findTagsByShiftIds(shiftIds)
    /**
     * Tasks are fetched with the permission handler passed into the query.
     */
    private val tasksByShiftId: Map<Long, List<ShiftTask>> =
        persistence.shiftTaskRepository.findVisibleByShiftIds(
            permissionHandler,
            shiftIds
        )
    private val taskUseCase: ShiftTaskSummary = ShiftTaskSummary(employee)

    /**
     * Example: tags named A and B give "A | B". A shift with no entry, or with an empty list,
     * gives an empty string.
     */
    override fun getTagsText(shiftId: Long): String {
        val tags = tagsByShiftId[shiftId]
        val tagsText = tags?.map { it.tagName }
        if (tagsText != null) {
            return TextUtils.join(" | ", tagsText)
        }

        return ""
    }

    override fun getTasksText(context: Context, shiftId: Long): String {
        return taskUseCase.formatSummaryForShift(context, tasksByShiftId, shiftId)
    }
}
