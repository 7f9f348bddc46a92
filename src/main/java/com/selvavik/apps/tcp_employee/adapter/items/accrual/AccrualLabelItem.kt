package com.selvavik.apps.tcp_employee.adapter.items.accrual

import android.view.View
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.LabelPairBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * One label/value row. A null value leaves titleLabel with no text; label is written to valueLabel
 * and value to titleLabel.
 */
class AccrualLabelItem(private val label: String, private val value: String?) : BindableItem<LabelPairBinding>() {
    override fun getLayout(): Int {
        return EmployeeResourcesD.accrualLabelItemLayout
    }

    override fun bind(viewBinding: LabelPairBinding, position: Int) {
        viewBinding.valueLabel.text = label
        viewBinding.titleLabel.text = value
    }

    override fun initializeViewBinding(view: View): LabelPairBinding {
        return LabelPairBinding.bind(view)
    }
}
