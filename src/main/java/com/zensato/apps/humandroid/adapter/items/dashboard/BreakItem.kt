/*
 * A dashboard row for one employee break. The constructor picks the icon and builds both texts
 * once, and bind only copies them into the views, so a changed break needs a new item.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.Context
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.BreakItemBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem

class BreakItem(
    context: Context,
    employeeBreak: EmployeeBreak,
    breakCount: Int
) : BindableItem<BreakItemBinding>() {

    private val icon: VectorDrawableCompat?
    private var timeText = ""
    private var durationText = ""

    init {
        // Paid and unpaid breaks get different vector icons, and VectorDrawableCompat.create may
        // return null, which the nullable field allows.
        icon = if (employeeBreak.isPaidBreak) {
            VectorDrawableCompat.create(context.resources, R.drawable.ic_paid_break, null)
        } else {
            VectorDrawableCompat.create(context.resources, R.drawable.ic_unpaid_break, null)
        }
        val startTimestamp = employeeBreak.startTimestamp()
        val endTimestamp = employeeBreak.endTimestamp()
        timeText = DateViewUtils.formatTimeInContext(context, startTimestamp)

        // The timestamps are multiplied by 1000, so they are read as seconds and passed on as
        // milliseconds. The trim predicate strips every leading and trailing char up to the space
        // character.
        val timespan = DateTimeUtils.formatElapsedDuration(startTimestamp * 1000, endTimestamp * 1000).trim { it <= ' ' }
        durationText = "($timespan)"

        // A breakCount of 0 or less adds nothing, while 2 appends the break_count_format string
        // filled with 2 after the duration in parentheses.
        if (breakCount > 0) {
            durationText += String.format(context.resources.getString(R.string.break_count_format), breakCount)
        }
    }

    override fun getLayout(): Int {
        return R.layout.break_item
    }

    override fun bind(viewBinding: BreakItemBinding, position: Int) {
        viewBinding.icon.setImageDrawable(icon)
        viewBinding.timeText.text = timeText
        viewBinding.durationText.text = durationText
    }

    override fun initializeViewBinding(view: View): BreakItemBinding {
        return BreakItemBinding.bind(view)
    }
}
