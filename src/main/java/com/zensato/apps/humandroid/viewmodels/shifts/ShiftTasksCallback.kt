/*
 * Stores loaded tasks directly on the given shift, replacing its previous task list.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTask
import com.selvavik.apps.common.content.AppError

internal class ShiftTasksCallback(
    private val shift: Shift
) : ApiListListener<ShiftTask> {

    override fun onListLoaded(entities: List<ShiftTask>) {
        shift.tasks = entities
    }

    /**
     * Errors are dropped, so the shift keeps its old tasks and nothing is notified.
     */
    override fun onError(appErrorObject: AppError) = Unit
}
