/*
 * A Groupie card that lists birthday items in a nested RecyclerView through DashboardAdapter, or
 * shows its title view instead when the list is empty. The owner assigns birthdayEmployees after
 * construction, and bind reads it each time the row is bound, so a new list shows up on the next
 * rebind. Taps on a row and on the button are forwarded to the BirthdayListener.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.DashboardAdapter
import com.zensato.apps.humandroid.databinding.CardListBinding
import com.zensato.apps.humandroid.ui.UiUtils
import com.xwray.groupie.viewbinding.BindableItem

class BirthdayEmployeesItem(private val listener: BirthdayListener) : BindableItem<CardListBinding>() {
    private var loaded = 0
    var birthdayEmployees: ArrayList<BirthdayItem> = ArrayList()
        set(value) {
            // Any assignment, even an empty list, sets loaded to 1 and it never returns to 0.
            // Until then UiUtils.showEmptyState gets 0, and bind stops early whenever that call
            // returns true.
            loaded = 1
            field = value
        }

    override fun getLayout(): Int {
        return R.layout.card_list
    }

    override fun initializeViewBinding(view: View): CardListBinding {
        return CardListBinding.bind(view)
    }

    override fun bind(viewBinding: CardListBinding, position: Int) {
        with(viewBinding) {
            if (UiUtils.showEmptyState(topCard, bottomCard, loaded)) return
            if (birthdayEmployees.isNotEmpty()) {
                recyclerView.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                // Each bind builds a new DashboardAdapter over the current list, and a row tap
                // passes only that item's employee id.
                recyclerView.adapter = DashboardAdapter(birthdayEmployees) { item ->
                    listener.onEmployeeSelected(item.getEmployee().employeeId)
                }
            } else {
                recyclerView.visibility = View.GONE
                titleView.visibility = View.VISIBLE
            }
            // The button is wired in both branches, so onSeeAll can receive an empty list.
            button.setOnClickListener {
                listener.onSeeAll(birthdayEmployees)
            }
        }
    }

    interface BirthdayListener {
        fun onEmployeeSelected(employeeId: Long)
        fun onSeeAll(birthdays: ArrayList<BirthdayItem>)
    }
}
