/*
 * Shows one ledger detail as a row of label, value and the value's unit. Each string goes into its
 * own text view, so the value and its unit appear as separate pieces of text.
 */
package com.selvavik.apps.tcp_employee.adapter.items.ledger

import android.view.View
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.LedgerDetailBinding
import com.xwray.groupie.viewbinding.BindableItem

class LedgerDetailItem(val label: String, val value: String, val valueUnit: String) : BindableItem<LedgerDetailBinding>() {
    override fun getLayout(): Int = EmployeeResourcesD.ledger_detail
    override fun bind(viewBinding: LedgerDetailBinding, position: Int) {
        viewBinding.labelText.text = label
        viewBinding.valueText.text = value
        viewBinding.valueUnitText.text = valueUnit
    }
    override fun initializeViewBinding(view: View): LedgerDetailBinding = LedgerDetailBinding.bind(view)
}
