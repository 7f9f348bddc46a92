/*
 * Binds a fixed list of leave items to avatar rows in a RecyclerView. Each avatar loads with a
 * name-based placeholder tinted by a resolved color. The adapter copies the given list once at
 * construction, so later changes to the caller's list do not reach it. Each row forwards taps to
 * the supplied listener and carries an accessibility description from the item.
 */
package com.zensato.apps.humandroid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardLeaveItem
import com.zensato.apps.humandroid.databinding.DashboardItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.setAccessibilityDescription

class DashboardLeaveAdapter(
    list: ArrayList<DashboardLeaveItem>,
    private val itemListener: ItemClickListener<DashboardLeaveItem>
) :
    RecyclerView.Adapter<DashboardLeaveAdapter.LeaveViewHolder>() {

    /**
     * Private copy of the list; nothing in this class updates it, so the item count stays fixed.
     */
    private val items: ArrayList<DashboardLeaveItem> = ArrayList()

    init {
        items.addAll(list)
    }

    override fun onBindViewHolder(holder: LeaveViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        val employeeItem = items[position].employeeItem

        UiHelper.loadImageWithPlaceholder(
            context,
            employeeItem.imageUrl,
            employeeItem.employee.employeeFirstLastName,
            holder.binding.avatarImage,
            ColorResolver.resolveColor(context, items[position].employeeItem.firstPositionColor.toLong())
        )

        // Captures the item bound at this moment, so a recycled holder reports its current item,
        // not an earlier one.
        holder.itemView.setOnClickListener { itemListener.onItemClicked(item) }
        holder.binding.avatarImage.setAccessibilityDescription(items[position].describedAttendanceCell)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveViewHolder {
        val binding = DashboardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeaveViewHolder(binding)
    }


    class LeaveViewHolder(val binding: DashboardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
