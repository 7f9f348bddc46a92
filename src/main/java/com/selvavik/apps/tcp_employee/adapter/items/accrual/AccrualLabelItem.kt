/*
 * Binds a label string and an optional value string into a two-text row as a Groupie bindable
 * item, with the layout id taken from EmployeeResourcesD.
 */
package com.selvavik.apps.tcp_employee.adapter.items.accrual

import android.view.View
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.LabelPairBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * One label/value row. A null value leaves the value view with no text.
 */
class AccrualLabelItem(private val label: String, private val value: String?) : BindableItem<LabelPairBinding>() {
    override fun getLayout(): Int {
        return EmployeeResourcesD.accrualLabelItemLayout
    }

    /**
     * Both texts are assigned on each bind, so a recycled row does not keep the previous item's
     * label or value.
     */
    override fun bind(viewBinding: LabelPairBinding, position: Int) {
        viewBinding.label.text = label
        viewBinding.value.text = value
    }

    override fun initializeViewBinding(view: View): LabelPairBinding {
        return LabelPairBinding.bind(view)
    }
}
