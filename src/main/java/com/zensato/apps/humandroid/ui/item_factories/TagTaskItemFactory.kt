package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.ShiftTag
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskSummary
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

/**
 * The request rows of DtrDefaultItemFactory with the tags and the task summary of each request's shift.
 * Tasks show only where the permissions enable shift tasks.
 */
class TagTaskItemFactory(
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    dtrObjects: List<DTRObject>
) : DtrDefaultItemFactory(persistence, dtrObjects) {

    private var tagsByShiftId: Map<Long, List<ShiftTag>> = emptyMap()
    private val tasksByShiftId: Map<Long, List<ShiftTask>> =
        persistence.shiftTaskRepository.findVisibleByShiftIds(permissionHandler, shiftIds)
    private val shiftTaskSummary = ShiftTaskSummary(employee)

    init {
        try {
            tagsByShiftId = persistence.shiftTagRepository.findTagsByShiftIds(shiftIds)
        } catch (ex: SQLException) {
            Logger.logException(ex)
        }
    }

    override fun createItem(context: Context, currentUserId: Long, user: DTRObject): CustomShiftItem {
        // Tag names are joined with " | ", e.g. Bar and Night give "Bar | Night".
        val tags = tagsByShiftId[user.shiftId]?.map { it.tagName }?.let { TextUtils.join(" | ", it) } ?: ""
        return rowBuilder(context, currentUserId, user)
            .setTag(tags)
            .setTask(shiftTaskSummary.formatSummaryForShift(context, tasksByShiftId, user.shiftId))
            .build()
    }
}
