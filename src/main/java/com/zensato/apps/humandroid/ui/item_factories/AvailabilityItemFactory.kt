/*
 * Builds grid display data for one availability entry: start and end times formatted for the
 * current employee, a flag for whether the span crosses a day, and a status label and color from
 * its approval state. The two status colors are resolved once, from the constructor's context,
 * while the labels are read on each createItem call from the context passed in.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.core.content.ContextCompat
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.use_cases.grid.TimeLabelFormatter

class AvailabilityItemFactory(context: Context) : GridAvailabilityItemFactory(){

    private val approvedColor: Int
    private val pendingColor: Int
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private val timeFormatter = TimeLabelFormatter(currentEmployee)

    init {
        approvedColor = ContextCompat.getColor(context, ColorIds.status_approved)
        pendingColor = ContextCompat.getColor(context, ColorIds.status_pending)
    }

    override fun createItem(context: Context, id: Long, availability: Availability, employeeItem: EmployeeItem?): GridAvailabilityItemData {
        val startTime = timeFormatter.formatTime(context, availability.startTimeInMillis)
        val endTime = timeFormatter.formatTime(context, availability.endTimeInMillis)
        // Cross-day is decided from the formatted time strings rather than the millisecond values,
        // so it follows whatever the formatter outputs.
        val isCrossDay = KtAvailabilityPresenter.isCrossDay(startTime.toString(), endTime.toString())
        // These defaults of color 0 and an empty status stay when the entry is neither approved
        // nor pending. Approved is checked first, so it wins if both flags are set.
        var color = 0
        var status = ""
        when {
            availability.isApproved -> {
                color = approvedColor
                status = context.getString(ResourceIds2.approved)
            }
            availability.isPending -> {
                color = pendingColor
                status = context.getString(ResourceIds2.pending)
            }
        }

        // A null employee item is replaced by the no-info item, so the result always carries an
        // employee item.
        return GridAvailabilityItemData(id, availability, startTime, endTime, isCrossDay, status, color, employeeItem ?: EmployeeItem.getNoInfoItem(context))

    }
}
