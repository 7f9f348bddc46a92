package com.zensato.apps.humandroid.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.adapter.viewholder.shifts_grid.AddButtonViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.shifts_grid.AddItemViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.shifts_grid.AvailabilityViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.shifts_grid.EmployeeViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.shifts_grid.LeaveViewHolder
import com.zensato.apps.humandroid.adapter.viewholder.shifts_grid.ShiftViewHolder

/**
 * ShiftEx: Paging adapter holding the items the recyclerView shows in the shifts grid
 */
class PagedShiftGridAdapter(
    private val listener: ItemClickListener<PagedItem>
) : PagingDataAdapter<PagedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    //Different types of items we can get from the dataset
    override fun getItemViewType(position: Int): Int {
        // Paging placeholders are null, and they map to type 0.
        val item = getItem(position)
        return item?.viewType ?: 0
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can handle efficient partial
     * bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null placeholders are left unbound.
        val item: PagedItem = getItem(position) ?: return
        // Each cast assumes onCreateViewHolder built the matching holder for this type; an item
        // whose viewType does not match its class will throw on the cast. Types 0 and 4 have no
        // branch and are not bound here.
        when (item.viewType) {
            1 -> {
                val shiftHolder = holder as ShiftViewHolder
                shiftHolder.bind(getItem(position) as PagedGridShiftItem)
            }
            2 -> {
                val employeeHolder = holder as EmployeeViewHolder
                employeeHolder.bind(holder.itemView.context, getItem(position) as PagedGridEmployeeItem)
            }
            3 -> {
                val addHolder = holder as AddItemViewHolder
                addHolder.bind(getItem(position) as PagedGridAddItem)
            }
            5 -> {
                val leaveHolder = holder as LeaveViewHolder
                leaveHolder.bind(getItem(position) as PagedGridLeaveItem)
            }
            6 -> {
                val availabilityHolder = holder as AvailabilityViewHolder
                availabilityHolder.bind(getItem(position) as PagedGridAvailabilityItem)
            }
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type numbers must stay aligned with each item's viewType: 1 shift, 2 employee, 3 add
        // item, 5 leave, 6 availability. Any other value, including the placeholder 0, gets an
        // AddButtonViewHolder.
        return when (viewType) {
            1 -> {
                ShiftViewHolder.create(parent, listener)
            }
            2 -> {
                EmployeeViewHolder.create(parent, listener)
            }
            3 -> {
                AddItemViewHolder.create(parent, listener)
            }
            5 -> {
                LeaveViewHolder.create(parent, listener)
            }
            6 -> {
                AvailabilityViewHolder.create(parent, listener)
            }
            else -> AddButtonViewHolder.create(parent, listener)
        }
    }

    companion object {
        //DiffUtil callback, it's what actually calculates the difference between old and new list
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PagedItem> = object : DiffUtil.ItemCallback<PagedItem>() {
            override fun areItemsTheSame(oldItem: PagedItem, newItem: PagedItem): Boolean {
                // Ids are strings scoped per item kind, so the type is checked first. This keeps
                // equal ids from different kinds from being treated as the same row.
                return if (oldItem.viewType != newItem.viewType)
                    false
                else {
                    oldItem.id == newItem.id
                }

            }

            // Called only after areItemsTheSame is true. Each item returns false for a different
            // class, then compares by equals.
            override fun areContentsTheSame(oldItem: PagedItem, newItem: PagedItem): Boolean {
                return oldItem.hasSameContent(newItem);
            }
        }
    }
}
