/*
 * Shows one TcpLeaveExceptionData as a two-line row: the employee name and number on the primary
 * line, and the exception description beneath. The item keeps no other state, so each bind sets
 * the same text.
 */
package com.selvavik.apps.tcp_employee.adapter.items.leave

import android.view.View
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.ItemRowBinding
import com.xwray.groupie.viewbinding.BindableItem

class LeaveExceptionItem(val itemData: TcpLeaveExceptionData) : BindableItem<ItemRowBinding>() {
    override fun getLayout(): Int = EmployeeResourcesD.item_row
    override fun bind(viewBinding: ItemRowBinding, position: Int) {
        viewBinding.primaryText.text = itemData.employeeNameAndNumber
        viewBinding.secondaryText.text = itemData.exceptionDescription
    }
    override fun initializeViewBinding(view: View): ItemRowBinding = ItemRowBinding.bind(view)
}
