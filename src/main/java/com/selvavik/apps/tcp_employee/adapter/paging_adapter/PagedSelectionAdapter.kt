/*
 * Paged single-choice list. A row click checks that row, blocks further clicks and reports the
 * row's id to the listener. Clicks stay blocked until reset() unchecks the row. The click path
 * runs from the wrapper lambda made in onBindViewHolder to handleSelection, then setItemChecked,
 * then the listener. selectedPosition and clickEnabled are shared between that path and reset().
 * The checked state lives in each item's selected flag and shows as the icon on the next bind.
 */
package com.selvavik.apps.tcp_employee.adapter.paging_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTcpSelectionItem
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.databinding.LinearRowBinding

class PagedSelectionAdapter(private val listener: ItemListener<Long>) :
    PagingDataAdapter<PagedTcpSelectionItem, PagedSelectionAdapter.SelectionViewHolder>(DIFF_CALLBACK),
    TcpPagedSelectionActivity.AdapterBehavior {

    /**
     * Position of the checked row, or null when no row is checked.
     */
    var selectedPosition: Int? = null
    /**
     * Gate that lets one click through. handleSelection clears it and only reset() sets it back.
     */
    var clickEnabled = true

    /**
     * Unchecks the previous row, if there is one, and re-enables clicks. When nothing was checked,
     * it only re-enables clicks.
     */
    override fun reset() {
        clickEnabled = true
        selectedPosition?.let {
            setItemChecked(it, false)
            selectedPosition = null
        }
    }

    private fun setItemChecked(position: Int, checked: Boolean) {
        // Changes the item object inside the current snapshot, then asks for a rebind so bind()
        // redraws the icon from the new flag. A position with no loaded item is only redrawn.
        snapshot()[position]?.selected = checked
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = getItem(position) as PagedTcpSelectionItem
        // The holder gets a wrapper instead of the adapter's listener, so every row click goes
        // through the one-click gate in handleSelection.
        holder.bind(item) { handleSelection(this, holder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val binding = LinearRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectionViewHolder(binding)
    }

    class SelectionViewHolder(private val binding: LinearRowBinding) : RecyclerView.ViewHolder(binding.root) {

        var selectionItem: PagedTcpSelectionItem? = null

        fun bind(selectionItem: PagedTcpSelectionItem, listener: ItemListener<Long>) {
            this.selectionItem = selectionItem
            binding.valueText.text = selectionItem.name
            binding.valueText.setTextColor(selectionItem.index)

            // The subtitle row appears only when a subtitle exists. If a badgeCount is present, it
            // is applied as the subtitle's text color.
            selectionItem.subtitle?.let { subtitle ->
                binding.titleText.text = subtitle
                selectionItem.badgeCount?.let {
                    binding.titleText.setTextColor(it)
                }
                binding.titleText.visibility = View.VISIBLE
            } ?: run { binding.titleText.visibility = View.GONE }
            // The id goes to the wrapper passed in from onBindViewHolder, not directly to the
            // adapter's listener.
            binding.root.setOnClickListener { onItemClick(listener, selectionItem, it) }
            // The check icon follows the item's selected flag, so a recycled holder shows the
            // right state.
            binding.iconImage.setVisible(selectionItem.selected)
        }

        /**
         * Sets the flag without notifying the adapter, so the icon changes only when the row is
         * bound again.
         */
        fun selectCurrent() {
            selectionItem?.selected = true
        }

        companion object {
            private fun onItemClick(
                listener: ItemListener<Long>,
                selectionItem: PagedTcpSelectionItem,
                view: View,
            ) = listener.onSelected(selectionItem.id)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PagedTcpSelectionItem>() {
            override fun areItemsTheSame(
                oldItem: PagedTcpSelectionItem,
                newItem: PagedTcpSelectionItem,
            ): Boolean {
                // Ids identify rows, so a refreshed page keeps a row in place when its id is
                // unchanged.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PagedTcpSelectionItem,
                newItem: PagedTcpSelectionItem,
            ): Boolean {
                return oldItem == newItem
            }
        }

        // Only the first click is handled until reset() enables clicks again.
        private fun handleSelection(
            adapter: PagedSelectionAdapter,
            holder: SelectionViewHolder,
            id: Long,
        ) {
            // The gate is read and then closed before the check, so every click leaves clicks
            // disabled. For example, the first click passes and a second click before reset()
            // reads false and is dropped.
            val healthyClick = adapter.clickEnabled
            adapter.clickEnabled = false
            if (healthyClick) {
                val position = holder.absoluteAdapterPosition
                adapter.selectedPosition = position
                adapter.setItemChecked(position, true)
                // Reports to the listener given in the adapter's constructor.
                adapter.listener.onSelected(id)
            }
        }
    }
}
