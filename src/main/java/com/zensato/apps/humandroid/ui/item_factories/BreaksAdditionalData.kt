package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.presenter.ShiftsPresenter

/**
 * Keeps a render state for a shift's breaks.
 */
data class BreaksAdditionalData(
    var breaks: ArrayList<EmployeeBreakItemData> = ArrayList(),
    var editMode: Boolean = false,
    var isLongShift: Boolean = false,
    var shiftId: Long = 0,
    var shiftStart: Long = 0,
    var shiftEnd: Long = 0,
    var haveConflicts: Boolean = false,
    var conflictsMessage: String = "",
    var shiftsPresenter: ShiftsPresenter? = null,
    var analyticsReporter: AnalyticsTracker? = null
)
