/*
 * Shift request factory that fills tag and task text from data loaded once, at construction, for
 * all of its shiftIds, rather than querying per row.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

class ShiftRequestsTagTaskItemFactory(
        appPersistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        shifts: List<Shift>
) : ShiftRequestsItemFactory(appPersistence, permissionHandler, shifts) {

    /**
     * Initialized after the superclass, so the inherited shiftIds is already set.
     */
    val shiftTags = appPersistence.shiftTagRepository.findTagsByShiftIds(shiftIds)
    private val shiftTasks = appPersistence.shiftTaskRepository.findVisibleByShiftIds(permissionHandler, shiftIds)

    override fun getTagsText(shiftId: Long): String {
        // A shift with no tags entry yields ""; tags "A" and "B" give "A | B".
        val tags = shiftTags[shiftId]?.map { tag -> tag.tagName }
        return if (tags != null) {
            TextUtils.join(" | ", tags)
        } else {
            ""
        }
    }

    override fun getTasksText(context: Context, shiftId: Long): String {
        return taskHelper.formatSummaryForShift(context, shiftTasks, shiftId)
    }

}
