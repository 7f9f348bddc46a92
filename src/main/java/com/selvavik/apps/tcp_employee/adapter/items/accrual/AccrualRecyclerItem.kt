/*
 * Renders one accrual entry from a TcpAccrualItemData: an optional header with a tappable ledger
 * label, a description, an optional remaining-value row and a nested list filled with the entry's
 * ItemGroup. Taps on the ledger label report the entry id to the ItemListener given through
 * setListener.
 */
package com.selvavik.apps.tcp_employee.adapter.items.accrual

import android.view.View
import com.selvavik.apps.common.extensions.setClickListener
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.databinding.RecyclerListBinding2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class AccrualRecyclerItem(
        private val itemData: TcpAccrualItemData
) : BindableItem<RecyclerListBinding2>() {

    /**
     * Set through setListener; it must be set before the ledger label is tapped, since reading an
     * unset lateinit throws.
     */
    private lateinit var listener: ItemListener<Long>

    override fun getLayout(): Int {
        return EmployeeResourcesD.accrualItemLayout
    }

    override fun bind(viewBinding: RecyclerListBinding2, position: Int) {

        if (itemData.canEditAccrualLedger) {
            viewBinding.headerRow.visibility = View.VISIBLE
            viewBinding.itemCount.text = itemData.ledgerLabel
            viewBinding.itemCount.setClickListener {
                listener.onSelected(itemData.id)
            }
        } else {
            viewBinding.headerRow.visibility = View.GONE
        }

        viewBinding.countLabel.text = itemData.description

        // The remaining row is hidden whenever remainingValue is null, even when remainingLabel
        // has text.
        if (itemData.remainingValue != null) {
            viewBinding.statusRow.visibility = View.VISIBLE
            viewBinding.totalsLabel.text = itemData.remainingLabel
            viewBinding.statusValue.text = itemData.remainingValue
        } else {
            viewBinding.statusRow.visibility = View.GONE
        }

        // A new adapter holding only this entry's group is built on every bind, so the nested list
        // shows the current itemData.
        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        adapter.add(itemData.accrualRecyclerItem)

        viewBinding.recyclerView.adapter = adapter
    }

    override fun initializeViewBinding(view: View): RecyclerListBinding2 {
        return RecyclerListBinding2.bind(view)
    }

    fun setListener(listener: ItemListener<Long>) {
        this.listener = listener
    }
}
