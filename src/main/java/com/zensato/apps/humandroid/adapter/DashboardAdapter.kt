/*
 * Shows a list of BirthdayItem entries in a RecyclerView, one avatar per row. onCreateViewHolder
 * inflates a DashboardItemBinding for each row. onBindViewHolder loads the employee image into it,
 * with a name-based placeholder. It also attaches a click handler that passes the tapped item to
 * the optional listener. The adapter reads the caller's list directly at bind and click time, and
 * getItemCount reports its size.
 */
package com.zensato.apps.humandroid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayItem
import com.zensato.apps.humandroid.databinding.DashboardItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver

class DashboardAdapter(
    private val list: ArrayList<BirthdayItem>,
    private val mListener: ItemClickListener<BirthdayItem>?
) :
    RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DashboardItemBinding.inflate(layoutInflater, parent, false)
        return DashboardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        val context = holder.itemView.context
        // getEmployee supplies the image URL, the display name and the color used for the
        // placeholder.
        val item = list[position].getEmployee()

        UiHelper.loadImageWithPlaceholder(
            context,
            item.imageUrl,
            item.employee.displayFirstLast,
            holder.binding.avatarImage,
            ColorResolver.resolveColor(context, item.firstPositionColor.toLong())
        )

        holder.itemView.setOnClickListener {
            // A null listener turns the click into a no-op.
            mListener?.onItemClicked(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class DashboardViewHolder(val binding: DashboardItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
