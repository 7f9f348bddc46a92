package com.zensato.apps.humandroid.adapter.items

import android.content.Context
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.util.DateUtil
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.DashboardEmployeeBreakItemBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.Item

/**
 * Builds every display value once, at construction, so bind only assigns them. The icon is the
 * rest icon for paid breaks and the meal icon otherwise.
 */
class DashboardEmployeeBreakItem(
    context: Context,
    employeeBreak: EmployeeBreaks,
    howManyMore: Int
) : Item<DashboardEmployeeBreakItemBinding>() {

    var icon: VectorDrawableCompat? = null
    var startTime: String = ""
    var duration: String = ""

    init {
        icon = if (employeeBreak.isPaidBreak()) {
            VectorDrawableCompat.create(context.resources, R.drawable.ic_rest, null)
        } else {
            VectorDrawableCompat.create(context.resources, R.drawable.ic_meal, null)
        }
        val timeInSeconds = employeeBreak.startTimestamp()
        val endInSeconds = employeeBreak.endTimestamp()
        startTime = DateViewUtils.formatTimeInContext(context, timeInSeconds)
        // Timestamps arrive in seconds and are scaled to milliseconds, so 1800 s becomes 1,800,000
        // ms. The trim removes leading and trailing characters up to and including space before
        // the text is wrapped in parentheses.
        duration = "(" + DateUtil.getReadableDurationString(
            timeInSeconds * 1000,
            endInSeconds * 1000
        ).trim { it <= ' ' } + ")"
        // A count of zero or less adds no suffix.
        if (howManyMore > 0) {
            duration = duration + String.format(
                context.resources.getString(R.string.how_many_more_breaks),
                howManyMore
            )
        }
    }

    override fun bind(viewBinding: DashboardEmployeeBreakItemBinding, position: Int) = with(viewBinding) {
        breaksIcon.setImageDrawable(icon)
        breakStart.text = startTime
        breakDuration.text = duration
    }

    override fun getLayout() = R.layout.dashboard_employee_break_item

}
