/*
 * Shows one ledger entry from TcpLedgerItemData as a card with optional date, rule and type
 * sections and a nested list. A section's outer layout is hidden when all of its values are null;
 * otherwise each inner row follows its own value. The nested RecyclerView gets a fresh adapter on
 * each bind, holding the entry's ItemGroup.
 */
package com.selvavik.apps.tcp_employee.adapter.items.ledger

import android.view.View
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.LedgerItemBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class LedgerItem(val itemData: TcpLedgerItemData) : BindableItem<LedgerItemBinding>() {
    override fun getLayout(): Int = EmployeeResourcesD.ledger_item
    override fun bind(viewBinding: LedgerItemBinding, position: Int) {
        // Each section is hidden entirely when none of its values is present
        if (itemData.postedDate == null && itemData.expiredDate == null) viewBinding.datesLayout.visibility = View.GONE
        else {
            viewBinding.postedLayout.setVisible(itemData.postedDate != null)
            viewBinding.postedDateText.text = itemData.postedDate
            viewBinding.expiredLayout.setVisible(itemData.expiredDate != null)
            viewBinding.expiredDateText.text = itemData.expiredDate
            // The section is set visible explicitly because a recycled view may still be hidden
            // from an earlier bind that had no dates. For example, a posted date with a null
            // expired date shows the section with only the posted row.
            viewBinding.datesLayout.visibility = View.VISIBLE
        }
        if (itemData.ruleId == null && itemData.ruleName == null) viewBinding.rulesLayout.visibility = View.GONE
        else {
            viewBinding.ruleIdLayout.setVisible(itemData.ruleId != null)
            viewBinding.ruleIdText.text = itemData.ruleId
            viewBinding.ruleNameLayout.setVisible(itemData.ruleName != null)
            viewBinding.ruleNameText.text = itemData.ruleName
            viewBinding.rulesLayout.visibility = View.VISIBLE
        }
        viewBinding.typeNameLayout.setVisible(itemData.typeName != null)
        viewBinding.typeNameText.text = itemData.typeName

        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        adapter.add(itemData.ledgerRecyclerItem)
        viewBinding.recyclerView.adapter = adapter
    }
    override fun initializeViewBinding(view: View): LedgerItemBinding = LedgerItemBinding.bind(view)
}
