/*
 * Maps the given shifts to their ids and suspends while their data is fetched; a null list throws.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.model.Shift

internal suspend fun ShiftsManager.fetchFutureShiftIds(context: Context, shifts: List<Shift>?) {
    val futureShiftIds = shifts!!.map { it.id }
    fetchShiftDataSuspend(context, futureShiftIds)
}
