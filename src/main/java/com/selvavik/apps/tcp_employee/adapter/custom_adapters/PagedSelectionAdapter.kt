/*
 * A RecyclerView adapter over a fixed list of PagedTcpSelectionItem rows that reuses the
 * SelectionViewHolder of the paging adapter imported as TcpSelectionPagingAdapter. Each bound
 * holder gets a click callback that marks the row through the holder, records its position,
 * redraws that row and passes the clicked id to the listener. reset comes from the activity's
 * AdapterBehavior interface; it sets active back to true and clears the selected flag of the item
 * at the recorded position.
 */
package com.selvavik.apps.tcp_employee.adapter.custom_adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTcpSelectionItem
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.adapter.paging_adapter.PagedSelectionAdapter as TcpSelectionPagingAdapter
import com.selvavik.apps.tcp_employee.databinding.LinearRowBinding

class PagedSelectionAdapter(
    private val list: List<PagedTcpSelectionItem>,
    private val listener: ItemListener<Long>
) : RecyclerView.Adapter<TcpSelectionPagingAdapter.SelectionViewHolder>(),
    TcpPagedSelectionActivity.AdapterBehavior {

    /**
     * Position of the last clicked row, or null until the first click; only onItemClick sets it.
     */
    var selectedPosition: Int? = null
    var active: Boolean = true

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): TcpSelectionPagingAdapter.SelectionViewHolder {
        val binding = LinearRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TcpSelectionPagingAdapter.SelectionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TcpSelectionPagingAdapter.SelectionViewHolder,
        position: Int
    ) {
        // The lambda captures the position at bind time, and the holder supplies the id it reports
        // on click.
        holder
            .bind(list[position]) { resId ->
                onItemClick(
                    holder = holder,
                    adapter = this,
                    position = position,
                    id = resId
                )
            }
    }

    override fun reset() {
        active = true

        // With no click yet, reset only sets active back to true; otherwise it clears the flag on
        // that one item and redraws its row.
        selectedPosition?.let {
            list[it].selected = false
            notifyItemChanged(it)
        }
    }

    private fun onItemClick(
        holder: TcpSelectionPagingAdapter.SelectionViewHolder,
        adapter: PagedSelectionAdapter,
        position: Int,
        id: Long
    ) {
        // The holder marks the row first, then the position is stored and the row redrawn, and the
        // listener hears the id last.
        holder.selectCurrent()
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position)
        adapter.listener.onSelected(id)
    }
}
