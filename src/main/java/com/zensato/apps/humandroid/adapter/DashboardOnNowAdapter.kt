/*
 * Shows who is on now as avatar rows in a RecyclerView, each loaded with a name-based placeholder
 * tinted by the item's color. Unlike the leave adapter, it keeps the caller's list itself, so a
 * change to that list shows only after the adapter is notified. Taps go to the supplied listener
 * with the bound item.
 */
package com.zensato.apps.humandroid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardWhoIsOnNowItem
import com.zensato.apps.humandroid.databinding.DashboardItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.setAccessibilityDescription

class DashboardOnNowAdapter(private val items: ArrayList<DashboardWhoIsOnNowItem>, private val itemListener: ItemClickListener<DashboardWhoIsOnNowItem>) :
    RecyclerView.Adapter<DashboardOnNowAdapter.OnNowViewHolder>() {

    override fun onBindViewHolder(holder: OnNowViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]

        // The item's color integer is widened to Long before ColorResolver resolves it.
        UiHelper.loadImageWithPlaceholder(
            context,
            items[position].avatarUrl,
            items[position].employeeName,
            holder.binding.avatarImage,
            ColorResolver.resolveColor(context, items[position].color.toLong())
        )

        holder.itemView.setOnClickListener { itemListener.onItemClicked(item) }

        // Accessibility text comes from the item's described cell, not from the employee name.
        holder.binding.avatarImage.setAccessibilityDescription(items[position].describedAttendanceCell)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnNowViewHolder {
        val binding = DashboardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnNowViewHolder(
            binding
        )
    }

    class OnNowViewHolder(val binding: DashboardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
