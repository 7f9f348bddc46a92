/*
 * Fills a form layout with one leave entry from TcpLeaveItemData, putting the day, month, start
 * time, leave type, status and duration each into its own text view. The entry's LeaveStatusUI
 * supplies both the status text and a color resource, and that color is applied to the status text
 * as well.
 */
package com.selvavik.apps.tcp_employee.adapter.items.leave

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.selvavik.apps.common.util.ViewHelper
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.RelativeFormBinding
import com.xwray.groupie.viewbinding.BindableItem

class LeaveItem(val itemData: TcpLeaveItemData) : BindableItem<RelativeFormBinding>() {
    override fun getLayout(): Int = EmployeeResourcesD.relative_form
    override fun bind(viewBinding: RelativeFormBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.headerText.text = itemData.dayText
        viewBinding.firstLabelText.text = itemData.monthText
        viewBinding.secondLabelText.text = itemData.startTime
        viewBinding.fourthLabelText.text = itemData.leaveTypeText
        viewBinding.thirdLabelText.text = itemData.leaveStatusUI.text
        // leaveStatusUI.color is passed as a resource id and resolved through the row's context,
        // so it must name a color resource rather than a color value.
        viewBinding.thirdLabelText.setTextColor(ContextCompat.getColor(context, itemData.leaveStatusUI.color))
        // The day holder is tinted with the same color as the leave status
        val leaveDaysTextHolder: LinearLayout = viewBinding.firstSectionLayout
        ViewHelper.setGradientColor(leaveDaysTextHolder, ContextCompat.getColor(context, itemData.leaveStatusUI.color))
        viewBinding.fifthLabelText.text = itemData.duration
    }
    override fun initializeViewBinding(view: View): RelativeFormBinding = RelativeFormBinding.bind(view)
}
