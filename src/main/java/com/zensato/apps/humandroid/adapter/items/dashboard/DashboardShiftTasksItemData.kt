/*
 * Holds the shifts and shift tasks for the shift tasks card, and both lists default to empty.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTask

data class DashboardShiftTasksItemData(val shifts: List<Shift> = emptyList(), val shiftTasks: List<ShiftTask> = emptyList())
